/*
 * Checks a server for a newer app version and, if one exists, offers to download and install it.
 * check() sends a Volley GET to checkUrl, and a newer versionCode leads to a confirm dialog.
 * download() then fetches the APK on a worker thread while a progress dialog shows the percentage,
 * and the APK is installed at once or after another prompt, depending on isAutoInstall. Each stage
 * reports to the OnUpdateListener passed to check(), if any. The worker thread reaches the UI only
 * by posting to a Handler on the main looper.
 */
package com.valtarel.ido.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.error.VolleyError;
import com.valtarel.core.utils.AgileVolley;
import com.valtarel.ido.bean.response.BaseResultBean;
import com.valtarel.ido.update.listener.OnUpdateListener;
import com.valtarel.ido.update.pojo.UpdateInfo;
import com.valtarel.ido.update.utils.NetWorkUtils;
import com.valtarel.ido.utils.IdoRequest;
import com.valtarel.ido.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：检查 checkUrl 返回的版本，比安装的新时提示下载，下载完成后交给系统安装
 */
public class UpdateHelper {

    /**
     * Used for dialogs, toasts, package lookups, file locations and starting the installer.
     */
    private Context mContext;
    private String checkUrl;
    private boolean isAutoInstall;
    private boolean isHintNewVersion;
    /**
     * Replaced on every check() call, and null turns all callbacks off; the Builder does not set
     * it.
     */
    private OnUpdateListener updateListener;
    /**
     * Bound to the main looper, so runnables posted from the download thread touch dialogs and the
     * listener on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private UpdateHelper(Builder builder) {
        mContext = builder.context;
        checkUrl = builder.checkUrl;
        isAutoInstall = builder.isAutoInstall;
        isHintNewVersion = builder.isHintNewVersion;
    }

    public void check() {
        check(null);
    }

    public void check(OnUpdateListener listener) {
        updateListener = listener;
        if (updateListener != null) {
            updateListener.onStartCheck();
        }
        Request request = new IdoRequest(Request.Method.GET, checkUrl, UpdateInfo.class,
                new Response.Listener<BaseResultBean>() {
                    @Override
                    public void onResponse(BaseResultBean response) {
                        // Only status 1 counts as success; any other status, or null data, is
                        // handled as "no update".
                        UpdateInfo info = response.status == 1 ? (UpdateInfo) response.data : null;
                        // The test is strictly greater: with server code 12 and installed code 12
                        // no dialog appears. A toast appears only when isHintNewVersion is set.
                        if (info != null && info.getVersionCode() > getVersionCode()) {
                            finishCheck(info);
                            showUpdateDialog(info);
                        } else {
                            finishCheck(null);
                            if (isHintNewVersion) {
                                ToastUtil.show(mContext, "当前已是最新版本");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request reports null to the listener, the same as "no update".
                        finishCheck(null);
                        if (isHintNewVersion) {
                            ToastUtil.show(mContext, "检查更新失败，请稍后再试");
                        }
                    }
                });
        // The response arrives later on the UI thread, so check() returns before any result is
        // known.
        AgileVolley.getRequestQueue().add(request);
    }

    private void finishCheck(UpdateInfo info) {
        if (updateListener != null) {
            updateListener.onFinishCheck(info);
        }
    }

    private int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 makes any positive server version look newer.
            return 0;
        }
    }

    private boolean canShowDialog() {
        // Non-Activity contexts always pass; for an Activity, dialogs are skipped once it is
        // finishing.
        return !(mContext instanceof Activity) || !((Activity) mContext).isFinishing();
    }

    private void showUpdateDialog(final UpdateInfo info) {
        if (!canShowDialog()) {
            return;
        }
        String msg = info.getChangeLog() == null ? "" : info.getChangeLog();
        // Any network type other than 1 adds a warning that the download uses mobile data.
        if (new NetWorkUtils(mContext).getNetType() != 1) {
            msg += "\n当前不是WiFi网络，下载将消耗流量";
        }
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本" + (info.getVersionName() == null ? "" : info.getVersionName()))
                .setMessage(msg)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(info);
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }

    private void download(final UpdateInfo info) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Max 100 matches the percentage that save() posts. The dialog is not cancelable, so it
        // stays until the worker's result is posted.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (updateListener != null) {
            updateListener.onStartDownload();
        }
        // Falls back to the internal cache when external storage is unavailable.
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        // Named by version code, so downloading the same version again overwrites the file and
        // different versions do not clash.
        final File apk = new File(dir, "ido_" + info.getVersionCode() + ".apk");
        // Network and file IO run off the main thread; save() blocks this worker until the
        // download ends or fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = save(info.getApkUrl(), apk, progressDialog);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog is closed first, on both success and failure.
                        progressDialog.dismiss();
                        if (!ok) {
                            ToastUtil.show(mContext, "下载失败，请稍后再试");
                            return;
                        }
                        if (updateListener != null) {
                            updateListener.onFinshDownload();
                        }
                        if (isAutoInstall) {
                            install(apk);
                        } else if (canShowDialog()) {
                            new AlertDialog.Builder(mContext)
                                    .setMessage("新版本下载完成，是否安装？")
                                    .setPositiveButton("安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            install(apk);
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 在子线程中下载，进度回到主线程
     */
    private boolean save(String apkUrl, File apk, final ProgressDialog progressDialog) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(apkUrl).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status other than 200 fails before the file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // This is -1 when the server sends no length, and progress then stays 0 for the whole
            // download.
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            FileOutputStream out = new FileOutputStream(apk);
            byte[] buf = new byte[8192];
            int len;
            long done = 0;
            int lastProgress = -1;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                done += len;
                // done is a long so done*100 cannot overflow; with total 2,000,000 and done
                // 500,000, progress is 25.
                final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Posting only when the percentage changes limits the UI thread to about one post
                // per percent.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(progress);
                            if (updateListener != null) {
                                updateListener.onDownloading(progress);
                            }
                        }
                    });
                }
            }
            out.close();
            in.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                // The connection is released whether the download succeeded, failed or threw.
                conn.disconnect();
            }
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because mContext may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static class Builder {
        private Context context;
        private String checkUrl;
        /**
         * By default the APK installs straight after download, and nothing is shown when there is
         * no update or the check fails.
         */
        private boolean isAutoInstall = true;
        private boolean isHintNewVersion = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder checkUrl(String checkUrl) {
            this.checkUrl = checkUrl;
            return this;
        }

        public Builder isAutoInstall(boolean isAutoInstall) {
            this.isAutoInstall = isAutoInstall;
            return this;
        }

        public Builder isHintNewVersion(boolean isHintNewVersion) {
            this.isHintNewVersion = isHintNewVersion;
            return this;
        }

        public UpdateHelper build() {
            return new UpdateHelper(this);
        }
    }
}
