/*
 * ARouter provider contract for paying with an order string, suspending until a result of type Any
 * comes back.
 */
package com.dravator.basic.common.service

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

interface PayAliService : IProvider {
    suspend fun payByAli(activity: Activity, orderInfo:String):Any
}
