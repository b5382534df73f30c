package nightmode;

import android.app.Activity;

import app.startup.AppInitializer;

import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.dao.model.events.NightModeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns night mode on or off for the running app and tells the open pages (NightModeEvent), which
 * redraw themselves in the new mode.
 */
public class NightModeSwitcher {

    public static void switchNightMode(Activity activity, boolean nightMode) {
        NightModeManager.getInstance().setNightMode(nightMode);
        AppInitializer.applyNightMode();
        EventBus.getDefault().post(new NightModeEvent());
    }
}
