package net.dravator.miniprogram.http;

import retrofit2.Response;

/**
 * Stand-in for the mini-program SDK's response hook: the app tells the SDK what a response means.
 */
public interface IResponseDispatcher {
    DispatchResult dispatch(Response<?> response);
}
