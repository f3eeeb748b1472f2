/*
 * Grid picker for device images. initData reads the limit, minimum file size and any preselected
 * paths from the intent, loads matching images from MediaStore, and each tap then adds or removes
 * a path in selected. The adapter redraws check marks from selected, the counter shows the
 * selected count over the limit, and the confirm button returns selected under selector_results
 * with RESULT_OK.
 */
package com.valtarel.ido.ui;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.nostra13.universalimageloader.ImageLoadUtil;
import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地图片多选，返回所选图片的路径 selector_results
 */
public class ImagesSelectActivity extends IdoBaseActivity {

    private GridView gvImages;
    private TextView tvSelectedCount;
    /**
     * Paths of existing image files, newest first; grid positions index into this list.
     */
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Chosen paths in tap order, with no duplicates; this list itself is sent back as the result.
     */
    private ArrayList<String> selected = new ArrayList<String>();
    private int maxNumber;
    private ImagesAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_images_select);
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        gvImages = (GridView) findViewById(R.id.gv_images);
        tvSelectedCount = (TextView) findViewById(R.id.tv_selected_count);
        gvImages.setEmptyView(findViewById(R.id.tv_images_empty));
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_select_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing selected only shows a toast and keeps the page open.
                if (selected.size() == 0) {
                    showToast("请至少选择一张图片");
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("selector_results", selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Defaults to 9 when the caller passes no limit.
        maxNumber = getIntent().getIntExtra("selector_max_image_number", 9);
        ArrayList<String> initial = getIntent().getStringArrayListExtra("selector_initial_selected_list");
        if (initial != null) {
            for (String path : initial) {
                // A preselected path is kept only if its file still exists, and repeats are
                // dropped, so ["a","a"] becomes ["a"].
                if (new File(path).exists() && !selected.contains(path)) {
                    selected.add(path);
                }
            }
        }
        // A minimum of 0 matches every image.
        loadImages(getIntent().getIntExtra("selector_min_image_size", 0));
        adapter = new ImagesAdapter();
        gvImages.setAdapter(adapter);
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                // Tapping a selected path always removes it, even at the limit. Adding is refused
                // once the count reaches maxNumber: with 9 chosen and a limit of 9, a tenth tap
                // only shows a toast.
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxNumber) {
                    showToast("最多只能选择" + maxNumber + "张图片");
                    return;
                } else {
                    selected.add(path);
                }
                // Redraws so the check icons match selected, then updates the counter.
                adapter.notifyDataSetChanged();
                updateCount();
            }
        });
        updateCount();
    }

    /**
     * 按添加时间倒序读取手机里不小于minSize字节的图片
     */
    private void loadImages(int minSize) {
        // Reads only the file path column. The size filter is passed as a bound argument, and
        // results are sorted by date added, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.SIZE + ">=?", new String[]{String.valueOf(minSize)},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, so the grid shows its empty view.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Skips rows whose file was deleted after MediaStore indexed it.
            if (path != null && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void updateCount() {
        // With 2 chosen and a limit of 9, this shows "已选择 2/9 张".
        tvSelectedCount.setText("已选择 " + selected.size() + "/" + maxNumber + " 张");
    }

    class ImagesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and sets the image and check icon again each time, so a reused row
         * never shows the previous row's state.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_images_select, parent, false);
            }
            String path = getItem(position);
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.iv_image);
            ImageView ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
            ImageLoadUtil.displayImage(ivImage, "file://" + path, R.drawable.default_image, true, false);
            ivCheck.setImageResource(selected.contains(path) ? R.drawable.ic_pay_check : R.drawable.ic_pay_uncheck);
            return convertView;
        }
    }
}
