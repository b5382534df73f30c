package app.channel;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

/**
 * Rebinds the rows of a list that show a given content, after that content changed elsewhere
 * (e.g. its media account was subscribed to).
 */
public final class SubscribeUpdater {

    private SubscribeUpdater() {
    }

    /** Rebinds every row of {@code adapter} whose news item has {@code contentId}. */
    public static void refreshItem(String contentId, BaseRecyclerAdapter<?, ?> adapter) {
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof NewsItemBean && contentId.equals(((NewsItemBean) item).getContentId())) {
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }

    /** Marks every row whose media account is {@code mediaId} as followed or not, and rebinds it. */
    public static void updateSubscribe(String mediaId, boolean subscribed, BaseRecyclerAdapter<?, ?> adapter) {
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof NewsItemBean && ((NewsItemBean) item).getMediaBean() != null
                    && mediaId != null && mediaId.equals(((NewsItemBean) item).getMediaBean().getMediaId())) {
                ((NewsItemBean) item).getMediaBean().setIsSubScribe(subscribed ? 1 : 0);
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
            }
        }
    }
}
