/*
 * Plays GameActivity for a course week while ShadowMediaPlayer records each audio: a media-info
 * provider logs every DataSource, and a create listener keeps the newest player's shadow. The game
 * plays audio on its own thread, so awaitAudio polls these statics instead of idling. answerAll
 * reads the game's private question list by reflection to find the right side, answers ten
 * questions alternately right and wrong, and checks the icons and the change of audio after each.
 * The tests cover saving a played week, short and empty replies, teardown of the playback thread,
 * a week without a game, and a screen opened twice.
 */
package com.bm.maks.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.dialog.ShareActivityDialog;
import com.bm.maks.activity.home.bean.ImageListData;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends AppTest {
	/** Every audio the game's player was given, in order. */
	static final List<DataSource> played = Collections.synchronizedList(new ArrayList<DataSource>());
	/**
	 * Volatile because it is set on the thread that creates the player and read by the polling
	 * loop on the test thread.
	 */
	static volatile ShadowMediaPlayer player;

	@Before
	public void before() {
		recordAudio();
	}

	public static void recordAudio() {
		// The list is static, so clearing it makes the indexes count from this test's first audio.
		played.clear();
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			// Every source gets the same MediaInfo, so any URL can be prepared without real media
			// behind it.
			return new ShadowMediaPlayer.MediaInfo(600000, 0);
		});
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
	}

	/** Waits for the game's playback thread to have started its n-th audio. */
	public static void awaitAudio(int n) throws InterruptedException {
		// At most 200 rounds of 10 ms, with no idle() because playback runs on the game's own
		// thread; it stops once at least n sources are recorded and the newest player is STARTED,
		// and the asserts then require exactly n.
		for (int i = 0; i < 200 && !(played.size() >= n && player != null
				&& player.getState() == ShadowMediaPlayer.State.STARTED); i++) {
			Thread.sleep(10);
		}
		assertEquals(n, played.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	/** The water button of the course screen: the game of this week. */
	public static GameActivity openGame(Activity course) {
		click(course, R.id.bt_home_water);
		return next(course, GameActivity.class);
	}

	/** Whether the current question's right picture is on the left (the game places it at random). */
	@SuppressWarnings("unchecked")
	static boolean rightOnTheLeft(GameActivity game) throws Exception {
		// The private fields are looked up by name, so renaming them in GameActivity makes this
		// throw NoSuchFieldException at run time.
		Field pairs = GameActivity.class.getDeclaredField("bdOKImageListDatas");
		Field number = GameActivity.class.getDeclaredField("number");
		pairs.setAccessible(true);
		number.setAccessible(true);
		// getLif() is the left picture; its flag being set means the right answer is on the left.
		return ((List<ImageListData>) pairs.get(game)).get(number.getInt(game)).getLif().isFlag();
	}

	/** Answers the ten questions, every other one wrongly, checking the feedback of each. */
	public static void answerAll(GameActivity game) throws Exception {
		// base counts the audio played before answering, for example 1 for the opening audio, so
		// the audio after question q is played.get(base + q).
		int base = played.size();
		for (int q = 0; q < 10; q++) {
			boolean right = q % 2 == 0;
			// For example, q 0 must be right: with the right picture on the left, this clicks the
			// left one; q 1 must be wrong, so it clicks the other side.
			click(game, right == rightOnTheLeft(game) ? R.id.img_game_lf : R.id.img_game_reg);
			assertEquals(right ? View.VISIBLE : View.GONE, game.findViewById(R.id.game_zhengque_icon).getVisibility());
			assertEquals(right ? View.GONE : View.VISIBLE, game.findViewById(R.id.game_cuowu_icon).getVisibility());
			// Advances 2100 ms of looper time, enough for the game's delay before it moves to the
			// next question.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
			// The tenth answer ends the game and starts no more audio.
			if (q < 9) {
				awaitAudio(base + q + 1);
				// For q 0 this compares the new audio with played.get(base - 1), the one heard
				// before the first answer.
				assertNotEquals(played.get(base + q - 1), played.get(base + q));
			}
		}
	}

	@Test
	public void tenAnswersSaveTheGameAndOpenTheShare() throws Exception {
		MyCourseActivity course = openMyCourse("13800000001", 0);
		GameActivity game = openGame(course);
		awaitPicture((ImageView) game.findViewById(R.id.img_game_lf));
		awaitPicture((ImageView) game.findViewById(R.id.img_game_reg));
		awaitAudio(1);

		// Restarting plays the first audio again, recorded a second time.
		click(game, R.id.bt_game_restar);
		awaitAudio(2);
		assertEquals(played.get(0), played.get(1));

		answerAll(game);
		// The share dialog is finished with no action, and its result is handed back to the game,
		// which then finishes.
		ShareActivityDialog dialog = forResult(game, ShareActivityDialog.class, ShareActivityDialog::finish);
		assertEquals("1", dialog.getIntent().getStringExtra("week"));
		assertTrue(game.isFinishing());

		// The game's own result goes back to the course screen, after which the water button
		// refuses with a toast, showing the week was saved.
		handBack(course, game);
		click(course, R.id.bt_home_water);
		assertEquals("本周的游戏你已经玩过了哦", ShadowToast.getTextOfLatestToast());
	}

	/** A question of a game reply: its first picture's flag, then its audio. */
	static String question(String flag, String audio) {
		// Two pictures, of which only the first has a flag that can be set; the picture URLs point
		// at port 1, where nothing answers.
		return "{\"pictures\":[{\"flag\":\"" + flag + "\",\"picture\":\"http://127.0.0.1:1/a.png\"},"
				+ "{\"flag\":\"\",\"picture\":\"http://127.0.0.1:1/b.png\"}],\"vedio\":\"" + audio + "\"}";
	}

	@Test
	public void aShortGameKeepsAudioAndPicturesOnTheSameQuestionAndEndsWithItsLast() throws Exception {
		MyCourseActivity course = openMyCourse("13800000001", 0);
		// With the server gone the game's own request fails, and the test gives the game its reply
		// through onGetResult.
		serverGone();
		GameActivity game = openGame(course);
		// The middle question has no flag; the audio that follows is c, so that question is
		// dropped together with its audio. The space in the first URL reaches the player encoded
		// as %20.
		game.onGetResult("{\"code\":\"1\",\"data\":[" + question("1", "http://127.0.0.1:1/audio/a b.wav") + ","
				+ question("", "http://127.0.0.1:1/audio/none.wav") + ","
				+ question("1", "http://127.0.0.1:1/audio/c.wav") + "]}", 0, 200);
		awaitAudio(1);
		assertEquals(DataSource.toDataSource("http://127.0.0.1:1/audio/a%20b.wav"), played.get(0));

		click(game, rightOnTheLeft(game) ? R.id.img_game_lf : R.id.img_game_reg);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		awaitAudio(2);
		assertEquals(DataSource.toDataSource("http://127.0.0.1:1/audio/c.wav"), played.get(1));

		// A wrong answer on the last question still ends the game with the share dialog.
		click(game, rightOnTheLeft(game) ? R.id.img_game_reg : R.id.img_game_lf);
		assertEquals(View.VISIBLE, game.findViewById(R.id.game_cuowu_icon).getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		assertEquals(ShareActivityDialog.class.getName(),
				shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());

		GameActivity none = openGame(course);
		// A reply whose only question has no flag leaves nothing to play, so the game finishes.
		none.onGetResult("{\"code\":\"1\",\"data\":[" + question("", "http://127.0.0.1:1/audio/none.wav") + "]}", 0, 200);
		assertTrue(none.isFinishing());
	}

	@Test
	public void leavingTheGameReleasesItsPlayerAndEndsItsThread() throws Exception {
		MyCourseActivity course = openMyCourse("13800000001", 0);
		click(course, R.id.bt_home_water);
		ActivityController<GameActivity> game = Robolectric
				.buildActivity(GameActivity.class, shadowOf(course).getNextStartedActivity()).setup();
		idle();
		awaitAudio(1);
		Thread playback = game.get().playthredd;

		game.pause().stop().destroy();
		// Waits at most 2 seconds for the playback thread.
		playback.join(2000);
		assertFalse(playback.isAlive());
		// END is the state ShadowMediaPlayer reports once the player is released.
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}

	@Test
	public void aWeekWithoutGameShowsTheServersMessageAndCloses() {
		GameActivity game = openGame(openMyCourse("13800000003", 0));

		// The toast text is the server's message for that user's week.
		assertEquals("本周没有游戏", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theGameRunsOnlyWhenTheCourseScreenAskedForIt() {
		MyCourseActivity course = openMyCourse("13800000001", 0);
		GameActivity first = openGame(course);
		// A second screen from the same intent was not started by the course screen, and its
		// pictures get no click listener.
		GameActivity again = open(GameActivity.class, first.getIntent());

		assertFalse(again.findViewById(R.id.img_game_lf).hasOnClickListeners());
		assertTrue(first.findViewById(R.id.img_game_lf).hasOnClickListeners());
	}
}
