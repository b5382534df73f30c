package drawer

import androidx.drawerlayout.widget.DrawerLayout

/**
 * Applies init to a fresh builder, then passes the builder to addDrawerListener.
 */
fun DrawerLayout.configureDrawerListener(init: DrawerListenerBuilder.() -> Unit) {
    DrawerListenerBuilder().apply(init).also(::addDrawerListener)
}
