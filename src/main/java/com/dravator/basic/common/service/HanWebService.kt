/*
 * ARouter provider contract for opening a URL as a web page.
 */
package com.dravator.basic.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface HanWebService : IProvider {
    fun openWebPage(context: Context,url:String)
}
