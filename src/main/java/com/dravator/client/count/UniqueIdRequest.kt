package com.dravator.client.count

/**
 * Registered with [XYCloudCountManager.setUniqueIdRequest]: asked once for the account's proof,
 * which it hands to the callback (or never, when it has none).
 */
interface UniqueIdRequest {
    fun onRequest(uniqueIdCallback: UniqueIdCallback)
}
