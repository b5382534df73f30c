/*
 * Inflates its layout and exposes a single read button whose click behaviour the caller supplies
 * through setBtnListener.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;

// 蓝牙 读卡界面
public class ReadIdCardBlePage extends BasePage {

  public Button readButton;

  public ReadIdCardBlePage(Context context) {
    super(context);
  }

  public ReadIdCardBlePage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ReadIdCardBlePage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getInflateView() {
    return R.layout.wa_page_read_idcard_ble;
  }

  @Override
  public void initViews() {
    super.initViews();
    readButton = findViewById(R.id.btn_read_idcard);
  }

  public void setBtnListener(View.OnClickListener listener) {
    // readButton is only assigned in initViews, so this must be called after it; a second call
    // replaces the earlier listener.
    readButton.setOnClickListener(listener);
  }

}
