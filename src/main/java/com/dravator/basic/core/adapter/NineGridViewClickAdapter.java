package com.dravator.basic.core.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravator.basic.dao.model.response.shot.ImageInfo;

import java.util.List;

/**
 * Gives a {@link com.dravator.basic.core.widget.NineGridView} its pictures: one image view per
 * file, loaded from the file's path. The tree has no picture viewer for a tap to open, so the
 * clickable flag is only kept.
 */
public class NineGridViewClickAdapter {

    private final Context context;
    private final List<ImageInfo> imageInfo;
    private final boolean clickable;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo, boolean clickable) {
        this.context = context;
        this.imageInfo = imageInfo;
        this.clickable = clickable;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /** The view of the picture at index, its image requested. */
    public ImageView createImageView(int index) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = imageInfo.get(index).getPath();
        Glide.with(context).load(path).into(view);
        return view;
    }
}
