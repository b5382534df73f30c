package zallero.component;

/**
 * The component the SDK registers as its default one when the service starts.
 */
public class DefaultComponent {
}
