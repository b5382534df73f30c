/*
 * Binds each ChannelBean to a row by loading its thumb into the logo image, with a default
 * placeholder, and setting its name as the label.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.ImageLoader;

/**
 * 频道栏目Logo列表适配器
 */
public class ChannelLogoAdapter extends BaseQuickAdapter<ChannelBean, XYBaseViewHolder> {


    public ChannelLogoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull XYBaseViewHolder holder, ChannelBean item) {

        // getViewOrNull lets one adapter serve layouts that omit the name view, the logo view or
        // both; each missing view is left unbound instead of throwing.
        TextView textView = holder.getViewOrNull(R.id.tv_channel_name);
        ImageView imageView = holder.getViewOrNull(R.id.iv_channel_logo);

        if (imageView != null) {
            ImageLoader.with(getContext())
                    .placeholder(R.drawable.vc_default_image_1_1)
                    .load(item.getThumb())
                    .into(imageView);
        }
        if (textView != null){
            textView.setText(item.getName());

        }
    }
}
