package com.dravator.basic.common.base;

/**
 * The server's plain answer to an action (follow, praise, send code…): whether it worked, its
 * status code and the message to show.
 */
public class CommonResponse extends BaseResponse {

    public int status;

    public String msg;
}
