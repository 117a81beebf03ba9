// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written for this project: the library is
// not served here. Only the members the app uses.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title that knows where its content (text) lies, for indicators that wrap the content. */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
