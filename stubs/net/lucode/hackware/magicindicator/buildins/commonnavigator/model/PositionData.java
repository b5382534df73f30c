package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator's PositionData: where a title sits in the navigator, and where its
 * content (text) sits.
 */
public class PositionData {

    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }
}
