package bbs.ui;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.strait.SelectedMediaData;
import com.dravator.luck.picture.lib.entity.LocalMedia;

import net.dravator.topics.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures or video picked for a post, each with a delete button (iv_del), and the add button
 * (an item of media type 0) that opens the picker.
 */
public class MediaAdapter extends BaseQuickAdapter<SelectedMediaData, BaseViewHolder> {

    public MediaAdapter() {
        super(R.layout.sc_item_selected_media);
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectedMediaData item) {
        holder.setGone(R.id.iv_del, item.isAddBtn());
        if (item.isAddBtn()) {
            holder.setImageResource(R.id.iv_image, R.drawable.ic_common_add_photo);
        } else {
            Glide.with(getContext()).load(item.getPath()).into((android.widget.ImageView) holder.getView(R.id.iv_image));
        }
    }

    /** The paths of the picked media, the add button left out. */
    public ArrayList<String> selectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (SelectedMediaData media : getData()) {
            if (!media.isAddBtn()) {
                paths.add(media.getPath());
            }
        }
        return paths;
    }

    /** The same as {@link #selectedPaths}. */
    public ArrayList<String> getPaths() {
        return selectedPaths();
    }

    /** The same as {@link #selectedLocalMedia}. */
    public List<LocalMedia> getLocalMedia() {
        return selectedLocalMedia();
    }

    /** The picked media as the picker knows them, the add button left out. */
    public List<LocalMedia> selectedLocalMedia() {
        List<LocalMedia> media = new ArrayList<>();
        for (SelectedMediaData item : getData()) {
            if (!item.isAddBtn()) {
                media.add(item.getMedia());
            }
        }
        return media;
    }
}
