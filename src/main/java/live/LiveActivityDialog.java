package live;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult;
import com.dravator.basic.news.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dialog.BaseDialog2;

/**
 * The live page's activities (its "activity" button): one row per activity of the last
 * {@link #setData} result, showing the activity's title.
 */
public class LiveActivityDialog extends BaseDialog2 {

    private final List<Object> activities = new ArrayList<>();

    /** Keeps the activities of {@code result} for the next time the dialog shows. */
    public void setData(LiveActivityBaseResult result) {
        activities.clear();
        if (result != null && result.getActivityList() != null) {
            activities.addAll(result.getActivityList());
        }
        if (rootView != null) {
            showActivities();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_activity;
    }

    @Override
    public void initWidget(Bundle bundle) {
        showActivities();
    }

    private void showActivities() {
        LinearLayout list = (LinearLayout) findViewById(R.id.ll_activity_list);
        list.removeAllViews();
        for (Object activity : activities) {
            // The activities come as plain JSON objects; a row shows the "title" of one.
            Object title = activity instanceof Map ? ((Map<?, ?>) activity).get("title") : activity;
            TextView row = new TextView(getContext());
            row.setText(title == null ? "" : String.valueOf(title));
            row.setPadding(0, 16, 0, 16);
            list.addView(row);
        }
    }
}
