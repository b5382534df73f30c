package app.config;

/**
 * Names of intent extras shared between pages.
 */
public final class IntentKeys {

    /** The media whose short clips a search looks in (read by PaiSearchSearchActivity). */
    public static final String MEDIA_ID = "DoctorSearchSearchActivity_mediaId";

    private IntentKeys() {
    }
}
