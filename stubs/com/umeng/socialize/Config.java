package com.umeng.socialize;

/** Stand-in for Umeng's share Config: which mini program version a mini program share opens. */
public class Config {

    /** 0 release, 1 test, 2 preview. */
    public static int MINITYPE = 0;

    public static void setMiniTest() {
        MINITYPE = 1;
    }

    public static void setMiniPreView() {
        MINITYPE = 2;
    }
}
