package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;

import app.comment.CommentInputDialog;

/**
 * The bar under an article: a "write a comment" field, the comment count, like, favourite and
 * share. Taps go to the {@link BottomBarListener}; the field opens a {@link CommentInputDialog}
 * and hands its text to {@link BottomBarListener#addCommentListener(String)}. The page sets the
 * counts and states; the bar shows them and passes the state before a tap (1 = liked/collected).
 */
public class BottomBar extends LinearLayout {

    public interface BottomBarListener {
        /** {@code isPraise}: 1 when the item is liked already. */
        void praiseClickListener(int isPraise);

        void commentIconListener();

        void addCommentListener(String comment);

        /** The comment icon was tapped while the comments are on screen. */
        void skipToCommentList();

        /** {@code isCollect}: 1 when the item is collected already. */
        void collectClickListener(int isCollect);

        void share();
    }

    /** The same listener under the name the video page uses. */
    public interface OnBottomClickListener extends BottomBarListener {
    }

    private final TextView commentInput;
    private final TextView commentView;
    private final TextView praiseView;
    private final TextView collectView;
    private final TextView shareView;
    private BottomBarListener listener;
    private int isPraise;
    private int isCollect;
    private int commentMode;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        commentInput = addItem(R.id.bb_comment_input, context.getString(R.string.string_comment), 1, 0);
        commentView = addItem(R.id.bb_comment, "0", 0, R.drawable.vc_comment_unselect_light);
        praiseView = addItem(R.id.bb_praise, "0", 0, R.drawable.ic_praise);
        collectView = addItem(R.id.bb_collect, context.getString(R.string.collect), 0, 0);
        shareView = addItem(R.id.bb_share, "0", 0, R.drawable.ic_share_black);
        commentInput.setOnClickListener(v -> {
            CommentInputDialog dialog = new CommentInputDialog(getContext(), null);
            dialog.setOnSendListener((view, text) -> {
                if (listener != null) {
                    listener.addCommentListener(text);
                }
            });
            dialog.show();
        });
        commentView.setOnClickListener(v -> {
            if (listener != null) {
                if (commentMode == 1) {
                    listener.skipToCommentList();
                } else {
                    listener.commentIconListener();
                }
            }
        });
        praiseView.setOnClickListener(v -> {
            if (listener != null) {
                listener.praiseClickListener(isPraise);
            }
        });
        collectView.setOnClickListener(v -> {
            if (listener != null) {
                listener.collectClickListener(isCollect);
            }
        });
        shareView.setOnClickListener(v -> {
            if (listener != null) {
                listener.share();
            }
        });
    }

    /** {@code icon}: shown before the item's count, 0 for none. */
    private TextView addItem(int id, String text, float weight, int icon) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        view.setCompoundDrawablePadding(padding / 3);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setBottomClickListener(BottomBarListener listener) {
        this.listener = listener;
    }

    /** {@code openPraise}: 0 hides the like button. */
    public void setPraiseState(int praiseCount, int isPraise, int openPraise) {
        this.isPraise = isPraise;
        praiseView.setText(NumberFormatUtils.formatCount(praiseCount));
        praiseView.setSelected(isPraise == 1);
        praiseView.setVisibility(openPraise == 0 ? GONE : VISIBLE);
    }

    public void setPraiseInfo(int praiseCount, int isPraise, int openPraise) {
        setPraiseState(praiseCount, isPraise, openPraise);
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
        collectView.setSelected(isCollect == 1);
    }

    public void setShareCount(int shareCount) {
        shareView.setText(NumberFormatUtils.formatCount(shareCount));
    }

    public void setCommentNum(int commentNum) {
        commentView.setText(NumberFormatUtils.formatCount(commentNum));
    }

    /** {@code mode}: 1 once the reader has scrolled to the comments, else 0. */
    public void setCommentMode(int mode, int commentNum) {
        commentMode = mode;
        setCommentNum(commentNum);
    }

    /**
     * Shows the comment field and count only where comments are open ({@code commentEnabled} 1)
     * and the item is not shielded.
     */
    public void initBottom(int commentNum, boolean isLink, int isShield, int commentEnabled) {
        setCommentNum(commentNum);
        int visibility = commentEnabled == 1 && isShield != 1 ? VISIBLE : GONE;
        commentInput.setVisibility(visibility);
        commentView.setVisibility(visibility);
    }

    public void initComment(int commentNum, boolean isLink, int isShield, int commentEnabled) {
        initBottom(commentNum, isLink, isShield, commentEnabled);
    }

    public void setCommentState(int commentNum, boolean isLink, int isShield, int commentEnabled) {
        initBottom(commentNum, isLink, isShield, commentEnabled);
    }
}
