/*
 * Call setSelectedCode before showing to mark the current plate. initWidget sets the title, the
 * close button and the row taps, then loads the plates under "root" through
 * SideViewModel.getChannelState. Only a success fills the list; loading and errors leave it as it
 * is.
 */
package net.dravator.topics.widget.dialog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dravator.basic.dao.model.response.community.CommunityChannelBean
import dialog.BaseDialog2
import net.dravator.topics.R
import net.dravator.topics.base.ResultState
import net.dravator.topics.viewmodel.SideViewModel

/**
 * The plate picker of the posting page: lists the community's plates, marks the selected one,
 * and answers the tapped plate to the listener before closing.
 */
class ChoosePlateDialog : BaseDialog2() {

    interface OnPlateSelectedListener {
        fun onPlateSelected(communityChannelData: CommunityChannelBean)
    }

    private val viewModel: SideViewModel by viewModels()
    private var listener: OnPlateSelectedListener? = null
    private var selectedCode: String? = null

    val adapter = object : BaseQuickAdapter<CommunityChannelBean, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: CommunityChannelBean) {
            holder.setText(android.R.id.text1, item.name)
            // Rows are marked through the view's selected state, by matching item.code with
            // selectedCode.
            holder.itemView.isSelected = item.code == selectedCode
        }
    }

    fun setSelectedCode(code: String) {
        selectedCode = code
    }

    fun setOnPlateSelectedListener(listener: OnPlateSelectedListener) {
        this.listener = listener
    }

    override fun getLayoutId() = R.layout.topic_dialog_layout_choose_topic

    override fun initWidget(bundle: Bundle?) {
        super.initWidget(bundle)
        // The layout is the topic picker's, so the title is replaced with the plate wording.
        rootView.findViewById<TextView>(R.id.tv_title).text = getString(R.string.sc_choose_plate)
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        val list = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // A tap stores the code, hands the plate to the listener if one is set, and always closes
        // the dialog.
        adapter.setOnItemClickListener { _, _, position ->
            val plate = adapter.getItem(position)
            selectedCode = plate.code
            listener?.onPlateSelected(plate)
            dismiss()
        }
        list.adapter = adapter
        viewModel.getChannelState("root").observe(this) {
            // A success with no data shows an empty list.
            if (it is ResultState.Success) adapter.setList(it.data?.list ?: mutableListOf())
        }
    }
}
