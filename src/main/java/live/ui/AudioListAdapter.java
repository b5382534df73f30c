/*
 * Lists audio items in a RecyclerView, one row per NewsItemBean with a play icon and a title.
 * onCreateViewHolder builds each row and picks its icon selector from the solemn-mode setting.
 * onBindViewHolder sets the title, marks the selected item through the icon's selected state and a
 * red title, and wires the row click. Clicks go through dispatchClick to the listener given by
 * setOnItemClickListener, so that listener must be set before the first click.
 */
package live.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;

import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<AudioListAdapter.AudioViewHolder> {

    public Context context;
    public List<NewsItemBean> items;
    public LayoutInflater inflater;
    public OnItemClickListener2 listener;

    /**
     * The inflater is created once here from the given context and reused for every row.
     */
    public AudioListAdapter(Context context, List<NewsItemBean> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener2{
        void onClickListener(View view, int position);
    }
    /**
     * Hands the clicked row view and the position it was bound at to the registered listener.
     */
    private void dispatchClick(int position,View view) {
        listener.onClickListener(view,position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final AudioViewHolder holder, final int position) {
        NewsItemBean item = items.get(position);
        // The formatted long title is shown only when getTitle() is non-empty; otherwise the
        // name is cleared.
        if (!TextUtils.isEmpty(item.getTitle())){
            holder.nameText.setText(NumberFormatUtils.format( item.getLongTitle()));
        }else{
            holder.nameText.setText("");
        }

        // The selected flag drives the icon selector, so the chosen item shows the selector's
        // selected drawable.
        holder.audioButton.setSelected(item.isSelect());
        if (item.isSelect()){
            if (!AppThemeInstance.getInstance().isSolemnMode()){
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_theme_red));
            }else {
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_theme_red));
            }
         }else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_center_tit_22_dd));
        }

        // Each bind replaces the row's click listener with one that carries the position this row
        // was just bound to.
        holder.itemView.setOnClickListener(view -> dispatchClick(position,view));
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_audio_pop_list, parent, false);
        return new AudioViewHolder(view);
    }


    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView audioButton;
        public TextView nameText;

        public AudioViewHolder(View itemView) {
            super(itemView);
            audioButton = (ImageView) itemView.findViewById(R.id.iv_audio_btn);
            // The icon selector is fixed when the holder is created, so a change of solemn mode
            // reaches a row only once it is created again.
            if (AppThemeInstance.getInstance().isSolemnMode()){
                audioButton.setImageResource(R.drawable.selector_item_audio_blue);
            }else {
                audioButton.setImageResource(R.drawable.selector_item_audio);
            }
            nameText = (TextView) itemView.findViewById(R.id.tv_audio_list_name);
        }

    }
}
