package net.dravator.miniprogram.user;

/**
 * What the mini-program SDK asks the host app about its signed-in user: the user's id and a
 * token for that user (null when nobody is signed in or no token is had).
 */
public interface IUserProvider {
    String getUserId();

    String getUserToken();
}
