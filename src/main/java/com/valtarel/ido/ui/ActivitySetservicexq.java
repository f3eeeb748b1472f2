/*
 * Edits a requirement description: the "xq" extra from the caller fills the field and a counter
 * tracks its length against 300. Save hands back the trimmed text under "xq" only if it is at
 * least 15 characters long.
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
 * 设置需求
 */
public class ActivitySetservicexq extends BaseActivity {
	private EditText tvSqsj;
	private TextView tvBc;
	private String xq;
	private TextView tvSqsjZs;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_servicexq);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		tvSqsj = (EditText) findViewById(R.id.tv_sqsj);
		tvBc = (TextView) findViewById(R.id.tv_bc);
		xq=getIntent().getStringExtra("xq");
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
		// Only a non-empty extra sets the counter and text here; the TextWatcher added in initData
		// updates the counter from then on.
		if (!TextUtils.isEmpty(xq)) {
			tvSqsjZs.setText(xq.length() + "/300");
			tvSqsj.setText(xq);
		}
	}

	@Override
	protected void initData() {

		tvBc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String SqsjName = tvSqsj.getText().toString().trim();
				// Trimmed length is tested, not the counted length: e.g. 15 characters with one
				// leading space show 15/300 yet trim to 14, so the toast appears and nothing is
				// returned.
				if (SqsjName.length()<15){
					ToastUtil.show(ctx, "不得少于15个字");
				}else{
					Intent intent=new Intent();
					intent.putExtra("xq", SqsjName);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		tvSqsj.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s,int start,int count,int after){
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				tvSqsjZs.setText(s.length() + "/300");
			}

		});
	}

}
