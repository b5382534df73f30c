package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dravator.basic.news.R;

/**
 * The notice shown once a media-account application (or a change to one) is sent; its button runs
 * the listener the page gives (AuthPermissionListActivity opens the certification page).
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Context context, View.OnClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_permission);
        findViewById(R.id.tv_permission_confirm).setOnClickListener(listener);
    }
}
