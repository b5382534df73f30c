package tab;

/**
 * Which tab or channel a page belongs to, as page statistics record it: the bottom tab's tool
 * type and, for a channel page, the channel's name and id.
 */
public class ChannelTab {

    public final String toolType;

    public final String name;

    public final String id;

    public ChannelTab(String toolType) {
        this(toolType, null, null);
    }

    public ChannelTab(String toolType, String name, String id) {
        this.toolType = toolType;
        this.name = name;
        this.id = id;
    }
}
