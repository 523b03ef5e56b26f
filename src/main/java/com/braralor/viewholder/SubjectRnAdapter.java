/*
 * Backs a list view with SubjectReviewBean rows, each showing a book name, subject, page and
 * question label and a cover image. getView inflates the row layout only when no recycled view is
 * passed in, caches its children in a SubjectRnViewHolder kept as the view's tag, then fills them
 * from the bean at that position. update swaps in a new list and asks the view to redraw. A tap on
 * a row's cancel text passes that row's id to the listener set through setCancleClickListener,
 * which must be set before any tap because onClick calls it directly.
 */
package com.braralor.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.braralor.R;
import com.braralor.model.jsonbean.SubjectReviewBean;

import java.util.List;

public class SubjectRnAdapter extends BaseAdapter {
    private List<SubjectReviewBean> list;
    private Context context;
    private CancleClickListener cancleClickListener;

    public SubjectRnAdapter(Context context, List<SubjectReviewBean> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<SubjectReviewBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty instead of failing; getItem and
        // getView are then never asked for a row.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubjectRnViewHolder viewHolder;
        // A null convertView means no recycled row is available; otherwise the holder built
        // earlier is read back from the tag, so findViewById runs once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_reviewnote_item_layout, null);
            viewHolder = new SubjectRnViewHolder();
            viewHolder.note_cover = (ImageView) convertView.findViewById(R.id.note_cover);
            viewHolder.addto_errornote = (TextView) convertView.findViewById(R.id.addto_errornote);
            viewHolder.cancle = (TextView) convertView.findViewById(R.id.cancle);
            viewHolder.note_name = (TextView) convertView.findViewById(R.id.note_name);
            viewHolder.page_index = (TextView) convertView.findViewById(R.id.page_index);
            viewHolder.publish_info = (TextView) convertView.findViewById(R.id.publish_info);
            viewHolder.subject = (TextView) convertView.findViewById(R.id.subject);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SubjectRnViewHolder) convertView.getTag();
        }
        // Each bean must carry a non-null book, since its name and subject are read without a
        // check.
        final String rnName = list.get(position).getBook().getName();
        final String subject = list.get(position).getBook().getSubjectName();
        final String page = list.get(position).getPage();
        final String questionNum = list.get(position).getQuestionNum();
        final String img = list.get(position).getImg();
        viewHolder.note_name.setText(rnName);
        viewHolder.subject.setText(subject);
        // For example, page "12" and question number "3" give "页码：12 题号：3"; a null value prints as
        // "null".
        viewHolder.page_index.setText("页码："+page+" 题号："+questionNum);
        // Only an exact empty string picks the default cover; any other value, null included, goes
        // to Glide.
        if (!"".equals(img)) {
            Glide.with(context).load(img).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.note_cover);
        }else {
            // A recycled row may still have a load in flight or an image from an earlier row, so
            // both are cleared before the default background is set.
            Glide.clear(viewHolder.note_cover);
            viewHolder.note_cover.setImageDrawable(null);
            viewHolder.note_cover.setBackground(context.getResources().getDrawable(R.mipmap.subject_review_default));
        }
        // A new listener is attached on every bind, so a recycled view always reports the position
        // it now shows.
        viewHolder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the tap happens, so after update it comes from the new list
                // at the same position.
                String subjectReviewId = list.get(position).getId();
                cancleClickListener.onCancleClick(subjectReviewId);
            }
        });
        return convertView;
    }

    public void setCancleClickListener(CancleClickListener cancleClickListener) {
        this.cancleClickListener = cancleClickListener;
    }

    public interface CancleClickListener{
        void onCancleClick(String id);
    }

}
