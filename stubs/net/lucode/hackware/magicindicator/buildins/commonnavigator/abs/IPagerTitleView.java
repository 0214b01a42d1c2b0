/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The page of this title is being scrolled away from; leavePercent goes from 0 to 1.
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * The page of this title is being scrolled to; enterPercent goes from 0 to 1.
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
