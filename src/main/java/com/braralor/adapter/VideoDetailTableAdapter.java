/*
 * Shows each blackboard entry as an image loaded from its home image through the holder's
 * setImageToImageView. The image view is registered as a child click target, so taps on it go to
 * the adapter's item-child click listener rather than the row's item click.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.BlackBoardBean;

import java.util.List;

public class VideoDetailTableAdapter extends BaseQuickAdapter<BlackBoardBean, CustomViewHolder> {

    public VideoDetailTableAdapter(List<BlackBoardBean> data) {
        super(R.layout.item_album_class_layout, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, BlackBoardBean item) {
        helper.addOnClickListener(R.id.iv_black_board);
        View iv_black_board = helper.getView(R.id.iv_black_board);
        iv_black_board.setLayoutParams(iv_black_board.getLayoutParams());
        helper.setImageToImageView(R.id.iv_black_board, item.getHomeImg(), 5);

    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }
}
