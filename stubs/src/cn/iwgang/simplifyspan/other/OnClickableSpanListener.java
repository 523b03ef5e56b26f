// Stand-in for SimplifySpan 1.x (not served by any registry): only the members this app calls.
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

/** Click on a special text unit; clickText is that unit's text. */
public interface OnClickableSpanListener {
    void onClick(TextView tv, String clickText);
}
