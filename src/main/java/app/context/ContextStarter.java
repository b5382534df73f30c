/*
 * Keeps an Android Context and, each time start is called, builds a new BaseManager from it and
 * starts that manager.
 */
package app.context;

import android.content.Context;

public class ContextStarter {

    public final Context context;

    public ContextStarter(Context context) {
        this.context = context;
    }

    public void start() {
        final BaseManager component = new BaseManager(context);
        component.start();
    }

}
