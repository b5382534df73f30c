/*
 * Collapsible text view that shows its text, with topic tags appended as "#text", cut to foldLine
 * lines and ending in "..." plus a clickable unfold word, or shown in full with an optional
 * clickable fold word. setText stores the raw text in fullText and clears layoutDone. The next
 * onDraw then calls updateText, which builds a SpannableString and passes it back through
 * setTextInternal; the settingText flag keeps fullText unchanged during that call. onMeasure clips
 * the collapsed height to the first foldLine lines. All line counting goes through createLayout,
 * which uses the measured width and the stored line spacing.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;

import java.util.ArrayList;
import java.util.List;

public class FolderTextView extends AppCompatTextView {
    private String foldText;// 折叠文字
    private String fullText;// 原始文字
    private int foldLine;// 默认折叠的行数
    private boolean canFoldAgain;// 是否可再次折叠
    private String unFoldText;// 未折叠文字
    private int tailColor;// 尾巴颜色
    private boolean tailTextBold;// 尾巴字体加粗
    private int tailTextSize;// 尾巴字体大小
    /**
     * True while the full text is shown; only toggleExpanded flips it.
     */
    private boolean expanded = false;
    /**
     * Cleared whenever the displayed spannable must be rebuilt; onDraw rebuilds once and sets it
     * again, so later draws reuse the built text.
     */
    private boolean layoutDone = false;
    /**
     * Set by setTextInternal and cleared after each draw, so the spannable that updateText sets is
     * not stored as a new fullText.
     */
    private boolean settingText = false;// 文字设置标识
    private OnFoldClickListener foldClickListener;
    /**
     * When set, text that fits still gets the unfold word as a clickable tail.
     */
    private boolean alwaysShowUnFold = false;
    /**
     * Collapsed text drops every line break; expanded text merges each double break into one.
     */
    private boolean removeLineBreak = false;
    /**
     * Static, so every instance shares the last value applyThemeColor wrote; it is used only as
     * the default tail color.
     */
    private static int themeColor = Color.parseColor("#e02717");
    //主题
    private float lineSpacingMultiplier = 1.0f;// 加充行间距
    private float lineSpacingExtra = 0.0f;// 加充行间距
    // 话题相关属性
    private List<Topic> topics = new ArrayList<>();//话题列表
    private OnTopicClickListener topicClickListener;//话题点击监听器

    /**
     * Both tails share this one span. A set OnFoldClickListener replaces the built-in toggle
     * entirely, so the listener must call toggleExpanded itself if the text should open.
     */
    private ClickableSpan toggleSpan = new ClickableSpan() {

        @Override
        public void onClick(@NonNull View widget) {
            if (foldClickListener != null) {
                foldClickListener.onOpenClick();
            } else {
                toggleExpanded();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(tailColor);
            ds.setFakeBoldText(tailTextBold);
            // A tailTextSize of 0, the attribute default, keeps the body text size.
            ds.setTextSize(tailTextSize > 0 ? tailTextSize : getTextSize());
            // Clears the highlight that would otherwise be painted behind the tapped tail.
            setHighlightColor(Color.TRANSPARENT);
        }
    };//扩展收起tail

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FolderTextView);

        foldText = a.getString(R.styleable.FolderTextView_foldText);
        if (foldText == null) {
            foldText = "收起";
        }
        unFoldText = a.getString(R.styleable.FolderTextView_unFoldText);
        if (unFoldText == null) {
            unFoldText = "展开";
        }
        int line = a.getInt(R.styleable.FolderTextView_foldLine, 2);
        // foldLine must be at least 1 because onMeasure and truncateToFit read the end of line
        // foldLine - 1.
        if (line < 1) {
            throw new RuntimeException("foldLine must not less than 1");
        } else {
            foldLine = line;// 默认2行
        }
        // Must run before tailColor is read, since themeColor is the default for tailTextColor.
        applyThemeColor();

        tailColor = a.getColor(R.styleable.FolderTextView_tailTextColor, themeColor);
        tailTextBold = a.getBoolean(R.styleable.FolderTextView_tailTextBold, false);
        tailTextSize = a.getDimensionPixelSize(R.styleable.FolderTextView_tailTextSize, 0);
        canFoldAgain = a.getBoolean(R.styleable.FolderTextView_canFoldAgain, false);
        removeLineBreak = a.getBoolean(R.styleable.FolderTextView_removeLineBreak, false);

        a.recycle();
    }

    private void applyThemeColor() {
        // Theme index 0 picks the blue theme color resource; any other index picks the red one.
        boolean solemnMode = AppThemeInstance.getInstance().getThemeIndex() == 0;
        themeColor = ContextCompat.getColor(getContext(), solemnMode ? R.color.color_theme_blue : R.color.color_theme_red);

    }

    /**
     * 收起&展开切换
     */
    public void toggleExpanded() {
        expanded = !expanded;
        // Clearing layoutDone makes the next onDraw rebuild the text for the new state; invalidate
        // only schedules that draw.
        layoutDone = false;// 重置状态
        invalidate();
    }

    public int getFoldLine() {
        return foldLine;
    }

    public String getFoldText() {
        return foldText;
    }

    public String getFullText() {
        return fullText;
    }

    public FolderTextView.OnFoldClickListener getOnClickOpen() {
        return foldClickListener;
    }

    public int getTailColor() {
        return tailColor;
    }

    public String getUnFoldText() {
        return unFoldText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Expanded views keep the height TextView measured.
        if (!expanded) {
            Layout layout = getLayout();

            final int line = getFoldLine();//折叠高度
            // Clips only when the laid-out text has more lines than foldLine. For example, with
            // foldLine 2 and 5 lines, the text up to the end of line index 1 is measured, and the
            // height becomes that layout's height plus vertical padding.
            if (line < layout.getLineCount()) {
                int offset = layout.getLineEnd(line - 1);//折叠最后一行末尾偏移量
                if (offset > 0) {
                    int realHeight = createLayout(getText().subSequence(0, offset).toString()).getHeight() + getPaddingTop() + getPaddingBottom();
                    setMeasuredDimension(getMeasuredWidth(), realHeight);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!layoutDone) {
            // The rebuild calls setText, which requests a new layout; setting layoutDone after the
            // draw stops the following draw from rebuilding again.
            updateText();
        }
        super.onDraw(canvas);
        layoutDone = true;
        // Ending the internal set here means a later outside setText replaces fullText.
        settingText = false;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // An outside call always replaces fullText; an internal call does so only while fullText
        // is still empty. String.valueOf turns a null text into "null".
        if (TextUtils.isEmpty(fullText) || !settingText) {
            layoutDone = false;//重置布局状态
            fullText = String.valueOf(text);//同步原始文本
        }
        super.setText(text, type);
    }

    /**
     * 设置收起文字
     *
     * @param fold 收起文字
     */
    public void setFoldText(String fold) {
        foldText = fold;
        // Only redraws: the displayed text is rebuilt from these settings once setText,
        // toggleExpanded or setTopicList clears layoutDone.
        invalidate();
    }

    /**
     * 设置默认收起的行数
     *
     * @param foldLine 默认是2行
     */
    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        invalidate();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 设置尾巴unfoldText颜色
     *
     * @param color unfoldText颜色
     */
    public void setTailColor(int color) {
        tailColor = color;
        invalidate();
    }

    /**
     * 设置尾巴未展开文字
     *
     * @param unFold 未展开文字
     */
    public void setUnFoldText(String unFold) {
        unFoldText = unFold;
        invalidate();
    }

    public void setOnClickOpen(FolderTextView.OnFoldClickListener onFoldClickListener) {
        this.foldClickListener = onFoldClickListener;
    }

    public void setAlawysShowUnFold(boolean alawysShowUnFold) {
        // Takes effect only at the next rebuild; it does not trigger a redraw.
        this.alwaysShowUnFold = alawysShowUnFold;
    }

    /**
     * 设置是否可再次折叠
     */
    public void setCanFoldAgain(boolean canFoldAgain) {
        this.canFoldAgain = canFoldAgain;
        invalidate();
    }

    /**
     * 核心方法：智能更新文本
     */
    private void updateText() {
        // Topic tags are appended before measuring, so they count toward the fold limit.
        String baseText = appendTopics(fullText);

        // 1. 计算自然行高
        Layout layoutNatural = createLayout(baseText + "展开");
        // Measured with the default unfold word appended; overFlow decides whether
        // alwaysShowUnFold may add its tail.
        boolean overFlow = layoutNatural.getLineCount() > getFoldLine();

        // With alwaysShowUnFold set and the text plus tail within foldLine lines, the tail is
        // appended and made clickable even though nothing is hidden.
        if (alwaysShowUnFold && !overFlow) {
            baseText = baseText + unFoldText;
            setTextInternal(buildSpannable(baseText, baseText.length() - unFoldText.length(), baseText.length(), true, false));
            // LinkMovementMethod is what delivers taps to the ClickableSpans.
            setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }

        // Text that fits without any tail is shown as is, with only topic spans.
        if (createLayout(baseText).getLineCount() <= getFoldLine()) {
            setTextInternal(buildSpannable(baseText, -1, -1, false, false));
            setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }

        // 3. 计算所需数据
        CharSequence displayText;
        if (expanded) {
            // Without canFoldAgain, the expanded text has no tail and cannot be collapsed by
            // tapping; it is built as a plain SpannableString, so topic tags carry no spans
            // either.
            if (canFoldAgain) {
                displayText = buildExpandedText(baseText);
            } else {
                displayText = new SpannableString(baseText);
            }
        } else {
            displayText = buildCollapsedText(baseText);
        }

        setTextInternal(displayText);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildCollapsedText(String baseText) {
        String text = truncateText(baseText);
        // Line breaks are removed after truncation, so the collapsed text may take fewer lines
        // than were measured.
        String displayText = (removeLineBreak && !TextUtils.isEmpty(text))
                ? text.replace("\n", "")
                : text;
        // The tail span covers the last unFoldText.length() characters, which is where every
        // result of truncateText places the unfold word.
        return buildSpannable(displayText, displayText.length() - this.unFoldText.length(), displayText.length(), true, true);
    }

    private SpannableString buildExpandedText(String baseText) {
        // Only double breaks are merged: "a", two breaks, "b" becomes "a", one break, "b".
        String text = (removeLineBreak && !TextUtils.isEmpty(baseText))
                ? baseText.replace("\n\n", "\n")
                : baseText;
        String displayText = text + foldText;
        return buildSpannable(displayText, displayText.length() - this.foldText.length(), displayText.length(), true, false);
    }

    /**
     * 将文本中的话题部分转换为SpannableString并设置可点击效果，并设置收起/展开操作按钮样式
     *
     * @param text        包含话题标记的文本
     * @param unfoldStart 收起/展开操作文本的开始位置
     * @param unfoldEnd   收起/展开操作文本的结束位置
     * @param matchPlainHashtag 若为 {@code true}，当 {@code #话题} 未命中时，再按 {@code #xxx} 匹配一次
     * @return 处理后的SpannableString
     */
    private SpannableString buildSpannable(String text, int unfoldStart, int unfoldEnd, boolean setupToggle, boolean matchPlainHashtag) {
        SpannableString spannableString = new SpannableString(text);

        // 处理话题链接
        if (topics != null && !topics.isEmpty()) {
            for (Topic topic : topics) {
                if (topic != null && !TextUtils.isEmpty(topic.text)) {
                    // 查找文本中的话题标记：#topicText
                    String topicTag = "#" + topic.text;
                    // Only the first occurrence of each tag is marked; a tag cut off by truncation
                    // is not found and stays plain.
                    int startIndex = text.indexOf(topicTag);
                    if (startIndex == -1 && matchPlainHashtag) {
                        String singleTag = "#" + topic.text;
                        int singleStartIndex = text.indexOf(singleTag);
                        if (singleStartIndex != -1) {
                            int singleEndIndex = singleStartIndex + singleTag.length();
                            singleEndIndex = Math.min(singleEndIndex, text.length());
                            applyTopicSpan(spannableString, singleStartIndex, singleEndIndex, topic.link, topic.text);
                        }
                        continue;
                    }
                    if (startIndex != -1) {
                        int endIndex = startIndex + topicTag.length();
                        applyTopicSpan(spannableString, startIndex, endIndex, topic.link, topic.text);
                    }
                }
            }
        }

        // 处理收起/展开操作文本的点击事件
        if (setupToggle) {
            // A negative or empty range adds no tail span.
            if (unfoldStart >= 0 && unfoldEnd > unfoldStart) {
                spannableString.setSpan(toggleSpan, unfoldStart, unfoldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;

    }

    /**
     * 应用话题项的点击样式
     */
    private void applyTopicSpan(SpannableString spannableString,
                                int startIndex,
                                int endIndex,
                                String topicLink,
                                String topicText) {
        // Out-of-range or empty ranges are ignored rather than passed to setSpan, which would
        // throw.
        if (startIndex < 0 || endIndex > spannableString.length() || startIndex >= endIndex) {
            return;
        }
        // 设置里面命中话题颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF9E97")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (topicClickListener != null) {
                    topicClickListener.onTopicClick(topicLink, topicText);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link color and underline, which are then
                // overridden so topics show without underline in the topic color.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#FFFF9E97"));
            }
        };
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private String appendTopics(String text) {
        String result = text;
        if (topics != null && !topics.isEmpty()) {
            StringBuilder topicBuilder = new StringBuilder(result);
            for (Topic topic : topics) {
                // For example, text "hi" with topics a and b gives "hi #a #b"; null topics and
                // topics with empty text are skipped.
                if (topic == null || TextUtils.isEmpty(topic.text)) {
                    continue;
                }
                topicBuilder.append(" ").append("#").append(topic.text);
            }
            result = topicBuilder.toString();
        }
        return result;
    }

    /**
     * 创建文本布局
     *
     * @param text 文本
     * @return 布局对象
     */
    @NonNull
    private Layout createLayout(String text) {
        // Measures with the measured view width minus horizontal padding and with the stored line
        // spacing, so it also holds in onMeasure before any layout pass has set the width.
        return new StaticLayout(text, getPaint(), getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
    }

    /**
     * 话题数据类
     */
    public static class Topic {
        public String link;     // 话题链接
        public String text;     // 话题文本

        public Topic(String link, String text) {
            this.link = link;
            this.text = text;
        }
    }


    private void setTextInternal(CharSequence text) {
        // The flag tells setText that this is the built spannable rather than caller text, keeping
        // fullText as the source for later rebuilds.
        settingText = true;
        setText(text);
    }

    /**
     * 截断文本至折叠行数
     */
    private String truncateText(final String text) {
        // Binary search over the cut position. Each step measures text[0, mid) plus "..." and the
        // unfold word via compareFoldLine, moving end down when that needs more than foldLine
        // lines and moving start up otherwise.
        int start = 0;
        int end = text.length() - 1;
        int mid = (start + end) / 2;

        // 二分查找最佳截断点
        int choice = compareFoldLine(text, mid);
        // Stops on an exact fit or when the range closes. For example, a 100-character text starts
        // at mid 49; if that overflows, end becomes 48 and the next try is mid 24.
        while (choice != 0 && end > start) {
            if (choice > 0) {
                end = mid - 1;
            } else if (choice < 0) {
                start = mid + 1;
            }
            mid = (start + end) / 2;
            choice = compareFoldLine(text, mid);
        }

        // 处理最终结果
        return (choice == 0)
                ? text.substring(0, mid) + "..." + unFoldText
                : truncateToFit(text);
    }

    /**
     * 比较截断位置与当前行数的关系
     *
     * @return 0: 完美匹配, >0: 需要减少文本, <0: 需要增加文本
     */
    private int compareFoldLine(final String text, int position) {
        String truncated = text.substring(0, position) + "..." + unFoldText;
        Layout layout = createLayout(truncated);
        Layout layoutPlus = createLayout(truncated + "A");

        int currentLines = layout.getLineCount();
        int nextLines = layoutPlus.getLineCount();

        // 0 means the cut plus tail fills exactly foldLine lines and one more character would
        // start a new line, which is the longest fitting cut. Fewer lines, or room left on the
        // last line, both give -1.
        if (currentLines == getFoldLine() && nextLines == getFoldLine() + 1) {
            return 0;
        }
        return (currentLines > getFoldLine()) ? 1 : -1;
    }

    /**
     * 当二分查找无法精确匹配时，进行渐进式截断
     */
    private String truncateToFit(String text) {
        String lastTry = text + "..." + unFoldText;
        Layout layout = createLayout(lastTry);

        // If the whole text plus tail overflows, the text is cut at the end of line foldLine - 1
        // of that layout, one more character is dropped, and the binary search reruns on the
        // shorter text. Each round is strictly shorter, so the recursion ends.
        if (layout.getLineCount() > getFoldLine()) {
            int endPos = layout.getLineEnd(getFoldLine() - 1);
            if (text.length() < endPos) {
                endPos = text.length();
            }

            // 防止截断至负数长度
            if (endPos <= 1) {
                return "..." + unFoldText;
            }

            return truncateText(text.substring(0, endPos - 1));
        }
        // The text plus tail already fits, so it is returned whole.
        return lastTry;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Stored before the super call so createLayout matches TextView's own spacing.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    /**
     * 设置话题列表
     *
     * @param topics 话题列表
     */
    public void setTopicList(List<Topic> topics) {
        // Null becomes an empty list. The list is kept by reference, so later changes to it appear
        // at the next rebuild.
        this.topics = topics != null ? topics : new ArrayList<>();
        layoutDone = false;// 重置状态
        invalidate();
    }

    /**
     * 设置话题点击监听器
     *
     * @param listener 监听器
     */
    public void setOnTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    /**
     * 展开/收起点击回调
     */
    public interface OnFoldClickListener {
        /**
         * Used instead of the built-in toggle when set through setOnClickOpen.
         */
        void onOpenClick();
    }

    /**
     * 话题点击回调
     */
    public interface OnTopicClickListener {
        /**
         * 话题点击回调
         *
         * @param topicLink 话题链接
         * @param topicText 话题文本
         */
        void onTopicClick(String topicLink, String topicText);
    }
}
