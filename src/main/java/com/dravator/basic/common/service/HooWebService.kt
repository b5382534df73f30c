/*
 * ARouter provider contract for opening a web page and clearing the web cache.
 */
package com.dravator.basic.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface HooWebService : IProvider {
    fun openWebPage(context: Context,url:String)
    fun clearWebCache()
}
