package com.dravator.basic.core;

import android.view.View;

import com.dravator.basic.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * On a phone of 360 by 740 dp, a user's ways in from the start, by touches: each main
 * tab, a carousel's and a news row's article, its share sheet, and the sign-in page from 我的. On each screen every shown control has
 * a size, lies on the screen (or in a part that scrolls) and is reached by a touch at its middle.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {

    @Test
    public void eachWayInFromTheStartIsUsable() throws Exception {
        Walk walk = Walk.start();
        assertUsable("首页");
        walk.tap("轮播 101-1");
        assertUsable("a carousel's article");
        walk.back();
        walk.tap("推荐新闻 第29条");
        assertUsable("the article");
        walk.tap("分享");
        assertUsable("the share sheet");
        walk.tap("取消");
        walk.back();
        for (String tab : new String[]{"视频", "社区", "服务", "电视", "我的"}) {
            walk.tap(Walk.find(walk.activity().findViewById(R.id.magic_indicator_main), tab));
            assertUsable(tab);
        }
        walk.tap("登录/注册");
        assertUsable("the sign-in page");
    }

    private static void assertUsable(String screen) {
        List<String> faults = Walk.faults();
        assertEquals(screen + ": " + faults, 0, faults.size());
    }
}
