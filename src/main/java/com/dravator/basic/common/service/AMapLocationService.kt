/*
 * ARouter provider contract for location. startLocation reports a fix through a callback taking
 * two Doubles, a String and a JSONObject, and getAddressInfo delivers an AddressInfo through its
 * own callback.
 */
package com.dravator.basic.common.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.http.bean.AddressInfo
import org.json.JSONObject

/**
 * @describe 定位管理接口
 */
interface AMapLocationService : IProvider {
    /***
     * locationType  定位类型
     */
    fun startLocation(
        activity: FragmentActivity,
        locationType: Int,
        showDialog: Boolean,
        callback: (Double, Double, String, JSONObject) -> Unit
    )

    fun getAddressInfo(context: Context, callback: (AddressInfo) -> Unit)
}
