package net.dravator.nuiali;

/**
 * A speech-service access token, as a {@link TokenLoader} loads it. Callers only name it as the
 * bound of TokenLoader's type parameter, so it declares no methods.
 */
public interface Token {

}
