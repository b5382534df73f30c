/*
 * A permission callback that, once access is granted, downloads the shared video URL and hands the
 * ShareHelper's screenshotListener to the download. A denial does nothing.
 */
package app.channel;

import com.dravator.basic.common.utils.DownloadUtils;
import com.dravator.basic.dao.model.others.ShareInfo;

public class ShareVideoPermissionCallback implements PermissionHelper.PermissionCallback {
    public final ShareHelper shareHelper;
    public final ShareInfo shareInfo;

    public ShareVideoPermissionCallback(ShareHelper shareHelper, ShareInfo shareInfo) {
        this.shareHelper = shareHelper;
        this.shareInfo = shareInfo;
    }

    @Override
    public void onGranted() {
        // screenshotListener is read at grant time, not when this callback is built.
        DownloadUtils.getInstance().download(shareInfo.getVideoUrl(), shareHelper.screenshotListener);
    }

    @Override
    public void onDenied(boolean granted) {

    }
}
