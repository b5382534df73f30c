/*
 * Listener that a Dispatcher calls, reusing ImageRequestListener's success and error methods.
 */
package app.callback

import imagetarget.ImageRequestListener

interface ResultCallback : ImageRequestListener
