/*
 * Fills a Postcard from static route tables. completion looks up the postcard's path and, on a
 * miss, loads that path's group table class by name, at most once per group. It then copies the
 * route's fields and gives provider routes one shared instance, built and initialised on first
 * use. findProvider first loads each group table named in a file or jar listing of the routes
 * package. The public methods are synchronized, and the private loaders run only under them.
 */
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Stand-in for ARouter's LogisticsCenter: keeps the route tables and fills a {@link Postcard}
 * from them. A group table is the class {@code com.alibaba.android.arouter.routes.ARouter$$Group$$<group>},
 * loaded by name the first time a path of that group is asked for; the group names for a lookup
 * by service class are read from a class-path listing of the routes package.
 */
public class LogisticsCenter {

    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String GROUP_PREFIX = "ARouter$$Group$$";

    private static final Map<String, RouteMeta> routes = new HashMap<>();
    private static final Set<String> loadedGroups = new HashSet<>();
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();
    private static Context context;
    private static boolean allGroupsLoaded;

    public static synchronized void init(Context context) {
        LogisticsCenter.context = context;
    }

    /**
     * Fills postcard with the destination, type and extras' types of its route.
     *
     * @throws RuntimeException when no table registers the path
     */
    public static synchronized void completion(Postcard postcard) {
        if (postcard == null) {
            throw new RuntimeException("No postcard!");
        }
        RouteMeta meta = routes.get(postcard.getPath());
        if (meta == null) {
            loadGroup(postcard.getGroup());
            meta = routes.get(postcard.getPath());
        }
        if (meta == null) {
            throw new RuntimeException("There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
        }
        // Unlike ARouter, which also copies the query parameters of a postcard's URI into its
        // extras, this stub leaves the URI unread.
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        postcard.setParamsType(meta.getParamsType());
        if (meta.getType() == RouteType.PROVIDER) {
            postcard.setProvider(provider(meta.getDestination()));
            postcard.greenChannel();
        } else if (meta.getType() == RouteType.FRAGMENT) {
            postcard.greenChannel();
        }
    }

    /**
     * The path (as registered) of the provider route whose class is, implements or extends
     * service, or null.
     */
    public static synchronized String findProvider(Class<?> service) {
        loadAllGroups();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            RouteMeta meta = route.getValue();
            if (meta.getType() == RouteType.PROVIDER && service.isAssignableFrom(meta.getDestination())) {
                return route.getKey();
            }
        }
        return null;
    }

    /** The one instance of a provider class, created and initialised on first use. */
    private static IProvider provider(Class<?> destination) {
        IProvider instance = providers.get(destination);
        if (instance == null) {
            try {
                instance = (IProvider) destination.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Init provider failed! " + e.getMessage(), e);
            }
            instance.init(context);
            providers.put(destination, instance);
        }
        return instance;
    }

    private static void loadGroup(String group) {
        if (group == null || !loadedGroups.add(group)) {
            return;
        }
        try {
            Class<?> table = Class.forName(ROUTES_PACKAGE + "." + GROUP_PREFIX + group, true, LogisticsCenter.class.getClassLoader());
            ((IRouteGroup) table.getConstructor().newInstance()).loadInto(routes);
        } catch (ClassNotFoundException e) {
            // no table for this group
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Load group [" + group + "] failed: " + e.getMessage(), e);
        }
    }

    private static void loadAllGroups() {
        if (allGroupsLoaded) {
            return;
        }
        allGroupsLoaded = true;
        String dir = ROUTES_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = LogisticsCenter.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] names = new File(url.toURI()).list();
                    if (names != null) {
                        for (String name : names) {
                            loadGroupOfClassFile(name);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.startsWith(dir + "/")) {
                            loadGroupOfClassFile(name.substring(dir.length() + 1));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Listing route tables failed: " + e.getMessage(), e);
        }
    }

    private static void loadGroupOfClassFile(String fileName) {
        if (fileName.startsWith(GROUP_PREFIX) && fileName.endsWith(".class")) {
            loadGroup(fileName.substring(GROUP_PREFIX.length(), fileName.length() - ".class".length()));
        }
    }
}
