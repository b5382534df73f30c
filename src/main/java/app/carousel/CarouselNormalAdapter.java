/*
 * Binds carousel items that show a 16:9 image with a bottom title strip. The strip flBottom is
 * visible only when the adapter's showBottomTitle is true and the item does not ask to hide its
 * title. The title text view itself is hidden whenever the title is empty.
 */
package app.carousel;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.CarouselData;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.FontManager;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

public class CarouselNormalAdapter<T extends CarouselData> extends BaseItemAdapter<T> {

    /**
     * Fixed per adapter. The one-argument constructor turns it on, so only an explicit false hides
     * every strip regardless of the item flags.
     */
    public final boolean showBottomTitle;

    public CarouselNormalAdapter(List<T> data) {
        this(data, true);
    }

    public CarouselNormalAdapter(List<T> data, boolean showBottomTitle) {
        super(R.layout.layout_carousel_normal, data);
        this.showBottomTitle = showBottomTitle;
    }

    @Override
    public void convert(ItemViewHolder helper, T item) {
        TextView title = helper.itemView.findViewById(R.id.tvTitle);
        ImageView ivImg = helper.itemView.findViewById(R.id.ivImg);
        FrameLayout flBottom = helper.itemView.findViewById(R.id.flBottom);
        flBottom.setVisibility(showBottomTitle && !item.isNotShowCarouseTitle() ? View.VISIBLE : View.GONE);
        String carouselTitle = item.getCarouselTitle();
        if (TextUtils.isEmpty(carouselTitle)) {
            title.setVisibility(View.GONE);
        } else {
            // The typeface is only set in the V0 variant; other variants keep whatever typeface
            // the view already has.
            if (AppFeatureConfig.isV0Variant()) {
                title.setTypeface(FontManager.getInstance().getTypeface());
            }
            title.setText(carouselTitle);
            title.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(0, helper.itemView.getContext(), ivImg, item.getCarouselImg(), R.drawable.vc_default_image_16_9, R.drawable.vc_default_image_16_9);
    }
}
