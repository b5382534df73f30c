/*
 * ARouter provider contract with one switch that turns topics on or off.
 */
package com.dravator.basic.common.service

import com.alibaba.android.arouter.facade.template.IProvider

interface InteractiveTopicsService : IProvider {
    fun setTopicsEnabled(enabled:Boolean)
}
