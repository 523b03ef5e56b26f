// Stand-in for RollViewPager (not served by any registry): only the members this app calls.
package com.jude.rollviewpager;

/** Tap on a page of a {@link RollPagerView}; position is the real (unlooped) page index. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
