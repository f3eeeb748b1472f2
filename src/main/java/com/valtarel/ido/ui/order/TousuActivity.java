/*
 * Complaint form: the user ticks one of five complaint types, optionally types details, and
 * submits. initView binds the views and reads the complained-about user's id and the order id from
 * the intent. The select handlers keep the five check boxes mutually exclusive. commit turns the
 * checked box into type 1 to 5 and sends it through OrderApi with a loading dialog, closing the
 * screen on status 1.
 */
package com.valtarel.ido.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.response.BaseResultBean;

public class TousuActivity extends IdoBaseActivity {
	@InjectView(R.id.backIv)
	ImageView backIv;
	@InjectView(R.id.select1Cb)
	CheckBox select1Cb;
	@InjectView(R.id.select1Ll)
	LinearLayout select1Ll;
	@InjectView(R.id.select2Cb)
	CheckBox select2Cb;
	@InjectView(R.id.select2Ll)
	LinearLayout select2Ll;
	@InjectView(R.id.select3Cb)
	CheckBox select3Cb;
	@InjectView(R.id.select3Ll)
	LinearLayout select3Ll;
	@InjectView(R.id.select4Cb)
	CheckBox select4Cb;
	@InjectView(R.id.select4Ll)
	LinearLayout select4Ll;
	@InjectView(R.id.weiyueContentEt)
	EditText weiyueContentEt;
	@InjectView(R.id.select5Cb)
	CheckBox select5Cb;
	@InjectView(R.id.select5Ll)
	LinearLayout select5Ll;
	@InjectView(R.id.commitBt)
	Button commitBt;
	/**
	 * Id of the person being complained about, from the "id" extra; it is sent with the complaint.
	 */
	private String beiTousuRenId;
	private String orderId;

	@Override
	protected void initView() {
		// The layout must be set before injection, or the lookups find no views.
		setContentView(R.layout.activity_tousu);
		ButterKnife.inject(this);
		beiTousuRenId = getIntent().getStringExtra("id");
		orderId = getIntent().getStringExtra("orderId");
	}

	@Override
	protected void initData() {

	}

	@OnClick(R.id.backIv)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.commitBt)
	public void commit(View v) {
		// With no account, a tap on commit does nothing and shows no message.
		if (mAccount != null) {
			// Later checks override earlier ones, so if several boxes were checked the highest
			// number wins, for example 2 and 4 give 4. The select handlers normally keep only one
			// checked.
			int selectType = 0;
			if (select1Cb.isChecked()) {
				selectType = 1;
			}
			if (select2Cb.isChecked()) {
				selectType = 2;
			}
			if (select3Cb.isChecked()) {
				selectType = 3;
			}
			if (select4Cb.isChecked()) {
				selectType = 4;
			}
			if (select5Cb.isChecked()) {
				selectType = 5;
			}
			// 0 means no type was picked; a prompt is shown and no request is sent.
			if (selectType == 0) {
				Toast.makeText(this, "请选择投诉类型...", Toast.LENGTH_SHORT).show();
			} else {
				// The trimmed text may be empty; it is sent as it is.
				String content = weiyueContentEt.getText().toString().trim();
				// The dialog is dismissed in both the success and the error listener.
				showLoadingDialog("请稍后");
				startRequest(OrderApi.commitTouSuRequest(mAccount.id,
						String.valueOf(selectType), beiTousuRenId,
						content,
			new Response.Listener<BaseResultBean>() {
				@Override
				public void onResponse(BaseResultBean response) {
					dismissLoadingDialog();
					if (response != null) {
						// Only status 1 closes the form. Other statuses show the server's info
						// text and keep the input for another try.
						if (response.status == 1) {
							showToast("提交成功...");
							finish();
						}else{
							showToast(response.info);
						}
					} else {
						showToast("提交失败...");
					}
				}
			}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dismissLoadingDialog();
							showToast("提交失败...");
						}
					}));
			}
		}
	}

	@OnClick(R.id.select1Ll)
	public void select1(View v) {
		// Flips the box. Once it is checked, the other four are cleared; unchecking leaves none
		// checked, so commit then sees type 0.
		boolean isCheckFlag = select1Cb.isChecked();
		select1Cb.setChecked(!isCheckFlag);
		if (select1Cb.isChecked()) {
			select2Cb.setChecked(false);
			select3Cb.setChecked(false);
			select4Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}

	@OnClick(R.id.select2Ll)
	public void select2(View v) {
		// Same toggle as select1, for the second type.
		boolean isCheckFlag = select2Cb.isChecked();
		select2Cb.setChecked(!isCheckFlag);
		if (select2Cb.isChecked()) {
			select1Cb.setChecked(false);
			select3Cb.setChecked(false);
			select4Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}

	@OnClick(R.id.select3Ll)
	public void select3(View v) {
		// Same toggle as select1, for the third type.
		boolean isCheckFlag = select3Cb.isChecked();
		select3Cb.setChecked(!isCheckFlag);
		if (select3Cb.isChecked()) {
			select1Cb.setChecked(false);
			select2Cb.setChecked(false);
			select4Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}

	@OnClick(R.id.select4Ll)
	public void select4(View v) {
		// Same toggle as select1, for the fourth type.
		boolean isCheckFlag = select4Cb.isChecked();
		select4Cb.setChecked(!isCheckFlag);
		if (select4Cb.isChecked()) {
			select1Cb.setChecked(false);
			select2Cb.setChecked(false);
			select3Cb.setChecked(false);
			select5Cb.setChecked(false);
		}
	}

	@OnClick(R.id.select5Ll)
	public void select5(View v) {
		// Same toggle as select1, for the fifth type.
		boolean isCheckFlag = select5Cb.isChecked();
		select5Cb.setChecked(!isCheckFlag);
		if (select5Cb.isChecked()) {
			select1Cb.setChecked(false);
			select2Cb.setChecked(false);
			select3Cb.setChecked(false);
			select4Cb.setChecked(false);
		}
	}
}
