/*
 * Binds a NewsItemBean's carousel image into the image view of the carousel layout, for an
 * item-binding list.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;

import binder.ItemBinder;

public class CarouselHolder implements ItemBinder<NewsItemBean> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_carousel_first_focus;
    }

    @Override
    public void bindView(View itemView, NewsItemBean data) {
        ImageView imageView = itemView.findViewById(R.id.iv_img);
        // The fallback drawable id is resolved by resource name on every bind, using the context
        // of the item view.
        int ic_default=ResourceUtils.getDrawableId(itemView.getContext(),"icon_dygz_carousel_default");
        ImageLoader.loadImage(1,itemView.getContext(),imageView, data.getCarouselImg(),ic_default,ic_default);
    }
}
