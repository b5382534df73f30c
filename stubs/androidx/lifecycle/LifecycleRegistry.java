/*
 * Keeps one entry per observer with its own state and walks each entry one event at a time toward
 * the registry's state. In each move, all entries go newest-first if any sits above the target and
 * oldest-first otherwise. androidx runs a newest-first backward pass and then an oldest-first
 * forward pass.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx LifecycleRegistry: holds a lifecycle state and, on each move, brings every
 * observer through the events between its state and the new one, in the order they were added
 * (and in reverse order when going down).
 */
public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, Entry> mObservers = new LinkedHashMap<>();
    private State mState = State.INITIALIZED;

    private static final class Entry {
        State state;
        final LifecycleEventObserver observer;

        Entry(State state, LifecycleEventObserver observer) {
            this.state = state;
            this.observer = observer;
        }
    }

    private final LifecycleOwner mOwner;

    public LifecycleRegistry(LifecycleOwner provider) {
        mOwner = provider;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (mObservers.containsKey(observer)) {
            return;
        }
        Entry entry = new Entry(mState == State.DESTROYED ? State.DESTROYED : State.INITIALIZED,
                Lifecycling.lifecycleEventObserver(observer));
        mObservers.put(observer, entry);
        bring(entry, mState);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public int getObserverCount() {
        return mObservers.size();
    }

    public void setCurrentState(State state) {
        moveTo(state);
    }

    @Deprecated
    public void markState(State state) {
        moveTo(state);
    }

    public void handleLifecycleEvent(Event event) {
        moveTo(event.getTargetState());
    }

    private void moveTo(State next) {
        if (mState == next) {
            return;
        }
        // Observers are kept after a move to DESTROYED, and calls from any thread are accepted;
        // androidx LifecycleRegistry drops all observers on DESTROYED and requires the main
        // thread.
        mState = next;
        ArrayList<Entry> entries = new ArrayList<>(mObservers.values());
        boolean down = false;
        for (Entry e : entries) {
            if (e.state.compareTo(next) > 0) {
                down = true;
                break;
            }
        }
        if (down) {
            // Going down: the last added observer hears first.
            for (int i = entries.size() - 1; i >= 0; i--) {
                bring(entries.get(i), next);
            }
        } else {
            for (Entry e : entries) {
                bring(e, next);
            }
        }
    }

    private void bring(Entry e, State target) {
        while (e.state.compareTo(target) < 0 && e.state != State.DESTROYED) {
            Event up = upFrom(e.state);
            e.state = up.getTargetState();
            e.observer.onStateChanged(mOwner, up);
        }
        while (e.state.compareTo(target) > 0) {
            Event downEvent = downFrom(e.state);
            e.state = downEvent.getTargetState();
            e.observer.onStateChanged(mOwner, downEvent);
        }
    }

    private static Event upFrom(State state) {
        switch (state) {
            case INITIALIZED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            default:
                return Event.ON_RESUME;
        }
    }

    private static Event downFrom(State state) {
        switch (state) {
            case RESUMED:
                return Event.ON_PAUSE;
            case STARTED:
                return Event.ON_STOP;
            default:
                return Event.ON_DESTROY;
        }
    }
}
