package callback;

import android.view.View;

import app.zallero.capture.PhotoTaker;

import cn.obdavio.sdk.zallero.activities.Auth66DecAndPhotoActivity;

/**
 * The button of the tips page shown after the ID card was read: takes the face photo through the
 * activity's photo taker (made on the first click), whose result comes back to the activity.
 */
public class Auth66DecTipsCallback implements View.OnClickListener {

    public final Auth66DecAndPhotoActivity activity;

    public Auth66DecTipsCallback(Auth66DecAndPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.photoTaker == null) {
            activity.photoTaker = new PhotoTaker(activity, activity);
        }
        activity.photoTaker.takePhoto();
    }
}
