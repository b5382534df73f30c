package app.ui.overlay.target;

/**
 * The view a danmaku overlay draws on. It is asked once a frame to redraw itself and then hands its
 * canvas to {@code ViewRenderer.prepare/draw} from {@code onDraw}. A View implementing it needs no
 * code of its own: {@link android.view.View#postInvalidate()} is the member.
 */
public interface RenderTarget {

    void postInvalidate();
}
