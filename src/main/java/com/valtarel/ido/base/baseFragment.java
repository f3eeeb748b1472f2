/*
 * Base fragment that runs subclasses through a fixed setup order. onCreate stores the host
 * activity as ctx and reads the account, and onCreateView hands layout to initView.
 * onActivityCreated then reads the account again and calls initData, so data loading runs after
 * the view exists. The root view is hidden whenever the fragment is not marked visible to the
 * user, and helpers cover toasts, an update check behind a loading dialog, and opening
 * ShareActivity with fixed title, text, image and link extras.
 */
package com.valtarel.ido.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtarel.core.base.VolleyFragment;
import com.valtarel.ido.bean.IdoAccount;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.common.ShareActivity;
import com.valtarel.ido.update.UpdateHelper;
import com.valtarel.ido.update.listener.OnUpdateListener;
import com.valtarel.ido.update.pojo.UpdateInfo;
import com.litesuits.common.assist.Toastor;

public abstract class baseFragment extends VolleyFragment {

	protected IdoAccount mAccount;
	protected Context ctx;
	private View view;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ctx is the host activity taken here, and showToast and checkUpdate both use it, so they
		// depend on onCreate having run.
		ctx = this.getActivity();
		mAccount = UserManager.getInstance().getMyAccount();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = initView(inflater);
		return view;
	}
	
	//初始化UI,子类中实现
	protected abstract View initView(LayoutInflater inflater);

	/**
	 * 显示提示Toast
	 * @param msg
	 */
	protected void showToast(String msg) {
		Toastor toastor = new Toastor(ctx);
		toastor.showToast(msg);
	}
	
	//初始化数据,子类中实现
	protected abstract void initData();
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The account is read a second time here, after onCreate. initData then runs with the view
		// that initView has already built.
		mAccount = UserManager.getInstance().getMyAccount();
		initData();
	}
	
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		View view = getView();
		// getView() returns null before onCreateView, so a visibility hint set that early leaves
		// nothing to show or hide.
		if (view != null) {
			if (isVisibleToUser) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 检查更新
	 */
	protected void checkUpdate() {
		UpdateHelper helper = new UpdateHelper.Builder(ctx)
				.checkUrl("http://api.example-app.example/?action=version&type=android")
				.isAutoInstall(true)
				.build();
		// The loading dialog shown here is closed only in onFinishCheck, and the other update
		// callbacks are left empty.
		showLoadingDialog("检查更新");
		helper.check(new OnUpdateListener() {
			@Override
			public void onStartCheck() {

			}

			@Override
			public void onFinishCheck(UpdateInfo updateInfo) {
				dismissLoadingDialog();
			}

			@Override
			public void onStartDownload() {

			}

			@Override
			public void onDownloading(int progress) {

			}

			@Override
			public void onFinshDownload() {

			}
		});
	}

	/**
	 * 分享
	 */
	public void share() {
		Intent intent = new Intent(getActivity(),ShareActivity.class);
		intent.putExtra("title", "我干，一款派活接活神器！");
		intent.putExtra("content", "你有活儿，我来干！一款基于LBS定位功能的O2O互助服务类手机移动客户端");
		intent.putExtra("imgUrl","http://a.example-app.example/uploads/u=2640391802,3679448217&fm=58.jpeg");
		intent.putExtra("linkUrl","http://m.example-app.example/pc/?url=/88/69/p273666462a14ab&");
		startActivity(intent);
	}
	
}
