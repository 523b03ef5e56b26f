/*
 * An edit text that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. init takes the right compound drawable from the layout
 * or falls back to a default, sizes it, hides it, and registers the view as its own focus and text
 * listener. Focus changes and text edits both go through setClearIconVisible, which swaps only the
 * right drawable slot. onTouchEvent treats a tap as a clear only while that slot is filled.
 */
package com.braralor.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.braralor.R;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher  {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    /**
     * The new drawable is not placed in the right slot here; it appears the next time
     * setClearIconVisible shows the icon.
     */
    public void setmClearDrawable(Drawable mClearDrawable) {
        this.mClearDrawable = mClearDrawable;
        invalidate();
    }
    private void init(){
        try {
            // Index 2 is the right slot, in the order left, top, right, bottom.
            mClearDrawable = getCompoundDrawables()[2];
            if(mClearDrawable == null){
                mClearDrawable = getResources().getDrawable(R.mipmap.delete_gray);
            }
            // setCompoundDrawables uses each drawable's own bounds, so without this the icon would
            // draw with zero size.
            mClearDrawable.setBounds(0,0,mClearDrawable.getIntrinsicWidth(),mClearDrawable.getIntrinsicHeight());
            setClearIconVisible(false);
            setOnFocusChangeListener(this);
            addTextChangedListener(this);
        }catch (Exception e){}
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            // The slot is non-null only while the icon is shown, so taps on a hidden icon are
            // ignored.
            if (getCompoundDrawables()[2] != null){
                // the touch landed on the clear icon at the right edge
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())&& (event.getX() < ((getWidth() - getPaddingRight())));
                if(touchable){
                    this.setText("");
                }
            }
        }
        // The event still goes to the base class, so cursor placement and focus handling continue
        // as usual.
        return super.onTouchEvent(event);
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // Regaining focus shows the icon only if text is already present.
            setClearIconVisible(getText().length()>0);
        }else{
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible? mClearDrawable:null;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // changes.
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1],right,getCompoundDrawables()[3]);
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The focus check keeps text set while the field is unfocused from showing the icon.
        setClearIconVisible(hasFocus() && s.length()>0);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable s) {}
}
