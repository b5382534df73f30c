/*
 * Shows channel names as tags in a list and highlights the tag whose id equals the stored
 * selectedId. Each bind compares the item id with selectedId and gives the tag its text colour,
 * its bold state and a new rounded background. setSelectedId only swaps the stored value, so
 * nothing already on screen changes until its rows are bound again.
 */
package app.adapter2

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dravator.basic.common.base.BaseViewHolderKt
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.main.R
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 栏目列表适配器
 *
 * 用于展示频道标签列表。
 * 支持设置当前选中的频道 ID，选中项会以高亮样式显示（红色文字 + 浅红背景），
 * 其他项使用默认样式（黑色文字 + 主题背景）。
 */
class ChannelTagAdapter(selectedId: String) : BaseQuickAdapter<ChannelBean, BaseViewHolderKt>(R.layout.recycler_item_qnh_qu_xian, null) {
    /** 当前选中的频道 ID */
    private var selectedId: String = selectedId

    /**
     * 绑定频道标签视图。
     *
     * 选中状态：文字变为红色，背景变为浅红色圆角矩形，字体加粗。
     * 未选中状态：文字变为黑色，背景变为主题色圆角矩形，字体正常。
     */
    override fun convert(holder: BaseViewHolderKt, item: ChannelBean) {
        val tvLocation = holder.getView<TextView>(R.id.tv_location)
        tvLocation.text = item.name
        // TextUtils.equals compares the strings by value and is false when item.id is null,
        // because selectedId can never be null here. A bean without an id is therefore never
        // highlighted.
        if (TextUtils.equals(selectedId, item.id)) {
            tvLocation.setTextColor(
                ContextCompat.getColor(
                    tvLocation.getContext(),
                    R.color.color_gnh_red
                )
            )
            // Each bind creates its own GradientDrawable, so recolouring one tag never changes
            // another row's background. Both states use the same 8dp corner radius.
            val shape = GradientDrawable()
            shape.setColor(ContextCompat.getColor(tvLocation.getContext(), R.color.color_gnh_red_12))
            shape.cornerRadius = DensityUtils.dp2px(8f).toFloat()
            tvLocation.background = shape
            // The bold flag is set in both branches because a recycled row still carries the paint
            // flags of the item it showed before.
            tvLocation.paint.setFakeBoldText(true)
        } else {
            tvLocation.setTextColor(
                ContextCompat.getColor(
                    tvLocation.getContext(),
                    R.color.black
                )
            )
            val shape = GradientDrawable()
            shape.setColor(ContextCompat.getColor(tvLocation.getContext(), R.color.theme_big_bg_color))
            shape.cornerRadius = DensityUtils.dp2px(8f).toFloat()
            tvLocation.background = shape
            tvLocation.paint.setFakeBoldText(false)
        }
    }

    /**
     * 设置当前选中的频道 ID。调用方更新后需手动调用 notifyDataSetChanged 刷新列表。
     */
    fun setSelectedId(id: String) {
        // Rows that are already bound keep their old styling until they are bound again.
        this.selectedId = id
    }
}
