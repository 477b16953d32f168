/*
 * From settings, opens the feedback screen and checks that text made only of spaces is refused
 * with a toast and no FeedBackDialog, while real text shows a FeedBackDialog whose button closes
 * it and finishes the screen.
 */
package com.bm.maks.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.dialog.FeedBackDialog;
import com.bm.maks.activity.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends AppTest {

	@Test
	public void anEmptyTextIsRefusedAndASentOneIsThanked() {
		SettingActivity setting = openSetting("13800000001");
		click(setting, R.id.img_setting_yijianfankui);
		FeedBackActivity feedback = next(setting, FeedBackActivity.class);

		// Only spaces: the refusal shows that whitespace counts as empty.
		type(feedback, R.id.et_feedback, "  ");
		click(feedback, R.id.bt_feedback_submit);
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		// Checks the dialog's type rather than null, because a dialog shown earlier in the run may
		// still be the latest.
		assertFalse(ShadowDialog.getLatestDialog() instanceof FeedBackDialog);

		type(feedback, R.id.et_feedback, "视频能不能再长一点？");
		click(feedback, R.id.bt_feedback_submit);
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertTrue(thanks instanceof FeedBackDialog);
		assertTrue(thanks.isShowing());

		// This dialog's button has the same id, bt_home_dialog, as the one on the home dialog.
		thanks.findViewById(R.id.bt_home_dialog).performClick();
		assertFalse(thanks.isShowing());
		assertTrue(feedback.isFinishing());
	}
}
