/*
 * Renders one card per subject of the wrong-question book: the subject name, the wrong-question
 * and knowledge-point counts with the number colored, and a cover picked by matching the name
 * against a fixed table. A print button shows only when both counts are positive. The print and
 * jump buttons are registered as child clicks, so the hosting screen handles them through the
 * adapter's child-click listener.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.ErrorSubjectBean;
import com.braralor.utils.SpanUtils;

import java.util.List;

public class ErrorSubjectAdapter extends BaseQuickAdapter<ErrorSubjectBean, CustomViewHolder> {
    //存放背景图集合
    private int mImageArray[] = {
            R.drawable.dili, R.drawable.huaxue, R.drawable.lishi, R.drawable.shengwu, R.drawable.shuxue, R.drawable.wuli, R.drawable.yinyu,
            R.drawable.yuwen, R.drawable.zhengzhi
    };
    //存放科目名称集合
    public String[] mGradeArray = {"地理", "化学", "历史", "生物", "数学", "物理", "英语", "语文", "政治",};

    public ErrorSubjectAdapter(List<ErrorSubjectBean> data) {
        super(R.layout.lv_error_subject_item, data);
    }

    @Override
    protected void convert(CustomViewHolder helper, ErrorSubjectBean item) {
        //获取布局控件
        ImageView coverImg = helper.getView(R.id.img_subject_cover);
        TextView subjectName = helper.getView(R.id.error_subject_name);
        TextView errorCount = helper.getView(R.id.error_count);
        TextView errorPointCount = helper.getView(R.id.error_point_count);
        TextView btnCommit = helper.getView(R.id.error_jump_btn);
        //打印错题按钮，根据条件显示或隐藏
        TextView btnPrint = helper.getView(R.id.print_text);
        subjectName.setText(item.getSubjectName());
        //错题数 红色字体
        errorCount.setText(mustSpanText(mContext, "错题数", item.getWrongQuestCount() + "", R.color.main_red, "道"));
        //知识点 红色字体
        errorPointCount.setText(mustSpanText(mContext, "知识点", item.getPointCount() + "", R.color.main_red, "个"));
        //当错题数和知识点大于0时，显示打印错题按钮
        if (item.getWrongQuestCount() > 0 && item.getPointCount() > 0) {
            btnPrint.setVisibility(View.VISIBLE);
        } else {
            btnPrint.setVisibility(View.GONE);
        }
        //本次为渲染不同科目背景图
        if (item.getSubjectName().equals(mGradeArray[0])) {
            coverImg.setImageResource(mImageArray[0]);
        } else if (item.getSubjectName().equals(mGradeArray[1])) {
            coverImg.setImageResource(mImageArray[1]);
        } else if (item.getSubjectName().equals(mGradeArray[2])) {
            coverImg.setImageResource(mImageArray[2]);
        } else if (item.getSubjectName().equals(mGradeArray[3])) {
            coverImg.setImageResource(mImageArray[3]);
        } else if (item.getSubjectName().equals(mGradeArray[4])) {
            coverImg.setImageResource(mImageArray[4]);
        } else if (item.getSubjectName().equals(mGradeArray[5])) {
            coverImg.setImageResource(mImageArray[5]);
        } else if (item.getSubjectName().equals(mGradeArray[6])) {
            coverImg.setImageResource(mImageArray[6]);
        } else if (item.getSubjectName().equals(mGradeArray[7])) {
            coverImg.setImageResource(mImageArray[7]);
        } else if (item.getSubjectName().equals(mGradeArray[8])) {
            coverImg.setImageResource(mImageArray[8]);
        } else {
            coverImg.setImageResource(R.drawable.kemu);
        }
        // Registering both IDs lets the item-child-click callback tell the print button from the
        // jump button by view ID.
        helper.addOnClickListener(R.id.print_text);
        helper.addOnClickListener(R.id.error_jump_btn);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    /**
     * 分段方式设置颜色使用
     *
     * @param context
     * @param field
     * @param content
     * @param colorId
     * @param fieldUtil
     * @return
     */
    public CharSequence mustSpanText(Context context, String field, String content, int colorId, String fieldUtil) {
        // Appends label, content and unit in that order, setting the color right after the
        // content; field "知识点", content "4" and unit "个" read as "知识点4个".
        return new SpanUtils()
                .append(field).append(content)
                .setForegroundColor(getColors(context, colorId))
                .append(fieldUtil)
                .create();
    }

    public int getColors(Context context, int colorId) {
        // ContextCompat resolves the color resource through the given context, which in convert is
        // the adapter's mContext.
        return ContextCompat.getColor(context, colorId);
    }
}
