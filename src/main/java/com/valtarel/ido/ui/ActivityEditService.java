/*
 * Lets a user edit a service profile that has already been approved: the form is filled from a
 * SqResBean passed in the intent, and each text field is replaced through a child activity whose
 * result comes back in onActivityResult. Submitting uploads any local images first, then joins the
 * returned URL with the images that are already remote into a comma-separated string, and then
 * posts the update. A second button asks for confirmation and cancels the service. Image choices
 * live in the static list Bimp.tempSelectBitmap: initData fills it, the image screen is opened
 * from ll_zx, and finish empties it.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.android.volley.error.VolleyErrorHelper;
import com.android.volley.ui.NetworkImageView;
import com.google.gson.Gson;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.ImageItem;
import com.valtarel.ido.bean.SqResBean;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.config.UserManager;
import com.valtarel.ido.ui.updateImage.Bimp;
import com.valtarel.ido.ui.updateImage.ImageFileUtils;
import com.valtarel.ido.utils.DialogTool;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.view.ActionSheetDialog;
import com.zfdang.multiple_images_selector.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityEditService extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.toolbar)
	Toolbar toolbar;
	@InjectView(R.id.tv_zhiding)
	TextView tvZhiding;
	@InjectView(R.id.im_head_bj)
	NetworkImageView imHeadBj;
	@InjectView(R.id.im_sqsj_zx)
	ImageView imSqsjZx;
	@InjectView(R.id.tv_sqsj_zx)
	TextView tvSqsjZx;
	@InjectView(R.id.ll_zx)
	LinearLayout llZx;
	@InjectView(R.id.tv_bjgo)
	TextView tvBjgo;
	@InjectView(R.id.tv_servicename)
	TextView tvServicename;
	@InjectView(R.id.tv_setservicename)
	TextView tvSetservicename;
	@InjectView(R.id.tv_servicexq)
	TextView tvServicexq;
	@InjectView(R.id.tv_setservicexq)
	TextView tvSetservicexq;
	@InjectView(R.id.tv_servicehy)
	TextView tvServicehy;
	@InjectView(R.id.tv_setservicehy)
	TextView tvSetservicehy;
	@InjectView(R.id.tv_serviceself)
	TextView tvServiceself;
	@InjectView(R.id.tv_setserviceself)
	TextView tvSetserviceself;
	@InjectView(R.id.bt_bc)
	Button btBc;
	@InjectView(R.id.bt_cx)
	Button btCx;

	/**
	 * Shared by the edit handlers; each one replaces it before starting its child activity.
	 */
	private Intent inten;
	/**
	 * Request codes; each case in onActivityResult matches one of them to the screen it launched.
	 */
	private static final int CODE_NAME = 100 + 1;
	private static final int CODE_FWXQ = 100 + 2;
	private static final int CODE_FWHY = 100 + 3;
	private static final int CODE_GYZJ = 100 + 4;
	private static final int CODE_SELEIMG = 100 + 5;
	private static final int TAKE_PICTURE = 100 + 8;
	private static final int TAKE_PIC = 100 + 9;
	private String[] split;
	/**
	 * Accumulates the comma-separated image list during a submit; putImages resets it first, so a
	 * second submit starts empty.
	 */
	private String urls="";
	private String imageUrls;

	/**
	 * sqResBean is assigned here and dereferenced in initData.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_editser);
		ButterKnife.inject(this);
		sqResBean = (SqResBean) getIntent().getSerializableExtra("SqResBean");
		// A missing "type" extra defaults to 0, so only an explicit 1 selects the first message;
		// any other value shows the second.
		if (getIntent().getIntExtra("type",0)==1){
			tvZhiding.setText("您已通过审核,成为金牌商家,用户可指定对您发单.");
		}else {
			tvZhiding.setText("您已通过审核,成为金牌活宝,用户可指定对您发单.");
		}
		toolbar.setTitle("");
		toolbar.setNavigationIcon(R.drawable.back_icon);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// ll_zx is handled by this activity's onClick, which opens SelectImgsActivity.
		llZx.setOnClickListener(this);

	}
	private String serviceImg;
	@Override
	protected void initData() {

		serviceImg = sqResBean.serviceImg;
		System.out.println("serviceImg = " + serviceImg);
		imHeadBj.setScaleType(ImageView.ScaleType.FIT_XY);
		// Strings of five characters or fewer are treated as having no images. For "a.jpg,b.jpg",
		// split gives two entries: the first is shown in the header and both are appended to
		// Bimp.tempSelectBitmap, which putImages later reads back.
		if (serviceImg.length()>5){
			split = sqResBean.serviceImg.split(",");
			imHeadBj.setImageUrl(split[0], AgileVolley.getImageLoader());
			for (int i=0;i<split.length;i++){
				ImageItem takePhoto = new ImageItem();
				takePhoto.setImagePath(split[i]);
				Bimp.tempSelectBitmap.add(takePhoto);
			}

		}


		// Every section is marked as set because the bean already supplies its values.
		tvSqsjZx.setText("已设置");
		tvSqsjZx.setTextColor(Color.parseColor("#FF6901"));
		tvBjgo.setTextColor(Color.parseColor("#FFFFFF"));

		//设置服务名
		serviceName = sqResBean.serviceName;
		// Copying into serviceName means an unedited field is sent back unchanged by SendOrder.
		tvServicename.setText(sqResBean.serviceName);
		tvServicename.setTextColor(Color.parseColor("#555555"));
		tvSetservicename.setText("已设置");
		tvSetservicename.setTextColor(Color.parseColor("#FF6901"));

		//服务详情
		serXq = sqResBean.serviceDetail;
		tvServicexq.setText(sqResBean.serviceDetail);
		tvServicexq.setTextColor(Color.parseColor("#555555"));
		tvSetservicexq.setText("已设置");
		tvSetservicexq.setTextColor(Color.parseColor("#FF6901"));

		//设置商家 业务范围
		serHy = sqResBean.tradeName;
		// PostUpdate sends serHyid, the trade id; serHy holds the display name only.
		serHyid = sqResBean.tradeId;
		tvServicehy.setText(sqResBean.tradeName);
		tvServicehy.setTextColor(Color.parseColor("#555555"));
		tvSetservicehy.setText("已设置");
		tvSetservicehy.setTextColor(Color.parseColor("#FF6901"));

		//自我介绍
		serSelf = sqResBean.about;
		tvServiceself.setText(sqResBean.about);
		tvServiceself.setTextColor(Color.parseColor("#555555"));
		tvSetserviceself.setText("已设置");
		tvSetserviceself.setTextColor(Color.parseColor("#FF6901"));

	}
	@OnClick(R.id.bt_bc)
	public void tvTjsq(View view) {
		showLoadingDialog("正在提交");
		// Disabling the button blocks repeat submits while requests run; the response and error
		// handlers turn it back on.
		btBc.setEnabled(false);
		putImages();

	}
	@OnClick(R.id.bt_cx)
	public void tvCx(View view) {
		DialogTool.showAlertDialogOptionFour(ctx, "撤销服务","您确认要撤销金牌活儿宝的服务吗？","确定","取消", new DialogTool.OnAlertDialogOptionListener() {

			@Override
			protected void onClickOption(int option) {
				super.onClickOption(option);
				// Only option 0 sends the cancel request; any other option just closes the dialog.
				if (option == 0) {
					showLoadingDialog("正在提交");
					startRequest(OtherApi.PostCance(mAccount.id, new Response.Listener<BaseResultBean>() {
						@Override
						public void onResponse(BaseResultBean baseResultBean) {
							if (baseResultBean != null) {

								if (baseResultBean.status == 1) {
									// The cast assumes the server returns data as a String;
									// success needs both status 1 and data "1".
									if ("1".equals((String) baseResultBean.data)) {
										ToastUtil.show(ctx, "撤销成功");
										// goldUser is set to "0" and saved locally so the stored
										// account matches the cancellation.
										mAccount.goldUser = "0";
										UserManager.getInstance().saveMyAccount(mAccount);
										Intent intent;
										if (sqResBean.type==1){
											 intent = new Intent(ctx, Main3Activity.class);
										}else{
											 intent = new Intent(ctx, Main4Activity.class);
										}
										// With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is
										// already in the task, the activities above it are closed
										// and the user returns to it.
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
										finish();
									}
								} else {

									ToastUtil.show(ctx, baseResultBean.info);
								}
							} else {
								ToastUtil.show(ctx, "提交失败");
							}
							btBc.setEnabled(true);
							dismissLoadingDialog();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError volleyError) {
							btBc.setEnabled(true);
							System.out.println("error = " + VolleyErrorHelper.getErrorType(volleyError, ctx));
							dismissLoadingDialog();
						}
					}));
				}
			}
		});
	}
	private SqResBean sqResBean;
	// 网络图片直接拼接地址，本地图片压缩后上传
	public void putImages() {
		// Paths containing "http" are reused as they are; any other path is compressed, saved
		// under a timestamp name and queued for upload. With remote A and B, urls goes "" to "A"
		// (no comma, since length is not above 1) and then to "A,B".
		urls = "";
		List<File> mFileParts = new ArrayList<File>();
		for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {

			String path = Bimp.tempSelectBitmap.get(i).imagePath;
			if (path.contains("http")){
				if (urls.length()>1){
					urls = urls+","+path;
				}else {
					urls = urls + path;
				}
			}else {
				String fileName = String.valueOf(System.currentTimeMillis());
				ImageFileUtils.saveBitmap(ImageFileUtils.compressImageFromFile(path), fileName);
				// The path is rebuilt from SDPATH, the name and ".JPEG", and must match where
				// saveBitmap wrote the file.
				String imagePath = ImageFileUtils.SDPATH + fileName +".JPEG";
				File file = new File(imagePath);
				mFileParts.add(file);
			}
		}

		// The upload runs only if there are local files; otherwise the update is sent straight
		// away with the remote URLs.
		if (mFileParts .size()>0){
			startRequest(OrderApi.sendOrderRequest_files(mFileParts, new Response.Listener<String>() {
				@Override
				public void onResponse(String s) {

					if (s != null) {
						Gson gson = new Gson();
						BaseResultBean baseResultBean = gson.fromJson(s, BaseResultBean.class);
						if (1 == baseResultBean.status) {

							// The uploaded URLs from the server are appended after the remote
							// ones: with urls "A" and a result "C", SendOrder receives "A,C"; with
							// urls "" it receives just "C".
							imageUrls = baseResultBean.data.toString();
							System.out.println("baseResultBean = " + imageUrls);
							if (urls.length()>1){
								urls = urls+","+imageUrls;
							}else {
								urls = urls + imageUrls;
							}
							SendOrder(urls);
						} else {
							ToastUtil.show(ctx, baseResultBean.info);
							System.out.println("error = " + baseResultBean.info);
							dismissLoadingDialog();
							btBc.setEnabled(true);
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError volleyError) {
					btBc.setEnabled(true);
					dismissLoadingDialog();
				}
			}));
		}else {
			SendOrder(urls);
		}

	}

	/**
	 * Posts the current form values with the given image string, which also replaces serviceImg.
	 * On success it opens the main screen chosen by sqResBean.type, then finishes.
	 */
	private void SendOrder(String imageUrl) {
		serviceImg = imageUrl;
		// Concatenating with "" turns the id into the String the API call takes.
		startRequest(OtherApi.PostUpdate(sqResBean.id + "", serviceName, serXq, serHyid, serSelf, serviceImg, new Response.Listener<BaseResultBean>() {
			@Override
			public void onResponse(BaseResultBean baseResultBean) {
				if (baseResultBean != null) {

					if (baseResultBean.status == 1) {
						if ("1".equals((String) baseResultBean.data)) {
							ToastUtil.show(ctx, "修改成功");
							Intent intent;
							if (sqResBean.type==1){
								intent = new Intent(ctx, Main3Activity.class);
							}else{
								intent = new Intent(ctx, Main4Activity.class);
							}
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					} else {

						ToastUtil.show(ctx, baseResultBean.info);
					}
				} else {
					ToastUtil.show(ctx, "提交失败");
				}
				btBc.setEnabled(true);
				dismissLoadingDialog();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

				btBc.setEnabled(true);
				System.out.println("error = " + VolleyErrorHelper.getErrorType(volleyError, ctx));
				dismissLoadingDialog();
			}
		}));
	}

	//设置服务名
	@OnClick(R.id.tv_setservicename)
	public void setServicename(View view) {
		// The current value goes out under "name", and onActivityResult reads the result back
		// under the same key.
		inten = new Intent(ctx, ActivitySetservicename.class);
		inten.putExtra("name",serviceName);
		startActivityForResult(inten, CODE_NAME);
	}

	//设置服务详情
	@OnClick(R.id.tv_setservicexq)
	public void setServicexq(View view) {
		inten = new Intent(ctx, ActivitySetservicexq.class);
		inten.putExtra("xq",serXq);
		startActivityForResult(inten, CODE_FWXQ);
	}

	private String serHy;
	private String serHyid;
	//设置业务范围
	@OnClick(R.id.tv_setservicehy)
	public void setServicehy(View view) {
		// Unlike the other editors, no current value is passed here; the result returns both the
		// name and the id.
		startActivityForResult(new Intent(ctx, ActivitySetservicenahy.class), CODE_FWHY);
	}

	private String serSelf;
	//设置自我介绍
	@OnClick(R.id.tv_setserviceself)
	public void setServiceself(View view) {
		inten = new Intent(ctx, ActivitySetserviceself.class);
		inten.putExtra("self",serSelf);
		startActivityForResult(inten, CODE_GYZJ);
	}
	private String serviceName;
	private String serXq;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result code, such as the user backing out, leaves the fields and labels
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CODE_NAME:
					serviceName = data.getStringExtra("name");
					tvServicename.setText(serviceName);
					tvServicename.setTextColor(Color.parseColor("#555555"));
					tvSetservicename.setText("已设置");
					tvSetservicename.setTextColor(Color.parseColor("#FF6901"));
					break;
				case CODE_FWXQ:
					serXq = data.getStringExtra("xq");
					tvServicexq.setText(serXq);
					tvServicexq.setTextColor(Color.parseColor("#555555"));
					tvSetservicexq.setText("已设置");
					tvSetservicexq.setTextColor(Color.parseColor("#FF6901"));
					break;
				case CODE_FWHY:
					// The result uses "tyle" for the display name and "hy" for the id that is
					// submitted.
					serHy = data.getStringExtra("tyle");
					serHyid = data.getStringExtra("hy");
					tvServicehy.setText(serHy);
					tvServicehy.setTextColor(Color.parseColor("#555555"));
					tvSetservicehy.setText("已设置");
					tvSetservicehy.setTextColor(Color.parseColor("#FF6901"));
					break;
				case CODE_GYZJ:
					serSelf = data.getStringExtra("self");
					tvServiceself.setText(serSelf);
					tvServiceself.setTextColor(Color.parseColor("#555555"));
					tvSetserviceself.setText("已设置");
					tvSetserviceself.setTextColor(Color.parseColor("#FF6901"));
					break;
				case CODE_SELEIMG:
					// Expects the image screen to leave at least one item in the shared list; the
					// header shows only the first item.
					ImageItem item = Bimp.tempSelectBitmap.get(0);
					// Remote paths load through Volley's image loader; local items use the bitmap
					// the item holds.
					if (item.getImagePath().contains("http"))
						imHeadBj.setImageUrl(item.getImagePath(), AgileVolley.getImageLoader());
					else
						imHeadBj.setImageBitmap(item.getBitmap());
					break;

			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only ll_zx is handled; any other id reaching here does nothing.
		switch (v.getId()) {
			case R.id.ll_zx:
				this.startActivityForResult(new Intent(ctx,SelectImgsActivity.class),CODE_SELEIMG);
				break;
		}

	}


	/**
	 * The file the camera writes into, created by photo before the capture intent starts.
	 */
	private File tempFile;
	/**
	 * Passed to the gallery as its initial selection.
	 */
	private ArrayList<String> mResults = new ArrayList<>();



	/**
	 * Shows a two-item sheet that cannot be dismissed by back or by touching outside, so the user
	 * has to pick camera or gallery.
	 */
	public void ll_content(){
		new ActionSheetDialog(ctx).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍摄照片", ActionSheetDialog.SheetItemColor.Red,
				new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						photo();
					}
				}).addSheetItem("选取本地", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				gallery();
			}
		}).show();
	}

	public void photo(){
		try {
			// If the temp file cannot be created, the camera is not started.
			tempFile= FileUtils.createTmpFile(ctx);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// Uri.fromFile passes the temp file's path as the capture target.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	/**
	 * Opens the picker with a limit of one image, a minimum size of 1000, and no camera tile.
	 */
	private void gallery() {

		// 启动图库
		Intent intent = new Intent(ctx, Images1Activity.class);
		// 最大图片数
		intent.putExtra("selector_max_image_number",1);
		// 最小图片大小
		intent.putExtra("selector_min_image_size", 1000);
		// 是否显示摄像头图标
		intent.putExtra("selector_show_camera", false);
		intent.putStringArrayListExtra("selector_initial_selected_list", mResults);

		startActivityForResult(intent, TAKE_PIC);
	}

	@Override
	public void finish() {
		super.finish();
		// Bimp.tempSelectBitmap is static, so clearing it on finish keeps this screen's selections
		// out of the next screen that uses the list.
		Bimp.tempSelectBitmap.clear();
	}
}
