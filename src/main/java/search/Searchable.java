package search;

import android.os.Parcelable;

/**
 * An item the on-device search pages list and filter by name (e.g. a service): its name and icon.
 * It travels between pages in a Bundle, hence Parcelable.
 */
public interface Searchable extends Parcelable {

    String getName();

    String getIcon();
}
