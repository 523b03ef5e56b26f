/*
 * Shows a grid of photo paths in which each cell has a delete button that removes its entry from
 * the shared list and redraws. Entries equal to a fixed marker string show the layout's original
 * drawable and hide the delete button; every other entry loads its photo from the path.
 */
package com.braralor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braralor.R;

import java.util.ArrayList;

/**
 * 家长寄语，照片的展示
 */
public class GridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<String> listUrls;

    public GridAdapter(Context mContext, ArrayList<String> urls) {
        this.listUrls = urls;
        //三项时去掉最后一项
        if (urls.size() == 3) {
            // This also changes the caller's list, since listUrls is the same object: [a, b, c]
            // becomes [a, b].
            urls.remove(urls.size() - 1);
        }
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int i) {
        return listUrls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gv_hanjia_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.avatars_img);
            // Captures the layout's drawable before any load replaces it, so marker cells can
            // restore it later.
            holder.defaultImg = holder.image.getDrawable();
            holder.cancle_img = (TextView) convertView.findViewById(R.id.cancle_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String path = listUrls.get(position);
        if(path.equals("000000")){
            holder.cancle_img.setVisibility(View.GONE);
            // Clearing cancels any pending load, so an earlier photo for a recycled cell cannot
            // arrive after the default image is set.
            Glide.clear(holder.image);
            holder.image.setImageDrawable(holder.defaultImg);
        }else{
            holder.cancle_img.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(path)
                    .placeholder(R.mipmap.default_error)
                    .error(R.mipmap.default_error)
                    .centerCrop()
                    .crossFade().into(holder.image);
        }

        //删除照片
        holder.cancle_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time; the redraw that follows rebinds
                // every cell with fresh positions, so the next tap removes the entry that is
                // actually shown.
                listUrls.remove(position);
                GridAdapter.this.notifyDataSetChanged();
            }
        });



        return convertView;

    }

    class ViewHolder {
        ImageView image;
        TextView cancle_img;
        Drawable defaultImg;
    }

}
