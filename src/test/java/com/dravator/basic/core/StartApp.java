package com.dravator.basic.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.main.guide.SplashActivity;
import com.dravator.basic.main.launch.PrivacyView;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;
import static com.dravator.basic.core.Walk.run;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program in its host here (README: "Start"): launches the launcher activity under
 * Robolectric as Android would, against the content server's stand-in (stubs/server), follows
 * each activity that it starts, lets the main looper and the background work run, then prints the
 * visible texts of the screen's view tree and saves it as target/screen.png. Where the program
 * asks the user, it answers as a user: it agrees to the privacy terms (refuses them with
 * {@code -Dprivacy=refuse}) and refuses system prompts such as a permission request.
 * The start must end on the main tabs with the first tab's news list showing.
 * Run with {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.start();
        Activity activity = Robolectric.buildActivity(SplashActivity.class, launcherIntent()).setup().get();
        System.out.println("started " + activity.getClass().getName());
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent() == null) {
                System.out.println("refused " + next.getAction());
                shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
                continue;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("started " + type.getName());
            run(2000);
            PrivacyView privacy = find(activity.getWindow().getDecorView(), PrivacyView.class);
            if (privacy != null) {
                boolean refuse = "refuse".equals(System.getProperty("privacy"));
                System.out.println((refuse ? "refused" : "agreed to") + " the privacy terms");
                (refuse ? privacy.tvCancel : privacy.btnOk).performClick();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen of " + activity.getClass().getName() + ":");
        printTexts(root);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            new File("target").mkdirs();
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/screen.png");
        }
        assertTrue("the start ends on the main tabs", activity instanceof SplashMainActivity);
        RecyclerView list = find(((SplashMainActivity) activity).getViewPagerMain(), RecyclerView.class);
        assertTrue("the news list shows", list != null && list.isShown() && list.getChildCount() > 0);
    }

    /** The next activity that the program starts, after letting it run for up to ~10 s. */
    private static Intent nextStarted() {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            run(100);
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
