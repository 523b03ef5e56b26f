// Stand-in for MPAndroidChart 3.0.x (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.interfaces.datasets;

/** A line data set; in this stand-in every implementation is a LineDataSet. */
public interface ILineDataSet {
}
