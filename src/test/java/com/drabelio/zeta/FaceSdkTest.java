/*
 * Runs pieces of the face SDK under Robolectric and collects their outcomes from callbacks into
 * local lists: a ZetaCallback2, a local broadcast receiver and the TaskEngine's result consumer.
 * Each test first sets or clears the singletons it depends on. It zeroes ZetaLivenessManager's
 * static counters, points ConfigManager at its own context and calls BioSdk.reset before init, so
 * state from an earlier test in the same JVM does not shape the result.
 */
package com.drabelio.zeta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.zallero.capture.ZetaLivenessManager;

import com.drabelio.zeta.android.ConfigManager;
import com.drabelio.zeta.android.CropImageStage;
import com.drabelio.zeta.android.DocStatRecorder;
import com.drabelio.zeta.android.InitCallback;
import com.drabelio.zeta.android.TaskEngine;
import com.drabelio.zeta.android.TaskResult;
import com.drabelio.zeta.android.ViewController;
import com.drabelio.zeta.core.AbstractSgomService;
import com.drabelio.zeta.core.BioSdk;
import com.drabelio.zeta.api.ZetaFaceConfig;
import com.drabelio.zeta.apdid.ApdidSgomService;
import com.drabelio.zeta.toyger.algorithm.TGFrame;
import com.drabelio.zeta.zdoc.ZDocActivity;
import com.drabelio.zeta.zface.activity.ZFaceGroupActivity;
import com.drabelio.openui.view.ZTitleBar;

import consumers.ZetaCallback2;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The face SDK under identity verification: the live-face check the verification screens start
 * (ZetaLivenessManager -> ZetaFacade -> FaceSession) ends at the SDK's licence check, which the
 * engine's stand-in never passes, so no face screen opens and the caller gets the SDK's code; the
 * face screen itself shows the SDK's face UI (named in the manifest) and, without an engine, ends
 * its session with "algorithm init failed"; the SDK finds the sgom service the manifest names.
 * The SDK's title bar shows the title and title colour its layout names, and one built in code the
 * title it is given; the document capture's crop stage hands its cropped images on as a success.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceSdkTest {

    @Test
    public void liveFaceCheckEndsAtTheLicenceCheck() {
        // setup() drives the activity through create, start and resume, so the manager starts from
        // a resumed activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZetaLivenessManager manager = ZetaLivenessManager.getInstance();
        // The config's motion list is taken from the manager's own motionTypes, so config and
        // manager agree on the motions asked for.
        manager.config = new ZetaFaceConfig("licence").motionLivenessList(manager.motionTypes);
        manager.startParams = "{}";
        // Both outcomes land in one list, so an unexpected success shows up as "success" in the
        // assertion instead of passing silently.
        List<String> failures = new ArrayList<>();
        manager.callback = new ZetaCallback2() {
            @Override
            public void onSuccess(String metaInfo) {
                failures.add("success");
            }

            @Override
            public void onFailure(int code, String msg) {
                failures.add(code + " " + msg);
            }
        };
        // Both counters are static and survive between tests, so they are zeroed to give this
        // start a known starting point.
        ZetaLivenessManager.failCount = 0;
        ZetaLivenessManager.lastStartTime = 0L;

        // Nothing idles the looper between start and the asserts, so the failure must reach the
        // callback synchronously within this call.
        manager.start(activity);

        // The single entry is code + " " + msg, so code 20005 with message "init error" prints as
        // "[20005 init error]".
        assertEquals("[20005 init error]", failures.toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void faceScreenWithoutEngineEndsTheSessionWithInitFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // CAMERA is granted on the shadow application before the screen is built, so any
        // permission check the screen makes sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The init callbacks are left empty. This test judges the screen only by the broadcast it
        // sends, not by how init reports.
        ConfigManager.getInstance().init(app, new ZetaFaceConfig("licence"), new InitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onConfigError(String hint) {
            }

            @Override
            public void onInitError(String errorMessage) {
            }
        });
        List<String> results = new ArrayList<>();
        // The receiver is registered before the screen is built, so a broadcast sent during setup
        // or the looper idle below is caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each callback broadcast contributes its "rev" extra, which is parsed as JSON
                // below.
                results.add(intent.getStringExtra("com.drabelio.mobile.security.bio.action.intent.rev"));
            }
        }, new IntentFilter("com.drabelio.mobile.security.bio.action.callback"));

        ZFaceGroupActivity screen = Robolectric.buildActivity(ZFaceGroupActivity.class).setup().get();
        // Runs the work the screen posted to the main looper, so the session's end has happened
        // before the asserts.
        ShadowLooper.idleMainLooper();

        TextView title = screen.findViewById(com.drabelio.zeta.openui.R.id.titleText);
        assertEquals(screen.getString(ZetaResources.string.zface_title), title.getText().toString());
        // Exactly one broadcast is expected. Its bioResCode field must be 20006, and the screen
        // must be finishing after sending it.
        assertEquals(1, results.size());
        assertEquals(20006, new JSONObject(results.get(0)).getInt("bioResCode"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sgomServiceIsTheOneNamedInTheManifest() {
        // Resetting before init makes getService reflect a fresh init against this test's
        // application.
        BioSdk.reset();
        BioSdk.getInstance().init(RuntimeEnvironment.getApplication());

        assertTrue(BioSdk.getInstance().getService(AbstractSgomService.class) instanceof ApdidSgomService);
    }

    @Test
    public void cropStageEndsWithSuccess() {
        // ConfigManager gets the application context before BioSdk init and before the stage runs.
        ConfigManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        BioSdk.reset();
        BioSdk.getInstance().init(RuntimeEnvironment.getApplication());
        // Only create() is run. The content is replaced right after by a bare title bar.
        ZDocActivity activity = Robolectric.buildActivity(ZDocActivity.class).create().get();
        ZTitleBar titleBar = new ZTitleBar(activity, null);
        // The bar takes the id a layout would give it, so a lookup of that id in the activity
        // finds this bar.
        titleBar.setId(ZetaResources.id.layout_titlebar);
        activity.setContentView(titleBar);
        HashMap<String, Object> params = new HashMap<>();
        params.put("zetaDocPipeActivity", activity);
        params.put(DocStatRecorder.class.getName(), new DocStatRecorder());
        params.put("docConfigPoints", new float[] {0, 0, 100, 100});
        params.put("docPreviewSize", new Point(1920, 1080));
        TGFrame frame = new TGFrame();
        // 16 * 16 * 3 / 2 = 384 bytes: a 256-byte full-size plane plus 128 bytes at quarter
        // resolution, the size of a 4:2:0 YUV frame of 16 x 16.
        frame.data = new byte[16 * 16 * 3 / 2];
        frame.width = 16;
        frame.height = 16;
        HashMap<String, TGFrame> frames = new HashMap<>();
        // The "front" key is the one the test later expects to find in the cropped map.
        frames.put("front", frame);
        params.put("imageMap", frames);
        List<ViewController> stages = new ArrayList<>();
        stages.add(new CropImageStage());
        List<TaskResult> results = new ArrayList<>();

        // results.get(0) is read right after start, so the crop stage must report its result
        // synchronously.
        new TaskEngine().setTasks(stages).setParams(params).start(results::add);

        assertEquals(TaskResult.TaskResultStatus.TASK_RESULT_SUCCESS, results.get(0).status);
        // The cropped images come back in the result's extras under KEY_CROP_IMAGE_MAP, keyed like
        // the input frames.
        Map<?, ?> cropped = (Map<?, ?>) results.get(0).extras.get(CropImageStage.KEY_CROP_IMAGE_MAP);
        assertTrue(cropped.containsKey("front"));
    }

    @Test
    public void titleBarShowsTheTitleItsLayoutNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.getInstance().setContext(activity);
        BioSdk.reset();
        // The attribute set supplies the title and colour as an inflated layout would.
        ZTitleBar titleBar = new ZTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(com.drabelio.zeta.openui.R.attr.ztb_titleText, "Scan your face")
                .addAttribute(com.drabelio.zeta.openui.R.attr.ztb_textColor, "#FFFFFFFF").build());

        assertEquals("Scan your face", titleBar.titleView.getText().toString());
        // "#FFFFFFFF" parses to 0xFFFFFFFF, which is Color.WHITE.
        assertEquals(android.graphics.Color.WHITE, titleBar.titleView.getCurrentTextColor());
    }

    @Test
    public void titleBarBuiltInCodeShowsTheTitleItIsGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.getInstance().setContext(activity);
        BioSdk.reset();
        // The one-argument constructor has no attribute set, so the title comes only from setText.
        ZTitleBar titleBar = new ZTitleBar(activity);

        titleBar.setText("Scan your face");

        assertEquals("Scan your face", titleBar.titleView.getText().toString());
    }
}
