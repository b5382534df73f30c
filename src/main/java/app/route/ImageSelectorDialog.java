package app.route;

import android.net.Uri;

import com.dravator.basic.common.http.bean.JsMediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the pictures a picker handed back (their uris) into media files and gives them to the
 * listener, in the order picked.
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
            files.add(new JsMediaFile(uri.getPath()));
        }
        listener.onSelected(files);
    }
}
