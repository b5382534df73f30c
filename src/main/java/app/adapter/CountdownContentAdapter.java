/*
 * Shows each countdown text string in its own row, with the font size given once to the
 * constructor and applied on every bind.
 */
package app.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class CountdownContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public final int textSize;

    public CountdownContentAdapter(int textSize) {
        super(R.layout.item_activity_countdown_content);
        this.textSize = textSize;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        TextView tvCountdownContent = holder.getView(R.id.tv_countdown_content);
        // Applied on each bind because holders are recycled; the int goes through
        // TextView.setTextSize(float), which reads it as scaled pixels (sp).
        tvCountdownContent.setTextSize(textSize);
        tvCountdownContent.setText(item);
    }

}
