/*
 * Builds one plain TextView tab per ProgramDate and keeps the chosen tab as an index into that
 * list. A tap passes the tab's current position to setSelectedPosition, which rebinds every row so
 * that only the row at that index is marked selected, and then hands that day to the listener. The
 * first day starts selected because the index begins at 0.
 */
package app.rft.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.rft.fragment.EPGFragment;

import java.util.List;

/**
 * The date tabs of the programme guide: one per day, showing its label ("今天"…) or else its date;
 * a tap selects it and tells the guide.
 */
public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<EPGFragment.ProgramDate> dates;
    private final EPGFragment.OnDateSelectedListener listener;
    /**
     * Index into dates of the chosen tab. It starts at 0, so the first day shows as selected until
     * another tab is chosen.
     */
    private int selectedPosition;

    public DateAdapter(List<EPGFragment.ProgramDate> dates, EPGFragment.OnDateSelectedListener listener) {
        this.dates = dates;
        this.listener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row lets the previous tab lose its selected state and the new one gain
        // it in one pass.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp of side padding turned into pixels, truncated by the cast; at density 2.0 this
        // gives 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The chosen day (selected) takes the theme colour, the others grey.
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{AppThemeInstance.getInstance().getThemeColor(), Color.GRAY}));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EPGFragment.ProgramDate date = dates.get(position);
        TextView view = (TextView) holder.itemView;
        // The label, when present, takes precedence over the formatted date.
        view.setText(date.label != null ? date.label : date.getDisplayDate());
        view.setSelected(position == selectedPosition);
        view.setOnClickListener(v -> {
            // The position is read when the tab is tapped rather than when the row was bound, so a
            // row that has moved since binding reports where it is now.
            int current = holder.getAdapterPosition();
            // The tab is marked before the guide hears of the change, so the guide sees the new
            // tab already selected.
            setSelectedPosition(current);
            listener.onDateSelected(dates.get(current));
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
