package net.dravator.miniprogram.http;

/** Stand-in for the mini-program SDK's plain verdict: the response goes on as it is. */
public class DefaultDispatchResult extends DispatchResult {
}
