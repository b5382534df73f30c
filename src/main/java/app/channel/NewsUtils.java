/*
 * Pulls one field per item out of a news result's list, in list order. getTitles skips null items,
 * while getCarouselUrls keeps a null in their place so its indexes match the list's. Both expect
 * result and its list to be non-null.
 */
package app.channel;

import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.ArrayList;
import java.util.List;

public class NewsUtils {

    public static List<String> getTitles(NewsContentResult result) {
        List<String> urls = new ArrayList<>();

        for (NewsItemBean item : result.getList()) {
            if(item!=null) {
                urls.add(item.getTitle());
            }
        }
        return urls;
    }

    public static List<String> getCarouselUrls(NewsContentResult result){
        List<String> urls = new ArrayList<>();

        for (NewsItemBean item : result.getList()) {
           urls.add(item != null ? item.getCarouselImgUrl() : null);
        }
        return urls;
    }
}
