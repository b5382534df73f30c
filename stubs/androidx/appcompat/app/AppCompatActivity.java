package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for androidx AppCompatActivity: a FragmentActivity whose action bar is the framework one. */
public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : ActionBar.of(bar);
    }
}
