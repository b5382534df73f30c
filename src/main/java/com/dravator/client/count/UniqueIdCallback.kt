package com.dravator.client.count

/** Takes the account's proof for the count platform: its time stamp and signed params. */
interface UniqueIdCallback {
    fun onCall(timeStamp: String?, params: String?)
}
