/*
 * Binds each view of the course detail screen to the matching field of the activity and routes
 * clicks on its four header containers to the activity's click handler. bind runs once per
 * binding: it looks up every view by resource id in the source, casts it to the field's type and
 * stores it on the target. unbind clears those same fields afterwards, so the activity's view
 * fields are only usable between the two calls.
 */
package com.braralor.activity.classroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braralor.R;
import com.braralor.widget.JCVideoPlayerStandardCustom;

/**
 * Typed on the activity class, so bind and unbind can write straight into its package-visible view
 * fields.
 */
public class KechengInformationActivity$$ViewBinder<T extends KechengInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message that includes the description string when the id is
    // absent from the layout, so a missing view is reported at bind time rather than as a later
    // null field.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, then passes the clicked view to onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, share, intro tab and catalogue tab all get the same forwarding listener, which matches
    // the ids named in the activity's @OnClick annotation.
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click behaviour are only looked up and cast, with no listener attached.
    target.ivFengmian = finder.castView(finder.findRequiredView(source, R.id.iv_fengmian, "field 'ivFengmian'"), R.id.iv_fengmian, "field 'ivFengmian'");
    target.videoplayer = finder.castView(finder.findRequiredView(source, R.id.videoplayer, "field 'videoplayer'"), R.id.videoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.rl_jieshao, "field 'rlJieshao' and method 'onViewClicked'");
    target.rlJieshao = finder.castView(view, R.id.rl_jieshao, "field 'rlJieshao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMuluLine = finder.castView(finder.findRequiredView(source, R.id.tv_mulu_line, "field 'tvMuluLine'"), R.id.tv_mulu_line, "field 'tvMuluLine'");
    view = finder.findRequiredView(source, R.id.rl_mulu, "field 'rlMulu' and method 'onViewClicked'");
    target.rlMulu = finder.castView(view, R.id.rl_mulu, "field 'rlMulu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJieshao = finder.castView(finder.findRequiredView(source, R.id.tv_jieshao, "field 'tvJieshao'"), R.id.tv_jieshao, "field 'tvJieshao'");
    target.tvJieshaoLine = finder.castView(finder.findRequiredView(source, R.id.tv_jieshao_line, "field 'tvJieshaoLine'"), R.id.tv_jieshao_line, "field 'tvJieshaoLine'");
    target.tvMulu = finder.castView(finder.findRequiredView(source, R.id.tv_mulu, "field 'tvMulu'"), R.id.tv_mulu, "field 'tvMulu'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvKechengshu = finder.castView(finder.findRequiredView(source, R.id.tv_kechengshu, "field 'tvKechengshu'"), R.id.tv_kechengshu, "field 'tvKechengshu'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvLookNum = finder.castView(finder.findRequiredView(source, R.id.tv_look_num, "field 'tvLookNum'"), R.id.tv_look_num, "field 'tvLookNum'");
    target.tvJianjieContent = finder.castView(finder.findRequiredView(source, R.id.tv_jianjie_content, "field 'tvJianjieContent'"), R.id.tv_jianjie_content, "field 'tvJianjieContent'");
    target.tvRenqun = finder.castView(finder.findRequiredView(source, R.id.tv_renqun, "field 'tvRenqun'"), R.id.tv_renqun, "field 'tvRenqun'");
    target.tvVideo1 = finder.castView(finder.findRequiredView(source, R.id.tv_video_1, "field 'tvVideo1'"), R.id.tv_video_1, "field 'tvVideo1'");
    target.tvVideo1Title = finder.castView(finder.findRequiredView(source, R.id.tv_video_1_title, "field 'tvVideo1Title'"), R.id.tv_video_1_title, "field 'tvVideo1Title'");
    target.tvVideo2 = finder.castView(finder.findRequiredView(source, R.id.tv_video_2, "field 'tvVideo2'"), R.id.tv_video_2, "field 'tvVideo2'");
    target.tvVideo2Title = finder.castView(finder.findRequiredView(source, R.id.tv_video_2_title, "field 'tvVideo2Title'"), R.id.tv_video_2_title, "field 'tvVideo2Title'");
    target.svJieshao = finder.castView(finder.findRequiredView(source, R.id.sv_jieshao, "field 'svJieshao'"), R.id.sv_jieshao, "field 'svJieshao'");
    target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, in the same order; listeners set on the views are not
    // touched here.
    target.rlBack = null;
    target.rlShare = null;
    target.ivFengmian = null;
    target.videoplayer = null;
    target.rlJieshao = null;
    target.tvMuluLine = null;
    target.rlMulu = null;
    target.tvJieshao = null;
    target.tvJieshaoLine = null;
    target.tvMulu = null;
    target.tvName = null;
    target.tvKechengshu = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvLookNum = null;
    target.tvJianjieContent = null;
    target.tvRenqun = null;
    target.tvVideo1 = null;
    target.tvVideo1Title = null;
    target.tvVideo2 = null;
    target.tvVideo2Title = null;
    target.svJieshao = null;
    target.listView = null;
  }
}
