/*
 * Decides whether an unplaced InputEvent takes lane 1 or lane 2 by checking the event last placed
 * in that lane; events in other lanes are never placed here.
 */
package app.ui.overlay;

import app.ui.overlay.model.InputEvent;

public class LaneAssigner {

    public int size;

    public InputEvent firstSlot, secondSlot;

    public int maxGap = 60;

    public int count;

    public int baseline;

    public float spacing = 6;

    public void assign(InputEvent event) {
        // Placed events are skipped, so spacing is applied only to events still waiting.
        if (event.isPlaced()) {
            return;
        }
        event.setSpacing(spacing);
        if (event.getLane() == 1) {
            // For example, with baseline 100 and a lane-1 event of height 20 and margin 10, delta
            // is 70, which exceeds maxGap 60, so the new event takes the lane.
            int delta = firstSlot == null ? 0 : (int) (baseline - firstSlot.getHeight() - firstSlot.getMargin());
            if (firstSlot == null || !firstSlot.isAnchored() || delta > maxGap) {
                event.setPlaced(true);
                firstSlot = event;
            }
        } else if (event.getLane() == 2) {
            // Lane 2 compares only the previous event's height with maxGap.
            int delta = secondSlot == null ? 0 : (int) secondSlot.getHeight();
            if (secondSlot == null || !secondSlot.isAnchored() || delta > maxGap) {
                event.setPlaced(true);
                secondSlot = event;
            }
        }
    }

}
