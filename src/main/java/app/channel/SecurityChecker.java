/*
 * Checks the running app for debugging, tracing and hook frameworks, and blocks it with a
 * non-cancellable dialog whose only button kills the process. startCheck runs first: a debuggable
 * build shows the dialog at once; otherwise it starts checkTask, calls the pass callback and
 * clears the cancel and exit callbacks. checkTask then repeats every 3 seconds on the handler
 * until a check fails and the dialog is shown, which ends the loop. The activity is held weakly,
 * so a dialog whose activity has already been collected is skipped.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.os.Handler;
import android.util.Log;

import com.dravator.basic.core.R;

import kotlin.jvm.functions.Function0;

import app.dialog.CommonDialog;

import kotlin.Unit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class SecurityChecker {
    /**
     * Created with the looper of the constructing thread, so checkTask runs on that thread.
     */
    public final Handler handler = new Handler();

    public final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            // 检测是否被调试
            if (isDebuggerAttached()) {
                showExitDialog(activityRef.get(), cancelCallback, exitCallback);
            }
            // 检测是否被追踪
            else if (isBeingTraced()) {
                showExitDialog(activityRef.get(), cancelCallback, exitCallback);
            }
            // 检测是否被 Xposed 或 Frida 劫持
            else if (hasHookFramework()) {
                showExitDialog(activityRef.get(), cancelCallback, exitCallback);
            }
            // 继续检查
            else {
                // Rescheduling happens only when all three checks pass, so the first failure stops
                // the loop.
                handler.postDelayed(this, 3000);
            }
        }
    };
    public Function0<Unit> cancelCallback;
    public Function0<Unit> exitCallback;
    public WeakReference<Activity> activityRef;
    public Function0<Unit> passCallback;

    /**
     * Callbacks are Kotlin function types so Kotlin callers can pass lambdas; any of them may be
     * null.
     */
    public SecurityChecker(Activity activity, Function0<Unit> pass, Function0<Unit> cancelCallback, Function0<Unit> exitCallback) {
        activityRef = new WeakReference<>(activity);
        passCallback = pass;
        this.cancelCallback = cancelCallback;
        this.exitCallback = exitCallback;
    }

    public final void showExitDialog(Activity activity, Function0<Unit> cancelCallback, Function0<Unit> exitCallback) {
        // A null activity, for example after it has been garbage collected, shows nothing.
        if (activity == null) {
            return;
        }
        new CommonDialog.CommonDialogBuilder(activity).setTitle(activity.getString(R.string.live_dialog_title))
                .setMessage(activity.getString(R.string.safe_tip))
                .setSingleButton(true)
                .setConfirmText(activity.getString(R.string.exit_app))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setListener(new CommonDialog.DialogActionListener() {
                    @Override
                    public void onCancel() {
                        if (cancelCallback != null) {
                            cancelCallback.invoke();
                        }
                    }

                    @Override
                    public void onConfirm() {
                        if (exitCallback != null) {
                            exitCallback.invoke();
                        }
                        // Runs after the exit callback, ending the process whatever that callback
                        // did.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                    @Override
                    public void onInput(String item) {

                    }
                }).build().show();
    }

    public void startCheck() {
        // Reads the activity through the weak reference; a debuggable app gets the dialog while
        // the callbacks are still set, and the periodic check is never started.
        if (isDebuggable(activityRef.get())) {
            showExitDialog(activityRef.get(), cancelCallback, exitCallback);
            return;
        } else {
            // Posted, not run inline, so the first check happens on a later pass of the handler's
            // looper.
            handler.post(checkTask);
            if (passCallback != null) {
                passCallback.invoke();
            }
            // From here on, dialogs raised by checkTask or the trace check below pass null
            // callbacks, so confirming only ends the process.
            cancelCallback = null;
            exitCallback = null;
        }
        // Runs only after the else branch above; the pending checkTask is dropped when this shows the dialog.
        if (isBeingTraced()) {
            handler.removeCallbacks(checkTask);
            showExitDialog(activityRef.get(), cancelCallback, exitCallback);
        }
    }


    /**
     * 通过读取 /proc/self/maps 文件，扫描文件是否包含了 Xposed 或 Frida 的框架信息。
     * 如果发现 Xposed 或 Frida 相关的字符串，返回 true，表示 Xposed 或 Frida 已被加载
     */
    public boolean hasHookFramework() {
        try {
            // 通过读取 /proc/self/maps 文件，扫描文件是否包含了 Xposed或Frida 的框架信息
            File file = new File("/proc/self/maps");
            // Each line of the process memory map is searched for either of the two framework
            // names in the condition below; the match is case-sensitive and partial.
            BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains("Xposed") || line.contains("Frida")) {
                        return true;
                    }
                }
            } finally {
                bufferedReader.close();
            }
            // Reached only when no line matched; a read error is logged and also returns false.
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isDebuggable(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            Log.e("TAG", "isDebuggable: " + ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0));
            // Reads the debuggable flag from the application's manifest info; any exception,
            // including a null context, returns false.
            return (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 调试器
     */
    public boolean isDebuggerAttached() {
        // True when a debugger is attached now or the app is paused waiting for one.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
    }

    /**
     * 追踪器
     */
    public final boolean isBeingTraced() {

        // The process's own status file is found through its pid; Locale.US keeps the number in
        // ASCII digits.
        String procDir = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File statusFile = new File(procDir);
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(statusFile));
            try {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    if (line.contains("TracerPid")) {
                        // 分析该行内容
                        String[] parts = line.split(":");
                        if (parts.length == 2) {
                            // The value after the colon is the pid of any tracing process, and 0
                            // means none is tracing. An unparsable value throws, is logged, and
                            // gives false.
                            int tracerPid = Integer.parseInt(parts[1].trim());
                            if (tracerPid != 0) {
                                return true;
                            }
                        }
                    }
                }
            } finally {
                bufferedReader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
