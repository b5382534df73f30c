package adapters;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.PhotoCarouselCardBean;

/**
 * The tabs above a multi-channel style card's pages: one tab per card with its channel name, the
 * tab of the page now shown in the theme colour and bold. The card's news type, typography style
 * and icon size are kept as the style card gives them.
 */
public class PhotoCarouselIndicatorAdapter extends BaseQuickAdapter<PhotoCarouselCardBean, BaseViewHolder> {

    public final int newsType;
    public final int typographyStyles;
    public final String iconSize;
    private int selectedIndex;

    public PhotoCarouselIndicatorAdapter(int newsType, int typographyStyles, String iconSize) {
        super(R.layout.item_photo_carousel_indicator);
        this.newsType = newsType;
        this.typographyStyles = typographyStyles;
        this.iconSize = iconSize;
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoCarouselCardBean item) {
        TextView title = holder.getView(R.id.tv_title);
        title.setText(item.getChannelName());
        boolean selected = holder.getBindingAdapterPosition() == selectedIndex;
        title.setTextColor(selected ? AppThemeInstance.getInstance().getThemeColor()
                : ContextCompat.getColor(getContext(), R.color.theme_black));
        title.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Marks the tab at index as the page shown and draws the tabs again. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
