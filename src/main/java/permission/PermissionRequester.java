package permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks the user for runtime permissions from an activity and answers with one Boolean: true when
 * every permission asked for is granted. Permissions already granted answer at once; otherwise a
 * headless fragment makes the system request and passes its result on.
 */
public class PermissionRequester {

    private static final String TAG = "PermissionRequester";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            return Observable.just(true);
        }
        RequestFragment fragment = new RequestFragment();
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, TAG).commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return fragment.result;
    }

    /** The headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            result.onNext(granted);
            result.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
