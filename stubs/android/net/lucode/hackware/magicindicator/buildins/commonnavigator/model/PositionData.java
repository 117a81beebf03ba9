// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project: the library is
// not served here. Only the members the app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title lies in the navigator: its bounds and its content's bounds. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
