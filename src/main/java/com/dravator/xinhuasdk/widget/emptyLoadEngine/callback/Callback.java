package com.dravator.xinhuasdk.widget.emptyLoadEngine.callback;

import android.view.View;

/**
 * A state (empty, loading, error) of the empty/loading engine. The screens use only its reload
 * listener type, which is told when the user taps a state view to load again.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }
}
