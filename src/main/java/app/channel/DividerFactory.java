package app.channel;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import app.adapter.CardListAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsAtlasAdapter;
import app.decoration.SpacingItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

public class DividerFactory {


    //region recycler 分割线
    public static RecyclerView.ItemDecoration createListDivider(Context context) {
        // Card style wins over the split-line setting; only non-card lists reach the checks below.
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            return createCardDivider(context);
        }

        int color = context.getResources().getColor(R.color.color_divider_bg);
        // Any split-line value other than 1 uses the drawable-based news divider.
        if (AppThemeInstance.getInstance().getAppTheme().getSplitLine() != 1) {
            return createNewsDivider(context);
        }
        // showLastDivider also draws under the final row; dimen4 sets the line thickness.
        return new ItemDividers.Builder2(context).showLastDivider().sizeResId(R.dimen.dimen4).color(color)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        // Positions are shifted by the header count, so with 2 headers positions 0
                        // and 1 get no divider; adapters other than NewsAdapter never hide one.
                        return adapter instanceof NewsAdapter && position - ((NewsAdapter) adapter).getHeaderCount() < 0;
                    }
                })
                .build();

    }

    /**
     * Same theme rules as createListDivider but for the ItemDivider builder: a transparent card
     * gap, a thick solid line, or a thin padded line. Only the color is read from the passed
     * context; the builders get the application context.
     */
    public static ItemDivider createThemeDivider(Context context) {
        if (AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2) {
            return new ItemDivider.Builder(AppContextUtils.getAppContext())
                    .setHeight(R.dimen.list_item_card_divider)
                    .setColor(Color.TRANSPARENT)
                    .setDrawLastItem(true)
                    .build();
        }

        int color = context.getResources().getColor(R.color.color_divider_bg);
        if (AppThemeInstance.getInstance().getAppTheme().getSplitLine() == 1) {
            return new ItemDivider.Builder(AppContextUtils.getAppContext())
                    .setHeight(R.dimen.lrecyclerview_divider_height_crude)
                    .setColor(color)
                    .build();
        }

        return new ItemDivider.Builder(AppContextUtils.getAppContext())
                .setHeight(R.dimen.lrecyclerview_divider_height)
                .setPadding(R.dimen.lrecyclerview_divider_padding)
                .setColor(color)
                .build();
    }




    public static RecyclerView.ItemDecoration createSpacingDivider(Context context) {
        int color = context.getResources().getColor(R.color.color_divider_bg);
        // A thin line inset by 12 dp, converted to pixels, with no header handling and no theme
        // check.
        return new ItemDividers.Builder2(context).sizeResId(R.dimen.dimen0_5)
                .margin((int) DeviceUtils.dp2px(context, 12.0F))
                .color(color)
                .build();
    }


    public static RecyclerView.ItemDecoration createHeaderDivider(Context context) {
        int color = context.getResources().getColor(R.color.color_divider_bg);
        // Same as the solid-line branch of createListDivider, but built without consulting the
        // theme.
        return new ItemDividers.Builder2(context).showLastDivider().sizeResId(R.dimen.dimen4).color(color)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {
                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        return adapter instanceof NewsAdapter && position - ((NewsAdapter) adapter).getHeaderCount() < 0;
                    }
                })
                .build();
    }



    public static RecyclerView.ItemDecoration createCardDivider(Context context) {
        // Cards are separated by offsets rather than a drawn line.
        return new SpacingItemDecoration() {
            public final int dividerSize;

            {
                // Read once when the decoration is created, already in pixels.
                dividerSize = context.getResources().getDimensionPixelSize(R.dimen.list_item_card_divider);
            }

            @Override
            public ItemOffsets getOffsets(int position, RecyclerView parent) {
                // Three adapter types report headers; any other adapter counts as having none.
                int headerCount = 0;
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter instanceof NewsAdapter) {
                    headerCount = ((NewsAdapter) adapter).getHeaderCount();
                }else if (adapter instanceof NewsAtlasAdapter) {
                    headerCount = ((NewsAtlasAdapter) adapter).getHeaderCount();
                }else if (adapter instanceof CardListAdapter) {
                    headerCount = ((CardListAdapter) adapter).getHeaderCount();
                }

                position -= headerCount;
                ItemOffsets itemOffsets = new ItemOffsetsImpl();

                // Example with dividerSize 8 and one header: position 0 gets no offset, position
                // 1, the first card, gets 8 above and below, and later cards get 8 below only, so
                // every gap between cards is one dividerSize.
                if(position < 0){
                    itemOffsets.top = 0;
                    itemOffsets.bottom = 0;
                } else if (position == 0) {
                    itemOffsets.top = dividerSize;
                    itemOffsets.bottom = dividerSize;

                } else {
                    itemOffsets.top = 0;
                    itemOffsets.bottom = dividerSize;
                }
                return itemOffsets;
            }
        };
    }

    public static RecyclerView.ItemDecoration createNewsDivider(Context context) {

        // Draws the divider_news_list drawable, hidden above the NewsAdapter header rows in the
        // same way as the solid-line divider.
        return new ItemDividers.Builder2(context).showLastDivider().drawable(R.drawable.divider_news_list)
                .visibilityProvider(new FlexibleDividerDecoration.VisibilityProvider() {

                    @Override
                    public boolean shouldHideDivider(int position, RecyclerView parent) {
                        RecyclerView.Adapter adapter = parent.getAdapter();
                        return adapter instanceof NewsAdapter && position - ((NewsAdapter) adapter).getHeaderCount() < 0;
                    }

                })
                .build();
    }

}
