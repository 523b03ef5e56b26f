// Stand-in for WheelView (com.wx.wheelview; not served by any registry): only the members this app calls.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

/**
 * A single-choice list standing in for a wheel: it lists the data, a tap (or setSelection) makes
 * an item current and highlights it, and a tap reports it to the OnWheelItemSelectedListener.
 */
public class WheelView<T> extends ListView {
    public enum Skin { Holo }

    private BaseWheelAdapter<T> wheelAdapter;
    private OnWheelItemSelectedListener<T> onWheelItemSelectedListener;
    private Skin skin = Skin.Holo;
    private int currentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
                if (onWheelItemSelectedListener != null && wheelAdapter != null) {
                    onWheelItemSelectedListener.onItemSelected(position, wheelAdapter.getItem(position));
                }
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        setAdapter(adapter);
        select(0);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
    }

    /** Replaces the data (copied); the first item becomes current. */
    public void setWheelData(List<T> data) {
        if (wheelAdapter == null) {
            throw new IllegalStateException("setWheelAdapter must be called before setWheelData");
        }
        wheelAdapter.setData(data);
        select(0);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.onWheelItemSelectedListener = listener;
    }

    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        select(position);
    }

    private void select(int position) {
        int count = wheelAdapter == null ? 0 : wheelAdapter.getCount();
        if (count == 0) {
            currentPosition = 0;
            clearChoices();
            return;
        }
        currentPosition = Math.max(0, Math.min(position, count - 1));
        setItemChecked(currentPosition, true);
    }

    /** The current item changed by a tap. */
    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
