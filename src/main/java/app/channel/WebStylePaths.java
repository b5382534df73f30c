/*
 * Absolute paths for web-style template and HTML files, each split into a cache directory and a
 * temporary one. The constants are computed once when the class loads, directly under the external
 * storage root. The two methods compute a new path on each call, under the app's package folder in
 * Android/data. Nothing here creates the directories.
 */
package app.channel;

import android.os.Environment;

import com.dravator.basic.common.utils.AppContextUtils;

/**
 * 文件路径
 */
public class WebStylePaths {
    public static final String TEMPLATE_CACHE_DIR = Environment.getExternalStorageDirectory() + "/webStyleFile/webTemplateCache";//模板目录
    public static final String TEMPLATE_TEMP_DIR = Environment.getExternalStorageDirectory() + "/webStyleFile/webTemplateTemporary";//模板临时目录
    public static final String HTML_CACHE_DIR = Environment.getExternalStorageDirectory() + "/webStyleFile/webHtmlCache";//html目录
    public static final String HTML_TEMP_DIR = Environment.getExternalStorageDirectory() + "/webStyleFile/webHtmlTemporary";//html临时目录
    public static final String WEB_STYLE_DIR = Environment.getExternalStorageDirectory() +"/webStyleFile";//公共文件目录


    public static String getStyleCacheDir(){
        return Environment.getExternalStorageDirectory() + "/Android/data/" + AppContextUtils.getAppContext().getPackageName() +
                "/cache/webStyleFile/webStyleCache";

    }

    public static String getStyleTempDir(){
        return Environment.getExternalStorageDirectory() + "/Android/data/" + AppContextUtils.getAppContext().getPackageName() +
                "/cache/webStyleFile/webStyleTemporary";
    }
}
