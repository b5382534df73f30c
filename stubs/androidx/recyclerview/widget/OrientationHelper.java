package androidx.recyclerview.widget;

/** Stand-in for androidx OrientationHelper: only its orientation constants are used here. */
public abstract class OrientationHelper {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private OrientationHelper() {
    }
}
