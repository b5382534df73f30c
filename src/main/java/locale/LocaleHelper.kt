package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Wraps a base context in one whose configuration carries the app's locale. The app has no
 * language setting of its own, so that locale is the process default.
 */
object LocaleHelper {

    @JvmStatic
    fun wrap(base: Context?): Context? {
        if (base == null) return null
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(Locale.getDefault())
        return base.createConfigurationContext(configuration)
    }
}
