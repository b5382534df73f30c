/*
 * Builds a title bar by inflating a layout into itself and applying XML attributes for the title,
 * colours, background and back icon. Flags read through R2 decide whether the title is centred and
 * whether the left or right back area is used. initTitleViews stores the chosen area as backView,
 * which setClickListener and setBackContentDescription then act on.
 */
package com.drabelio.openui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelio.zeta.openui.R;

import com.drabelio.zeta.R2;

public class ZTitleBar extends RelativeLayout {

    public View backView;
    public TextView titleView ;

    public ZTitleBar(Context context) {
        this(context, null);
    }

    /**
     * This constructor inflates the layout and sets titleView and backView. The other two
     * constructors come through it.
     */
    public ZTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this bar as the root, View.inflate attaches the layout and returns the bar, so view
        // below is the bar itself.
        View view = View.inflate(context, R.layout.zeta_view_titile_bar, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZTitleBar);
        String titleText = typedArray.getString(R.styleable.ZTitleBar_ztb_titleText);
        int backDrawable = typedArray.getResourceId(R.styleable.ZTitleBar_ztb_backDrawable, -1);
        // The -1 defaults serve as "unset" markers. Opaque white is -1 as an int, so with no
        // colour attribute the background is white, and the title colour is checked with hasValue.
        int titleBgColor = typedArray.getColor(R.styleable.ZTitleBar_ztb_backgroundColor, -1);
        int titleBgDrawable = typedArray.getResourceId(R.styleable.ZTitleBar_ztb_backgroundDrawable, -1);
        int titleTextColor = typedArray.getColor(R.styleable.ZTitleBar_ztb_textColor, -1);
        boolean hasTitleTextColor = typedArray.hasValue(R.styleable.ZTitleBar_ztb_textColor);
        boolean showBackIcon = typedArray.getBoolean(R.styleable.ZTitleBar_ztb_showBackIcon, true);
        typedArray.recycle();

        titleView = (TextView) findViewById(R.id.titleText);

        /* set background */
        if (titleBgDrawable != -1) {
            view.setBackgroundResource(titleBgDrawable);
        } else {
            view.setBackgroundColor(titleBgColor);
        }
        titleView = (TextView) findViewById(R.id.titleText);
        // Also sets the content description; titleText is null when the attribute is absent.
        setText(titleText);

        /* set title color */
        if (hasTitleTextColor) {
            setTextColor(titleTextColor);
        }

        /* set back icon */
        if (backDrawable!= -1) {
            // The icon goes to both the left and the right image, whichever side ends up active.
            setBackDrawable(getResources().getDrawable(backDrawable));
        }

        /** hide back icon when invisible **/
        if (!showBackIcon) {
            findViewById(R.id.leftBackLayout).setVisibility(View.GONE);
        }

        /** set title layout **/
        LayoutParams layoutParams;
        boolean titleCenterHorizontal = false;
        // If the R2 lookup throws, the title keeps the non-centred layout.
        try {
            titleCenterHorizontal = R2.bool.title_bar_title_center_horizontal();
        } catch (Exception e) {
        }
        if (titleCenterHorizontal) {
            layoutParams = (LayoutParams) titleView.getLayoutParams();
            layoutParams.addRule(CENTER_HORIZONTAL);
        } else {
            layoutParams = (LayoutParams) titleView.getLayoutParams();
            // Both rules place the title after the back area instead of centring it.
            layoutParams.addRule(END_OF, R.id.leftBackLayout);
            layoutParams.addRule(RIGHT_OF, R.id.leftBackLayout);
        }
        titleView.setLayoutParams(layoutParams);

        /** set layout position **/
        boolean titleLeft = true;
        try {
            // If this lookup throws, the left back area stays in use.
            titleLeft = R2.bool.title_bar_left();
        } catch (Exception e) {
        }
        if (titleLeft) {
            initTitleViews(R.id.leftBack, R.id.leftBackImage, R.id.leftBackText);
            hideViews(R.id.rightBack);
        } else {
            initTitleViews(R.id.rightBack, R.id.rightBackImage, R.id.rightBackText);
            hideViews(R.id.leftBack, R.id.leftBackLayout);
        }
    }

    public ZTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * When the R2 back label is non-empty, it is shown as text in place of the default image;
     * otherwise only the image shows. In both cases backView is the clickable container.
     */
    public final void initTitleViews(int backId, int defBackId, int titleId) {
        backView = findViewById(backId);
        TextView titleView = (TextView) findViewById(titleId);
        String title = R2.string.title_back();
        if(!TextUtils.isEmpty(title)) {
            hideViews(defBackId);
            findViewById(new int[]{titleId}[0]).setVisibility(VISIBLE);
            titleView.setText(title);
            titleView.setTextColor(R2.color.title_back_color());
        }
        else {
            hideViews(titleId);
            findViewById(new int[]{defBackId}[0]).setVisibility(VISIBLE);
        }
    }

    /**
     * Each id must resolve to a view in this bar, because a null from findViewById would throw
     * here.
     */
    public final void hideViews(int... ids) {
        for (int id : ids) {
            findViewById(id).setVisibility(GONE);
        }
    }

    public Drawable getTitleBarBackground(){
        // These background methods act on child 0, the first view the constructor's inflate added,
        // not on the bar itself.
        return getChildAt(0).getBackground();
    }

    public void setTitleBarBackgroundColor(int color){
        getChildAt(0).setBackgroundColor(color);
    }


    public void setTitleBarBackgroundResource(int resId){
        getChildAt(0).setBackgroundResource(resId);
    }

    public void setTitleBarBackgroundDrawable(Drawable drawable){
        getChildAt(0).setBackground(drawable);
    }

    public void setBackContentDescription(String text){
        backView.setContentDescription(text);
    }

    public void setBackDrawable(Drawable drawable){
        // A null drawable is ignored and the current icon stays.
        if(drawable == null)return ;

        ImageView vLeftImg = (ImageView) findViewById(R.id.leftBackImage);
        ImageView vRightImg = (ImageView) findViewById(R.id.rightBackImage);

        vLeftImg.setImageDrawable(drawable);
        vRightImg.setImageDrawable(drawable);
    }

    /**
     * The listener attaches to the back area chosen in the constructor, left or right depending on
     * the R2 flag.
     */
    public void setClickListener(OnClickListener listener){
        backView.setOnClickListener(listener);
    }

    public void setText(String text){
        titleView.setText(text);
        titleView.setContentDescription(text);
    }

    public void setTextColor(int color){
        titleView.setTextColor(color);
    }

}
