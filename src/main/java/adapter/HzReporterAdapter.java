package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.ReporterArrBean;

/**
 * The reporters strip of an article (HZReporterView): each reporter's photo, name and role in the
 * reporter card layout. Up to three cards share the screen width (less 56 dp); more scroll.
 */
public class HzReporterAdapter extends BaseQuickAdapter<ReporterArrBean, BaseViewHolderKt> {

    private final Context context;
    private int itemWidth;

    public HzReporterAdapter(Context context) {
        super(R.layout.layout_item_dg_reporter);
        this.context = context;
        setReporterCount(3);
    }

    /** The number of reporters shown, which sets how wide each card is. */
    public void setReporterCount(int count) {
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(56)) / Math.max(1, Math.min(count, 3));
    }

    @Override
    public void convert(BaseViewHolderKt holder, ReporterArrBean item) {
        ViewGroup.LayoutParams lp = holder.getItemView().getLayoutParams();
        lp.width = itemWidth;
        holder.getItemView().setLayoutParams(lp);

        holder.setText(R.id.tv_name, item.getReporterName());
        holder.setText(R.id.tv_type, item.getType());
        ImageView ivImage = holder.getView(R.id.iv_image);
        ImageLoader.loadImage(ImageLoader.TYPE_CIRCLE, holder.getItemView().getContext(), ivImage, item.getReporterHeadImg(), 42f);
    }
}
