package com.dravator.basic.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dravator.basic.common.http.logic.ALogicService;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.main.launch.PrivacyView;
import com.dravator.basic.main.launch.SplashMainActivity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * Test host for work that goes through presenters and the network: starts the content server
 * stand-in, makes bindService hand out the app's real ALogicService binder (Android would create
 * the bound service; Robolectric does not), and waits for background work.
 */
public final class Host {

    private Host() {
    }

    /** Call at the start of each test (each test has a fresh application). */
    public static void start() {
        ContentServer.start();
        // The app's double-click guard is static: a click of an earlier test is not this test's.
        FastClickUtils.resetLastClickTime();
        // So is EventBus's default bus: the pages of earlier tests (of earlier applications) stay
        // subscribed to it and would answer this test's events. Each test gets a new one.
        try {
            Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
            defaultBus.setAccessible(true);
            defaultBus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ALogicService.class);
        IBinder binder = Robolectric.setupService(ALogicService.class).onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ALogicService.class), binder);
    }

    /**
     * Runs the main looper and sleeps in small steps until the condition holds or about 30 s pass
     * (a loaded machine is slow); returns the condition's last value.
     */
    public static boolean await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return condition.getAsBoolean();
            }
        }
    }

    /** Runs the main looper, its clock included (the splash counts down), until the condition holds or about 30 s pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** The first fragment of that type among these fragments and, depth first, their children. */
    public static <T> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T found = fragment(fragment.getChildFragmentManager().getFragments(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The views of that type in the view's tree, the view itself included, in tree order. */
    public static <T> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(views(group.getChildAt(i), type));
            }
        }
        return out;
    }

    /** The text of the last toast shown (the app's toasts carry their text in their own view), or null. */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView text = view instanceof TextView ? (TextView) view : view.findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** The next started activity of that class (others started before it are skipped), or null. */
    public static Intent nextStarted(Class<?> activity) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Starts the app as a user does (splash, privacy terms agreed) and taps the main tab of that name. */
    public static SplashMainActivity openMainTab(String name) {
        SpCache.prefs = null;
        SpCache.init(RuntimeEnvironment.getApplication());
        start();
        SplashMainActivity activity = Robolectric.buildActivity(SplashMainActivity.class, new Intent()).setup().get();
        views(activity.getWindow().getDecorView(), PrivacyView.class).get(0).btnOk.performClick();
        Assert.assertTrue(waitFor(() -> activity.getMVuPagerAdapter() != null));

        CommonPagerTitleView found = null;
        for (CommonPagerTitleView tab : views(activity.getBinding().magicIndicatorMain, CommonPagerTitleView.class)) {
            for (TextView text : views(tab, TextView.class)) {
                if (name.contentEquals(text.getText())) {
                    found = tab;
                }
            }
        }
        Assert.assertNotNull("the server's " + name + " tab is among the main tabs", found);
        found.performClick();
        return activity;
    }
}
