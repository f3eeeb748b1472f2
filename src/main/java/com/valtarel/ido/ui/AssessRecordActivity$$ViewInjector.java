/*
 * Binds the nine annotated views of AssessRecordActivity by id through ButterKnife's Finder.
 * inject looks up each required view in source and casts it to the field's type, and reset clears
 * the same fields. inject must run after the layout is set, which AssessRecordActivity.initView
 * does by calling ButterKnife.inject after setContentView. reset is reached through
 * ButterKnife.reset in the activity's onDestroy.
 */
package com.valtarel.ido.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.android.volley.ui.NetworkImageView;
import com.valtarel.ido.R;
import com.valtarel.ido.view.FlexibleRatingBar;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class AssessRecordActivity$$ViewInjector<T extends AssessRecordActivity>
		implements ButterKnife.Injector<T> {
	public void inject(final ButterKnife.Finder finder, final T target,
			Object source) {

		View view;
		// findRequiredView throws if the id is not in the layout. The quoted field text only
		// labels that error message.
		view = (View) finder.findRequiredView(source, R.id.title_bar,
				"field 'titleBar'");
		// castView converts the found View to the declared type of titleBar, here BGATitlebar,
		// through the generic target type.
		target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");

		view = (View) finder.findRequiredView(source, R.id.iv_avatar,
				"field 'ivAvatar'");
		target.ivAvatar = finder.castView(view, R.id.iv_avatar,
				"field 'ivAvatar'");

		view = (View) finder.findRequiredView(source, R.id.tv_name,
				"field 'tvName'");
		target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

		view = (View) finder.findRequiredView(source, R.id.userSexIv,
				"field 'userSexIv'");
		target.userSexIv = finder.castView(view, R.id.userSexIv,
				"field 'userSexIv'");

		view = (View) finder.findRequiredView(source, R.id.comment_star,
				"field 'commentStar'");
		target.commentStar = finder.castView(view, R.id.comment_star,
				"field 'commentStar'");

		view = (View) finder.findRequiredView(source, R.id.tv_sendorder_num,
				"field 'tvSendOrderNum'");
		target.tvSendOrderNum = finder.castView(view, R.id.tv_sendorder_num,
				"field 'tvSendOrderNum'");

		view = (View) finder.findRequiredView(source,
				R.id.tv_recevierorder_num, "field 'tvRecevierOrderNum'");
		target.tvRecevierOrderNum = finder.castView(view,
				R.id.tv_recevierorder_num, "field 'tvRecevierOrderNum'");

		view = (View) finder.findRequiredView(source, R.id.tv_complain_num,
				"field 'tvComplainNum'");
		target.tvComplainNum = finder.castView(view, R.id.tv_complain_num,
				"field 'tvComplainNum'");

		view = (View) finder.findRequiredView(source, R.id.recyclerView,
				"field 'recyclerView'");
		target.recyclerView = finder.castView(view, R.id.recyclerView,
				"field 'recyclerView'");

	}

	/**
	 * Nulls every field set in inject, so the destroyed activity holds no references to its views.
	 */
	public void reset(T target) {
		target.titleBar = null;
		target.ivAvatar = null;
		target.tvName = null;
		target.userSexIv = null;
		target.commentStar = null;
		target.tvSendOrderNum = null;
		target.tvRecevierOrderNum = null;
		target.tvComplainNum = null;
		target.recyclerView = null;
	}
}
