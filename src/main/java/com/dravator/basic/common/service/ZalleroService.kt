/*
 * ARouter provider contract that starts an auth flow and checks a name and identity ID, returning
 * the outcome as a Boolean callback.
 */
package com.dravator.basic.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface ZalleroService : IProvider {

    fun startAuth(context: Context)

    fun verifyIdentity(context: Context, identityName: String, identityID: String, callback: (Boolean) -> Unit)
}
