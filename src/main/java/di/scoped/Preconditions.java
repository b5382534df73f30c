package di.scoped;

public final class Preconditions {

    /**
     * Return the first paramater if it is non-null, otherwise throw {@link NullPointerException}
     *
     * <p>This is a less verbose way to implement {@code provideX} methods for non-nullable types:
     * instead of writing
     *
     * <pre>
     * {@literal @}Provides Foo provideFoo(Bar bar) {
     *   Foo foo = bar.getFoo();
     *   if (foo == null) throw new NullPointerException();
     *   return foo;
     * }
     * </pre>
     *
     * the equivalent can be written as
     *
     * <pre>{@code
     * @Provides Foo provideFoo(Bar bar) {
     *   return Preconditions.requireNonNullProvided(bar.getFoo());
     * }
     * }</pre>
     */
    public static <T> T requireNonNullProvided(T instance) {
        if (instance == null) {
            throw new NullPointerException(
                    ("Cannot return null from a non-@Nullable @Provides method"));
        }
        return instance;
    }

    /**
     * An overload of {@link java.util.Objects#requireNonNull} that accepts (and returns) any type rather than an Object.
     */
    public static <T> T requireNonNullInstance(T instance) {
        instance.getClass(); // implicit null check
        return instance;
    }

    /**
     * Ensure an {@link Object} has been bound to a given class.
     *
     * @param instance the object to check
     * @param cls      the type to ensure
     * @throws IllegalStateException if the provided instance is null
     */
    public static <T> void requireSet(T instance, Class<T> cls) {
        if (instance == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }
}
