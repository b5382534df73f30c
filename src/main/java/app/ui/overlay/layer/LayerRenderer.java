package app.ui.overlay.layer;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;

import app.ui.overlay.config.RenderConfig;
import app.ui.overlay.target.RenderTarget;

/**
 * Asks the target to redraw once a frame while started, and draws the layer on the canvas the target
 * hands back. Draws nothing once released.
 */
public class LayerRenderer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RenderTarget target;
    private BaseLayer layer;
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            target.postInvalidate();
            handler.postDelayed(this, RenderConfig.FRAME_MS);
        }
    };

    public LayerRenderer(BaseLayer layer, RenderTarget target) {
        this.layer = layer;
        this.target = target;
    }

    public void draw(Canvas canvas) {
        if (layer != null) {
            layer.draw(canvas);
        }
    }

    public void start() {
        handler.post(frame);
    }

    public void release() {
        handler.removeCallbacks(frame);
        layer = null;
    }
}
