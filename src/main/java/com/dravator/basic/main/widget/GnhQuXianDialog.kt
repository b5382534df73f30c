/*
 * Shows a grid of channel tags in a dialog and lets the user pick one, then either hands it to the
 * caller's listener or pins it to the home screen as a shortcut. The pending choice lives in
 * selectedChannel. It starts as initialChannel, each tap in the adapter replaces or clears it, and
 * both buttons read it before dismissing. selectedId is compared against but never reassigned
 * here. Taps are therefore judged against the id the dialog was opened with, while the adapter's
 * own selected id follows the latest tap.
 */
package com.dravator.basic.main.widget

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ChannelTagAdapter
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.utils.ShortcutHelper
import com.dravator.basic.main.R
import app.decoration.GridSpacingItemDecoration2
import dialog.BaseDialog2
import org.jetbrains.anko.sdk27.coroutines.onClick

class GnhQuXianDialog(private var selectedId: String, private var initialChannel: ChannelBean?, private val channelDataList: ArrayList<ChannelBean>, private val listener: OnChannelSelectedListener) : BaseDialog2() {

    private var selectedChannel: ChannelBean? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_gnh_qu_xian
    }

    override fun getBackgroundColor(): Int {
        return R.color.white;
    }

    override fun initWidget(savedInstanceState: Bundle?) {
        super.initWidget(savedInstanceState)

        // Seeding from initialChannel means Confirm delivers it even when the user taps nothing.
        selectedChannel = initialChannel

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = ChannelTagAdapter(selectedId)
        recyclerView.adapter = adapter

        val itemDecoration = GridSpacingItemDecoration2(DensityUtils.dp2px(12.0f).toInt())
        recyclerView.addItemDecoration(itemDecoration)

        adapter.setData(channelDataList)
        // Example: opened with selectedId "5", tapping id "7" stores that channel and highlights
        // it, while tapping "5" afterwards highlights "5" again but clears the choice.
        adapter.setOnItemClickListener { _, _, position ->
            // Picking the already selected channel leaves nothing to apply
            if (selectedId != adapter.getItem(position).id) {
                selectedChannel = adapter.getItem(position)
            } else {
                selectedChannel = null
            }
            adapter.setSelectedId(adapter.getItem(position).id)
            // A full refresh redraws the previous highlight along with the new one.
            adapter.notifyDataSetChanged()
        }

        val confirmButton = rootView.findViewById<TextView>(R.id.tv_confirm)
        // The listener fires only for a non-null choice; the dialog closes either way.
        confirmButton.onClick {
            selectedChannel?.let { channel ->
                listener.onChannelSelected(channel)
            }
            dismiss()
        }

        // A red fill with 8dp rounded corners is built in code for the confirm button.
        val drawable = GradientDrawable();
        drawable.setColor(ContextCompat.getColor(confirmButton.context, R.color.color_gnh_red_12))
        drawable.setCornerRadius(DensityUtils.dp2px(8f).toFloat())
        confirmButton.background = drawable

        val addToDesk = rootView.findViewById<TextView>(R.id.tv_add_to_desk)
        addToDesk.onClick {
            // A shortcut is created only for a non-null choice, and the dialog closes either way.
            selectedChannel?.let { channel ->
                ShortcutHelper.createShortCut(
                    requireActivity(),
                    channel,
                    null, true
                )
            }
            dismiss()
        }
    }

    interface OnChannelSelectedListener {
        fun onChannelSelected(channel: ChannelBean)
    }
}
