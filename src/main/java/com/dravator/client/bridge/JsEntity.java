package com.dravator.client.bridge;

/**
 * One message between a web page and the app's JS bridge: the action it names and that
 * action's parameters (read from the page's JSON, or sent back to the page as JSON).
 */
public class JsEntity<T> {
    private String actionName;
    private T parameters;

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public T getParameters() {
        return parameters;
    }

    public void setParameters(T parameters) {
        this.parameters = parameters;
    }
}
