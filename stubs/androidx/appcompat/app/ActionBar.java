package androidx.appcompat.app;

/** Stand-in for androidx ActionBar: shows or hides the activity's framework action bar. */
public abstract class ActionBar {
    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract void setShowHideAnimationEnabled(boolean enabled);

    static ActionBar of(final android.app.ActionBar bar) {
        return new ActionBar() {
            @Override
            public void show() {
                bar.show();
            }

            @Override
            public void hide() {
                bar.hide();
            }

            @Override
            public boolean isShowing() {
                return bar.isShowing();
            }

            // Ignored here; androidx uses it to turn the show and hide animation on or off.
            @Override
            public void setShowHideAnimationEnabled(boolean enabled) {
            }
        };
    }
}
