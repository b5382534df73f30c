/*
 * Restores wz_cloud_walk.lic from the Backup folder into the licence folder under the app's
 * external documents directory. It then hands the restored file's text to manager.config.licence.
 * It runs on LivenessManager's executor and is queued when a liveness attempt fails with 718.
 */
package app.zallero.capture;

import android.os.Environment;

import authflow.support.AuthUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Run after error 718. It restores the licence from Backup into the LansaTec directory, then
 * loads its text into the shared config so the next start uses it.
 */
public class LicenceReader implements Runnable {

    public final LivenessManager manager;

    public LicenceReader(LivenessManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        String destPath = AuthUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "LansaTec" + File.separator + "Backup";
        String licencePath = AuthUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "LansaTec";
        String m_strSoFileName = "wz_cloud_walk.lic";
        boolean bSuccess = AuthUtils.copyFile(destPath, licencePath, m_strSoFileName);
        // Nothing is loaded when AuthUtils.copyFile reports failure or when start() has not built
        // a config yet.
        if (!bSuccess || manager.config == null) {
            return;
        }
        manager.config.licence(readStringFromFile(AuthUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + "LansaTec" + File.separator + m_strSoFileName));
    }

    /**
     * Returns null when the file is missing or any read fails. Every line gets a trailing newline,
     * so a file holding a\r\nb yields a\nb\n. The text therefore ends with a newline unless the
     * file is empty, in which case it is an empty string. Bytes are decoded with the platform
     * default charset.
     */
    private static String readStringFromFile(String filePath) {
        String licence = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                InputStream in = new FileInputStream(file);
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder result = new StringBuilder();
                for (String line = null; (line = reader.readLine()) != null; ) {
                    result.append(line);
                    result.append("\n");
                }
                reader.close();
                in.close();
                licence = result.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return licence;
    }
}
