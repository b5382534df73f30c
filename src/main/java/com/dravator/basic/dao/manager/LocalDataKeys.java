package com.dravator.basic.dao.manager;

/**
 * Keys of the flags LocalDataManager keeps to note that a user list was already fetched.
 */
public class LocalDataKeys {

    public static final String USER_FOLLOW_LIST = "USER_FOLLOW_LIST";

    public static final String PRAISED_COLLECTED_NEWS = "PRAISED_COLLECTED_NEWS";
}
