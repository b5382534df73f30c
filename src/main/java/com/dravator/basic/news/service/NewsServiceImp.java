package com.dravator.basic.news.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The news module's service ("/news/newsService"). Nothing in this build looks it up or calls a
 * member of it, so it offers only the provider's start.
 */
@Route(path = "/news/newsService")
public class NewsServiceImp implements IProvider {

    @Override
    public void init(Context context) {
    }
}
