package app.solnero

/**
 * A listener kept in a view's [SolneRoHolder]: told to dispose when the pooling container
 * releases the view for good.
 */
fun interface BaseManager {
    fun dispose()
}
