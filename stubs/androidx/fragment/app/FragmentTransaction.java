package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx FragmentTransaction: a list of add/replace/remove/hide/show/attach/detach
 * steps that its {@link FragmentManager} runs together; one added to the back stack can be undone.
 */
public class FragmentTransaction {
    public static final int TRANSIT_NONE = 0;
    public static final int TRANSIT_FRAGMENT_OPEN = 4097;
    public static final int TRANSIT_FRAGMENT_CLOSE = 8194;
    public static final int TRANSIT_FRAGMENT_FADE = 4099;

    private static final int ADD = 1, REPLACE = 2, REMOVE = 3, HIDE = 4, SHOW = 5, DETACH = 6, ATTACH = 7, MAX = 8;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final List<Fragment> replaced = new ArrayList<>();
        Lifecycle.State state;

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    private final FragmentManager mManager;
    private final List<Op> mOps = new ArrayList<>();
    private boolean mAddToBackStack;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return add(0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return add(containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Op(ADD, fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        mOps.add(new Op(REPLACE, fragment, containerViewId, tag));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(REMOVE, fragment, 0, null));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(HIDE, fragment, 0, null));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(SHOW, fragment, 0, null));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(new Op(DETACH, fragment, 0, null));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(new Op(ATTACH, fragment, 0, null));
        return this;
    }

    public FragmentTransaction setMaxLifecycle(Fragment fragment, Lifecycle.State state) {
        Op op = new Op(MAX, fragment, 0, null);
        op.state = state;
        if (fragment.mFragmentManager == null) {
            // Not added yet: it comes in no further than this state.
            fragment.mMaxState = stateOf(state);
        }
        mOps.add(op);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return this;
    }

    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this;
    }

    public FragmentTransaction setTransition(int transit) {
        return this;
    }

    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return this;
    }

    public boolean isEmpty() {
        return mOps.isEmpty();
    }

    public int commit() {
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        mManager.enqueue(this);
        return mAddToBackStack ? mManager.getBackStackEntryCount() : -1;
    }

    public void commitNow() {
        commitNowAllowingStateLoss();
    }

    public void commitNowAllowingStateLoss() {
        markCommitted();
        mManager.runNow(this);
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }

    private static int stateOf(Lifecycle.State state) {
        switch (state) {
            case RESUMED:
                return Fragment.RESUMED;
            case STARTED:
                return Fragment.STARTED;
            case CREATED:
                return Fragment.CREATED;
            default:
                return Fragment.INITIALIZING;
        }
    }

    void run() {
        for (Op op : mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case ADD:
                    f.mContainerId = op.containerId;
                    if (op.tag != null) {
                        f.mTag = op.tag;
                    }
                    mManager.addFragment(f);
                    break;
                case REPLACE:
                    op.replaced.clear();
                    for (Fragment old : new ArrayList<>(mManager.mAdded)) {
                        if (old.mContainerId == op.containerId && old != f) {
                            op.replaced.add(old);
                            mManager.removeFragment(old);
                        }
                    }
                    f.mContainerId = op.containerId;
                    if (op.tag != null) {
                        f.mTag = op.tag;
                    }
                    mManager.addFragment(f);
                    break;
                case REMOVE:
                    mManager.removeFragment(f);
                    break;
                case HIDE:
                    mManager.hideFragment(f, true);
                    break;
                case SHOW:
                    mManager.hideFragment(f, false);
                    break;
                case DETACH:
                    mManager.detachFragment(f, true);
                    break;
                case ATTACH:
                    mManager.detachFragment(f, false);
                    break;
                case MAX:
                    f.mMaxState = stateOf(op.state);
                    if (f.mFragmentManager != null) {
                        f.mFragmentManager.moveFragmentTo(f, Math.min(f.mMaxState, f.mFragmentManager.mCurState));
                    }
                    break;
                default:
                    break;
            }
        }
        if (mAddToBackStack) {
            mManager.addToBackStack(this);
        }
    }

    /** Reverses the steps, last first (popping the back stack). */
    void undo() {
        for (int i = mOps.size() - 1; i >= 0; i--) {
            Op op = mOps.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case ADD:
                    mManager.removeFragment(f);
                    break;
                case REPLACE:
                    mManager.removeFragment(f);
                    for (Fragment old : op.replaced) {
                        mManager.addFragment(old);
                    }
                    break;
                case REMOVE:
                    mManager.addFragment(f);
                    break;
                case HIDE:
                    mManager.hideFragment(f, false);
                    break;
                case SHOW:
                    mManager.hideFragment(f, true);
                    break;
                case DETACH:
                    mManager.detachFragment(f, false);
                    break;
                case ATTACH:
                    mManager.detachFragment(f, true);
                    break;
                default:
                    break;
            }
        }
    }
}
