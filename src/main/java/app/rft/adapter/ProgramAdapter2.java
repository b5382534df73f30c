/*
 * Card adapter showing each ProgramBean's name and cover. SiteConfig chooses the layout once, when
 * the adapter is built, and decides on each bind whether rows stretch to full width. Covers load
 * through Glide, with cover_s preferred.
 */
package app.rft.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.rft.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class ProgramAdapter2 extends BaseQuickAdapter<ProgramBean, BaseViewHolder> {

    public ProgramAdapter2() {
        // The layout is fixed at construction, so a later SiteConfig change does not affect an
        // existing adapter.
        super(SiteConfig.isProgramLayout2() ? R.layout.rtf_item_eerduos_program2 : R.layout.rtf_item_eerduos_program);
    }

    @Override
    public void convert(BaseViewHolder holder, ProgramBean item) {
        // In wide style each row is stretched to the parent width.
        if (SiteConfig.isWideChannelStyle()) {// 列表项宽度撑满父布局
            LinearLayout rootLayout = holder.getView(R.id.ll_rtf_root);
            // Rows are inflated with the RecyclerView as parent, which gives the root
            // RecyclerView.LayoutParams; this cast relies on that.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rootLayout.setLayoutParams(layoutParams);
        }
        ImageView image = holder.getView(R.id.iv_img);
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getProgramName());
        // An empty cover_s falls back to cover; in cache-only mode Glide does not fetch images
        // that are not already cached.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(item.getCover_s()) ? item.getCover() : item.getCover_s())
                .placeholder(R.drawable.vc_default_image_3_2)
                .apply(new RequestOptions().onlyRetrieveFromCache(ImageLoader.isOnlyLoadFromCache(getContext())))
                .into(image);
    }
}
