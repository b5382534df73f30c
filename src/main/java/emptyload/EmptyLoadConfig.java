package emptyload;

import android.view.View;

/**
 * What a page's empty/loading cover needs: the view it covers and what a tap on the cover does.
 * Built with {@link #newBuilder()}; {@link #createService()} makes the {@link EmptyLoadService}.
 */
public class EmptyLoadConfig {

    private final View targetView;
    private final View.OnClickListener onRetryClickListener;

    private EmptyLoadConfig(View targetView, View.OnClickListener onRetryClickListener) {
        this.targetView = targetView;
        this.onRetryClickListener = onRetryClickListener;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public EmptyLoadService createService() {
        return EmptyLoadService.builder()
                .target(targetView)
                .reloadListener(onRetryClickListener == null ? null : onRetryClickListener::onClick)
                .build();
    }

    public static class Builder {
        private View targetView;
        private View.OnClickListener onRetryClickListener;

        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        public Builder setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
            this.onRetryClickListener = onRetryClickListener;
            return this;
        }

        public EmptyLoadConfig build() {
            return new EmptyLoadConfig(targetView, onRetryClickListener);
        }
    }
}
