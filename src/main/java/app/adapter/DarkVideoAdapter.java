/*
 * Renders every news item with the dark video layout and holder, registered as type 109, and
 * supplies dark variants of the like icons. Child-view clicks are overridden with an empty body,
 * so they do nothing here.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsVideoDarkHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class DarkVideoAdapter extends NewsAdapter {

    /**
     * This flag is reached only through isPraised and setPraised in this class. No binding code
     * shown reads it.
     */
    public boolean praised;

    public DarkVideoAdapter(Context context) {
        super(context);
        addItemType(109, R.layout.item_video_list_dark, NewsVideoDarkHolder.class);
    }

    @Override
    public void onItemChildClick(View view, int position) {
    }

    @Override
    public String getItemKey(NewsItemBean newsItemBean) {
        return super.getItemKey(newsItemBean);
    }

    @Override
    public int getItemType(NewsItemBean newsItemBean) {
        // Every item maps to type 109, the only type registered in the constructor.
        return 109;
    }

    @Override
    public Drawable getLikeIcon() {
        return ContextCompat.getDrawable(context, R.drawable.ic_video_dark_praise);
    }

    @Override
    public Drawable getLikeSelectedIcon() {
        return ContextCompat.getDrawable(context, R.drawable.ic_video_dark_praise_select);
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }
}
