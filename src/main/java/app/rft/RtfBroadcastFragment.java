package app.rft;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.rft.fragment.RFTFragment;

/**
 * The broadcast tab, opened for a radio/TV channel of no TV or radio type (and for radio style 3):
 * the same live channel list as RFTFragment, but its route gives no "type", so every channel is
 * listed and each opens as the type the server gives it.
 */
@Route(path = "/rft/RtfBroadcastFragment")
public class RtfBroadcastFragment extends RFTFragment {

    @Override
    public void onChannelClick(RTFLiveBean bean) {
        skipChannelDetail(bean, bean.getType());
    }
}
