package drawer

import androidx.drawerlayout.widget.DrawerLayout

/**
 * Applies init to a fresh builder, then passes the builder to c.
 */
fun DrawerLayout.configureDrawerListener(init: DrawerListenerBuilder.() -> Unit) {
    DrawerListenerBuilder().apply(init).also(::c)
}
