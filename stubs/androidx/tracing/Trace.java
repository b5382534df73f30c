package androidx.tracing;

/** Stand-in for androidx Trace (called by Glide): trace sections through the framework's Trace. */
public final class Trace {
    private Trace() {
    }

    public static void beginSection(String label) {
        android.os.Trace.beginSection(label.length() > 127 ? label.substring(0, 127) : label);
    }

    public static void endSection() {
        android.os.Trace.endSection();
    }
}
