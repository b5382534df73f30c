package callbacks;

import android.view.View;

import cn.obdavio.sdk.zallero.activities.ga_auth.GaAuth79BleActivity;

/**
 * The read button of the public-security flow's card-reader page: starts the Bluetooth search for
 * the reader again, as {@link ReadIdCardPageCallback} does once the page is shown.
 */
public class ReadIdCardBtnListener extends ReadIdCardPageCallback implements View.OnClickListener {

    public ReadIdCardBtnListener(GaAuth79BleActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        onSlideEnd();
    }
}
