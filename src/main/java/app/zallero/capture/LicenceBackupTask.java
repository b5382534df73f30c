package app.zallero.capture;

import android.os.Environment;

import authflow.support.AuthUtils;

import java.io.File;

/**
 * Copies the licence from the LansaTec directory into its Backup subdirectory after each
 * successful liveness, so LicenceReader can restore it later.
 */
public class LicenceBackupTask implements Runnable {

    public LicenceBackupTask(LivenessManager manager) {
    }

    @Override
    public void run() {
        String srcPath = AuthUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "LansaTec";
        String destPath = AuthUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "LansaTec" + File.separator + "Backup";
        String m_strSoFileName = "wz_cloud_walk.lic";
        AuthUtils.copyFile(srcPath, destPath, m_strSoFileName);
    }
}
