package net.dravator.miniprogram.beans

/**
 * The signed-in user as the mini-program platform answers them (its user-info request), kept by
 * UserSession and saved as JSON.
 */
class MPUserInfoBean {
    var id: String? = null
    var phone: String? = null
    var username: String? = null
    var headimg: String? = null
}
