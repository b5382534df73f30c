package dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;

import app.channel.RouteNavigator;

/**
 * The flash news dialog of the sites whose main page has a flash-news entry: lists the titles of
 * the news in the argument "contentList"; tapping one opens it and closes the dialog.
 */
public class FlashNewsDialog extends BaseDialog2 {

    /** Told when the dialog is shown (with its dialog), e.g. to style its window. */
    public DialogInterface.OnShowListener dialogListener;

    public void setDialogListener(DialogInterface.OnShowListener listener) {
        dialogListener = listener;
        if (isShowing()) {
            listener.onShow(getDialog());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialogListener != null && getDialog() != null) {
            dialogListener.onShow(getDialog());
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<NewsItemBean> contentList = getArguments() == null ? null
                : getArguments().getParcelableArrayList("contentList");
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (contentList != null) {
            for (NewsItemBean item : contentList) {
                TextView title = new TextView(inflater.getContext());
                title.setText(item.getTitle());
                title.setPadding(32, 24, 32, 24);
                title.setOnClickListener(v -> {
                    RouteNavigator.openNewsItem(v.getContext(), item);
                    dismiss();
                });
                list.addView(title);
            }
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        rootView = scroll;
        return scroll;
    }
}
