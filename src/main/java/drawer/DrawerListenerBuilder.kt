/*
 * Adapts DrawerLayout drawer callbacks to optional Kotlin lambdas. Each override passes its
 * arguments to the matching nullable field and does nothing when that field is null.
 */
package drawer

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerListenerBuilder : DrawerLayout.DrawerListener {
    @JvmField var slideListener: ((View, Float) -> Unit)? = null
    @JvmField var openedListener: ((View) -> Unit)? = null
    @JvmField var closedListener: ((View) -> Unit)? = null
    @JvmField var stateChangedListener: ((Int) -> Unit)? = null

    override fun onDrawerOpened(drawerView: View) {
        openedListener?.invoke(drawerView)
    }

    override fun onDrawerClosed(drawerView: View) {
        closedListener?.invoke(drawerView)
    }

    override fun onDrawerStateChanged(state: Int) {
        stateChangedListener?.invoke(state)
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        slideListener?.invoke(drawerView, slideOffset)
    }

    /**
     * Only the closed listener has a setter here; the other lambdas are assigned directly through
     * their public fields.
     */
    fun setClosedListener(listener: (View) -> Unit) {
        closedListener = listener
    }
}
