package net.dravator.miniprogram

import android.content.Context

/** The screen a picture is saved from: its context shows the outcome (see [SaveImageTarget]). */
interface ImageSaveHandler {
    val context: Context
}
