package com.dravator.basic.subscribe.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.QueryQuestionDetailResponse;
import com.dravator.basic.subscribe.R;

/**
 * One more answer of a question with three pictures (item_qa_three_pic): its text and the three
 * pictures.
 */
public class QuestionDetailThreePicHolder extends QuestionDetailOnePicHolder {

    public QuestionDetailThreePicHolder(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, QueryQuestionDetailResponse answer, int position) {
        holder.setText(R.id.tv_qa_content, answer.getContent());
        bindPictures(holder, answer, 3);
    }
}
