/*
 * Hosts the full-screen OCR capture screen. It asks for camera permission on creation, and builds
 * and adds the capture fragment only after the base class reports the permission granted. The
 * fragment class comes from the shared OCR config when one is set, and otherwise is loaded by
 * class name. If no fragment can be built, the config's capture callback hears of it and the
 * activity closes. Restart and back events are passed on to the fragment.
 */
package cn.lansatec.libproject;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.config.CwOcrConfig;
import cn.lansatec.libproject.ocr.CwBaseOcrFragment;
import cn.lansatec.libproject.ocr.OcrController;
import cn.lansatec.util.LoggerUtil;
import cn.obdavio.sdk.zallero.R;

import java.util.List;

public class OcrActivity
        extends CwBaseActivity {
    /**
     * Null until permissions pass and a fragment is built; the lifecycle hooks below check for
     * null before forwarding.
     */
    public CwBaseOcrFragment cwBaseOcrFragment;

    /**
     * Class names loaded by reflection in initFragment: the first is the default, the second is
     * used for BOSZL versions with card type 0 or 1.
     */
    public static final String FRAGMENT_CLASS_NAME = "cn.lansatec.libproject.ocr.cw.CwOcrFragment";
    public static final String BOSZL = "cn.lansatec.ui.CustomOcrFragment";

    @Override
    public boolean hasActionBar() {
        // Returning false makes the base class skip its action bar container, so setContentView
        // inflates the layout directly.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.cw_activity_live);

        // Leads to passPermissions, and so to initFragment, either at once when the camera
        // permission is already held or after the user grants it.
        requestPermissions();
    }

    private void initFragment() {
        // Fragments the manager restores after the activity is recreated are removed first, so the
        // new fragment is not added on top of them.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        if (list != null && !list.isEmpty()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : list) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }

        CwOcrConfig cwOcrConfig = Builder.getCwOcrConfig();
        Class fragmentClass = cwOcrConfig.getFragmentClass();
        if (fragmentClass != null) {
            try {
                // Reflection failures are swallowed and leave the field null, which the check
                // below turns into a capture failure.
                cwBaseOcrFragment = (CwBaseOcrFragment) fragmentClass.newInstance();
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            } catch (ClassCastException e) {
            }
        } else {
            // Example: a BOSZL version with card type 1 loads CustomOcrFragment, while card type 2
            // or any non-BOSZL version loads CwOcrFragment. createFragment returns null if the
            // class cannot be loaded.
            cwBaseOcrFragment = createFragment(VersionUtil.isBOSZLVersion() &&
                    (cwOcrConfig.getCardType() == 1 || cwOcrConfig.getCardType() == 0) ? BOSZL : FRAGMENT_CLASS_NAME);
        }

        // The capture callback, if any, receives 717, and the activity finishes without adding a
        // fragment.
        if (cwBaseOcrFragment == null) {
            if (Builder.getCwOcrConfig().getCardCaptureCallback() != null) {
                Builder.getCwOcrConfig().getCardCaptureCallback().onCaptureFail(717);
            }
            LoggerUtil.e("LiveActivity.onCreate：使用了不受支持的UI");
            finish();
            return;
        }

        // The controller gets the context, config and fragment before the fragment is committed;
        // no reference to it is kept here.
        new OcrController(getContext(),cwOcrConfig,cwBaseOcrFragment);

        getSupportFragmentManager().beginTransaction()
                                    .add(R.id.cwFragmentLayout, cwBaseOcrFragment)
                                    .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onRestart() {
        super.onRestart();
        if (cwBaseOcrFragment != null) {
            cwBaseOcrFragment.onActivityRestart();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void passPermissions() {
        super.passPermissions();
        // initFragment is reached only through this hook, which the base class calls once every
        // permission in PERMISSIONS is granted.
        initFragment();
    }

    @Override
    public void forbidPermissions() {
        super.forbidPermissions();
        if (Builder.getCwOcrConfig().getCardCaptureCallback() != null) {
            // The capture callback, when set, receives 30002 before the activity closes.
            Builder.getCwOcrConfig().getCardCaptureCallback().onCaptureFail(30002);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; the fragment's onBackPressed then runs, and its base
        // version finishes the activity.
        super.onBackPressed();
        if (cwBaseOcrFragment != null) {
            cwBaseOcrFragment.onBackPressed();
        }
    }
}
