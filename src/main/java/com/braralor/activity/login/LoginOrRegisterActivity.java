/*
 * Shows a looping background video behind a logo and two buttons that open registration
 * (JumpActivity 2) or login. The video view starts with a white background, which is cleared to
 * transparent when the player reports that rendering has begun, so a blank surface is not shown
 * before the first frame. onResume also runs right after onCreate, and each time it finds the view
 * again and rebuilds the same source and listeners, so playback restarts from the beginning
 * whenever the page comes back to the front; onPause pauses it.
 */
package com.braralor.activity.login;

import com.braralor.ui.login.RegisterActivity;
import com.braralor.ui.login.LoginActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.IntentUtil;
import com.braralor.widget.CustomVideoView;

/**
  * 登陆注册选择页
  */
public class LoginOrRegisterActivity extends BaseActivity implements View.OnClickListener {

    private Button btnRegister;
    private Button btnLogin;
    private ImageView img_logo;
    private LinearLayout rl_btn;
    private boolean isLogin;
    private CustomVideoView videoview;
    private Handler mHandler;
    private MediaPlayer player;
    private SurfaceView player_bg;
    private SurfaceHolder surfaceHolder;
    private ImageView white_img;
    private boolean isplaying = false;
    private boolean isKeyCodeback = false;
    private boolean isIntentingback = false;
    private boolean isHomeback = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_register);
        getWindow().setBackgroundDrawable(null);
        isLogin = getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).getBoolean("isLogin", false);
        initView();

    }

    private void initView() {
        videoview = (CustomVideoView) findViewById(R.id.videoview);
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnLogin = (Button) findViewById(R.id.btn_login);
        img_logo = (ImageView) findViewById(R.id.img_logo);
        rl_btn = (LinearLayout) findViewById(R.id.rl_btn);

        // Moves the logo and the button container to the top of their parent's drawing order, so
        // they draw over the video view.
        img_logo.bringToFront();
        rl_btn.bringToFront();


        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        //加载视频资源控件
        videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login_video));
        //开始播放视频
        videoview.start();
        //循环播放
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting from the completion callback makes the clip play over and over with
                // no end.
                videoview.start();
            }
        });

        // The info listener is attached only once the player exists, inside onPrepared, and a new
        // one is set each time the view prepares.
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        //3表示视频开始播放
                        if (what == 3) {
                            videoview.setBackgroundColor(Color.TRANSPARENT);
                            // Returning true marks this info event as handled; every other info
                            // code returns false and leaves the background as it is.
                            return true;
                        }
                        return false;
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // 监听注册按钮事件
                IntentUtil.startActivity(RegisterActivity.class,
                        new Intent().putExtra("JumpActivity", 2));
                break;
            case R.id.btn_login:
                IntentUtil.startActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // videoview is null only after onDestroy. Here the white cover is restored and the source,
        // start and listeners are set up again, so the cover stays until the rendering-start event
        // clears it once more.
        if (videoview != null) {
            videoview = null;
            videoview = (CustomVideoView) findViewById(R.id.videoview);
            videoview.setBackground(getResources().getDrawable(R.drawable.white));
            videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.login_video));
            videoview.start();
            videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    videoview.start();
                }
            });

            videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(MediaPlayer mp, int what, int extra) {
                            //3表示视频开始播放
                            if (what == 3) {
                                videoview.setBackgroundColor(Color.TRANSPARENT);
                                return true;
                            }
                            return false;
                        }
                    });
                }
            });

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops playback while another screen is on top; onResume sets the source again
        // instead of resuming from this point.
        videoview.pause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoview = null;
    }


}
