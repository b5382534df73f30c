/*
 * ARouter provider contract whose single method sets up with the Application.
 */
package com.dravator.basic.common.service

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface EsscService : IProvider {
    fun initEssc(app: Application)
}
