/*
 * Fills a ViewPager2 from one shared list of picture addresses. The list comes from the intent's
 * string or, when that yields nothing, from an article detail request whose result appends
 * pictures and captions. initData2 wires the adapter and page callback first, then starts the
 * request, then applies the start page and writes the index text. Page changes and request results
 * both go through showIndex, so the index line follows the current page and the loaded list.
 */
package com.dravator.basic.news.detail;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.ImageLoader;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPictureBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.presenter.news.NewsDetailActivityPresenter;
import com.dravator.basic.dao.wrapper.news.NewsDetailActivityWrapper;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen picture viewer ("/news/photoDetail"): pages through the pictures given as the
 * comma-separated "picString" (paths or addresses), starting at "photo_index", or through the
 * pictures of the photo-set article "mArticleId" (its detail's "picList"), and shows
 * "position/total" and the picture's caption under them. A tap on a picture closes the viewer.
 */
@Route(path = "/news/photoDetail")
public class PhotoDetailActivity extends BaseActivity {

    /**
     * The adapter reads pictures on every bind and count. captions stays index-aligned with
     * pictures because both are filled in the same loop, and only when pictures starts empty.
     */
    public final List<String> pictures = new ArrayList<>();
    public final List<String> captions = new ArrayList<>();
    public ViewPager2 pager;
    public TextView indexText;

    @Override
    public int getLayoutId2() {
        return R.layout.activity_photo_detail;
    }

    @Override
    public void initData2() {
        pager = floatView.findViewById(R.id.vp_photo);
        indexText = floatView.findViewById(R.id.tv_photo_index);
        String picString = getIntent().getStringExtra("picString");
        // Example: "a.jpg, ,b.jpg" splits into three parts. The blank middle one is skipped after
        // trimming, leaving two pictures and no captions.
        if (!TextUtils.isEmpty(picString)) {
            for (String picture : picString.split(",")) {
                if (!TextUtils.isEmpty(picture.trim())) {
                    pictures.add(picture.trim());
                }
            }
        }
        // The adapter and callback are set before any request, so a later result only needs
        // notifyDataSetChanged.
        pager.setAdapter(new PictureAdapter());
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        String articleId = getIntent().getStringExtra("mArticleId");
        // The article is requested only when the string gave no pictures, so the two sources never
        // mix.
        if (pictures.isEmpty() && !TextUtils.isEmpty(articleId)) {
            requestPhotoSet(articleId);
        }
        int start = getIntent().getIntExtra("photo_index", 0);
        // The start page is checked against the pictures held at this point. With three pictures,
        // photo_index 2 opens the third; 0, a negative value or 5 leave the first page.
        if (start > 0 && start < pictures.size()) {
            pager.setCurrentItem(start, false);
        }
        // Writes the index at once rather than waiting for a page change.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        if (pictures.isEmpty()) {
            indexText.setText("");
            return;
        }
        // captions is empty for pictures from the string, so those pages show only the count.
        String caption = position < captions.size() ? captions.get(position) : null;
        // For position 1 of four pictures with caption X this gives "2/4  X"; without a caption it
        // gives "2/4".
        indexText.setText((position + 1) + "/" + pictures.size() + (TextUtils.isEmpty(caption) ? "" : "  " + caption));
    }

    /** Fetches the article's detail and shows its pictures. */
    private void requestPhotoSet(String articleId) {
        // The presenter reports back to PhotoSetView, not to this activity.
        NewsDetailActivityPresenter presenter = new NewsDetailActivityPresenter(this, new PhotoSetView());
        presenter.start();
        NewsDetailParams params = new NewsDetailParams();
        params.setId(articleId);
        params.setContentType(2);
        presenter.requestNewsDetailResult(params);
    }

    /** Takes the photo set's detail; the other answers of the detail presenter are not asked for here. */
    private class PhotoSetView implements NewsDetailActivityWrapper.View {
        @Override
        public void setPresenter(NewsDetailActivityWrapper.Presenter presenter) {
        }

        @Override
        public void handleError(boolean reload, String method, int code, String msg) {
            ToastUtils2.show(msg);
        }

        @Override
        public void handleNewsDetailResult(NewsDetailResult result) {
            ArticleDetailResult article = result.getArticleDetailResult();
            // A missing detail or picture list leaves the viewer empty, with the blank index line
            // written earlier.
            if (article == null || article.getPicList() == null) {
                return;
            }
            for (NewsPictureBean picture : article.getPicList()) {
                // Each picture's address and description are added together, so index i of
                // captions describes page i.
                pictures.add(picture.getUrl());
                captions.add(picture.getDesc());
            }
            // Without this, the pager would keep the item count it had before the pictures
            // arrived.
            pager.getAdapter().notifyDataSetChanged();
            showIndex(pager.getCurrentItem());
        }

        @Override
        public void handleAddPraise(NewsPraiseBean newsPraiseBean) {
        }

        @Override
        public void handleCancelPraise(NewsPraiseBean newsPraiseBean) {
        }

        @Override
        public void handleAddCollect(NewsCollectBean newsCollectBean) {
        }

        @Override
        public void handleCancelCollect(NewsCollectBean newsCollectBean) {
        }

        @Override
        public void handleArticlesTxtInfo(GetArticlesTxtInfoResponse response) {
        }

        @Override
        public void handleErrorMsg(int code, String desc) {
            ToastUtils2.show(desc);
        }
    }

    /** One page per picture, each a full-size picture. */
    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewPager2 requires each page view to match its parent in both directions, hence the
            // MATCH_PARENT layout params.
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setOnClickListener(v -> finish());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Pictures are loaded on bind, so a recycled page view shows the picture for its new
            // position.
            ImageLoader.loadImage(0, holder.itemView.getContext(), (ImageView) holder.itemView, pictures.get(position));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
