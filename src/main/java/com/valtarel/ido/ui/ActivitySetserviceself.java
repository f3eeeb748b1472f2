/*
 * Edits a personal introduction: the caller's "self" extra fills the field, and a counter shows
 * the current length out of 300. Save returns the trimmed text under "self", but only when it has
 * at least 15 characters.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.utils.ToastUtil;

/**
 * 设置个人简介
 */
public class ActivitySetserviceself extends BaseActivity {
	private EditText tvSqsj;
	private TextView tvBc;
	private String self;
	private TextView tvSqsjZs;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_serviceself);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		tvSqsj = (EditText) findViewById(R.id.tv_sqsj);
		tvBc = (TextView) findViewById(R.id.tv_bc);
		self=getIntent().getStringExtra("self");
		tvSqsjZs = (TextView) findViewById(R.id.tv_sqsj_zs);
		toolbar.setTitle("");
		toolbar.setNavigationIcon(R.drawable.back_icon);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// The counter is set by hand here because the watcher that keeps it current is only added
		// in initData; with no extra, the counter keeps its layout text.
		if (!TextUtils.isEmpty(self)) {
			tvSqsjZs.setText(self.length() + "/300");
			tvSqsj.setText(self);
		}
	}

	@Override
	protected void initData() {

		tvBc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String SqsjName = tvSqsj.getText().toString().trim();
				// The check uses the trimmed length while the counter shows the raw length, e.g.
				// 16 characters ending in two spaces show 16/300 but trim to 14, so they are
				// rejected with a toast and the screen stays open.
				if (SqsjName.length()<15){
					ToastUtil.show(ctx, "不得少于15个字");
				}else{
					Intent intent=new Intent();
					intent.putExtra("self", SqsjName);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		tvSqsj.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tvSqsjZs.setText(s.length() + "/300");
			}

		});
	}

}
