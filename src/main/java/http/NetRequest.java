package http;

/**
 * A request the identity SDK's HTTP client sent; error callbacks receive the one that failed.
 */
public class NetRequest {
}
