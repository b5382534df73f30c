/*
 * Binds each item_subs_more row from the SubscribeBean inside a found NewsItemBean. The logo loads
 * as a circle, with one placeholder for both loading and failure; the name carries the keyword set
 * through setKeyword; the summary is hidden; and the follow button mirrors the subscription flag.
 * The adapter does not follow or unfollow anyone itself: it forwards the button's tap, with the
 * row position, to the item-view click listener.
 */
package subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.subscribe.R;

import app.adapter.BaseRecyclerAdapter;
import com.dravator.basic.common.utils.NumberFormatUtils;

/**
 * The media accounts found for a keyword (SubscribeListFragment): each row shows the item's
 * account with its logo, its name (the keyword highlighted) and the follow button, whose tap goes to
 * the item-view click listener.
 */
public class SearchAdapter extends BaseRecyclerAdapter<NewsItemBean, XYBaseViewHolder> {

    public int type;
    public String keyword;

    public SearchAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_subs_more;
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, NewsItemBean item) {
        SubscribeBean subscribe = item.getSubscribeBean();
        // Returning here skips all binding, so a recycled holder keeps the previous row's logo,
        // name and button state.
        if (subscribe == null) {
            return;
        }
        ImageView logo = holder.getImageView(R.id.iv_logo);
        ImageLoader.loadWithPlaceholderAndError(ImageLoader.TYPE_CIRCLE, holder.getContext(), logo, subscribe.getLogo(),
                R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);
        TextView name = holder.getTextView(R.id.tv_name);
        if (TextUtils.isEmpty(keyword)) {
            name.setText(subscribe.getName());
        } else {
            name.setText(NumberFormatUtils.highlightKeyword(ContextCompat.getColor(holder.getContext(), R.color.color_4385f4),
                    subscribe.getName(), keyword));
        }
        holder.setVisibility(R.id.tv_summary, View.GONE);
        FollowButton follow = holder.getView(R.id.btn_subs);
        // Only an isSubscribe value of 1 counts as followed; any other value shows the unfollowed
        // state.
        follow.setFollowed(subscribe.getIsSubscribe() == 1);
        // The listener is looked up at tap time, so one set after binding still receives the tap.
        // The position passed is the one captured at bind time.
        holder.setClickListener(R.id.btn_subs, v -> {
            if (getItemViewClickListener() != null) {
                getItemViewClickListener().itemViewClick(this, v, position);
            }
        });
    }
}
