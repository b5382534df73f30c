/*
 * Places overlay text items on a randomly chosen lane. render picks a lane index, records it on
 * the item and hands the item to layoutItem. layoutItem measures the text once with a shared
 * TextPaint and sets the item's size and vertical position. render is synchronized because that
 * paint is reused between items.
 */
package overlay.layout;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Random;

import app.ui.overlay.LaneAssigner;
import app.ui.overlay.model.InputEvent;
import overlay.util.PaintFactory;

public class RandomTextRenderer implements Renderer{
    public Random random = new Random();
    public Context context;
    public TextPaint paint;
    
    public RandomTextRenderer(Context context) {
        this.context = context;
        this.paint = PaintFactory.newTextPaint();
    }
    
    @Override
    synchronized public void render(InputEvent item, LaneAssigner[] pool) {
        if (item.isSkipped()) {
            return;
        }
        if (pool == null) {
            return;
        }
        int idx = pickIndex(pool);
        item.setLaneIndex(idx);
        
        // Assign layer properties
        LaneAssigner layer = pool[idx];
        if (layer == null) {
            return;
        }
        layoutItem(item, layer);
    }

    /**
     * 测量文字尺寸并按层位设置位置
     */
    public final void layoutItem(InputEvent item, LaneAssigner layer) {
        // Items already laid out keep their size and position, so rendering twice does not
        // remeasure.
        if (item.isLaidOut()) {
            return;
        }
        //测量font size
        CharSequence text = item.text;
        if (!TextUtils.isEmpty(text)) {
            paint.setTextSize(item.textSize);
            // Width is the ceiling of the text's desired width, so unbroken text stays on one line
            // and the height grows only with explicit line breaks.
            Layout layout = new StaticLayout(
                    /* text */ text,
                    /* Paint */ paint,
                    /* width */ (int) Math.ceil(Layout.getDesiredWidth(text, paint)),
                    /* Layout.Alignment */ Layout.Alignment.ALIGN_NORMAL,
                    /* spacingmult */ 1.0f,
                    /* spacingadd */ 0.0f,
             /* includepad */ true);
            item.setWidth((int) (
                    item.getBaseWidth() +
                            item.marginLeft +
                            item.marginRight +
                            item.paddingLeft +
                            item.paddingRight +
                            item.iconWidth +
                            layout.getWidth() +
                            item.extraWidth
                     ));
            float textHeight = layout.getHeight();
            float itemHeight = textHeight
                    + item.paddingTop
                    + item.paddingBottom;
            // Height is the base height plus the larger of the icon height (only when an icon
            // exists) and the text height plus vertical padding. With empty text, no size is set
            // at all.
            if (item.icon != null && item.iconHeight > itemHeight) {
                item.setHeight((int) (item.getBaseHeight() + item.iconHeight));
            } else {
                item.setHeight((int) (item.getBaseHeight() + itemHeight));
            }
        }
        if(item.getGravity()==InputEvent.GRAVITY_LANE){
            item.setY(layer.baseline);
        }
        else if(item.getGravity()==InputEvent.GRAVITY_ABOVE){
           // GRAVITY_ABOVE places the item its own height above zero; other gravities leave Y
           // unchanged.
           item.setY(-item.getHeight()) ;
        }
        item.setMeasured(true);
        item.setLaneSize(layer.size);
        item.setPositioned(true);
    }

    public void release() {
        this.context = null;
    }
    
    // 随机选择一个层位
    public final int pickIndex(LaneAssigner[] pool) {
        // An empty pool makes nextInt throw IllegalArgumentException.
        return random.nextInt(pool.length);
    }
}
