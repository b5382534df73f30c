package media

import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.core.widget.media.BroadcastDetailPlayer

/**
 * Keeps the one broadcast (radio/TV live) player of the app, made on first use with the
 * application context, so that it keeps playing while the broadcast page is rebuilt.
 */
object BroadcastPlayerHolder {
    private var player: BroadcastDetailPlayer? = null

    fun getPlayer(): BroadcastDetailPlayer = player ?: BroadcastDetailPlayer(AppContextUtils.getAppContext()).also { player = it }
}
