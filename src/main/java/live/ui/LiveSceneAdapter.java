/*
 * Shows live scenes as fixed-width cards, each holding a cover, a title and a state badge. The
 * card width is worked out once from the screen width and applied on every bind. The title takes
 * the theme colour when the scene is selected, and the badge follows the scene's live type.
 */
package live.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.live.LiveReportBean;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class LiveSceneAdapter extends BaseQuickAdapter<LiveReportBean, BaseViewHolder> {
    public final int itemWidth;
    public LiveSceneAdapter(Context context) {
        super(R.layout.item_live_scene);
        // Two cards share the screen less 50 dp: at 1080 px and density 3 that is (1080 - 150) / 2
        // = 465 px. The width is computed once here and keeps that value for the adapter's life.
        itemWidth = (DensityUtils.getScreenWidth(context)
                - DensityUtils.dp2px(50)) / 2;
    }

    @Override
    public void convert(BaseViewHolder helper, LiveReportBean data) {
        ConstraintLayout clContainer = helper.getView(R.id.cl_container);
        ViewGroup.LayoutParams layoutParams = clContainer.getLayoutParams();
        // Applied on each bind, replacing whatever width the layout gives the container.
        layoutParams.width = itemWidth;
        clContainer.setLayoutParams(layoutParams);

        RCImageView imageView = helper.getView(R.id.iv_image);
        Glide.with(getContext()).load(data.getLiveCover_s())
                .placeholder(R.drawable.vc_default_image_16_9)
                .error(R.drawable.vc_default_image_16_9)
                .into(imageView);

        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(data.getTitle());
        // Only the selected scene gets the theme colour; every other title is reset to the plain
        // colour, which clears the highlight from reused rows.
        if (data.isSelect()) {
            tv_title.setTextColor(AppThemeInstance.getInstance().getThemeColor());
        } else {
            tv_title.setTextColor(ContextCompat.getColor(getContext(), R.color.color_33));
        }

        ImageView iv_state = helper.getView(R.id.iv_state);
        // An unknown type hides the badge view instead of clearing its image, so types 1 to 3 must
        // make it visible again on reused rows.
        switch (data.getLiveType()) {
            case 1:
                iv_state.setBackgroundResource(R.drawable.ic_live_notice);
                iv_state.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_state.setBackgroundResource(R.drawable.ic_live_living2);
                iv_state.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_state.setBackgroundResource(R.drawable.ic_live_review);
                iv_state.setVisibility(View.VISIBLE);
                break;
            default:
                iv_state.setVisibility(View.GONE);
                break;
        }
    }
}
