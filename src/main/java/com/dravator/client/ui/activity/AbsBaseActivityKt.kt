package com.dravator.client.ui.activity

import com.dravator.basic.core.base.BaseActivityKt

/**
 * Base page of the client (scan) module's Kotlin pages: the app's BaseActivityKt, with its
 * activity-result launchers. No page in this build extends it yet.
 */
abstract class AbsBaseActivityKt : BaseActivityKt()
