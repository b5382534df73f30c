/*
 * Binds a TV program review card: after the superclass binds the common card parts, it sets the
 * title and a blurred cover image.
 */
package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.TelevisionRadioProgramBean;
import com.dravator.basic.dao.model.response.rtf.ProgramVodNewsVo;

import app.adapter.NewsAdapter;

public class NewsBigPicTVReviewHolder extends NewsCardViewHolder {

    public NewsBigPicTVReviewHolder(NewsAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean itemBean, int position) {
        super.bindData(holder, itemBean, position);
        TelevisionRadioProgramBean tvProgramBean = itemBean.getTvRadioProgramBean();
        // With no news entry in the VOD data, the program name and the program cover are used
        // instead of the entry's title and cover.
        ProgramVodNewsVo newsVo = tvProgramBean.getProgramVodData().getProgramVodNewsVo();
        holder.setText(R.id.tv_news_title, newsVo == null ? tvProgramBean.getProgramName() : newsVo.getTitle());
        holder.setImgBlur(R.id.iv_news_pic, newsVo == null ? tvProgramBean.getCover_s() : newsVo.getmCoverImg_s(), R.drawable.vc_default_image_16_9);
    }
}
