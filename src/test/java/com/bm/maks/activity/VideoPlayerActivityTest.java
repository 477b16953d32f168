/*
 * Drives VideoPlayerActivity on its own, with no server, through the two extras it accepts:
 * "videolist", a list of URLs played one after another, and "url", a single one. ShadowVideoView
 * records the URI that was set and the playback state, and the test calls the completion listener
 * itself to mark the end of a clip. Both paths finish the activity with RESULT_OK and a result
 * intent: the list after its last entry, and the single URL when the user goes back.
 */
package com.bm.maks.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import com.bm.maks.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

	/**
	 * setup() runs through resume, so the first video has already been set and started when this
	 * returns.
	 */
	private static VideoPlayerActivity play(Intent intent) {
		return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
	}

	@Test
	public void playsTheListInOrderThenReturnsOk() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
		intent.putStringArrayListExtra("videolist",
				new ArrayList<String>(Arrays.asList("http://127.0.0.1/a.avi", "http://127.0.0.1/b.avi")));
		VideoPlayerActivity player = play(intent);
		ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.vv1));
		assertEquals("http://127.0.0.1/a.avi", video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// The first completion moves on to the second of the two entries, and the activity stays
		// open because one clip is left.
		video.getOnCompletionListener().onCompletion(null);
		assertEquals("http://127.0.0.1/b.avi", video.getVideoURIString());
		assertFalse(player.isFinishing());

		// The completion of the last entry finishes the activity and sets its result.
		video.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
		assertNotNull(shadowOf(player).getResultIntent());
	}

	@Test
	public void playsOneUrlAndGoingBackReturnsOk() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
		intent.putExtra("url", "http://127.0.0.1/i.avi");
		VideoPlayerActivity player = play(intent);
		assertEquals("http://127.0.0.1/i.avi", shadowOf((VideoView) player.findViewById(R.id.vv1)).getVideoURIString());

		// Calls onBackPressed directly rather than sending key events.
		player.onBackPressed();
		assertTrue(player.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
		assertNotNull(shadowOf(player).getResultIntent());
	}
}
