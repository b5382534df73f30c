/*
 * An image request listener that also exposes the view it manages.
 */
package imagetarget

import android.view.View

interface ViewTarget<out T : View> : ImageRequestListener {

    /**
     * 此ViewTarget正在管理的视图。
     */
    val view: T

}
