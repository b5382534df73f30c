/*
 * Binds each bank wealth-product bean into one list row, and the constructor's style picks the
 * look. Style 1 shows the item's rate, duration, remind text and the plain tag and background. Any
 * other value uses the deposit getters, a fixed 年利率 label, an empty remind line and the alternate
 * drawables and colors. All colors are resolved from the context once, at construction, and reused
 * on every bind. The limit line is rebuilt on each bind: a RichTextView is reset and text segments
 * are chained onto it, with the footnote added last when present.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solmelio.gansu.dao.model.response.news.NewsBankWealthBean
import com.dravator.basic.core.R
import com.dravator.basic.core.widget.rich.RichTextView
import com.dravator.basic.dao.utils.FontManager
import android.widget.TextView

/**
 * 银行理财产品列表adapter
 */
class BankWealthAdapter(context: Context, val style: Int) :
        BaseQuickAdapter<NewsBankWealthBean, BaseViewHolder>(R.layout.item_bank_wealth_manager_layout) {

    /**
     * Resolved once here so that convert does no color lookups per row; the Dep variants serve
     * every style other than 1.
     */
    val tagTextColor: Int = ContextCompat.getColor(context, R.color.color_news_bank_tag_text)
    val tagDepTextColor: Int = ContextCompat.getColor(context, R.color.color_news_bank_tag_dep_text)
    val splitColor: Int = ContextCompat.getColor(context, R.color.color_news_bank_split)
    val depSplitColor: Int = ContextCompat.getColor(context, R.color.color_news_bank_dep_split)
    val titleColor: Int = ContextCompat.getColor(context, R.color.color_tit_66_99)
    val alertColor: Int = ContextCompat.getColor(context, R.color.color_e02020)

    override fun convert(holder: BaseViewHolder, item: NewsBankWealthBean) {
        FontManager.getInstance().apply(holder.getView<TextView>(R.id.news_bank_wealth_rate))
        FontManager.getInstance().apply(holder.getView<TextView>(R.id.news_bank_wealth_name))
        val rate = if (style == 1) item.rate else item.getRateDep()
        holder.setText(R.id.news_bank_wealth_rate, rate)
        // INVISIBLE rather than GONE, so an empty rate or duration keeps its space and the row
        // layout does not shift.
        holder.getView<TextView>(R.id.news_bank_wealth_rate).visibility = if (rate.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        val duration = if (style == 1) item.duration else "年利率"
        holder.setText(R.id.news_bank_wealth_duration, duration)
        holder.getView<TextView>(R.id.news_bank_wealth_duration).visibility = if (duration.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        holder.setText(R.id.news_bank_wealth_name, item.name)
        val tag = item.getTag(style)
        // Unlike rate and duration, an empty tag is removed from the layout entirely.
        if (TextUtils.isEmpty(tag)) holder.setGone(R.id.news_bank_wealth_tag, true) else {
            holder.setGone(R.id.news_bank_wealth_tag, false)
            holder.setText(R.id.news_bank_wealth_tag, tag)
        }
        holder.setText(R.id.news_bank_wealth_remind, if (style == 1) item.getRemind() else "")
        holder.setBackgroundResource(R.id.news_bank_wealth_tag, if (style == 1) R.drawable.news_bank_wealth_bg else R.drawable.news_bank_wealth_dep_bg)
        holder.setTextColor(R.id.news_bank_wealth_tag, if (style == 1) tagTextColor else tagDepTextColor)

        val backgroundImage = if (style == 1) R.drawable.news_item_wealth_bg else R.drawable.news_item_wealth_premium_bg
        holder.setImageResource(R.id.news_bank_wealth_bg, backgroundImage)

        val description = holder.getView<RichTextView>(R.id.news_bank_wealth_limit)
        description.reset()
        val limit = if (style == 1) item.getLimit() else item.getLimitDep()
        // The separator appears only after a non-empty limit. For example, limit 5万起 with tail T+1
        // gives "5万起 | T+1", while an empty limit gives just "T+1".
        description
                .setName(limit).build()
                .setName(if (limit.isNotEmpty()) " | " else "").setLimit(splitColor).build()
                .setName((if (style == 1) item.getLimitTail() else item.getLimitTailDep()).orEmpty()).build()

        // The footnote goes after its own separator; style 1 colors it with the title color, other
        // styles with the alert color.
        if (item.footnote.isNotEmpty()) {
            description
                    .setName(" | ").setLimit(if (style == 1) splitColor else depSplitColor).build()
                    .setName(item.footnote).setLimit(if (style == 1) titleColor else alertColor).build()
        }
    }
}
