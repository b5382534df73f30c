package commentdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.dao.model.response.news.CommentBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FoldCommentAdapter;

/**
 * The bottom sheet that lists the comments folded away from a comment list because their text
 * repeats one already shown.
 */
public class RepeatCommentDialog extends BottomSheetDialogFragment {
    public RepeatCommentDialog() {
    }

    /** The comments go into the arguments, so the sheet the system re-creates lists them too. */
    public RepeatCommentDialog(List<CommentBean> comments) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("comments", new ArrayList<>(comments));
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        FoldCommentAdapter adapter = new FoldCommentAdapter();
        list.setAdapter(adapter);
        List<CommentBean> comments = getArguments() == null ? null : getArguments().getParcelableArrayList("comments");
        adapter.setList(comments);
        return list;
    }

    public void show(FragmentManager manager) {
        show(manager, "RepeatCommentDialog");
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }
}
