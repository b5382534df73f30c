/*
 * Binds Me-page channel entries to an icon-and-label cell, with the label size chosen by
 * SiteConfig. A verify badge shows only on the entry whose link points at the auth page, and only
 * when the logged-in user's verifyState is 1. A payload of "verify" lets the list show that badge
 * on the auth entry without rebinding the icon or the text.
 */
package app.me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.me.R;

import java.util.List;

import app.state.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MeChannelAdapter extends BaseQuickAdapter<ChannelBean, XYBaseViewHolder> {

    public MeChannelAdapter() {
        super(R.layout.item_me_jxxw);
    }

    @Override
    public void convert(XYBaseViewHolder helper, ChannelBean item) {
        ImageView ivMe = helper.getView(R.id.iv_me);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageLoader.load(1, ivMe.getContext(), ivMe, item.getIcon(), 0, R.drawable.vc_default_image_1_1);
        tvContent.setText(item.getName());
        // Uses 12 sp when the site asks for small menu text and 14 sp otherwise, since
        // setTextSize(float) takes scaled pixels.
        tvContent.setTextSize(SiteConfig.isSmallMenuText() ? 12 : 14);
        String linkUrl = item.getLinkUrl();
        // Only items whose link contains the auth page path touch iv_verify. It shows when a user
        // is logged in with verifyState 1. Other rows hide iv_verify.
        if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("ykb/index.html#/pages/auth/auth")) {
            UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
            // With no logged-in user, userInfo is null and the badge stays hidden.
            boolean isVerify = userInfo != null && userInfo.getVerifyState() == 1;
            helper.setVisibility(R.id.iv_verify, isVerify);
        } else {
            helper.setVisibility(R.id.iv_verify, false);
        }
    }

    @Override
    public void convert(XYBaseViewHolder helper, ChannelBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // This path only ever makes the badge VISIBLE on the auth entry. It never hides the badge
        // and does not reread the user's verifyState; payloads must be non-null.
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof String && "verify".equals(payload)) {
                    String linkUrl = item.getLinkUrl();
                    if (!TextUtils.isEmpty(linkUrl) && linkUrl.contains("ykb/index.html#/pages/auth/auth")) {
                        helper.setVisibility(R.id.iv_verify, View.VISIBLE);
                    }
                }
            }
        }
    }
}
