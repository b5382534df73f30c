/*
 * Full-screen dialog that invites the user to switch to the elder edition. Tapping the image
 * dismisses, reports true to the ResultCallback and routes with ARouter to one of two elder main
 * activities chosen by SiteConfig; tapping close dismisses and reports false. show() writes false
 * under KEY_SHOW_ELDER_GUILD_DIALOG in SpCache each time the dialog appears.
 */
package home.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.utils.IconLoader;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.main.R;

import app.channel.StatusBarUtils;
import callback.ResultCallback;
import app.navigation.NavigationCallback;

public class ElderGuildDialog extends Dialog {
    /**
     * Kept for show(), which passes it to SpCache.
     */
    public final Context context;

    public ElderGuildDialog(Context context, ResultCallback<Boolean> resultCallback) {
        this(context, R.style.user_default_dialog, resultCallback);
    }

    public ElderGuildDialog(Context context, int themeResId, ResultCallback<Boolean> resultCallback) {
        super(context, themeResId);
        this.context = context;
        // Not cancelable, so the back key does not close it; only the image or the close button
        // ends the dialog.
        setCancelable(false);
        Window window = this.getWindow();
        //设置无边距无标题的dialog
        window.setContentView(R.layout.layout_dialog_older_entrance);
        StatusBarUtils.transparentStatusBar(window);
        window.setWindowAnimations(R.style.dialog_anim);
        // Clearing the decor padding, together with MATCH_PARENT width and height, lets the layout
        // cover the whole screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        final ImageView ivImg = window.findViewById(R.id.iv_img);
        IconLoader.loadIcon(ivImg, "icon_older_version.png");
        ivImg.setOnClickListener(v -> onConfirmClick(resultCallback, context, v));
        ImageView ivClose = window.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> onCancelClick(resultCallback, v));
    }

    public final void onCancelClick(ResultCallback<Boolean> resultCallback, View v) {
        dismiss();
        if (resultCallback != null) {
            resultCallback.accept(false);
        }
    }

    public final void onConfirmClick(ResultCallback<Boolean> resultCallback, Context context, View v) {
        dismiss();
        // The callback runs before navigation is requested, once the dialog is already dismissed.
        if (resultCallback != null) {
            resultCallback.accept(true);
        }
        String path;
        if (SiteConfig.isJyqhSite()) {
            path = "/main/JYQHElderEditionMainActivity";
        } else {
            path = "/main/ElderEditionMainActivity";
        }
        // withTransition(0, fade_out) gives no enter animation and fades out the current screen.
        ARouter.getInstance().build(path).withTransition(0, R.anim.fade_out).navigation(context, new NavigationCallback(context));
    }

    @Override
    public void show() {
        super.show();
        // Written on every show, after super.show() has returned.
        SpCache.putBoolean2(context, "KEY_SHOW_ELDER_GUILD_DIALOG", false);
    }
}
