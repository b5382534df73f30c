package friend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.model.response.strait.StraitFriendData;

import net.dravator.topics.R;

/**
 * The users offered to follow: each row's name and a follow button (id tv_attention) that reads
 * "followed" when the local attention table holds the user.
 */
public class FriendAdapter extends BaseQuickAdapter<StraitFriendData, BaseViewHolder> {

    public FriendAdapter() {
        super(R.layout.sc_item_strait_friend);
    }

    @Override
    protected void convert(BaseViewHolder holder, StraitFriendData item) {
        holder.setText(R.id.tv_name, item.getUserName());
        boolean followed = AppDataBase.getInstance(getContext()).attentionUserDao().find(1, item.getUserId()) != null;
        holder.setText(R.id.tv_attention, followed ? R.string.sc_attended : R.string.sc_attention);
    }
}
