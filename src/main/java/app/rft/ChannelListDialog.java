/*
 * Packs the panel's settings into a Bundle when it is made, reads them back in initBundle, builds
 * the grid in initWidget and places the window in onStart. The public fields carry the offset, the
 * marked channel, the list and the listener between these steps. Subclasses go through
 * withArguments so that each factory returns its own type while using the same keys.
 */
package app.rft;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.rft.R;

import java.util.ArrayList;

import app.rft.adapter.RadioChannelAdapter;
import dialog.BaseDialog2;

/**
 * The radio page's panel of all channels: a grid of the channels, the current one marked, shown
 * {@code offsetY} pixels below the top of the screen content (where the channel strip sits).
 * A tap hands the channel to the listener and closes the panel.
 */
public class ChannelListDialog extends BaseDialog2 {

    /** Told which channel was tapped. */
    public interface OnChannelSelectedListener {
        void onChannelSelected(RTFLiveBean liveBean);
    }

    public int offsetY;
    public RTFLiveBean selectedChannel;
    public ArrayList<RTFLiveBean> channels;
    public OnChannelSelectedListener onChannelSelectedListener;

    public static ChannelListDialog newInstance(int offsetY, RTFLiveBean selectedChannel, ArrayList<RTFLiveBean> channels) {
        return withArguments(new ChannelListDialog(), offsetY, selectedChannel, channels);
    }

    /**
     * The generic type returns the dialog as it was passed in, so a subclass factory needs no
     * cast. The three keys written here must match the ones initBundle reads.
     */
    static <D extends ChannelListDialog> D withArguments(D dialog, int offsetY, RTFLiveBean selectedChannel, ArrayList<RTFLiveBean> channels) {
        Bundle bundle = new Bundle();
        bundle.putInt("offsetY", offsetY);
        bundle.putParcelable("selectedChannel", selectedChannel);
        bundle.putParcelableArrayList("channels", channels);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnChannelSelectedListener(OnChannelSelectedListener listener) {
        onChannelSelectedListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rft_dialog_all_channel;
    }

    @Override
    public void initBundle(Bundle bundle) {
        // With no bundle the fields keep their defaults: offsetY is 0, and selectedChannel and
        // channels stay null.
        if (bundle != null) {
            offsetY = bundle.getInt("offsetY");
            selectedChannel = bundle.getParcelable("selectedChannel");
            channels = bundle.getParcelableArrayList("channels");
        }
    }

    @Override
    public void initWidget(Bundle bundle) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three columns, so twelve channels fill four full rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RadioChannelAdapter adapter = new RadioChannelAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setSelectedChannel(selectedChannel);
        adapter.setList(channels);
        // The listener is read when the tap happens, so it can be set after the panel is shown.
        // The panel closes on a tap even when no listener is set.
        adapter.setOnItemClickListener((a, view, position) -> {
            if (onChannelSelectedListener != null) {
                onChannelSelectedListener.onChannelSelected(adapter.getItem(position));
            }
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    @Override
    public void onStart() {
        super.onStart();
        // There may be no dialog or no window here, and then the window is left as the theme made
        // it.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            // Because gravity is TOP, y counts down from the top edge; an offsetY of 200 puts the
            // panel 200 px below the top.
            params.y = offsetY;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
