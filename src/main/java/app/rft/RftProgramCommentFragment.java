package app.rft;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.utils.CommentSubmitter;
import com.dravator.basic.rft.R;

import java.util.HashMap;

import app.channel.RouteNavigator;
import app.comment.CommentInputDialog;
import app.network.VodApiService;
import app.rft.adapter.RftCommentAdapter;
import app.state.UserManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * The comment area under a recorded programme on the on-demand page with comments: the
 * recording's comments ({@link RftCommentAdapter}) and "write a comment", which asks a signed-in
 * user for the text and posts it as a comment of the recording (through CommentSubmitter, as the
 * other comment inputs). It is made with the recording's id (empty until the page knows it);
 * updateContent hands it the id when the page has it.
 */
@Route(path = "/rft/RftProgramCommentFragment")
public class RftProgramCommentFragment extends BaseFragment {

    public String contentId;

    public final RftCommentAdapter adapter = new RftCommentAdapter();

    public static RftProgramCommentFragment newInstance(String contentId) {
        RftProgramCommentFragment fragment = new RftProgramCommentFragment();
        fragment.getArguments().putString("contentId", contentId);
        return fragment;
    }

    @Override
    public void initBundle(android.os.Bundle bundle) {
        contentId = bundle.getString("contentId");
    }

    public void updateContent(String contentId) {
        this.contentId = contentId;
        loadComments();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rft_fragment_program_comment;
    }

    @Override
    public boolean isEventBus() {
        return false;
    }

    @Override
    public void initWidget(android.os.Bundle savedInstanceState) {
        RecyclerView list = rootView.findViewById(R.id.recyclerView);
        list.setAdapter(adapter);
        rootView.findViewById(R.id.tv_write_comment).setOnClickListener(v -> writeComment());
    }

    @Override
    public void initData(android.os.Bundle savedInstanceState) {
        loadComments();
    }

    private void loadComments() {
        if (TextUtils.isEmpty(contentId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        RetrofitManager.getInstance().create(VodApiService.class).getProgramCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        adapter.setList(result.getList());
                    }
                }, error -> {
                });
    }

    /** As the other comment inputs: a visitor is sent to sign in first. */
    private void writeComment() {
        if (!UserManager.getInstance().isLoggedIn()) {
            RouteNavigator.openLoginPage(getContext());
            return;
        }
        CommentInputDialog dialog = new CommentInputDialog(getContext(), getString(R.string.rft_write_comment));
        dialog.setOnSendListener((view, content) -> {
            if (TextUtils.isEmpty(content)) {
                ToastUtils2.showInfo(getString(R.string.comment_empty_prompt));
                return;
            }
            AddCommentParams params = new AddCommentParams();
            params.setContentId(contentId);
            params.setTxt(content);
            CommentSubmitter.INSTANCE.addComment(requireActivity(), params, response -> {
                loadComments();
                return Unit.INSTANCE;
            });
        });
        dialog.show();
    }
}
