package com.valtarel.ido.view.videoplayer;

/**
 * 播放器的统计埋点
 */
public interface JCBuriedPoint {
}
