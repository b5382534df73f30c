package app.news.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Another site's label news page: nothing of this site opens it; only the label news page it varies.
 */
@Route(path = "/news/LabelEerDuoSiFragment")
public class LabelEerDuoSiFragment extends LabelNewsFragment {
}
