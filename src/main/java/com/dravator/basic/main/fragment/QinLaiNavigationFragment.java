package com.dravator.basic.main.fragment;

/**
 * The QinLai site's navigation page under its start countdown (QinLaiNavigationActivity), which
 * this site never opens: the blank channel page.
 */
public class QinLaiNavigationFragment extends EmptyChannelFragment {
}
