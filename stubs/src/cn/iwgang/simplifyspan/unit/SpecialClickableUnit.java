// Stand-in for SimplifySpan 1.x (not served by any registry): only the members this app calls.
package cn.iwgang.simplifyspan.unit;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

/** Makes a special text unit clickable. */
public class SpecialClickableUnit {
    private final OnClickableSpanListener listener;

    public SpecialClickableUnit(OnClickableSpanListener listener) {
        this.listener = listener;
    }

    public OnClickableSpanListener getOnClickListener() {
        return listener;
    }
}
