package com.dravator.basic.common.base;

/**
 * The server's plain answer to an upload of a shot; callers only learn that it arrived.
 */
public class CommonResponse2 extends BaseResponse {
}
