/*
 * Shows published exam entries as grid cells with the project name and a colored tape image. The
 * tape color cycles blue, red, yellow and green by position. update replaces the list and redraws,
 * and a null list counts as empty. Recycled cells keep their views in a holder stored as the view
 * tag.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.model.CABean;

import java.util.List;

public class CheckAnswerGvAdapter extends BaseAdapter {

    private Context context;

    private List<CABean.ResultModel.DataBean.ListBean> list;
    /**
     * Created once from the construction context and reused for every inflated cell.
     */
    private LayoutInflater layoutInflater;

    public CheckAnswerGvAdapter(Context context, List<CABean.ResultModel.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    public void update(List<CABean.ResultModel.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid never calls getView on it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CAViewHolder holder = null;
        // A fresh cell gets its name and tape views cached in a holder stored as the view tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.gv_latestpublished_item, null);
            holder = new CAViewHolder();

            holder.examname = convertView.findViewById(R.id.examname);//考试名
            holder.tagImage = convertView.findViewById(R.id.tag_image);
            convertView.setTag(holder);
        } else {
            holder = (CAViewHolder) convertView.getTag();
        }
        // The remainder picks one of four tapes, so colors repeat every four cells. For example,
        // position 5 gives 1, which is red, and position 8 gives 0, which is blue.
        int itemColor = position % 4;

        switch (itemColor) {
            case 0:
                holder.tagImage.setImageResource(R.drawable.tapeblue);
                break;
            case 1:
                holder.tagImage.setImageResource(R.drawable.tapered);
                break;
            case 2:
                holder.tagImage.setImageResource(R.drawable.tapeyellow);
                break;
            case 3:
                holder.tagImage.setImageResource(R.drawable.tapegreen);
                break;

        }
        // Only the project name is shown. The holder's subject view is never filled.
        String projectname = list.get(position).getProjectName();
        holder.examname.setText(projectname);
        return convertView;
    }

    class CAViewHolder {
        ImageView tagImage;
        TextView examname;
        TextView subject;
    }


}
