package carousel;

import com.dravator.basic.dao.model.response.news.CarouselData;

import java.util.List;

import app.carousel.CarouselNormalAdapter;

/**
 * The carousel pages of banner style 101, another site's style that this site never picks; its
 * pages are those of {@link CarouselNormalAdapter}.
 */
public class Style101CarouselAdapter<T extends CarouselData> extends CarouselNormalAdapter<T> {
    public Style101CarouselAdapter(List<T> data) {
        super(data);
    }
}
