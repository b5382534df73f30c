/*
 * Binds news items that wrap a ServiceBean to a grid cell with icon and service name. Items with
 * content type 102 show the fixed more icon instead of a loaded one. This matches
 * NewsPagerAdapter, which opens a main tab for that type.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;

import java.util.List;

public class TbChannelAdapter extends BaseRecyclerAdapter<NewsItemBean, XYBaseViewHolder> {

    public TbChannelAdapter(Context context, List<NewsItemBean> items) {
        super(context, items);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tb_child_channel;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, NewsItemBean newsItemBean) {
        ServiceBean channelBean = newsItemBean.getServiceBean();
        // Items without a ServiceBean bind nothing, so the recycled cell keeps its earlier icon
        // and name.
        if (channelBean != null) {
            ImageView channelLogoImg = (ImageView) holder.getView(R.id.iv_channel_logo);
            if (newsItemBean.getContentType() == 102) {
                channelLogoImg.setImageDrawable(ContextCompat.getDrawable(holder.getContext(), R.drawable.ic_nav_more));
            } else {
                // Other items load the service icon URL, with 0 in the first drawable slot and the
                // default square image in the second.
                ImageLoader.loadImage(1, holder.getContext(),
                        channelLogoImg, channelBean.getIcon(),
                        0, R.drawable.vc_default_image_1_1);
            }
            TextView tvChannelName = (TextView) holder.getView(R.id.tv_channel_name);
            tvChannelName.setText(channelBean.getServicename());
        }
    }

}
