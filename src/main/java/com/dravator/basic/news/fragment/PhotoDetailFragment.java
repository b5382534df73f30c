package com.dravator.basic.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's picture article page: nothing of this site opens it (pictures open in PhotoDetailActivity); only the article page it varies.
 */
@Route(path = "/news/PhotoDetailFragment")
public class PhotoDetailFragment extends NewsDetailFragment {
}
