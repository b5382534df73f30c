/*
 * Chooses a layout for each question detail entry from its type and the number of attached files,
 * and keys each entry by its id.
 */
package subscribe;

import android.content.Context;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.subscribe.R;
import com.dravator.basic.subscribe.holder.QuestionDetailOnePicHolder;
import com.dravator.basic.subscribe.holder.QuestionDetailThreePicHolder;
import com.dravator.basic.subscribe.holder.QuestionDetailTwoPicHolder;

import app.adapter.BaseEntryAdapter;

public class QuestionDetailAdapter extends BaseEntryAdapter<QueryQuestionDetailResponse, XYBaseViewHolder> {


    public QuestionDetailAdapter(Context context) {
        super(context);

        registerItemType(205, R.layout.item_qa_one_pic, QuestionDetailOnePicHolder.class);
        registerItemType(206, R.layout.item_qa_two_pic, QuestionDetailTwoPicHolder.class);
        registerItemType(207, R.layout.item_qa_three_pic, QuestionDetailThreePicHolder.class);
    }

    @Override
    public String getItemKey(QueryQuestionDetailResponse item) {
        return item.getId();
    }

    public int getDefaultViewType() {
        return defaultViewType;
    }

    /**
     * Read only for entries whose type is 0.
     */
    public int defaultViewType;

    public void setDefaultViewType(int defaultViewType) {
        this.defaultViewType = defaultViewType;
    }

    @Override
    public int getItemType(QueryQuestionDetailResponse item) {
        // Any nonzero type picks a picture layout by file count: two files give 206, three give
        // 207, and no files, a null list or any other count, such as four, gives 205.
        if (item.getType() != 0) {
            if (null != item.getFiles()) {
                switch (item.getFiles().size()) {
                    case 2:
                        return 206;
                    case 3:
                        return 207;
                }
            }
            return 205;
        }
        // Type 0 uses the caller's default, which is 0 until setDefaultViewType is called.
        return defaultViewType;
    }
}
