/*
 * Shows a grid of service categories, returns the name of the tapped category to the activity that
 * started this one, then closes.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.view.ServiceAdapter;

public class SetServiceActivity extends BaseActivity {
    private GridView gradview;
    /**
     * The grid's click position indexes this array directly, so the adapter's item order must
     * match the order here.
     */
    private String[] names = {"家政", "跑腿", "维修", "购票", "招聘",
            "求合作", "求职", "广告", "兴趣教育", "交友"};

    @Override
    protected void initView() {
        setContentView(R.layout.activity_set_service);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gradview = (GridView) findViewById(R.id.gradview);
        gradview.setAdapter(new ServiceAdapter(this));
        gradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // return the chosen service type to the caller
                Intent intent = new Intent();
                // The name goes under the extra key "tyle", and the caller must read it with that
                // same key.
                intent.putExtra("tyle", names[position]);
                // Only a tap gives RESULT_OK with data; the toolbar's back arrow finishes without
                // setting a result, so the caller gets RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
