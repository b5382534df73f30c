package carousel;

import app.carousel.ScalePageTransformer;

/**
 * The page transformer of banner style 5: the pages beside the current one are shown a little
 * smaller.
 */
public class Style5PageTransformer extends ScalePageTransformer {
    public Style5PageTransformer() {
        super(0.9f, 0f);
    }
}
