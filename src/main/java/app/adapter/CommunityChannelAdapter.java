/*
 * Renders community channels as icon-and-name cells, sizing the icon from a stored aging-version
 * flag. The base adapter inflates the single layout, since getViewType always returns 0, and calls
 * convertItem for each position. The flag is read from SpCache on every bind rather than once, so
 * a changed preference takes effect on rows as they are rebound.
 */
package app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.community.CommunityChannelBean;

import java.util.List;

public class CommunityChannelAdapter extends BaseRecyclerAdapter<CommunityChannelBean, XYBaseViewHolder> {

    public CommunityChannelAdapter(Context context, List<CommunityChannelBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_child_channel;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, CommunityChannelBean item) {
        if (item != null) {
            ImageView imgPic = (ImageView) holder.getView(R.id.iv_channel_logo);
            ViewGroup.LayoutParams lp = imgPic.getLayoutParams();
            // 适老化版本使用更大的图标
            float dp = SpCache.getBooleanWithDefault(context, "KEY_AGING_VERSION", false) ? 48.0F : 36.0F;
            // Width and height are set together so the icon stays square: 48dp in the aging
            // version, otherwise 36dp, converted to pixels for the device density (e.g. 36dp at 3x
            // density is 108px).
            lp.width = lp.height = SizeUtils.dp2px(dp);
            imgPic.setLayoutParams(lp);
            int placeholder = R.drawable.vc_default_image_1_1;
            // The item's path is the image source; the default square drawable covers both the
            // loading and the failure state.
            ImageLoader.loadImage(1, holder.getContext(), imgPic, item.getPath(), placeholder, placeholder);
            TextView channelName = holder.getTextView(R.id.tv_channel_name);
            // setMaxEms limits the name view to about five characters' width, so a long channel
            // name cannot widen the cell.
            channelName.setMaxEms(5);
            channelName.setText(item.getName());
        }
    }

}
