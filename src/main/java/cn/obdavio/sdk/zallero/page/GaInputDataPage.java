/*
 * Collects an ID number, a name and a document validity period, and hands them to an
 * OnSubmitListener when the next button is pressed. The two CheckEditText fields report through
 * onIdCardChecked and onNameChecked, and the DateDialog reports through onDateSet. Each of these
 * callbacks updates one of three validity flags and calls updateNextButton, which enables the
 * button only while all three flags are true. Every view referenced by the validity Group opens
 * the same date dialog, which is created on first use.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;
import cn.obdavio.sdk.zallero.widget.CheckEditText;

import dialog.DateDialog;
import zallero.util.WaKeyboardController;

import java.util.Locale;

public class GaInputDataPage extends BasePage implements CheckEditText.OnCheckListener, View.OnClickListener, DateDialog.OnDateSetListener {


    /**
     * All three flags start false, so the next button stays disabled until each input has reported
     * a positive check.
     */
    public boolean idValid;
    public boolean nameValid;
    public boolean periodValid;

    public Group nameGroup;
    public Group contentGroup;
    public CheckEditText idEdit;
    public CheckEditText nameEdit;
    public Group validityGroup;
    /**
     * These are the IDs referenced by the validity Group. Each of these views gets this page as
     * its click listener, and onClick matches against them to open the date picker.
     */
    public int[] validityIds;
    public TextView endTimeText;
    public Button nextButton;

    public OnSubmitListener submitListener;

    public String startDate;
    public String endDate;

    public WaKeyboardController keyboardController;

    public final Context context;

    public DateDialog dateDialog;

    public GaInputDataPage(Context context) {
        this(context, null);
    }

    public GaInputDataPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaInputDataPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public int getInflateView() {
        return R.layout.wa_page_ga_input_data_2;
    }

    @Override
    public void initViews() {
        super.initViews();

        nameGroup = findViewById(R.id.group_name);
        contentGroup = findViewById(R.id.group_content);

        idEdit = findViewById(R.id.edt_id);
        nameEdit = findViewById(R.id.edt_name);

        validityGroup = findViewById(R.id.group_validity_period);
        validityIds = validityGroup.getReferencedIds();
        endTimeText = findViewById(R.id.tv_end_time);

        nextButton = findViewById(R.id.btn_next);


        nextButton.setOnClickListener(this);

        idEdit.setOnCheckListener(this);
        nameEdit.setOnCheckListener(this);

        for (int validityId : validityIds) {
            findViewById(validityId).setOnClickListener(this);
        }
    }

    /**
     * Replaces the submit listener; with no listener set, tapping next does nothing.
     */
    public void setmListner(OnSubmitListener listener) {
        submitListener = listener;
    }

    @Override
    public void onNonEmptyChecked(boolean empty) {
    }

    @Override
    public void onIdCardChecked(boolean valid) {
        idValid = valid;

        updateNextButton();
    }

    @Override
    public void onNameChecked(boolean valid) {
        nameValid = valid;

        updateNextButton();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_next) {

            if (submitListener != null) {

                // Passes the fields' current text together with the dates last taken from the
                // dialog. The dates are null if no date has been chosen yet.
                submitListener.onSubmit(idEdit.getText().toString(), nameEdit.getText().toString(), startDate, endDate);
            }
        } else {

            for (int i = 0; i < validityIds.length; i++) {
                int validityId = validityIds[i];
                if (v.getId() == validityId) {

                    // Hides the soft keyboard, when a controller is present and reports it
                    // showing, and clears ID focus before the dialog opens.
                    if (keyboardController != null && keyboardController.keyboardShown) {
                        keyboardController.hideKeyboard();
                    }

                    idEdit.clearFocus();
                    //点击了日期选择区域
                    if (dateDialog == null) {
                        // The dialog is created once and reused for later taps.
                        // onDetachedFromWindow drops it, so a new one is built after the page is
                        // reattached.
                        dateDialog = new DateDialog(context);
                        dateDialog.listener = this;
                    }
                    dateDialog.show();
                    break;
                }
            }


        }
    }

    public final void updateNextButton() {
        nextButton.setEnabled(idValid && nameValid && periodValid);
    }

    @Override
    public void onDateSet() {

        endDate = dateDialog.endDate;
        startDate = dateDialog.startDate;

        //请选择有效期
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            // If either date is missing the period becomes invalid, but endTimeText keeps the text
            // from any earlier valid choice.
            periodValid = false;
        } else {
            periodValid = true;
            // Example: start "12345678" and end "00000000" are displayed as "1234.56.78-" followed
            // by the long-term string.
            endTimeText.setText(String.format(Locale.CHINA, "%s-%s", formatDate(startDate), formatDate(endDate)));
        }

        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }


        updateNextButton();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.cancel();
        }
        dateDialog = null;
    }

    /**
     * Splits the value as four characters, two characters and the rest, so "12345678" becomes
     * "1234.56.78". A non-null string shorter than six characters throws
     * StringIndexOutOfBoundsException, and null yields an empty string.
     */
    public String formatDate(String date) {
        if (date == null) {
            return "";
        }
        // "00000000" marks a long-term validity
        if (date.equals("00000000")) {
            return getContext().getString(R.string.wa_long_trem_val);
        }
        return date.substring(0, 4) + '.' + date.substring(4, 6) + '.' + date.substring(6);
    }

    public interface OnSubmitListener {

        void onSubmit(String id, String name, String start, String end);
    }
}
