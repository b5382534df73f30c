/*
 * A BioSdk that hands out services by class, caching one instance per class name in a static map.
 * The constructor registers three defaults: a DefaultBioModule under the BaseBioModule name, a
 * FileTrackEventService, and an EventTracker given that file service. getService returns a cached
 * instance, or else reads an implementation class name from the app's manifest meta-data, creates
 * it by reflection, attaches it and caches it. release releases every cached service and empties
 * the map.
 */
package com.drabelio.zeta.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drabelio.zeta.core.BaseService;
import com.drabelio.zeta.core.BioSdk;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ServiceLocator extends BioSdk {

    /**
     * The map is static, so every ServiceLocator shares it, and each construction overwrites the
     * three default entries.
     */
    public static HashMap<String, BaseService> services = new HashMap<>();

    public ServiceLocator() {
        super();
        initServices();
    }

    private <T extends BaseService> String resolveServiceName(Class<T> serviceClass) {
        try {
            Method method = serviceClass.getDeclaredMethod("getServiceName");

            // A Class as the receiver only works for a static method, whose receiver is ignored;
            // any failure, including no such method, gives null.
            return (String) method.invoke(serviceClass);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public <T extends BaseService> T getService(Class<T> serviceClass) {
        String service = serviceClass.getName();
        BaseService instance = null;
        try {
            instance = services.get(service);
        } catch (Throwable cause) {
            Logger.e("Bio", "Failed to call mLocalServices.get(" + service + "): " + cause.toString());
            instance = null;
        }
        if (instance == null) {
            Context context = getContext();
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String className = app.metaData.getString(service);
                if (TextUtils.isEmpty(className)) {
                    String serviceName = resolveServiceName(serviceClass);
                    className = app.metaData.getString(serviceName);
                }
                Logger.debug("Bio", "Get " + service + " implement class :" + className);
                if (!TextUtils.isEmpty(className)) {
                    // Needs an accessible no-arg constructor; the service is attached before
                    // caching, so later calls get this same attached instance.
                    instance = (BaseService) Class.forName(className).newInstance();
                    instance.attach(this);
                    services.put(service, instance);
                }
            } catch (Exception cause) {
                // Any lookup or creation failure is printed and leaves instance null, so callers
                // get null back.
                cause.printStackTrace();
            }
        }
        return (T) instance;
    }

    @Override
    public void release() {
        if (services != null) {
            synchronized (services) {
                for (String key : services.keySet()) {
                    BaseService instance = services.get(key);
                    instance.release();
                }
                // Once the map is cleared, the defaults are not registered again, and later
                // getService calls rely on meta-data alone.
                services.clear();
            }
        }
    }

    private void initServices() {
        // this is default service.
        BaseBioModule bioModuleService = new DefaultBioModule();
        this.services.put(BaseBioModule.class.getName(), bioModuleService);
        bioModuleService.attach(this);

        FileTrackEventService fileTrackEventService = new FileTrackEventService();
        this.services.put(FileTrackEventService.class.getName(), fileTrackEventService);
        fileTrackEventService.attach(this);

        EventTracker eventTracker = new EventTracker();
        this.services.put(EventTracker.class.getName(), eventTracker);
        eventTracker.attach(this);

        eventTracker.setTrackEventService(fileTrackEventService);
    }
}
