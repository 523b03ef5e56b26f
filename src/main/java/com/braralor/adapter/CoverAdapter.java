/*
 * Runs a ViewPager of up to three student cover pages: a profile or summary card, a score card,
 * and a class-rank trend chart. setAdapter must run before the pager asks for its count, because
 * it refills the caller's list with 0 to 3 placeholder items whose size alone is the page count.
 * instantiateItem then chooses a layout by position and fills it from the shared scoreDetail,
 * projectId and studentId fields. Click handlers read those fields when tapped, not when the page
 * is built. The chart turns each rank into a y value and back again when labelling points.
 */
package com.braralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.braralor.R;
import com.braralor.ui.home.study.ChageProjectActivity;
import com.braralor.activity.exampageractivity.ExamDetailPagerActivity;
import com.braralor.activity.reports.ReportCardActivity;
import com.braralor.activity.reports.ReportStoreActivity;
import com.braralor.ui.home.study.reports.ReportsActivity;
import com.braralor.activity.usercenter.FillInformationActivity;
import com.braralor.base.BaseApplication;
import com.braralor.model.KaoshiCore;
import com.braralor.model.ScoreDetail;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CoverAdapter extends PagerAdapter {

    /**
     * Only the size of this list matters, since getCount returns it. It is the caller's own list,
     * cleared and refilled by setAdapter.
     */
    private List<KaoshiCore> list;
    private boolean hasbinded;

    private Context context;

    /**
     * Starts as an empty object so reads made before setAdapter do not hit null.
     */
    private ScoreDetail scoreDetail = new ScoreDetail();

    private String projectId, studentId;

    /**
     * Clears and refills the passed list to set the page count, which the pager uses to decide
     * which positions exist. Examples: unbound gives 1 page; bound with a project and one rank
     * gives 2; bound with a project and three ranks gives 3.
     */
    public void setAdapter(Context context, ScoreDetail scoreDetail,
                           List<KaoshiCore> list, boolean hasbinded, String projectId, String studentId) {
        this.context = context;
        this.hasbinded = hasbinded;
        this.projectId = projectId;
        this.studentId = studentId;
        this.scoreDetail = scoreDetail;
        this.list = list;
        // With no binding or no project, only the first page is shown, and it shows a prompt
        // instead of scores.
        if (!hasbinded || StringUtil.isEmpty(projectId)) {
            list.clear();
            for (int i = 0; i < 1; i++) {
                KaoshiCore kaoshiCore = new KaoshiCore();
                list.add(kaoshiCore);
            }
        } else {
            if (hasbinded && StringUtil.isNotEmpty(projectId)) {
                list.clear();
                // A null rank list leaves the list empty, so getCount is 0 and no pages appear.
                if (scoreDetail.getListProjectClassRank() == null) {
                    return;
                }
                // With zero or one rank, only the cover and score pages are shown. Two or more
                // ranks add the chart page at position 2.
                if (scoreDetail.getListProjectClassRank().size() <= 1) {
                    for (int i = 0; i < 2; i++) {
                        KaoshiCore kaoshiCore = new KaoshiCore();
                        list.add(kaoshiCore);
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        KaoshiCore kaoshiCore = new KaoshiCore();
                        list.add(kaoshiCore);
                    }
                }
            }
        }
    }

    /**
     * Replaces the data without touching the list. Pages already built keep their old text until
     * the pager instantiates them again.
     */
    public void setScoreDetail(ScoreDetail scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, which is the object instantiateItem returns.
        return view == object;
    }

    /**
     * Each branch inflates the layout for its position, adds it to the container, and returns the
     * same view so isViewFromObject and destroyItem can match it. Only positions 0 to 2 produce a
     * view, and getCount never goes above 3.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        if (position == 0) {
            // The branches match setAdapter: unbound shows the fill-information prompt, and bound
            // without a project shows only the student name.
            if (!hasbinded) {
                view = LayoutInflater.from(context).inflate(R.layout.item_cover_nobind, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.startActivity(FillInformationActivity.class);
                    }
                });
            } else if (hasbinded && StringUtil.isEmpty(projectId)) {
                view = LayoutInflater.from(context).inflate(R.layout.item_cover_noproject, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(BaseApplication.getInstance().getConfig("studentName"));
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_cover, null);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvTotal = view.findViewById(R.id.tv_canyukaoshi);
                TextView tvKaoshibaogao = view.findViewById(R.id.tv_kaoshibaogao);
                TextView tvYuanjuanfenxi = view.findViewById(R.id.tv_yuanjuanfenxi);
                RelativeLayout rlYjfx = view.findViewById(R.id.rl_yjfx);
                RelativeLayout rlBg = view.findViewById(R.id.rl_baogao);
                RelativeLayout rlKaoshi = view.findViewById(R.id.rl_kaoshi);
                ImageView ivCheck = view.findViewById(R.id.iv_check);

                // These counts come from scoreDetail as it stands when the page is built. Each is
                // shown as plain text, so 0 is shown as "0".
                int projectCount = scoreDetail.getProjectCount();
                int reportCount = scoreDetail.getReportCount();
                int paperAnalysisCount = scoreDetail.getPaperAnalysisCount();

                tvTotal.setText(projectCount + "");
                tvKaoshibaogao.setText(reportCount + "");
                tvYuanjuanfenxi.setText(paperAnalysisCount + "");

                tvName.setText(BaseApplication.getInstance().getConfig("studentName"));
                rlYjfx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This handler checks hasbinded when tapped. In this branch the adapter
                        // was already bound when the page was built.
                        if (hasbinded) {
                            // This reads the project id from BaseApplication, not the
                            // projectId field the other pages use.
                            IntentUtil.startActivity(ExamDetailPagerActivity.class, new Intent().putExtra("projectId",BaseApplication.getInstance().getProjectId()));
                        }
                    }
                });

                rlBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads studentId and projectId when the tap happens, so a later
                        // setAdapter call changes what this click sends.
                        IntentUtil.startActivity(ReportStoreActivity.class, new Intent().putExtra("studentId", studentId).putExtra("projectId", projectId));
                    }
                });
                rlKaoshi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is passed as the string "true", not a boolean extra.
                        IntentUtil.startActivity(ChageProjectActivity.class, new Intent().putExtra("isClose", "true"));

                    }
                });

                ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.startActivity(ReportCardActivity.class, new Intent().putExtra("projectId", projectId));
                    }
                });
            }
            container.addView(view);
        }

        if (position == 1) {
            // The score layout is filled by initData, and a tap anywhere opens the reports screen
            // for the current project.
            view = LayoutInflater.from(context).inflate(R.layout.item_cover_t, null);
            initData(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.startActivity(ReportsActivity.class, new Intent().putExtra("source",
                            "fromReportsStore").putExtra("projectId", projectId));
                }
            });
            container.addView(view);
        }

        if (position == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cover_line, null);
            LineChart mChart = view.findViewById(R.id.spread_line_chart);
            List<Integer> listProjectClassRank = scoreDetail.getListProjectClassRank();
            // With no ranks the chart is added unconfigured and holds no data. ChartConfig must
            // run first because it sets the data and hides the axes that the lines below adjust.
            if (listProjectClassRank != null && listProjectClassRank.size() > 0) {
                ChartConfig(mChart);
                mChart.getAxisLeft().setInverted(false);
                //修改x轴属性
                XAxis xAxis = mChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                // The x axis is hidden, so x positions act only as evenly spaced slots.
                xAxis.setEnabled(false);


                xAxis.setDrawGridLines(false);
                xAxis.setGranularity(1f);

                //设置右侧y轴属性
                mChart.getAxisRight().setEnabled(false);

                //设置左侧y轴属性
                YAxis mAxisLeft = mChart.getAxisLeft();
                // Sets 0 as the lower bound of the value range. Plotted values are 60 minus a
                // rank, so the top of the chart means a better rank.
                mAxisLeft.setAxisMinValue(0f);
                mAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                mChart.animateX(750);
                mChart.animateY(750);
            }
            container.addView(view);
        }
        return view;
    }

    /**
     * Rank 0 is treated as no rank and shown as "-". Example: class rank 12 and grade rank 0 give
     * "12名" and "-名". If there is no score detail, the layout keeps its default texts.
     */
    private void initData(View view) {
        TextView tvFenshu = view.findViewById(R.id.tv_fenshu);
        TextView tvTotalFen = view.findViewById(R.id.tv_total_fen);
        TextView tvPaiming = view.findViewById(R.id.tv_paiming);
        TextView tvNjpaimnig = view.findViewById(R.id.tv_njpaiming);
        TextView tvName = view.findViewById(R.id.tv_name);
        if (scoreDetail.getProjectScoreDetail() == null) {
            return;
        }
        String paiming = "";
        String njpainng = "";
        if (scoreDetail.getProjectScoreDetail().getClassRank() == 0) {
            paiming = "-";
        } else {
            paiming = scoreDetail.getProjectScoreDetail().getClassRank() + "";
        }
        if (scoreDetail.getProjectScoreDetail().getGradeRank() == 0) {
            njpainng = "-";
        } else {
            njpainng = scoreDetail.getProjectScoreDetail().getGradeRank() + "";
        }
        double totalScore = scoreDetail.getProjectScoreDetail().getTotalScore();
        double totalPaperScore = scoreDetail.getProjectScoreDetail().getTotalPaperScore();
        // Doubles are joined straight into the text, so a score of 95 reads "95.0分".
        tvFenshu.setText(totalScore + "分");
        tvTotalFen.setText("满分" + totalPaperScore + "分");
        tvPaiming.setText(paiming + "名");
        tvNjpaimnig.setText(njpainng + "名");
        tvName.setText(scoreDetail.getProjectScoreDetail().getProjectName());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instantiateItem added, which was returned as this object.
        container.removeView((View) object);
    }

    /**
     * Turns off borders, grids, both y axes and all touch, drag and zoom, so the chart is display
     * only. It then builds the data from the current rank list.
     */
    private void ChartConfig(LineChart mChart) {
        //设置图表是否有边框，有边框颜色和宽度的设定
        mChart.setDrawBorders(false);
        //设置图表是否显示网格背景
        mChart.setDrawGridBackground(false);
        //设置图表背景颜色
        mChart.setBackgroundColor(Color.parseColor("#00000000"));
        //设置网格背景颜色
        mChart.setGridBackgroundColor(Color.parseColor("#00000000"));
        //关闭左侧y轴网格线
        mChart.getAxisLeft().setDrawGridLines(false);
        //关闭右侧y轴网格线
        mChart.getAxisRight().setDrawGridLines(false);
        //关闭x轴网格线
        mChart.getXAxis().setDrawGridLines(false);
        //关闭右侧坐标轴
        mChart.getAxisRight().setEnabled(false);
        //关闭左侧坐标轴
        mChart.getAxisLeft().setEnabled(false);
        //关闭触摸、拖拽和缩放
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);
        //设置是否可以通过双指来捏合缩放X轴和Y轴
        mChart.setPinchZoom(false);
        mChart.setDescription(null);
        mChart.setNoDataText("");
        //双指放大缩小
        mChart.setPinchZoom(false);
        mChart.setData(new LineData(generateLineDataSet()));


    }

    /**
     * Draws a white line with circles and a translucent fill. The fill alpha 51 of 255 is about
     * 20% opacity. Each point is labelled with its rank.
     */
    private ILineDataSet generateLineDataSet() {
        int color = Color.parseColor("#ffffff");
        LineDataSet set = new LineDataSet(generateData(), "");
        set.setLineWidth(2f);
        set.setCircleRadius(3.5f);//圆的半径
        set.setDrawCircles(true);//是否显示圆点
        set.setValueTextSize(9f);
        set.setValueTextColor(Color.parseColor("#ffffff"));
        set.setHighlightLineWidth(2f);//设置点击交点后显示高亮线宽
        set.setDrawFilled(true);//开启折线下方区域的填充
        set.setFillAlpha(51);//填充区域的不透明度
        set.setFillColor(color);//设置填充的颜色
        set.setHighLightColor(color);//设置高亮线的颜色
        set.setColor(color);
        set.setCircleColor(color);
        set.setCircleColorHole(Color.WHITE);//设置圆内部填充颜色
        set.setCircleHoleRadius(2f);
        set.setDrawValues(true);//显示折点上的数值
        set.setColor(Color.parseColor("#ffffff"));
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//水平贝塞尔曲线
        set.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Reverses the mapping in generateData. Example: rank 5 is stored as y=55, and 60
                // minus 55 gives the label "第5名". The cast truncates any fractional value.
                return "第" + ((60 - (int) value)) + "名";
            }
        });
        return set;
    }

    /**
     * Maps each rank r to y = 60 - r and repeats the first and last ranks, so the curve starts and
     * ends on a flat step. Example: ranks [10, 4] give (1,50), (2,50), (3,56), (4,56).
     */
    private List<Entry> generateData() {
        List<Entry> data = new ArrayList<Entry>();
        List<Integer> listProjectClassRank = scoreDetail.getListProjectClassRank();
        if (listProjectClassRank != null && listProjectClassRank.size() > 0) {
            if (listProjectClassRank.size() == 1) {
                // A single rank becomes three equal points, so a flat line is still drawn.
                data.add(new Entry(1f, 60 - listProjectClassRank.get(0)));
                data.add(new Entry(2f, 60 - listProjectClassRank.get(0)));
                data.add(new Entry(3f, 60 - listProjectClassRank.get(0)));

                //三个点的名次相同
            } else if (listProjectClassRank.size() == 2) {
                data.add(new Entry(1f, 60 - listProjectClassRank.get(0)));
                data.add(new Entry(2f, 60 - listProjectClassRank.get(0)));

                data.add(new Entry(3f, 60 - listProjectClassRank.get(1)));
                data.add(new Entry(4f, 60 - listProjectClassRank.get(1)));

            } else if (listProjectClassRank.size() == 3) {
                // With three ranks only the middle one appears once, giving 5 points at x=1 to 5.
                data.add(new Entry(1f, 60 - listProjectClassRank.get(0)));
                data.add(new Entry(2f, 60 - listProjectClassRank.get(0)));

                data.add(new Entry(3f, 60 - listProjectClassRank.get(1)));

                data.add(new Entry(4f, 60 - listProjectClassRank.get(2)));
                data.add(new Entry(5f, 60 - listProjectClassRank.get(2)));

            } else if (listProjectClassRank.size() == 4) {
                data.add(new Entry(1f, 60 - listProjectClassRank.get(0)));
                data.add(new Entry(2f, 60 - listProjectClassRank.get(0)));

                data.add(new Entry(3f, 60 - listProjectClassRank.get(1)));

                data.add(new Entry(4f, 60 - listProjectClassRank.get(2)));

                data.add(new Entry(5f, 60 - listProjectClassRank.get(3)));
                data.add(new Entry(6f, 60 - listProjectClassRank.get(3)));

            } else if (listProjectClassRank.size() == 5) {
                data.add(new Entry(1f, 60 - listProjectClassRank.get(0)));
                data.add(new Entry(2f, 60 - listProjectClassRank.get(0)));

                data.add(new Entry(3f, 60 - listProjectClassRank.get(1)));

                data.add(new Entry(4f, 60 - listProjectClassRank.get(2)));

                data.add(new Entry(5f, 60 - listProjectClassRank.get(3)));

                data.add(new Entry(6f, 60 - listProjectClassRank.get(4)));
                data.add(new Entry(7f, 60 - listProjectClassRank.get(4)));

            } else {
                // From six ranks on, the general form is n+2 points. Example: 6 ranks give x=1
                // with rank 0, x=2 to 7 with ranks 0 to 5, and x=8 with rank 5 again.
                int last = listProjectClassRank.size() - 1;
                data.add(new Entry(1f, 60 - listProjectClassRank.get(0)));
                for (int i = 0; i <= last; i++) {
                    data.add(new Entry(i + 2f, 60 - listProjectClassRank.get(i)));
                }
                data.add(new Entry(last + 3f, 60 - listProjectClassRank.get(last)));
            }

        }
        // Returns an empty list when there are no ranks.
        return data;
    }
}
