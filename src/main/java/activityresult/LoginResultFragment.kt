package activityresult

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Headless fragment that starts one activity for a result and hands the result code and data to
 * its callback. launchForResult is called before the fragment is added; the activity is started
 * when the fragment is created, and the caller removes the fragment once the result is in.
 */
class LoginResultFragment : Fragment() {
    private var requestCode = 0
    private var intent: Intent? = null
    private var options: Bundle? = null
    private var callback: ((Int, Intent?) -> Unit)? = null

    fun launchForResult(requestCode: Int, intent: Intent, options: Bundle?, callback: (Int, Intent?) -> Unit) {
        this.requestCode = requestCode
        this.intent = intent
        this.options = options
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { startActivityForResult(it, requestCode, options) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            callback?.invoke(resultCode, data)
        }
    }
}
