package app.rft;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.rft.R;

/**
 * The comment area under a recorded programme on the on-demand page with comments; it is made
 * with the programme's id (empty until the page knows it), and updateContent hands it the id
 * when the page has it.
 */
@Route(path = "/rft/RftProgramCommentFragment")
public class RftProgramCommentFragment extends BaseFragment {

    public String contentId;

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
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycler_view;
    }

    @Override
    public boolean isEventBus() {
        return false;
    }
}
