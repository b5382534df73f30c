/*
 * Shows recommended subscription accounts, each as a round logo and a name, using one layout for
 * every row. The logo's size follows a stored aging-version flag, and the name's width follows
 * SiteConfig.isWideName. Row taps go through setOnRecommendClickListener, which wraps the base
 * adapter's item click listener.
 */
package subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.subscribe.R;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

public class MediaRecommendAdapter extends BaseRecyclerAdapter<SubscribeBean, XYBaseViewHolder> {

    public MediaRecommendAdapter(Context context, List<SubscribeBean> datas) {
        super(context, datas);
    }

    /** Told which recommended account was tapped: its position, the account and the row. */
    public interface OnRecommendClickListener {
        void onRecommendClick(int position, Object data, View view);
    }

    /** A tap on a row is passed on with the row's position and account. */
    public void setOnRecommendClickListener(OnRecommendClickListener listener) {
        // Replaces whatever item click listener was set before; the account is looked up by
        // position at tap time, not at bind time.
        setOnItemClickListener((adapter, view, position) -> listener.onRecommendClick(position, getItem(position), view));
    }

    public SubscribeBean getRecommendItem(int position) {
        // Returns the account at the given position through the base adapter's getItem.
        return getItem(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.recycler_item_media_recommend;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, SubscribeBean item) {
        ImageView imageView = holder.getImageView(R.id.iv_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // The logo is kept square: 48 when KEY_AGING_VERSION is set, otherwise 44, passed through
        // SizeUtils.dp2px. The width is changed in place on the existing params.
        layoutParams.height = layoutParams.width = SizeUtils.dp2px(SpCache.getBooleanWithDefault(context, "KEY_AGING_VERSION", false) ? 48.0F : 44.0F);
        // Setting the params back makes the view lay itself out again at the new size.
        imageView.setLayoutParams(layoutParams);
        // With no logo, the placeholder is set directly and nothing is loaded.
        if (TextUtils.isEmpty(item.getLogo())) {
            imageView.setImageResource(R.drawable.ic_circle_replace);
        } else {
            ImageLoader.loadImageWithPlaceholder(ImageLoader.TYPE_CIRCLE, holder.getContext(), imageView, item.getLogo(), R.drawable.ic_circle_replace);
        }
        TextView tvName = holder.getView(R.id.tv_name);
        // Setting both ems and max ems fixes the name at exactly 5 ems on wide-name sites and 4
        // ems elsewhere, whatever the name's length.
        tvName.setEms(SiteConfig.isWideName() ? 5 : 4);
        tvName.setMaxEms(SiteConfig.isWideName() ? 5 : 4);
        tvName.setText(item.getName());
    }
}
