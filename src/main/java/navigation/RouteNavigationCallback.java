package navigation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

/**
 * Route callback of a page that opens another screen in its place: once the target is reached,
 * the activity that asked is finished, unless it is the target itself (reused on top).
 */
public class RouteNavigationCallback extends NavCallback {
    private final Context context;

    public RouteNavigationCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onArrival(Postcard postcard) {
        if (context instanceof Activity && postcard.getDestination() != context.getClass()) {
            ((Activity) context).finish();
        }
    }
}
