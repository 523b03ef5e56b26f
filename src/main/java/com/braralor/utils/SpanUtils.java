/*
 * Collects text in one SpannableStringBuilder and applies a pending foreground color lazily. The
 * color goes on the last appended piece only when the next append or create closes that piece.
 */
package com.braralor.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece appended last, e.g.
 * new SpanUtils().append("共").append("3").setForegroundColor(red).append("题").create().
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start index of the last appended piece; applyPiece spans from here to the builder's current
     * end.
     */
    private int pieceStart;
    private int foregroundColor;
    /**
     * A color set before the first append is dropped, because that piece is empty. Setting a color
     * twice on one piece keeps only the last one.
     */
    private boolean hasForegroundColor;

    public SpanUtils append(CharSequence text) {
        applyPiece();
        pieceStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        hasForegroundColor = true;
        return this;
    }

    public SpannableStringBuilder create() {
        applyPiece();
        return builder;
    }

    private void applyPiece() {
        // An empty piece (null or "" text) gets no span, since its start equals the end.
        if (hasForegroundColor && pieceStart < builder.length()) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), pieceStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Cleared so the color does not carry over to the next piece.
        hasForegroundColor = false;
    }
}
