/*
 * ARouter provider contract for locating with a named provider: one callback signals the start,
 * another delivers the AddressInfo.
 */
package com.dravator.basic.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.dravator.basic.common.http.bean.AddressInfo

interface SystemLocationService : IProvider {

    fun locate(
        context: Context,
        provider: String,
        start: () -> Unit,
        stop: (AddressInfo) -> Unit,
    )
}
