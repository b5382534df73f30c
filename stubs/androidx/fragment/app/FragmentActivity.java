package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx FragmentActivity: an activity whose {@link FragmentManager} follows its
 * lifecycle, and which passes activity results and permission answers to the fragment that asked.
 * A fragment's request code travels in the low 16 bits; the bits above say which fragment.
 */
public class FragmentActivity extends ComponentActivity {
    final FragmentManager mFragments = new FragmentManager(this);
    private final List<Fragment> mRequesters = new ArrayList<>();

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.noteStateSaved();
    }

    private int packRequest(Fragment fragment, int requestCode) {
        int slot = mRequesters.indexOf(fragment);
        if (slot < 0) {
            mRequesters.add(fragment);
            slot = mRequesters.size() - 1;
        }
        return ((slot + 1) << 16) + (requestCode & 0xffff);
    }

    private Fragment requester(int packed) {
        int slot = (packed >> 16) - 1;
        return slot >= 0 && slot < mRequesters.size() ? mRequesters.get(slot) : null;
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, Bundle options) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1, options);
            return;
        }
        startActivityForResult(intent, packRequest(fragment, requestCode), options);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, packRequest(fragment, requestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment f = requester(requestCode);
        if (f != null) {
            f.onActivityResult(requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment f = requester(requestCode);
        if (f != null) {
            f.onRequestPermissionsResult(requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (mFragments.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }
}
