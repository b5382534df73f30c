package adapter;

import com.dravator.basic.dao.model.response.ChannelBean;

import java.util.List;

import app.adapter.ChildChannelPagerAdapter;

/**
 * The pages of channels of the community navigation header (type 20016), another site's header
 * that this site never shows; its pages are those of {@link ChildChannelPagerAdapter}.
 */
public class ChannelWrapPagerAdapter extends ChildChannelPagerAdapter {
    public ChannelWrapPagerAdapter(List<List<ChannelBean>> data) {
        super(data);
    }
}
