package com.blankj.utilcode.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/** Stand-in for utilcode's FragmentUtils. */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Adds fragment into the container containerId, tagged with its class name, at once. */
    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction()
                .add(containerId, add, add.getClass().getName())
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }

    /** Replaces whatever the container containerId holds with fragment, tagged with its class name, at once. */
    public static void replace(FragmentManager fm, Fragment fragment, int containerId) {
        fm.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
        fm.executePendingTransactions();
    }
}
