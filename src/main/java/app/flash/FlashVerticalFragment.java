/*
 * showDialog shows the fragment under its class's simple name. onCreateView reads the
 * "contentList" items from the arguments and adds one TextView per item title to a vertical
 * LinearLayout. It wraps that layout in a ScrollView so a long list can scroll.
 */
package app.flash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;

/**
 * Dialog of flash news shown one under the other: the titles of the "contentList" items it is
 * given (its arguments also name the channel, "channel_alias").
 */
public class FlashVerticalFragment extends DialogFragment {

    public void showDialog(FragmentManager manager) {
        show(manager, FlashVerticalFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // With no arguments or no list, the dialog shows an empty scroll view.
        ArrayList<NewsItemBean> items = getArguments() == null ? null
                : getArguments().<NewsItemBean>getParcelableArrayList("contentList");
        if (items != null) {
            for (NewsItemBean item : items) {
                TextView title = new TextView(inflater.getContext());
                title.setText(item.getTitle());
                list.addView(title);
            }
        }
        // A ScrollView takes a single child, so the titles go in one LinearLayout first.
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.addView(list);
        return scroll;
    }
}
