package app.ui.overlay.layer;

import android.content.Context;

import app.ui.overlay.LaneAssigner;
import app.ui.overlay.model.InputEvent;
import overlay.layout.Renderer;

/**
 * The overlay's lanes: rows of {@link #LANE_DP} from the top, as many as its height holds. The attached
 * {@link Renderer} lays each new item out in one of them, and the lane takes it when its slot is free.
 */
public class OverlayLayer {

    public static final int LANE_DP = 32;

    private final int laneHeight;
    private Renderer renderer;
    private LaneAssigner[] lanes;

    public OverlayLayer(Context context) {
        laneHeight = Math.round(LANE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void attach(Renderer renderer) {
        this.renderer = renderer;
    }

    public void resize(int width, int height) {
        int count = height / laneHeight;
        lanes = count > 0 ? new LaneAssigner[count] : null;
        for (int i = 0; i < count; i++) {
            lanes[i] = new LaneAssigner();
            lanes[i].size = laneHeight;
            lanes[i].baseline = i * laneHeight;
        }
    }

    /**
     * Lays the item out (once) and offers it to its lane; true when the lane took it. An item that is
     * not taken keeps its lane and is offered again on a later frame.
     */
    public boolean place(InputEvent event) {
        if (renderer == null || lanes == null) {
            return false;
        }
        if (!event.isLaidOut() || event.getLaneIndex() >= lanes.length) {
            renderer.render(event, lanes);
        }
        if (!event.isLaidOut()) {
            return false;
        }
        lanes[event.getLaneIndex()].assign(event);
        return event.isPlaced();
    }
}
