package app.startup

import com.dravator.basic.dao.model.response.news.RadioTelevisionBean
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean
import com.dravator.basic.dao.model.response.rtf.VodProgramBean

/**
 * Process-wide playback state shared between the players, the floating window and the screens
 * they hand on to: which live channel, radio/TV program or content is playing and where it stands.
 * Java callers reach it through `LiveState.INSTANCE` or `LiveState.instance` (the same object).
 */
object LiveState {
    @JvmField
    val instance: LiveState = this

    var liveBean: RTFLiveBean? = null
    var radioBean: RadioTelevisionBean? = null
    var vodBean: VodProgramBean? = null
    var liveTitle: String? = null
    var liveId: String? = null
    var contentId: String? = null
    var timestamp: Long = 0
    var position: Long = 0
    var isPlaying: Boolean = false
    var loading: Boolean = false

    /** The bottom tab currently selected. */
    var selectedIndex: Int = 0

    /** Forgets what was playing; the selected tab is kept. */
    fun reset() {
        liveBean = null
        radioBean = null
        vodBean = null
        liveTitle = null
        liveId = null
        contentId = null
        timestamp = 0
        position = 0
        isPlaying = false
        loading = false
    }
}
