/*
 * Builds a list of up to ten images, each taken with the camera or picked singly from a gallery
 * screen and then cropped to a 2:1 shape. A button opens an action sheet that calls photo() or
 * gallery(), and each of these starts an activity for a result. onActivityResult passes that
 * output to intentCrop, then appends the cropped file to the static list Bimp.tempSelectBitmap.
 * setImg rebuilds the path list that a three-column grid shows. The back arrow clears that shared
 * list, while the save button returns RESULT_OK and leaves the list filled.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.valtarel.ido.R;
import com.valtarel.ido.base.BaseActivity;
import com.valtarel.ido.bean.ImageItem;
import com.valtarel.ido.ui.adapter.SeleImgsAdapter;
import com.valtarel.ido.ui.updateImage.Bimp;
import com.valtarel.ido.utils.SpaceItemDecoration;
import com.valtarel.ido.utils.ToastUtil;
import com.valtarel.ido.utils.ViewUtils;
import com.valtarel.ido.view.ActionSheetDialog;
import com.zfdang.multiple_images_selector.utilities.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectImgsActivity extends BaseActivity {
    @InjectView(R.id.tv_bc)
    TextView tvBc;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.reciclerview)
    RecyclerView reciclerview;
    @InjectView(R.id.tv_sqsj)
    TextView tvSqsj;
    /**
     * Output file of the crop step, read back when the TAKE_CROP result arrives.
     */
    private File tmpFile;
    /**
     * File the camera writes into, kept so the TAKE_PICTURE branch can scan and crop it.
     */
    private File tempFile;
    private static final int BASE = 100;//基数
    /**
     * Request codes 108, 109 and 107 let onActivityResult tell camera, gallery and crop results
     * apart.
     */
    private static final int TAKE_PICTURE =BASE+8;
    private static final int TAKE_PIC =BASE+9;
    private static final int TAKE_CROP = BASE + 7;
    private int PHOTO_SIZE;
    private SeleImgsAdapter mAdapter;
    /**
     * Image paths in the order of Bimp.tempSelectBitmap, built as a new list on each refresh and
     * handed to the adapter.
     */
    private List<String> orders;
    /**
     * Last gallery selection: it is sent as the preselected list on the next gallery launch, and
     * each gallery result replaces it.
     */
    private ArrayList<String> mResults = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_selelctimg);
        ButterKnife.inject(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back_icon);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is static, so leaving by the back arrow drops every collected image
                // rather than carrying them into the next visit.
                Bimp.tempSelectBitmap.clear();
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvSqsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs before an image is added, so at size 9 the picker still opens and
                // can bring the count to 10; at 10 or more a toast appears instead.
                if(Bimp.tempSelectBitmap.size()>9){
                    ToastUtil.show(ctx,"最多上传10张图片");
                }else{
                    ll_content();
                }

            }
        });
        tvBc.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Finishes with RESULT_OK but no data intent; the chosen images stay in
                // Bimp.tempSelectBitmap.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Shows any images already in the shared list when the screen opens.
        orders=new ArrayList<>();
        for (int i=0;i<Bimp.tempSelectBitmap.size();i++){
            orders.add(Bimp.tempSelectBitmap.get(i).getImagePath());
        }
        // The grid is configured only on the first call; later calls just replace its data.
        if(mAdapter==null){
            mAdapter=new SeleImgsAdapter(ctx);
            reciclerview.setLayoutManager(new GridLayoutManager(ctx,3,OrientationHelper.VERTICAL,false));
            reciclerview.setItemAnimator(new DefaultItemAnimator());
            // Spacing of 10 dp, converted to device pixels, between the cells of the three-column
            // grid.
            reciclerview.addItemDecoration(new SpaceItemDecoration(true,3, ViewUtils.dip2px(ctx,10),false));
            reciclerview.setAdapter(mAdapter);
            mAdapter.setData(orders);
        }else{
            mAdapter.setData(orders);
        }


    }


    public void ll_content() {
        new ActionSheetDialog(ctx).builder()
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


    public void photo() {
        try {
            // On IOException the camera is not started, so no earlier file is reused.
            tempFile = FileUtils.createTmpFile(ctx);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (tempFile != null && tempFile.exists()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            startActivityForResult(intent, TAKE_PICTURE);
        }
    }

    /**
     * 选取本地图片
     */
    private void gallery() {
        Intent intent=new Intent(ctx, Images1Activity.class);
        // Allows one image per pick, so each picked image goes through cropping on its own.
        intent.putExtra("selector_max_image_number", 1);
        intent.putExtra("selector_min_image_size", 1000);
        intent.putExtra("selector_show_camera", false);
        intent.putStringArrayListExtra("selector_initial_selected_list",mResults);
        startActivityForResult(intent, TAKE_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Asks the media scanner to index the new photo, then sends the same file on to be
                // cropped.
                case TAKE_PICTURE://拍照
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
                    intentCrop(tempFile);
                    break;
                case TAKE_PIC://单张图片
                    // Only the first returned path is used, which matches the one-image limit set
                    // in gallery().
                    mResults = data.getStringArrayListExtra("selector_results");
                    String imagePath = mResults.get(0);
                    intentCrop(new File(imagePath));
                    break;
                case TAKE_CROP://剪裁好的图片

                    // An item is added only when the crop output file exists, so a crop that wrote
                    // nothing leaves the list unchanged.
                    if (new File(String.valueOf(tmpFile)).exists()) {
                        ImageItem takePhoto=new ImageItem();
                        takePhoto.setImagePath(tmpFile.getAbsolutePath());
                        Bimp.tempSelectBitmap.add(takePhoto);
                        setImg();
                    }
                    break;
                default:
                    break;
            }
        }
    }



    private void intentCrop(File  photoUri) {
        try {
            // A new temporary file is requested for every crop, and the TAKE_CROP branch stores
            // this file's path.
            tmpFile = FileUtils.createTmpFile(ctx);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (tmpFile != null && tmpFile.exists()) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(photoUri), "image/*");
            intent.putExtra("crop", "true");
            // Aspect 2:1 with an output of 720 x 360 pixels, the same 2:1 ratio; the scale flags
            // let smaller sources be enlarged to that size.
            intent.putExtra("aspectX", 2);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 720);
            intent.putExtra("outputY", 360);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            // The cropped image is written to tmpFile rather than returned in the intent, which is
            // why the TAKE_CROP branch reads the file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tmpFile));
            startActivityForResult(intent, TAKE_CROP);

        }
    }


    /**
     * Runs after each addition and rebuilds the path list from the shared list, so the grid shows
     * every image in the order added.
     */
    public void setImg(){
       orders=new ArrayList<>();
       for (int i=0;i<Bimp.tempSelectBitmap.size();i++){
           orders.add(Bimp.tempSelectBitmap.get(i).getImagePath());
       }
       mAdapter.setData(orders);

    }


}
