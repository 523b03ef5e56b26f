package com.braralor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braralor.R;
import com.braralor.model.MiddleRecommendQuestionModel;

import java.util.List;

/**
 * The "hot papers" strip of the classroom tab: subject and title of each recommended question.
 * The row layout comes from the caller and must contain tv_kemu and tv_content (as for
 * HotTimuAllAdapter). ClassRoomFragmentNew declares a field of this type but does not fill it yet.
 */
public class HotPaperAdapter extends BaseQuickAdapter<MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean, BaseViewHolder> {

    public HotPaperAdapter(int layoutResId, List<MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiddleRecommendQuestionModel.ResultBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_kemu, item.getSubjectName());
        helper.setText(R.id.tv_content, item.getName());
    }
}
