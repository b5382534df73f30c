package app.navigation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

/**
 * Closes the page that navigated once the new one has been started: when the context is an
 * activity it finishes, so the new page replaces it.
 */
public class NavigationCallback extends NavCallback {
    private final Context context;

    public NavigationCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onArrival(Postcard postcard) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
