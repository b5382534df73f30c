/*
 * Registers a routed fragment under "/main/activity/ServiceOtherLinkFragment" whose behavior comes
 * entirely from BaseBindingFragment and its binding.
 */
package app.main.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseBindingFragment;
import com.dravator.basic.main.databinding.FragmentServiceOtherLinkBinding;

@Route(path = "/main/activity/ServiceOtherLinkFragment")
public class ServiceOtherLinkFragment extends BaseBindingFragment<FragmentServiceOtherLinkBinding> {
}
