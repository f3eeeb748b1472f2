package com.valtarel.ido.view.videoplayer;

/**
 * 播放器的统计埋点，参数为视频地址和setUp时传入的objects
 */
public interface JCBuriedPoint {
    void onClickStartIcon(String url, Object... objects);

    void onClickStop(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onSeekPosition(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);
}
