/*
 * Shows reporter names as padded text labels in a quick-adapter list. Media reporters are coloured
 * with the app theme colour and all others with the black_40 colour.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.ReporterArrBean;

import app.ui.ScreenUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.List;

public class ReporterNameAdapter extends BaseQuickAdapter<ReporterArrBean, BaseViewHolderKt> {

    public ReporterNameAdapter(List<ReporterArrBean> data) {
        super(R.layout.layout_news_detail_text_reporters, data);
    }

    @Override
    public void convert(BaseViewHolderKt holder, ReporterArrBean item) {
        TextView reporterView = (TextView) holder.getView(R.id.tv_reporter);
        // Converts 7dp to pixels on each bind and uses it as horizontal padding; vertical padding
        // is set to zero, replacing any the layout defined.
        int padding = ScreenUtil.dp2px(7.0F);
        reporterView.setPadding(padding, 0, padding, 0);
        reporterView.setText(item.getReporterName());
        // A non-empty media id picks the theme colour, while a null or empty one falls back to
        // black_40, so each rebind sets one of the two.
        if (!TextUtils.isEmpty(item.getReporterMediaId())) {
            reporterView.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        } else {
            reporterView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_40));
        }
    }
}
