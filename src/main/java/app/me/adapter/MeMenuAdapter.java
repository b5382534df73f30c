/*
 * Binds Me-page menu items to a row with an icon, a label and a red dot, sizing the icon square
 * from iconSize. The icon is a local drawable when item_pic is positive; otherwise it is the
 * channel thumbnail loaded from a URL with a square default image.
 */
package app.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.MeItemBean;
import com.dravator.basic.me.R;

import java.util.List;

import imageloader.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MeMenuAdapter extends BaseQuickAdapter<MeItemBean, XYBaseViewHolder> {

    /**
     * 0 means unset. Width and height then fall back to SizeUtils.dp2px(24.0f).
     */
    public int iconSize;

    public MeMenuAdapter() {
        super(R.layout.item_me);
    }

    @Override
    public void convert(XYBaseViewHolder helper, MeItemBean item) {
        ImageView ivMe = helper.getView(R.id.iv_me);
        // The cast requires iv_me to sit in a RelativeLayout inside item_me; any other parent
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivMe.getLayoutParams();
        // iconSize is in pixels and is written straight into the size. For example, 0 gives 24 dp
        // converted to pixels for both sides, while 60 gives a 60 px square.
        layoutParams.width = iconSize == 0 ? SizeUtils.dp2px(24.0f) : iconSize;
        layoutParams.height = iconSize == 0 ? SizeUtils.dp2px(24.0f) : iconSize;
        ivMe.setLayoutParams(layoutParams);
        if (item.getItem_pic() > 0) {
            ivMe.setImageResource(item.getItem_pic());
        } else {
            // getChannelBean() must be non-null whenever item_pic is zero or negative.
            ImageLoadHelper.with(helper.itemView.getContext()).url(item.getChannelBean().getThumb()).placeholder(R.drawable.vc_default_image_1_1).error(R.drawable.vc_default_image_1_1).into(ivMe);
        }
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getItem_txt());
        ((ImageView) helper.getView(R.id.iv_red_dot)).setVisibility(item.isShowRedDot() ? View.VISIBLE : View.GONE);
    }

    public MeMenuAdapter(List<MeItemBean> list) {
        super(R.layout.item_me, list);
    }

    public MeMenuAdapter(List<MeItemBean> list, int iconSize) {
        super(R.layout.item_me, list);
        this.iconSize = iconSize;
    }
}
