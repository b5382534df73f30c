/*
 * Holds a UrlFragment in a final field, marked with ThrottleMarker; it declares no other behavior.
 */
package app.main.ui;

import com.dravator.basic.main.fragment.UrlFragment;

public final class UrlFragmentListener implements com.dravator.basic.common.utils.ThrottleMarker {
    public final UrlFragment fragment;

    public UrlFragmentListener(UrlFragment urlFragment) {
        this.fragment = urlFragment;
    }
}
