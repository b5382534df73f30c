package com.dravator.basic.core.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/** The folding text view of the vertical videos' titles. */
@RunWith(RobolectricTestRunner.class)
public class FolderTextViewTest {

    private static void draw(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888)));
    }

    /** A short title with a topic and the label always shown keeps its text when the label is tapped. */
    @Test
    public void tappingTheLabelOfAShortTextKeepsTheText() {
        FolderTextView view = new FolderTextView(RuntimeEnvironment.getApplication());
        view.setAlawysShowUnFold(true);
        view.setText("春节");
        view.setTopicList(Collections.singletonList(new FolderTextView.Topic("t1", "年味")));
        draw(view);
        assertEquals("春节 #年味展开", view.getText().toString());
        view.toggleExpanded();
        draw(view);
        assertEquals("春节 #年味展开", view.getText().toString());
    }

    /** A long title with side padding is first measured at the height it keeps once laid out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstMeasureOfALongPaddedTextFoldsAsAfterLayout() {
        FolderTextView view = new FolderTextView(RuntimeEnvironment.getApplication());
        view.setPadding(24, 0, 24, 0);
        view.setText(String.join("", Collections.nCopies(40, "春节期间各地文化活动丰富多彩。")));
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        int first = view.getMeasuredHeight();
        view.layout(0, 0, 1080, first);
        view.measure(width, height);
        assertEquals(view.getMeasuredHeight(), first);
    }
}
