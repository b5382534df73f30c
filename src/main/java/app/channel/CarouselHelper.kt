/*
 * Runs a timed auto-scroll for horizontal carousel RecyclerViews. The load functions repeat the
 * item list so there is room to scroll, fill the adapter, and start a one-second RxJava interval
 * that keeps smooth-scrolling toward the last item. A shared map holds one subscription per
 * RecyclerView, and a single scroll, touch and attach listener instance each serves every
 * carousel. Touching a carousel stops the timer and lifting the finger restarts it; settling at
 * the end jumps back to the first item; leaving the window disposes and forgets the entry until
 * the view is attached again. The touch listener also turns taps into item or follow clicks and
 * decides whether the parent may take a vertical drag.
 */
package app.channel

import android.content.Context
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import app.adapter.BaseRecyclerAdapter
import app.adapter.NewsTypeAdapter
import app.adapter.PhotoCarouselFixedRatioAdapter
import app.adapter.SubscribeAdapter
import app.adapter.TopicAdapter
import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

object CarouselHelper {
    /**
     * One entry per started RecyclerView: a live Disposable while the timer runs, a disposed one
     * after stopAutoScroll, or null when there were too few items to scroll. Entries are removed
     * only when the view leaves its window.
     */
    private val disposables: HashMap<RecyclerView, Disposable?> by lazy {
        HashMap()
    }

    // NOTE 避免多次创建
    private val scrollListener by lazy {
        EdgeScrollListener()
    }
    private val touchListener by lazy {
        TouchListener()
    }
    private val attachListener by lazy {
        AttachListener()
    }

    /**
     * A single flag shared by every carousel. It is set on a finger-down and cleared on finger-up
     * or cancel, so a lift restarts scrolling only after a down was seen.
     */
    private var touching = false

    /**
     * Called when a scroll comes to rest at the end. It jumps without animation to position 0,
     * which shows the same cards again because the list is repeated, then calls startAutoScroll,
     * which returns early while the subscription is still live.
     */
    private fun resetCarousel(recyclerView: RecyclerView) {
        recyclerView.scrollToPosition(0)
        startAutoScroll(recyclerView)
    }

    /**
     * Only a PhotoCarouselFixedRatioAdapter gets the data. With any other adapter, or none, the
     * timer is still started against whatever items the adapter already holds.
     */
    fun loadPhotoCarousel(
        recyclerView: RecyclerView, photoCarouselCardBeans: List<PhotoCarouselCardBean>,
    ) {
        recyclerView.adapter?.let {
            if (it is PhotoCarouselFixedRatioAdapter) {
                // NOTE 轮播图足够的页数展示
                val items = mutableListOf<List<PhotoCarouselCardBean>>()
                // Twenty copies give room to scroll, e.g. 3 cards become 60 items. An empty list
                // stays empty and a single card is not copied.
                for (i in 0 until (if (photoCarouselCardBeans.size > 1) 20 else 1)) {
                    items.add(photoCarouselCardBeans)
                }
                it.setData(items.flatten())
            }
        }
        startAutoScroll(recyclerView)
    }

    fun loadNewsItems(
        recyclerView: RecyclerView, newsItemBeans: List<NewsItemBean>,
    ) {
        // Repeats the list the same way as loadPhotoCarousel. Each of the three adapter types
        // takes it through its own method, and any other adapter is left unchanged.
        recyclerView.adapter?.let {
            if (it is NewsTypeAdapter) {
                // NOTE 轮播图足够的页数展示
                val items = mutableListOf<List<NewsItemBean>>()
                for (i in 0 until (if (newsItemBeans.size > 1) 20 else 1)) {
                    items.add(newsItemBeans)
                }
                it.setItems(true, items.flatten())
            } else if (it is SubscribeAdapter) {
                // NOTE 轮播图足够的页数展示
                val items = mutableListOf<List<NewsItemBean>>()
                for (i in 0 until (if (newsItemBeans.size > 1) 20 else 1)) {
                    items.add(newsItemBeans)
                }
                it.updateItems(true, items.flatten())
            } else if (it is TopicAdapter) {
                // NOTE 轮播图足够的页数展示
                val items = mutableListOf<List<NewsItemBean>>()
                for (i in 0 until (if (newsItemBeans.size > 1) 20 else 1)) {
                    items.add(newsItemBeans)
                }
                it.updateItems(true, items.flatten())
            }
        }
        startAutoScroll(recyclerView)
    }

    /**
     * Called after every load, on attach, on finger-up and at the end of a scroll. A running timer
     * is kept, and its ticks read itemCount from the adapter captured at scheduling, so new data
     * in that adapter takes effect without rescheduling.
     */
    fun startAutoScroll(recyclerView: RecyclerView) {
        // A stored null, left when there were too few items, does not return early, so a later
        // load can schedule again; only a live, undisposed entry returns early.
        if (disposables[recyclerView]?.isDisposed() == false) {
            return
        }
        // NOTE 定时器
        disposables[recyclerView] = scheduleAutoScroll(recyclerView)
        // NOTE 边界监听，用于停止
        attachListeners(recyclerView)
    }

    /**
     * Acts only on views that have been started. It halts any scroll in progress and disposes the
     * timer but keeps the entry, so the next startAutoScroll sees a disposed value and schedules a
     * fresh interval.
     */
    fun stopAutoScroll(recyclerView: RecyclerView) {
        if (!disposables.containsKey(recyclerView)) {
            return
        }
        recyclerView.stopScroll()
        disposables[recyclerView]?.dispose()
    }

    /**
     * Returns null for zero, one or two items: an empty list, or a single card, which the loaders
     * leave uncopied. Two distinct cards become 40 items and are scheduled. Otherwise it emits
     * every 1000 ms on the main thread, and each tick starts a smooth scroll toward the last item.
     */
    private fun scheduleAutoScroll(recyclerView: RecyclerView): Disposable? {
        val adapter = recyclerView.adapter
        // NOTE 1个item，或者2个重复的item，都无需滚动
        if ((adapter?.itemCount ?: 0) <= 2) {
            return null
        }
        // NOTE 滚动到最后一个item
        val tick: (Long) -> Unit = {
            smoothScrollToLast(recyclerView, adapter, it)
        }
        return Observable.interval(1000, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tick)
    }

    private fun smoothScrollToLast(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?, tick: Long) {
        // NOTE 未依附window，或者当前可见的x位置不在第一个，无需滚动
        if (!recyclerView.isAttachedToWindow) {
            return
        }
        val r = Rect()
        recyclerView.getLocalVisibleRect(r)
        // getLocalVisibleRect gives a nonzero left when the view's left part is clipped by an
        // ancestor, such as a parent scrolled sideways. Ticks are skipped while the carousel is
        // cut off on that side.
        if (r.left != 0) {
            return
        }
        // NOTE 只能横向滚动，所以只对方向参数做了
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // LinearSmoothScroller reads this as milliseconds per pixel: 160 dpi gives 25 ms and
            // 480 dpi about 8.3 ms. Both work out to 25 ms per dp, so the carousel moves about 40
            // dp per second on any screen.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // NOTE DPI越高则数值越小
                return 4000f / displayMetrics.densityDpi
            }
        }
        // NOTE 最后一个item
        smoothScroller.setTargetPosition(adapter?.itemCount?.minus(1) ?: 0)
        // Targets itemCount minus one, e.g. 59 of 60, so with repeated data the ticks keep the
        // carousel drifting right until EdgeScrollListener sees the end.
        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
    }

    private fun attachListeners(recyclerView: RecyclerView) {
        // Removing first keeps one registration of each shared listener per view, because
        // scheduling runs again on attach, finger-up and end reset. Adding the same listener twice
        // would deliver each event twice.
        detachListeners(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.addOnItemTouchListener(touchListener)
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    private fun detachListeners(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.removeOnItemTouchListener(touchListener)
        recyclerView.removeOnAttachStateChangeListener(attachListener)
    }

    // 离开窗口时结束定时器并释放列表，重新依附时再开始
    private class AttachListener : View.OnAttachStateChangeListener {
        /**
         * Re-attaching finds no entry, since detaching removed it, so a new interval is scheduled
         * and the listeners are registered again.
         */
        override fun onViewAttachedToWindow(v: View) {
            startAutoScroll(v as RecyclerView)
        }

        /**
         * Removes the entry rather than leaving a disposed one, so the map no longer holds the
         * view once it is off screen.
         */
        override fun onViewDetachedFromWindow(v: View) {
            disposables.remove(v as RecyclerView)?.dispose()
        }
    }

    // 监听手指点击、滚动，触发停止/开始自动轮播滚动
    private class TouchListener : RecyclerView.SimpleOnItemTouchListener() {
        /**
         * Both detectors are created on the first event, because the Context comes from the
         * RecyclerView. They are fed only events that land on a child view.
         */
        private var tapDetector: GestureDetector? = null
        private var scrollDetector: GestureDetector? = null

        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            rv.layoutManager?.isSmoothScrolling()
            // A finger-down anywhere stops the timer. Up or cancel restarts it only if the shared
            // touching flag was set.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    stopAutoScroll(rv)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (touching) {
                        touching = false
                        startAutoScroll(rv)
                    }
                }
            }
            val child = rv.findChildViewUnder(event.x, event.y)
            if (tapDetector == null) {
                tapDetector = createTapDetector(rv.context)
            }
            if (scrollDetector == null) {
                scrollDetector = createScrollDetector(rv.context)
            }
            if (child != null) {
                // consumeClick becomes true on the up event of a single tap. Both detectors must
                // see each event over a child to follow the gesture.
                val consumeClick = tapDetector!!.onTouchEvent(event)
                val consumeScroll = scrollDetector!!.onTouchEvent(event)
                if (consumeClick) {
                    val position = rv.getChildAdapterPosition(child)
                    val adapter = rv.adapter
                    // 订阅的item可能包含关注按钮
                    if (adapter is SubscribeAdapter) {
                        // 关注按钮
                        val viewHolder = rv.getChildViewHolder(child) as RecyclerView.ViewHolder
                        val wrapper = viewHolder.itemView as ViewGroup
                        var target: View? = null
                        // Checks only direct children of the item view, converting their bounds to
                        // RecyclerView coordinates by adding the child's left and top; if several
                        // contain the point, the last one wins. Example: a child at left 300 with
                        // a button spanning 20 to 80 inside it matches x from 320 to 380.
                        for (i in 0 until wrapper.childCount) {
                            val c = wrapper.getChildAt(i)
                            val left = child.left
                            val top = child.top
                            if (event.x >= c.left + left && event.x <= c.right + left &&
                                event.y >= c.top + top && event.y <= c.bottom + top
                            ) {
                                target = c
                            }
                        }
                        val subscribeBean = adapter.items[position].subscribeBean
                        // A hit on a FollowButton sends a follow click with the button itself; any
                        // other spot in the item sends a content click.
                        if (target != null && target is FollowButton) {
                            adapter.listener?.onFollowClick(subscribeBean, target)
                        } else {
                            val context = rv.context
                            adapter.listener?.onContentClick(context, subscribeBean)
                        }
                    } else if (adapter is BaseRecyclerAdapter<*, *>) {
                        // Other BaseRecyclerAdapter types get a plain item click with the
                        // position, the item at that position or null, and the child view.
                        @Suppress("UNCHECKED_CAST")
                        (adapter as BaseRecyclerAdapter<Any?, *>).itemClickListener?.itemClick(position, adapter.getItemOrNull(position), child)
                    }
                    // Returning true claims the tap for this listener instead of passing the event
                    // on.
                    return true
                }
                // NOTE 防止横向滑动时上下滑动失效
                rv.parent.requestDisallowInterceptTouchEvent(!consumeScroll)
            }
            // Every event that is not a tap returns false, so ordinary dragging still reaches the
            // RecyclerView. A mostly vertical drag lets the parent intercept; any other gesture
            // over a child keeps the parent from intercepting.
            return false
        }

        // 单击抬起时判定为点击
        private fun createTapDetector(context: Context?): GestureDetector {
            return GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Every single tap-up counts, with no check of which view was hit; the caller
                    // finds the child itself.
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }
                },
            )
        }

        // 条件：在滚动中除了手指上下滑动的情况，都拦截事件向上层
        fun createScrollDetector(context: Context?): GestureDetector {
            return GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Returns true only for scroll steps that move more vertically than
                    // horizontally, e.g. dx 3 and dy 10. Otherwise it returns the default false,
                    // which the caller turns into a disallow request to the parent.
                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float,
                    ): Boolean {
                        // NOTE 纵向滑动时返回true
                        if (Math.abs(distanceY) > Math.abs(distanceX)) {
                            return true
                        }
                        return super.onScroll(e1, e2, distanceX, distanceY)
                    }
                },
            )
        }
    }

    class EdgeScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // NOTE 停下到末尾后，重置为第一项
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollHorizontally(1)) {
                resetCarousel(recyclerView)
            }
        }
    }
}
