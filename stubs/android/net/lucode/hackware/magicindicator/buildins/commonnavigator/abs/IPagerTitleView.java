// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project: the library is
// not served here. Only the members the app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; the navigator tells it how selected it is. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs 0 (still selected) to 1 (left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs 0 (not selected) to 1 (entered). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
