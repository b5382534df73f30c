/*
 * Keeps one Gson JsonObject of app settings in memory, filled from the SpCache entry "appConfig"
 * and refreshed from a remote JSON file. init and loadCachedConfig parse the cached string into
 * the shared singleton. fetchRemoteConfig downloads on an io thread and handles the result on the
 * main thread: on success it parses, caches and then installs the new object, and each failure
 * path falls back to init. getConfig never returns null, because it lazily tries the cache and
 * otherwise installs an empty object.
 */
package app.state;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.SpCache;

import okhttp3.ResponseBody;

import retrofit2.Response;

import app.network.ChannelApi;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
      * 用于加载和提供全局 App 配置
 * - 优先加载缓存
 * - 然后异步更新
*/
public class AppConfigManager {
    public static final AppConfigManager instance = new AppConfigManager();
    public static AppConfigManager getInstance() {
        return instance;
    }
    
    
    // 当前缓存的 app 配置
    public JsonObject appConfig;
    
    /**
     * Only reads the cache; fetchRemoteConfig must be called separately to refresh from the
     * network.
     */
    public static void init(Context context) {
        loadCachedConfig(context); // 先用缓存
    }
    
    // 拉取远程配置，失败时回退到本地缓存
    public static void fetchRemoteConfig(Context context) {
        RetrofitManager.getInstance().getRawClient()
                .createApi(ChannelApi.class)
                .getAppConfig("https://www.media-site.example/json/AndroidAppConfig.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    
                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                // Parsing comes before SpCache.putString2, so a body that is not
                                // valid JSON, or whose top level is not an object, throws before
                                // anything is cached; the catch then reloads the previously cached
                                // copy.
                                String json = response.body().string();
                                // 解析最新配置
                                JsonObject newConfig = JsonParser.parseString(json).getAsJsonObject();
                                // 保存到本地
                                SpCache.putString2(context, "appConfig", json);
                                // 更新内存
                                AppConfigManager.getInstance().setConfig(newConfig);
                                DebugLog.debug("AppConfig-加载成功：" + json);
                            } catch (Exception e) {
                                DebugLog.error("AppConfig-读取 JSON 失败：" + e.getMessage());
                                AppConfigManager.init(context); // 回退本地
                            }
                        } else {
                            DebugLog.error("AppConfig-请求失败，code：" + response.code());
                            AppConfigManager.init(context); // 回退本地
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // A network error keeps whatever config is already in memory, unless the
                        // cache parses, in which case the cached copy replaces it.
                        AppConfigManager.init(context); // 回退本地
                    }
                    
                    @Override
                    public void onComplete() {}
                });
    }
    
    /**
     * An empty or unparsable cache leaves appConfig untouched, so a config already in memory
     * survives a failed reload.
     */
    public static void loadCachedConfig(Context context) {
        String cached = SpCache.getString(context, "appConfig");
        if (!TextUtils.isEmpty(cached)) {
            try {
                JsonObject config = JsonParser.parseString(cached).getAsJsonObject();
                // 更新内存
                AppConfigManager.getInstance().setConfig(config);
                DebugLog.debug("AppConfig-使用缓存：" + cached);
            } catch (Exception e) {
                DebugLog.error("AppConfig-解析缓存失败：" + e.getMessage());
            }
        } else {
            DebugLog.error("AppConfig-没有可用缓存");
        }
    }
    
    
    
    // ----------- Getter -----------
    public JsonObject getConfig() {
        // 如果 appConfig 是 null，去加载一次缓存
        if (appConfig == null) {
            Context context = AppContextUtils.getAppContext();
            AppConfigManager.loadCachedConfig(context);
        }
        
        // 如果加载缓存之后仍然为 null，给一个空的 JsonObject
        if (appConfig == null) {
            // Storing the empty object means later calls skip the cache lookup, so a cache written
            // afterwards is only picked up through init or setConfig.
            appConfig = new JsonObject();
        }
        
        return appConfig;
    }
    
    // ----------- Setter -----------
    public void setConfig(JsonObject config) {
        // Passing null makes the next getConfig try the cache again.
        this.appConfig = config;
    }
    
    
}
