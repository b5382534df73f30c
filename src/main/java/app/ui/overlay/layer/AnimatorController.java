package app.ui.overlay.layer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.overlay.config.RenderConfig;
import app.ui.overlay.model.InputEvent;

/**
 * Runs the overlay's frames on the main thread: each frame moves the items on screen, then offers the
 * waiting items, in the order they came, to their lanes; a skipped item is dropped. Items may be added
 * from any thread.
 */
public class AnimatorController {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OverlayLayer overlayLayer;
    private final BaseLayer baseLayer;
    private final List<InputEvent> pending = new ArrayList<>();
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            tick();
            handler.postDelayed(this, RenderConfig.FRAME_MS);
        }
    };

    public AnimatorController(OverlayLayer overlayLayer, BaseLayer baseLayer) {
        this.overlayLayer = overlayLayer;
        this.baseLayer = baseLayer;
    }

    /** The category is the item's lane kind (see LaneAssigner: 1 and 2). */
    public void addEvent(int category, InputEvent event) {
        event.setLane(category);
        synchronized (pending) {
            pending.add(event);
        }
    }

    public void start() {
        handler.postDelayed(frame, RenderConfig.FRAME_MS);
    }

    public void release() {
        handler.removeCallbacks(frame);
        synchronized (pending) {
            pending.clear();
        }
    }

    private void tick() {
        baseLayer.step();
        synchronized (pending) {
            for (Iterator<InputEvent> it = pending.iterator(); it.hasNext(); ) {
                InputEvent event = it.next();
                if (event.isSkipped()) {
                    it.remove();
                } else if (overlayLayer.place(event)) {
                    it.remove();
                    baseLayer.add(event);
                }
            }
        }
    }
}
