/*
 * A centered confirm dialog with a scrollable message, an OK button and a cancel text. The
 * constructor inflates the layout and styles the window through initViews(). Both buttons dismiss
 * first and then notify the optional ConfirmListener given to setListener(), which returns the
 * dialog so calls can be chained.
 */
package home.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.dravator.basic.main.R;

/**
 * 基础功能弹窗：一段内容文字 + 确认按钮 + 取消按钮
 */
public class ConfirmDialog extends Dialog {

    /**
     * 视图
     */
    public TextView contentView;
    public Button okButton;
    public TextView cancelView;

    /**
     * May stay null; both click handlers check for null before calling it.
     */
    public ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.BasicFunctionDialog);
        setCancelable(true);
        initViews();
    }

    public final void initViews() {
        Window window = this.getWindow();
        // The views below are looked up on the window, so the content must be set before any
        // findViewById call.
        window.setContentView(R.layout.layout_basic_function);
        // 初始化视图
        contentView = window.findViewById(R.id.tv_content);
        okButton = window.findViewById(R.id.btn_ok);
        cancelView = window.findViewById(R.id.tv_cancel);
        // 应用窗口
        applyWindowStyle();

        okButton.setOnClickListener(this::onOkClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    /**
     * Dismisses before calling onConfirm(), so the listener runs with the dialog already closed.
     */
    public final void onOkClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public final void onCancelClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public final void applyWindowStyle() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Sets the dim strength behind the dialog to 0.6 on the 0 to 1 scale.
        attributes.dimAmount = 0.6f;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        // Runs after the constructor's setCancelable(true), so it wins: neither the back key nor a
        // touch outside closes the dialog, leaving only the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


        int screenHeight = ScreenUtils.getScreenHeight();
        // Caps the content at 40% of ScreenUtils.getScreenHeight(); for example, 2000 gives 800. Longer text scrolls
        // inside the view because of the ScrollingMovementMethod below.
        int maxContentHeight = (int) (screenHeight * 0.4);
        contentView.setMaxHeight(maxContentHeight); // 最大高度为屏幕的 40%，超出显示滚动条
        contentView.setMovementMethod(new ScrollingMovementMethod());
    }

    public interface ConfirmListener {
        // 确认点击
        void onConfirm();

        // 取消点击
        void onCancel();
    }
}
