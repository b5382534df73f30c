package net.dravator.miniprogram

import io.reactivex.Observable
import net.dravator.miniprogram.beans.MPUserInfoBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The mini-program platform's user calls, on [AppConfig.APP_HOST]. */
internal interface UserApiService {

    /** The user whose token the host app issued, sent as "userInfo". */
    @FormUrlEncoded
    @POST("miniprogramapi/api/user/getUserInfo")
    fun getUserInfo(@FieldMap params: Map<String, String>): Observable<MPUserInfoBean>
}
