package com.dravator.basic.news.video

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * ARouter's injector for VideoListFragment: the route "/news/videoFragment" carries the search
 * word as "searchKey" (the route table's parameter), which becomes the fragment's keyword.
 */
class `VideoListFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as? VideoListFragment
            ?: throw IllegalStateException("The target that needs to be injected must be VideoListFragment, please check your code!")
        substitute.arguments?.let {
            if (it.containsKey("searchKey")) {
                it.getString("searchKey")?.let { key -> substitute.keyword = key }
            }
        }
    }
}
