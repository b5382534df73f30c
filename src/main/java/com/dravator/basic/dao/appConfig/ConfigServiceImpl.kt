/*
 * Provides the ConfigService implementation through ARouter; its version value is read from
 * AppFeatureConfig, and init does nothing, so calls need no order.
 */
package com.dravator.basic.dao.appConfig

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.dravator.basic.common.service.ConfigService
import com.dravator.basic.dao.utils.AppFeatureConfig

/**
 * ARouter resolves this implementation by this path string, so callers looking it up must use the
 * same path.
 */
@Route(path = "/dao/ConfigService")
class ConfigServiceImpl : ConfigService {

    override fun init(context: Context) {

    }

    override fun getConfigVersion(): Int = AppFeatureConfig.getSiteJsonRequestTimeout()

}
