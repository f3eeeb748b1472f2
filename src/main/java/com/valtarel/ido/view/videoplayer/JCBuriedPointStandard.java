/*
 * Extends JCBuriedPoint with callbacks for taps on the start thumbnail and blank areas, windowed
 * or fullscreen.
 */
package com.valtarel.ido.view.videoplayer;

public interface JCBuriedPointStandard extends JCBuriedPoint {
    void onClickStartThumb(String url, Object... objects);

    void onClickBlank(String url, Object... objects);

    void onClickBlankFullscreen(String url, Object... objects);
}
