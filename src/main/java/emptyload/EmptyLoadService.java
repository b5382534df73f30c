package emptyload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;

/**
 * Shows a loading, empty or no-data cover over a target view, and takes it away again
 * ({@link #showContent()}, {@link #hide()}, {@link #showSuccess()}). Built with {@link #builder()}:
 * the target is put in a frame together with the cover; a tap on an empty cover tells the reload
 * listener.
 */
public class EmptyLoadService {

    /** Error type of {@link EmptyLayout} that shows "no content yet". */
    private static final int TYPE_NO_DATA = 9;

    private final EmptyLayout cover;

    protected EmptyLoadService(View target, Callback.OnReloadListener reloadListener) {
        cover = new EmptyLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame = new FrameLayout(target.getContext());
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
        if (reloadListener != null) {
            cover.setOnLayoutClickListener(reloadListener::onReload);
        }
        cover.hide();
    }

    public static Builder builder() {
        return new Builder();
    }

    public void showLoading() {
        cover.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    public void showEmpty() {
        cover.setErrorType(TYPE_NO_DATA);
    }

    public void showEmpty(int imageRes, String message) {
        cover.setErrorType(TYPE_NO_DATA, message);
        cover.getImg().setImageResource(imageRes);
        cover.getImg().setVisibility(View.VISIBLE);
    }

    public void showNoData() {
        showEmpty();
    }

    public void showNoData(int imageRes, String message) {
        showEmpty(imageRes, message);
    }

    /** Shows the error cover with that message. */
    public void showError(String message) {
        cover.setErrorType(TYPE_NO_DATA, message);
    }

    /** Shows the error cover with that image and message (the same cover as an empty page). */
    public void showError(int imageRes, String message) {
        showEmpty(imageRes, message);
    }

    public void showContent() {
        cover.hide();
    }

    public void showSuccess() {
        cover.hide();
    }

    public void hide() {
        cover.hide();
    }

    public void hideLoading() {
        cover.hide();
    }

    /** Collects the target view and the reload listener. */
    public static class Builder {
        private View target;
        private Callback.OnReloadListener reloadListener;

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder reloadListener(Callback.OnReloadListener reloadListener) {
            this.reloadListener = reloadListener;
            return this;
        }

        public EmptyLoadService build() {
            return new EmptyLoadService(target, reloadListener);
        }
    }
}
