package app.route;

import android.content.ContentResolver;
import android.net.Uri;

import com.dravator.basic.common.http.bean.JsMediaFile;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns the pictures a picker handed back (their uris) into media files and gives them to the
 * listener, in the order picked. A content uri is copied into the cache folder under a new name
 * that ends in the uri's last path part (so its extension stays); a file uri keeps its path.
 */
public class ImageSelectorDialog {

    public interface OnSelectedListener {
        void onSelected(List<JsMediaFile> files);
    }

    private final OnSelectedListener listener;

    public ImageSelectorDialog(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void start(Uri... uris) {
        List<JsMediaFile> files = new ArrayList<>();
        for (Uri uri : uris) {
            files.add(new JsMediaFile(ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                    ? FileUtils.copyUriToCacheFile(AppContextUtils.getAppContext(), uri, UUID.randomUUID() + "-" + new File(uri.getPath()).getName())
                    : uri.getPath()));
        }
        listener.onSelected(files);
    }
}
