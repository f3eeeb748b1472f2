/*
 * Lists the device's videos and, when one is picked, extracts seven frames as cover images before
 * opening the publish screen. LoadTask queries the media store off the main thread, saves a
 * thumbnail file for each video and appends the entries to the list the adapter shows. Tapping a
 * row runs ThumbTask on that entry. ThumbTask writes the frames and hands the video path, the
 * frame paths and this activity's media order id to RewardPublishVideoActivity, then finishes.
 */
package com.valtarel.ido.ui.reward;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.bingoogolapple.titlebar.BGATitlebar;

import com.valtarel.ido.R;
import com.valtarel.ido.base.IdoBaseActivity;
import com.valtarel.ido.bean.reward.BitmapEntity;
import com.valtarel.ido.ui.reward.adapter.VideodetailListviewAdapter;
import com.valtarel.ido.ui.updateImage.ImageFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传本地视频：选一个手机里的视频，截7张封面后去发布
 */
public class LocalVedioListActivity extends IdoBaseActivity {

    /**
     * Sets the number of cover frames and also their spacing, since frame i is taken at
     * (i+1)/(THUMB_COUNT+1) of the duration.
     */
    private static final int THUMB_COUNT = 7;

    private ListView lvVideo;
    /**
     * Shared with the adapter; only LoadTask's onPostExecute adds to it, on the main thread,
     * followed by notifyDataSetChanged.
     */
    private List<BitmapEntity> videos = new ArrayList<BitmapEntity>();
    private VideodetailListviewAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_local_video_list);
        BGATitlebar titlebar = (BGATitlebar) findViewById(R.id.title_bar);
        lvVideo = (ListView) findViewById(R.id.lv_local_video);
        lvVideo.setEmptyView(findViewById(R.id.tv_local_video_empty));
        titlebar.getLeftCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new VideodetailListviewAdapter(this, videos);
        lvVideo.setAdapter(adapter);
        lvVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter displays; every tap starts a
                // separate task.
                new ThumbTask().execute(videos.get(position));
            }
        });
        new LoadTask().execute();
    }

    /**
     * 读取手机里的视频，每个视频的缩略图存为 SDPATH/video_id.JPEG
     */
    class LoadTask extends AsyncTask<Void, Void, List<BitmapEntity>> {

        @Override
        protected void onPreExecute() {
            showLoadingDialog("正在读取视频...");
        }

        @Override
        protected List<BitmapEntity> doInBackground(Void... params) {
            List<BitmapEntity> list = new ArrayList<BitmapEntity>();
            // Columns are read by index below as 0 id, 1 title, 2 file path, 3 size and 4
            // duration, so reordering this projection changes what each getter returns; rows come
            // newest first.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA,
                            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION},
                    null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return list;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(2);
                // Rows whose path is null or whose file is no longer on disk are left out of the
                // list.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                String thumbName = "video_" + cursor.getLong(0);
                // The thumbnail name is derived from the media id, so a file saved on an earlier
                // run is reused instead of being generated again.
                if (!new File(ImageFileUtils.SDPATH + thumbName + ".JPEG").exists()) {
                    ImageFileUtils.saveBitmap(ThumbnailUtils.createVideoThumbnail(path,
                            MediaStore.Video.Thumbnails.MINI_KIND), thumbName);
                }
                list.add(new BitmapEntity(cursor.getString(1), path, cursor.getLong(3),
                        ImageFileUtils.SDPATH + thumbName + ".JPEG", cursor.getLong(4)));
            }
            cursor.close();
            return list;
        }

        @Override
        protected void onPostExecute(List<BitmapEntity> list) {
            dismissLoadingDialog();
            // Appends rather than replaces, so each run of LoadTask adds its results to whatever
            // is already listed.
            videos.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 在视频里平均取7帧存成封面图，成功后打开发布页
     */
    class ThumbTask extends AsyncTask<BitmapEntity, Void, String[]> {
        /**
         * Kept so that onPostExecute can read the chosen video's path after the background work.
         */
        private BitmapEntity video;

        @Override
        protected void onPreExecute() {
            showLoadingDialog("正在读取视频...");
        }

        @Override
        protected String[] doInBackground(BitmapEntity... params) {
            video = params[0];
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(video.getPath());
                String[] thums = new String[THUMB_COUNT];
                // The timestamp prefix gives each run its own file names, numbered _0 to _6 and
                // ending in ".JPEG" as the stored paths assume.
                String name = "video" + System.currentTimeMillis();
                for (int i = 0; i < THUMB_COUNT; i++) {
                    // The media store duration is in milliseconds, and multiplying by 1000 gives
                    // the microseconds getFrameAtTime expects; for 8000 ms the frames fall at 1 s,
                    // 2 s and so on up to 7 s, never at the very start or end.
                    long timeUs = video.getDuration() * 1000 * (i + 1) / (THUMB_COUNT + 1);
                    Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    // One missing frame abandons the whole set, and onPostExecute reports this as
                    // an unreadable video; frames already saved remain on disk.
                    if (frame == null) {
                        return null;
                    }
                    ImageFileUtils.saveBitmap(frame, name + "_" + i);
                    thums[i] = ImageFileUtils.SDPATH + name + "_" + i + ".JPEG";
                }
                return thums;
            } catch (RuntimeException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    // Runs on every exit path, including the early null return, so the retriever
                    // is always released.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected void onPostExecute(String[] thums) {
            dismissLoadingDialog();
            if (thums == null) {
                showToast("无法读取该视频");
                return;
            }
            Intent intent = new Intent(LocalVedioListActivity.this, RewardPublishVideoActivity.class);
            Bundle b = new Bundle();
            b.putString(RewardPublishVideoActivity.REWARD_VIDEO_URL, video.getPath());
            b.putStringArray(RewardPublishVideoActivity.VIDEO_THUM, thums);
            // Forwards the media order id this activity was started with, moving it from
            // RewardDetailsActivity's key to RewardPublishVideoActivity's key.
            b.putString(RewardPublishVideoActivity.MEDIA_ORDER_ID, getIntent().getStringExtra(RewardDetailsActivity.MEDIA_ORDER_ID));
            intent.putExtras(b);
            startActivity(intent);
            // Finishing removes the video list from the back stack once the publish screen opens.
            finish();
        }
    }
}
