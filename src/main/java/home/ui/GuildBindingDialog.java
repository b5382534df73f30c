/*
 * Full-screen dialog showing an image loaded from a URL that leads the user to the profile editing
 * page. Tapping the image goes straight to /me/ModifyInfoActivity when UserManager reports a
 * login; otherwise it starts the login flow with three Kotlin callbacks, of which only OnBindClick
 * opens that page while the other two do nothing. Both branches then dismiss, as does the close
 * button. show() writes false under KEY_SHOW_BINDING_STREET_GUILD_DIALOG in SpCache through the
 * activity field.
 */
package home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;
import app.state.UserManager;
import com.dravator.basic.main.R;
import kotlin.jvm.functions.Function0;
import app.image.ImageLoader;
import com.dravator.basic.common.utils.SpCache;
import kotlin.Unit;

public class GuildBindingDialog extends Dialog {

    public Activity activity;

    public GuildBindingDialog(Activity context, String url) {
        this(context, R.style.user_default_dialog, url);
        // activity is set only by this constructor. show() passes it to SpCache, so dialogs built
        // through the themed constructor leave it null.
        activity = context;
    }

    public GuildBindingDialog(Context context, int themeResId, String url) {
        super(context, themeResId);
        // Not cancelable, so the back key does not close it; only the image and close button do.
        setCancelable(false);
        Window window = this.getWindow();
        // Uses the same layout as the elder-edition dialog, but the image comes from url instead
        // of a named icon.
        window.setContentView(R.layout.layout_dialog_older_entrance);
        StatusBarUtils.transparentStatusBar(window);
        window.setWindowAnimations(R.style.dialog_anim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        final ImageView ivImg = window.findViewById(R.id.iv_img);
        ImageLoader.with(context).load(url).into(ivImg);
        ivImg.setOnClickListener(v -> onBindClick(context, v));
        ImageView ivClose = window.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    public final void onCloseClick(View v) {
        dismiss();
    }

    /**
     * The dialog argument is not stored; invoke() does nothing and returns null as its Unit
     * result.
     */
    private class OnCancelClick implements Function0<Unit> {
        public OnCancelClick(GuildBindingDialog dialog) {
        }

        @Override
        public Unit invoke() {
            return null;
        }
    }

    private class OnSkipClick implements Function0<Unit> {
        public OnSkipClick(GuildBindingDialog dialog) {
        }

        @Override
        public Unit invoke() {
            return null;
        }
    }

    /**
     * Runs the same navigation as the logged-in branch of onBindClick().
     */
    private class OnBindClick implements Function0<Unit> {

        public OnBindClick(GuildBindingDialog dialog) {
        }

        @Override
        public Unit invoke() {
            RouteNavigator.navigateTo("/me/ModifyInfoActivity");
            return null;
        }
    }

    public final void onBindClick(Context context, View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            RouteNavigator.navigateTo("/me/ModifyInfoActivity");
        } else {
            // The context is cast to FragmentActivity, so the dialog must be built with one or
            // this branch throws ClassCastException.
            RouteNavigator.loginWithCallbacksAndBundle((FragmentActivity) context,
                    new OnCancelClick(this),
                    new OnBindClick(this),
                    new OnSkipClick(this),
                    null);
        }
        // Dismisses right after navigation or login has been started, in both branches.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        SpCache.putBoolean(activity, "KEY_SHOW_BINDING_STREET_GUILD_DIALOG", false);
    }
}
