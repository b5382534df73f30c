package http;

public class NetRequest {
}
