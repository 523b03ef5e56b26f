package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braralor.model.jsonbean.PushMessageBean;

import java.util.List;

/**
 * Notification and practice lists of MessageActivity: one line with the message title per row;
 * a tap opens the message's link (handled by the activity).
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<PushMessageBean.ListNotificationBean> list;

    public MessageAdapter(Context context, List<PushMessageBean.ListNotificationBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows list from now on and redraws the rows.
     */
    public void update(Context context, List<PushMessageBean.ListNotificationBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PushMessageBean.ListNotificationBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView title = convertView.findViewById(android.R.id.text1);
        title.setText(getItem(position).getTitle());
        return convertView;
    }
}
