package app.main.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.main.fragment.EmptyChannelFragment;

/**
 * Another site's page registered at "/main/SixShuangFragment" that nothing in this program opens
 * (no route, channel alias or link names it): the blank channel page under its own route.
 */
@Route(path = "/main/SixShuangFragment")
public class SixShuangFragment extends EmptyChannelFragment {
}
