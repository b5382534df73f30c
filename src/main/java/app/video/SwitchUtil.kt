package app.video

import com.dravator.basic.core.widget.media.SwitchVideo

/**
 * Hands a playing fly-card video between the card's inline player and the full-screen detail
 * page: [setUp] gives a player its address, [release] with a player keeps where it stood as it
 * gives the video away, [restorePlayState] lets the taking player go on from there and makes it
 * the one the shared video manager reports to, and [release] without one forgets the kept state.
 */
object SwitchUtil {

    private var position = 0L

    fun setUp(player: SwitchVideo, url: String?, cacheWithPlay: Boolean, title: String?) {
        player.setUp(url, cacheWithPlay, title)
    }

    fun release(player: SwitchVideo) {
        position = player.currentPositionWhenPlaying
    }

    fun restorePlayState(player: SwitchVideo) {
        player.setSeekOnStart(position)
        player.gsyVideoManager.setLastListener(player)
    }

    fun release() {
        position = 0L
    }
}
