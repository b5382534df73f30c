package app.ui.overlay.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.overlay.config.RenderConfig;
import app.ui.overlay.model.InputEvent;
import overlay.util.PaintFactory;

/**
 * The items on screen: each enters at the right edge, moves left by the config's step a frame, frees
 * its lane's slot (is no longer anchored) once it and its spacing have wholly entered, and is dropped
 * when it has left at the left edge. Draws each item's icon and text where it stands.
 */
public class BaseLayer {

    private final TextPaint paint;
    private final List<InputEvent> items = new ArrayList<>();
    private RenderConfig renderConfig;
    private int width;

    public BaseLayer(Context context) {
        paint = PaintFactory.newTextPaint();
    }

    public void resize(int width, int height) {
        this.width = width;
    }

    public void setRenderConfig(RenderConfig renderConfig) {
        this.renderConfig = renderConfig;
    }

    /** Puts a placed item at the right edge, holding its lane's slot. */
    public void add(InputEvent event) {
        event.setX(width);
        event.setAnchored(true);
        items.add(event);
    }

    public void step() {
        for (Iterator<InputEvent> it = items.iterator(); it.hasNext(); ) {
            InputEvent item = it.next();
            item.setX(item.getX() - renderConfig.getStep());
            if (item.getX() + item.getWidth() + item.getSpacing() <= width) {
                item.setAnchored(false);
            }
            if (item.getX() + item.getWidth() < 0) {
                it.remove();
            }
        }
    }

    public void draw(Canvas canvas) {
        for (InputEvent item : items) {
            float left = item.getX() + item.marginLeft + item.paddingLeft;
            float top = item.getY() + item.paddingTop;
            if (item.icon != null) {
                item.icon.setBounds((int) left, (int) top, (int) (left + item.iconWidth), (int) (top + item.iconHeight));
                item.icon.draw(canvas);
            }
            if (item.text != null) {
                paint.setTextSize(item.textSize);
                canvas.drawText(item.text, 0, item.text.length(), left + item.iconWidth, top - paint.ascent(), paint);
            }
        }
    }
}
