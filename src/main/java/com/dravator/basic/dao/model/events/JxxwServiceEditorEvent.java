package com.dravator.basic.dao.model.events;

/**
 * EventBus event "jxxw service editor event", posted and received inside the app.
 */
public class JxxwServiceEditorEvent {
    private boolean editor;

    public boolean getEditor() {
        return editor;
    }
}
