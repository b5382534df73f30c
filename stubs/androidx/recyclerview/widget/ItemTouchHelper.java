/*
 * Feeds the RecyclerView's touches to a GestureDetector. A long press selects the item under the
 * finger, and each move then shifts the item by its distance from the down point. A release, a
 * cancel or a parent's disallow ends the drag.
 */
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for androidx ItemTouchHelper: a long press on an item starts a drag (when the
 * {@link Callback} allows one); the item follows the finger and, over another item, the callback's
 * {@link Callback#onMove} is asked to move it there.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    final Callback mCallback;
    RecyclerView mRecyclerView;
    RecyclerView.ViewHolder mSelected;
    float mDownX, mDownY;
    private GestureDetector mGestureDetector;

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetector.onTouchEvent(e);
            return mSelected != null;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            mGestureDetector.onTouchEvent(e);
            if (mSelected == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveSelected(e);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endDrag();
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            if (disallowIntercept) {
                endDrag();
            }
        }
    };

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(mTouchListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        mGestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mDownX = e.getX();
                mDownY = e.getY();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = mRecyclerView.findChildViewUnder(e.getX(), e.getY());
                RecyclerView.ViewHolder holder = child == null ? null : mRecyclerView.getChildViewHolder(child);
                if (holder != null && mCallback.isLongPressDragEnabled()) {
                    startDrag(holder);
                }
            }
        });
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(mTouchListener);
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        int flags = mCallback.getMovementFlags(mRecyclerView, viewHolder);
        // Bits 16 to 23 hold the drag flags from makeMovementFlags, for example UP|DOWN gives 3
        // there. With no drag flags nothing happens.
        if ((flags >> 16 & 0xff) == 0) {
            return;
        }
        mSelected = viewHolder;
        mCallback.onSelectedChanged(viewHolder, ACTION_STATE_DRAG);
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
    }

    void moveSelected(MotionEvent e) {
        View view = mSelected.itemView;
        view.setTranslationX(e.getX() - mDownX);
        view.setTranslationY(e.getY() - mDownY);
        float cx = view.getLeft() + view.getTranslationX() + view.getWidth() / 2f;
        float cy = view.getTop() + view.getTranslationY() + view.getHeight() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View other = mRecyclerView.getChildAt(i);
            if (other == view || cx < other.getLeft() || cx > other.getRight() || cy < other.getTop()
                    || cy > other.getBottom()) {
                continue;
            }
            RecyclerView.ViewHolder target = mRecyclerView.getChildViewHolder(other);
            // The drag ends after the first accepted move here; androidx keeps dragging and calls
            // onMoved.
            if (target != null && mCallback.onMove(mRecyclerView, mSelected, target)) {
                endDrag();
            }
            return;
        }
    }

    void endDrag() {
        if (mSelected == null) {
            return;
        }
        RecyclerView.ViewHolder holder = mSelected;
        mSelected = null;
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        // clearView runs at once; androidx calls it only after the item animates back into place.
        mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
        mCallback.clearView(mRecyclerView, holder);
    }

    /**
     * Nothing is drawn and onChildDraw is never called; the item is only translated.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /** Says which moves an item allows and carries them out. */
    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | (swipeFlags << 8) | (dragFlags << 16);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                RecyclerView.ViewHolder target);

        /**
         * Swipes never start in this stub, so onSwiped is never called and isItemViewSwipeEnabled
         * is never read.
         */
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        }
    }
}
