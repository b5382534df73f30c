package media

import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.core.widget.media.XYRadioPlayer

/**
 * Keeps the one radio player of the app, made on first use with the application context, so
 * that it keeps playing while the radio page is rebuilt (each page adds it to its own layout).
 */
object RadioPlayerHolder {
    private var player: XYRadioPlayer? = null

    fun getPlayer(): XYRadioPlayer = player ?: XYRadioPlayer(AppContextUtils.getAppContext()).also { player = it }
}
