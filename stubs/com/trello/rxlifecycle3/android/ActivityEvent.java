package com.trello.rxlifecycle3.android;

/** Stand-in for RxLifecycle's ActivityEvent: the lifecycle events of an activity. */
public enum ActivityEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
