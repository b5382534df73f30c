/*
 * Binds news items to a row. The title is parsed as HTML, so any markup in it renders as styled
 * text in a marquee view. The rl_circle view is tinted with the current app theme color on every
 * bind, so a theme change appears as rows are rebound.
 */
package app.adapter;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.marquee.MarqueeTextView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class NewsTitleAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public NewsTitleAdapter(List<NewsItemBean> data) {
        super(R.layout.news_item_multi_channel_manual, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewsItemBean item) {
        MarqueeTextView tvBottom = helper.getView(R.id.tv_news_title);
        tvBottom.setText(Html.fromHtml(item.getTitle()));
        View rlCircle = helper.getView(R.id.rl_circle);
        rlCircle.setBackgroundColor(AppThemeInstance.getInstance().getThemeColor());


    }
}
