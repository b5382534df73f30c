package com.dravator.basic.common.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The wait after a verification code was sent: the "send code" text view shows the seconds left
 * and cannot be tapped; at the end it shows its text again (or {@code finishText}) and can be
 * tapped.
 */
public class SendCodeCountDownTimer extends CountDownTimer {

    private final Context context;

    private final TextView view;

    private final String finishText;

    /** Color resource of the text once it can be tapped again; 0 keeps the text's color. */
    private final int finishColorRes;

    public SendCodeCountDownTimer(Context context, TextView view, long millisInFuture, long countDownInterval) {
        this(context, view, millisInFuture, countDownInterval, view.getText().toString(), 0);
    }

    public SendCodeCountDownTimer(Context context, TextView view, long millisInFuture, long countDownInterval,
                                  String finishText, int finishColorRes) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.view = view;
        this.finishText = finishText;
        this.finishColorRes = finishColorRes;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setClickable(false);
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(finishText);
        if (finishColorRes != 0) {
            view.setTextColor(context.getResources().getColor(finishColorRes, context.getTheme()));
        }
        view.setClickable(true);
    }
}
