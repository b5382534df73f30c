package imageconfig;

import android.content.Context;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.widget.ImageView;

import com.dravator.basic.common.utils.ImageLoader;

/**
 * How one picture is loaded into a view: its address, the pictures shown while it loads and when
 * it fails (0 for none), and an optional blur. The builder can load the same picture into several
 * views, changing settings in between.
 */
public class ImageConfig {

    public static class Builder {
        private final Context context;
        private String url;
        private int placeholder;
        private int error;
        private float blurX;
        private float blurY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(int error) {
            this.error = error;
            return this;
        }

        /** Blurs the picture by radius x and y (pixels). */
        public Builder blur(int radiusX, int radiusY) {
            this.blurX = radiusX;
            this.blurY = radiusY;
            return this;
        }

        public void into(ImageView imageView) {
            ImageLoader.loadImage(1, context, imageView, url, placeholder, error);
            imageView.setRenderEffect(blurX > 0 || blurY > 0
                    ? RenderEffect.createBlurEffect(blurX, blurY, Shader.TileMode.CLAMP) : null);
        }
    }
}
