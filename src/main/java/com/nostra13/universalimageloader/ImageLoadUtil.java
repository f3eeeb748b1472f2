/*
 * Wraps one process-wide Universal Image Loader ImageLoader behind static helpers. init builds the
 * loader once with fixed thread, cache and timeout settings, and the display, load and cache
 * methods all read the shared imageLoader field, so init must run before them. The display
 * overloads fill in defaults and funnel into two full methods, one per default displayer, which
 * turn their flags into DisplayImageOptions through generateDisplayOptions and hand url, view and
 * options to the loader. loadImage fetches bitmaps without a view, and the remaining methods look
 * up or evict cached entries for a URI or clear both caches.
 */
package com.nostra13.universalimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.extend.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.extend.SimpleBackgroundDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class ImageLoadUtil {
    /**
     * Total disk cache size in bytes given to diskCacheSize: 30 * 1024 * 1024 = 31,457,280, so 30
     * MiB across all files, not per file.
     */
    public static final int MAX_DISK_CACHE_FILE_SIZE = 30 * 1024 * 1024;

    /**
     * Memory cache limit in bytes, 2 * 1024 * 1024 = 2,097,152; the same value caps the
     * LruMemoryCache and is passed as memoryCacheSize, so the two agree.
     */
    public static final int MAX_MEMORY_CACHE_FILE_SIZE = 2 * 1024 * 1024;

    /**
     * Upper bound on how many files the disk cache holds, applied alongside the byte limit.
     */
    public static final int MAX_DISK_CACHE_FILE_COUNT = 100;

    /**
     * Timeouts in milliseconds for BaseImageDownloader: 30 s to read the response, 10 s to
     * connect.
     */
    public static final int HTTP_RESPONSE_TIMEOUT = 30000;
    public static final int HTTP_CONNECT_TIMEOUT = 10000;

    /**
     * Null until init runs; the display, load and cache methods dereference it, so calling them
     * first throws NullPointerException.
     */
    private static ImageLoader imageLoader;

    public ImageLoadUtil(){

    }

    /**
     * Synchronized so concurrent first calls build only one configuration; once imageLoader is
     * set, later calls return at once and their context is ignored. Up to five load tasks run at a
     * time, denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in memory, and disk
     * file names are MD5 hashes of the URI.
     */
    public synchronized static void init(Context context){
        if (imageLoader == null){
            ImageLoaderConfiguration config = new ImageLoaderConfiguration
                    .Builder(context)
                    .threadPoolSize(5)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new LruMemoryCache(MAX_MEMORY_CACHE_FILE_SIZE))
                    .memoryCacheSize(MAX_MEMORY_CACHE_FILE_SIZE)
                    .diskCacheSize(MAX_DISK_CACHE_FILE_SIZE)
                    .diskCacheFileCount(MAX_DISK_CACHE_FILE_COUNT)
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .imageDownloader(new BaseImageDownloader(context, HTTP_CONNECT_TIMEOUT, HTTP_RESPONSE_TIMEOUT))
                    .build();
            // getInstance returns the library singleton, so anything else using ImageLoader
            // directly shares this configuration.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }
    }


    /**
     * Replaces any scroll listener the list already had with one that pauses loading while the
     * list scrolls and/or flings, per the two flags; it captures imageLoader as it is at this
     * call, so init must come first.
     */
    public static void promoteListComponent(AbsListView listview,
                                            boolean pauseOnScroll, boolean pauseOnFling) {
        PauseOnScrollListener listener = new PauseOnScrollListener(imageLoader,
                pauseOnScroll, pauseOnFling);
        listview.setOnScrollListener(listener);
    }

    private static void checkInvalid(ImageView imageView, String url){
    }

    /**
     * Simplest overload; e.g. displayImage(v, u, R) passes through the displayer and memory-flag
     * overloads and reaches the full method as (R, R, SimpleBitmapDisplayer, false, true, null):
     * no memory cache, disk cache on, R for loading, empty URL and failure.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, new SimpleBitmapDisplayer());
    }

    /**
     * Caller picks both cache flags; the failure image is again the default image.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId, boolean cacheInMemory, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, new SimpleBitmapDisplayer(), cacheInMemory, cacheOnDisk);
    }

    /**
     * Only displayImage overload that takes a separate failure image, shown instead of the default
     * when loading fails.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId, int failedImgResId, boolean cacheInMemory, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, failedImgResId, new SimpleBitmapDisplayer(), cacheInMemory, cacheOnDisk, null);
    }

    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId, BitmapDisplayer displayer) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, displayer, false);
    }

    /**
     * Disk caching is fixed on here; only the memory flag is the caller's.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId, BitmapDisplayer displayer, boolean cacheInMemory) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, defaultImgResId, displayer, cacheInMemory, true, null);
    }

    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId, BitmapDisplayer displayer, boolean cacheInMemory, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, defaultImgResId,
                displayer, cacheInMemory, cacheOnDisk, null);
    }

    /**
     * Caches nowhere and passes a null displayer, which generateDisplayOptions replaces with
     * SimpleBitmapDisplayer.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId, SimpleImageLoadingListener listener) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, defaultImgResId, null, false, false, listener);
    }

    /**
     * Target of the other displayImage overloads. This method takes cacheInMemory before
     * cacheOnDisk while generateDisplayOptions takes the reverse, and the call below swaps them to
     * match; the default image serves as both loading placeholder and empty-URL image.
     */
    public static void displayImage(ImageView imageView, String url,
                                    int defaultImgResId, int failedImgResId, BitmapDisplayer displayer,
                                    boolean cacheInMemory, boolean cacheOnDisk, SimpleImageLoadingListener listener) {
        checkInvalid(imageView, url);
        DisplayImageOptions options = generateDisplayOptions(defaultImgResId, defaultImgResId, failedImgResId,
                cacheOnDisk, cacheInMemory, displayer);
        if (listener == null) {
            imageLoader.displayImage(url, imageView, options);
        } else {
            imageLoader.displayImage(url, imageView, options, listener);
        }
    }

    /**
     * Unlike plain displayImage this caches in memory and on disk by default; cornerPixels goes to
     * RoundedBitmapDisplayer as the corner radius.
     */
    public static void displayRoundCornerImage(ImageView imageView, String url,
                                               int defaultImgResId, int cornerPixels) {
        checkInvalid(imageView, url);
        displayRoundCornerImage(imageView, url, defaultImgResId, cornerPixels, true, true);
    }

    public static void displayRoundCornerImage(ImageView imageView, String url,
                                               int defaultImgResId, int cornerPixels, boolean cacheInMemory, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        displayImage(imageView, url, defaultImgResId, new RoundedBitmapDisplayer(cornerPixels), cacheInMemory, cacheOnDisk);
    }

    /**
     * Circle-cropped variant, also caching in both places unless flags are given.
     */
    public static void displayCircleImage(ImageView imageView, String url,
                                          int defaultImgResId) {
        displayCircleImage(imageView, url, defaultImgResId, true, true);
    }

    public static void displayCircleImage(ImageView imageView, String url,
                                          int defaultImgResId, boolean cacheInMemory, boolean cacheOnDisk) {
        displayImage(imageView, url, defaultImgResId, new CircleBitmapDisplayer(), cacheInMemory, cacheOnDisk);
    }

    /**
     * Background chain defaults to SimpleBackgroundDisplayer with both caches on; each overload
     * adds one argument until the seven-argument method.
     */
    public static void displayBackgroundImage(ImageView imageView,
                                              String url, int defaultImgResId) {
        checkInvalid(imageView, url);
        displayBackgroundImage(imageView, url, defaultImgResId, new SimpleBackgroundDisplayer());
    }

    public static void displayBackgroundImage(ImageView imageView,
                                              String url, int defaultImgResId, BitmapDisplayer mDisplayer) {
        checkInvalid(imageView, url);
        displayBackgroundImage(imageView, url, defaultImgResId, mDisplayer, true);
    }

    public static void displayBackgroundImage(ImageView imageView,
                                              String url, int defaultImgResId, BitmapDisplayer mDisplayer, boolean cacheInMemory) {
        checkInvalid(imageView, url);
        displayBackgroundImage(imageView, url, defaultImgResId, mDisplayer, cacheInMemory, true);
    }

    public static void displayBackgroundImage(ImageView imageView,
                                              String url, int defaultImgResId, BitmapDisplayer mDisplayer, boolean cacheInMemory, boolean cacheOnDisk) {
        checkInvalid(imageView, url);
        displayBackgroundImage(imageView, url, defaultImgResId, mDisplayer, cacheInMemory, cacheOnDisk, null);
    }

    /**
     * Caches nowhere, matching the displayImage listener overload.
     */
    public static void displayBackgroundImage(ImageView imageView,
                                              String url, int defaultImgResId, SimpleImageLoadingListener listener) {
        checkInvalid(imageView, url);
        displayBackgroundImage(imageView, url, defaultImgResId, new SimpleBackgroundDisplayer(), false, false, listener);
    }

    /**
     * All three placeholder slots use defaultImgResId, so there is no separate failure image here;
     * with a listener the five-argument loader call passes null for the progress listener.
     */
    public static void displayBackgroundImage(ImageView imageView,
                                              String url, int defaultImgResId, BitmapDisplayer mDisplayer, boolean cacheInMemory, boolean cacheOnDisk, SimpleImageLoadingListener listener) {
        checkInvalid(imageView, url);
        DisplayImageOptions options = generateDisplayOptions(defaultImgResId, defaultImgResId, defaultImgResId, cacheOnDisk, cacheInMemory,
                mDisplayer);
        if (listener == null) {
            imageLoader.displayImage(url, imageView, options);
        } else {
            imageLoader.displayImage(url, imageView, options, listener, null);
        }
    }

    /**
     * Background path with a circle crop, caching in both places unless flags are given.
     */
    public static void displayCircleBackground(ImageView imageView, String uri, int defaultImgResId) {
        displayBackgroundImage(imageView, uri, defaultImgResId, new CircleBitmapDisplayer());
    }

    public static void displayCircleBackground(ImageView imageView, String uri, int defaultImgResId, boolean cacheInMemory, boolean cacheOnDisk) {
        displayBackgroundImage(imageView, uri, defaultImgResId, new CircleBitmapDisplayer(), cacheInMemory, cacheOnDisk);
    }


    /**
     * Fetches a bitmap with no view and delivers it only through the listener; this overload
     * caches nowhere.
     */
    public static void loadImage(String url, SimpleImageLoadingListener mImageListener) {
        loadImage(url, false, false, mImageListener);
    }

    public static void loadImage(String url, boolean cacheInMemory, boolean cacheOnDisk, SimpleImageLoadingListener mImageListener) {
        // Resource ids of 0 make generateDisplayOptions skip every placeholder, which has no
        // target without a view.
        DisplayImageOptions options = generateDisplayOptions(0, 0, 0, cacheOnDisk, cacheInMemory, null);

        imageLoader.loadImage(url, options, mImageListener);
    }

    /**
     * size sets the target dimensions the bitmap is decoded for.
     */
    public static void loadImage(String url, ImageSize size, boolean cacheInMemory, boolean cacheOnDisk, SimpleImageLoadingListener mImageListener) {
        DisplayImageOptions options = generateDisplayOptions(0, 0, 0, cacheOnDisk, cacheInMemory, null);
        imageLoader.loadImage(url, size, options, mImageListener);
    }

    /**
     * progressListener also receives download progress.
     */
    public static void loadImage(String url, ImageSize size, boolean cacheInMemory, boolean cacheOnDisk, SimpleImageLoadingListener mImageListener, ImageLoadingProgressListener progressListener) {
        DisplayImageOptions options = generateDisplayOptions(0, 0, 0, cacheOnDisk, cacheInMemory, null);
        imageLoader.loadImage(url, size, options, mImageListener, progressListener);
    }

    /**
     * Builds the options for every display and load call here; resetViewBeforeLoading clears the
     * view before a new load, so a reused list row does not show its previous image while waiting.
     */
    public static DisplayImageOptions generateDisplayOptions(int placeHolderImgRes, int emptyUrlImgRes, int failedImgRes,
                                                             boolean cacheOnDisk, boolean cacheInMemory, BitmapDisplayer mDisplayer) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        builder.cacheOnDisk(cacheOnDisk);
        builder.cacheInMemory(cacheInMemory);
        builder.resetViewBeforeLoading(true);

        // IN_SAMPLE_INT decodes with an integer subsampling factor, and RGB_565 uses 2 bytes per
        // pixel with no alpha: a 1000x1000 image takes 2,000,000 bytes instead of 4,000,000 in
        // ARGB_8888, nearly filling the 2,097,152-byte memory cache alone.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.displayer(mDisplayer == null ? new SimpleBitmapDisplayer() : mDisplayer);

        // Only positive resource ids are applied; 0 or a negative value leaves that state without
        // a placeholder.
        if (placeHolderImgRes > 0)
            builder.showImageOnLoading(placeHolderImgRes);

        if (emptyUrlImgRes > 0)
            builder.showImageForEmptyUri(emptyUrlImgRes);

        if (failedImgRes > 0)
            builder.showImageOnFail(failedImgRes);
        return builder.build();
    }

    /**
     * Returns the disk-cached file for uri, or null when it is not on disk.
     */
    public static File getDiskCache(String uri){
        return DiskCacheUtils.findInCache(uri, imageLoader.getDiskCache());
    }
    /**
     * Evicts uri from memory only; the disk copy stays, so the next display decodes it again
     * without downloading.
     */
    public static void clearMeroryCache(String uri){
        MemoryCacheUtils.removeFromCache(uri,imageLoader.getMemoryCache());
    }
    public static void clearDiskCache(String uri){
        DiskCacheUtils.removeFromCache(uri, imageLoader.getDiskCache());
    }
    /**
     * Removes uri from disk, then memory, so the next display downloads it afresh.
     */
    public static void clearCache(String uri){
        DiskCacheUtils.removeFromCache(uri, imageLoader.getDiskCache());
        MemoryCacheUtils.removeFromCache(uri,imageLoader.getMemoryCache());
    }

    /**
     * Empties both caches for every URI.
     */
    public static void clearAllCache(){
        imageLoader.clearMemoryCache();

        imageLoader.clearDiskCache();
    }
}
