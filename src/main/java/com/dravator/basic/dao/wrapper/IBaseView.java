package com.dravator.basic.dao.wrapper;

/**
 * What every screen that a presenter drives offers it: the presenter is handed to the screen, and
 * a failed request is reported back with the request's name.
 */
public interface IBaseView<P> {

    void setPresenter(P presenter);

    void handleError(boolean reload, String method, int code, String msg);
}
