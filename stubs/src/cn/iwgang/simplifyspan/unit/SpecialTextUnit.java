// Stand-in for SimplifySpan 1.x (not served by any registry): only the members this app calls.
package cn.iwgang.simplifyspan.unit;

/** A piece of text with its own colour and optional click handling. */
public class SpecialTextUnit {
    private final String text;
    private SpecialClickableUnit clickableUnit;
    private Integer textColor;

    public SpecialTextUnit(String text) {
        this.text = text;
    }

    public SpecialTextUnit setSpecialClickableUnit(SpecialClickableUnit clickableUnit) {
        this.clickableUnit = clickableUnit;
        return this;
    }

    public SpecialTextUnit setSpecialTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public String getText() {
        return text;
    }

    public SpecialClickableUnit getSpecialClickableUnit() {
        return clickableUnit;
    }

    /** The colour, or null to keep the TextView's. */
    public Integer getTextColor() {
        return textColor;
    }
}
