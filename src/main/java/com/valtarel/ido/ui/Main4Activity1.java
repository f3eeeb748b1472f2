/*
 * Collects a service application: service name, details, industry, an "about yourself" text, a
 * service image, the real name, the ID number and photos of both sides of the ID card, then
 * submits it. Each text value comes back from a sub-screen started with startActivityForResult;
 * onActivityResult stores it in a field and marks its row as set. Image picks first record the
 * destination in imgType and are routed by setImg when the result arrives. On submit, tvTjsq
 * validates, putImages compresses and uploads the files, and SendOrder posts the application using
 * the returned URLs. The static list Bimp.tempSelectBitmap is shared with the image selection
 * screen and is cleared whenever this screen finishes.
 */
package com.valtarel.ido.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.google.gson.Gson;
import com.valtarel.ido.R;
import com.valtarel.ido.api.OrderApi;
import com.valtarel.ido.api.OtherApi;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.ImageItem;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.ui.updateImage.Bimp;
import com.valtarel.ido.ui.updateImage.ImageFileUtils;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.view.ActionSheetDialog;
import com.zfdang.multiple_images_selector.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务设置界面
 */
public class Main4Activity1 extends BaseActivity implements View.OnClickListener {
    /**
     * These request codes share one switch in onActivityResult with the BASE codes 101–105, so all
     * must stay distinct; a duplicate case label would not compile.
     */
    private static final int TAKE_PICTURE = 108;//拍照
    private static final int TAKE_PIC=109;//相册选择
    /**
     * Stays -1 until a picker is opened; setImg ignores a result while it is -1, and the value 1
     * is never assigned.
     */
    private int imgType = -1;//0服务形象/2正面/3背面
    /**
     * Set by photo() just before the camera starts and read back when the TAKE_PICTURE result
     * arrives.
     */
    private File tempFile;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.im_sqsj_zx)
    ImageView imSqsjZx;
    @InjectView(R.id.ll_zx)
    LinearLayout llZx;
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
    @InjectView(R.id.tv_sqsj_zx)
    TextView tvSqsjZx;
    @InjectView(R.id.tv_setservicehy)
    TextView tvSetservicehy;
    @InjectView(R.id.tv_serviceself)
    TextView tvServiceself;
    @InjectView(R.id.tv_setserviceself)
    TextView tvSetserviceself;
    @InjectView(R.id.ed_zsname)
    EditText edZsname;
    @InjectView(R.id.ed_sfzh)
    EditText edSfzh;
    @InjectView(R.id.tv_tjsq)
    TextView tvTjsq;
    @InjectView(R.id.tv_bjgo)
    TextView tvBjgo;
    @InjectView(R.id.im_head_bj)
    ImageView imHeadBj;
    @InjectView(R.id.im_sc_zm)
    ImageView imScZm;
    @InjectView(R.id.im_sc_bm)
    ImageView imScBm;
    /**
     * Reused by the name, details and about-yourself launchers; each call overwrites it.
     */
    private Intent inten;
    private static final int BASE = 100;
    /**
     * The BASE-derived codes run from 101 to 105.
     */
    private static final int CODE_SELEIMG = BASE + 5;//选择图片
    private static final int CODE_NAME = BASE + 1;

    private static final int CODE_FWXQ = BASE + 2;

    private static final int CODE_FWHY = BASE + 3;

    private static final int CODE_GYZJ = BASE + 4;


    /**
     * These text fields are null until their sub-screen returns RESULT_OK, and tvTjsq treats null
     * as not filled in.
     */
    private String serviceName;
    private String serXq;
    private String serHy;
    private String serSelf;
    private String serviceImg;
    /**
     * serHyid is what gets submitted; serHy is only shown on screen and checked for presence.
     */
    private String serHyid;
    /**
     * cardFace and cardCon hold the local file paths of the ID front and back photos.
     */
    private String cardFace;
    private String cardCon;
    /**
     * Comma-joined service image URLs, built by SendOrder from the upload response.
     */
    private String sImge;
     /**
      * The last gallery selection, sent back to the picker as its initial selection.
      */
     private  ArrayList<String> mResults = new ArrayList<>();
    private String imageUrls;
    private String s_edZsname;
    private String s_edSfzh;

    @Override
    protected void initView() {
        // ButterKnife.inject must run right after setContentView and before any injected field is
        // touched, or toolbar would still be null.
        setContentView(R.layout.activity_main4_1);
        ButterKnife.inject(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These three views go to this class's onClick instead of @OnClick handlers, because each
        // one must set imgType before a picker opens.
        imScZm.setOnClickListener(this);
        imScBm.setOnClickListener(this);
        llZx.setOnClickListener(this);

    }

    @Override
    protected void initData() {
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. The ID number is checked
     * before the name, and an image path shorter than 10 characters counts as not set. On success
     * the button is disabled to stop a second submission; every response path of the upload and of
     * the apply request enables it again.
     */
    @OnClick(R.id.tv_tjsq)
    public void tvTjsq(View view) {
        s_edZsname = edZsname.getText().toString().trim();//真实姓名
        s_edSfzh = edSfzh.getText().toString().trim();//身份证号
        if (TextUtils.isEmpty(s_edSfzh)) {
            ToastUtil.show(ctx, "请填写身份证号...");
        } else if (TextUtils.isEmpty(s_edZsname)) {
            ToastUtil.show(ctx, "请填写真实姓名...");
        } else if (TextUtils.isEmpty(serviceName)) {
            ToastUtil.show(ctx, "请填写服务名称...");
        } else if (TextUtils.isEmpty(serXq)) {
            ToastUtil.show(ctx, "请填写服务详情...");
        } else if (TextUtils.isEmpty(serHy)) {
            ToastUtil.show(ctx, "请填写服务行业...");
        } else if (TextUtils.isEmpty(serSelf)) {
            ToastUtil.show(ctx, "请填写关于自己...");
        } else if (TextUtils.isEmpty(serviceImg)) {
            ToastUtil.show(ctx, "请设置服务图片...");
        } else if (serviceImg.length() < 10) {
            ToastUtil.show(ctx, "请设置服务图片...");
        } else if (TextUtils.isEmpty(cardFace)) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else if (cardFace.length() < 10) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else if (TextUtils.isEmpty(cardCon)) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else if (cardCon.length() < 10) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else {
            showLoadingDialog("正在提交");
            tvTjsq.setEnabled(false);
           //上传图片
            putImages();

        }


    }
    //上传图片
    public void putImages() {
        // Upload order is the shared service images first, then the ID front, then the ID back.
        // SendOrder depends on this order because it reads the last two returned URLs as the card
        // sides.
        List<File> mFileParts = new ArrayList<>();
        for (int i=0;i<Bimp.tempSelectBitmap.size();i++){
            File file=new File(Bimp.tempSelectBitmap.get(i).imagePath);
            mFileParts.add(file);
        }
        mFileParts.add(new File(cardFace));
        mFileParts.add(new File(cardCon));

        List<File> savedFiles=new ArrayList<>();
        // Each file is compressed and saved under ImageFileUtils.SDPATH as a timestamp plus
        // ".JPEG". The request uploads these copies, not the original files.
        for (int i = 0; i < mFileParts.size(); i++) {

            String timeStr=String.valueOf(System.currentTimeMillis());

           ImageFileUtils.saveBitmap( ImageFileUtils.compressImageFromFile(mFileParts.get(i).getAbsolutePath()),timeStr);
           String imagePath= ImageFileUtils.SDPATH+timeStr+".JPEG";
            File file=new File(imagePath);
            savedFiles.add(file);
        }
        // On status 1 the response data is read as a comma-separated URL list, expected in the
        // same order as savedFiles; any other status shows the server's info text and restores the
        // button.
        startRequest(OrderApi.sendOrderRequest_files(savedFiles, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Gson gson = new Gson();
                    BaseResultBean b = gson.fromJson(response, BaseResultBean.class);
                    if (1 == b.status) {
                        imageUrls = b.data.toString();
                        final String[] split = imageUrls.split(",");
                        SendOrder(split);
                    } else {
                        ToastUtil.show(ctx, b.info);
                        dismissLoadingDialog();
                        tvTjsq.setEnabled(true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            // A network or server error only restores the button and hides the dialog, so the user
            // can try again.
            @Override
            public void onErrorResponse(VolleyError error) {
                tvTjsq.setEnabled(true);
                dismissLoadingDialog();
            }
        }));

    }

    /**
     * Joins every URL except the last two. For example, five URLs a,b,c,d,e make the loop run for
     * i = 0..2, so sImge is "a,b,c", d is the ID front and e is the ID back.
     */
    private void SendOrder(final String[] split) {
        for (int i = 0; i < split.length - 2; i++) {
            if (i == 0) {
                sImge = split[i];
            } else {
                sImge += "," + split[i];
            }
        }

        // Sends the account id, the joined service images, the text fields, the industry id rather
        // than its display name, the real name, the ID number and the two card URLs.
        startRequest(OtherApi.postApply(mAccount.id, 2, sImge, serviceName, serXq, serHyid, serSelf, "", "", s_edZsname, s_edSfzh, split[split.length - 2], split[split.length - 1], new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean baseResultBean ) {
                if (baseResultBean != null) {
                    if(baseResultBean.status==1) {
                        // Success means status 1 and the data string "1": open Main3Activity2 with
                        // type 2, clear the shared image list and close this screen. Status 1 with
                        // any other data shows nothing and only restores the button.
                        if ("1".equals((String)baseResultBean.data)) {
                            final Intent intent = new Intent(ctx, Main3Activity2.class);
                            intent.putExtra("type",2);
                            startActivity(intent);
                            Bimp.tempSelectBitmap.clear();
                            finish();
                    }}else{
                        ToastUtil.show(ctx,baseResultBean.info);
                    }
                } else {
                    ToastUtil.show(ctx,"提交失败...");
                }
                // Runs for every non-error response, so the button comes back even after a failure
                // message.
                tvTjsq.setEnabled(true);
                dismissLoadingDialog();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                tvTjsq.setEnabled(true);
                dismissLoadingDialog();
            }
        }));


    }

    @OnClick(R.id.tv_setservicename)
    public void setServicename(View view) {
        // Sends the current name, if any, so the editor can show it for changes; the result comes
        // back under CODE_NAME.
        inten = new Intent(ctx, ActivitySetservicename.class);
        if (!TextUtils.isEmpty(serviceName)) {
            inten.putExtra("name", serviceName);

        }
        startActivityForResult(inten, CODE_NAME);

    }

    @OnClick(R.id.tv_setservicexq)
    public void setServicexq(View view) {
        inten = new Intent(ctx, ActivitySetservicexq.class);
        if (!TextUtils.isEmpty(serXq)) {
            inten.putExtra("xq", serXq);
        }
        startActivityForResult(inten, CODE_FWXQ);

    }

    @OnClick(R.id.tv_setservicehy)
    public void setServicehy(View view) {
        // Unlike the other editors, the industry picker gets no current value.
        startActivityForResult(new Intent(ctx, ActivitySetservicenahy.class), CODE_FWHY);

    }

    @OnClick(R.id.tv_setserviceself)
    public void setServiceself(View view) {
        inten = new Intent(ctx, ActivitySetserviceself.class);
        if (!TextUtils.isEmpty(serSelf)) {
            inten.putExtra("self", serSelf);

        }
        startActivityForResult(inten, CODE_GYZJ);

    }


    /**
     * Only RESULT_OK results are handled, so a cancelled sub-screen leaves all fields as they
     * were. Each text case stores the value, shows it in #555555 and marks its button "已设置" in
     * #FF6901.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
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
                    // The industry screen returns two extras: "tyle" for the display name and "hy"
                    // for the id that is submitted.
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
                //照相后获得的图片
                case TAKE_PICTURE:
                    // The camera wrote to tempFile through EXTRA_OUTPUT, so the data intent is not
                    // read; the file is used only if it exists and is first downsampled by
                    // revitionImageSize.
                    if (new File(String.valueOf(tempFile)).exists()) {
                        try {
                            Bitmap bitmap=Bimp.revitionImageSize(tempFile.getAbsolutePath());
                            setImg(bitmap,tempFile.getAbsolutePath());

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TAKE_PIC:
                    // gallery() asks for at most one image, so only the first path is used.
                    mResults = data.getStringArrayListExtra("selector_results");
                    try {
                        Bitmap bitmap=Bimp.revitionImageSize(mResults.get(0));
                        setImg(bitmap,mResults.get(0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;case CODE_SELEIMG:
                    ImageItem imageItem= Bimp.tempSelectBitmap.get(0);
                    // The selection screen leaves its pick in the shared Bimp list; entry 0
                    // becomes the displayed service image, and imgType is 0 from onClick.
                    setImg(imageItem.getBitmap(), imageItem.getImagePath());
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // imgType must be set before the picker starts, because setImg reads it later to decide
        // which image and path field the result fills.
        switch (v.getId()) {
            case R.id.ll_zx:
                imgType=0;
                startActivityForResult(new Intent(ctx, SelectImgsActivity.class), CODE_SELEIMG);
                break;
            case R.id.im_sc_zm:
                imgType = 2;
                ll_content();
                break;
            case R.id.im_sc_bm:
                imgType = 3;
                ll_content();
                break;
            default:
                break;

        }
    }
    public void setImg(Bitmap bitmap,String imgPath){
        // 0 fills the service image and also serviceImg, which tvTjsq checks; 2 fills the ID front
        // and 3 the ID back.
        switch (imgType) {
            case 0:
                imHeadBj.setScaleType(ImageView.ScaleType.FIT_XY);
                imHeadBj.setImageBitmap(bitmap);
                tvSqsjZx.setText("已设置");
                tvSqsjZx.setTextColor(Color.parseColor("#FF6901"));
                // Turns the overlay text white once a background image is shown.
                tvBjgo.setTextColor(Color.parseColor("#FFFFFF"));
                serviceImg = imgPath;
                break;
            case 2:
                imScZm.setImageBitmap(bitmap);
                cardFace = imgPath;
                break;
            case 3:
                imScBm.setImageBitmap(bitmap);
                cardCon = imgPath;
                break;
            default:
                break;
        }

        }

    @SuppressWarnings("deprecation")
    public void ll_content(){
    new ActionSheetDialog(ctx)
            .builder()
            .setCancelable(false).setCanceledOnTouchOutside(false)
            .addSheetItem("拍摄照片", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            photo();
                        }
                    })
            .addSheetItem("选取本地", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            gallery();
                        }
                    }).show();

}
    /**
     * 选择拍照
     */
    public void photo() {
        try {
            // If creating the temp file fails, the camera is not launched.
            tempFile = FileUtils.createTmpFile(ctx);
        } catch (IOException e) {

            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        startActivityForResult(intent, TAKE_PICTURE);
    }
    /**
     * 选择相册
     */
    private void gallery() {
        // Limits the picker to one image, hides its camera option and passes 1000 as the
        // selector's minimum image size.
        Intent intent = new Intent(ctx, Images1Activity.class);
        intent.putExtra("selector_max_image_number", 1);
        intent.putExtra("selector_min_image_size", 1000);
        intent.putExtra("selector_show_camera", false);

        intent.putStringArrayListExtra("selector_initial_selected_list", mResults); // original selected images
        startActivityForResult(intent, TAKE_PIC);
    }

    /**
     * Clears the shared list on every way out, including the toolbar back button, so the next
     * screen using Bimp starts empty.
     */
    @Override
    public void finish() {
        super.finish();
        Bimp.tempSelectBitmap.clear();
    }
}
