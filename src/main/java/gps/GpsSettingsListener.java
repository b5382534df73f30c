package gps;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The button of the dialog that asks to turn on GPS: opens the system's location settings.
 */
public class GpsSettingsListener implements View.OnClickListener {

    public final Activity activity;

    public GpsSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
