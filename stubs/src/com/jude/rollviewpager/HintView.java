// Stand-in for RollViewPager (not served by any registry): only the members this app calls.
package com.jude.rollviewpager;

/** Page indicator driven by a {@link RollPagerView}. Implementations are Views. */
public interface HintView {
    /** Number of real pages to show. */
    void setPageCount(int count);

    /** Index of the real page now shown. */
    void setCurrent(int position);
}
