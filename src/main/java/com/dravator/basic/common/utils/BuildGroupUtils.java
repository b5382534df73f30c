/*
 * Reports which build group applies by comparing one fixed identifier string with the fixed
 * identifiers of each group through TextUtils.equals. Each method is independent, checks one or
 * two group identifiers and keeps no state.
 */
package com.dravator.basic.common.utils;

import android.text.TextUtils;

public class BuildGroupUtils {


    // 以当前构建的标识与各分组的标识比较
    public static boolean isGroupOne() {
        // The group matches if the identifier equals either of its two identifiers;
        // TextUtils.equals also counts two nulls as equal.
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "c55693f6e045e33145c92906e1378be2") ||
                TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "56a32ce0b5fe1d0de1b5b6ce01c47667");
    }

    public static boolean isGroupTwo() {
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "9ec189c90d373e9965c8efa0be2fee4e");
    }

    public static boolean isGroupThree() {
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "a9ee5fd6f22b764b160cc25fe1a0e912") ||
                TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "ee04b3f706a2ad94bc520eeb70108b14");
    }

    public static boolean isGroupFour() {
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "df141da3195ac71e06a5fb753fea2e98");
    }

    public static boolean isGroupFive() {
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "c5e9b3a9d229544a722d29e304e3bab7");
    }

    public static boolean isGroupSix() {
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "43f8a9ce3f258ebe2af7bf6c1f304fc1");
    }

    public static boolean isGroupSeven() {
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "029c8ca3f9dcb80cc3dbd0a3358f81db") ||
                TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "47d7330955b81173ef1cd4125d69b665");
    }

    public static boolean isGroupEight() {
        return TextUtils.equals("5c859ea5c1474691b2e40684f381a4ea", "57140971316c2dbf979fc9c776b7e5d6");
    }
}
