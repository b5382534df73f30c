/*
 * Drives the channel editor under Robolectric. A fixed list of five channels goes in through the
 * intent, taps and moveChannel calls change it, and the result comes back through ChannelUtil's
 * change event and the activity result. The helpers lay a RecyclerView out before reading or
 * clicking its rows, because holders exist only for laid-out positions. ChannelUtil's event is
 * static state shared by all tests, so open clears it before each page starts. The last test
 * starts at the home tab, follows its startActivityForResult and hands the editor's result code
 * back to the home by hand.
 */
package com.dravator.basic.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.Host;
import com.dravator.basic.dao.model.events.ChannelListChangeEvent;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.main.fragment.MainFragment;
import com.dravator.basic.main.launch.SplashMainActivity;
import com.dravator.basic.news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel editor behind "/news/changeChannel" (as the news tab opens it): adds, removes and
 * reorders my channels, keeps fixed ones first, and hands the new list back through ChannelUtil.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest {

    /**
     * Id and alias are both set to the alias, and the shown name is "channel " plus the alias, so
     * the name assertions map straight back to aliases; fixed and sub become the isFixed and
     * isDefaultSub flags.
     */
    private static ChannelBean channel(String alias, int fixed, int sub) {
        ChannelBean bean = new ChannelBean();
        bean.setId(alias);
        bean.setAlias(alias);
        bean.setName("channel " + alias);
        bean.setIsFixed(fixed);
        bean.setIsDefaultSub(sub);
        return bean;
    }

    private static ChannelEditActivity open() {
        // Only a is fixed; b and c are subscribed by default, and d and e are not. The tests
        // expect my channels to read a, b, c, with the fixed one first although b comes before it
        // here, and the more list to read d, e.
        ArrayList<ChannelBean> list = new ArrayList<>();
        list.add(channel("b", 0, 1));
        list.add(channel("a", 1, 0));
        list.add(channel("c", 0, 1));
        list.add(channel("d", 0, 0));
        list.add(channel("e", 0, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelEditActivity.class);
        intent.putExtra("selectIndex", 0);
        intent.putParcelableArrayListExtra("channelList", list);
        intent.putExtra("channelId", "1");
        // Clears the static change event so an event left by an earlier test cannot pass for this
        // page's result.
        ChannelUtil.setChangeEvent(null);
        return Robolectric.buildActivity(ChannelEditActivity.class, intent).setup().get();
    }

    private static List<String> names(ChannelEditActivity page, int id) {
        RecyclerView rv = page.findViewById(id);
        // measure(0, 0) passes UNSPECIFIED specs. The explicit 1080 by 1920 layout then creates
        // holders for the rows; without it findViewHolderForAdapterPosition returns null and the
        // loop throws.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_channel_name)).getText().toString());
        }
        return names;
    }

    private static void tap(ChannelEditActivity page, int id, int position) {
        // Laying the list out first makes the holder at position exist; performClick returns true
        // only when a click listener is set, so a row that ignores taps fails here.
        names(page, id);
        RecyclerView rv = page.findViewById(id);
        assertTrue(rv.findViewHolderForAdapterPosition(position).itemView.performClick());
    }

    private static List<String> aliases(List<ChannelBean> list) {
        List<String> aliases = new ArrayList<>();
        for (ChannelBean bean : list) aliases.add(bean.getAlias());
        return aliases;
    }

    @Test
    public void addRemoveAndReorderComeBackToTheNewsTab() {
        ChannelEditActivity page = open();
        assertEquals(List.of("channel a", "channel b", "channel c"), names(page, R.id.rv_my_channel));
        assertEquals(List.of("channel d", "channel e"), names(page, R.id.rv_more_channel));

        // Outside edit mode a tap on the first more-channel row moves d to the end of my channels.
        tap(page, R.id.rv_more_channel, 0);
        assertEquals(List.of("channel a", "channel b", "channel c", "channel d"), names(page, R.id.rv_my_channel));

        // In edit mode, tapping a (position 0) changes nothing because it is fixed, while tapping
        // b (position 1) sends it back to the more list, ahead of e.
        page.findViewById(R.id.tv_edit).performClick();
        tap(page, R.id.rv_my_channel, 0);
        tap(page, R.id.rv_my_channel, 1);
        assertEquals(List.of("channel a", "channel c", "channel d"), names(page, R.id.rv_my_channel));
        assertEquals(List.of("channel b", "channel e"), names(page, R.id.rv_more_channel));

        // moveChannel(2, 1) puts d at position 1, giving a, d, c; moveChannel(1, 0) returns false
        // and leaves the order as it is, because position 0 holds the fixed channel.
        assertTrue(page.moveChannel(2, 1));
        assertFalse(page.moveChannel(1, 0));
        assertEquals(List.of("channel a", "channel d", "channel c"), names(page, R.id.rv_my_channel));

        // Leaving through back gives RESULT_OK and an event with isChangeChannel set. Its list is
        // my channels followed by the more channels (a, d, c, then b, e), and isDefaultSub follows
        // membership: d at index 1 becomes 1 and b at index 3 becomes 0.
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        ChannelListChangeEvent event = ChannelUtil.getChangeEvent();
        assertTrue(event.isChangeChannel);
        assertEquals(List.of("a", "d", "c", "b", "e"), aliases(event.getChannelList()));
        assertEquals(1, event.getChannelList().get(1).getIsDefaultSub());
        assertEquals(0, event.getChannelList().get(3).getIsDefaultSub());
    }

    @Test
    public void tappingMyChannelSelectsIt() {
        ChannelEditActivity page = open();
        // Without edit mode, tapping c at position 2 closes the editor and reports c as the
        // selected channel; isChangeChannel stays false because the list did not change.
        tap(page, R.id.rv_my_channel, 2);
        assertTrue(page.isFinishing());
        ChannelListChangeEvent event = ChannelUtil.getChangeEvent();
        assertFalse(event.isChangeChannel);
        assertEquals("c", event.getSelectChannel().getAlias());
    }

    /** From the start: the home's add-channel button opens the editor, and the channel tapped there is the page the home shows. */
    @Test
    public void channelPickedInTheEditorIsShownOnTheHome() {
        // The wait holds until the home fragment has its channel list and pager adapter, so the
        // add button and the positions used below are ready.
        SplashMainActivity main = Host.openMainTab("首页");
        MainFragment[] home = new MainFragment[1];
        assertTrue(Host.waitFor(() -> (home[0] = Host.fragment(main.getSupportFragmentManager().getFragments(), MainFragment.class)) != null
                && home[0].channelListResult != null && home[0].viewPager.getAdapter() != null));
        home[0].getView().findViewById(R.id.iv_add_channel).performClick();
        // The editor is built from the very intent the home started for a result, so it shows the
        // channel list the home handed over.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ChannelEditActivity.class.getName(), started.intent.getComponent().getClassName());
        ChannelEditActivity editor = Robolectric.buildActivity(ChannelEditActivity.class, started.intent).setup().get();
        String picked = names(editor, R.id.rv_my_channel).get(2);
        tap(editor, R.id.rv_my_channel, 2);
        // The result code is delivered with null data, so the home must learn the pick without
        // result extras; the pager is expected to move to position 2, the same index as the row
        // tapped.
        Shadows.shadowOf(main).receiveResult(started.intent, Shadows.shadowOf(editor).getResultCode(), null);
        Host.await(() -> home[0].viewPager.getCurrentItem() == 2);
        assertEquals(picked, home[0].channelListResult.getList().get(home[0].viewPager.getCurrentItem()).getName());
    }
}
