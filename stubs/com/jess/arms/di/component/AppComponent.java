package com.jess.arms.di.component;

/**
 * Stand-in for MVPArms' AppComponent: the app-wide dependency component handed to an activity's
 * setupActivityComponent. Nothing is injected from it here.
 */
public interface AppComponent {
}
