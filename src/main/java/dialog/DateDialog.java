package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.obdavio.sdk.zallero.widget.PickTimeView;

/**
 * Picks the validity period of an ID card: a tap on the start or end field chooses which one the
 * date wheels set (as yyyyMMdd); the confirm button hands both to {@link #listener}.
 */
public class DateDialog extends Dialog implements PickTimeView.OnSelectedChangeListener {

    /** Hears the confirm button; it reads {@link #startDate} and {@link #endDate}. */
    public interface OnDateSetListener {
        void onDateSet();
    }

    public OnDateSetListener listener;
    public String startDate;
    public String endDate;
    public boolean editingEndDate;
    public final TextView startDateText;
    public final TextView endDateText;
    public final PickTimeView pickTimeView;
    public final Button confirmButton;

    public DateDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        startDateText = new TextView(context);
        endDateText = new TextView(context);
        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingEndDate = false;
            }
        });
        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingEndDate = true;
            }
        });
        pickTimeView = new PickTimeView(context);
        pickTimeView.listener = this;
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateSet();
                }
            }
        });
        root.addView(startDateText);
        root.addView(endDateText);
        root.addView(pickTimeView);
        root.addView(confirmButton);
        setContentView(root);
    }
}
