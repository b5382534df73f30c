/*
 * Tips page whose single button forwards its clicks to a listener that the caller stores with
 * setBtnClickListener.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;

public class TakePictureTipsPage extends BasePage {

  public View.OnClickListener takePictureListener;

  public TakePictureTipsPage(Context context) {
    super(context);
  }

  public TakePictureTipsPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TakePictureTipsPage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getInflateView() {
    return R.layout.wa_page_take_picture_tips;
  }

  public void setBtnClickListener(View.OnClickListener listener) {
    takePictureListener = listener;
  }

  @Override
  public void initViews() {
    super.initViews();
    Button button = findViewById(R.id.btn_take_picture);
    // The listener field is read at click time, so setBtnClickListener works before or after
    // initViews and can swap the listener later; while the field is null, clicks are ignored.
    button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (takePictureListener != null) {
          takePictureListener.onClick(v);
        }
      }
    });

  }
}
