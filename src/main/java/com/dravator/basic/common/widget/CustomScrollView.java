package com.dravator.basic.common.widget;

public class CustomScrollView extends androidx.core.widget.NestedScrollView {
}
