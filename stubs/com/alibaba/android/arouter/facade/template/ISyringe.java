package com.alibaba.android.arouter.facade.template;

/**
 * Stand-in for ARouter's ISyringe: the {@code <Target>$$ARouter$$Autowired} class that fills
 * a target's @Autowired fields from its intent extras or arguments.
 */
public interface ISyringe {

    void inject(Object target);
}
