package app.ui.overlay.config;

/**
 * How fast the overlay's items move. It learns the overlay's width once, before the first frame.
 */
public interface RenderConfig {

    /** Milliseconds between two frames of the overlay. */
    int FRAME_MS = 16;

    void setWidth(int width);

    /** Pixels an item moves to the left per frame. */
    float getStep();
}
