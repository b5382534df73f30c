/*
 * Base fragment whose back press and finishActivity close the host activity while it is still
 * attached; onActivityRestart is an empty hook.
 */
package cn.lansatec.libproject.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public abstract class CwBaseFragment
        extends Fragment {
    public void onBackPressed() {
        finishActivity();
    }

    public void onActivityRestart() {
    }

    public final void finishActivity() {
        Activity context = getActivity();
        if (context != null) {
            context.finish();
        }
    }
}
