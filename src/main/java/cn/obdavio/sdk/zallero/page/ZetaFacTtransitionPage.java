/*
 * Transition page whose title line, found in initViews, can be switched between two loading
 * messages by setTvTitleHint; otherwise the layout's own title text stays.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.ZalleRoConfig;
import cn.obdavio.sdk.zallero.base.BasePage;

import java.util.Objects;

public class ZetaFacTtransitionPage extends BasePage {

  public TextView titleHintView;

  public ZetaFacTtransitionPage(Context context) {
    super(context);
  }

  public ZetaFacTtransitionPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ZetaFacTtransitionPage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getInflateView() {
    return R.layout.wa_page_zeta_face_transition;
  }

  public void setTvTitleHint(boolean init) {
    // The title changes only when ZalleRoConfig.getLiveType() equals the checked type; a null live
    // type simply returns.
    if(!Objects.equals(ZalleRoConfig.getLiveType(), "drabelio")){
      return;
    }
    // true shows the wa_loading_init text and false shows the wa_loading_live text; titleHintView
    // is null until initViews has run, so initViews must be called first.
    if (init) {
      titleHintView.setText(getContext().getString(R.string.wa_loading_init));
    } else {
      titleHintView.setText(getContext().getString(R.string.wa_loading_live));
    }
  }

  @Override
  public void initViews() {
    super.initViews();
    titleHintView = findViewById(R.id.tv_title_hint);
  }


}
