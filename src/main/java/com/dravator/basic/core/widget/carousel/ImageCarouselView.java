package com.dravator.basic.core.widget.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * A carousel of news images: one page per item, showing its carousel image (its small cover when
 * it has none). The pages loop when there are two or more items, or one item with single-item
 * looping enabled. A tap on a page tells the listener the item and its index; an item without a
 * channel is given the carousel's channel first.
 */
public class ImageCarouselView extends CarouselView4 {

    /** Told which item was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, NewsItemBean item);
    }

    private String channelId;
    private boolean enableSingleItemLoop;
    private OnItemClickListener onItemClickListener;

    public ImageCarouselView(Context context) {
        this(context, null);
    }

    public ImageCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEnableSingleItemLoop(boolean enableSingleItemLoop) {
        this.enableSingleItemLoop = enableSingleItemLoop;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows one page per item, from the first. */
    public void setImageUrls(List<NewsItemBean> items) {
        BaseItemAdapter<NewsItemBean> pages = new BaseItemAdapter<NewsItemBean>(R.layout.item_carousel_16_9, items) {
            @Override
            public void convert(ItemViewHolder holder, NewsItemBean item) {
                ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
                String image = TextUtils.isEmpty(item.getCarouselImgUrl()) ? item.getMCoverImg_s() : item.getCarouselImgUrl();
                ImageLoader.loadImage(0, ivImg.getContext(), ivImg, image, R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
            }

            @Override
            public boolean isLooping() {
                return super.isLooping() || enableSingleItemLoop && getData().size() == 1;
            }
        };
        pages.setOnItemClickListener((item, position) -> {
            if (TextUtils.isEmpty(item.getChannelId())) {
                item.setChannelId(channelId);
            }
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, item);
            }
        });
        setIsInfinite(true);
        setAdapter(pages);
    }
}
