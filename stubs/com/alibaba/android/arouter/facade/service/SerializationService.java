package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Stand-in for ARouter's SerializationService: the provider the @Autowired injectors look up
 * for object extras. The router answers null when no route registers one.
 */
public interface SerializationService extends IProvider {
}
