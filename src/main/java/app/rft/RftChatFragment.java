/*
 * Starts in initData, which makes the presenter and asks for the chat address; handleImAddr stores
 * it and calls loadMessages. loadMessages reads the list from address + "getMessageList", fills
 * the adapter, scrolls to the newest message and, when polling, schedules itself again on
 * rootView. Sending takes two steps: writeMessage keeps the text in pendingMessage and asks for
 * the user's sign, then handleGetUserSig posts it to address + "sendMessage" and reloads. The
 * address must have arrived before messages can be read or written.
 */
package app.rft;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.RftChatRefreshEvent;
import com.dravator.basic.dao.model.params.news.LiveImAddrParams;
import com.dravator.basic.dao.model.params.news.LiveUserSignParams;
import com.dravator.basic.dao.model.response.allive.ALImAddrResponse;
import com.dravator.basic.dao.model.response.live.LiveCommentListResult;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.presenter.rtf.ProgramVodDetailPresenter;
import com.dravator.basic.dao.wrapper.rtf.ProgramVodDetailWrapper;
import com.dravator.basic.rft.R;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Objects;

import app.adapter.LiveCommentAdapter;
import app.channel.RouteNavigator;
import app.comment.CommentInputDialog;
import app.network.NewsApiService;
import app.state.UserManager;

/**
 * The chat room of a live channel or programme (arguments "channelId", "programId", "RTFType",
 * "rtfLiveBean"; "IS_POLLING" reads the room again every few seconds). The room is the live's
 * roomId, else its channel. It asks for the chat service's address (GetRftImAddrLogic) and lists
 * the room's messages from there ({@link LiveCommentAdapter}: the user's own on the right). A
 * signed-in user's message goes with the user's sign (GetRftImUserSignLogic); a visitor is sent
 * to sign in, an empty message is refused. RftChatRefreshEvent reads the room again.
 */
@Route(path = "/rft/RftChatFragment")
public class RftChatFragment extends BaseFragment implements ProgramVodDetailWrapper.View {

    /**
     * Milliseconds between one list arriving and the next read, about five seconds.
     */
    private static final long POLL_INTERVAL = 5000L;

    public String roomId;
    public boolean polling;
    /** The chat service's address, once it came. */
    public String address;
    public LiveCommentAdapter adapter;
    public ProgramVodDetailPresenter presenter;
    /** The message waiting for the user's sign. */
    private String pendingMessage;
    /**
     * A single fixed Runnable, so removeCallbacks can find and drop the read that is already
     * scheduled.
     */
    private final Runnable poll = this::loadMessages;

    @Override
    public void initBundle(Bundle bundle) {
        RTFLiveBean liveBean = bundle.getParcelable("rtfLiveBean");
        // A live with a non-empty roomId wins. If the live is missing or its roomId is empty, the
        // "channelId" argument is used, and that may be null if it was never passed.
        roomId = liveBean != null && !TextUtils.isEmpty(liveBean.getRoomId()) ? liveBean.getRoomId() : bundle.getString("channelId");
        polling = bundle.getBoolean("IS_POLLING");
    }

    @Override
    public int getLayoutId() {
        return R.layout.rft_fragment_chat;
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        adapter = new LiveCommentAdapter(getContext());
        RecyclerView list = rootView.findViewById(R.id.recyclerView);
        list.setAdapter(adapter);
        rootView.findViewById(R.id.tv_write_comment).setOnClickListener(v -> writeMessage());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new ProgramVodDetailPresenter(getContext(), this);
        presenter.requestImAddr(new LiveImAddrParams());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRefresh(RftChatRefreshEvent event) {
        // The presenter is null until initData runs, so an event that arrives earlier is ignored.
        if (presenter != null) {
            presenter.requestImAddr(new LiveImAddrParams());
        }
    }

    @Override
    public void handleImAddr(ALImAddrResponse result) {
        // The endpoint names are appended to this address with no separator added.
        address = result.getImAddr();
        loadMessages();
    }

    private void loadMessages() {
        // Drops any scheduled read first, so a refresh or a send never starts a second polling
        // chain next to the first.
        rootView.removeCallbacks(poll);
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        presenter.call(RftChatFragment.class.getName(), api().fetchUrlWithParams(address + "getMessageList", params)
                .map(body -> new Gson().fromJson(body.string(), LiveCommentListResult.class)), result -> {
            adapter.setList(result.getList());
            ((RecyclerView) rootView.findViewById(R.id.recyclerView)).scrollToPosition(adapter.getItemCount() - 1);
            if (polling) {
                rootView.postDelayed(poll, POLL_INTERVAL);
            }
        });
    }

    /** As the live page's comment input: a visitor is sent to sign in first. */
    private void writeMessage() {
        // Nothing opens until the address has arrived and checkLoginAndBind returns true.
        if (address == null || !RouteNavigator.checkLoginAndBind()) {
            return;
        }
        CommentInputDialog dialog = new CommentInputDialog(getContext(), getString(R.string.say_something));
        dialog.setOnSendListener((view, content) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtils2.showInfo(getString(R.string.comment_empty_prompt));
                return;
            }
            // The text is kept because the sign comes back in a separate callback. A second send
            // before that callback replaces the first text.
            pendingMessage = content;
            presenter.requestUserSign(new LiveUserSignParams());
        });
        dialog.show();
    }

    @Override
    public void handleGetUserSig(NewsLiveUserSigBean result) {
        // A sign that arrives with no text waiting sends nothing.
        if (pendingMessage == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("roomId", roomId);
        params.put("content", pendingMessage);
        // As an IM sign-in: who the user is, and the sign that vouches for it.
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("token", result.getToken());
        params.put("siteId", AppThemeInstance.getInstance().getAppTheme().getSiteId());
        // Cleared before the request, so a later sign response cannot send the same text again.
        pendingMessage = null;
        // Keys whose value is null, such as a missing user id, are removed rather than sent with a
        // null value.
        params.values().removeIf(Objects::isNull);
        // A successful send reloads the list, which also restarts polling.
        presenter.call(RftChatFragment.class.getName(), api().fetchUrlWithParams(address + "sendMessage", params), body -> loadMessages());
    }

    private static NewsApiService api() {
        return RetrofitManager.getInstance().create(NewsApiService.class);
    }

    /**
     * The view interface requires these callbacks. This room uses only the address and sign
     * callbacks, so the others are left empty.
     */
    @Override
    public void handleRTFLiveInfo(RTFLiveInfoResult result) {
    }

    @Override
    public void handleVodProgramList(ProgramListResult result) {
    }

    @Override
    public void handleActivityResult(RftBaseActivityResult result) {
    }

    @Override
    public void setPresenter(ProgramVodDetailWrapper.Presenter presenter) {
    }

    @Override
    public void handleError(boolean reload, String method, int code, String msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scheduled read so no poll runs after the view is gone, then releases the
        // presenter.
        if (rootView != null) {
            rootView.removeCallbacks(poll);
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
