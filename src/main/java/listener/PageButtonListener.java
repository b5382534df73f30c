package listener;

import android.view.View;

import cn.obdavio.sdk.zallero.base.BaseCloudDecodeActivity;

/**
 * The read button of the card-reader page: starts the Bluetooth search for the reader again, as
 * {@link PageCallback} does once the page is shown.
 */
public class PageButtonListener extends PageCallback implements View.OnClickListener {

    public PageButtonListener(BaseCloudDecodeActivity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        onSlideEnd();
    }
}
