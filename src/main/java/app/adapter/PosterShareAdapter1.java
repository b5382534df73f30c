package app.adapter;

import android.content.Context;

/**
 * The poster pager of the sites whose posters show the cover first
 * ({@code SiteConfig.isCoverFirstPosterSite()}, false for this site): this build shows them as
 * {@link PosterShareAdapter} does.
 */
public class PosterShareAdapter1 extends PosterShareAdapter {
    public PosterShareAdapter1(Context context) {
        super(context);
    }
}
