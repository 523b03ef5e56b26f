// Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.components;

/** Vertical axis settings; the chart reads the minimum and the inversion when it scales values. */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private boolean inverted;
    private Float axisMinimum;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setAxisMinValue(float min) {
        this.axisMinimum = min;
    }

    /** The fixed minimum, or null when the chart derives it from the data. */
    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }
}
