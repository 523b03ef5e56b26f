/*
 * Builds one page per word for a rotating word carousel, showing the English word, its phonetic
 * spelling, and all its meanings joined into one line. getView inflates a fresh item_word view for
 * each page and fills it from the word at that position.
 */
package com.braralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.adapter.DynamicPagerAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.WordBean;
import com.braralor.utils.CheckUtils;

import java.util.List;

/**
 * 单词轮播图
 */
public class WordAdapter extends DynamicPagerAdapter {

    private Context context;
    private List<WordBean.WordInfoBean> list;
    private View.OnClickListener mOnClickListener;

    public WordAdapter(Context context, List<WordBean.WordInfoBean> lis, View.OnClickListener mOnClickListener) {
        this.context = context;
        this.list = lis;
        this.mOnClickListener = mOnClickListener;

    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size is read on each call, so it is the live page
        // count.
        return list.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // Inflating with a null parent means any layout params on the item's root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_word, null);
        TextView cxTranslate = (TextView) view.findViewById(R.id.cxTranslate);
        TextView phoneticAlphabet = (TextView) view.findViewById(R.id.phoneticAlphabet);
        TextView en = (TextView) view.findViewById(R.id.en);
        WordBean.WordInfoBean bean = list.get(position);
        en.setText(CheckUtils.isEmptyString(bean.getEn()));
        // Each meaning is written as its translation, a space, then its part of speech, with a
        // slash between meanings and none before the first. Two meanings give "t1 c1/t2 c2", and
        // an empty meaning list leaves the text blank.
        if (!CheckUtils.isEmpty(bean.getCns())) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bean.getCns().size(); i++) {
                if (i != 0)
                    sb.append("/");
                sb.append(bean.getCns().get(i).getCxTranslate() + " " + bean.getCns().get(i).getCx());
            }
            cxTranslate.setText(sb.toString());
        } else {
            cxTranslate.setText("");
        }
        phoneticAlphabet.setText(CheckUtils.isEmptyString(bean.getPhoneticAlphabet()));
        return view;
    }

}
