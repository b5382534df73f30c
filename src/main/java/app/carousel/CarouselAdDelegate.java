/*
 * Item binder for an ad slot in the carousel: it supplies the ad layout and loads each item's
 * carousel image into ivImg with plain Glide, with no placeholder or cache options.
 */
package app.carousel;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;

import binder.ItemBinder;

/**
 * @desc : 轮播中的广告位
 */
public class CarouselAdDelegate<T extends CarouselData> implements ItemBinder<T> {
    @Override
    public int getLayoutId() {
        return R.layout.layout_carousel_ad;
    }

    @Override
    public void bindView(View view, T item) {
        ImageView ivImg = view.findViewById(R.id.ivImg);
        Glide.with(view.getContext()).load(item.getCarouselImg()).into(ivImg);
    }
}
