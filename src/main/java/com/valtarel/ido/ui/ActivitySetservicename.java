/*
 * Edits a service name: the caller's "name" extra fills the text field, and tapping save returns
 * the trimmed text under the same "name" key with RESULT_OK before closing.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.BaseActivity;

/**
 * 设置服务名称
 */
public class ActivitySetservicename extends BaseActivity {
	private EditText tvSqsj;
	private TextView tvBc;
	private String serviceName;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_servicename);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		tvSqsj = (EditText) findViewById(R.id.tv_sqsj);
		tvBc = (TextView) findViewById(R.id.tv_bc);
		// Null when the caller sent no "name" extra, in which case setText in initData shows an
		// empty field.
		serviceName=getIntent().getStringExtra("name");
		toolbar.setTitle("");
		toolbar.setNavigationIcon(R.drawable.back_icon);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		tvSqsj.setText(serviceName);
		tvBc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No length check here, so an empty or all-whitespace entry comes back as an empty
				// string.
				String SqsjName = tvSqsj.getText().toString().trim();
				Intent intent=new Intent();
				intent.putExtra("name", SqsjName);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

}
