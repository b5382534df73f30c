package app.adapter;

import com.dravator.basic.common.utils.AppContextUtils;

/**
 * The card-style news list of the 24-hours page (TwentyFourHoursFragment); its rows are those of
 * {@link NewsAdapter}. The page builds it without a context, so it takes the application's.
 */
public class CardNewsListAdapter extends NewsAdapter {

    public CardNewsListAdapter() {
        super(AppContextUtils.getAppContext());
    }
}
