/*
 * Shows a floating notice near the bottom of the screen, added directly through WindowManager
 * rather than as a dialog, telling the user where the default home page can be changed. show()
 * removes any notice still on screen, inflates a fresh view, colours part of the message and adds
 * the view; hide() removes it and clears toastView, the state both methods share. The no-remind
 * text only hides the notice.
 */
package home.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.main.R;

/**
 * 默认首页弹窗提醒
 */
public class DefaultHomeToast {
    public final Context context;
    public final WindowManager windowManager;
    /**
     * Non-null only while the view is attached to windowManager; show() and hide() rely on this so
     * a view is never removed twice and two notices never stack.
     */
    public View toastView;
    public String message;

    public DefaultHomeToast(Context context) {
        this.context = context;
        this.message = message;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public final void onNoRemindClick(View v) {
        hide();
    }

    public void hide() {
        if (toastView != null) {
            // 取消 浮层
            windowManager.removeView(toastView);
            toastView = null;
        }
    }

    public final SpannableString buildMessage() {
        String text = "默认首页可在\"我的-设置-默认首页\"中进行更改哦~";
        SpannableString stringSpannable = new SpannableString(text);
        //绿色字变色
        int color = context.getResources().getColor(R.color.green_00cc74);
        // Starts searching at index 7 to pass over the opening quote at index 6; the closing quote
        // is found at 17, so the span covers indices 6 to 17, both quotes and the path between
        // them.
        int end = text.indexOf("\"", 7);
        //+1 使结尾的引号也变色
        stringSpannable.setSpan(new ForegroundColorSpan(color), 6, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return stringSpannable;
    }

    /**
     * 使用 WindowManager 显示弹窗
     */
    public void show() {
        // 关闭之前的浮层
        if (toastView != null) {
            hide();
        }
        // 加载 布局
        toastView = LayoutInflater.from(context).inflate(R.layout.huizhou_main_toast, null);
        TextView tv_content = toastView.findViewById(R.id.tv_content);
        TextView tv_no_remind = toastView.findViewById(R.id.tv_no_remind);

        // When this returns, toastView is cleared, since the view was never added to the window manager.
        if (FastClickUtils.isFastClickById(R.id.tv_no_remind)) {
            toastView = null;
            return;
        }
        tv_content.setText(buildMessage());
        tv_no_remind.setOnClickListener(this::onNoRemindClick);
        // 设置 WindowManager 参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // 获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int marginPx =16;
        // Converts 16 dp to pixels by hand: at density 3.0 it is 48 px, so on a 1080 px wide
        // screen the notice is 1080 - 96 = 984 px wide.
        marginPx = (int) (marginPx * metrics.density);
        // 计算弹窗宽度
        int popupWidth = metrics.widthPixels - 2 * marginPx;
        params.width = popupWidth;
        params.height =  WindowManager.LayoutParams.WRAP_CONTENT ;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = 200; // 距离底部 200
        // The overlay takes no key focus and lets touches outside it reach the windows behind, so
        // the screen stays usable while it shows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.TRANSLUCENT;
        // 添加 浮层的布局
        windowManager.addView(toastView, params);
    }
}
