package listener;

import app.zallero.capture.CloudDecoder;
import cn.obdavio.sdk.zallero.base.BaseCloudDecodeActivity;
import cn.obdavio.sdk.zallero.base.BasePageActivity;

/**
 * Once the card-reader page has slid in, the Bluetooth search for the reader starts.
 */
public class PageCallback implements BasePageActivity.SlideCallback {

    public final BaseCloudDecodeActivity activity;

    public PageCallback(BaseCloudDecodeActivity activity) {
        this.activity = activity;
    }

    /** The activity's decoder, read at each call: initServices may have replaced it. */
    public CloudDecoder decoder() {
        return activity.cloudDecoder;
    }

    @Override
    public void onSlideEnd() {
        decoder().startBluetoothScan();
    }
}
