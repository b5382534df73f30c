package com.dravator.luck.picture.lib;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.dravator.luck.picture.lib.config.PictureMimeType;
import com.dravator.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the picture selector's preview screen: shows the pictures of the extra
 * {@code "previewSelectList"} (LocalMedia items) one under the other.
 */
public class PictureExternalPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // The library's preview pages through these images one at a time, opening at the position
        // extra. This stub ignores that extra and stacks them all in one scroll view.
        ArrayList<LocalMedia> medias = getIntent().getParcelableArrayListExtra("previewSelectList");
        if (medias != null) {
            for (LocalMedia media : medias) {
                String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
                if (path == null) {
                    continue;
                }
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                image.setImageURI(PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path)));
                list.addView(image);
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }
}
