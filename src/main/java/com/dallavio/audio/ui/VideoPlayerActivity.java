/*
 * Plays the video at the "video_url" intent extra with an ExoPlayer shown in a StyledPlayerView,
 * and keeps the screen on while it runs. If the URL is missing, an error text appears and no
 * player is built. The player is released in onPause on API 23 and below and in onStop above that.
 * onResume rebuilds it whenever the field is null, and onDestroy releases anything left.
 */
package com.dallavio.audio.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dallavio.audio.R;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import app.util.TypedDelegate;

import app.auth.VideoPlayerListener;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * 视频播放界面Activity
 */

public class VideoPlayerActivity extends AppCompatActivity {

    public StyledPlayerView playerView;
    public ProgressBar progressBar;
    public TextView errorText;
    // 添加播放器控制
    public SimpleExoPlayer player;
    public String videoUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 初始化视图
        playerView = findViewById(R.id.playerView);
        progressBar = findViewById(R.id.progressBar);
        errorText = findViewById(R.id.errorTextView);

        // 获取传递的视频URL
        videoUrl = getIntent().getStringExtra("video_url");

        // Only the views are updated here. initPlayer still runs and makes its own empty-URL
        // check.
        if (videoUrl == null || videoUrl.isEmpty()) {
            errorText.setText("视频URL不能为空");
            errorText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        // 初始化播放器
        initPlayer();
    }

    public final void initPlayer() {
        // 没有视频URL时不创建播放器
        if (videoUrl == null || videoUrl.isEmpty()) {
            return;
        }

        // 显示加载进度条
        progressBar.setVisibility(View.VISIBLE);

        // 创建ExoPlayer实例
        player = new TypedDelegate(this).createSession();
        playerView.setPlayer(player);

        // 创建媒体项
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoUrl));
        // The media source has to be set before prepare, or prepare has nothing to load.
        player.setMediaSource(new DefaultMediaSourceFactory(this).createMediaSource(mediaItem));
        player.prepare();

        // 添加播放器监听器
        player.addListener(new VideoPlayerListener(this));
        // 自动开始播放
        player.setPlayWhenReady(true);
    }

    // 旧版API兼容
    @Override
    public final void onPause() {
        super.onPause();
        // API 23 and below release on pause. Newer versions keep the player alive until onStop, so
        // it keeps playing while the activity is visible but paused.
        if (Util.SDK_INT <= 23) {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A player is rebuilt only if onPause (API 23 and below) or onStop has released it.
        if (player == null) {
            initPlayer();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the player if a lifecycle path left one, and clears the keep-screen-on flag
        // that onCreate set.
        if (player != null) {
            player.release();
            player = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


    }
}
