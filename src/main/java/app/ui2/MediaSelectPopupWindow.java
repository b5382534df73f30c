package app.ui2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.user.MediaIdListBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * A drop-down list of the user's media accounts (their names); tapping one tells the listener
 * which. The list is read when the popup is made.
 */
public class MediaSelectPopupWindow extends BasePopupWindow {

    /** Told the media tapped. */
    public interface OnMediaSelectListener {
        void onMediaSelect(MediaIdListBean item);
    }

    public MediaSelectPopupWindow(Activity activity, List<MediaIdListBean> mediaList, OnMediaSelectListener listener) {
        super(activity);
        LinearLayout layout = (LinearLayout) getContentView();
        for (MediaIdListBean item : mediaList) {
            TextView nameView = new TextView(activity);
            nameView.setText(item.getName());
            nameView.setPadding(40, 30, 40, 30);
            nameView.setOnClickListener(v -> listener.onMediaSelect(item));
            layout.addView(nameView);
        }
    }

    @Override
    public View onCreateContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        return layout;
    }
}
