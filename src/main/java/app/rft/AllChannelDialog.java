package app.rft;

import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;

import java.util.ArrayList;

/**
 * The all-channels panel under the name the listener radio page uses; it is the
 * {@link ChannelListDialog}, with the listener setter that page calls.
 */
public class AllChannelDialog extends ChannelListDialog {

    public static AllChannelDialog newInstance(int offsetY, RTFLiveBean selectedChannel, ArrayList<RTFLiveBean> channels) {
        return withArguments(new AllChannelDialog(), offsetY, selectedChannel, channels);
    }

    public void setOnChannelSelectListener(OnChannelSelectedListener listener) {
        setOnChannelSelectedListener(listener);
    }
}
