/*
 * Routes a Postcard in this stub by completing it from LogisticsCenter. By route type it then
 * starts an activity, builds a fragment or returns a provider, and it caches each Autowired
 * injector by class name.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for ARouter's launcher: {@link #build(String)} gives a {@link Postcard} for a path;
 * its navigation starts the activity (intent with the extras), creates the fragment (extras as
 * arguments) or hands out the provider that the route tables register for the path.
 * {@link #navigation(Class)} finds a provider by its class; {@link #inject(Object)} runs the
 * target's {@code $$ARouter$$Autowired} class when there is one.
 */
public final class ARouter {

    private static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static Context context;
    private final Map<String, ISyringe> syringes = new HashMap<>();

    private ARouter() {
    }

    public static ARouter getInstance() {
        // Returns the instance even before init has run, unlike ARouter, whose getInstance throws
        // until init is called.
        return instance;
    }

    public static void init(Application application) {
        // A second call runs the setup again here, whereas ARouter ignores every init after the
        // first.
        context = application;
        LogisticsCenter.init(application);
    }

    /** The first path segment names the group. */
    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Parameter is invalid!");
        }
        if (!path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new IllegalArgumentException("Extract the default group failed, the path must be start with '/' and contain more than 2 '/'!");
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    public void inject(Object target) {
        String name = target.getClass().getName();
        try {
            ISyringe syringe = syringes.get(name);
            if (syringe == null) {
                Class<?> cls = Class.forName(name + "$$ARouter$$Autowired", true, target.getClass().getClassLoader());
                syringe = (ISyringe) cls.getConstructor().newInstance();
                syringes.put(name, syringe);
            }
            syringe.inject(target);
        } catch (ClassNotFoundException e) {
            // the target has no @Autowired injector
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Autowired made a mistake on " + name, e);
        }
    }

    /** The provider registered for service (its class or an interface it implements), or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        String path = LogisticsCenter.findProvider(service);
        if (path == null) {
            return null;
        }
        Postcard postcard = build(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException e) {
            return null;
        }
        return (T) postcard.getProvider();
    }

    /** Carries out postcard; see {@link Postcard#navigation(Context, NavigationCallback)}. */
    public Object navigation(Context mContext, Postcard postcard, int requestCode, NavigationCallback callback) {
        try {
            LogisticsCenter.completion(postcard);
        } catch (RuntimeException e) {
            Log.w(TAG, e.getMessage());
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        if (callback != null) {
            callback.onFound(postcard);
        }
        Context currentContext = mContext == null ? context : mContext;
        Object result = null;
        switch (postcard.getType()) {
            case ACTIVITY:
                Intent intent = new Intent(currentContext, postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) {
                    intent.setFlags(postcard.getFlags());
                }
                if (!(currentContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (requestCode >= 0 && currentContext instanceof Activity) {
                    ((Activity) currentContext).startActivityForResult(intent, requestCode, postcard.getOptionsBundle());
                } else {
                    // Starts the activity on the calling thread, whereas ARouter itself posts the
                    // start to the main thread.
                    currentContext.startActivity(intent, postcard.getOptionsBundle());
                }
                if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && currentContext instanceof Activity) {
                    ((Activity) currentContext).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                break;
            case PROVIDER:
                result = postcard.getProvider();
                break;
            case FRAGMENT:
                try {
                    result = postcard.getDestination().getConstructor().newInstance();
                    result.getClass().getMethod("setArguments", android.os.Bundle.class).invoke(result, postcard.getExtras());
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "Fetch fragment instance error, " + e.getMessage(), e);
                    result = null;
                }
                break;
            default:
                break;
        }
        if (callback != null) {
            callback.onArrival(postcard);
        }
        return result;
    }
}
