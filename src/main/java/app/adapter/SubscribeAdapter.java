/*
 * Shows subscription media cards built from news items, each with logo, name, optional
 * description, verification badge and follow button. Binding reads the SubscribeBean inside each
 * news item and sets layout and visibility by style. Card and follow taps go to a single
 * SubscribeActionListener, and follow taps pass a login check first and record the tapped view.
 * setStyle should be called before views are created, because onCreateViewHolder inflates by
 * style.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;
import app.state.UserManager;

import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.FollowButton;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.List;

/**
 * Subscribe list adapter.
 */
public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.SubscribeViewHolder> {
    /**
     * Replaced or extended by updateItems. getItems returns this same list, so edits made through
     * it appear only after a notify call.
     */
    public List<NewsItemBean> items;
    public SubscribeActionListener listener;
    public int style;
    public final Context context;
    /**
     * The follow button from the latest tap that passed the login check; it is kept after the
     * listener returns.
     */
    public View lastClickedView;

    public SubscribeAdapter(Context context, List<NewsItemBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * When replace is true, the given list itself is swapped in. When false, its items are
     * appended to the current list, which must support addAll. Either way the whole list is
     * redrawn.
     */
    public void updateItems(boolean replace, List<NewsItemBean> items) {
        if (replace) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public List<NewsItemBean> getItems() {
        return items;
    }

    public SubscribeActionListener getListener() {
        return listener;
    }

    public final void dispatchContentClick(SubscribeBean subscribeBean, View view) {
        if (this.listener != null) {
            this.listener.onContentClick(this.context, subscribeBean);
        }
    }

    public final void dispatchFollowClick(SubscribeBean subscribeBean, View view) {
        // When jumpIfNotLogin returns true the tap stops here, and neither lastClickedView nor the
        // listener sees it.
        if (!RouteNavigator.jumpIfNotLogin()) {
            lastClickedView = view;
            if (listener != null) {
                listener.onFollowClick(subscribeBean, view);
            }
        }
    }

    @Override
    public void onBindViewHolder(SubscribeViewHolder holder, int position) {
        SubscribeBean subscribeBean = items.get(position).getSubscribeBean();
        holder.rootView.setOnClickListener(view -> dispatchContentClick(subscribeBean, view));
        holder.followButton.setOnClickListener(view -> dispatchFollowClick(subscribeBean, view));
        // The followed state comes from the bean's isSubscribe flag, but visibility uses
        // UserManager's media ids. Style 1 always hides the button. In other styles, a media
        // already known to UserManager gets INVISIBLE even when the flag is 0.
        holder.followButton.setFollowed(subscribeBean.getIsSubscribe() == 1);

        boolean hasFollowed = UserManager.getInstance().hasMediaId(subscribeBean.getId());
        if (style == 1) {
            holder.followButton.setVisibility(View.GONE);
        } else {
            if (hasFollowed) {
                holder.followButton.setVisibility(View.INVISIBLE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }
        }
        holder.nameView.setText(subscribeBean.getName());
        String desc;
        // An empty or null description falls back to the name; the line is shown only in style 0.
        if (TextUtils.isEmpty(subscribeBean.getDescription())) {
            desc = subscribeBean.getName();
        } else {
            desc = subscribeBean.getDescription();
        }
        holder.descView.setText(NumberFormatUtils.format(desc));
        holder.descView.setVisibility(style == 0 ? View.VISIBLE : View.GONE);
        holder.vipBadge.setVisibility(subscribeBean.getIsVipAuthentication() == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, this.context, holder.logoView, subscribeBean.getLogo(), R.drawable.ic_circle_replace, R.drawable.ic_circle_replace);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams();
        // Both branches set the margin because recycled views keep their earlier params. List
        // style 2 gets no bottom margin; every other style gets the card vertical margin.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.list_item_card_margin_vertical);
        }
        // When enabled, 96dp converted to pixels replaces the layout width; otherwise the existing
        // width stays.
        if (SiteConfig.isFixedMediaCardWidth()) {
            layoutParams.width = DensityUtils.dpToPx(96);
        }
        holder.rootView.setLayoutParams(layoutParams);
    }

    @Override
    public SubscribeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is ignored and style alone picks the layout, so holders created before a style
        // change keep the earlier layout.
        int type = this.style == 1 ? R.layout.item_news_style_card_media_type_one : R.layout.item_news_style_card_media;
        View view = inflater.inflate(type, parent, false);
        view.setBackgroundResource(R.drawable.shape_horizontal_video_bg);
        return new SubscribeViewHolder(view);
    }

    public void setListener(SubscribeActionListener listener) {
        this.listener = listener;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public interface SubscribeActionListener {
        /**
         * Called when the item is clicked, except follow button.
         *
         * @param context      context
         * @param subscribeBean current item data
         */
        void onContentClick(Context context, SubscribeBean subscribeBean);

        /***
         * Called when click following button.
         * @param followView following button
         * @param subscribeBean current item data
         */
        void onFollowClick(SubscribeBean subscribeBean, View followView);
    }

    /**
     * Looks up the card's views once per inflated view; both layouts chosen by style need these
     * ids.
     */
    public static class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView logoView;
        public TextView nameView;
        public TextView descView;
        public ImageView vipBadge;
        public FollowButton followButton;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            logoView = itemView.findViewById(R.id.img_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            followButton = itemView.findViewById(R.id.follow_btn);
            descView = itemView.findViewById(R.id.tv_desc);
            vipBadge = itemView.findViewById(R.id.iv_v);
        }
    }

}
