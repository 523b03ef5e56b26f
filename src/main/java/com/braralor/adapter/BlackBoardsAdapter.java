/*
 * Binds board images into a quick-adapter list. Each row sets its image to stretch to the view's
 * bounds, registers the image for child clicks, and loads the item's home image through the custom
 * holder.
 */
package com.braralor.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.BlackBoardBean;

import java.util.List;

public class BlackBoardsAdapter extends BaseQuickAdapter<BlackBoardBean, CustomViewHolder> {

    public BlackBoardsAdapter(int layoutResId, List<BlackBoardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, BlackBoardBean item) {
        // Makes taps on the image reach the adapter's child-click listener instead of only the row
        // click.
        helper.addOnClickListener(R.id.iv_black_board);

        ImageView view = helper.getView(R.id.iv_black_board);
        // Setting the view's own layout params again requests a fresh layout pass for it.
        view.setLayoutParams(view.getLayoutParams());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        helper.setImageToImageViews(R.id.iv_black_board, item.getHomeImg(), 5);
    }

    /**
     * Makes the library build CustomViewHolder rows, so convert can use its image-loading helpers.
     */
    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
