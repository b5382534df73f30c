/*
 * Binds one shot entry in a search list. It shows the title, highlighted where it contains the
 * adapter's keyword, along with the creation date, a view count shown only when positive, a
 * handled label for states 2 and 3, and an image grid built from the file list. The adapter
 * supplies the keyword and the first-level flag, and the app theme supplies the colours. Two
 * static helpers do the highlighting: escapeExprSpecialWord turns the keyword into a literal
 * regex, and matcherSearchTitle colours each match.
 */
package com.dravator.basic.me.shot;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.adapter.NineGridViewClickAdapter;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.widget.NineGridView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.config.BgtListFont;
import com.dravator.basic.dao.model.response.shot.ImageInfo;
import com.dravator.basic.dao.model.response.shot.ShotBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.me.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.me.adapter.ShotSearchAdapter;

public class ShotListHolder<T> extends RecyclerItemBinder<ShotSearchAdapter, XYBaseViewHolder, T> {

    public ShotListHolder(ShotSearchAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder helper, T item, int pos) {
        // The cast assumes every item given to this binder is a ShotBean; anything else throws
        // ClassCastException.
        ShotBean shotBean = (ShotBean) item;
        if (TextUtils.isEmpty(getAdapter().getKeyword())) {
            helper.setText(R.id.tv_title, shotBean.getTitle());
        } else {
            helper.getTextView(R.id.tv_title).setText(matcherSearchTitle(AppThemeInstance.getInstance().getThemeHexColor(), shotBean.getTitle(), getAdapter().getKeyword()));
        }
        String date = DateUtils.formatDate(shotBean.getCreatetime());
        helper.setText(R.id.tv_time, date);
        if (shotBean.getVisitCount() > 0) {
            helper.setVisibility(R.id.tv_browse_count, View.VISIBLE);
            helper.setText(R.id.tv_browse_count, String.valueOf(shotBean.getVisitCount()));
        } else {
            helper.setVisibility(R.id.tv_browse_count,View.GONE);
        }

        // States 2 and 3 share one label. State 1 and unknown states hide it but keep its space
        // (INVISIBLE).
        switch (shotBean.getState()) {
            case 1:
                // 待处理
                helper.getView(R.id.tv_state).setVisibility(View.INVISIBLE);
                break;
            case 2:
                // 已通过
            case 3:
                // 未通过
                helper.getView(R.id.tv_state).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_state, "已处理");
                BgtListFont bgtListFont = AppThemeInstance.getInstance().getAppTheme().getStyle().getLighthouse();
                // The lighthouse list-state colour is used when it is set; otherwise the theme
                // colour string is used.
                if (bgtListFont!=null&&!TextUtils.isEmpty(bgtListFont.getListStateFont())){
                    helper.getTextView(R.id.tv_state).setTextColor(Color.parseColor(bgtListFont.getListStateFont()));
                }else {
                    helper.getTextView(R.id.tv_state).setTextColor(Color.parseColor(AppThemeInstance.getInstance().getColorHexString()));
                }
                break;
            default:
                helper.getView(R.id.tv_state).setVisibility(View.INVISIBLE);
                break;
        }
        TextView textState = helper.getTextView(R.id.tv_state);
        // Runs after the switch, so when both checks pass this colour replaces whatever the switch
        // chose, even on a hidden label.
        if (AppThemeInstance.getInstance().checkAppStatus()&&getAdapter().isFirstLevel()) {
            helper.getTextView(R.id.tv_state).setTextColor(ContextCompat.getColor(helper.getContext(), R.color.color_34));
        }
        showFileList(helper, shotBean);
    }

    private void showFileList(XYBaseViewHolder helper,ShotBean shotBean) {
        NineGridView imageGrid = (NineGridView) helper.getView(R.id.nineGridView);
        imageGrid.setFirstLevel(getAdapter().isFirstLevel());
        List<ImageInfo> fileList = shotBean.getFileList();
        // Only the first entry's type decides. When it is 1, the whole list goes to the grid; any
        // other first type hides both the grid and its layout.
        if (fileList != null && fileList.size() > 0) {
            ImageInfo imageInfo = fileList.get(0);
            if (imageInfo.getFileType() == 1) {
                helper.setVisibility(R.id.item_content_img_layout, View.VISIBLE);
                imageGrid.setVisibility(View.VISIBLE);
                imageGrid.setRounded(AppThemeInstance.getInstance().isImageRadian());
                NineGridViewClickAdapter imageAdapter = new NineGridViewClickAdapter(helper.getContext(), fileList, true);
                imageGrid.setAdapter(imageAdapter);
                // A single image keeps its ratio, for example 720 wide by 1280 high gives 0.5625;
                // missing sizes give 1.
                if (fileList.size() == 1) {
                    ImageInfo imageInfo1 = fileList.get(0);
                    int imgH = imageInfo1.getImgH();
                    int imgW = imageInfo1.getImgW();
                    if (imgW > 0 && imgH > 0) {
                        imageGrid.setSingleImageRatio((float) imgW / (float) imgH);
                    } else {
                        imageGrid.setSingleImageRatio(1f);
                    }
                }
            } else {
                helper.setVisibility(R.id.item_content_img_layout, View.GONE);
                imageGrid.setVisibility(View.GONE);
            }
        } else {
            helper.setVisibility(R.id.item_content_img_layout, View.GONE);
            imageGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 将"\"、"$"、"("、")"、"*"、"+"、"."、"["、"]"、"?"、"^"、"{"、"}"、"|" 转义
     *
     * @param keyWord 要转义的字符串
     * @return 转义结果字符串
     */
    public static String escapeExprSpecialWord(String keyWord) {
        // Backslash comes first in the list so that backslashes added for later characters are not
        // escaped again. Example: a.b becomes a\.b, which matches only a literal dot.
        if (!TextUtils.isEmpty(keyWord)) {
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyWord.contains(key)) {
                    keyWord = keyWord.replace(key, "\\" + key);
                }
            }
        }
        return keyWord;
    }

    /**
     * 根据传入的字符和关键字 匹配关键字颜色
     */
    public static SpannableString matcherSearchTitle(int color, String title, String keyWord) {
        SpannableString s = new SpannableString(title);
        Pattern p;
        String key = escapeExprSpecialWord(keyWord);
        // The escaped title is used only for the contains test; matching runs on the unescaped
        // title in s. Example: keyword c++ becomes c\+\+, which is found in the escaped form of
        // "c++ notes", and the pattern colours characters 0 to 3.
        String t = escapeExprSpecialWord(title);
        // Matching is case-sensitive. An empty keyword or title, or a keyword that is not present,
        // returns the title uncoloured.
        if (!TextUtils.isEmpty(t) && !TextUtils.isEmpty(key) && t.contains(key)) {
            try {
                p = Pattern.compile(key);
                Matcher m = p.matcher(s);
                while (m.find()) {
                    final int start = m.start();
                    final int end = m.end();
                    s.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        return s;
    }

}
