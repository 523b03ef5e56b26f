/*
 * Binds published exam entries into rows of a caller-supplied layout, filling its exam name, date,
 * time and subject text views from each entry.
 */
package com.braralor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.CABean;

import java.util.List;

public class CheckAnswerRcylAdapter extends BaseQuickAdapter<CABean.ResultModel.DataBean.ListBean, CustomViewHolder> {

   public CheckAnswerRcylAdapter(int layoutResId, List<CABean.ResultModel.DataBean.ListBean> data) {
      super(layoutResId, data);
   }

   @Override
   protected void convert(CustomViewHolder helper, CABean.ResultModel.DataBean.ListBean item) {
      String examName = item.getProjectName();

      // The date is an int and is shown as plain digits by String.valueOf. For example, 20240105
      // would show unchanged with no separators.
      int publishDate = item.getPublishDate();

      String publishTime = item.getPublishTime();

      String subject = item.getSubjectName();

      // The layout must hold views with the ids examname, tv_date, tv_time and tv_subject, since
      // each is set by id.
      helper.setText(R.id.examname, examName);
      helper.setText(R.id.tv_date, String.valueOf(publishDate));
      helper.setText(R.id.tv_time, publishTime);
      helper.setText(R.id.tv_subject, subject);
   }

   @Override
   protected CustomViewHolder createBaseViewHolder(View view) {
      return new CustomViewHolder(view);
   }
}
