package com.dravator.client.ui.listener

/**
 * Told the title of the web page a client page shows, each time the page reports one; by default
 * the title is not used.
 */
interface OnReceiveWebTitleListener {
    fun onReceiveTitle(title: String?) {}
}
