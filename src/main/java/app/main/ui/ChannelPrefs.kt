package app.main.ui

import android.content.Context
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.dao.model.response.ChannelBean
import com.google.gson.Gson

/**
 * Remembers channel choices: the district channel picked on the district page is kept (as JSON)
 * under "KEY_QUXIAN_CHANNEL".
 */
object ChannelPrefs {

    @JvmStatic
    fun saveQuxianChannel(context: Context, channel: ChannelBean) {
        SpCache.putString(context, "KEY_QUXIAN_CHANNEL", Gson().toJson(channel))
    }
}
