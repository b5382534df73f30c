/*
 * Loads a scaled bitmap from a Uri using the application context. If nothing usable comes back, it
 * fails with a WzFutureResult that carries code -1 and a cannot-read-photo message.
 */
package app.zallero.capture;

import android.graphics.Bitmap;
import android.net.Uri;

import authflow.support.AuthUtils;
import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.util.WzFutureResult;

import java.util.concurrent.Callable;

import zallero.util.BitmapUtils;
import zallero.util.Logger;

public class BitmapLoadTask implements Callable<Bitmap> {
    public final Uri uri;


    public BitmapLoadTask(PhotoTaker photoTaker, Uri uri) {
        this.uri = uri;
    }

    @Override
    public Bitmap call() throws Exception {
        Bitmap rotatedBitmap = BitmapUtils.loadScaledBitmap(AuthUtils.getAppContext(), uri);
        if (rotatedBitmap == null || rotatedBitmap.isRecycled()) {
            // Because it is thrown, a caller reading the Future receives it as the cause of an
            // ExecutionException.
            throw new WzFutureResult(-1, AuthUtils.getAppContext().getString(R.string.wa_photo_can_not_read));
        }
        Logger.debug("zca", "read uri img suc");
        return rotatedBitmap;
    }
}
