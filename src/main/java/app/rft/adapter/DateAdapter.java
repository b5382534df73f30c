package app.rft.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.rft.fragment.EPGFragment;

import java.util.List;

/**
 * The date tabs of the programme guide: one per day, showing its label ("今天"…) or else its date;
 * a tap selects it and tells the guide.
 */
public class DateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<EPGFragment.ProgramDate> dates;
    private final EPGFragment.OnDateSelectedListener listener;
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
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EPGFragment.ProgramDate date = dates.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(date.label != null ? date.label : date.getDisplayDate());
        view.setSelected(position == selectedPosition);
        view.setOnClickListener(v -> {
            int current = holder.getAdapterPosition();
            setSelectedPosition(current);
            listener.onDateSelected(dates.get(current));
        });
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}
