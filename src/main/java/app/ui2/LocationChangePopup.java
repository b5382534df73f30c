/*
 * Asks whether to switch to the located area. Confirm runs the supplied callback and closes the
 * popup, while cancel only closes it.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.news.R;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import razerdp.basepopup.BasePopupWindow;

public class LocationChangePopup extends BasePopupWindow {
    public LocationChangePopup( Context context, String area,  Function0<Unit> onChange) {
        super(context);

        ((TextView)(findViewById(R.id.tv_location))).setText("当前定位"+area+"，是否切换？");
        // The confirm button's background is drawn in code: white with 6 dp rounded corners.
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(6));

        TextView tvChange=(TextView)findViewById(R.id.tv_change);
        tvChange.setBackground(gradientDrawable);
        tvChange.setOnClickListener(v -> onConfirm(onChange,v));
        ((TextView)findViewById(R.id.tv_cancel)).setOnClickListener(v -> onCancel(v));
    }

    public final void onConfirm(Function0<Unit> onChange, View v) {
        // A null callback is allowed; the popup still closes.
        if(onChange!=null)
            onChange.invoke();
        dismiss();
    }

    public final void onCancel(View v) {
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        // Supplies the layout whose tv_location, tv_change and tv_cancel views the constructor
        // looks up.
        return createPopupById(R.layout.layout_change_location);
    }
}
