package com.dravator.basic.news.Topic

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills TopicFragment's @Autowired keyword from its arguments under "searchKey", the name the
 * route table and the search page give it; a missing argument leaves the field unchanged.
 */
class `TopicFragment$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as? TopicFragment
        substitute ?: throw IllegalStateException("The target that needs to be injected must be TopicFragment, please check your code!")
        val arguments = substitute.arguments ?: return
        if (arguments.containsKey("searchKey")) {
            substitute.keyword = arguments.getString("searchKey")
        }
    }
}
