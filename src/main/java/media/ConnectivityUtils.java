package media;

/**
 * The float-window player helper of {@link app.player.ConnectivityUtils} under the package some
 * pages import it from; it adds nothing.
 */
public class ConnectivityUtils extends app.player.ConnectivityUtils {
}
