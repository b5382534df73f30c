package config;

import app.ui.overlay.config.RenderConfig;

/**
 * Moves an item across the overlay's whole width in {@link #DURATION_MS}.
 */
public class DefaultRenderConfig implements RenderConfig {

    public static final int DURATION_MS = 8000;

    private int width;

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public float getStep() {
        return (float) width * FRAME_MS / DURATION_MS;
    }
}
