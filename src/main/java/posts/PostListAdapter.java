package posts;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.strait.PostData;

import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.dao.db.AppDataBase;
import app.state.UserManager;
import java.util.List;
import listener.ItemEventListener;
import net.dravator.topics.R;

/**
 * The rows of a community post list: each post's author (name and picture), title, text and first picture. videoPlayerTag names the list's
 * video players.
 */
public class PostListAdapter extends BaseQuickAdapter<PostData, BaseViewHolder> {

    private final String videoPlayerTag;

    public PostListAdapter(String videoPlayerTag) {
        super(R.layout.topic_item_post);
        this.videoPlayerTag = videoPlayerTag;
    }

    /** Hands the taps on a row's avatar, follow, share, praise, comment and picture to the listener. */
    public void setOnItemEventListener(ItemEventListener listener) {
        addChildClickViewIds(R.id.group_sc_iv_avatar, R.id.sc_follow, R.id.sc_share, R.id.sc_praise, R.id.sc_comment, R.id.sc_image);
        setOnItemChildClickListener(listener);
    }

    @Override
    protected void convert(BaseViewHolder holder, PostData item) {
        holder.setText(R.id.tv_name, item.getUserName());
        ImageLoader.loadImage(0, getContext(), (ImageView) holder.getView(R.id.group_sc_iv_avatar), item.getUserImg(), R.drawable.ic_user_default);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // The picture shows only for a post with files; a tap on it previews them all.
        boolean hasFiles = item.getFiles() != null && !item.getFiles().isEmpty();
        holder.setGone(R.id.sc_image, !hasFiles);
        if (hasFiles) {
            ImageLoader.loadImage(0, getContext(), (ImageView) holder.getView(R.id.sc_image), item.getFiles().get(0).getPath());
        }
        // Follow and praise state are the local database's (user follows kind 1, post praise kind 3).
        AppDataBase database = AppDataBase.getDatabase(getContext());
        holder.setGone(R.id.sc_follow, TextUtils.equals(item.getUserId(), UserManager.getInstance().getUserId()));
        holder.setText(R.id.sc_follow, database.attentionUserDao().query(1, item.getUserId()) != null ? R.string.sc_attended : R.string.sc_attention);
        holder.setText(R.id.sc_praise, String.valueOf(item.getPraiseCount()));
        holder.getView(R.id.sc_praise).setSelected(database.postPraiseDao().query(3, item.getId()) != null);
        holder.setText(R.id.sc_share, String.valueOf(item.getShareCount()));
    }

    /** A partial change (follow, praise, share or content) binds the row's state again. */
    @Override
    protected void convert(BaseViewHolder holder, PostData item, List<?> payloads) {
        convert(holder, item);
    }
}
