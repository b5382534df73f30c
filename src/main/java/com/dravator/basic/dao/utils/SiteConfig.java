/*
 * Answers build-time questions about which site this build serves and which features it has, and
 * fetches the site configuration over the network. Each isSite check hands TextUtils.equals one
 * shared literal and a second literal, so every answer is settled when the code is built. Among
 * those checks only isSite5c859ea5, which compares the literal with itself, is true; the combined
 * checks OR the single ones. getVodDetailRoute and two forwarders read AppFeatureConfig at run
 * time. fetchSiteInfo runs requestSiteInfo on an I/O thread, delivers on the main thread and falls
 * back to site info cached by LocalDataManager.
 */
package com.dravator.basic.dao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import kotlin.jvm.functions.Function1;

import app.network.ChannelApi;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class SiteConfig {
    /**
     * Both comparisons pit the shared literal against a different literal, so the method returns
     * false; only a change to one of the second literals could make it true.
     */
    public static boolean isSite26478ff0Or16478ff0() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "265c3bd31406aaff5aea72d0486928f7") || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "16326ab595e42e799b7c590c3ce297ed");
    }

    /**
     * Like every single-site check here, the outcome depends only on the two literals, not on any
     * setting or data read at run time.
     */
    public static boolean isSite3f894134() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "3fd346af19d1d2153eb0e368ebc41dbb");
    }

    public static boolean isSiteDff015b8() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "df141da3195ac71e06a5fb753fea2e98");
    }

    public static boolean isSite228a40c1() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "22a7d27f3d0d76c4044ac96755912f4e");
    }

    public static boolean isSite9c84cb15() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "9c3970cbd853bb46d38ef8e622b508ec");
    }

    /**
     * Delegates to the two single checks, which both compare against different literals, so the
     * combined answer is false; a change to either delegate carries through here.
     */
    public static boolean isSite3b578cc9Or9eaf8b1d() {
        return SiteConfig.isSite3b578cc9() || SiteConfig.isSite9eaf8b1d();
    }

    public static boolean isSite3c39c57f() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "3cb73448a6ac4cbd730db267c696c314");
    }

    public static boolean isSite8a592b59() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "8a7739243ed61f52b46da305a037f172");
    }

    public static boolean isSiteCb659994() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "cb077e3b3d4c54855f84c74cd8d62a21")
                ;
    }

    /**
     * Also read by isSite6edfb165Or05d5b449, so changing this literal changes that combined check
     * too.
     */
    public static boolean isSite05d5b449() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "050957fdcdff244c415656f8924b923f");
    }

    /**
     * Returns whatever AppFeatureConfig.isFetchAppSiteType gives at call time; unlike the literal
     * site checks, nothing in this class settles the value.
     */
    public static boolean getFetchAppSiteType() {
        return AppFeatureConfig.isFetchAppSiteType();
    }

    /**
     * Feeds isSiteB496650dOrB32c133d, where its false result is one side of the OR.
     */
    public static boolean isSiteB32c133d() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b3f7d718225567b784cb2b93e72c6954")
                ;
    }

    /**
     * Feeds three combined checks: isSiteB496650dOrB32c133d, isSiteA61ea98eOr8512408cOrB496650d
     * and isSiteB496650dOr570a50fbOr76f434e3.
     */
    public static boolean isSiteB496650d() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b4933fbb82f70f1828688d7f8369993b");
    }

    /**
     * Listed in isAnyGroupedSite, so a match here would make that group check true.
     */
    public static boolean isSiteD10f290c() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "d11a50e441bffb4f1d006398fc698101");
    }

    /**
     * ORs two single checks defined further down. Both are false, so this is false, and
     * isSiteA61ea98eOr8512408cOrB496650d and isAnyGroupedSite build on it.
     */
    public static boolean isSiteA61ea98eOr8512408c() {
        return SiteConfig.isSiteA61ea98e() || SiteConfig.isSite8512408c();
    }

    /**
     * Also the second half of isSite3b578cc9Or9eaf8b1d.
     */
    public static boolean isSite9eaf8b1d() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "9e703dd05a708d3c77150a650f6e0e44");
    }

    /**
     * isSiteB29bf746Alias compares against the same second literal, so the two methods always
     * return the same value.
     */
    public static boolean isSiteB29bf746() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b24dddf30e1509708ced47750259336e");
    }

    public static boolean isSiteB496650dOrB32c133d() {
        return SiteConfig.isSiteB496650d() || SiteConfig.isSiteB32c133d();
    }

    /**
     * Two candidate literals, either of which would match; the shared literal equals neither, so
     * the result is false.
     */
    public static boolean isSite362e3849() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "36e4dbbcc6173b060405c65681424dc2")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "36aa46a21517f96cfa681cfda916ef08")
                ;
    }

    public static boolean isSiteC62581eb() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "c67d680312e1cfe151f45446fcc2c4f7");
    }

    /**
     * 与当前站点 ID 比较，恒为 true
     */
    public static boolean isSite5c859ea5() {
        // None of the combined checks in this class includes this method, so its true result does
        // not reach any of them.
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "5c0978a1d1f09c7c3f4b49ec23457b2a")
                ;
    }

    public static boolean isSiteC508cfbeOr61fa97c9() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "c5e9b3a9d229544a722d29e304e3bab7")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "6102cfe658bb44efe36436dd323cc3bf")
                ;
    }

    public static boolean isSite46551860OrB19c48f2() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "46258747988d128104e8007a75f45ccc")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b1ae23699848c5088a97bc11dd3426e3")
                ;
    }

    public static boolean isSite5fda20a7() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "5fb24998fda45679097c4d2726f06727");
    }

    public static boolean isSite4262364c() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "42f7d9d297e3f6af3a1b61bf7eec105c");
    }

    public static boolean isSiteA9a124eeOrEe5e92ed() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "a9ee5fd6f22b764b160cc25fe1a0e912")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "ee04b3f706a2ad94bc520eeb70108b14")
                ;
    }

    public static boolean isSiteF561118e() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "f5c29c60d08d2246bc1646e3ef9e6860");
    }

    public static boolean isSiteB006cdc0() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b0e9b1706cd37e7584dab9ea562d5dd6");
    }

    public static boolean isSite66328163() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "66fee12278b072c6a87341343793743b");
    }

    /**
     * Written on one line, but it follows the same pattern as the other two-literal checks: true
     * only if the shared literal equals either one, false here.
     */
    public static boolean isSiteDe16bed5Or5bf5d100() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "de9b18923d70b8277c349c5a4fa3b0d5") || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "5b8132b712137857d86383d9dd14910d");
    }

    public static boolean isSiteFc9e2e39Or2b0cbbb1() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "fc01a19af187e7b202ce4efe70be804c")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "2b7f22b98880b0679ec4d5389d826143")
                ;
    }

    public static boolean isSite2237f37a() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "22deb570bcdb45bce1ae2b6be0386aa5");
    }

    public static boolean isSiteE180ae32Or3f59377a() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "e1f79ef9aaa12f7c8755088a6c34dd52")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "3f72496ea3c9e74b08f2f593e590b025")
                ;
    }

    public static boolean isSite93ed9803() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "936a71dff07b2b2b90aba41db02971d8");
    }

    public static boolean isSite13790e80() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "13799ec6090baec2d952971599a77f94");

    }

    /**
     * Covers three single checks through two levels of delegation: isSiteA61ea98e, isSite8512408c
     * and isSiteB496650d. All three are false, so this is false.
     */
    public static boolean isSiteA61ea98eOr8512408cOrB496650d() {
        return SiteConfig.isSiteA61ea98eOr8512408c() || SiteConfig.isSiteB496650d();
    }

    /**
     * Also the first half of isSite6edfb165Or05d5b449.
     */
    public static boolean isSite6edfb165() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "6ea2ff495ef741f13c3bdca3b6597473");
    }

    /**
     * Calls the two single checks without the class prefix the other combined checks use; the
     * behaviour is the same and the result is false.
     */
    public static boolean isSite6edfb165Or05d5b449() {
        return isSite6edfb165() || isSite05d5b449();
    }

    // 根据频道类型（1、2）及对应样式配置返回点播详情页路由
    public static String getVodDetailRoute(int channelType) {
        // Type 1 gets the comment-enabled route only when the television style is exactly 1. For
        // example, type 1 with style 0 leaves the if and gets the default route at the end.
        if (channelType == 1) {
            if (AppFeatureConfig.getRFTTelevisionVodDetailStyle() == 1) {
                return "/rft/RftVodDetailHaveCommentActivity";
            }
        } else if (channelType == 2) {
            // The radio style is read only for type 2. Type 2 with style 1 gives the radio route;
            // any other style gets the default.
            if (AppFeatureConfig.getRFTRadioVodDetailStyle() == 1) {
                return "/rft/RftRadioVodDetailActivity";
            }
        }
        // Reached for every other channelType, such as 0 or 3, without reading either style, and
        // for types 1 and 2 when their style is not 1.
        return "/rft/RftVodDetailActivity";
    }

    /**
     * One of the operands ORed in isAnyGroupedSite.
     */
    public static boolean isSite4621212c() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "46078b50a73a9823292b3a37ebfb4909");
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSite70eb35ec() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "7019e27786bff95bdfba6631e0b93f46");
    }

    public static boolean isSite0ee084a6() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "0eafd9001a37654420cbd67ab92a5fea");
    }

    /**
     * Used by isSiteA61ea98eOr8512408c, and through it by two more combined checks.
     */
    public static boolean isSiteA61ea98e() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "a685a846293995a9a6f89077fc0ddad1");
    }

    public static boolean isSite8512408c() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "8512408cff50417498970739537d1a32");
    }

    public static boolean isSite4399a788() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "43f8a9ce3f258ebe2af7bf6c1f304fc1");
    }

    /**
     * Forwards to AppFeatureConfig.isBlankKeyEnabled, so the answer comes from that class at call
     * time.
     */
    public static boolean isBlankKeyEnabled() {
        return AppFeatureConfig.isBlankKeyEnabled();
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSiteCc3ff2e2() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "ccef6488e8b881cdafb1d49c4af4fa55");
    }

    public static boolean isSite220bf2d2() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "229160a107ba4397e7186855725df758");
    }

    /**
     * Holds its own copy of the comparison in isSiteB29bf746, so editing one method's literal
     * leaves the other unchanged.
     */
    public static boolean isSiteB29bf746Alias() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b24dddf30e1509708ced47750259336e");
    }

    /**
     * 请求站点配置并回调结果，出错时回调本地缓存的站点信息
     */
    public static void fetchSiteInfo(final Context context, final Function1<RequestSiteInfoResult, Unit> callback) {
        // requestSiteInfo already replaces upstream errors with the cached site info, so onError
        // below is reached only if that fallback step itself fails.
        requestSiteInfo(context, RetrofitManager.getInstance().getRetrofit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequestSiteInfoResult>() {
                    // Runs on the main thread because of observeOn, so the callback may update
                    // views; requestSiteInfo emits a single item, from the network or from the
                    // cache.
                    @Override
                    public void onNext(RequestSiteInfoResult requestSiteInfoResult) {
                        callback.invoke(requestSiteInfoResult);
                    }

                    // Nothing to do, because the single result has already reached the callback in
                    // onNext.
                    @Override
                    public void onComplete() {

                    }

                    // A second fallback: it reads the cached site info again and hands it to the
                    // callback, so a failed fetch still ends in a callback.
                    @Override
                    public void onError(Throwable e) {
                        LocalDataManager localDataManager = new LocalDataManager(context);
                        callback.invoke(localDataManager.getSiteInfo());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Also the first half of isSite3b578cc9Or9eaf8b1d.
     */
    public static boolean isSite3b578cc9() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "3b963cdebe404278ec8e157d5075629d");
    }

    /**
     * 拉取站点配置 JSON，成功时缓存原文与解析结果，失败时返回本地缓存的站点信息
     */
    public static Observable<RequestSiteInfoResult> requestSiteInfo(final Context context, Retrofit retrofit) {
        // Builds a fresh ChannelApi proxy from the given Retrofit on each call against a fixed
        // URL, so the caller chooses only the Retrofit instance; fetchSiteInfo passes the shared
        // one from RetrofitManager.
        return retrofit.create(ChannelApi.class)
                .fetchUrl("https://config.example/json/config/site.sitejson")
                .map(new Function<Response<ResponseBody>, RequestSiteInfoResult>() {
                    @Override
                    public RequestSiteInfoResult apply(Response<ResponseBody> response) throws Exception {
                        // This placeholder is never returned as it is: the success branch replaces
                        // it with the parsed object and the other branch throws.
                        RequestSiteInfoResult result = new RequestSiteInfoResult();
                        // A non-success response or a null body throws, so nothing is saved and
                        // the cached fallback below is used.
                        if (response.isSuccessful() && response.body() != null) {
                            // OkHttp lets a body be read only once, and string() closes it, so the
                            // text is held in siteInfo and used for both parsing and saving.
                            String siteInfo = response.body().string();
                            LocalDataManager localDataManager = new LocalDataManager(context);
                            // The text is parsed before anything is saved. If Gson throws, neither
                            // the string nor the parsed info is saved, so the two stay consistent.
                            result = new Gson().fromJson(siteInfo, RequestSiteInfoResult.class);
                            // For an empty body Gson returns null, so empty text and a null result
                            // are saved here. When map then returns null, RxJava 2 raises an
                            // error, which onErrorResumeNext handles.
                            localDataManager.saveSiteString(siteInfo);
                            localDataManager.saveSiteInfo(result);
                        } else {
                            // A 404 gives the message "Site info request failed: 404". A 204,
                            // whose body Retrofit sets to null, also lands here with code 204.
                            throw new IllegalStateException("Site info request failed: " + response.code());
                        }
                        return result;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Observable<? extends RequestSiteInfoResult>>() {
                    // Catches every upstream failure, whether from the network, the status, the
                    // body read or the JSON parse, and emits one cached item instead, so
                    // subscribers get onNext rather than onError.
                    @Override
                    public Observable<? extends RequestSiteInfoResult> apply(Throwable throwable) throws Exception {
                        LocalDataManager localDataManager = new LocalDataManager(context);
                        // RxJava 2 rejects null in just. If getSiteInfo returns null, this
                        // function throws, and the failure continues downstream as an error that
                        // reaches onError in fetchSiteInfo.
                        return Observable.just(localDataManager.getSiteInfo());
                    }
                });
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSite4c5cd7e9() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "4c066da1a6a38dcb1dc8faefffddda6d");
    }

    /**
     * Two-literal form; the shared literal equals neither, so the result is false.
     */
    public static boolean isSite02fbb9e3Or47aac983() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "029c8ca3f9dcb80cc3dbd0a3358f81db")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "47d7330955b81173ef1cd4125d69b665");
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSiteA151dfc1() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "a1b3cf3995ce6bd2fed6789faa000512");
    }

    /**
     * The same second literal appears in isSite570a50fbOr76f434e3, so that check is true whenever
     * this one is.
     */
    public static boolean isSite76f434e3() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "7618de414fb8f8b8825337fdfc3e53a0");
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSiteA494bb8c() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "a4523b648d5ae4ec66fd62472943b1a3");
    }

    public static boolean isSite4ef2f0baOrD2ba6d8e() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "4ed17ebc852973d82fe85f5a0ce78f4d")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "d24c0da35e8b35e8dca02916a61b3dcc");
    }

    public static boolean isSiteF62187d8() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "f699554e64ee3c9d1e0c73b76625d624");
    }

    public static boolean isSite82dcdad6() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "8290ffb1fa29de44327bc7b71ab086dd");
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSite1b256b0f() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "1bfcd352d9be3e2a3b16451328b2a4fc");
    }

    // 当前站点属于以下任一站点时返回 true
    public static boolean isAnyGroupedSite() {
        // Evaluated left to right with short-circuit OR. All thirteen operands are false in this
        // build, so every one is called and the result is false.
        return isSite3355241c() || isSiteA61ea98eOr8512408c() || isSite0d1a3a81() || isSiteE180ae32Or3f59377a() || isSiteCc3ff2e2() ||
                isSiteA494bb8c() || isSiteA151dfc1() || isSite70eb35ec() || isSite1b256b0f() || isSite08eb4d10() ||
                isSiteD10f290c() || isSite4621212c() || isSite4c5cd7e9();
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSite0d1a3a81() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "0dc136bc050b07eea216830de0bf8582");
    }

    // 恒为 false
    public static boolean isSiteNone() {
        return false;
    }

    /**
     * Also an isAnyGroupedSite operand.
     */
    public static boolean isSite08eb4d10() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "0886c02faeda80a61ca323147c0582ea");
    }

    public static boolean isSiteF29ec9cb() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "f2dbd617229a2c6fd264a5c57ec836f9");
    }

    public static boolean isSite1941f544() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "19e925ed6b36cd3b2bb5dfa3af3571c2");
    }

    /**
     * Two literals; the second matches the one in isSite76f434e3, and neither equals the shared
     * literal.
     */
    public static boolean isSite570a50fbOr76f434e3() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "57140971316c2dbf979fc9c776b7e5d6")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "7618de414fb8f8b8825337fdfc3e53a0");
    }

    /**
     * One of the two checks read by CurrentValueHolder.getCurrentValue. Both are false here, so
     * that method returns "0".
     */
    public static boolean isSite66832595() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "667cce0c4e14590721bf97272bd6eb50");
    }

    public static boolean isSiteEa1cf11c() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "ea3af047a016883c0d66f10476cf8a06");
    }

    public static boolean isSiteBfeb4822() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "bf0912d4fd8155a4ee2715f7fe1a5328");
    }

    public static boolean isSiteDff9cc38() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "df213a2fa47869661a8b74cfef8669b8");
    }

    public static boolean isSite17807232() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "174a69b480468152c1d19b4c8cc61a98");
    }

    public static boolean isSiteB8a73522() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b8ae1d100d8d88442bf7fb823d4f7858");
    }

    public static boolean isSite9ebaa93f() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "9ec189c90d373e9965c8efa0be2fee4e");
    }

    public static boolean isSiteA42bf9ee() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "a4fa1f9df0ac716188e255c3d11aad64");
    }

    public static boolean isSite899911ef() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "8926b3a5ccbef922c13be0d60af0c2a1");
    }

    /**
     * The other check read by CurrentValueHolder.getCurrentValue.
     */
    public static boolean isSiteB5b45f34() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "b570e9f6080e192673d131fe46a0c70b");
    }

    /**
     * First operand of isAnyGroupedSite.
     */
    public static boolean isSite3355241c() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "3326fc3a4bc62c959b864e1910587572");
    }

    /**
     * Combines isSiteB496650d with a two-literal check, three candidate literals in all. None
     * matches, so the result is false.
     */
    public static boolean isSiteB496650dOr570a50fbOr76f434e3() {
        return SiteConfig.isSiteB496650d() || SiteConfig.isSite570a50fbOr76f434e3();
    }

    public static boolean isSiteFa3da185() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "faf666e31474b3cd98b02f69259be555");
    }

    public static boolean isSite3fe1fa8b() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "3f5b5b1c1e772a8a48717d95c194226f");
    }

    public static boolean isSiteC510269bOr5647cd95() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "c55693f6e045e33145c92906e1378be2")
                || TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "56a32ce0b5fe1d0de1b5b6ce01c47667");
    }

    public static boolean isSiteAf9511bf() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "af673892c0cac8391f4fa9f1b2a39f5a");
    }

    /**
     * Last of the literal site checks; the methods that follow compare nothing and return a
     * constant.
     */
    public static boolean isSiteBcaa79a5() {
        return TextUtils.equals("5c0978a1d1f09c7c3f4b49ec23457b2a", "bc862147aba7fe5516a9a2b29ac082be");
    }

    /**
     * The checks from here on are those the code calls that compare the current site with other
     * sites or site groups. None of them names the current site, so each is false for this build
     * (see the class header).
     */
    public static final boolean isMoreSubscribeButtonStyle = false;

    /**
     * Called as each activity is created. Every check here is fixed when the code is built, so
     * there is nothing to set up.
     */
    public static void initialize() {
    }

    /**
     * Compares no literal, so unlike the isSite checks it would not follow a change to the shared
     * literal. keepsAudioInBackground and keepPlayingOnPause are separate constants.
     */
    public static boolean allowsBackgroundAudio() {
        return false;
    }

    public static boolean disablesMallImmersiveNav() {
        return false;
    }

    public static boolean hasBroadcastDetail() {
        return false;
    }

    /**
     * hasLiveTrainCenter is a separate constant, so turning this one on does not turn that one on.
     */
    public static boolean hasLiveTrain() {
        return false;
    }

    public static boolean hasLiveTrainCenter() {
        return false;
    }

    public static boolean hasMediaSearch() {
        return false;
    }

    /**
     * hasSharedElderCovers is also false, so neither cover source is selected by these methods in
     * this build.
     */
    public static boolean hasOwnElderCovers() {
        return false;
    }

    public static boolean hasPointsDetail() {
        return false;
    }

    public static boolean hasRadioLiveDetail() {
        return false;
    }

    public static boolean hasSearchFeedback() {
        return false;
    }

    public static boolean hasSharedElderCovers() {
        return false;
    }

    public static boolean hasSmartRobot() {
        return false;
    }

    public static boolean hasVodSearch() {
        return false;
    }

    public static boolean hideProgramTabs() {
        return false;
    }

    public static boolean hidesNewsSource() {
        return false;
    }

    public static boolean hidesWebTitle() {
        return false;
    }

    public static boolean ignoresLowerCaseStatusBarParam() {
        return false;
    }

    /**
     * Separate from isFloatAdvertDisabled; neither is derived from the other.
     */
    public static boolean isAdEnabled() {
        return false;
    }

    public static boolean isAdaptiveChannelColumns() {
        return false;
    }

    public static boolean isAiyw() {
        return false;
    }

    public static boolean isAliLoginSite() {
        return false;
    }

    public static boolean isAliasTabRedirect() {
        return false;
    }

    public static boolean isAltFirstNewsSite() {
        return false;
    }

    /**
     * isAnqing and isAq below are independent methods with the same constant, so changing one
     * leaves the others false.
     */
    public static boolean isAnQing() {
        return false;
    }

    public static boolean isAnqing() {
        return false;
    }

    public static boolean isAq() {
        return false;
    }

    public static boolean isBaikeSearchSite() {
        return false;
    }

    public static boolean isBeiHai() {
        return false;
    }

    public static boolean isBendiSite() {
        return false;
    }

    public static boolean isBhStyle() {
        return false;
    }

    public static boolean isBindChannelId() {
        return false;
    }

    public static boolean isBindPhoneDisabled() {
        return false;
    }

    public static boolean isBindingStreetEnabled() {
        return false;
    }

    public static boolean isBjrm() {
        return false;
    }

    public static boolean isBlackTitleStyle() {
        return false;
    }

    public static boolean isBlankIntroSite() {
        return false;
    }

    /**
     * isBlueThemeSite is a separate method; both return false, and neither consults the other.
     */
    public static boolean isBlueTheme() {
        return false;
    }

    public static boolean isBlueThemeSite() {
        return false;
    }

    /**
     * isBlurCoverStyle is a separate constant with the same value.
     */
    public static boolean isBlurCoverMode() {
        return false;
    }

    public static boolean isBlurCoverStyle() {
        return false;
    }

    public static boolean isBoldStyle() {
        return false;
    }

    /**
     * Paired with isBsgcSite; each method returns its own constant.
     */
    public static boolean isBsgc() {
        return false;
    }

    public static boolean isBsgcSite() {
        return false;
    }

    public static boolean isBsrm() {
        return false;
    }

    public static boolean isCampusSite() {
        return false;
    }

    public static boolean isCanKao() {
        return false;
    }

    /**
     * isCardBgStyleVariant returns its own false and does not follow this method.
     */
    public static boolean isCardBgStyle() {
        return false;
    }

    public static boolean isCardBgStyleVariant() {
        return false;
    }

    public static boolean isCardFeedSite() {
        return false;
    }

    public static boolean isCardPosterSite() {
        return false;
    }

    public static boolean isCardStyleSite() {
        return false;
    }

    public static boolean isChangePhoneNeedPassword() {
        return false;
    }

    public static boolean isChannelChoiceEnabled() {
        return false;
    }

    public static boolean isChannelCodeEnabled() {
        return false;
    }

    public static boolean isChannelFilterDisabled() {
        return false;
    }

    public static boolean isChoicePaging() {
        return false;
    }

    public static boolean isCitySite() {
        return false;
    }

    public static boolean isCloudShareSite() {
        return false;
    }

    public static boolean isCollectSite() {
        return false;
    }

    public static boolean isColumnPreviewEnabled() {
        return false;
    }

    /**
     * Four comment-refresh methods each return their own constant false: this one,
     * isCommentReloadVariant, isReloadCommentSite and isRefreshAfterComment.
     */
    public static boolean isCommentReloadSite() {
        return false;
    }

    public static boolean isCommentReloadVariant() {
        return false;
    }

    public static boolean isCommunitySite() {
        return false;
    }

    public static boolean isCompactCarousel() {
        return false;
    }

    public static boolean isCompactCommentStyle() {
        return false;
    }

    public static boolean isCompactHeaderSite() {
        return false;
    }

    public static boolean isCompactListSite() {
        return false;
    }

    public static boolean isCompactMode() {
        return false;
    }

    public static boolean isCompactRadioStyle() {
        return false;
    }

    public static boolean isContentCaptureSite() {
        return false;
    }

    public static boolean isContentsV3Enabled() {
        return false;
    }

    public static boolean isCountySite() {
        return false;
    }

    public static boolean isCoverFirstPosterSite() {
        return false;
    }

    public static boolean isCoverScaleSite() {
        return false;
    }

    public static boolean isCqlj() {
        return false;
    }

    public static boolean isCreativeCenterEnabled() {
        return false;
    }

    public static boolean isCreditLineSite() {
        return false;
    }

    public static boolean isCustomSiteStyle() {
        return false;
    }

    /**
     * isDebugMode, isTestBuild, isTestEnvironment, isTestServer, isStagingEnvironment and
     * isReleaseServer also return false, and none is computed from another.
     */
    public static boolean isDebugEnvironment() {
        return false;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isDefaultDistrictEnabled() {
        return false;
    }

    /**
     * isDgSite, useDgDefaultHead and useDgHeadIcon are separate constants, all false.
     */
    public static boolean isDg() {
        return false;
    }

    public static boolean isDgSite() {
        return false;
    }

    public static boolean isDividedHeaderSite() {
        return false;
    }

    public static boolean isDividerStyle() {
        return false;
    }

    public static boolean isEditorLabelSite() {
        return false;
    }

    public static boolean isEeds() {
        return false;
    }

    public static boolean isEerDuoSi() {
        return false;
    }

    public static boolean isEpgOnly() {
        return false;
    }

    public static boolean isEsscEnabled() {
        return false;
    }

    public static boolean isExpandedHeaderSite() {
        return false;
    }

    public static boolean isExpandedServiceSite() {
        return false;
    }

    public static boolean isFaBackgroundStyle() {
        return false;
    }

    public static boolean isFestiveHeaderStyle() {
        return false;
    }

    /**
     * The First to Fifth NoRecommendSite methods are five independent constants, all false.
     */
    public static boolean isFifthNoRecommendSite() {
        return false;
    }

    public static boolean isFifthTabLocalIcon() {
        return false;
    }

    public static boolean isFirstNoRecommendSite() {
        return false;
    }

    public static boolean isFixedMediaCardWidth() {
        return false;
    }

    /**
     * Each isFlag method, whether capital, zero-suffixed or Lower, is its own constant; isFlagA
     * and isFlagA0, for example, do not depend on each other.
     */
    public static boolean isFlagA() {
        return false;
    }

    public static boolean isFlagA0() {
        return false;
    }

    public static boolean isFlagB() {
        return false;
    }

    public static boolean isFlagB0() {
        return false;
    }

    public static boolean isFlagC() {
        return false;
    }

    public static boolean isFlagC0() {
        return false;
    }

    public static boolean isFlagD() {
        return false;
    }

    public static boolean isFlagD0() {
        return false;
    }

    public static boolean isFlagE() {
        return false;
    }

    public static boolean isFlagE0() {
        return false;
    }

    public static boolean isFlagF() {
        return false;
    }

    public static boolean isFlagG() {
        return false;
    }

    public static boolean isFlagH() {
        return false;
    }

    public static boolean isFlagI() {
        return false;
    }

    public static boolean isFlagJ() {
        return false;
    }

    public static boolean isFlagL() {
        return false;
    }

    /**
     * Only the zero-suffixed lower form exists for A, M, Q and Z, while C and D have only the
     * plain lower form.
     */
    public static boolean isFlagLowerA0() {
        return false;
    }

    public static boolean isFlagLowerB() {
        return false;
    }

    public static boolean isFlagLowerB0() {
        return false;
    }

    public static boolean isFlagLowerC() {
        return false;
    }

    public static boolean isFlagLowerD() {
        return false;
    }

    public static boolean isFlagLowerE() {
        return false;
    }

    public static boolean isFlagLowerE0() {
        return false;
    }

    public static boolean isFlagLowerF() {
        return false;
    }

    public static boolean isFlagLowerF0() {
        return false;
    }

    public static boolean isFlagLowerG() {
        return false;
    }

    public static boolean isFlagLowerG0() {
        return false;
    }

    public static boolean isFlagLowerH() {
        return false;
    }

    public static boolean isFlagLowerH0() {
        return false;
    }

    public static boolean isFlagLowerI() {
        return false;
    }

    public static boolean isFlagLowerI0() {
        return false;
    }

    public static boolean isFlagLowerJ() {
        return false;
    }

    public static boolean isFlagLowerJ0() {
        return false;
    }

    public static boolean isFlagLowerK() {
        return false;
    }

    public static boolean isFlagLowerK0() {
        return false;
    }

    public static boolean isFlagLowerL() {
        return false;
    }

    public static boolean isFlagLowerL0() {
        return false;
    }

    public static boolean isFlagLowerM0() {
        return false;
    }

    public static boolean isFlagLowerN() {
        return false;
    }

    public static boolean isFlagLowerN0() {
        return false;
    }

    public static boolean isFlagLowerO() {
        return false;
    }

    public static boolean isFlagLowerO0() {
        return false;
    }

    public static boolean isFlagLowerP() {
        return false;
    }

    public static boolean isFlagLowerP0() {
        return false;
    }

    public static boolean isFlagLowerQ0() {
        return false;
    }

    public static boolean isFlagLowerR() {
        return false;
    }

    public static boolean isFlagLowerR0() {
        return false;
    }

    public static boolean isFlagLowerS() {
        return false;
    }

    public static boolean isFlagLowerS0() {
        return false;
    }

    public static boolean isFlagLowerT() {
        return false;
    }

    public static boolean isFlagLowerT0() {
        return false;
    }

    public static boolean isFlagLowerU() {
        return false;
    }

    public static boolean isFlagLowerU0() {
        return false;
    }

    public static boolean isFlagLowerV() {
        return false;
    }

    public static boolean isFlagLowerV0() {
        return false;
    }

    public static boolean isFlagLowerW() {
        return false;
    }

    public static boolean isFlagLowerW0() {
        return false;
    }

    public static boolean isFlagLowerX() {
        return false;
    }

    public static boolean isFlagLowerX0() {
        return false;
    }

    public static boolean isFlagLowerY() {
        return false;
    }

    public static boolean isFlagLowerY0() {
        return false;
    }

    public static boolean isFlagLowerZ0() {
        return false;
    }

    /**
     * The capital flags resume here and run to isFlagZ; there is no capital K or R flag.
     */
    public static boolean isFlagM() {
        return false;
    }

    public static boolean isFlagN() {
        return false;
    }

    public static boolean isFlagO() {
        return false;
    }

    public static boolean isFlagP() {
        return false;
    }

    public static boolean isFlagQ() {
        return false;
    }

    public static boolean isFlagS() {
        return false;
    }

    public static boolean isFlagT() {
        return false;
    }

    public static boolean isFlagU() {
        return false;
    }

    public static boolean isFlagV() {
        return false;
    }

    public static boolean isFlagW() {
        return false;
    }

    public static boolean isFlagX() {
        return false;
    }

    public static boolean isFlagY() {
        return false;
    }

    public static boolean isFlagZ() {
        return false;
    }

    public static boolean isFlatHeaderStyle() {
        return false;
    }

    /**
     * A method named Disabled that returns false means this class does not switch the feature off;
     * isFloatNewsDisabled reads the same way.
     */
    public static boolean isFloatAdvertDisabled() {
        return false;
    }

    public static boolean isFloatNewsDisabled() {
        return false;
    }

    /**
     * Enabled-style methods read the other way round: false means this class does not switch the
     * feature on.
     */
    public static boolean isFloatWindowEnabled() {
        return false;
    }

    public static boolean isFnb() {
        return false;
    }

    public static boolean isFoldTitleSite() {
        return false;
    }

    public static boolean isFormalismEnabled() {
        return false;
    }

    public static boolean isFourthNoRecommendSite() {
        return false;
    }

    public static boolean isFullShareSite() {
        return false;
    }

    public static boolean isFuwuTabSite() {
        return false;
    }

    public static boolean isGnh() {
        return false;
    }

    public static boolean isGovernmentSite() {
        return false;
    }

    public static boolean isGrayTimelineStyle() {
        return false;
    }

    public static boolean isGreenDotStyle() {
        return false;
    }

    /**
     * isGreenThemeSite is an independent constant, also false.
     */
    public static boolean isGreenTheme() {
        return false;
    }

    public static boolean isGreenThemeSite() {
        return false;
    }

    public static boolean isGridPosterSite() {
        return false;
    }

    /**
     * isProgramLayout2 is also false, so neither program layout method selects a layout.
     */
    public static boolean isGridProgramLayout() {
        return false;
    }

    public static boolean isGsh() {
        return false;
    }

    public static boolean isGuideClosable() {
        return false;
    }

    public static boolean isH5ShortVideoChannel() {
        return false;
    }

    public static boolean isHiddenDotStyle() {
        return false;
    }

    public static boolean isHideEditorSite() {
        return false;
    }

    public static boolean isHideRftTabs() {
        return false;
    }

    public static boolean isHideSummaryTag() {
        return false;
    }

    /**
     * isThirdLoginHidden is a separate method with the same constant; changing one does not change
     * the other.
     */
    public static boolean isHideThirdPartyLogin() {
        return false;
    }

    public static boolean isHideUserNameSite() {
        return false;
    }

    public static boolean isHideVodList() {
        return false;
    }

    public static boolean isHjSite() {
        return false;
    }

    public static boolean isHlwd() {
        return false;
    }

    public static boolean isHmt() {
        return false;
    }

    public static boolean isHotIconSite() {
        return false;
    }

    public static boolean isHotNewsListEnabled() {
        return false;
    }

    public static boolean isHotTopImageEnabled() {
        return false;
    }

    /**
     * Paired with isHouJie; both are independent constants.
     */
    public static boolean isHouJ() {
        return false;
    }

    public static boolean isHouJie() {
        return false;
    }

    public static boolean isHuiZhou() {
        return false;
    }

    public static boolean isJXSite() {
        return false;
    }

    public static boolean isJiYun() {
        return false;
    }

    public static boolean isJiaXiu() {
        return false;
    }

    public static boolean isJingMen() {
        return false;
    }

    public static boolean isJnh() {
        return false;
    }

    public static boolean isJxnm() {
        return false;
    }

    public static boolean isJxxw2() {
        return false;
    }

    public static boolean isJyBannerStyle() {
        return false;
    }

    /**
     * isJyqhSite returns its own false.
     */
    public static boolean isJyqh() {
        return false;
    }

    public static boolean isJyqhSite() {
        return false;
    }

    /**
     * useSmallPageSize is also false, so neither page-size method picks a size in this build.
     */
    public static boolean isLargePageSize() {
        return false;
    }

    public static boolean isLargeTitleSite() {
        return false;
    }

    public static boolean isLargeTitleStyle() {
        return false;
    }

    public static boolean isLargeVerticalVideoStyle() {
        return false;
    }

    public static boolean isLbSite() {
        return false;
    }

    /**
     * The seven Leader methods are separate constants, all false.
     */
    public static boolean isLeaderChannelSite() {
        return false;
    }

    public static boolean isLeaderInfoCentered() {
        return false;
    }

    public static boolean isLeaderListSite() {
        return false;
    }

    public static boolean isLeaderPageSite() {
        return false;
    }

    public static boolean isLeaderSpecialEnabled() {
        return false;
    }

    public static boolean isLeaderTabSite() {
        return false;
    }

    public static boolean isLeaderTitleShown() {
        return false;
    }

    public static boolean isLifeEdition() {
        return false;
    }

    public static boolean isLightTitleBar() {
        return false;
    }

    public static boolean isLimitCardSize() {
        return false;
    }

    public static boolean isListPlaySite() {
        return false;
    }

    public static boolean isLiveHeaderGradientEnabled() {
        return false;
    }

    public static boolean isLocalServiceEnabled() {
        return false;
    }

    /**
     * Reads no session or account state; the result is the constant below, whatever the user has
     * done.
     */
    public static boolean isLoggedIn() {
        return false;
    }

    public static boolean isLogoTopBarStyle() {
        return false;
    }

    public static boolean isLogoutButtonSite() {
        return false;
    }

    /**
     * isLogoutHidden and isLogoutButtonSite are separate constants, all false.
     */
    public static boolean isLogoutDisabled() {
        return false;
    }

    public static boolean isLogoutHidden() {
        return false;
    }

    public static boolean isLongCarouselDuration() {
        return false;
    }

    public static boolean isMas() {
        return false;
    }

    public static boolean isMaskedHeaderSite() {
        return false;
    }

    public static boolean isMaterialCreditSite() {
        return false;
    }

    public static boolean isMediumTitleStyle() {
        return false;
    }

    public static boolean isMiddleNavSite() {
        return false;
    }

    public static boolean isMinshengEdition() {
        return false;
    }

    public static boolean isMixedRadioTvSite() {
        return false;
    }

    public static boolean isMkServiceEnabled() {
        return false;
    }

    public static boolean isMoreHiddenSite() {
        return false;
    }

    public static boolean isMultiPosterSite() {
        return false;
    }

    public static boolean isNativeBridgeEnabled() {
        return false;
    }

    public static boolean isNewLiveSite() {
        return false;
    }

    public static boolean isNewsPortalSite() {
        return false;
    }

    public static boolean isNmzx() {
        return false;
    }

    public static boolean isNth() {
        return false;
    }

    public static boolean isNthh() {
        return false;
    }

    public static boolean isOperaEdition() {
        return false;
    }

    public static boolean isOriginTitleStyle() {
        return false;
    }

    public static boolean isOriginalTagHidden() {
        return false;
    }

    public static boolean isPaddedCardHeader() {
        return false;
    }

    public static boolean isPagerPaddingRemoved() {
        return false;
    }

    public static boolean isPassportVisible() {
        return false;
    }

    public static boolean isPersonalInfoExportSite() {
        return false;
    }

    public static boolean isPersonalInfoListSite() {
        return false;
    }

    public static boolean isPlaceholderDisabled() {
        return false;
    }

    public static boolean isPlainListSite() {
        return false;
    }

    public static boolean isPlayListSite() {
        return false;
    }

    public static boolean isPolicyLiveSite() {
        return false;
    }

    public static boolean isPortraitCoverSite() {
        return false;
    }

    public static boolean isProducerLabelSite() {
        return false;
    }

    public static boolean isProgramGuideHidden() {
        return false;
    }

    public static boolean isProgramLayout2() {
        return false;
    }

    public static boolean isProviderInfoHidden() {
        return false;
    }

    public static boolean isProvinceSite() {
        return false;
    }

    /**
     * isPublishTimeShown and isPublishHidden are separate constants; with all three false, this
     * class sets none of them.
     */
    public static boolean isPublishDateShown() {
        return false;
    }

    public static boolean isPublishHidden() {
        return false;
    }

    public static boolean isPublishSite() {
        return false;
    }

    public static boolean isPublishTimeShown() {
        return false;
    }

    /**
     * isPzhSite returns its own false.
     */
    public static boolean isPzh() {
        return false;
    }

    public static boolean isPzhSite() {
        return false;
    }

    public static boolean isQinLai() {
        return false;
    }

    public static boolean isRadioPlaylistEnabled() {
        return false;
    }

    public static boolean isRadioSite() {
        return false;
    }

    public static boolean isRedTheme() {
        return false;
    }

    public static boolean isRefreshAfterComment() {
        return false;
    }

    public static boolean isRegionalSite() {
        return false;
    }

    public static boolean isRegisteredPhoneBindDisabled() {
        return false;
    }

    public static boolean isRelatedAgreementsSite() {
        return false;
    }

    public static boolean isReleaseServer() {
        return false;
    }

    public static boolean isReloadCommentSite() {
        return false;
    }

    /**
     * The four Reporter methods, Card, Credit, Link and View, are independent constants.
     */
    public static boolean isReporterCardSite() {
        return false;
    }

    public static boolean isReporterCreditSite() {
        return false;
    }

    public static boolean isReporterLinkSite() {
        return false;
    }

    public static boolean isReporterViewSite() {
        return false;
    }

    public static boolean isResumeTabStyle() {
        return false;
    }

    public static boolean isRftShareEnabled() {
        return false;
    }

    public static boolean isRoundImageStyle() {
        return false;
    }

    public static boolean isRoundedVideoCover() {
        return false;
    }

    public static boolean isSanMen() {
        return false;
    }

    /**
     * isScTopicStyle is a separate constant, also false.
     */
    public static boolean isScStyle() {
        return false;
    }

    public static boolean isScTopicStyle() {
        return false;
    }

    public static boolean isScaledNavStyle() {
        return false;
    }

    public static boolean isSecondNoRecommendSite() {
        return false;
    }

    public static boolean isSeeMoreTextStyle() {
        return false;
    }

    /**
     * isServiceOnBanner is also false, so neither banner placement is chosen here.
     */
    public static boolean isServiceAboveBanner() {
        return false;
    }

    public static boolean isServiceHallSite() {
        return false;
    }

    public static boolean isServiceHomeSite() {
        return false;
    }

    public static boolean isServiceOnBanner() {
        return false;
    }

    public static boolean isServiceTabSite() {
        return false;
    }

    public static boolean isServiceTitleEnabled() {
        return false;
    }

    public static boolean isShadowHeaderSite() {
        return false;
    }

    public static boolean isSharedCoverPartner() {
        return false;
    }

    public static boolean isShiTingSite() {
        return false;
    }

    public static boolean isShopServiceSite() {
        return false;
    }

    public static boolean isShowCollect() {
        return false;
    }

    public static boolean isShowLiveBusiness() {
        return false;
    }

    public static boolean isShowMoreConfigurable() {
        return false;
    }

    public static boolean isShowPassCheck() {
        return false;
    }

    public static boolean isShowTime() {
        return false;
    }

    public static boolean isShsj() {
        return false;
    }

    public static boolean isSimplePosterMode() {
        return false;
    }

    public static boolean isSingleChannelSite() {
        return false;
    }

    public static boolean isSingleTab() {
        return false;
    }

    public static boolean isSiteFlagEnabled() {
        return false;
    }

    public static boolean isSjSite() {
        return false;
    }

    public static boolean isSjz() {
        return false;
    }

    public static boolean isSlideGuidanceEnabled() {
        return false;
    }

    public static boolean isSmallDotStyle() {
        return false;
    }

    public static boolean isSmallMenuText() {
        return false;
    }

    public static boolean isSmallWhiteTitleStyle() {
        return false;
    }

    public static boolean isSpecialSite() {
        return false;
    }

    public static boolean isSplitRadioTvSite() {
        return false;
    }

    public static boolean isStSite() {
        return false;
    }

    public static boolean isStagingEnvironment() {
        return false;
    }

    public static boolean isStaticVoiceIcon() {
        return false;
    }

    public static boolean isStickyNewsForAllChannels() {
        return false;
    }

    public static boolean isStickyNewsFromJson() {
        return false;
    }

    /**
     * isBindingStreetEnabled is a different method with its own false; the two are not linked.
     */
    public static boolean isStreetBindingEnabled() {
        return false;
    }

    public static boolean isStrokeThemeSite() {
        return false;
    }

    /**
     * isStyle3PartnerSite and isStyle3Site are separate constants, all false.
     */
    public static boolean isStyle3ClientSite() {
        return false;
    }

    public static boolean isStyle3PartnerSite() {
        return false;
    }

    public static boolean isStyle3Site() {
        return false;
    }

    public static boolean isSubChannelStyle() {
        return false;
    }

    public static boolean isSubChannelStyleVariant() {
        return false;
    }

    public static boolean isTallTitleStyle() {
        return false;
    }

    public static boolean isTelevisionSite() {
        return false;
    }

    public static boolean isTermsUncheckedByDefault() {
        return false;
    }

    public static boolean isTestBuild() {
        return false;
    }

    public static boolean isTestEnvironment() {
        return false;
    }

    public static boolean isTestServer() {
        return false;
    }

    public static boolean isThemeGradientEnabled() {
        return false;
    }

    public static boolean isThemeHeaderStyle() {
        return false;
    }

    public static boolean isThemedTitleColorStyle() {
        return false;
    }

    public static boolean isThirdLoginHidden() {
        return false;
    }

    public static boolean isThirdNoRecommendSite() {
        return false;
    }

    public static boolean isThreePosterSite() {
        return false;
    }

    /**
     * All five dot-style methods are false: Green, Hidden, Small, Tinted and TintedGreen.
     */
    public static boolean isTintedDotStyle() {
        return false;
    }

    public static boolean isTintedGreenDotStyle() {
        return false;
    }

    public static boolean isTitleHighlightStyle() {
        return false;
    }

    public static boolean isTodayNewsStyle() {
        return false;
    }

    public static boolean isTopNewsIconHidden() {
        return false;
    }

    public static boolean isTopicCardSite() {
        return false;
    }

    public static boolean isTopicCoverScrollEnabled() {
        return false;
    }

    public static boolean isTransparentChannelStyle() {
        return false;
    }

    public static boolean isTransparentHeaderStyle() {
        return false;
    }

    /**
     * The Tv list and player methods are six separate constants, all false.
     */
    public static boolean isTvChannelListSite() {
        return false;
    }

    public static boolean isTvListSite() {
        return false;
    }

    public static boolean isTvListStyleSite() {
        return false;
    }

    public static boolean isTvPlayerSite() {
        return false;
    }

    public static boolean isTvPlayerStyleSite() {
        return false;
    }

    public static boolean isTvProgramListSite() {
        return false;
    }

    public static boolean isTwoColumnStyle() {
        return false;
    }

    public static boolean isTwoLevelRefreshStyle() {
        return false;
    }

    public static boolean isTypedReporterSite() {
        return false;
    }

    public static boolean isUserTagEnabled() {
        return false;
    }

    public static boolean isVenueEdition() {
        return false;
    }

    public static boolean isVirtualChannelBannerEnabled() {
        return false;
    }

    public static boolean isWaxc() {
        return false;
    }

    public static boolean isWdxc() {
        return false;
    }

    /**
     * The three Wenzheng methods are independent constants.
     */
    public static boolean isWenzhengPartnerSite() {
        return false;
    }

    public static boolean isWenzhengSearchSite() {
        return false;
    }

    public static boolean isWenzhengSite() {
        return false;
    }

    /**
     * isWhiteTitleEdition, isWhiteTitleStyle and isSmallWhiteTitleStyle also return false, each on
     * its own.
     */
    public static boolean isWhiteTextStyle() {
        return false;
    }

    public static boolean isWhiteTitleEdition() {
        return false;
    }

    public static boolean isWhiteTitleStyle() {
        return false;
    }

    public static boolean isWideChannelStyle() {
        return false;
    }

    public static boolean isWideName() {
        return false;
    }

    public static boolean isWideTopNewsSpacing() {
        return false;
    }

    public static boolean isWrapChannelWidth() {
        return false;
    }

    public static boolean isWxsjz() {
        return false;
    }

    public static boolean isWz() {
        return false;
    }

    public static boolean isXuanCheng() {
        return false;
    }

    public static boolean isYiWu() {
        return false;
    }

    public static boolean isYwStyle() {
        return false;
    }

    public static boolean isZhuoZhou() {
        return false;
    }

    public static boolean isZjj() {
        return false;
    }

    public static boolean isZssm() {
        return false;
    }

    public static boolean isZw() {
        return false;
    }

    public static boolean isZzgy() {
        return false;
    }

    public static boolean keepChannelIndex() {
        return false;
    }

    public static boolean keepPlayingOnPause() {
        return false;
    }

    public static boolean keepTopicCoverSmallImage() {
        return false;
    }

    public static boolean keepsAudioInBackground() {
        return false;
    }

    /**
     * The three nav padding methods are separate constants, all false.
     */
    public static boolean needNavPagerTopPadding() {
        return false;
    }

    public static boolean needNavPagerVerticalPadding() {
        return false;
    }

    public static boolean needNavRootNoPadding() {
        return false;
    }

    public static boolean needRegisterCertification() {
        return false;
    }

    public static boolean opensAliasChannelsInTab() {
        return false;
    }

    public static boolean opensEpaperDirectly() {
        return false;
    }

    public static boolean opensMediaAsH5() {
        return false;
    }

    public static boolean recordsRecentServices() {
        return false;
    }

    /**
     * reportsDeviceOnCancellation is a separate constant, also false.
     */
    public static boolean reportsAddressOnCancellation() {
        return false;
    }

    public static boolean reportsDeviceOnCancellation() {
        return false;
    }

    public static boolean showGuideCloseButton() {
        return false;
    }

    public static boolean showTopLogo() {
        return false;
    }

    public static boolean showsTopicBackground() {
        return false;
    }

    public static boolean showsVerticalFlash() {
        return false;
    }

    public static boolean stripsCustomUrlParams() {
        return false;
    }

    public static boolean supportsActivitySignIn() {
        return false;
    }

    public static boolean supportsAudioNotification() {
        return false;
    }

    /**
     * The four useAlternate methods are independent constants.
     */
    public static boolean useAlternateFootNav() {
        return false;
    }

    public static boolean useAlternateLiveLayout() {
        return false;
    }

    public static boolean useAlternateMoreIcon() {
        return false;
    }

    public static boolean useAlternateTopicStyle() {
        return false;
    }

    public static boolean useAppIconTopicLogo() {
        return false;
    }

    public static boolean useArticleCoverImg() {
        return false;
    }

    /**
     * All five channel icon size methods return false, as does useCompactChannelIcons, so none of
     * them selects a size in this build.
     */
    public static boolean useChannelIconSize28() {
        return false;
    }

    public static boolean useChannelIconSize39() {
        return false;
    }

    public static boolean useChannelIconSize40() {
        return false;
    }

    public static boolean useChannelIconSize44() {
        return false;
    }

    public static boolean useChannelIconSize48() {
        return false;
    }

    public static boolean useCompactChannelIcons() {
        return false;
    }

    /**
     * useDateTimeFormat, useRelativeTime, useShortDate and useTimeAgoFormat are also false, so
     * none of these methods chooses a time format.
     */
    public static boolean useCompactTime() {
        return false;
    }

    public static boolean useDateTimeFormat() {
        return false;
    }

    public static boolean useDgDefaultHead() {
        return false;
    }

    public static boolean useDgHeadIcon() {
        return false;
    }

    public static boolean useDrawableTopicLogo() {
        return false;
    }

    public static boolean useFilteredChannelList() {
        return false;
    }

    /**
     * useFiveColumnServiceGrid is a separate constant, also false.
     */
    public static boolean useFiveColumnChannels() {
        return false;
    }

    public static boolean useFiveColumnServiceGrid() {
        return false;
    }

    public static boolean useForgotPwdCode() {
        return false;
    }

    public static boolean useGrayListBackground() {
        return false;
    }

    public static boolean useHomeServiceTitle() {
        return false;
    }

    public static boolean useLargeCornerRadius() {
        return false;
    }

    public static boolean useLightRefreshHeaderOnLive() {
        return false;
    }

    public static boolean useLjLiveHeader() {
        return false;
    }

    public static boolean useMsbMinshengDetail() {
        return false;
    }

    public static boolean useQhdBannerLayout() {
        return false;
    }

    public static boolean useRelativeTime() {
        return false;
    }

    public static boolean useRxChannelContents() {
        return false;
    }

    public static boolean useShortDate() {
        return false;
    }

    public static boolean useSmallChannelText() {
        return false;
    }

    public static boolean useSmallFootText() {
        return false;
    }

    public static boolean useSmallPageSize() {
        return false;
    }

    public static boolean useTextOnlyFootNav() {
        return false;
    }

    public static boolean useTimeAgoFormat() {
        return false;
    }

    public static boolean useTimelineContainerPadding() {
        return false;
    }

    public static boolean useTopicIconLogo() {
        return false;
    }

    public static boolean useTopicNewsListAdapter() {
        return false;
    }

    public static boolean usesAltTopicBackground() {
        return false;
    }

    /**
     * usesBannerStyle110 and usesBannerStyle111 are also false, so none of the three banner styles
     * is selected.
     */
    public static boolean usesBannerStyle107() {
        return false;
    }

    public static boolean usesBannerStyle110() {
        return false;
    }

    public static boolean usesBannerStyle111() {
        return false;
    }

    /**
     * usesNativeIntegral is also false, so neither integral mode is selected by this class.
     */
    public static boolean usesH5Integral() {
        return false;
    }

    public static boolean usesNativeIntegral() {
        return false;
    }

    /**
     * Independent of usesAltTopicBackground; both are false.
     */
    public static boolean usesSecondAltTopicBackground() {
        return false;
    }
}
