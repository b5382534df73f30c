/*
 * Supplies the mini-program user layer with the current user id from UserManager and, as the
 * token, the data string returned by a form-encoded POST that carries the user's phone.
 * getUserToken builds its form map from BaseParam and adds the phone. It then creates UserInfoApi
 * through the shared Retrofit instance and unwraps the UserData response, a BaseResponse subclass
 * that also carries one parcelable data string.
 */
package com.dravator.basic.core.miniprogram

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dravator.basic.common.base.BaseResponse
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.BaseParam
import kotlinx.coroutines.runBlocking
import net.dravator.miniprogram.user.IUserProvider
import app.state.UserManager
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object XYMPUserProvider : IUserProvider {

    override fun getUserId(): String? {
        return UserManager.getInstance().getUserId()
    }

    override fun getUserToken(): String? {
        val userId = getUserId()
        // With no signed-in user id, no request is made and null is returned.
        if (userId.isNullOrEmpty()) {
            return null
        }
        // runBlocking holds the calling thread until the suspend call finishes, so this method can
        // stay synchronous; any exception, from the network or from parsing, is printed and turned
        // into null.
        return runBlocking {
            try {
                val baseParam = BaseParam()
                val map = baseParam.getMap()
                map.put("phone", UserManager.getInstance().getPhone())
                val retrofit = RetrofitManager.getInstance()
                val userInfo = retrofit.create(UserInfoApi::class.java)
                val resultData = userInfo.getUserInfo(map)
                // A response not flagged as success yields null even if data is present.
                return@runBlocking if (resultData.isSuccess) resultData.data else null
            } catch (e: Exception) {
                e.printStackTrace()
                return@runBlocking null
            }
        }
    }

    @Keep
    data class UserData(val data: String? = null) : BaseResponse() {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserData> = UserDataCreator()
        }

        override fun describeContents(): Int = 0

        /**
         * The base class writes its fields first, then data is appended.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(this.data)
        }

        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        class UserDataCreator : Parcelable.Creator<UserData> {
            override fun createFromParcel(parcel: Parcel): UserData = UserData(parcel)
            override fun newArray(size: Int): Array<UserData?> = arrayOfNulls(size)
        }
    }

    interface UserInfoApi {
        @FormUrlEncoded
        @POST("/memberapi/api/thirdCmsUser/getUserInfoMoni")
        suspend fun getUserInfo(@FieldMap params: HashMap<String, String>): UserData
    }
}
