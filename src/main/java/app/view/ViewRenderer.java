/*
 * Wraps an OverlayManager that draws onto a parent View, and gives it a RandomTextRenderer and a
 * RenderConfig. Callers pass each canvas to prepare, which sizes the config and manager only once,
 * and then to draw. sendEvent hands input to the manager as items. release tears down the manager
 * and the text renderer.
 */
package app.view;

import android.graphics.Canvas;
import android.view.View;

import config.DefaultRenderConfig;
import app.ui.overlay.config.RenderConfig;
import app.ui.overlay.model.InputEvent;
import overlay.layout.RandomTextRenderer;
import app.ui.overlay.OverlayManager;
import app.ui.overlay.target.RenderTarget;

public final class ViewRenderer {
    public boolean initialized = false;

    public RenderConfig config;
    public OverlayManager renderer;
    public RandomTextRenderer resources;

    public ViewRenderer(View parent) {
        if (null == config)
            config = new DefaultRenderConfig();
        if (null == renderer)
            renderer = new OverlayManager(parent.getContext(), (RenderTarget) parent);
        if (null == resources)
            resources = new RandomTextRenderer(parent.getContext());

        // The text renderer is attached here, before any prepare call sizes the manager.
        renderer.attach(resources);
    }

    public void sendEvent(int eventType, InputEvent data) {
        renderer.addItem(eventType, data);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    // Sizes the config and renderer from the first canvas only.
    public void prepare(Canvas canvas) {
        if (!initialized) {
            config.setWidth(canvas.getWidth());
            renderer.setDetectorListener(config);
            renderer.resize(canvas.getWidth(), canvas.getHeight());
            initialized = true;
        }
    }

    public boolean isPrepared() {
        return initialized;
    }

    public void start() {
        renderer.start();
    }

    public void release() {
        // Clearing renderer means draw, sendEvent and start would throw NullPointerException after
        // release, so release should be the last call.
        if (null != renderer) {
            renderer.release();
            renderer = null;
        }

        if (null != resources) {
            resources.release();
        }
    }

    public void setConfig(RenderConfig config) {
        // A null config is ignored and the current one is kept. A config set after prepare has run
        // is not sized or handed to the renderer, because prepare acts only once.
        if (null != config) {
            this.config = config;
        }
    }

}
