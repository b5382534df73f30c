package com.dravator.basic.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The channel tab strip of the district page (GnhQuXianFragment's layout): a {@link MagicIndicator}
 * whose tag marks when its line indicator is on.
 */
public class MagicIndicator2 extends MagicIndicator {

    public MagicIndicator2(Context context) {
        super(context);
    }

    public MagicIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
