/*
 * A drop-down popup under an anchor view that offers an add-shortcut button. initViews() inflates
 * the layout, makes the popup focusable and closable by an outside touch, and wires the back area
 * to dismiss. The add button notifies the OnShortcutAddListener, if one is set, and then
 * dismisses. showAt() sizes the popup to the anchor's width, shows it below the anchor and applies
 * a gray filter.
 */
package home.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dravator.basic.common.utils.GrayFilterUtils;
import com.dravator.basic.main.R;

/**
 * 创建快捷方式的弹窗
 */
public class CreateShortcutPopup extends PopupWindow {

    public interface OnShortcutAddListener {
        void onAddShortcut();
    }

    public Context context;
    public View backView;
    public View addButton;
    public OnShortcutAddListener listener;

    public CreateShortcutPopup(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_create_shortcut, null);
        setContentView(view);
        // An animation style of 0 shows and hides the popup without animation.
        setAnimationStyle(0);

        backView = view.findViewById(R.id.vBack);
        addButton = view.findViewById(R.id.iv_add_shortcut);

        setOutsideTouchable(true);
        setFocusable(true);
        // A background drawable is set so that, with outside-touchable and focusable, a touch
        // outside the popup closes it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backView.setOnClickListener(this::onBackClick);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss(), while the popup is still showing.
                    listener.onAddShortcut();
                }
                dismiss();
            }
        });
    }

    public final void onBackClick(View v) {
        dismiss();
    }

    public void setListener(OnShortcutAddListener listener) {
        this.listener = listener;
    }

    public void showAt(View anchorView) {
        // 获取anchorView的位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // 宽度与anchorView相同
        setWidth(anchorView.getWidth());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 在anchorView下方显示
        showAsDropDown(anchorView, 0, 0, Gravity.BOTTOM);
        //将布局置灰
        GrayFilterUtils.getInstance().grayPopup(this);
    }
}
