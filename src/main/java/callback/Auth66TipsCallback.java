package callback;

import android.view.View;

import app.zallero.capture.PhotoTaker;

import cn.obdavio.sdk.zallero.activities.Auth66PhotoActivity;

/**
 * The button of the photo-verification tips page: takes the face photo through the activity's
 * photo taker (made on the first click), whose result comes back to the activity.
 */
public class Auth66TipsCallback implements View.OnClickListener {

    public final Auth66PhotoActivity activity;

    public Auth66TipsCallback(Auth66PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.photoPicker == null) {
            activity.photoPicker = new PhotoTaker(activity, activity);
        }
        activity.photoPicker.takePhoto();
    }
}
