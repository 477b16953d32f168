/*
 * Reaches the share dialog as a user does, by finishing the game of the first bought course, using
 * GameActivityTest's audio recording and answering helpers. It checks that back leaves the dialog
 * open, that each share button leads to its success toast, and that the submit button's tip closes
 * the dialog only through its negative button, which finishes with RESULT_OK and a "close" extra.
 */
package com.bm.maks.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.home.GameActivity;
import com.bm.maks.activity.home.GameActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShareActivityDialogTest extends AppTest {

	@Test
	public void sharesToThreePlatformsAndLeavesOnlyByItsButton() throws Exception {
		// Installed before the game creates its player, because awaitAudio reads what is recorded;
		// GameActivityTest's @Before does not run for this class.
		GameActivityTest.recordAudio();
		GameActivity game = GameActivityTest.openGame(openMyCourse("13800000001", 0));
		GameActivityTest.awaitAudio(1);
		GameActivityTest.answerAll(game);
		ShareActivityDialog share = next(game, ShareActivityDialog.class);
		assertTrue(text(share, R.id.share_name).contains("小明宝宝你真棒"));

		// A full down and up of the back key; the dialog ignores it.
		share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(share.isFinishing());

		click(share, R.id.bt_share_wechat);
		awaitToast("微信分享成功");
		click(share, R.id.bt_share_qzone);
		awaitToast("QQ空间分享成功");
		click(share, R.id.bt_share_weibo);
		awaitToast("新浪微博分享成功");

		click(share, R.id.bt_share_submit);
		AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button only dismisses the tip and leaves the share screen open.
		tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(tip.isShowing());
		assertFalse(share.isFinishing());

		click(share, R.id.bt_share_submit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(share.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
		assertEquals("close", shadowOf(share).getResultIntent().getStringExtra("close"));
	}
}
