/*
 * Failure page with a title line, a hint line and a detect-again button, all looked up in
 * initViews, which must therefore run before any setter. The setters edit the text in place, so
 * their effects stack until resetFailTips restores the default title and hint and drops the
 * centring.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;

import java.util.Locale;

public class LvdtFailPage extends BasePage {

  public TextView titleHintView;
  public TextView hintView;
  public Button detectAgainButton;

  public LvdtFailPage(Context context) {
    super(context);
  }

  public LvdtFailPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LvdtFailPage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getInflateView() {
    return R.layout.wa_page_lvdt_fail;
  }

  public void setBtnListener(View.OnClickListener listener) {
    detectAgainButton.setOnClickListener(listener);
  }

  public void setFailTips(String tips) {
    hintView.setText(tips);
    hintView.setGravity(Gravity.CENTER_HORIZONTAL);
  }


  public void setTitleRetCode(int errCode) {
    // Appends on every call: a title "Failed" with 500 becomes "Failed(500)", and a second call
    // with 501 gives "Failed(500)(501)".
    titleHintView.append("(" + errCode + ")");
  }

  public void setTvTitleHint(int errCode) {
    // Codes 711 and 712 replace both lines with the wa_lvdt_cancel text. Any other code is
    // appended to the current hint, so a hint "abc" with 300 becomes "abc(300)".
    if(errCode == 712 || errCode == 711){
      hintView.setGravity(Gravity.CENTER_HORIZONTAL);
      hintView.setText(getContext().getString(R.string.wa_lvdt_cancel));
      titleHintView.setText(getContext().getString(R.string.wa_lvdt_cancel));
    } else {
      hintView.setText(String.format(Locale.CHINA, "%s(%d)", hintView.getText(), errCode));
    }
  }

  public void resetFailTips(){
    titleHintView.setText(getContext().getString(R.string.wa_default_lvdt_fail_title_hint));
    hintView.setText(R.string.wa_lvdt_fail_reason_by_cloud_walk);
    hintView.setGravity(Gravity.NO_GRAVITY);
  }

  @Override
  public void initViews() {
    super.initViews();
    detectAgainButton = findViewById(R.id.btn_detect_again);
    hintView = findViewById(R.id.tv_hint);
    titleHintView = findViewById(R.id.tv_title_hint);
    hintView.setText(R.string.wa_lvdt_fail_reason_by_cloud_walk);
  }

}
