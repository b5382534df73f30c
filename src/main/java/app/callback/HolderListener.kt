package app.callback

/**
 * A listener that an [app.listener.ListenerHolder] keeps; it declares no callbacks of its own.
 */
interface HolderListener
