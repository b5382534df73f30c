package overlay.layout;

import app.ui.overlay.LaneAssigner;
import overlay.item.InputEvent;

public interface Renderer {
    
    /**
     * Handles one event against the lane pool; RandomTextRenderer ignores a null pool.
     */
    void render(InputEvent event, LaneAssigner[] pool);
}
