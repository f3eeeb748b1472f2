/*
 * Collects a service application: four text items from editor screens, three typed form fields, a
 * cover image and three document photos. It then submits everything in two network steps. Child
 * screens are started with request codes, and onActivityResult stores what they return in the
 * activity's fields; imgType records which image slot a pick is for, so setImg can put the result
 * in the right place. On submit, tvTjsq validates the fields, putImages compresses and uploads the
 * files, and SendOrder posts the application with the URLs the upload returned.
 * Bimp.tempSelectBitmap is a static list shared with the image-selection screen, and finish
 * empties it.
 */
package com.valtarel.ido.ui;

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
import com.android.volley.error.VolleyErrorHelper;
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

public class Main3Activity1 extends BaseActivity implements View.OnClickListener {

    /**
     * The request codes work out to 101–105, plus 108 and 109. They are all different, so
     * onActivityResult can tell each returning screen apart with one switch.
     */
    private static final int BASE = 100;
    private static final int CODE_NAME = BASE + 1;
    private static final int CODE_FWXQ = BASE + 2;
    private static final int CODE_FWHY = BASE + 3;
    private static final int CODE_GYZJ = BASE + 4;
    private static final int CODE_SELEIMG = BASE + 5;
    private static final int TAKE_PICTURE = 108;
    private static final int TAKE_PIC = 109;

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
    @InjectView(R.id.ed_yyzzhm)
    EditText edYyzzhm;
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
    @InjectView(R.id.im_sc_yyz)
    ImageView imScYyz;
    @InjectView(R.id.im_sc_zm)
    ImageView imScZm;
    @InjectView(R.id.im_sc_bm)
    ImageView imScBm;
    /**
     * This field is reused by each editor launcher. It only holds the intent being built until it
     * is started.
     */
    private Intent inten;
    private String serviceName;
    private String serXq;
    private String serHy;
    private String serSelf;
    /**
     * This is the industry id sent to the server. serHy is only the text that is displayed and
     * checked for being non-empty.
     */
    private String serHyid;

    /**
     * Stays -1 until a picture slot is clicked: 0 for the cover, 1 for the licence, 2 and 3 for
     * the two ID card sides. onClick sets it before starting a picker, and setImg reads it when
     * the result comes back. With -1, setImg matches no case and drops the image.
     */
    private int imgType = -1;
    /**
     * This is the file the camera writes into. photo creates it, and the TAKE_PICTURE result reads
     * it back.
     */
    private File tempFile;
    /**
     * Holds the gallery's last selection, which is passed back in as the initial selection the
     * next time the gallery opens.
     */
    private ArrayList<String> mResults = new ArrayList<String>();
    private String serviceImg;
    private String businessImg;
    private String cardFace;
    private String cardCon;

    /**
     * ButterKnife.inject has to follow setContentView, because the injector looks up the views in
     * the layout that was just set. The toolbar's back arrow just closes the screen, which also
     * runs the clearing in finish.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_main3_1);
        ButterKnife.inject(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These four views go to this activity's onClick and not to @OnClick methods. In onClick
        // their ids become imgType values.
        imScYyz.setOnClickListener(this);
        imScZm.setOnClickListener(this);
        imScBm.setOnClickListener(this);
        llZx.setOnClickListener(this);

    }

    @Override
    protected void initData() {
    }

    /**
     * These hold the trimmed form values from the last submit attempt. SendOrder reads them later,
     * after the upload callback, so they must stay in fields.
     */
    private String s_edYyzzhm;
    private String s_edZsname;
    private String s_edSfzh;

    //提交申请
    @OnClick(R.id.tv_tjsq)
    public void tvTjsq(View view) {

        // Values are trimmed before checking, so a field with only spaces counts as empty.
        s_edYyzzhm = edYyzzhm.getText().toString().trim();
        s_edZsname = edZsname.getText().toString().trim();
        s_edSfzh = edSfzh.getText().toString().trim();

        // The checks run in a fixed order, and only the first failure shows a toast. For example,
        // an empty licence number hides every later problem.
        if (TextUtils.isEmpty(s_edYyzzhm)) {
            ToastUtil.show(ctx, "请填写营业执照号码...");
        } else if (s_edYyzzhm.length() < 13 || s_edYyzzhm.length() > 18) {
            ToastUtil.show(ctx, "请填写正确营业执照号码...");
        } else if (TextUtils.isEmpty(s_edSfzh)) {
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

        } else if (TextUtils.isEmpty(businessImg)) {
            ToastUtil.show(ctx, "请上传营业执照...");
        } else if (businessImg.length() < 10) {
            ToastUtil.show(ctx, "请上传营业执照...");
        } else if (TextUtils.isEmpty(cardFace)) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else if (cardFace.length() < 10) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else if (TextUtils.isEmpty(cardCon)) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else if (cardCon.length() < 10) {
            ToastUtil.show(ctx, "请上传身份证...");
        } else {
            // The button is disabled before the upload starts. Every completion path in putImages
            // and SendOrder re-enables it, except a null upload response and a successful
            // submission, where the screen closes.
            showLoadingDialog("正在提交");
            tvTjsq.setEnabled(false);
            putImages();

        }

    }

    /**
     * Builds the upload list in a fixed order: first every image in Bimp.tempSelectBitmap, then
     * the licence, then the ID front, then the ID back. SendOrder depends on this order, because
     * it reads the last three returned URLs as the three documents.
     */
    public void putImages() {

        List<File> mFileParts = new ArrayList<>();

        int size = Bimp.tempSelectBitmap.size();
        for (int i = 0; i < size; i++) {
            ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
            File file = new File(imageItem.imagePath);
            mFileParts.add(file);
        }


        // The three document files always come after the selected images, so they are the final
        // three entries.
        File file = new File(businessImg);
        mFileParts.add(file);

        File file1 = new File(cardFace);
        mFileParts.add(file1);

        File file2 = new File(cardCon);
        mFileParts.add(file2);


        List<File> mFileParts2 = new ArrayList<>();
        int mSize = mFileParts.size();
        for (int i = 0; i < mSize; i++) {

            // Each file is compressed and saved under the current time in milliseconds. Its path
            // is then rebuilt as SDPATH + name + ".JPEG", and the copy at that path is what gets
            // uploaded, not the original file.
            String filename = String.valueOf(System.currentTimeMillis());
            Bitmap bitmap = ImageFileUtils.compressImageFromFile(mFileParts.get(i).getAbsolutePath());
            ImageFileUtils.saveBitmap(bitmap, filename);
            String imagePath = ImageFileUtils.SDPATH + filename + ".JPEG";
            File file3 = new File(imagePath);
            mFileParts2.add(file3);
        }


        // Only when the upload reports status 1 does SendOrder run. Any other status, or a network
        // error, re-enables the button and closes the loading dialog.
        startRequest(OrderApi.sendOrderRequest_files(mFileParts2, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (s != null) {
                    Gson gson = new Gson();
                    BaseResultBean obj = gson.fromJson(s, BaseResultBean.class);
                    if (1 == obj.status) {
                        // data is treated as one comma-separated string of URLs. With two selected
                        // images, "a,b,c,d,e" splits into five parts.
                        imageUrls = obj.data.toString();
                        String[] split = imageUrls.split(",");
                        System.out.println("imageUrls = " + imageUrls);
                        SendOrder(split);
                    } else {
                        ToastUtil.show(ctx, obj.info);
                        System.out.println("error = " + obj.info);
                        dismissLoadingDialog();
                        tvTjsq.setEnabled(true);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                tvTjsq.setEnabled(true);
                dismissLoadingDialog();
            }
        }));

    }

    private String sImge;
    private String imageUrls;

    /**
     * Joins every URL except the last three into a comma-separated image list. In the five-part
     * example, sImge becomes "a,b", and c, d and e are sent as the licence, ID front and ID back.
     */
    private void SendOrder(String[] split) {

        for (int i = 0; i < split.length - 3; i++) {
            if (i == 0) {
                sImge = split[i];
            } else {
                sImge = sImge + "," + split[i];
            }
        }

        // The request sends the account id, the constant 1, the image list and the service texts.
        // It also sends the industry id rather than its display text, plus the form values
        // captured in tvTjsq.
        startRequest(OtherApi.postApply(mAccount.id, 1, sImge, serviceName, serXq, serHyid, serSelf, s_edYyzzhm, split[split.length - 3], s_edZsname, s_edSfzh, split[split.length - 2], split[split.length - 1], new Response.Listener<BaseResultBean>() {
            @Override
            public void onResponse(BaseResultBean obj) {
                if (obj != null) {
                    //提交申请到状态页
                    if (obj.status == 1) {
                        // Only a data value of exactly "1" goes on to the status screen and clears
                        // the shared selection. Any other value with status 1 just re-enables the
                        // button and stays on this screen.
                        if ("1".equals((String) obj.data)) {
                            Intent intent = new Intent(ctx, Main3Activity2.class);
                            startActivity(intent);
                            Bimp.tempSelectBitmap.clear();
                            Main3Activity1.this.finish();
                        }
                    } else {
                        ToastUtil.show(ctx, obj.info);
                        System.out.println("error = " + obj.info);
                    }
                }
                tvTjsq.setEnabled(true);
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                System.out.println("error = " + VolleyErrorHelper.getErrorType(volleyError, ctx));
                tvTjsq.setEnabled(true);
                dismissLoadingDialog();
            }
        }));
    }


    /*
    * 设置服务名称 TAG
    * */
    @OnClick(R.id.tv_setservicename)
    public void setServicename(View view) {
        // If a name is already set, it is passed in as the "name" extra. That extra is also the
        // key onActivityResult reads back.
        inten = new Intent(ctx, ActivitySetservicename.class);
        if (!TextUtils.isEmpty(serviceName)) {
            inten.putExtra("name", serviceName);
        }
        startActivityForResult(inten, CODE_NAME);
    }


    /*
    * 设置服务详情 TAG
    * */
    @OnClick(R.id.tv_setservicexq)
    public void setServicexq(View view) {
        inten = new Intent(ctx, ActivitySetservicexq.class);
        if (!TextUtils.isEmpty(serXq)) {
            inten.putExtra("xq", serXq);
        }
        startActivityForResult(inten, CODE_FWXQ);
    }


    /*
    * 服务行业 TAG
    * */
    @OnClick(R.id.tv_setservicehy)
    public void setServicehy(View view) {
        // Unlike the other editors, this one gets no current value. Its result comes back under
        // the two keys read in onActivityResult.
        startActivityForResult(new Intent(ctx, ActivitySetservicenahy.class), CODE_FWHY);
    }


    /*
    * 关于自己TAG
    * */
    @OnClick(R.id.tv_setserviceself)
    public void setServiceself(View view) {
        inten = new Intent(ctx, ActivitySetserviceself.class);
        if (!TextUtils.isEmpty(serSelf)) {
            inten.putExtra("self", serSelf);
        }
        startActivityForResult(inten, CODE_GYZJ);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so every earlier value stays as it was. Each text case
        // stores the returned string, shows it, and marks its setter label with the set text and
        // colour.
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
                    // The display text comes back under "tyle" and the id under "hy". Both are
                    // needed: one for the screen and validation, the other for the request.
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
                    // The cover picker leaves its choice as the first entry of the shared
                    // Bimp.tempSelectBitmap list, and only that entry is shown here.
                    ImageItem imageItem = Bimp.tempSelectBitmap.get(0);
                    setImg(imageItem.getBitmap(), imageItem.getImagePath());
                    break;
                case TAKE_PICTURE:
                    // The picture is used only if the camera actually wrote the file. The image is
                    // first resized through Bimp.revitionImageSize, and if that throws an
                    // IOException the slot stays unchanged.
                    if (new File(tempFile + "").exists()) {
                        try {
                            Bitmap bm = Bimp.revitionImageSize(tempFile.getAbsolutePath());
                            setImg(bm, tempFile.getAbsolutePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case TAKE_PIC:
                    // This replaces the saved selection, so the next gallery launch starts with
                    // this choice. Only the first path is used.
                    mResults = data.getStringArrayListExtra("selector_results");
                    try {
                        Bitmap bm = Bimp.revitionImageSize(mResults.get(0));
                        setImg(bm, mResults.get(0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    //选择图片
    @Override
    public void onClick(View view) {

        // The cover opens its own multi-image picker directly. The three document slots first ask
        // whether to use the camera or the gallery.
        switch (view.getId()) {

            case R.id.ll_zx:
                imgType = 0;

                startActivityForResult(new Intent(ctx, SelectImgsActivity.class), CODE_SELEIMG);
                break;
            case R.id.im_sc_yyz:
                imgType = 1;
                ll_content();
                break;

            case R.id.im_sc_zm:
                imgType = 2;
                ll_content();
                break;

            case R.id.im_sc_bm:
                imgType = 3;
                ll_content();
                break;


        }
    }

    /**
     * Shows the bitmap in the ImageView for the current slot and keeps the path that tvTjsq
     * validates. Only the cover case also updates its status label and the text colour of tvBjgo.
     */
    public void setImg(Bitmap bitmap, String file) {

        switch (imgType) {

            case 0:
                imHeadBj.setScaleType(ImageView.ScaleType.FIT_XY);
                imHeadBj.setImageBitmap(bitmap);
                tvSqsjZx.setText("已设置");
                tvSqsjZx.setTextColor(Color.parseColor("#FF6901"));
                serviceImg = file;
                tvBjgo.setTextColor(Color.parseColor("#FFFFFF"));

                break;
            case 1:

                imScYyz.setImageBitmap(bitmap);
                businessImg = file;

                break;
            case 2:
                imScZm.setImageBitmap(bitmap);
                cardFace = file;
                break;
            case 3:
                imScBm.setImageBitmap(bitmap);
                cardCon = file;
                break;

        }

    }

    /**
     * The sheet cannot be dismissed by cancel or by an outside touch. The user picks one of the
     * two sources, and imgType has already been set by the caller.
     */
    public void ll_content() {
        new ActionSheetDialog(ctx)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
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
     * The camera writes straight to tempFile via EXTRA_OUTPUT. If creating the temp file fails,
     * the camera is not started.
     */
    public void photo() {
        // If the temp file cannot be created, this returns without starting the camera.
        try {
            tempFile = FileUtils.createTmpFile(ctx);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(tempFile));
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    private void gallery() {
        Intent intent = new Intent(ctx, Images1Activity.class);
        // The gallery screen is limited to one image, its camera option is turned off, and the
        // previous selection is shown again.
        intent.putExtra("selector_max_image_number", 1);
        intent.putExtra("selector_min_image_size", 1000);
        intent.putExtra("selector_show_camera", false);
        intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
        startActivityForResult(intent, TAKE_PIC);
    }

    /**
     * Clearing runs after super.finish on every exit, whether by the toolbar, the back key, or a
     * successful submit. That way the next screen to use Bimp.tempSelectBitmap does not get this
     * screen's images.
     */
    @Override
    public void finish() {
        super.finish();
        Bimp.tempSelectBitmap.clear();
    }
}
