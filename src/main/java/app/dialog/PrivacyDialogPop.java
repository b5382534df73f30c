package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dravator.basic.me.R;
import com.dravator.basic.me.databinding.PopLoginPrivacyBinding;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks the user to accept the user agreement and privacy policy before a login step that needs
 * them (type 0: sending a code, 1: finding the password, 2: third-party login). It shows itself
 * once its listener is set; "ok" calls onAgree, cancel and close call onDisagree, and every
 * choice closes it.
 */
public class PrivacyDialogPop extends BasePopupWindow {

    public interface OnAgreeListener {

        void onAgree();

        void onDisagree();
    }

    private PopLoginPrivacyBinding binding;
    private Activity hostActivity;

    public PrivacyDialogPop(Context context, int width, int height, int type) {
        super(context);
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(width, height));
        binding.tvContent.setText(context.getString(R.string.me_login_privary_agreement));
        binding.tvTitle.setText(context.getString(type == 2 ? R.string.privacy_pop_title_third : R.string.privacy_pop_title));
    }

    @Override
    public View onCreateContentView() {
        binding = PopLoginPrivacyBinding.bind(createPopupById(R.layout.pop_login_privacy));
        return binding.getRoot();
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void setOnAgreeListener(OnAgreeListener listener) {
        binding.btnOk.setOnClickListener(v -> {
            dismiss();
            listener.onAgree();
        });
        View.OnClickListener disagree = v -> {
            dismiss();
            listener.onDisagree();
        };
        binding.tvCancel.setOnClickListener(disagree);
        binding.ivClose.setOnClickListener(disagree);
        if (hostActivity != null && !hostActivity.isFinishing()) {
            showPopupWindow();
        }
    }
}
