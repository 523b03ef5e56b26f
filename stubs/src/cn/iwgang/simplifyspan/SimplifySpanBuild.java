// Stand-in for SimplifySpan 1.x (not served by any registry): only the members this app calls.
package cn.iwgang.simplifyspan;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

/**
 * Builds a SpannableStringBuilder from plain and special text. Special units get their colour
 * (no underline) and, when clickable, a ClickableSpan that calls the listener with the TextView
 * and the unit's text; the TextView then gets a LinkMovementMethod so the clicks arrive.
 */
public class SimplifySpanBuild {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private boolean hasClickable;

    public SimplifySpanBuild(Context context, TextView textView) {
        this.textView = textView;
    }

    public SimplifySpanBuild appendNormalText(String text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public SimplifySpanBuild appendSpecialUnit(final SpecialTextUnit unit) {
        final String text = unit.getText() == null ? "" : unit.getText();
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (start == end) {
            return this;
        }
        final Integer color = unit.getTextColor();
        if (color != null) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        SpecialClickableUnit clickable = unit.getSpecialClickableUnit();
        if (clickable != null) {
            final OnClickableSpanListener listener = clickable.getOnClickListener();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(widget instanceof TextView ? (TextView) widget : textView, text);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    if (color != null) {
                        ds.setColor(color);
                    }
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasClickable = true;
        }
        return this;
    }

    public SpannableStringBuilder build() {
        if (hasClickable && textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        return builder;
    }
}
