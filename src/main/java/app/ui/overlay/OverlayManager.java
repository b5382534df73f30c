/*
 * Facade over an overlay drawing stack. The constructor wires a BaseLayer and an OverlayLayer to a
 * LayerRenderer that draws into the target, and gives both layers to an AnimatorController.
 * Callers start it, feed events through addItem, forward size changes and draw calls, and release
 * it at the end.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Canvas;

import app.ui.overlay.config.RenderConfig;
import app.ui.overlay.layer.AnimatorController;
import app.ui.overlay.layer.BaseLayer;
import app.ui.overlay.layer.LayerRenderer;
import app.ui.overlay.layer.OverlayLayer;
import app.ui.overlay.model.InputEvent;
import overlay.layout.Renderer;
import app.ui.overlay.target.RenderTarget;

public class OverlayManager {
    public BaseLayer baseLayer;

    public OverlayLayer overlayLayer;

    public LayerRenderer renderer;

    public AnimatorController animator;

    public boolean started;

    public OverlayManager(Context context, RenderTarget target) {
        baseLayer = new BaseLayer(context);
        overlayLayer = new OverlayLayer(context);
        renderer = new LayerRenderer(baseLayer, target);
        animator = new AnimatorController(overlayLayer, baseLayer);
    }

    public void addItem(int category, InputEvent object) {
        animator.addEvent(category, object);
    }

    public void resize(int width, int height) {
        overlayLayer.resize(width, height);
        baseLayer.resize(width, height);
    }

    public void draw(Canvas canvas) {
        renderer.draw(canvas);
    }

    /**
     * baseLayer is cleared here, so resize and setDetectorListener must not be called after
     * release.
     */
    public void release() {
        started = false;
        renderer.release();
        animator.release();
        baseLayer = null;
    }

    public void attach(Renderer renderer) {
        overlayLayer.attach(renderer);
    }

    public void setDetectorListener(RenderConfig listener) {
        baseLayer.setRenderConfig(listener);
    }

    /**
     * The started flag makes repeated calls start the renderer and animator only once, until
     * release clears the flag.
     */
    public void start() {
        if (!started) {
            started = true;
            renderer.start();
            animator.start();
        }

    }

}
