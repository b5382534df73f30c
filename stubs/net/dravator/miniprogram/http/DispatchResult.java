package net.dravator.miniprogram.http;

/** Stand-in for the mini-program SDK's verdict on a response (see {@link IResponseDispatcher}). */
public abstract class DispatchResult {
}
