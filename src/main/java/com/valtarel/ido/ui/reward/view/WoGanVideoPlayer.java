/*
 * A JCVideoPlayer that hides its title text view right after the parent constructor returns;
 * everything else is inherited unchanged.
 */
package com.valtarel.ido.ui.reward.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valtarel.ido.view.videoplayer.JCVideoPlayer;

/**
 * 悬赏视频的播放器：不显示标题栏，其余同JCVideoPlayer
 */
public class WoGanVideoPlayer extends JCVideoPlayer {

    public WoGanVideoPlayer(Context context) {
        this(context, null);
    }

    public WoGanVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTextView.setVisibility(GONE);
    }
}
