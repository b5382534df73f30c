/*
 * Binds each EPGBean to a bare TextView that reads "start time, space, title" and forwards taps to
 * the guide with the programme and its position at the moment of the tap. The marked programme is
 * chosen by object identity against selectedProgram, which the guide sets.
 */
package app.rft.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.rft.fragment.EPGFragment;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The programmes of the guide's day: start time and title, the selected one marked; a tap hands
 * the programme to the guide. isOpenRecord says whether the channel keeps recordings to replay.
 */
public class ProgramAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean isOpenRecord;
    private final List<EPGBean> programs;
    private final EPGFragment.OnProgramClickListener listener;
    private EPGBean selectedProgram;

    public ProgramAdapter3(boolean isOpenRecord, List<EPGBean> programs, EPGFragment.OnProgramClickListener listener) {
        this.isOpenRecord = isOpenRecord;
        this.programs = programs;
        this.listener = listener;
    }

    /**
     * This does not redraw anything; the new mark shows only when rows are rebound, so the caller
     * has to refresh the list itself.
     */
    public void setSelectedProgram(EPGBean selectedProgram) {
        this.selectedProgram = selectedProgram;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EPGBean program = programs.get(position);
        TextView view = (TextView) holder.itemView;
        // The time uses the device's default locale, so a programme starting at 19:05 titled News
        // shows as "19:05 News".
        view.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(program.getStartTime()) + " " + program.getTitle());
        // This compares by reference: only the very same EPGBean instance is marked, not an equal
        // copy.
        view.setSelected(program == selectedProgram);
        view.setOnClickListener(v -> listener.onProgramClick(program, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return programs.size();
    }
}
