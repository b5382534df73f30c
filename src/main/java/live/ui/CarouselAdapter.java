package live.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.news.R;

import app.image.ImageLoader;
import binder.ItemBinder;

/**
 * The pages of the letters carousel: each letter's cover, title and summary, and a play control
 * that shows the letter's read-aloud state ({@link NewsItemBean#getState()}: 1 reading, 2 paused,
 * 3 stopped). A tap on the control asks the {@link CarouselPlayListener} to pause a reading letter,
 * resume a paused one, or start reading any other.
 */
public class CarouselAdapter implements ItemBinder<NewsItemBean> {

    /** What the page hosting the carousel does for a letter's play control. */
    public interface CarouselPlayListener {
        /** Stops ({@code isStop}) or pauses reading {@code newsItemBean}. */
        void onPlayToggled(NewsItemBean newsItemBean, boolean isStop);

        /** Resumes reading {@code newsItemBean}. */
        void onPlayStarted(NewsItemBean newsItemBean);

        /** Starts reading {@code newsItemBean}. */
        void onPlayRequested(NewsItemBean newsItemBean);
    }

    private final Context context;
    private CarouselPlayListener playListener;

    public CarouselAdapter(Context context) {
        this.context = context;
    }

    public void setPlayListener(CarouselPlayListener playListener) {
        this.playListener = playListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_letters_carousel;
    }

    @Override
    public void bindView(View itemView, NewsItemBean item) {
        ((TextView) itemView.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.tv_summary)).setText(item.getSummary());
        ImageLoader.with(context)
                .placeholder(R.drawable.vc_default_image_16_9)
                .load(item.getMCoverImg_s())
                .into(itemView.findViewById(R.id.iv_pic));
        ImageView ivPlay = itemView.findViewById(R.id.iv_play);
        ivPlay.setImageResource(item.getState() == 1 ? R.drawable.ic_letters_playing : R.drawable.ic_letters_auto_play);
        ivPlay.setOnClickListener(v -> {
            if (playListener == null) {
                return;
            }
            if (item.getState() == 1) {
                playListener.onPlayToggled(item, false);
            } else if (item.getState() == 2) {
                playListener.onPlayStarted(item);
            } else {
                playListener.onPlayRequested(item);
            }
        });
    }
}
