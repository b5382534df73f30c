/*
 * Binds live-room pictures in a grid; each cell loads its picture with Glide and a square default
 * drawable.
 */
package live.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.live.LiveReportPictureBean;
import com.dravator.basic.news.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LiveReportPictureAdapter extends BaseQuickAdapter<LiveReportPictureBean, BaseViewHolder> {
    public LiveReportPictureAdapter() {
        super(R.layout.item_live_room_grid);
    }

    @Override
    public void convert(BaseViewHolder helper, LiveReportPictureBean item) {
        ImageView iv_img = helper.getView(R.id.iv_image);
        // The thumbnail is preferred; when it is null or empty, the original is loaded instead.
        String url = !TextUtils.isEmpty(item.getThumbnail()) ? item.getThumbnail() : item.getOriginal();
        // The same 1:1 drawable serves as both placeholder and error image.
        Glide.with(getContext()).load(url)
                .error(R.drawable.vc_default_image_1_1)
                .placeholder(R.drawable.vc_default_image_1_1)
                .into(iv_img);
    }
}
