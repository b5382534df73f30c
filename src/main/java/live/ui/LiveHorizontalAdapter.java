/*
 * Binds horizontally scrolled live previews, each showing its cover in a foreground picture, the
 * same cover transformed behind it as a background, and the title. One ImageLoader request is
 * built per bind and sent to both image views. The background therefore gets the same source and
 * error image as the foreground.
 */
package live.ui;

import android.widget.TextView;

import app.channel.ApngHelper;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.ImageLoader;

public class LiveHorizontalAdapter extends BaseQuickAdapter<LiveNewBean, XYBaseViewHolder> {
    public LiveHorizontalAdapter(List<LiveNewBean> data) {
        super(R.layout.item_live_new_preview_recycle_horizontal, data);
    }

    @Override
    public void convert(XYBaseViewHolder helper, LiveNewBean data) {
        RCImageView rcImageView = helper.getView(R.id.iv_pic);
        RCImageView ivBackground = helper.getView(R.id.iv_background);
        // Applies the "16:9" ratio helper to the background view before any image is loaded into
        // it.
        ApngHelper.getInstance().applyRatio(getContext(), ivBackground,
                2, "16:9", 55);
        ImageLoader.Request request = ImageLoader.with(getContext())
                .load(data.getCoverImg())
                .placeholder(R.drawable.vc_default_image_16_9)
                .error(R.drawable.vc_default_image_16_9);
        // The foreground load starts here, before the request is changed for the background.
        request.into(rcImageView);

        // Reuses the same request for the background image
        request.placeholder(0)
                .transform(3, 3)
                .into(ivBackground);

        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(data.getTitle());
    }
}
