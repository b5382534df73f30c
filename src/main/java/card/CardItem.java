package card;

import android.view.View;
import android.view.ViewGroup;

/**
 * One card of a StackCardsView stack: the view it shows and how it may be swiped away.
 */
public abstract class CardItem {
    public int dismissDirection;
    public int maxRotation;
    public int swipeDirection;
    public boolean fastDismissAllowed;

    /** The card's view, made anew or from {@code convertView}. */
    public abstract View getView(View convertView, ViewGroup parent);
}
