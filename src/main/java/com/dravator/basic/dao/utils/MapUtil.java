/*
 * Opens an installed third-party map app for one destination through a custom-scheme URI intent,
 * and converts coordinates between the systems named in the comments below. An instance holds the
 * Context and the destination. Its open* methods choose a static URI builder, switching to a
 * keyword search or keyword route when lat and lng are both exactly 0. Each builder passes its URI
 * to startAmap, startBaidu or startTencent, which check isAppInstalled and return true only after
 * startActivity is called. The startMapFor* methods chain the open* calls so the first app that
 * launches wins, and the coordinate helpers are stateless static math.
 */
package com.dravator.basic.dao.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dravator.client.R;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MapUtil {
    /**
     * Used as a radian factor (value times pi) in the coordinate transforms; the digits beyond
     * double precision round to the same value as Math.PI.
     */
    private static final double pi = 3.14159265358979324; // 圆周率
    /**
     * Used by every instance method for getString, getPackageManager and startActivity.
     */
    private Context context;
    /**
     * Destination latitude and longitude. The pair (0, 0) means "no coordinates" to the amap,
     * tencent and label methods, which then search by addr instead; baiduRoute makes the same test
     * internally.
     */
    private double lat;
    private double lng;
    /**
     * title is read only by the baidu route, baidu label and tencent label calls; addr is the
     * search keyword and the destination name for most other calls.
     */
    private String title;
    private String addr;

    /**
     * Stores the values as given without checking them; pass 0, 0 for lat and lng when only an
     * address is known so the keyword paths are chosen.
     */
    public MapUtil(Context context, double lat, double lng, String title, String addr) {
        this.context = context;
        this.lat = lat;
        this.lng = lng;
        this.title = title;
        this.addr = addr;
    }

    public boolean openAmapForRoute() {
        // Example: lat=0, lng=0, addr="X" runs amapKeywordRoute(context, "X"); lat=30.5, lng=114.3
        // runs amapRoute with addr as the destination name. A real point exactly at (0, 0) also
        // takes the keyword path.
        return lat == 0D && lng == 0D ? amapKeywordRoute(context, addr) : amapRoute(context, lat, lng, addr);
    }

    public boolean openAmapForNavigation() {
        // Same (0, 0) test as openAmapForRoute, but with coordinates it runs amapNavigation, which
        // takes neither addr nor title.
        return lat == 0D && lng == 0D ? amapKeywordRoute(context, addr) : amapNavigation(context, lat, lng);
    }

    public boolean openBaiduForRoute() {
        // No (0, 0) test here; baiduRoute itself switches to an address-only destination in that
        // case.
        return baiduRoute(context, title, addr, lat, lng);
    }

    public boolean openBaiduForNavigation() {
        // Passes lat and lng as they are, with no (0, 0) test; addr becomes the query text.
        return baiduNavigation(context, addr, lat, lng);
    }


    public boolean openTencentForRouteAndNavigation() {
        // One method serves both route and navigation: without coordinates it runs tencentSearch,
        // otherwise a drive route plan to lat/lng.
        return lat == 0D && lng == 0D ? tencentSearch(context, addr) : tencentRoute(context, addr, lat, lng);
    }


    public boolean openAmapForLabel() {
        // Example: lat=0, lng=0 runs amapSearch on addr; otherwise amapPoint shows addr as the
        // marker name at lat/lng.
        if (lat == 0D && lng == 0D) {
            return amapSearch(context, addr);
        } else {
            return amapPoint(context, addr, lat, lng);
        }
    }

    public boolean openBaiduForLabel() {
        // With coordinates, baiduPoint gets title as the marker title and addr as its description.
        if (lat == 0D && lng == 0D) {
            return baiduSearch(context, addr);
        } else {
            return baiduPoint(context, this.title, this.addr, this.lat, this.lng);
        }
    }

    public boolean openTencentForLabel() {
        if (lat == 0D && lng == 0D) {
            return tencentSearch(context, addr);
        } else {
            return tencentPoint(context, this.title, this.addr, this.lat, this.lng);
        }
    }

    public boolean openGGForNavigation() {
        // Only addr, URI-encoded, forms the query; lat and lng are not used, and mode=d is
        // appended as given.
        Uri mapUri = Uri.parse("google.navigation:q=" + Uri.encode(addr) + "&mode=d");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.setPackage(PACKAGE_NAME_GG);
        // The intent is built first but started only when the GG package is installed and enabled,
        // otherwise false is returned; any ActivityNotFoundException propagates to the caller.
        if (isAppInstalled(context, PACKAGE_NAME_GG)) {
            context.startActivity(mapIntent);
            return true;
        }
        return false;
    }

    public boolean openGGForLabel() {
        // No (0, 0) fallback here: the coordinates are written with Double's default text, e.g.
        // 30.5 and 114.3 give "geo:30.5,114.3?q=" followed by the encoded addr.
        Uri mapUri = Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(addr));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
        mapIntent.setPackage(PACKAGE_NAME_GG);
        if (isAppInstalled(context, PACKAGE_NAME_GG)) {
            context.startActivity(mapIntent);
            return true;
        }
        return false;
    }

    public boolean startMapForNavigation() {
        // Short-circuit ||: each app is tried only if the previous one returned false, in the
        // order amap, baidu, tencent, GG. Example: with only the tencent app installed, the first
        // two return false from isAppInstalled and tencent launches; with none installed the
        // result is false and no activity is started.
        return openAmapForNavigation() || openBaiduForNavigation() || openTencentForRouteAndNavigation() || openGGForNavigation();
    }

    public boolean startMapForRoute() {
        // Same chain as startMapForNavigation but with the route variants first; the tencent and
        // GG steps are the same methods in both chains.
        return openAmapForRoute() || openBaiduForRoute() || openTencentForRouteAndNavigation() || openGGForNavigation();
    }

    public boolean startMapForLabel() {
        // Marker chain; the amap, baidu and tencent steps fall back to a search when lat and lng
        // are both 0, the GG step does not.
        return openAmapForLabel() || openBaiduForLabel() || openTencentForLabel() || openGGForLabel();
    }

    /************************************************高德地图********************************************************/
    /**
     * 打开高德搜索
     *
     * @param addr keywords poi检索关键词
     */
    public static boolean amapSearch(Context context, String addr) {
        // sourceApplication is the app's own name from R.string.app_name, appended unencoded; only
        // the keyword is URI-encoded.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("androidamap://poi?sourceApplication=");
        stringBuilder.append(context.getString(R.string.app_name));
        stringBuilder.append("&keywords=");
        stringBuilder.append(Uri.encode(addr));
        stringBuilder.append("&dev=0");
        return startAmap(context, stringBuilder.toString());
    }

    /**
     * 打开高德上的标记点
     *
     * @param poiname 收藏的点的名字
     * @param lat     纬度
     * @param lon     经度
     */
    public static boolean amapPoint(Context context, String poiname, double lat, double lon) {
        // The marker name is encoded, while lat and lon are appended as Double's default text,
        // e.g. 30.5 becomes "30.5" and 0.0001 becomes "1.0E-4".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("androidamap://viewMap?sourceApplication=");
        stringBuilder.append(context.getString(R.string.app_name));
        stringBuilder.append("&poiname=");
        stringBuilder.append(Uri.encode(poiname));
        stringBuilder.append("&lat=");
        stringBuilder.append(lat);
        stringBuilder.append("&lon=");
        stringBuilder.append(lon);
        stringBuilder.append("&dev=0");
        return startAmap(context, stringBuilder.toString());
    }

    /**
     * 打开高德地图路线规划
     *
     * @param name 终点名字
     * @param lat  终点纬度
     * @param lon  终点经度
     */
    public static boolean amapRoute(Context context, double lat, double lon, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        // The origin fields (sid, slat, slon, sname) are sent empty and only the destination is
        // filled. This builder uses the amapuri scheme where the other amap builders use
        // androidamap.
        stringBuilder.append("amapuri://route/plan/?sid=&slat=&slon=&sname=&did=&dlat=");
        stringBuilder.append(lat);
        stringBuilder.append("&dlon=");
        stringBuilder.append(lon);
        stringBuilder.append("&dname=");
        stringBuilder.append(Uri.encode(name));
        stringBuilder.append("&dev=0&t=0");
        return startAmap(context, stringBuilder.toString());
    }

    /**
     * 根据目的地关键字打开高德导航
     *
     * @param keywords 目的地关键字
     */
    public static boolean amapKeywordRoute(Context context, String keywords) {
        // Sends only the encoded keyword and style=2, no coordinates; the instance methods reach
        // it when lat and lng are both 0.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("androidamap://keywordNavi?sourceApplication=");
        stringBuilder.append(context.getString(R.string.app_name));
        stringBuilder.append("&keyword=");
        stringBuilder.append(Uri.encode(keywords));
        stringBuilder.append("&style=");
        stringBuilder.append("2");
        return startAmap(context, stringBuilder.toString());
    }

    /**
     * 高德导航功能
     *
     * @param lat  终点纬度
     * @param lon  终点经度
     */
    public static boolean amapNavigation(Context context, double lat, double lon) {
        // poiname is sent empty, so the destination is given only by lat and lon, appended as
        // plain double text.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("androidamap://navi?sourceApplication=");
        stringBuilder.append("appname");
        stringBuilder.append(context.getString(R.string.app_name));
        stringBuilder.append("&poiname=");
        stringBuilder.append("");
        stringBuilder.append("&lat=");
        stringBuilder.append(lat);
        stringBuilder.append("&lon=");
        stringBuilder.append(lon);
        stringBuilder.append("&dev=1");
        stringBuilder.append("&style=");
        stringBuilder.append("2");
        return startAmap(context, stringBuilder.toString());
    }


    /************************************************百度地图********************************************************/

    /**
     * 打开百度搜索
     *
     * @param query 搜索关键字
     */
    public static boolean baiduSearch(Context context, String query) {
        // src carries the caller's package name from getPackageName(); region, location, radius
        // and bounds are sent empty.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("baidumap://map/place/search?");
        stringBuilder.append("query=");
        stringBuilder.append(Uri.encode(query));
        stringBuilder.append("&region=&location=&radius=&bounds=&src=");
        stringBuilder.append(context.getPackageName());
        return startBaidu(context, stringBuilder.toString());
    }

    /**
     * 百度导航
     *
     * @param query 终点名称
     * @param lat   终点纬度gcj02
     * @param lng   终点经度gcj02
     */
    public static boolean baiduNavigation(Context context, String query, double lat, double lng) {
        // location is "lat,lng", latitude first, with coord_type=gcj02, so the inputs are declared
        // as GCJ-02; values held as BD-09 go through bd09_To_Gcj02 first.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("baidumap://map/navi?query=");
        stringBuilder.append(Uri.encode(query));
        stringBuilder.append("&location=");
        stringBuilder.append(lat);
        stringBuilder.append(",");
        stringBuilder.append(lng);
        stringBuilder.append("&coord_type=gcj02&src=");
        stringBuilder.append(context.getPackageName());
        return startBaidu(context, stringBuilder.toString());
    }

    /**
     * 打开百度上的标记点
     *
     * @param title   名字
     * @param content 描述
     * @param lat     纬度
     * @param lng     经度
     */
    public static boolean baiduPoint(Context context, String title, String content, double lat, double lng) {
        // Example: lat=30.5, lng=114.3 gives location=30.5,114.3; content is URI-encoded before
        // being appended.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("baidumap://map/marker?location=");
        stringBuilder.append(lat);
        stringBuilder.append(",");
        stringBuilder.append(lng);
        stringBuilder.append("&coord_type=gcj02&title=");
        stringBuilder.append(title);
        stringBuilder.append("&content=");
        stringBuilder.append(Uri.encode(content));
        stringBuilder.append("&traffic=off");
        stringBuilder.append("&src=" + context.getPackageName());
        return startBaidu(context, stringBuilder.toString());
    }

    /**
     * 百度驾车导航
     *
     * @param destName 终点名称
     * @param destAddr 终点地址
     * @param destLat  终点纬度gcj02
     * @param destLon  终点经度gcj02
     */
    public static boolean baiduRoute(Context context, String destName, String destAddr, double destLat, double destLon) {
        // 根据所传内容拼接终点
        String destString;
        // Three cases: no coordinates gives the address text only; coordinates with empty text
        // give "lat,lon"; both give the name:…|latlng:… form.
        if (destLat == 0D && destLon == 0D) {
            destString = destAddr + destName;
        } else if (TextUtils.isEmpty(destAddr + destName)) {
            destString = destLat + "," + destLon;
        } else {
            // Example: destAddr="A", destName="B", 30.5, 114.3 gives "name:AB|latlng:30.5,114.3".
            destString = "name:" + destAddr + destName + "|latlng:" + destLat + "," + destLon;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("baidumap://map/direction?region=");
        stringBuilder.append("&origin=");
        stringBuilder.append("");
        stringBuilder.append("&destination=");
        // The allow list ":|," keeps those separators literal while the rest is percent-encoded,
        // e.g. a space becomes %20.
        stringBuilder.append(Uri.encode(destString, ":|,"));
        stringBuilder.append("&coord_type=gcj02");
        stringBuilder.append("&mode=driving");
        stringBuilder.append("&src=");
        stringBuilder.append(context.getPackageName());
        return startBaidu(context, stringBuilder.toString());
    }

    /**************************************腾讯地图****************************************************************************/
    /**
     * 腾讯地图标点
     *
     * @param title     标题
     * @param addr      地址
     * @param endPointY 纬度
     * @param endPointX 经度
     */
    public static boolean tencentPoint(Context context, String title, String addr, double endPointY, double endPointX) {
        // The marker value is "coord:lat,lng;title:…;addr:…"; endPointY is the latitude and goes
        // first, and only addr is encoded.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("qqmap://map/marker?marker=coord:");
        stringBuilder.append(endPointY);
        stringBuilder.append(",");
        stringBuilder.append(endPointX);
        stringBuilder.append(";title:");
        stringBuilder.append(title);
        stringBuilder.append(";addr:");
        stringBuilder.append(Uri.encode(addr));
        stringBuilder.append("&referer=");
        stringBuilder.append(TENCENT_VERIFY_KEY);
        return startTencent(context, stringBuilder.toString());
    }

    /**
     * 腾讯线路规划
     * <p>
     * type=drive	驾车方式
     * fromcoord=CurrentLocation	起点为当前位置
     * to	终点名称
     * tocoord	终点坐标
     */
    public static boolean tencentRoute(Context context, String addr, double endPointY, double endPointX) {
        // tocoord is written as "endPointY,endPointX", latitude first, matching the lat, lng
        // argument order used by openTencentForRouteAndNavigation.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("qqmap://map/routeplan?type=drive");
        stringBuilder.append("&from=");
        stringBuilder.append("");
        stringBuilder.append("&fromcoord=CurrentLocation");
        stringBuilder.append("&to=");
        stringBuilder.append(Uri.encode(addr));
        stringBuilder.append("&tocoord=");
        stringBuilder.append(endPointY);
        stringBuilder.append(",");
        stringBuilder.append(endPointX);
        stringBuilder.append("&referer=");
        stringBuilder.append(TENCENT_VERIFY_KEY);
        return startTencent(context, stringBuilder.toString());
    }

    /**
     * 腾讯搜索
     * @param query 搜索关键字
     */
    public static boolean tencentSearch(Context context, String query) {
        // The search is centred on CurrentLocation with the fixed radius value 1000; the query is
        // URI-encoded.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("qqmap://map/search?keyword=");
        stringBuilder.append(Uri.encode(query));
        stringBuilder.append("&center=CurrentLocation&radius=1000&referer=");
        stringBuilder.append(TENCENT_VERIFY_KEY);
        return startTencent(context, stringBuilder.toString());
    }


    /**
     * 打开高德地图
     */
    public static boolean startAmap(Context context, String uri) {
        // The install check runs before the intent is built, so a missing or disabled app gives
        // false without an exception. setPackage ties the intent to that app, and an
        // ActivityNotFoundException is logged and also gives false.
        if (isAppInstalled(context, PACKAGE_NAME_GD)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                intent.setPackage(PACKAGE_NAME_GD);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * 打开百度地图
     */
    public static boolean startBaidu(Context context, String uri) {
        // Same pattern as startAmap, except the intent carries no package: it is matched by its
        // URI, and only the isAppInstalled check refers to PACKAGE_NAME_BD.
        if (isAppInstalled(context, PACKAGE_NAME_BD)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 打开腾讯地图
     */
    public static boolean startTencent(Context context, String uri) {
        // Same as startBaidu except for the package checked; the URIs come from the tencent*
        // builders.
        if (isAppInstalled(context, PACKAGE_NAME_TX)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 高德地图包名
     */
    public static final String PACKAGE_NAME_GD = "com.autonavi.minimap";
    /**
     * 百度地图包名
     */
    public static final String PACKAGE_NAME_BD = "com.baidu.BaiduMap";
    /**
     * 腾讯地图包名
     */
    public static final String PACKAGE_NAME_TX = "com.tencent.map";
    /**
     * 谷歌地图包名
     */
    public static final String PACKAGE_NAME_GG = "com.google.android.apps.maps";

    /**
     * 高德地图
     */
    public static final String NAME_GAODE = "高德地图";
    /**
     * 百度地图
     */
    public static final String NAME_BAIDU = "百度地图";
    /**
     * 腾讯地图
     */
    public static final String NAME_TENCENT = "腾讯地图";
    /**
     * 谷歌地图
     */
    public static final String NAME_GOOGLE = "谷歌地图";

    /**
     * 腾讯地图key
     */
    private static final String TENCENT_VERIFY_KEY = "android referer";

    /**
     * An empty or null pkg returns false without asking the package manager.
     */
    public static boolean isAppInstalled(Context context, String pkg) {

        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(pkg, 0);
            // An installed but disabled app counts as not installed, so every start* method skips
            // it.
            return info.enabled;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            // NameNotFoundException is the not-installed case and maps to false.
            return false;
        }
    }

    /**
     * 获取本地已安装上的地图应用名称
     */
    public static List<String> getInstallMapApp(Context context) {
        // Holds at most the three names checked, in the order amap, baidu, tencent, and is empty
        // when none qualifies; the GG package is not checked here.
        List<String> installMapAppList = new ArrayList<>();
        if (isAppInstalled(context, PACKAGE_NAME_GD)) {
            installMapAppList.add(NAME_GAODE);
        }
        if (isAppInstalled(context, PACKAGE_NAME_BD)) {
            installMapAppList.add(NAME_BAIDU);
        }
        if (isAppInstalled(context, PACKAGE_NAME_TX)) {
            installMapAppList.add(NAME_TENCENT);
        }
        return installMapAppList;
    }

    // 地球坐标系 (WGS-84)
    // 国测局坐标系 (GCJ-02)
    // 百度坐标系 (BD-09)

    /**
     * 百度坐标(BD-09)转国测局坐标(GCJ-02)
     */
    public static GeoPoint bd09_To_Gcj02(double latitude, double longitude) {
        // Example: latitude=0.006, longitude=0.0065 gives x=0 and y=0, so z=0 and the result is
        // (0, 0); the sin and cos terms are small corrections to radius and angle.
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * pi);
        // z and theta are the polar radius and angle of the shifted point; cos gives the longitude
        // back and sin the latitude.
        double gdLng = z * Math.cos(theta);
        double gdLat = z * Math.sin(theta);
        // GeoPoint takes latitude first.
        return new GeoPoint(gdLat, gdLng);
    }

    /**
     * Immutable latitude/longitude pair returned by the two BD-09/GCJ-02 conversions;
     * gps84_To_Gcj02 returns a double[] instead.
     */
    public static final class GeoPoint {
        public final double lat;
        public final double lng;

        public GeoPoint(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * 国测局坐标(GCJ-02)转百度坐标(BD-09)
     */
    public static GeoPoint gcj02_To_Bd09(double latitude, double longitude) {
        // Mirror of bd09_To_Gcj02: the corrections are added and the 0.0065/0.006 shifts applied
        // last. Example: (0, 0) gives z=0 and theta=0.000003, so the result is latitude 0.006,
        // longitude 0.0065, which bd09_To_Gcj02 maps back to (0, 0).
        double z = Math.sqrt(longitude * longitude + latitude * latitude) + 0.00002 * Math.sin(latitude * pi);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * pi);
        double bdLng = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        return new GeoPoint(bdLat, bdLng);
    }

    /**
     * 判断坐标是否在国外
     *
     * @param lat 纬度
     * @param lon 经度
     */
    private static boolean outOfChina(double lat, double lon) {
        // A plain rectangle test: longitude outside 72.004–137.8347 or latitude outside
        // 0.8293–55.8271 returns true, e.g. longitude 150 returns at the first check.
        if (lon < 72.004 || lon > 137.8347) {
            return true;
        }
        if (lat < 0.8293 || lat > 55.8271) {
            return true;
        }
        return false;
    }

    /**
     * 转化纬度
     */
    private static double transformLat(double x, double y) {
        // x and y arrive as offsets from longitude 105 and latitude 35 (see gps84_To_Gcj02); each
        // sine line adds a periodic term scaled by 2/3.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * pi) + 40.0 * Math.sin(y / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * pi) + 320 * Math.sin(y * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 转化经度
     */
    private static double transformLon(double x, double y) {
        // Same structure as transformLat, but the periodic terms here depend only on x and the
        // coefficients differ; gps84_To_Gcj02 scales the result into degrees.
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * pi) + 20.0 * Math.sin(2.0 * x * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * pi) + 40.0 * Math.sin(x / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * pi) + 300.0 * Math.sin(x / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 84 to 火星坐标系(国测局坐标系) (GCJ-02) World Geodetic System ==> Mars
     * Geodetic System
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 下标0为纬度 下标1为经度
     */
    public static double[] gps84_To_Gcj02(double latitude, double longitude) {
        // Outside the box the input is returned unchanged, still as [latitude, longitude].
        if (outOfChina(latitude, longitude)) {
            return new double[]{latitude, longitude};
        }
        // Both offsets are relative to longitude 105 and latitude 35, and transform* take x as the
        // longitude offset and y as the latitude offset.
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        // Latitude in radians; magic becomes 1 minus the fixed constant times sin², and sqrtMagic
        // is its root.
        double radLat = latitude / 180.0 * pi;
        double magic = Math.sin(radLat);
        magic = 1 - 0.00669342162296594323 * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // These two lines turn the raw offsets into degrees, the longitude one also dividing by
        // cos(radLat); the constants are used as they stand.
        dLat = (dLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * pi);
        dLon = (dLon * 180.0) / (6378245.0 / sqrtMagic * Math.cos(radLat) * pi);
        double mgLat = latitude + dLat;
        double mgLon = longitude + dLon;
        // Index 0 is latitude and index 1 longitude, the reverse of the (x, y) order passed to
        // transform*.
        return new double[]{mgLat, mgLon};
    }
}
