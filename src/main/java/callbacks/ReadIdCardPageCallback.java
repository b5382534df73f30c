package callbacks;

import app.zallero.capture.CloudDecoder;
import cn.obdavio.sdk.zallero.activities.ga_auth.GaAuth79BleActivity;
import listener.PageCallback;

/**
 * The {@link PageCallback} of the public-security flow's card-reader page, whose activity holds
 * its own decoder (it is no BaseCloudDecodeActivity, so the inherited activity is null).
 */
public class ReadIdCardPageCallback extends PageCallback {

    public final GaAuth79BleActivity gaActivity;

    public ReadIdCardPageCallback(GaAuth79BleActivity activity) {
        super(null);
        this.gaActivity = activity;
    }

    @Override
    public CloudDecoder decoder() {
        return gaActivity.cloudDecoder;
    }
}
