package com.braralor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Adapter of the home tab's practice task list; the tab only sets its empty view.
 */
public class TaskAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public TaskAdapter(List<Object> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
