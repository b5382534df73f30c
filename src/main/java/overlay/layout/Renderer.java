/*
 * Contract for placing an InputEvent into one of the given LaneAssigner slots.
 */
package overlay.layout;

import app.ui.overlay.LaneAssigner;
import app.ui.overlay.model.InputEvent;

public interface Renderer {
    
    void render(InputEvent event, LaneAssigner[] pool);
}
