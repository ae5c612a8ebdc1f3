/*
 * Plays a video bundled with the app full screen on a black background, and closes itself when
 * playback ends or the user touches the screen. VideoView callbacks drive the video: onPrepared
 * starts it and onCompletion finishes the activity. Two buttons write static navigation fields on
 * MainActivity according to which site clean_website names, then call MainActivity.ReloadUrl
 * before finishing. An analytics session spans onStart to onStop.
 */
package com.lanvadex.mediametriecdm2;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.VideoView;

import com.flurry.android.FlurryAgent;

public class DisplayIntroVideo extends Activity implements OnCompletionListener, OnPreparedListener {

	private VideoView videoPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_display_intro_video);
		
		// Blacks out the root view so nothing light shows around or behind the video before it is
		// ready.
		getWindow().getDecorView().findViewById(android.R.id.content).getRootView().setBackgroundColor(Color.BLACK);
		
		videoPlayer = findViewById(R.id.videoPlayer);
		videoPlayer.setOnPreparedListener(this);
        videoPlayer.setOnCompletionListener(this);
        videoPlayer.setKeepScreenOn(true);
        videoPlayer.setBackgroundColor(Color.BLACK);
        
        // The android.resource scheme with package name and raw resource id addresses the clip
        // packaged in the APK.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_mediametrie);
        
        Log.d("com.lanvadex.mediametriecdm2", uri.toString());
        videoPlayer.setVideoURI(uri);
        
        Button button_connect = findViewById(R.id.buttonConnect);
        button_connect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If clean_website matches neither site, go_to keeps whatever value it already had
				// and only the reload runs.
				if (MainActivity.clean_website.contains("touchbymediametrie")) {
					MainActivity.go_to = "#login";
				}
				else if (MainActivity.clean_website.contains("lecarredesmedias")) {
					// For this site the fragment stays "#" and the connect flag carries the choice
					// instead.
					MainActivity.go_to = "#";
					MainActivity.connect = true;
				}
				MainActivity.ReloadUrl();
				finish();
			}
		});
        
        Button button_register = findViewById(R.id.buttonRegister);
        button_register.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (MainActivity.clean_website.contains("touchbymediametrie")) {
					MainActivity.go_to = "#register";
				}
				else if (MainActivity.clean_website.contains("lecarredesmedias")) {
					MainActivity.go_to = "#";
					MainActivity.regist = true;
				}
				MainActivity.ReloadUrl();
				finish();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.display_intro_video, menu);
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// The black background set in onCreate would draw over the video surface, so it is cleared
		// once the media is ready.
		videoPlayer.setBackgroundColor(Color.TRANSPARENT);
		mp.setLooping(false);
		if (!mp.isPlaying()) {
	       mp.start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		videoPlayer.setBackgroundColor(Color.BLACK);
		finish();
	}
	
	@Override
	 public boolean onTouchEvent(MotionEvent e) {
		// Only ACTION_DOWN is consumed, so any touch skips the video; other actions return false.
		switch(e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Unlike the buttons, skipping sets a bare fragment and does not call ReloadUrl.
				MainActivity.go_to = "#";
				this.finish();
				return true;
		}
		return false;
	 }

    @Override
    protected void onStart() {
      super.onStart();
      FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
       super.onStop();
       FlurryAgent.onEndSession(this);
    }
}
