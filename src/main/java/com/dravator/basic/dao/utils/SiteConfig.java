package com.dravator.basic.dao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import du.l_2;

import app.network.ChannelApi;

import okhttp3.ResponseBody;

import ow.y_2;
import ow.z_2;

import pt.f_2;

import tr.j_2;
import tr.o_2;

import wr.b_2;

/**
 * Each isSite check compares the fixed current site ID 5c859ea5c1474691b2e40684f381a4ea with one
 * or two literal IDs. The result is fixed for the build: isSite5c859ea5 is the only check here
 * that returns true, and every other single or combined site check returns false. The first
 * argument is the same literal in every method, and the checks agree with each other only while it
 * stays identical everywhere.
 */
public class SiteConfig {
    public static boolean isSite26478ff0Or16478ff0() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "2645893e8572541f173770fc02cb3531") || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "16e87e51c23ccecac9c9e222ddc0f48a");
    }

    public static boolean isSite3f894134() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "3ff9a6a9032844f60b2435d3ac286685");
    }

    public static boolean isSiteDff015b8() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "df0de634af9f310157b1b0902891d2be");
    }

    public static boolean isSite228a40c1() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "228b66d88201feea323f8e537793d3ab");
    }

    public static boolean isSite9c84cb15() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "9cc6151a98080b0199876a2739ecdd78");
    }

    /**
     * This delegates to the single-site checks, so changing either of them also changes this
     * result.
     */
    public static boolean isSite3b578cc9Or9eaf8b1d() {
        return SiteConfig.isSite3b578cc9() || SiteConfig.isSite9eaf8b1d();
    }

    public static boolean isSite3c39c57f() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "3cb2bd74af8ff30d368799997fce07df");
    }

    public static boolean isSite8a592b59() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "8aa320ae28ef90106815dfdf97e98f29");
    }

    public static boolean isSiteCb659994() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "cb01255d2e1fcb221b4533961cb2736e")
                ;
    }

    public static boolean isSite05d5b449() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "0525ec73f551cb7e440333924b7b10f2");
    }

    /**
     * This is a feature flag read from AppFeatureConfig, not a site ID comparison.
     */
    public static boolean getFetchAppSiteType() {
        return AppFeatureConfig.getFetchAppSiteType();
    }

    public static boolean isSiteB32c133d() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b37d681231963813fc1333051a165ab1")
                ;
    }

    public static boolean isSiteB496650d() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b4a8e79e00c76209821347151444f2fe");
    }

    public static boolean isSiteD10f290c() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "d1688beac77511fad4c88c2d3be5b027");
    }

    /**
     * This delegates to the single-site checks. isSiteA61ea98eOr8512408cOrB496650d builds on it,
     * so changes here carry over to that check.
     */
    public static boolean isSiteA61ea98eOr8512408c() {
        return SiteConfig.isSiteA61ea98e() || SiteConfig.isSite8512408c();
    }

    public static boolean isSite9eaf8b1d() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "9e6b86994f51ec5e45fdf47eff5eff31");
    }

    public static boolean isSiteB29bf746() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b257d146d921ca149eb6728494b0e6bd");
    }

    /**
     * This is the union of the two single-site checks. isSiteB496650dOr570a50fbOr76f434e3 reuses
     * isSiteB496650d separately.
     */
    public static boolean isSiteB496650dOrB32c133d() {
        return SiteConfig.isSiteB496650d() || SiteConfig.isSiteB32c133d();
    }

    public static boolean isSite362e3849() {
        // The two IDs differ only in their last two characters, and either one counts as a match.
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "366900e38973cc00b2d80d640a7a570a")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "365d4af410b9d87c53479e6d4cbb260f")
                ;
    }

    public static boolean isSiteC62581eb() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "c69359e9a56ed6493b7aceb78250c8ef");
    }

    /**
     * 与当前站点 ID 比较，恒为 true
     */
    public static boolean isSite5c859ea5() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "5c46aed5f8e65d523fe72788d2ee46af")
                ;
    }

    public static boolean isSiteC508cfbeOr61fa97c9() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "c5b9ed9ccaddff816375d0961e9b33e8")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "61430e4ea404b48857bb5e0438cb4ff6")
                ;
    }

    public static boolean isSite46551860OrB19c48f2() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "466f2619438c51df4d6c778589731af9")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b1777be91fbfa8e9db764982ceb8ddb4")
                ;
    }

    public static boolean isSite5fda20a7() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "5fc2f6855009d82412bd0b00ed88d7d8");
    }

    public static boolean isSite4262364c() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "420c6e620921d40dbb95075f4c253adc");
    }

    public static boolean isSiteA9a124eeOrEe5e92ed() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "a9773a03a48ea0577afc71a8ba237915")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "eed186dc2098896807e87008ed7c06fa")
                ;
    }

    public static boolean isSiteF561118e() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "f51e300993ee73afb9f0cd45749839bd");
    }

    public static boolean isSiteB006cdc0() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b0f25897000ab7e7b2ecb8a9e2c436fe");
    }

    public static boolean isSite66328163() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "6674004ed55fe1e82a02a8cb95cba8ed");
    }

    public static boolean isSiteDe16bed5Or5bf5d100() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "de76a912ba1c04fc8a41533678e92674") || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "5bacc6f691a2440dc3a666bd1712c02b");
    }

    public static boolean isSiteFc9e2e39Or2b0cbbb1() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "fca8ae2f19e337e270b14dadda4297b8")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "2b113d70f3698114d6da4a1720698596")
                ;
    }

    public static boolean isSite2237f37a() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "222a8ec37cb7fbb1426b9df9414a10b5");
    }

    public static boolean isSiteE180ae32Or3f59377a() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "e18bf265c9b0e8c3ea2fa5fd312b9f66")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "3f3510074763a445177205d459c0b215")
                ;
    }

    public static boolean isSite93ed9803() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "93b1114d5bd3743758e2a185e5b99582");
    }

    public static boolean isSite13790e80() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "13ef6afed49fd08023768828e5586ff7");

    }

    /**
     * This covers three IDs: the two from isSiteA61ea98eOr8512408c plus isSiteB496650d.
     */
    public static boolean isSiteA61ea98eOr8512408cOrB496650d() {
        return SiteConfig.isSiteA61ea98eOr8512408c() || SiteConfig.isSiteB496650d();
    }

    public static boolean isSite6edfb165() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "6e619b6e6cc31700e713c813abb554e8");
    }

    public static boolean isSite6edfb165Or05d5b449() {
        return isSite6edfb165() || isSite05d5b449();
    }

    // 根据频道类型（1、2）及对应样式配置返回点播详情页路由
    public static String getVodDetailRoute(int channelType) {
        // Type 1 uses the television style flag and type 2 uses the radio style flag. For example,
        // channelType 2 with radio style 1 routes to RftRadioVodDetailActivity, while channelType
        // 2 with radio style 0 falls through to RftVodDetailActivity.
        if (channelType == 1) {
            if (AppFeatureConfig.getRftTelevisionVodDetailStyle() == 1) {
                return "/rft/RftVodDetailHaveCommentActivity";
            }
        } else if (channelType == 2) {
            if (AppFeatureConfig.getRftRadioVodDetailStyle() == 1) {
                return "/rft/RftRadioVodDetailActivity";
            }
        }
        // This is the default for any other channelType, including 0 or negative values, and for
        // any style value other than 1.
        return "/rft/RftVodDetailActivity";
    }

    public static boolean isSite4621212c() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "46f3d75f7cb29bebe229e01d0deff60a");
    }

    public static boolean isSite70eb35ec() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "70424281cb65d8d138c9229ab30f1e29");
    }

    public static boolean isSite0ee084a6() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "0ec172e7668d7fb9a6f626004dd7e98d");
    }

    public static boolean isSiteA61ea98e() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "a69bb5041ed481fb9b0a8d1a7c154bdb");
    }

    public static boolean isSite8512408c() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "8512408cff50417498970739537d1a32");
    }

    public static boolean isSite4399a788() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "43593240948a78aa820f1c942d74dad8");
    }

    /**
     * This is a feature flag read from AppFeatureConfig, not a site ID comparison.
     */
    public static boolean isBlankKeyEnabled() {
        return AppFeatureConfig.isBlankKeyEnabled();
    }

    public static boolean isSiteCc3ff2e2() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "cccc97b882044b11b84ac0910840af6f");
    }

    public static boolean isSite220bf2d2() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "227ab14de2f9e1fb5f77636ae5061fd1");
    }

    /**
     * It compares against the same ID as isSiteB29bf746, so the two always return the same value.
     */
    public static boolean isSiteB29bf746Alias() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b257d146d921ca149eb6728494b0e6bd");
    }

    /**
     * 请求站点配置并回调结果，出错时回调本地缓存的站点信息
     */
    public static void fetchSiteInfo(final Context context, final l_2<RequestSiteInfoResult, f_2> callback) {
        // The callback runs only from onNext or onError. onComplete and onSubscribe do nothing, so
        // a stream that completes without emitting never invokes the callback.
        requestSiteInfo(context, RetrofitManager.getInstance().getRetrofit())
                .l0(gt.a_2.c())
                .T(vr.a_2.a())
                .a(new o_2<RequestSiteInfoResult>() {
                    @Override
                    public void onNext(RequestSiteInfoResult requestSiteInfoResult) {
                        callback.invoke(requestSiteInfoResult);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A new LocalDataManager is built from the captured context on each error,
                        // and the callback receives whatever site info was cached earlier.
                        LocalDataManager localDataManager = new LocalDataManager(context);
                        callback.invoke(localDataManager.getSiteInfo());
                    }

                    @Override
                    public void onSubscribe(b_2 d) {

                    }
                });
    }

    public static boolean isSite3b578cc9() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "3b155c4611f5d331e3fd48fd56857c18");
    }

    /**
     * 拉取站点配置 JSON，成功时缓存原文与解析结果，失败时返回本地缓存的站点信息
     */
    public static j_2<RequestSiteInfoResult> requestSiteInfo(final Context context, z_2 retrofit) {
        // The URL is fixed, so every call fetches the same site configuration document.
        return retrofit.b(ChannelApi.class)
                .fetchUrl("https://config.example/json/config/site.sitejson")
                .R(new yr.j_2<y_2<ResponseBody>, RequestSiteInfoResult>() {
                    @Override
                    public RequestSiteInfoResult apply(y_2<ResponseBody> response) throws Exception {
                        RequestSiteInfoResult result = new RequestSiteInfoResult();
                        // A non-success response or a null body yields an empty
                        // RequestSiteInfoResult. Nothing is saved in that case, and the cached
                        // fallback below is not used because no exception is thrown.
                        if (response.f() && response.a() != null) {
                            // An OkHttp ResponseBody can be read only once, so the text is kept in
                            // siteInfo and reused for both saving and parsing.
                            String siteInfo = response.a().string();
                            LocalDataManager localDataManager = new LocalDataManager(context);
                            // The raw text is saved before parsing. If Gson throws, the new string
                            // stays saved while saveSiteInfo is skipped, so the stored string and
                            // the stored parsed info can differ.
                            localDataManager.saveSiteString(siteInfo);
                            result = new Gson().fromJson(siteInfo, RequestSiteInfoResult.class);
                            localDataManager.saveSiteInfo(result);
                        }
                        return result;
                    }
                })
                .W(new yr.j_2<Throwable, j_2<? extends RequestSiteInfoResult>>() {
                    @Override
                    public j_2<? extends RequestSiteInfoResult> apply(Throwable throwable) throws Exception {
                        // Errors from the request, the body read or the parsing are replaced by
                        // the site info cached by an earlier successful call.
                        LocalDataManager localDataManager = new LocalDataManager(context);
                        return j_2.Q(localDataManager.getSiteInfo());
                    }
                });
    }

    public static boolean isSite4c5cd7e9() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "4c9591c89913eea1c3ae38fef6c43ee2");
    }

    public static boolean isSite02fbb9e3Or47aac983() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "02104c8679bb8216c06e0cadccda7dc1")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "4736024335d74f96d4d8329f406050cf");
    }

    public static boolean isSiteA151dfc1() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "a15804923c00456df542db5a89e0450b");
    }

    public static boolean isSite76f434e3() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "761ee432c548cbb28523b9df08bb2ae7");
    }

    public static boolean isSiteA494bb8c() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "a4c88275114343c37b703e637351a8df");
    }

    public static boolean isSite4ef2f0baOrD2ba6d8e() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "4ed944d87551bd7825b636cb929da282")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "d23474ec3f3928700313488117287fa3");
    }

    public static boolean isSiteF62187d8() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "f6067bd5e7335774614d036dd1f5c9df");
    }

    public static boolean isSite82dcdad6() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "82382b6bd4ff1ad090f59c5b82482bd0");
    }

    public static boolean isSite1b256b0f() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "1be51315492f73e719b4a504d8a1c169");
    }

    // 当前站点属于以下任一站点时返回 true
    public static boolean isAnyGroupedSite() {
        // None of these IDs equals the current site ID, so this returns false for the build as
        // shown. Adding or removing a check only matters if the current ID changes.
        return isSite3355241c() || isSiteA61ea98eOr8512408c() || isSite0d1a3a81() || isSiteE180ae32Or3f59377a() || isSiteCc3ff2e2() ||
                isSiteA494bb8c() || isSiteA151dfc1() || isSite70eb35ec() || isSite1b256b0f() || isSite08eb4d10() ||
                isSiteD10f290c() || isSite4621212c() || isSite4c5cd7e9();
    }

    public static boolean isSite0d1a3a81() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "0d259b380a230879b3f7c1c1eedd7a8e");
    }

    // 恒为 false
    public static boolean isSiteNone() {
        return false;
    }

    public static boolean isSite08eb4d10() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "08705792fe78cda76fea14d09b40fff8");
    }

    public static boolean isSiteF29ec9cb() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "f2bfbb05cb46c7f69b8e2deae05020c3");
    }

    public static boolean isSite1941f544() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "197fc79eccfefd932fa6efd3f8132fa5");
    }

    public static boolean isSite570a50fbOr76f434e3() {
        // The second ID is the same one that isSite76f434e3 checks, so this check is true whenever
        // that one is.
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "57cad1491914a3aa1156f59bf98f6e2e")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "761ee432c548cbb28523b9df08bb2ae7");
    }

    public static boolean isSite66832595() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "6607e0e7e01b57f192128e53e6341e49");
    }

    public static boolean isSiteEa1cf11c() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "ea2f1d214704d021ee792d85c540323d");
    }

    public static boolean isSiteBfeb4822() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "bf21c28f7d513e804ff4fa60980b7f68");
    }

    public static boolean isSiteDff9cc38() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "df4b279ce03685c1b2babab3dd89fe9b");
    }

    public static boolean isSite17807232() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "17e9bdfad6dabbc6fc43c504210f100b");
    }

    public static boolean isSiteB8a73522() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b84e966f5995ca84c35f6004859e9fb8");
    }

    public static boolean isSite9ebaa93f() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "9e464aded81c4e226105d50eadc4c929");
    }

    public static boolean isSiteA42bf9ee() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "a4d7e3ca488e9c134eb951f03de3c868");
    }

    public static boolean isSite899911ef() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "89dbff3c07b0cb7f7d3de59ff1ddf452");
    }

    public static boolean isSiteB5b45f34() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "b5b6c75fcdb5ebda9be4b9267798327c");
    }

    public static boolean isSite3355241c() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "33348e90a8574606064d3baad7d22d40");
    }

    public static boolean isSiteB496650dOr570a50fbOr76f434e3() {
        // The 76f434e3 ID is reached through isSite570a50fbOr76f434e3, not through isSite76f434e3.
        return SiteConfig.isSiteB496650d() || SiteConfig.isSite570a50fbOr76f434e3();
    }

    public static boolean isSiteFa3da185() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "fa5a6c073126071761d632544d938e51");
    }

    public static boolean isSite3fe1fa8b() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "3fc707dc1edce4165c895e2c96c7a23b");
    }

    public static boolean isSiteC510269bOr5647cd95() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "c56c11b8df08b600da61fa3a9bb79ac5")
                || TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "56f7b1b07b55e976b272228a3777730b");
    }

    public static boolean isSiteAf9511bf() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "afc5cb5980513d174a40713b1ab0efb5");
    }

    public static boolean isSiteBcaa79a5() {
        return TextUtils.equals("5c46aed5f8e65d523fe72788d2ee46af", "bcee186fc0797c4490c93b961eb425fc");
    }
}
