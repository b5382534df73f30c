package reporter

/**
 * Keeps a reporter's shared location in step with the signed-in user; told to look again when the
 * user's info changes. Location sharing for reporters has no server in this build, so there is
 * nothing to refresh.
 */
object ReporterLocationHelper {

    fun refresh() {
    }
}
