/*
 * Holds the core name, initial site list and self-init flag as one mutable configuration.
 */
package com.dravator.basic.dao.utils

import androidx.annotation.Keep

@Keep
data class TbsConfig(
    var x5core: String = "",
    var x5InitSite: List<String>?,
    var needInitSelf: Boolean = false
)
