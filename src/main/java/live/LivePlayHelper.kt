package live

import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.model.response.rtf.EPGBean
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean

/**
 * Plays one programme of a radio/TV channel's guide: on air ([isLive]) the channel's live
 * stream, else the programme's replay; a shielded programme plays its own address instead. A
 * radio channel (type 2) without a picture plays as audio. [autoPlay] starts it at once.
 */
object LivePlayHelper {

    fun play(liveType: Int, isLive: Boolean, player: XYVideoPlayer, liveBean: RTFLiveBean, epgBean: EPGBean, autoPlay: Boolean) {
        val url = when {
            epgBean.isShield -> epgBean.playUrl
            isLive -> liveBean.url
            else -> epgBean.playBackUrl
        }
        if (liveType == 2) {
            player.isAudio = liveBean.isBroadcastImg == 0
        }
        player.setUpLazy(url, false, null, null, epgBean.title)
        if (autoPlay) {
            player.startPlayLogic()
        }
    }
}
