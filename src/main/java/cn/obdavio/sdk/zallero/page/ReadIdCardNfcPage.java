/*
 * Supplies only a layout id to BasePage and adds no fields, listeners or setters, so all of its
 * behaviour comes from BasePage and the layout.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.util.AttributeSet;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;

public class ReadIdCardNfcPage extends BasePage {


  public ReadIdCardNfcPage(Context context) {
    super(context);
  }

  public ReadIdCardNfcPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ReadIdCardNfcPage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getInflateView() {
    return R.layout.wa_page_read_idcard_nfc;
  }

}
