/*
 * Shows every NewsAdapter row in the custom-ratio layout and keeps subtitle and ratio strings that
 * callers set and read on the adapter.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsCustomRatioHolder;

public class CustomRatioNewsAdapter extends NewsAdapter {

    private String subtitle;

    private String ratio;

    public CustomRatioNewsAdapter(Context context) {
        super(context);
        registerItemType(503, R.layout.news_item_custom_ratio, NewsCustomRatioHolder.class);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 503, which the constructor registers, so all rows use
        // NewsCustomRatioHolder whatever their data.
        return 503;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRatio() {
        return ratio;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
