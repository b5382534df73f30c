package com.dravator.basic.subscribe.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.subscribe.R;

/**
 * One more answer of a question (item_qa_one_pic): its text and its first picture.
 */
public class QuestionDetailOnePicHolder extends BaseItemHolder<RecyclerView.Adapter, XYBaseViewHolder, QueryQuestionDetailResponse> {

    public QuestionDetailOnePicHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, QueryQuestionDetailResponse answer, int position) {
        holder.setText(R.id.tv_qa_content, answer.getContent());
        bindPictures(holder, answer, 1);
    }

    /** Loads the answer's first count pictures into iv_qa_pic1… (a missing one stays empty). */
    protected void bindPictures(XYBaseViewHolder holder, QueryQuestionDetailResponse answer, int count) {
        int[] ids = {R.id.iv_qa_pic1, R.id.iv_qa_pic2, R.id.iv_qa_pic3};
        for (int i = 0; i < count; i++) {
            if (answer.getFiles() != null && answer.getFiles().size() > i) {
                holder.setImgView(1, ids[i], answer.getFiles().get(i));
            }
        }
    }
}
