/*
 * Robolectric tests run the main page and the intro screen together. The helpers start
 * MainActivity, build the intro from the intent it started, and read the last URL its WebView
 * loaded. All tests share MainActivity's static fields, so the helpers reset go_to first.
 */
package com.lanvadex.mediametriecdm2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.view.MotionEvent.*;

import android.media.MediaPlayer;
import android.webkit.WebView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private static final String SITE = "http://www.lecarredesmedias.fr/", TOUCH = "http://touchbymediametrie.fr/";
	private MainActivity main;

	private DisplayIntroVideo start() {
		MainActivity.go_to = "#";
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Peeking leaves the intent queued, so startShowsSiteAndIntro can still take it with
		// getNextStartedActivity.
		return Robolectric.buildActivity(DisplayIntroVideo.class, shadowOf(main).peekNextStartedActivity()).setup().get();
	}

	private String loaded() {
		return shadowOf((WebView) shadowOf(main).getContentView()).getLastLoadedUrl();
	}

	/**
	 * Site and fragment are set after startup, so only the button's reload uses them.
	 */
	private String click(String site, int button) {
		DisplayIntroVideo intro = start();
		MainActivity.clean_website = site;
		MainActivity.go_to = "#news";
		intro.findViewById(button).performClick();
		assertTrue(intro.isFinishing());
		return loaded();
	}

	@Test
	public void startShowsSiteAndIntro() {
		start();
		assertEquals(main.getString(R.string.website) + "#", loaded());
		assertEquals(DisplayIntroVideo.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void introPlaysVideoAndClosesAtItsEnd() throws Exception {
		DisplayIntroVideo intro = start();
		VideoView video = intro.findViewById(R.id.videoPlayer);
		assertEquals("android.resource://" + main.getPackageName() + "/" + R.raw.video_mediametrie, shadowOf(video).getVideoURIString());
		// The test registers "clip" so the player can prepare, then fires the view's listeners by
		// hand.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo());
		MediaPlayer player = new MediaPlayer();
		player.setDataSource("clip");
		player.prepare();
		shadowOf(video).getOnPreparedListener().onPrepared(player);
		assertTrue(player.isPlaying());
		shadowOf(video).getOnCompletionListener().onCompletion(player);
		assertTrue(intro.isFinishing());
	}

	@Test
	public void connectReloadsTheSiteOnce() {
		// On the touch site, connect goes to "#login" with no query. On SITE it adds "?connect"
		// and resets the fragment to "#".
		assertEquals(TOUCH + "#login", click(TOUCH, R.id.buttonConnect));
		assertEquals(SITE + "?connect#", click(SITE, R.id.buttonConnect));
		// A plain reload gives SITE + "#", which shows the connect flag was cleared.
		MainActivity.ReloadUrl();
		assertEquals(SITE + "#", loaded());
		assertEquals("http://example.org/#news", click("http://example.org/", R.id.buttonConnect));
	}

	@Test
	public void registerReloadsTheSite() {
		assertEquals(TOUCH + "#register", click(TOUCH, R.id.buttonRegister));
		assertEquals(SITE + "?register#", click(SITE, R.id.buttonRegister));
	}

	@Test
	public void touchDownSkipsTheIntro() {
		DisplayIntroVideo intro = start();
		MainActivity.go_to = "#login";
		// A move event returns false and is ignored. Only ACTION_DOWN closes the intro and resets
		// go_to to "#".
		assertFalse(intro.onTouchEvent(obtain(0, 0, ACTION_MOVE, 0, 0, 0)));
		assertFalse(intro.isFinishing());
		assertTrue(intro.onTouchEvent(obtain(0, 0, ACTION_DOWN, 0, 0, 0)));
		assertEquals("#", MainActivity.go_to);
		assertTrue(intro.isFinishing());
	}
}
