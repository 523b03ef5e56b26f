/*
 * Binds each reference sentence of a read-along section into one item_read_after row. Five boolean
 * flags on the sentence choose what shows: a recording animation, the play-recording icon, a
 * completion mark, the play or pause icon, and whether the card view replaces the plain English
 * and Chinese lines. The row also gets a position counter and a star image from the sentence's
 * score. Row state comes only from the bean, so a changed flag appears once that row is rebound.
 * Taps on the play, my-record and record views go to the base adapter's child-click listener.
 */
package com.braralor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.R;
import com.braralor.model.jsonbean.SectionBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.LogUtil;
import com.braralor.utils.SpanUtils;

import java.util.List;

/**
 * <p>
 * description：课文跟读 适配器
 */
public class ReadAfterAdapter extends BaseQuickAdapter<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean, CustomViewHolder> {

    public ReadAfterAdapter(List<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean> data) {
        super(R.layout.item_read_after, data);
    }

    @Override
    protected CustomViewHolder createBaseViewHolder(View view) {
        return new CustomViewHolder(view);
    }

    @Override
    protected void convert(CustomViewHolder helper, SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean item) {
        TextView en = (TextView) helper.getView(R.id.en);
        TextView cn = (TextView) helper.getView(R.id.cn);
        TextView en1 = (TextView) helper.getView(R.id.en1);
        TextView cn1 = (TextView) helper.getView(R.id.cn1);
        ImageView wordStar = (ImageView) helper.getView(R.id.word_star);
        TextView startMusic = (TextView) helper.getView(R.id.start_music);
        ImageView recordImage = (ImageView) helper.getView(R.id.record_image);
        ImageView wordMyGif = (ImageView) helper.getView(R.id.word_my_gif);
        TextView myRecordTv = (TextView) helper.getView(R.id.my_record_tv);

        CardView cardLayout = (CardView) helper.getView(R.id.card_layout);

        LogUtil.e("item.getEn()=" + item.getCn());

        // The same English and Chinese text fill both pairs of views; which pair is seen depends
        // on isCheck below.
        en.setText(item.getEn());
        en1.setText(item.getEn());
        cn.setText(item.getCn());
        cn1.setText(item.getCn());
        //我的录音
        if (item.isRecord()) {
            // A recorded sentence shows the finished-record icon and an animated GIF loaded by
            // Glide, with the source file cached on disk.
            wordMyGif.setVisibility(View.VISIBLE);
            recordImage.setImageResource(R.drawable.word_my_finish);
            Glide.with(mContext).load(R.drawable.record).asGif().crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(wordMyGif);
        } else {
            // INVISIBLE rather than GONE keeps the GIF's space, so the row layout does not shift
            // between recorded and unrecorded rows.
            wordMyGif.setVisibility(View.INVISIBLE);
            recordImage.setImageResource(R.drawable.word_my_start_record);
        }

        //录音播放
        Drawable record;
        if (item.isPlayRecord()) {
            record = mContext.getResources().getDrawable(R.drawable.word_my_record_pause);

        } else {
            record = mContext.getResources().getDrawable(R.drawable.word_my_record);
        }

        // setCompoundDrawables draws each drawable inside its own bounds, so bounds are set to the
        // drawable's minimum size first; without them the icon would not appear.
        record.setBounds(0, 0, record.getMinimumWidth(), record.getMinimumHeight());
        myRecordTv.setCompoundDrawables(null, record, null, null);
        //完成度
        Drawable vip_right;
        if (item.isMarkRead()) {
            vip_right = mContext.getResources().getDrawable(R.drawable.mark_read);
        } else {
            // Unfinished sentences still get a drawable in the same slot, so a completion mark
            // from a recycled row is replaced rather than left behind.
            vip_right = mContext.getResources().getDrawable(R.drawable.transparent);
        }

        vip_right.setBounds(0, 0, vip_right.getMinimumWidth(), vip_right.getMinimumHeight());
        cn.setCompoundDrawables(null, null, vip_right, null);


        //开始播放/暂停
        Drawable word_play;
        if (item.isPlay()) {
            word_play = mContext.getResources().getDrawable(R.drawable.word_pause);
        } else {
            word_play = mContext.getResources().getDrawable(R.drawable.word_play);
        }

        word_play.setBounds(0, 0, word_play.getMinimumWidth(), word_play.getMinimumHeight());
        startMusic.setCompoundDrawables(null, word_play, null, null);

        // The counter is 1-based over the whole data list, for example the third of ten sentences
        // shows "3" and "/10".
        helper.setText(R.id.page, "" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.token_page, "/" + getData().size());

        // Checked rows show the card and hide the plain en and cn lines; unchecked rows do the
        // reverse, so only one pair is visible at a time.
        if (item.isCheck()) {
            cardLayout.setVisibility(View.VISIBLE);
            en.setVisibility(View.GONE);
            cn.setVisibility(View.GONE);
        } else {
            cardLayout.setVisibility(View.GONE);
            en.setVisibility(View.VISIBLE);
            cn.setVisibility(View.VISIBLE);
        }

        // These registrations let the listener tell which control was tapped and on which row.
        helper.addOnClickListener(R.id.start_music);
        helper.addOnClickListener(R.id.my_record_tv);
        helper.addOnClickListener(R.id.record_image);
        //设置后台返回的星级
        String totalScore = item.getTotalScore();

        // An empty score shows the plain star image without any parsing.
        if (CheckUtils.isEmpty(item.getTotalScore())) {
            wordStar.setImageResource(R.drawable.word_star);
        } else {
            // Each 20-point band maps to one star image, for example 45 gives word_star3. A score
            // of 0 or less shows the plain star image.
            // Non-numeric text throws NumberFormatException.
            double v = Double.parseDouble(totalScore);
            if (v > 0 && v <= 20) {
                wordStar.setImageResource(R.drawable.word_star1);
            } else if (v > 20 && v <= 40) {
                wordStar.setImageResource(R.drawable.word_star2);
            } else if (v > 40 && v <= 60) {
                wordStar.setImageResource(R.drawable.word_star3);
            } else if (v > 60 && v <= 80) {
                wordStar.setImageResource(R.drawable.word_star4);
            } else if (v > 80) {
                wordStar.setImageResource(R.drawable.word_star5);
            } else {
                wordStar.setImageResource(R.drawable.word_star);
            }
        }

    }

    /**
     * Builds text from before, str and end, passing to SpanUtils the color resolved from the given
     * color resource id right after str is appended; for example before "共", str "5", end "题".
     */
    public CharSequence mustSpanText(Context context, String before, String str, int color, String end) {
        return new SpanUtils().append(before).append(str).setForegroundColor(ContextCompat.getColor(context, color)).append(end).create();
    }


}
