/*
 * Shows a fixed list of two entries, built from HomeTypeBean codes 1004 and 1007 in that order, in
 * a vertical RecyclerView through ClassTypeAdapter; nothing is loaded from the network.
 */
package com.braralor.activity.classroom;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.adapter.ClassTypeAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.jsonbean.HomeTypeBean;

import java.util.ArrayList;
import java.util.List;

public class LookHistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_history);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        List list = new ArrayList<>();
        list.add(new HomeTypeBean(1004));
        list.add(new HomeTypeBean(1007));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ClassTypeAdapter(list, this));
    }
}
