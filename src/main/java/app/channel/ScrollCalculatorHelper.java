package app.channel;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.core.widget.media.XYVideoPlayer;

/**
 * Picks the video to auto-play in a scrolling list: the first visible row whose player (the view
 * with id playId) lies wholly inside the band from rangeTop to rangeBottom on screen, and that the
 * AutoPlayChecker allows. When the list comes to rest it plays that player, and tells the caller
 * whether the last row is in view (so the caller loads the next page).
 */
public class ScrollCalculatorHelper {

    /** Whether the row at an adapter position may auto-play. */
    public interface AutoPlayChecker {
        boolean canAutoPlay(int scrollPosition, XYVideoPlayer videoAutoPlayHolder);
    }

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;
    private int firstVisible;
    private int lastVisible;
    private int playPosition = -1;
    private AutoPlayChecker autoPlayChecker;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void setAutoPlayChecker(AutoPlayChecker autoPlayChecker) {
        this.autoPlayChecker = autoPlayChecker;
    }

    public void onScroll(int firstVisible, int lastVisible) {
        this.firstVisible = firstVisible;
        this.lastVisible = lastVisible;
    }

    /** On SCROLL_STATE_IDLE plays the video in the band; returns true when the last row is visible. */
    public boolean handleScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return false;
        }
        playVideo(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager && layoutManager.getItemCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;
    }

    /** Starts the player in the band, unless it is the one already playing. */
    public void playVideo(RecyclerView recyclerView) {
        XYVideoPlayer player = findVisiblePlayer(recyclerView);
        if (player == null) {
            return;
        }
        int position = recyclerView.getChildAdapterPosition(findItemView(recyclerView, player));
        if (position == playPosition && player.getCurrentPlayer().getCurrentState() != 0
                && player.getCurrentPlayer().getCurrentState() != 7) {
            return;
        }
        updatePlayPosition(recyclerView, position);
        startPlayer(player);
    }

    /** The first player of a visible row that lies inside the band and may auto-play, or null. */
    public XYVideoPlayer findVisiblePlayer(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View itemView = recyclerView.getChildAt(i);
            View view = itemView.findViewById(playId);
            if (!(view instanceof XYVideoPlayer)) {
                continue;
            }
            Rect rect = new Rect();
            if (!view.getGlobalVisibleRect(rect) || rect.height() < view.getHeight()
                    || rect.top < rangeTop || rect.bottom > rangeBottom) {
                continue;
            }
            int position = recyclerView.getChildAdapterPosition(itemView);
            if (autoPlayChecker == null || autoPlayChecker.canAutoPlay(position, (XYVideoPlayer) view)) {
                return (XYVideoPlayer) view;
            }
        }
        return null;
    }

    /** The player with id viewId in the row at adapter position, or null when that row is not laid out. */
    public XYVideoPlayer findVideoPlayer(RecyclerView recyclerView, int position, int viewId) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        View view = holder == null ? null : holder.itemView.findViewById(viewId);
        return view instanceof XYVideoPlayer ? (XYVideoPlayer) view : null;
    }

    public void updatePlayPosition(RecyclerView recyclerView, int position) {
        playPosition = position;
    }

    public void startPlayer(XYVideoPlayer player) {
        player.startPlayLogic();
    }

    private static View findItemView(RecyclerView recyclerView, View view) {
        while (view.getParent() != recyclerView) {
            view = (View) view.getParent();
        }
        return view;
    }
}
