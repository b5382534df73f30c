/*
 * Lists hot news titles and marks the first five positions with rank icons 1 to 5; later rows get
 * no icon.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class FlashHotAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public FlashHotAdapter() {
        super(R.layout.item_news_flash_hot);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        ImageView view = holder.getView(R.id.iv_img);
        // Visibility is reset to visible on every bind because a recycled holder may have been
        // hidden by the default branch below.
        view.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_title, item.getTitle());
        int resId = 0;
        // The rank comes from the item's index in the adapter data. An item at index 2 gets
        // icon_flash_hot_3. At index 5 or more the icon becomes INVISIBLE, so the title keeps its
        // place.
        int position = getData().indexOf(item);
        switch (position) {
            case 0:
                resId = R.drawable.icon_flash_hot_1;
                break;
            case 1:
                resId = R.drawable.icon_flash_hot_2;
                break;
            case 2:
                resId = R.drawable.icon_flash_hot_3;
                break;
            case 3:
                resId = R.drawable.icon_flash_hot_4;
                break;
            case 4:
                resId = R.drawable.icon_flash_hot_5;
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }
}
