/*
 * Shows reporters in a RecyclerView, each row holding a name and an avatar, and forwards row
 * clicks to an optional listener. Avatars load as circles from the head-image URL when one is
 * present; otherwise a placeholder is chosen by whether the reporter has a media id. The adapter
 * reads its list directly and never notifies on changes itself.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ReporterArrBean;

import java.util.List;

public class ReporterAdapter extends RecyclerView.Adapter<ReporterAdapter.ReporterViewHolder> {

    /**
     * Held by reference and read live by the item count and binding; a null list makes
     * getItemCount throw.
     */
    public List<ReporterArrBean> reporters;
    public Context context;
    /**
     * May stay null, in which case clicks are dropped.
     */
    public OnReporterClickListener clickListener;


    /**
     * Overwritten on every onCreateViewHolder, so it holds whichever holder was inflated most
     * recently, not one tied to any position.
     */
    public ReporterViewHolder lastViewHolder;

    public ReporterAdapter(Context context, List<ReporterArrBean> news) {
        this.reporters = news;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return reporters.size();
    }

    public final void onItemClick(ReporterArrBean reporter, View view) {
        // The listener is copied to a local before the null check, so the checked value is the one
        // that gets called.
        OnReporterClickListener listener = this.clickListener;
        if (listener != null) {
            listener.onReporterClick(reporter);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReporterViewHolder viewHolder, int postion) {
        ReporterArrBean bean = reporters.get(postion);
        // A new click listener is set on each bind so that it captures the bean at the position
        // being bound.
        viewHolder.itemView.setOnClickListener(v -> onItemClick(bean, v));
        viewHolder.nameView.setText(bean.getReporterName());
        if (!TextUtils.isEmpty(bean.getReporterHeadImg())) {
            // Passes 50f as the rounding value to the circle loader.
            ImageLoader.loadRoundImage(ImageLoader.TYPE_CIRCLE, context, viewHolder.avatarView, bean.getReporterHeadImg(), 50f);
        } else {
            // Media accounts get their own placeholder avatar
            if (TextUtils.isEmpty(bean.getReporterMediaId())) {
                viewHolder.avatarView.setImageResource(R.drawable.ic_report);
            } else {
                viewHolder.avatarView.setImageResource(R.mipmap.ic_media_report);
            }
        }
    }

    @NonNull
    @Override
    public ReporterViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_report, viewGroup, false);
        // Every row gets the same background, applied once at inflation rather than on each bind.
        view.setBackgroundResource(R.drawable.shape_horizontal_video_bg);
        lastViewHolder = new ReporterViewHolder(view);
        return lastViewHolder;
    }

    public void setOnItemClickListener(OnReporterClickListener li) {
        this.clickListener = li;
    }

    public static class ReporterViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public ImageView avatarView;
        public TextView nameView;
        /**
         * Holds the same view the base class stores, so both fields refer to one object.
         */
        public View itemView;

        public ReporterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatarView = itemView.findViewById(R.id.img_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            rootLayout = itemView.findViewById(R.id.ll_root);
        }
    }


    /**
     * Callback for row taps, receiving the bean bound to the tapped row.
     */
    public interface OnReporterClickListener {
        void onReporterClick(ReporterArrBean reporter);
    }
}
