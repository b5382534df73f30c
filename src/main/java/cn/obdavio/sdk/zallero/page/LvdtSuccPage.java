/*
 * Success page that shows a decoded image, or a failure drawable when no bytes are given, and owns
 * the decoded Bitmap until it is recycled on detach.
 */
package cn.obdavio.sdk.zallero.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.base.BasePage;

public class LvdtSuccPage extends BasePage {

  public ImageView resultImage;

  public Bitmap avatar;

  public LvdtSuccPage(Context context) {
    super(context);
  }

  public LvdtSuccPage(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LvdtSuccPage(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public int getInflateView() {
    return R.layout.wa_page_lvdt_succ;
  }

  @Override
  public void initViews() {
    super.initViews();
    resultImage = findViewById(R.id.pic_result);
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Frees the bitmap's pixels once the page leaves the window; the field is then cleared so a
    // later detach does nothing.
    if (avatar != null && !avatar.isRecycled()) {
      avatar.recycle();
    }
    avatar = null;
  }

  public void setAvatar(byte[] imgBase64) {
    if (imgBase64 != null) {
      // The bytes go straight to decodeByteArray, so they must be encoded image data; if decoding
      // fails it returns null and the view shows no image.
      avatar = BitmapFactory.decodeByteArray(imgBase64, 0, imgBase64.length);
      resultImage.setImageBitmap(avatar);
    } else {
      resultImage.setImageResource(R.drawable.wa_ic_lvdt_fail);
    }
  }

}
