/*
 * Album list adapter for the home page: rows inflate the given layout as CustomViewHolder, and
 * convert writes nothing, so each string item shows the layout as inflated.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 *  主页面  专辑
 */

public class ClassAlbumAdapter extends BaseQuickAdapter<String, CustomViewHolder> {

    public ClassAlbumAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, String item) {



    }
}
