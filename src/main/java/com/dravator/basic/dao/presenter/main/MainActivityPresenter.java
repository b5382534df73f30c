/*
 * Drives the main screen's startup work. It sends requests for app-open reporting, app config,
 * user info, and the signed-in user's follow and praise data. Each reply comes back through
 * handleSuccessReply or handleError, keyed by the class name of the logic that made it. A config
 * reply leads to a theme version check and a batch icon download. Splash ad replies are cached and
 * their media fetched, and follow-list replies are written to the local database before the view
 * is told. Post praise and attention data take a separate Rx path straight into the database and
 * announce completion on the event bus.
 */
package com.dravator.basic.dao.presenter.main;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.service.InteractiveTopicsService;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.DownloadUtils;
import com.dravator.basic.common.utils.FileUtils;
import com.dravator.basic.common.utils.MetaDataUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.logic.main.BatchDownloadLogic;
import com.dravator.basic.dao.logic.main.OpenAppLogic;
import com.dravator.basic.dao.logic.main.RequestAppConfigLogic;
import com.dravator.basic.dao.logic.main.RequestSplashADLogic;
import com.dravator.basic.dao.logic.news.GetPraisedCollectedNewsLogic;
import com.dravator.basic.dao.logic.news.PopNewsLogic;
import com.dravator.basic.dao.logic.subscribe.UserFollowListLogic;
import com.dravator.basic.dao.logic.user.UserInfoLogic;
import com.dravator.basic.dao.manager.LocalDataKeys;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.RefreshPostPropertiesEvent;
import com.dravator.basic.dao.model.params.main.OpenAppParams;
import com.dravator.basic.dao.model.params.main.PopNewsParams;
import com.dravator.basic.dao.model.params.subscribe.CommonParams;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.config.AppConfigBean;
import com.dravator.basic.dao.model.response.config.AppTheme;
import com.dravator.basic.dao.model.response.main.SplashADBean;
import com.dravator.basic.dao.model.response.main.SplashADResult;
import com.dravator.basic.dao.model.response.strait.PraisesAndAttentionResponse;
import com.dravator.basic.dao.model.response.subscribe.UserFollowListResponse;
import com.dravator.basic.dao.model.response.user.MediaFollowData;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.wrapper.main.MainActivityWrapper;

import app.state.UserManager;

import app.network.NewsApiService;

import io.reactivex.disposables.Disposable;

import app.db.entity.AttentionEntity;
import app.db.entity.PostPraiseEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MainActivityPresenter extends BasePresenter<MainActivityWrapper.View> implements MainActivityWrapper.Presenter {

    /**
     * Built once from the constructor's context. It caches splash ads and stores the follow-list
     * flag that handleSuccessReply sets on success.
     */
    private LocalDataManager localDataManager;

    public MainActivityPresenter(Context context, MainActivityWrapper.View mView) {
        super(context, mView);
        localDataManager = new LocalDataManager(context);
    }

    /**
     * Errors from the app config request are only logged and never reach the view, with the
     * message chosen by handledByThirdPartApp. Every other logic's error is passed to the view
     * unchanged.
     */
    @Override
    public void handleError(boolean handledByThirdPartApp, String requestLogic, int requestCode, String msg) {
        if (RequestAppConfigLogic.class.getName().equals(requestLogic)) {
            if (handledByThirdPartApp) {
                DebugLog.error("", "AppTheme result is not  _success");
            } else {
                DebugLog.error("", "AppTheme result is null");
            }
        } else {
            mView.handleError(handledByThirdPartApp, requestLogic, requestCode, msg);
        }
    }

    /**
     * Dispatches on the fully qualified class name of the requesting logic, then casts entity to
     * that logic's response type, so a name paired with the wrong entity throws
     * ClassCastException. A name that matches no branch is ignored.
     */
    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String requestLogic, T entity, P parcelable) {
        if (RequestAppConfigLogic.class.getName().equals(requestLogic)) {
            AppConfigBean appConfigBean = (AppConfigBean) entity;
            downLoadNavIcon(appConfigBean);
        } else if (PopNewsLogic.class.getName().equals(requestLogic)) {
            // A successful pop-news reply is forwarded to the view's error handler with the flag
            // set to true, carrying the reply's own code and message.
            mView.handleError(true, requestLogic, entity._responseCode, entity._response);
        } else if (TextUtils.equals(UserInfoLogic.class.getName(), requestLogic)) {
            mView.handleUserInfo((UserInfoBean) entity);
        } else if (RequestSplashADLogic.class.getName().equals(requestLogic)) {
            SplashADResult adBean = (SplashADResult) entity;

            // The ad result is cached under the current second site id before any download is
            // checked, so it is stored even when every file is already on disk.
            localDataManager.saveSplashAd(AppThemeInstance.getInstance().getSiteId2(), adBean);

            /**
             * 下载视频优先
             */
            List<SplashADBean> videoList = adBean.getVideoList();
            List<SplashADBean> picList = adBean.getPicList();
            if (videoList != null && !videoList.isEmpty()) {
                // Only the first video is fetched, and whenever the video list has entries the
                // picture list is skipped. Each path is checked against the download directory
                // first, so a file already present is not fetched again.
                String videoUrl = videoList.get(0).getPath();
                if (!DownloadUtils.isDownloaded(videoUrl, FileUtils.getDownloadDir())) {
                    DownloadUtils.getInstance().download(videoUrl, FileUtils.getDownloadDir(), null);
                }

            } else if (picList != null && !picList.isEmpty()) {
                // With no videos, each picture in the list is downloaded unless it is already
                // present.
                for (int i = 0; i < picList.size(); i++) {
                    if (!DownloadUtils.isDownloaded(picList.get(i).getPath(), FileUtils.getDownloadDir())) {
                        DownloadUtils.getInstance().download(picList.get(i).getPath(), FileUtils.getDownloadDir(), null);
                    }
                }
            }
        } else if (TextUtils.equals(requestLogic, UserFollowListLogic.class.getName())) {
            // On a successful reply the cached flag is set before the list is read, so an empty or
            // missing list still counts as fetched, and userLocalData will not request it again.
            if (entity.isSuccess()) {
                localDataManager.saveCachedFlag(LocalDataKeys.USER_FOLLOW_LIST);
            }
            // The instanceof check guards the cast. A missing or empty list inserts no rows, but a
            // successful reply still notifies the view below.
            if (entity instanceof UserFollowListResponse) {
                List<String> list = ((UserFollowListResponse) entity).getList();
                if (list != null && !list.isEmpty()) {
                    List<MediaFollowData> entityList = new ArrayList<>();
                    for (String id : list) {
                        entityList.add(new MediaFollowData(id));
                    }
                    // Each followed id becomes one MediaFollowData row, and all rows go in as one
                    // batch insert.
                    AppDataBase.getInstance(context).mediaFollowDao().insertAll(entityList);
                }
            }
            // A failed reply neither sets the flag nor notifies the view, although any list it
            // carries is still inserted above.
            if (entity.isSuccess()) {
                mView.handleUserFollowList();
            }
        }
    }

    @Override
    public void requestPopupsNews(PopNewsParams popNewsParams, boolean isRefresh) {

    }

    @Override
    public void requestSiteInfo() {
    }

    /**
     * Reports the app open with the version name, the channel read from manifest meta-data, and
     * the device brand.
     */
    @Override
    public void setOpenApp() {
        OpenAppParams params = new OpenAppParams();
        params.setVersion(AppContextUtils.getAppVersionName(context));
        params.setMarket(MetaDataUtils.getMetaData("UMENG_CHANNEL"));
        params.setBrand(Build.BRAND);
        request(params, OpenAppLogic.class);
    }

    /**
     * The reply returns through handleSuccessReply, which passes it to downLoadNavIcon, or through
     * handleError, which only logs it.
     */
    @Override
    public void requestAppConfig() {
        request(RequestAppConfigLogic.class);
    }

    /**
     * Both the current and the fetched theme versions must be non-null, because compareVersion
     * calls split on them directly.
     */
    private void downLoadNavIcon(AppConfigBean appConfigBean) {
        /**
         * 下载页面文件的图标
         */
        AppTheme appTheme = appConfigBean.getJson();
        String currVer = AppThemeInstance.getInstance().getAppTheme().getVersion();
        String netVer = appTheme.getVersion();
        // Versions are compared segment by segment, so the icons are downloaded and the theme is
        // saved only when the current version is older than the fetched one. For example, "1.9"
        // against "1.10" triggers both; equal versions trigger neither.
        if (compareVersion(currVer, netVer) < 0) {
            Bundle downLoadBundle = new Bundle();
            // The download path is built from the fetched version. destroy looks for the same
            // request_logic value to drop this request from requestingList.
            downLoadBundle.putString("download_file_path", AppThemeInstance.getInstance().buildNavIconPath(appTheme.getVersion()));
            ArrayList<String> navUrl = new ArrayList<>();
            // The icon URL list is copied into an ArrayList because Bundle.putStringArrayList
            // accepts only that type.
            navUrl.addAll(appConfigBean.getJson().getAttrList());
            downLoadBundle.putStringArrayList("download_url", navUrl);
            downLoadBundle.putString("request_logic", BatchDownloadLogic.class.getName());
            requestData(downLoadBundle);
            //更新sp
            SpCache.putString2(AppContextUtils.getAppContext(), "APP_THEME", new Gson().toJson(appTheme));
        }
    }

    /**
     * Returns a negative, zero or positive result in the manner of compareTo. A missing segment
     * counts as "0", so "2" against "2.0" compares "2"/"2" and then padded "0"/"0" and returns 0.
     * Each segment pair is compared as longs. If either side fails to parse, for example "2"
     * against "2b", an empty segment from "1..2", or a number too large for a long, the pair is
     * compared as strings instead.
     */
    private static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public void userInfo(UserInfoParams userInfoParams) {
        request(userInfoParams, UserInfoLogic.class);
    }


    @Override
    public void userLocalData(boolean needEnsureFollow) {
        // This local instance, built from the application context, shadows the field for the rest
        // of the method.
        LocalDataManager localDataManager = new LocalDataManager(AppContextUtils.getAppContext());

        // 媒体ID
        if (UserManager.getInstance().isLoggedIn()) {
            // The follow list is requested only while its cached flag is absent. A successful
            // reply sets that flag, so later calls skip the request until logout removes it.
            if (!localDataManager.hasKey(LocalDataKeys.USER_FOLLOW_LIST)) {
                request(new CommonParams(), UserFollowListLogic.class);
            }
        } else {
            // After the flag and table are cleared, the view is notified at once, since no request
            // is made on this path.
            localDataManager.removeValue(LocalDataKeys.USER_FOLLOW_LIST);
            // 清空媒体关注数据表
            AppDataBase.getInstance(context).mediaFollowDao().deleteAll();
            if (mView != null) {
                mView.handleUserFollowList();
            }
        }
        // A true needEnsureFollow always sends the praised and collected news request; otherwise
        // it goes out only when that key is absent. The same flag also switches topics on or off
        // in the routed service.
        if (needEnsureFollow) {
            getPraisedCollectedNews(new CommonParams());
        } else {
            if (!localDataManager.hasKey(LocalDataKeys.PRAISED_COLLECTED_NEWS)) {
                getPraisedCollectedNews(new CommonParams());
            }
        }

        if (AppFeatureConfig.shouldRequestBbsPraiseAndAttention()) {
            // ARouter's navigation may return null when no implementation is registered, and in
            // that case the call is skipped.
            InteractiveTopicsService service = ARouter.getInstance().navigation(InteractiveTopicsService.class);
            if (service != null) {
                service.setTopicsEnabled(needEnsureFollow);
            }
        }

        if (AppFeatureConfig.shouldRequestPostPraiseAndAttention()) {
            // Unlike the follow list and news data, post praise and attention are fetched on every
            // call without any cached flag check.
            getPostPraisedAttention(new CommonParams());
        }
    }

    private void getPostPraisedAttention(CommonParams commonParams) {
        // The request runs on the IO scheduler and delivers onNext on the main thread, bound to
        // the view's lifecycle. onError does nothing, so a failed request writes nothing and posts
        // no event.
        RetrofitManager.getInstance().create(NewsApiService.class).getCityPraisesAndAttention(commonParams.getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(mView))
                .subscribe(new Observer<PraisesAndAttentionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PraisesAndAttentionResponse t) {
                        if (t != null) {
                            List<String> followAll = t.getAttentionUserList();
                            List<String> praiseAll = t.getPraiseContentList();
                            List<PostPraiseEntity> praiseDaoList = new ArrayList<>();
                            List<AttentionEntity> attentionDaoList = new ArrayList<>();
                            if (praiseAll != null) {
                                for (String praisedId : praiseAll) {
                                    // Praised ids are stored with the fixed first argument 3, and
                                    // followed user ids with 5.
                                    PostPraiseEntity dao = new PostPraiseEntity(3, praisedId);
                                    praiseDaoList.add(dao);
                                }
                            }
                            if (followAll != null) {
                                for (String followedId : followAll) {
                                    AttentionEntity attentionEntity = new AttentionEntity(5, followedId);
                                    attentionDaoList.add(attentionEntity);
                                }
                            }
                            // Both batch inserts run even when their lists are empty. The refresh
                            // event is posted even for a null response, so listeners are told
                            // after every delivered reply.
                            AppDataBase.getInstance(context).attentionDao().insertAll(attentionDaoList);
                            AppDataBase.getInstance(context).postPraiseDao().insertAll(praiseDaoList);
                        }
                        EventBus.getDefault().post(new RefreshPostPropertiesEvent());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getPraisedCollectedNews(CommonParams commonParams) {
        request(commonParams, GetPraisedCollectedNewsLogic.class);
    }

    /**
     * Removes only the first pending batch icon download found in requestingList, matched by its
     * request_logic value, before the base cleanup runs. Breaking right after the removal avoids
     * stepping over shifted indexes in the list being modified.
     */
    @Override
    public void destroy() {
        if (requestingList != null) {
            if (!requestingList.isEmpty()) {
                for (int i = 0; i < requestingList.size(); i++) {
                    Bundle bundle = requestingList.get(i);
                    if (BatchDownloadLogic.class.getName().equals(bundle.getString("request_logic"))) {
                        requestingList.remove(bundle);
                        break;
                    }
                }
            }
        }
        super.destroy();
    }
}
