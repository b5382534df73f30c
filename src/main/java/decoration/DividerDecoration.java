package decoration;

import app.ui2.GridSpacingItemDecoration;

/**
 * The grid spacing of {@link GridSpacingItemDecoration} (header and footer rows left out), under
 * the name the live list pages use.
 */
public class DividerDecoration extends GridSpacingItemDecoration {

    public DividerDecoration(int spacing, boolean includeEdge) {
        super(spacing, includeEdge);
    }
}
