/*
 * Copies the "tabName" string from a GovernmentServiceFragment's arguments into its tabName
 * property when ARouter injects it. Any other target type throws IllegalStateException. A missing
 * bundle, a missing key or a null value leaves tabName as it was.
 */
package app.main.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GovernmentServiceFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as? GovernmentServiceFragment
            ?: throw IllegalStateException("The target that needs to be injected must be GovernmentServiceFragment, please check your code!")

        val bundle = target.arguments ?: return
        if (bundle.containsKey("tabName")) {
            target.tabName = bundle.getString("tabName") ?: return
        }
    }
}
