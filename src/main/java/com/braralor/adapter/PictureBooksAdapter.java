/*
 * Shows page images from URL strings, each sized from the window width and drawn at the fixed
 * ratio 1717:1223 (height to width). Glide loads each image at that same size, shows xuefa_default
 * until it loads, uses a low-resolution thumbnail first, and caches the source image on disk.
 */
package com.braralor.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.utils.DisplayUtil;

import java.util.List;

/**
 * 类描述：PDF适配器
 */

public class PictureBooksAdapter extends BaseQuickAdapter<String, CustomViewHolder> {

    private List<String> picurl_list;
    int wid;
    int hei;

    public PictureBooksAdapter(List<String> data) {
        super(R.layout.lv_xuefa_pic_item,data);
    }

    @Override
    protected void convert(CustomViewHolder helper, String item) {

        ImageView img = helper.getView(R.id.xuefa_item_img);
        // wid and hei are recomputed on every bind. For a window width of 1080, wid is 1024 and
        // hei is 1024*1717/1223 = 1437 after integer division.
        wid = DisplayUtil.getWindowWidth(mContext) - 56;
        hei = (wid * 1717) / 1223;
        img.setLayoutParams(new LinearLayout.LayoutParams(wid, hei));

        // override asks Glide for exactly wid by hei, and thumbnail(0.1f) first shows a version at
        // one tenth of that size.
        Glide.with(mContext)
                .load(item)
                .placeholder(R.mipmap.xuefa_default)
                .thumbnail(0.1f)
                .crossFade()
                .override(
                        wid
                        , hei)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);

    }
}
