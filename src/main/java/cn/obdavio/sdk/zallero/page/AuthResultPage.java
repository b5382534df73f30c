/*
 * Shows the outcome of an authentication as a seal image plus up to five label/value rows, with
 * tx* views as labels and tv* views as values. The caller runs one setAuth... variant for the mode
 * in use. Each variant relabels rows, hides the rows it does not use, and then reads the result
 * string one character per check. A '0' means passed; any other character writes failText in
 * defaultTextColor into that check's row and switches the seal to the failure drawable. A null or
 * empty string fails every row the variant checks, and passing rows keep the text and colour the
 * layout gave them. initViews must run first, because every setter uses the views and strings it
 * caches.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;

public class AuthResultPage extends BasePage {

    public Button button;

    public TextView txFirst, txSecond, txThird, txForth, txFifth;
    public TextView tvFirst, tvSecond, tvThird, tvForth, tvFifth;
    public ImageView resultImage;
    public TextView failReasonText;

    /**
     * Loaded in initViews and applied to a value row each time that row is marked as failed.
     */
    public int defaultTextColor;

    public String failText;
    public String nameLabel;
    public String portraitLabel;
    public String idCardLabel;
    public String rzmText;
    public String faceComText;
    public String wzRzmText;

    public AuthResultPage(Context context) {
        super(context);
    }

    public AuthResultPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AuthResultPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Three-row variant labelled name, rzmText and face comparison; a non-empty string needs at
     * least three characters or charAt throws. Character 0 only affects the seal image, character
     * 1 fails the third row and character 2 fails the second row. The first row fails only when
     * both of those fail. Example: "010" switches to the failure seal and marks only tvThird,
     * while "011" marks all three rows.
     */
    public void setAuth22Result(String authResults) {


        txFirst.setText(nameLabel);
        txSecond.setText(rzmText);
        txThird.setText(faceComText);

        if (TextUtils.isEmpty(authResults)) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
            tvSecond.setTextColor(defaultTextColor);
            tvSecond.setText(failText);
            tvThird.setTextColor(defaultTextColor);
            tvThird.setText(failText);

            return;
        }

        boolean titleCheck = authResults.charAt(0) == '0';

        boolean idCheck = authResults.charAt(1) == '0';
        boolean faceCheck = authResults.charAt(2) == '0';

        if (!titleCheck || !idCheck || !faceCheck) {
            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
        }

        if (!idCheck && !faceCheck) {
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
        }
        if (!faceCheck) {
            tvSecond.setTextColor(defaultTextColor);
            tvSecond.setText(failText);
        }
        if (!idCheck) {

            tvThird.setTextColor(defaultTextColor);
            tvThird.setText(failText);
        }
    }

    /**
     * Single-row variant that hides rows two and three. The first character alone decides both the
     * seal and the first row: "0" leaves the layout's values, and "1" shows the failure seal and
     * marks tvFirst.
     */
    public void setAuth64Result(String authResults) {

        txThird.setVisibility(GONE);
        tvThird.setVisibility(GONE);
        txSecond.setVisibility(GONE);
        tvSecond.setVisibility(GONE);

        txFirst.setText(nameLabel);

        if (TextUtils.isEmpty(authResults)) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);

            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
            return;
        }

        boolean titleCheck = authResults.charAt(0) == '0';

        if (!titleCheck) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
        }

        if (!titleCheck) {
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
        }
    }


    /**
     * Two-row variant (name and captured portrait) that hides the third row; a non-empty string
     * needs two characters. Character 0 drives the first row and character 1 the second, and any
     * failure switches the seal. Example: "01" gives the failure seal and marks only tvSecond.
     */
    public void setAuth66Result(String authResults) {

        txThird.setVisibility(GONE);
        tvThird.setVisibility(GONE);

        txFirst.setText(nameLabel);
        txSecond.setText(portraitLabel);

        if (TextUtils.isEmpty(authResults)) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);

            tvSecond.setTextColor(defaultTextColor);
            tvSecond.setText(failText);

            return;
        }

        boolean titleCheck = authResults.charAt(0) == '0';
        boolean faceCheck = authResults.charAt(1) == '0';

        if (!titleCheck || !faceCheck) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
        }

        if (!titleCheck) {
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
        }

        if (!faceCheck) {

            tvSecond.setTextColor(defaultTextColor);
            tvSecond.setText(failText);
        }


    }

    /**
     * Shows only rows one and five. Visibility is set in both directions, so the result does not
     * depend on what an earlier call hid. Character 0 is the name check for row one and character
     * 1 is the face comparison for row five.
     */
    public void setAuth66InputAndPicture(String authResults) {

        txFirst.setText(nameLabel);
        txFifth.setText(faceComText);
        txSecond.setVisibility(GONE);
        tvSecond.setVisibility(GONE);

        txThird.setVisibility(GONE);
        tvThird.setVisibility(GONE);

        txForth.setVisibility(GONE);
        tvForth.setVisibility(GONE);

        txFifth.setVisibility(VISIBLE);
        tvFifth.setVisibility(VISIBLE);

        txFirst.setVisibility(VISIBLE);
        tvFirst.setVisibility(VISIBLE);


        if (TextUtils.isEmpty(authResults)) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);

            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);

            tvFifth.setTextColor(defaultTextColor);
            tvFifth.setText(failText);
            return;
        }

        boolean nameCheck = authResults.charAt(0) == '0';
        boolean faceCheck = authResults.charAt(1) == '0';

        if (!nameCheck || !faceCheck) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
        }

        if (!nameCheck) {
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
        }

        if (!faceCheck) {
            tvFifth.setTextColor(defaultTextColor);
            tvFifth.setText(failText);
        }


    }

    /**
     * Shows rows one, four and five. Row five is labelled idCardLabel, but no branch here changes
     * its value. Character 0 fails row one and character 1 fails row four, and an empty string
     * fails those two rows only.
     */
    public void setAuth66DecAndPicture(String authResults) {


        txFirst.setText(nameLabel);
        txForth.setText(faceComText);
        txFifth.setText(idCardLabel);


        txFirst.setVisibility(VISIBLE);
        tvFirst.setVisibility(VISIBLE);

        txSecond.setVisibility(GONE);
        tvSecond.setVisibility(GONE);

        txThird.setVisibility(GONE);
        tvThird.setVisibility(GONE);


        txForth.setVisibility(VISIBLE);
        tvForth.setVisibility(VISIBLE);

        txFifth.setVisibility(VISIBLE);
        tvFifth.setVisibility(VISIBLE);

        if (TextUtils.isEmpty(authResults)) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);

            tvForth.setTextColor(defaultTextColor);
            tvForth.setText(failText);

            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);

            return;
        }

        boolean nameCheck = authResults.charAt(0) == '0';
        boolean faceCheck = authResults.charAt(1) == '0';

        if (!nameCheck || !faceCheck) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
        }

        if (!nameCheck) {
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
        }
        if (!faceCheck) {
            tvForth.setTextColor(defaultTextColor);
            tvForth.setText(failText);
        }
    }

    /**
     * Three-row variant labelled ID card, wzRzmText and face comparison; a non-empty string needs
     * three characters. A '4' in the first position is handled before the per-character checks and
     * fails all three rows at once. Otherwise character 0 fails row one, character 2 fails row two
     * and character 1 fails row three. Examples: "004" gives the failure seal and marks only
     * tvSecond, and "400" marks all three rows.
     */
    public void setAuth79Result(String authResults) {


        txFirst.setText(idCardLabel);
        txSecond.setText(wzRzmText);
        txThird.setText(faceComText);

        if (TextUtils.isEmpty(authResults)) {

            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
            tvSecond.setTextColor(defaultTextColor);
            tvSecond.setText(failText);
            tvThird.setTextColor(defaultTextColor);
            tvThird.setText(failText);

            return;
        }

        boolean idCheck = authResults.charAt(0) == '0';

        boolean informationCheck = authResults.charAt(1) == '0';
        boolean faceCheck = authResults.charAt(2) == '0';


        if (authResults.charAt(0) == '4') {
            resultImage.setImageResource(R.drawable.wa_img_seal_fail);

            tvFirst.setText(failText);
            tvFirst.setTextColor(defaultTextColor);
            tvSecond.setText(failText);
            tvSecond.setTextColor(defaultTextColor);
            tvThird.setText(failText);
            tvThird.setTextColor(defaultTextColor);
            return;
        }

        if (!idCheck || !informationCheck || !faceCheck) {
            resultImage.setImageResource(R.drawable.wa_img_seal_fail);
        }

        if (!idCheck) {
            tvFirst.setTextColor(defaultTextColor);
            tvFirst.setText(failText);
        }
        if (!faceCheck) {
            tvSecond.setTextColor(defaultTextColor);
            tvSecond.setText(failText);
        }
        if (!informationCheck) {
            tvThird.setTextColor(defaultTextColor);
            tvThird.setText(failText);
        }
    }

    /**
     * rid is a string resource ID, resolved through TextView.setText(int).
     */
    public void setBtnText(int rid) {

        button.setText(rid);
    }

    /**
     * format becomes the argument of the wa_auth_fail_reson string. A null or empty reason leaves
     * the line hidden, as initViews set it.
     */
    public void setAuthFailReason(String format) {

        if (!TextUtils.isEmpty(format)) {
            failReasonText.setText(getContext().getString(R.string.wa_auth_fail_reson, format));
            failReasonText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The wrapper disables the tapped view before delegating, so the button takes one tap until
     * something re-enables it. A null listener leaves any previously set listener in place.
     */
    public void setBtnListener(View.OnClickListener listener) {

        if (listener != null) {

            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setEnabled(false);
                    listener.onClick(v);
                }
            });
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        button = findViewById(R.id.btn);

        txFirst = findViewById(R.id.tx_first);
        txSecond = findViewById(R.id.tx_second);
        txThird = findViewById(R.id.tx_third);
        txForth = findViewById(R.id.tx_forth);
        txFifth = findViewById(R.id.tx_fifth);

        tvFirst = findViewById(R.id.tv_first);
        tvSecond = findViewById(R.id.tv_second);
        tvThird = findViewById(R.id.tv_third);
        tvForth = findViewById(R.id.tv_forth);
        tvFifth = findViewById(R.id.tv_fifth);

        resultImage = findViewById(R.id.img_result);

        RelativeLayout rl = findViewById(R.id.layout_content);

        failReasonText = findViewById(R.id.tv_failReason);
        // The line stays hidden until setAuthFailReason receives a non-empty reason.
        failReasonText.setVisibility(View.GONE);


        // The colour and every label string are fetched once here, so each result setter reuses
        // them instead of looking up resources again.
        defaultTextColor = ContextCompat.getColor(getContext(), R.color.wa_text_default);

        failText = getContext().getString(R.string.wa_fail);
        nameLabel = getContext().getString(R.string.wa_name_ver);
        portraitLabel = getContext().getString(R.string.wa_label_capture_portrait);
        idCardLabel = getContext().getString(R.string.wa_id_card_identify);
        rzmText = getContext().getString(R.string.wa_rzm_ver);
        faceComText = getContext().getString(R.string.wa_face_com);
        wzRzmText = getContext().getString(R.string.wa_wz_rzm_ver);
    }

    @Override
    public int getInflateView() {
        return R.layout.wa_page_auth_result;
    }
}
