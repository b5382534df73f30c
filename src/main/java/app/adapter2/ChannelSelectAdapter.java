/*
 * Shows a list of channel names and highlights one selected position with a filled background,
 * bold text and white text. setSelectedPosition refreshes only the old and new rows through
 * payload updates. Both convert overloads end in applySelectedStyle, so a full bind and a payload
 * rebind give the same look. Style 1 uses the theme color as the highlight and black for
 * unselected text; any other style uses translucent white and white text.
 */
package app.adapter2;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.common.base.BaseViewHolderKt;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.main.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ChannelSelectAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolderKt> {

    /**
     * Fixed at construction; the one-argument constructor uses 0.
     */
    public final int style;

    public int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        int lastPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Passing a payload routes the update to the payload convert overload, so only the
        // highlight is restyled and the name is not set again.
        notifyItemChanged(lastPosition, lastPosition);
        notifyItemChanged(selectedPosition, selectedPosition);
    }

    public ChannelSelectAdapter(List<ChannelBean> datas) {
        this(datas, 0);
    }

    public ChannelSelectAdapter(List<ChannelBean> datas, int style) {
        super(R.layout.item_short_video_child_channel, datas);
        this.style = style;
    }

    @Override
    public void convert(BaseViewHolderKt helper, ChannelBean item) {
        helper.setText(R.id.tvName, item.getName());
        applySelectedStyle(helper);
    }

    @Override
    public void convert(BaseViewHolderKt helper, ChannelBean item, List<?> payloads) {
        // A payload rebind only restyles the row; the name set by the full convert stays.
        super.convert(helper, item, payloads);
        applySelectedStyle(helper);
    }

    public final void applySelectedStyle(BaseViewHolderKt helper) {
        TextView textView = ((TextView) helper.getView(R.id.tvName));
        if (helper.getItemPosition() == selectedPosition) {
            // mutate() gives this row its own drawable state, so setColor does not recolor other
            // users of the same shape resource.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_white20_8).mutate();
            if (drawable instanceof GradientDrawable)
                ((GradientDrawable) drawable).setColor(style == 1 ? AppThemeInstance.getInstance().getThemeColor() : ContextCompat.getColor(getContext(), R.color.white_p20));
            textView.setBackground(drawable);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            // Resource 0 removes a highlight left on a recycled row.
            textView.setBackgroundResource(0);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(ContextCompat.getColor(getContext(), style == 1 ? R.color.black : R.color.white));
        }
    }
}
