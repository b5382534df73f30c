package com.trello.rxlifecycle3.android;

/** Stand-in for RxLifecycle's FragmentEvent: the lifecycle events of a fragment. */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
