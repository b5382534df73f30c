package com.dravator.client.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the client module's fragments. Its pages are not part of this build; the app only
 * scans for one (ScanResultHandler.scanForAbsFragment).
 */
abstract class AbsBaseFragmentKt : Fragment()
