/*
 * Passes the two licence strings to the LivenessManager's config, licence first and then the
 * package licence. It returns Boolean.TRUE so that a caller waiting on the Future knows both calls
 * finished.
 */
package app.zallero.capture;

import java.util.concurrent.Callable;

public class LicenceTask implements Callable {
    public final String licence;
    public final String packageLicence;
    public final LivenessManager manager;
    public LicenceTask(LivenessManager manager, String licence, String packageLicence) {
        this.manager = manager;
        this.licence = licence;
        this.packageLicence = packageLicence;
    }

    @Override
    public Object call() {
        manager.config.licence(licence);
        manager.config.packageLicence(packageLicence);
        return Boolean.TRUE;
    }
}
