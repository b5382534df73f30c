package app.rft;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.rft.R;

/**
 * The chat-room tab of a live channel or programme (arguments "channelId", "programId",
 * "RTFType", "rtfLiveBean"). The room's messages come from the chat service, whose address and
 * sign-in GetRftImAddrLogic and GetRftImUserSignLogic fetch; this build has no chat client, so
 * the tab shows an empty page.
 */
@Route(path = "/rft/RftChatFragment")
public class RftChatFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public boolean isEventBus() {
        return false;
    }
}
