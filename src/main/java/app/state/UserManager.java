/*
 * Keeps the signed-in user's UserInfoBean as a process-wide singleton, loaded from
 * LocalDataManager when the holder class first creates the instance. Login, phone-binding and
 * media checks read the in-memory bean. updateUserInfo merges a new bean with the stored and
 * in-memory ones, saves it and makes it current. checkVerified and fetchUserInfo call the
 * user-info endpoint on an io thread and answer their Kotlin callbacks on the main thread.
 */
package app.state;

import android.text.TextUtils;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.params.user.UserInfoParams;
import com.dravator.basic.dao.model.response.user.MediaIdListBean;
import com.dravator.basic.dao.model.response.user.MediaServiceBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import app.network.ApiService;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Holds the signed-in user in memory. userInfo may be null after loading; getUserInfo swaps null
 * for an empty bean, while getPhone and getMediaId return null.
 */
public class UserManager {
    
    // 内部静态类单例
    public static class SingletonHolder {
        /**
         * The JVM initialises the holder class on first access, so the constructor, and with it
         * loadUserInfo, runs once, when getInstance is first called.
         */
        public static final UserManager INSTANCE = new UserManager();
        
        public static UserManager getInstance() {
            return INSTANCE;
        }
    }
    
    public static final UserManager getInstance() {
        return SingletonHolder.getInstance();
    }
    
    public UserInfoBean userInfo;
    
    /**
     * Synchronised on the singleton, the same lock that updateUserInfo takes.
     */
    public synchronized void saveSessionKey(String key) {
        new LocalDataManager(AppContextUtils.getAppContext()).saveSessionKey(key);
    }
    
    
    /**
     * 验证实名信息
     *
     * @param callback 验证结果回调（true=通过，false=失败）
     * @return 当前是否已实名（用于 Java 判断）
     */
    public boolean checkVerified(Function1<Boolean, Unit> callback) {
        UserInfoBean info = getUserInfo();
        
        // A verified local bean answers synchronously: the callback runs before this method
        // returns true.
        if (info.getVerifyState() == 1) {
            callback.invoke(true);
            return true;
        }
        
        // 如果本地未验证，尝试请求后台更新一次
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getUserInfo(new UserInfoParams().getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    
                    @Override
                    public void onNext(UserInfoBean bean) {
                        // Any verifyState other than 0 counts as verified. Only the in-memory bean
                        // is updated; it is not saved through LocalDataManager.
                        if (bean.getVerifyState() == 0) {
                            callback.invoke(false);
                        } else {
                            UserManager.this.getUserInfo().setVerifyState(1);
                            callback.invoke(true);
                        }
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        callback.invoke(false);
                    }
                    
                    @Override
                    public void onComplete() {
                    }
                });
        
        // Callers must rely on the callback for the final answer; false here only means
        // verification was not already known.
        return false; // 异步验证中，返回当前为 false
    }
    
    public String getOpenId() {
        return getUserInfo().getOpenId();
    }
    
    public String getCachedToken() {
        return  new LocalDataManager(AppContextUtils.getAppContext()).getToken();
    }
    
    public String getUserId() {
        return getUserInfo().getId();
    }
    
    public UserInfoBean getUserInfo() {
        // The placeholder is stored in userInfo, so after any getter call userInfo is non-null and
        // isLoggedIn depends only on the bean's id.
        if (userInfo == null) {
            userInfo = new UserInfoBean(); // 默认空对象，避免空指针
        }
        return userInfo;
    }
    
    public String getMediaId() {
        // Unlike getUserInfo, returns null without creating a placeholder when no user is loaded.
        if (userInfo != null) {
            return userInfo.getMediaId();
        }
        return null;
    }
    
    public String getMediaIdsJoined() {
        StringBuilder mediadIdsSb = new StringBuilder();
        // Joins ids with commas and skips null entries, so ids A and B give "A,B"; a null or empty
        // list gives "".
        List<MediaIdListBean> mediaIdList = getUserInfo().getMediaList();
        if (mediaIdList == null || mediaIdList.isEmpty()) {
            return "";
        }
        for (MediaIdListBean listBean : mediaIdList) {
            if (listBean != null) {
                mediadIdsSb.append(listBean.getMediaId());
                mediadIdsSb.append(",");
            }
        }
        if (mediadIdsSb.length() > 0) {
            // 去掉末尾的逗号
            mediadIdsSb.setLength(mediadIdsSb.length() - 1);
        }
        return mediadIdsSb.toString();
    }
    
    public String getPhone() {
        if (userInfo != null) {
            return userInfo.getPhone();
        }
        return null;
    }
    
    
    private UserManager() {
        loadUserInfo(); // 单例初始化时加载本地缓存
    }
    
    // 从本地加载用户信息
    public final void loadUserInfo() {
        // If LocalDataManager returns null, userInfo stays null; getters that go through
        // getUserInfo cope with that.
        userInfo = new LocalDataManager(AppContextUtils.getAppContext()).getUserInfo();
    }
    
    //  检查是否绑定手机号（是否登录 + 手机号不为空）
    public boolean isPhoneBound() {
        // Requires both a phone and a user id; if either is empty, the user is not bound.
        return userInfo != null
                && !TextUtils.isEmpty(userInfo.getPhone())
                && !TextUtils.isEmpty(userInfo.getId());
    }
    
    //  检查是否登录（有用户ID）
    public boolean isLoggedIn() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getId());
    }

    // Callers that ask isLogin() get the same check as isLoggedIn()
    public boolean isLogin() {
        return isLoggedIn();
    }
    
    //  判断用户是否拥有指定媒体码
    public boolean hasMediaId(String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return false;
        }
        if (!isLoggedIn()) {
            return false;
        }
        
        boolean flag = false;
        // A non-empty media list is searched for an exact id match; with an empty list, the single
        // mediaId field is compared instead.
        if (userInfo.getMediaList().size() > 0) {
            for (int i = 0; i < userInfo.getMediaList().size(); i++) {
                if (TextUtils.equals(mediaId, userInfo.getMediaList().get(i).getMediaId())) {
                    flag = true;
                    break;
                }
            }
        } else {
            if (!TextUtils.equals(mediaId, userInfo.getMediaId())) {
                return false;
            }
            return true;
        }
        return flag;
    }
    
    //xclive
    public synchronized boolean hasXcLiveService(){
        if (userInfo == null ||userInfo.getMediaList().size() < 1||!isLoggedIn()) {
            return false;
        }
        boolean flag = false;
        // True when any service of any media entry has code "XCLIVE". The break only leaves the
        // inner loop, which does not change the result.
        for (int i = 0; i < userInfo.getMediaList().size(); i++) {
            List<MediaServiceBean> serviceList =userInfo.getMediaList().get(i).getServiceList();
            for (int j = 0; j < serviceList.size(); j++) {
                if (TextUtils.equals(serviceList.get(j).getCode(), "XCLIVE")) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
    
    public  void updateUserInfo(UserInfoBean newInfo) {
        synchronized (this) {
            LocalDataManager dataManager = new LocalDataManager(AppContextUtils.getAppContext());
            UserInfoBean old = dataManager.getUserInfo();
            
            //防止当前切换媒体码丢失
            if (newInfo != null&&TextUtils.isEmpty(newInfo.getCurrentChangeMediaId())) {
                // When the incoming bean lacks a current switched media id, the stored one is
                // copied in.
                if(old!=null&&!TextUtils.isEmpty(old.getCurrentChangeMediaId()))
                    newInfo.setCurrentChangeMediaId(old.getCurrentChangeMediaId());
            }

            // If neither the new nor the stored bean has us, the stored user is cleared and a
            // LoginSuccessEvent with null is posted. The method then returns before touching
            // userInfo or saving newInfo.
            if(old!=null&&newInfo != null&&TextUtils.isEmpty(newInfo.getUs())){
                if(TextUtils.isEmpty(old.getUs())){
                    new LocalDataManager(AppContextUtils.getAppContext()).saveUserInfo(null);
                    EventBus.getDefault().post(new LoginSuccessEvent(null));
                    return;
                }else newInfo.setUs(old.getUs());
            }
            
            // Non-empty utoken, lesseeCode and accountId in the current in-memory bean override
            // the incoming values.
            if(newInfo != null)if(!TextUtils.isEmpty(getUserInfo().getUtoken()))newInfo.setUtoken((getUserInfo().getUtoken()));
            if(newInfo != null)if(!TextUtils.isEmpty(getUserInfo().getLesseeCode()))newInfo.setLesseeCode(getUserInfo().getLesseeCode());
            if(newInfo != null)if(!TextUtils.isEmpty(getUserInfo().getAccountId()))newInfo.setAccountId(getUserInfo().getAccountId());
            // A null newInfo clears the in-memory user, saves null and blanks KEY_REAL_INFO.
            userInfo = newInfo;
            new LocalDataManager(AppContextUtils.getAppContext()).saveUserInfo(userInfo);
            if (userInfo == null) {
                SpCache.putString2(AppContextUtils.getAppContext(), "KEY_REAL_INFO", "");
            }
        }
    }
    
    // 异步获取用户信息
    public void fetchUserInfo(Function1<UserInfoBean, Unit> callback) {
        // With no user id, the callback receives null immediately on the calling thread, and no
        // request is made.
        if (TextUtils.isEmpty(getUserId())) {
            callback.invoke(null);
            return;
        }
        
        RetrofitManager.getInstance()
                .createService(ApiService.class)
                .getUserInfo(new UserInfoParams().getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    
                    @Override
                    public void onNext(UserInfoBean bean) {
                        callback.invoke(bean);
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Errors also yield null, so a failed request looks the same to callers as
                        // a missing user.
                        callback.invoke(null);
                    }
                    
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
