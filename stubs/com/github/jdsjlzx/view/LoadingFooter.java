/*
 * A TextView whose text and visibility follow its state: Normal hides the row, and each other
 * state shows its hint. setHint re-applies the current state, so new text appears at once.
 */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for LRecyclerView's LoadingFooter: the last row, showing loading, no-more or
 * network-error text (or nothing when idle).
 */
public class LoadingFooter extends TextView {

    public enum State {
        Normal,
        Loading,
        NoMore,
        NetWorkError
    }

    private State mState = State.Normal;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "已经全部为你加载完毕";
    private String mNoNetWorkHint = "网络不给力啊，点击再试一次吧";

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                setText(mLoadingHint);
                setVisibility(VISIBLE);
                break;
            case NoMore:
                setText(mNoMoreHint);
                setVisibility(VISIBLE);
                break;
            case NetWorkError:
                setText(mNoNetWorkHint);
                setVisibility(VISIBLE);
                break;
            default:
                setText("");
                setVisibility(GONE);
                break;
        }
    }

    public void setHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNoNetWorkHint = noNetWork;
        setState(mState);
    }
}
