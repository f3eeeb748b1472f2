/*
 * Video player view that stacks a SurfaceView, thumbnail, title bar, play button, loading spinner
 * and bottom seek bar, driven by a MediaPlayer. currentState drives the visible controls through
 * setUiState. setUiState also starts or stops progressTask, a 500ms poll that updates the seek bar
 * and times while playing. The static currentPlayer records which instance owns a live
 * MediaPlayer; prepare releases that one first, so starting any player stops the previous one. The
 * surface callbacks and prepare each attach the display if the other has already happened, so
 * either order works.
 */
package com.valtarel.ido.view.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valtarel.ido.utils.DisplayUtil;

/**
 * 视频播放器：封面图、开始/暂停按钮、底部进度条，用MediaPlayer播放。
 * 同一时间只播放一个，releaseAllVideos停止正在播放的那个。
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {

    /**
     * States set by setUiState; from ERROR, COMPLETE or NORMAL, the next tap starts a fresh
     * prepare.
     */
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 3;
    protected static final int STATE_COMPLETE = 4;
    protected static final int STATE_ERROR = 5;

    /**
     * Instance whose MediaPlayer is live, cleared when that player is released.
     */
    private static JCVideoPlayer currentPlayer;

    public ImageView thumbImageView;
    protected ImageView startButton;
    protected ProgressBar loadingProgressBar;
    protected TextView titleTextView;
    protected LinearLayout bottomContainer;
    protected SeekBar progressBar;
    protected TextView currentTimeTextView, totalTimeTextView;
    protected SurfaceView surfaceView;

    protected String url;
    /**
     * Extra setUp arguments; only the first, the title, is read here.
     */
    protected Object[] objects;
    protected int currentState = STATE_NORMAL;
    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private Handler handler = new Handler();
    /**
     * Reschedules itself only while playing, so any other state ends the loop. Progress is a
     * percent, e.g. 30000ms of 120000ms gives 25.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && currentState == STATE_PLAYING) {
                int duration = mediaPlayer.getDuration();
                int position = mediaPlayer.getCurrentPosition();
                if (duration > 0) {
                    progressBar.setProgress(position * 100 / duration);
                }
                currentTimeTextView.setText(formatTime(position));
                totalTimeTextView.setText(formatTime(duration));
                handler.postDelayed(this, 500);
            }
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = DisplayUtil.dip2px(context, 1);

        // Children are added back to front: the surface lowest, the thumbnail over it until
        // playback starts, and the controls on top.
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.setOnClickListener(this);

        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbImageView.setOnClickListener(this);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setBackgroundColor(0x66000000);
        titleTextView.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        titleTextView.setSingleLine(true);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        startButton.setOnClickListener(this);
        addView(startButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));

        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(GONE);
        addView(loadingProgressBar, new LayoutParams(40 * dp, 40 * dp, Gravity.CENTER));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setGravity(Gravity.CENTER_VERTICAL);
        bottomContainer.setBackgroundColor(0x66000000);
        bottomContainer.setPadding(8 * dp, 0, 8 * dp, 0);
        currentTimeTextView = timeView(context);
        totalTimeTextView = timeView(context);
        progressBar = new SeekBar(context);
        progressBar.setMax(100);
        progressBar.setOnSeekBarChangeListener(this);
        bottomContainer.addView(currentTimeTextView);
        bottomContainer.addView(progressBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottomContainer.addView(totalTimeTextView);
        // Hidden until playback starts; setUiState shows it for PLAYING and PAUSE.
        bottomContainer.setVisibility(GONE);
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 40 * dp, Gravity.BOTTOM));
    }

    private static TextView timeView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setText("00:00");
        return tv;
    }

    /**
     * @param objects 第一个为标题
     */
    public void setUp(String url, Object... objects) {
        // Changing the source of the running player first releases its MediaPlayer.
        if (this == currentPlayer) {
            release();
        }
        this.url = url;
        this.objects = objects;
        // Null or empty extras give an empty title; otherwise the first one is turned into text
        // with String.valueOf.
        titleTextView.setText(objects != null && objects.length > 0 ? String.valueOf(objects[0]) : "");
        setUiState(STATE_NORMAL);
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.release();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the video toggle the bottom bar and the play button together, but only once
        // playback has started.
        if (v == surfaceView) {
            if (currentState == STATE_PLAYING || currentState == STATE_PAUSE) {
                bottomContainer.setVisibility(bottomContainer.getVisibility() == VISIBLE ? GONE : VISIBLE);
                startButton.setVisibility(bottomContainer.getVisibility());
            }
            return;
        }
        // Any other registered view, the thumbnail or the play button, drives the state: pause,
        // resume, ignore while loading, or start afresh from NORMAL, COMPLETE or ERROR.
        switch (currentState) {
            case STATE_PLAYING:
                mediaPlayer.pause();
                setUiState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                mediaPlayer.start();
                setUiState(STATE_PLAYING);
                break;
            case STATE_PREPARING:
                break;
            default:
                // Without a url, nothing is created, a toast is shown and the state stays as it
                // was.
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(getContext(), "没有视频地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                prepare();
                break;
        }
    }

    private void prepare() {
        // Stops whichever player is live, possibly this one, before this instance takes over.
        releaseAllVideos();
        currentPlayer = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Callbacks from a player other than the current one are ignored.
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                setUiState(STATE_PLAYING);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                setUiState(STATE_COMPLETE);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    onPlayError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url));
            // Without a surface yet, surfaceCreated attaches the display later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
            setUiState(STATE_PREPARING);
        } catch (Exception e) {
            onPlayError();
        }
    }

    private void onPlayError() {
        releaseMediaPlayer();
        setUiState(STATE_ERROR);
        Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Only the owning instance clears the static reference, so releasing an idle player leaves
        // the live one registered.
        if (currentPlayer == this) {
            currentPlayer = null;
        }
    }

    public void release() {
        releaseMediaPlayer();
        setUiState(STATE_NORMAL);
    }

    protected void setUiState(int state) {
        currentState = state;
        // Cancelling first keeps at most one poll loop pending, whatever the new state.
        handler.removeCallbacks(progressTask);
        boolean started = state == STATE_PLAYING || state == STATE_PAUSE;
        // The thumbnail covers the surface in every state except PLAYING and PAUSE.
        thumbImageView.setVisibility(started ? GONE : VISIBLE);
        loadingProgressBar.setVisibility(state == STATE_PREPARING ? VISIBLE : GONE);
        startButton.setVisibility(state == STATE_PREPARING ? GONE : VISIBLE);
        // Shows pause while playing and play in every other state.
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        bottomContainer.setVisibility(started ? VISIBLE : GONE);
        if (state == STATE_PLAYING) {
            // Runs once now, which also schedules the next update.
            progressTask.run();
        } else if (state == STATE_NORMAL || state == STATE_COMPLETE) {
            progressBar.setProgress(0);
            currentTimeTextView.setText(formatTime(0));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so a player prepared later can attach to it.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        // Detaches the player from a surface that is going away.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops polling so updates don't move the thumb while the user drags it.
        handler.removeCallbacks(progressTask);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null && (currentState == STATE_PLAYING || currentState == STATE_PAUSE)) {
            // Converts the percent back to milliseconds: 25 on a 120000ms video seeks to 30000.
            mediaPlayer.seekTo(seekBar.getProgress() * mediaPlayer.getDuration() / 100);
            if (currentState == STATE_PLAYING) {
                // A paused player stays paused; polling resumes only when playing.
                progressTask.run();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view leaving the window stops its own playback and frees the MediaPlayer.
        if (this == currentPlayer) {
            release();
        }
        super.onDetachedFromWindow();
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped into hours: 125000ms gives "02:05" and 3725000ms gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
