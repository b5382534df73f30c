package androidx.activity.result;

/** Stand-in for androidx ActivityResultLauncher: starts what a registered contract asks for. */
public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    public abstract void launch(I input, androidx.core.app.ActivityOptionsCompat options);

    public abstract void unregister();
}
