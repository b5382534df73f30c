/*
 * Bottom dialog view that lists news items and keeps their audio state in step with playback
 * events. createView inflates the layout, wires the close button to dismiss and installs an empty
 * WakeupNewsAdapter that showNewsList later fills. While registered through the base class's
 * EventBus hooks, each AudioPlayChangeEvent is handled on the main thread by refreshing every row
 * with the audio payload.
 */
package com.dravator.basic.main.widget.wakeup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dravator.basic.common.base.BaseBottomDialogView
import com.dravator.basic.dao.model.events.AudioPlayChangeEvent
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.main.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.adapter.NewsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("ViewConstructor")
class WakeupDialog(root: ViewGroup) : BaseBottomDialogView(root) {

    /**
     * These lateinit fields are set in createView, so showNewsList and audioChange must run only
     * after it.
     */
    lateinit var adapter: WakeupNewsAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var btnCancel: ImageView

    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_wakeup, null)
        view.findViewById<View>(R.id.cvTitle).setOnClickListener { v -> onTitleClick(v) }
        btnCancel = view.findViewById<ImageView>(R.id.ivClose)
        btnCancel.setOnClickListener { v -> onCloseClick(v) }
        recyclerView = view.findViewById(R.id.recyclerView)
        adapter = WakeupNewsAdapter(ArrayList())
        recyclerView.setAdapter(adapter)
        return view
    }

    fun onTitleClick(view: View?) {
    }

    fun onCloseClick(view: View?) {
        dismiss()
    }

    override fun registerEventBus() {
        EventBus.getDefault().register(this)
    }

    override fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audioChange(event: AudioPlayChangeEvent?) {
        if (event != null) {
            // Passing NewsAdapter.PAYLOAD_AUDIO makes RecyclerView rebind each row with that
            // payload in its payload list instead of as a plain full change.
            adapter.notifyItemRangeChanged(
                0,
                adapter.getItemCount(), NewsAdapter.PAYLOAD_AUDIO
            )
        }
    }

    override fun onStateChanged(show: Boolean) {
    }

    fun showNewsList(list: List<NewsItemBean>?, selectIndex: Int, itemClickListener: OnItemClickListener?) {
        // Null or empty input returns early and keeps whatever list is already shown.
        if (list == null || list.size == 0) {
            return
        }
        adapter.setData(list)
        adapter.setItemClickListener(itemClickListener)
        // Reuses the event handler to refresh rows right away; selectIndex only makes the event
        // non-null and is not read by audioChange.
        audioChange(AudioPlayChangeEvent(selectIndex))
    }
}
