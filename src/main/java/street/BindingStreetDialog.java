/*
 * Builds the dialog's content in code as a vertical list of two tappable rows, one for streets and
 * one for departments. Tapping a row closes the dialog and opens the choosing page with the
 * configuration id, the row's title text and the row's template code, asking for a result with
 * request code 0.
 */
package street;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.me.R;

import app.channel.RouteNavigator;

/**
 * Lets the user choose what to bind their account to, a street or a department, and opens the
 * choosing page for it (/me/activity/BindingStreetActivity, for a result to the activity).
 */
public class BindingStreetDialog extends Dialog {

    private final Activity activity;
    private final String configId;

    public BindingStreetDialog(Activity activity, String template, String configId) {
        super(activity);
        this.activity = activity;
        this.configId = configId;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(option(R.string.select_street, "TCOM018"));
        root.addView(option(R.string.select_dept, "TCOM019"));
        setContentView(root);
    }

    /**
     * Each row carries its own template code, and the title goes in the bundle as resolved text,
     * so the choosing page receives the words shown rather than a resource id. The padding values
     * are raw pixels.
     */
    private TextView option(int title, String template) {
        TextView view = new TextView(activity);
        view.setText(title);
        view.setPadding(48, 36, 48, 36);
        view.setOnClickListener(v -> {
            dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ID", configId);
            bundle.putString("KEY_TITLE", activity.getString(title));
            bundle.putString("KEY_TEMPLATE", template);
            RouteNavigator.startActivityForResult(activity, "/me/activity/BindingStreetActivity", bundle, 0);
        });
        return view;
    }
}
