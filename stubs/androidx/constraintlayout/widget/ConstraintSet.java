package androidx.constraintlayout.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for androidx ConstraintSet: a copy of the constraints of a ConstraintLayout's children
 * (by view id) that can be changed and put back with {@link #applyTo}.
 */
public class ConstraintSet {
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int BASELINE = 5;
    public static final int START = 6;
    public static final int END = 7;

    private final SparseArray<ConstraintLayout.LayoutParams> mConstraints = new SparseArray<>();

    /**
     * Children without an id are skipped here, whereas androidx ConstraintSet.clone throws a
     * RuntimeException for such a child.
     */
    public void clone(ConstraintLayout constraintLayout) {
        mConstraints.clear();
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View child = constraintLayout.getChildAt(i);
            if (child.getId() != View.NO_ID) {
                mConstraints.put(child.getId(), new ConstraintLayout.LayoutParams(
                        (ConstraintLayout.LayoutParams) child.getLayoutParams()));
            }
        }
    }

    public void applyTo(ConstraintLayout constraintLayout) {
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View child = constraintLayout.getChildAt(i);
            ConstraintLayout.LayoutParams lp = mConstraints.get(child.getId());
            if (lp != null) {
                child.setLayoutParams(new ConstraintLayout.LayoutParams(lp));
            }
        }
        constraintLayout.requestLayout();
    }

    private ConstraintLayout.LayoutParams get(int viewId) {
        ConstraintLayout.LayoutParams lp = mConstraints.get(viewId);
        if (lp == null) {
            lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mConstraints.put(viewId, lp);
        }
        return lp;
    }

    public void connect(int startID, int startSide, int endID, int endSide) {
        ConstraintLayout.LayoutParams lp = get(startID);
        clear(startID, startSide);
        // An end side that doesn't match is taken as the opposite side (LEFT to TOP sets
        // leftToRight), and an unknown start side is ignored; androidx throws
        // IllegalArgumentException for both.
        switch (startSide) {
            case LEFT:
                if (endSide == LEFT) {
                    lp.leftToLeft = endID;
                } else {
                    lp.leftToRight = endID;
                }
                break;
            case RIGHT:
                if (endSide == RIGHT) {
                    lp.rightToRight = endID;
                } else {
                    lp.rightToLeft = endID;
                }
                break;
            case TOP:
                if (endSide == TOP) {
                    lp.topToTop = endID;
                } else {
                    lp.topToBottom = endID;
                }
                break;
            case BOTTOM:
                if (endSide == BOTTOM) {
                    lp.bottomToBottom = endID;
                } else {
                    lp.bottomToTop = endID;
                }
                break;
            case BASELINE:
                lp.baselineToBaseline = endID;
                break;
            case START:
                if (endSide == START) {
                    lp.startToStart = endID;
                } else {
                    lp.startToEnd = endID;
                }
                break;
            case END:
                if (endSide == END) {
                    lp.endToEnd = endID;
                } else {
                    lp.endToStart = endID;
                }
                break;
            default:
                break;
        }
    }

    /**
     * This keeps the view's entry and its size, resetting only its anchors and biases, whereas
     * androidx clear(int) removes the entry.
     */
    public void clear(int viewId) {
        ConstraintLayout.LayoutParams lp = get(viewId);
        for (int side = LEFT; side <= END; side++) {
            clear(viewId, side);
        }
        lp.horizontalBias = 0.5f;
        lp.verticalBias = 0.5f;
    }

    public void clear(int viewId, int anchor) {
        ConstraintLayout.LayoutParams lp = get(viewId);
        switch (anchor) {
            case LEFT:
                lp.leftToLeft = UNSET;
                lp.leftToRight = UNSET;
                break;
            case RIGHT:
                lp.rightToRight = UNSET;
                lp.rightToLeft = UNSET;
                break;
            case TOP:
                lp.topToTop = UNSET;
                lp.topToBottom = UNSET;
                break;
            case BOTTOM:
                lp.bottomToBottom = UNSET;
                lp.bottomToTop = UNSET;
                break;
            case BASELINE:
                lp.baselineToBaseline = UNSET;
                break;
            case START:
                lp.startToStart = UNSET;
                lp.startToEnd = UNSET;
                break;
            case END:
                lp.endToEnd = UNSET;
                lp.endToStart = UNSET;
                break;
            default:
                break;
        }
    }

    /**
     * For a sibling, androidx ties left to its right and right to its left, not left to left and
     * right to right.
     */
    public void centerHorizontally(int viewId, int toView) {
        if (toView == PARENT_ID) {
            connect(viewId, LEFT, PARENT_ID, LEFT);
            connect(viewId, RIGHT, PARENT_ID, RIGHT);
        } else {
            connect(viewId, LEFT, toView, LEFT);
            connect(viewId, RIGHT, toView, RIGHT);
        }
        get(viewId).horizontalBias = 0.5f;
    }

    public void constrainWidth(int viewId, int width) {
        get(viewId).width = width;
    }
}
