/*
 * Binds a ranked list of news titles, giving each of the first five rows its own rank icon and
 * hiding the icon on all later rows.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.IconLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class HotRankAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public HotRankAdapter() {
        super(R.layout.item_dong_guan_hot);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NewsItemBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_img);
        // Visibility is reset on each bind because a recycled view may have been hidden by the
        // default branch.
        imageView.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_title, item.getTitle());
        // The rank comes from the item's index in the data list, not from the holder. For example,
        // the third item gets icon 3, and the sixth shows no icon.
        int index = getData().indexOf(item);
        switch (index) {
            case 0:
                IconLoader.loadIcon(imageView, "icon_dg_hot_1.png");
                break;
            case 1:
                IconLoader.loadIcon(imageView, "icon_dg_hot_2.png");
                break;
            case 2:
                IconLoader.loadIcon(imageView, "icon_dg_hot_3.png");
                break;
            case 3:
                IconLoader.loadIcon(imageView, "icon_dg_hot_4.png");
                break;
            case 4:
                IconLoader.loadIcon(imageView, "icon_dg_hot_5.png");
                break;
            default:
                // INVISIBLE rather than GONE keeps the icon's space in the row.
                imageView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
