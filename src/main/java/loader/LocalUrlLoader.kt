package loader

import android.content.Context
import com.dravator.basic.core.widget.web.microapp.MicroAppManager
import com.dravator.basic.core.widget.web.microapp.MicroAppStatus

/**
 * Resolves an address to what a web view loads, through MicroAppManager: a micro-app address
 * becomes its installed or bundled local file (downloaded first when an update is due), any other
 * address stays as it is. onLoading is told when a download starts, onProgress its progress (0 to
 * 1), and onReady the address to load (the given one when the manager names none).
 */
object LocalUrlLoader {

    fun load(
        context: Context,
        url: String,
        onLoading: () -> Unit,
        onProgress: (Double) -> Unit,
        onReady: (String) -> Unit
    ) {
        MicroAppManager.loadMicroAppUrl(context, url) { status ->
            when (status) {
                is MicroAppStatus.Loading -> onLoading()
                is MicroAppStatus.Empty -> onProgress(status.progress)
                is MicroAppStatus.Ready -> onReady(status.url ?: url)
            }
        }
    }
}
