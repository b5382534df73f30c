/*
 * Keeps the SDK's logged-in user in shared static state and ties that user to the host app's user.
 * checkUserLogin runs a series of guards (context, matching bound host id, cached info, token) and
 * fetches user info over the network only after all of them pass. onLoginResult stores a
 * successful result in memory and in SpCache, and clearUserInfo resets both. appContext must be
 * set before checkUserLogin runs, or it reports null.
 */
package net.dravator.miniprogram

import android.content.Context
import com.dravator.basic.common.utils.SpCache
import com.google.gson.Gson
import net.dravator.miniprogram.beans.MPBaseParam
import net.dravator.miniprogram.beans.MPUserInfoBean
import net.dravator.miniprogram.user.IUserProvider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class UserSession {

    companion object {

        @JvmField
        var userInfo: MPUserInfoBean? = null

        @JvmField
        val gson: Gson = Gson()

        @JvmField
        var userProvider: IUserProvider? = null

        @JvmField
        var appContext: Context? = null


        /**
         * Early returns call back synchronously on the caller's thread; the network path calls
         * back on the Android main thread.
         */
        fun checkUserLogin(callback: (MPUserInfoBean?) -> Unit, forceRefresh: Boolean) {
            val context = appContext
            if (context == null) {
                callback(null)
                return
            }

            val hostUserId: String? = userProvider?.userId

            // 宿主用户id为空或与绑定的用户ID不一致时清空用户信息
            if (SpCache.prefs == null) {
                // Preferences are initialized here because the bound id is read directly from
                // SpCache.prefs next.
                SpCache.init(context)
            }
            val bindUserId: String? =
                SpCache.prefs!!.getString("sdk_binding_host_user_id", "")

            // For example, host id A with stored binding B, or an empty stored binding, clears the
            // cached user. The cache check below then cannot return early, and the flow goes to
            // the network even without forceRefresh.
            if (hostUserId.isNullOrEmpty() || hostUserId != bindUserId) {
                clearUserInfo(context)
            }


            // 宿主用户id为空时 清除信息
            if (userProvider?.userId.isNullOrEmpty()) {
                clearUserInfo(context)
                callback(null)
                return
            }



            // 如果SDK已有用户信息缓存且用户id没变化，直接返回，无需重新请求
            if ((userInfo != null) && (!forceRefresh)) {
                callback(userInfo)
                return
            }


            val token: String? = userProvider?.userToken
            if (token.isNullOrEmpty()) {
                clearUserInfo(context)
                callback(null)
                return
            }


            // Wraps the caller's callback so the response goes through onLoginResult, which
            // persists or clears state before calling back.
            val block: (Boolean, MPUserInfoBean?) -> Unit = { success, userInfo ->
                onLoginResult(context, callback, success, userInfo)
            }

            // 请求用户信息
            val map = MPBaseParam().map
            // The host token is sent under the key userInfo alongside the base parameters.
            map["userInfo"] = token
            ApiFactory.getApiService().create(UserApiService::class.java).getUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserInfoObserver(block))
        }

        fun onLoginResult(
            context: Context,
            callback: (MPUserInfoBean?) -> Unit,
            succ: Boolean,
            userBean: MPUserInfoBean?
        ): Unit {

            if (succ && userBean != null) {
                // 登陆成功
                userInfo = userBean

                // 更新SDK内部登陆信息
                SpCache.putString(
                    context,
                    "sdk_user_info_bean",
                    gson.toJson(userBean)
                )
                // 更新SDK已绑定的用户id
                val userId = userProvider?.userId
                // The binding is only updated when the host still reports a non-empty id.
                if (!userId.isNullOrEmpty()) {
                    SpCache.putString(context, "sdk_binding_host_user_id", userId)
                }


                callback(userBean)
            } else {
                // 登陆失败
                clearUserInfo(context)

                callback(null)
            }
        }


        fun clearUserInfo(context: Context) {
            // 退出登陆,重置
            userInfo = null
            SpCache.putString(context, "sdk_user_info_bean", "")
            SpCache.putString(context, "sdk_binding_host_user_id", "")
        }
    }
}
