/*
 * Drives a horizontal RecyclerView in a loop. scheduleInfiniteScroll starts a slow smooth scroll
 * toward the last item. When the list comes to rest unable to move further right, it waits,
 * smooth-scrolls back to position 0, polls until that scroll stops, and starts forward again. A
 * user drag stops the running scroll and marks the list, so its next idle resumes forward after a
 * second from where it lies. Every step is timed with postDelayed on the RecyclerView, and each
 * cycle re-attaches the shared listeners.
 */
package app.channel

import android.content.Context
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections
import java.util.WeakHashMap

/**
 * Auto-scrolls a RecyclerView toward its last item and resumes after user drags. Both listeners
 * are single shared instances used by every RecyclerView; each scroll gets its own scroller.
 */
object RecyclerAutoScroller {

    /** The object itself, for Java callers that spell it `instance`. */
    @JvmField
    val instance: RecyclerAutoScroller = this

    /**
     * Built once on first use; removing it by identity before re-adding depends on getting this
     * same instance on every cycle.
     */
    private val scrollListener: RecyclerView.OnScrollListener by lazy {
        createScrollListener()
    }

    private val touchListener: RecyclerView.SimpleOnItemTouchListener by lazy {
        createTouchListener()
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return ScrollListener()
    }

    private fun createTouchListener(): RecyclerView.SimpleOnItemTouchListener {
        return ItemClickListener()
    }

    /**
     * Reached when an unmarked list goes idle at its right edge: after a one-second pause the list
     * rewinds.
     */
    private fun restartScrollFromDrag(recyclerView: RecyclerView) {
        recyclerView.postDelayed({
            scrollToTopAndRestart(recyclerView)
        }, 1000L)
    }

    private fun scrollToTopAndRestart(recyclerView: RecyclerView) {
        // Polling starts one second after the rewind begins.
        recyclerView.smoothScrollToPosition(0)
        recyclerView.postDelayed({
            scheduleScrollCheck(recyclerView)
        }, 1000L)
    }

    /**
     * Re-checks every second while any smooth scroll is running. For example, a 2.5 s rewind is
     * checked at 1 s, 2 s and 3 s, and the forward scroll starts at the 3 s check.
     */
    private fun scheduleScrollCheck(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager?.isSmoothScrolling() == true) {
            recyclerView.postDelayed({
                scheduleScrollCheck(recyclerView)
            }, 1000L)
            return
        }
        scheduleInfiniteScroll(recyclerView)
    }

    fun scheduleInfiniteScroll(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        // Nothing is queued while a smooth scroll runs, so a second scroller is never stacked on
        // the current one.
        if (layoutManager.isSmoothScrolling()) return

        recyclerView.postDelayed({
            smoothScrollToEnd(recyclerView, layoutManager)
        }, 0L)
    }

    fun stopIfScrolling(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager != null && layoutManager.isSmoothScrolling()) {
            recyclerView.stopScroll()
        }
    }

    private fun smoothScrollToEnd(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) {
        val scroller = InfiniteSmoothScroller(recyclerView.context)
        // With no adapter or an empty adapter the value is 0 or -1, and a single item also gives
        // 0, so lists under two items never scroll; ten items target position 9.
        val lastPosition = recyclerView.adapter?.itemCount?.minus(1) ?: 0
        if (lastPosition <= 0) return

        scroller.setTargetPosition(lastPosition)
        val firstVisible = getFirstVisiblePosition(layoutManager)
        // A list whose first visible item is 0 waits one second before moving; a list resumed
        // mid-way starts at once.
        val delay = if (firstVisible == 0) 1000L else 0L

        recyclerView.postDelayed({
            startSmoothScroll(scroller, recyclerView)
        }, delay)

        // Listeners are reset right after queuing, before the scroll actually starts.
        replaceListeners(recyclerView)
    }

    private fun getFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int =
        when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val positions = IntArray(layoutManager.getSpanCount())
                // Only the first span's position is used to pick the delay.
                layoutManager.findFirstVisibleItemPositions(positions)[0]
            }
            else -> 0
        }

    private fun startSmoothScroll(scroller: InfiniteSmoothScroller, recyclerView: RecyclerView) {
        if (scroller.getTargetPosition() > 0) {
            // Reads the layout manager again when the queued start runs, not the one passed to
            // smoothScrollToEnd.
            recyclerView.layoutManager?.startSmoothScroll(scroller)
        }
    }

    /**
     * Runs on every scroll cycle with the same lazily created listener instances, shared across
     * cycles and views; the scroll listener keeps each list's drag apart.
     */
    private fun replaceListeners(recyclerView: RecyclerView) {
        // addListeners removes both listeners first, so repeated cycles leave exactly one copy of
        // each on the list.
        addListeners(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnItemTouchListener(touchListener)
    }

    private fun addListeners(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnItemTouchListener(touchListener)
    }

    private class InfiniteSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Milliseconds per pixel; at 440 dpi this is about 9.1 ms, so 1000 px takes about 9 s,
         * which is 160 times slower than the default 25f/densityDpi.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            4000f / displayMetrics.densityDpi

        // Intentionally empty: the target view is never marked as found
        override fun onChildAttachedToWindow(child: View?) = Unit
    }

    private class ScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Holds each list that was dragged, so its next idle resumes in place instead of being
         * treated as reaching the end.
         */
        private val pendingScroll: MutableSet<RecyclerView> =
            Collections.newSetFromMap(WeakHashMap<RecyclerView, Boolean>())

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    pendingScroll.add(recyclerView)
                    stopIfScrolling(recyclerView)
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // remove is true only for a list marked by a drag, so each drag yields exactly
                    // one resume, and the mark is cleared at once.
                    if (pendingScroll.remove(recyclerView)) {
                        recyclerView.postDelayed({
                            resumeInfiniteScroll(recyclerView)
                        }, 1000L)
                    } else if (!recyclerView.canScrollHorizontally(1)) {
                        restartScrollFromDrag(recyclerView)
                    }
                }
            }
        }

        private fun resumeInfiniteScroll(recyclerView: RecyclerView) {
            scheduleInfiniteScroll(recyclerView)
        }
    }

    private class ItemClickListener : RecyclerView.SimpleOnItemTouchListener() {

        private var gestureDetector: GestureDetector? = null

        /**
         * Returns true only for a single tap over a child. That consumes the tap and turns it into
         * a BaseQuickAdapter item click; all other touches pass through.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            val child = rv.findChildViewUnder(e.x, e.y)
            // One detector, built with the first touched list's context, serves every list.
            val detector =
                gestureDetector ?: GestureDetector(rv.context, SingleTapListener()).also {
                    gestureDetector = it
                }

            if (child == null || !detector.onTouchEvent(e)) {
                return false
            }

            // getChildAdapterPosition gives -1 when the child's adapter position is unknown, and
            // that value is passed on as is.
            val position = rv.getChildAdapterPosition(child)
            val adapter = rv.adapter
            if (adapter is BaseQuickAdapter<*, *>) {
                adapter.getOnItemClickListener()?.onItemClick(adapter, child, position)
            }
            // The tap is consumed even when the adapter is not an BaseQuickAdapter or has no click handler.
            return true
        }

        private class SingleTapListener : GestureDetector.SimpleOnGestureListener() {
            /**
             * Only the tap-up of a single tap reports true; onDown keeps the default false, so
             * touch-down and other gestures never match.
             */
            override fun onSingleTapUp(e: MotionEvent): Boolean = true
        }
    }
}
