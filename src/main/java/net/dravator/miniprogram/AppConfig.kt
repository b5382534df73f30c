package net.dravator.miniprogram

/** Where the mini-program platform's API is. */
internal object AppConfig {

    /** The platform's API host: the media site's, which the app's own requests name too. */
    const val APP_HOST = "https://www.media-site.example/"
}
