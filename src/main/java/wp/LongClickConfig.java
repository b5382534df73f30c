package wp;

/**
 * How a web page answers a long press on an image, built with builder(): whether it answers at
 * all, whether the image may be scanned for a QR code (and the scan started at once), and what
 * opens a URL found that way.
 */
public class LongClickConfig {
    private final Options options;

    private LongClickConfig(Options options) {
        this.options = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Options getOptions() {
        return options;
    }

    /** Opens a URL found on the page. */
    public interface OnOpenUrl {
        void open(String url);
    }

    public static class Options {
        private boolean longClickEnabled;
        private boolean supportRecognize;
        private boolean imageScanStart;
        private OnOpenUrl onOpenUrl;

        public boolean isLongClickEnabled() {
            return longClickEnabled;
        }

        public boolean isSupportRecognize() {
            return supportRecognize;
        }

        public boolean isImageScanStart() {
            return imageScanStart;
        }

        public OnOpenUrl getOnOpenUrl() {
            return onOpenUrl;
        }
    }

    public static class Builder {
        private final Options options = new Options();

        public Builder setLongClickEnabled(boolean enabled) {
            options.longClickEnabled = enabled;
            return this;
        }

        public Builder setSupportRecognize(boolean supportRecognize) {
            options.supportRecognize = supportRecognize;
            return this;
        }

        public Builder setImageScanStart(boolean imageScanStart) {
            options.imageScanStart = imageScanStart;
            return this;
        }

        public Builder setOnOpenUrl(OnOpenUrl onOpenUrl) {
            options.onOpenUrl = onOpenUrl;
            return this;
        }

        public LongClickConfig build() {
            return new LongClickConfig(options);
        }
    }
}
