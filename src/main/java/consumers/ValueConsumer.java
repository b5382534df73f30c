package consumers;

/**
 * Receives one value from an identity-check page (the code a user typed…).
 */
public interface ValueConsumer<T> {
    void accept(T value);
}
