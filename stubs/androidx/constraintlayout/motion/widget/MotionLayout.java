/*
 * Applies the target constraint set's layout params, visibility and alpha to the children at once
 * when a transition is asked for. Listeners therefore hear started, one change at progress 1 and
 * completed within the same call, whereas androidx MotionLayout animates over later frames and
 * reports growing progress.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for androidx MotionLayout: a ConstraintLayout that switches between the start and end
 * constraint sets of its motion scene ({@code app:layoutDescription}). A transition applies the
 * target set's sizes, constraints, visibility and alpha at once and tells the listener that it
 * started, reached progress 1 and completed.
 */
public class MotionLayout extends ConstraintLayout {
    /** Hears transitions between the scene's states. */
    public interface TransitionListener {
        void onTransitionStarted(MotionLayout motionLayout, int startId, int endId);

        void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress);

        void onTransitionCompleted(MotionLayout motionLayout, int currentId);

        /**
         * This stub never calls onTransitionTrigger; androidx MotionLayout calls it when a
         * KeyTrigger in the scene fires.
         */
        void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress);
    }

    private static final class Change {
        ConstraintLayout.LayoutParams params;
        Integer visibility;
        Float alpha;
    }

    private TransitionListener mListener;
    private int mStartId = View.NO_ID;
    private int mEndId = View.NO_ID;
    private int mCurrentId = View.NO_ID;
    private final SparseArray<SparseArray<Change>> mSets = new SparseArray<>();

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null) {
            return;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("layoutDescription".equals(attrs.getAttributeName(i))) {
                int scene = attrs.getAttributeResourceValue(i, 0);
                if (scene != 0) {
                    loadScene(context, scene);
                }
            }
        }
        mCurrentId = mStartId;
    }

    private static int idAttr(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, View.NO_ID);
            }
        }
        return View.NO_ID;
    }

    private void loadScene(Context context, int sceneRes) {
        try (XmlResourceParser parser = context.getResources().getXml(sceneRes)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            SparseArray<Change> current = null;
            // Only Transition, ConstraintSet and Constraint tags are read. Key frames, OnSwipe and
            // OnClick in the scene are ignored, though androidx MotionLayout acts on them.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                switch (parser.getName()) {
                    case "Transition":
                        if (mStartId == View.NO_ID) {
                            mStartId = idAttr(attrs, "constraintSetStart");
                            mEndId = idAttr(attrs, "constraintSetEnd");
                        }
                        break;
                    case "ConstraintSet":
                        current = new SparseArray<>();
                        mSets.put(idAttr(attrs, "id"), current);
                        break;
                    case "Constraint":
                        if (current != null) {
                            current.put(idAttr(attrs, "id"), readChange(context, attrs));
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A scene that cannot be read leaves the layout as inflated.
        }
    }

    private static Change readChange(Context context, AttributeSet attrs) {
        Change change = new Change();
        try {
            change.params = new ConstraintLayout.LayoutParams(context, attrs);
        } catch (RuntimeException e) {
            change.params = null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("visibility".equals(name)) {
                int v = attrs.getAttributeIntValue(i, 0);
                change.visibility = v == 1 ? View.INVISIBLE : v == 2 ? View.GONE : View.VISIBLE;
            } else if ("alpha".equals(name)) {
                change.alpha = attrs.getAttributeFloatValue(i, 1f);
            }
        }
        return change;
    }

    public void setTransitionListener(TransitionListener listener) {
        mListener = listener;
    }

    public int getCurrentState() {
        return mCurrentId;
    }

    public void transitionToEnd() {
        transitionTo(mStartId, mEndId, null);
    }

    public void transitionToEnd(Runnable onComplete) {
        transitionTo(mStartId, mEndId, onComplete);
    }

    public void transitionToStart() {
        transitionTo(mEndId, mStartId, null);
    }

    private void transitionTo(int fromId, int toId, Runnable onComplete) {
        if (mListener != null) {
            mListener.onTransitionStarted(this, fromId, toId);
        }
        SparseArray<Change> set = mSets.get(toId);
        if (set != null) {
            for (int i = 0; i < set.size(); i++) {
                View child = findViewById(set.keyAt(i));
                Change change = set.valueAt(i);
                if (child == null) {
                    continue;
                }
                if (change.params != null) {
                    child.setLayoutParams(change.params);
                }
                if (change.visibility != null) {
                    child.setVisibility(change.visibility);
                }
                if (change.alpha != null) {
                    child.setAlpha(change.alpha);
                }
            }
            requestLayout();
        }
        mCurrentId = toId;
        if (mListener != null) {
            mListener.onTransitionChange(this, fromId, toId, 1f);
            mListener.onTransitionCompleted(this, toId);
        }
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
