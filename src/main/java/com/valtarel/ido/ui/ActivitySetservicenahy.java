/*
 * Lets the user pick an industry: initData fetches the full list with OtherApi.getAllHy and shows
 * it in a grid through ServiceAdapter, and a tap returns the chosen entry to the caller. The
 * result intent carries the trade name under "tyle" and its id as a string under "hy", with
 * RESULT_OK, and then the screen closes.
 */
package com.valtarel.ido.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.itemTrade;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.view.ServiceAdapter;

import java.util.List;

/**
 * 设置行业
 */
public class ActivitySetservicenahy extends BaseActivity {
	private GridView gradview;
	private TextView tvBc;

	/**
	 * TargetApi(23) only tells lint that this method may use API 23 calls; it does not check the
	 * device version.
	 */
	@TargetApi(23)
	@Override
	protected void initView() {
		setContentView(R.layout.activity_servicehy);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		gradview = (GridView) findViewById(R.id.gradview);
		tvBc = (TextView) findViewById(R.id.tv_bc);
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
		Request request = OtherApi.getAllHy(new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean response) {
				// Only status 1 fills the grid; any other status leaves it empty.
				if (response.status == 1) {
					// Final so the click listener can read the same list by position.
					final List<itemTrade> Trade = (List<itemTrade>) response.data;
					ServiceAdapter serviceAdapter=new ServiceAdapter(ctx, Trade);
					gradview.setAdapter(serviceAdapter);
					gradview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent();
							intent.putExtra("tyle", Trade.get(position).tradeName);
							// Sent as a String, so the caller must read it with getStringExtra.
							intent.putExtra("hy", Trade.get(position).id+"");
							setResult(RESULT_OK, intent);
							finish();
						}
					});
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		startRequest(request);
		tvBc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

}
