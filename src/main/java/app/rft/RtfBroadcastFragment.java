package app.rft;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.rft.fragment.RFTFragment;

/**
 * The radio ("broadcast") tab, opened for radio style 3 and for a radio/TV channel of neither TV
 * nor radio type: the live channel list of RFTFragment, always of the radio channels (type 2),
 * since its route gives no "type".
 */
@Route(path = "/rft/RtfBroadcastFragment")
public class RtfBroadcastFragment extends RFTFragment {

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        type = 2;
    }
}
