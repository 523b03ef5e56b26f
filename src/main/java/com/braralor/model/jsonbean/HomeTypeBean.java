/*
 * Tags one row of a multi-type list with a layout code: the constructor stores the code and
 * getItemType returns it, which is how the MultiItemEntity interface lets an adapter pick a layout
 * for each item.
 */
package com.braralor.model.jsonbean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeTypeBean implements MultiItemEntity {
    public static final int LAYOUT_BANNER = 1001;
    public static final int LAYOUT_FORT_COLUMN = 1002;
    public static final int LAYOUT_HOT_COURSE = 1003;
    public static final int LAYOUT_TIME_COURSE = 1004;
    public static final int LAYOUT_COLLECT = 1005;
    public static final int LAYOUT_EXERCISE = 1006;
    public static final int LAYOUT_AD4 = 3004;      //名师点播

    public static final int LAYOUT_ALBUM = 1005;
    public static final int LAYOUT_SEACH_ALBUM =1007;
    /**
     * Set only in the constructor and there is no setter, so changing a row's layout needs a new
     * object.
     */
    private int itemType;

    public HomeTypeBean(int type) {
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
