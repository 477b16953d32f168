/*
 * Tests the profile form reached from settings: loading the profile into its fields, the order of
 * the submit checks, the date picker and picture chooser that fill it through activity results,
 * and a submit that updates the cache. DevicePictures is registered under MediaStore's authority
 * and answers every query with one row holding a single static path, so the image selector lists
 * exactly one picture. The picture test must write that file and set path before registering the
 * provider. openProfile and submit are shared with other tests.
 */
package com.bm.maks.activity.mycontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.ClipImageActivity;
import com.bm.maks.activity.dialog.DatePickerActivityDialog;
import com.bm.maks.activity.dialog.DatePickerActivityDialogTest;
import com.bm.maks.activity.setting.SettingActivity;
import com.bm.maks.functionmodule.choosepic.MultiImageSelectorActivity;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.wheelview.WheelView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives real bitmap compression, decoding and sizes, which the picture test's
 * clipping and width checks rely on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyContentActivityTest extends AppTest {

	/** The device's pictures: one. */
	public static class DevicePictures extends ContentProvider {
		/**
		 * The field is static so the test can set it before Robolectric creates the provider;
		 * every query returns it.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The row carries one value, so the query must project exactly one column, because
			// MatrixCursor rejects a row whose length differs from its columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {path});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static MyContentActivity openProfile(SettingActivity setting) {
		// The profile is reached through its settings entry rather than opened directly, so it
		// starts with whatever settings passes along.
		click(setting, R.id.img_setting_gerenzhongxin);
		return next(setting, MyContentActivity.class);
	}

	static String submit(Activity profile) {
		click(profile, R.id.bt_mycontent_submit);
		// Every submit outcome, refusal or success, is reported by toast, so the latest toast text
		// serves as the result.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theProfileIsLoadedIntoTheForm() {
		// The third account's profile fills every field. The boy choice shows its background, and
		// a recommender number that is already set disables that field.
		MyContentActivity profile = openProfile(openSetting("13800000003"));

		assertEquals("小刚", text(profile, R.id.et_mycontent_name));
		assertEquals("2024-03-10", text(profile, R.id.et_mycontent_birthad));
		assertEquals("广州市天河区天河路3号", text(profile, R.id.et_mycontent_address));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.img_regist_rbt_boy_bg).getVisibility());
		assertEquals(View.GONE, profile.findViewById(R.id.img_regist_rbt_grli_bg).getVisibility());
		assertEquals("13800000001", text(profile, R.id.et_mycontent_recommended_phone));
		assertFalse(profile.findViewById(R.id.et_mycontent_recommended_phone).isEnabled());
	}

	@Test
	public void aProfileWithoutSexAsksForIt() {
		SettingActivity setting = openSetting("13800000002");
		serverGone();
		// Sex given as the string "0" and as JSON null must both leave the girl background hidden,
		// and in both cases submit asks for the sex.
		for (String sex : new String[] {"\"0\"", "null"}) {
			MyContentActivity profile = openProfile(setting);
			profile.onGetResult("{\"code\":\"1\",\"data\":{\"name\":\"小红\",\"sex\":" + sex
					+ ",\"birthday\":\"2024-09-15\",\"address\":\"上海市\",\"image\":\"\"}}", 0, 400);
			assertEquals(View.GONE, profile.findViewById(R.id.img_regist_rbt_grli_bg).getVisibility());
			assertEquals("请选择宝宝的性别", submit(profile));
		}
	}

	@Test
	public void theChecksRefuseAnIncompleteProfileAndTheBirthDateIsPicked() {
		SettingActivity setting = openSetting("13800000002");
		// With no active network, the toasts expected below can only come from the screen's own
		// checks.
		ConnectivityManager cm = (ConnectivityManager) setting.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		MyContentActivity profile = openProfile(setting);

		type(profile, R.id.et_mycontent_name, "红");
		// The checks run in the order name, sex, birth date, recommender number, and each is
		// satisfied in turn to reach the next; a one-character name is refused first.
		assertEquals("请输入真实姓名", submit(profile));
		type(profile, R.id.et_mycontent_name, "小红");
		assertEquals("请选择宝宝的性别", submit(profile));
		click(profile, R.id.rbt_regist_gril);
		assertEquals("请选择宝宝的出生年月", submit(profile));

		click(profile, R.id.et_mycontent_birthad);
		// The picker returns its choice as a result. After these drags the field shows 2004-2-29,
		// without the zero padding of the loaded 2024-03-10 form.
		forResult(profile, DatePickerActivityDialog.class, picker -> {
			DatePickerActivityDialogTest.drag((WheelView) picker.findViewById(R.id.year), 4);
			DatePickerActivityDialogTest.drag((WheelView) picker.findViewById(R.id.month), 1);
			DatePickerActivityDialogTest.drag((WheelView) picker.findViewById(R.id.day), 28);
			picker.findViewById(R.id.bt_dailog_datepick_ok).performClick();
		});
		assertEquals("2004-2-29", text(profile, R.id.et_mycontent_birthad));

		// A ten-digit recommender number fails the last check, and the screen stays open.
		type(profile, R.id.et_mycontent_recommended_phone, "1380000000");
		assertEquals("请输入正确的推荐人号码", submit(profile));
		assertFalse(profile.isFinishing());
	}

	@Test
	public void withoutPictureTheProfileIsSentWithOrWithoutAddress() {
		SettingActivity setting = openSetting("13800000002");
		MyContentActivity profile = openProfile(setting);
		// Without a picture the profile is sent as text only. Success shows a toast and closes the
		// screen, and reopening shows the new values.
		type(profile, R.id.et_mycontent_name, "小红红");
		type(profile, R.id.et_mycontent_address, "上海市静安区");
		assertEquals("修改成功", submit(profile));
		assertTrue(profile.isFinishing());

		profile = openProfile(setting);
		assertEquals("小红红", text(profile, R.id.et_mycontent_name));
		assertEquals("上海市静安区", text(profile, R.id.et_mycontent_address));
		type(profile, R.id.et_mycontent_name, "小红");
		// An empty address is accepted but does not clear the stored one: the reopened form still
		// shows the previous address.
		type(profile, R.id.et_mycontent_address, "");
		assertEquals("修改成功", submit(profile));

		profile = openProfile(setting);
		assertEquals("小红", text(profile, R.id.et_mycontent_name));
		assertEquals("上海市静安区", text(profile, R.id.et_mycontent_address));
	}

	@Test
	public void aChosenPictureIsClippedShownAndSent() throws Exception {
		// A 300 by 200 PNG in the cache dir becomes the only device picture, and its non-square
		// shape makes the 200 by 200 clip result visible.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		wide.eraseColor(Color.rgb(30, 136, 229));
		try (FileOutputStream out = new FileOutputStream(photo)) {
			wide.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		DevicePictures.path = photo.getPath();
		// Registering under MediaStore.AUTHORITY routes the selector's image queries to
		// DevicePictures.
		Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
		SettingActivity setting = openSetting("13800000001");
		MyContentActivity profile = openProfile(setting);

		click(profile, R.id.img_mycontent_face_im);
		forResult(profile, MultiImageSelectorActivity.class, selector -> {
			GridView grid = selector.findViewById(R.id.grid);
			// The grid holds the camera tile at position 0 and the single picture at position 1,
			// which the click picks.
			assertEquals(2, grid.getAdapter().getCount());
			assertEquals("拍照", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
			grid.performItemClick(null, 1, 1);
		});
		forResult(profile, ClipImageActivity.class, clip -> click(clip, R.id.bt_clip_ok));
		Bitmap face = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.img_mycontent_face_im)).getDrawable())
				.getBitmap();
		assertEquals(200, face.getWidth());
		assertEquals(200, face.getHeight());

		// The private image field is filled some time after the clip returns, so the test polls it
		// by reflection up to 200 times at 10 ms before submitting.
		Field image = MyContentActivity.class.getDeclaredField("image");
		image.setAccessible(true);
		for (int i = 0; i < 200 && image.get(profile) == null; i++) {
			Thread.sleep(10);
		}
		assertEquals("修改成功", submit(profile));
		// Once the result is handed back, the settings cache must hold a face URL under the
		// server's files/face/ path and still carry the login's nickname.
		handBack(setting, profile);

		String faceUrl = XDCacheJsonManager.getValue(setting, "userinfo", "faceimage", 0);
		assertTrue(faceUrl.startsWith(server.baseUrl() + "files/face/"));
		assertEquals("小明", XDCacheJsonManager.getValue(setting, "userinfo", "nickname", 0));
		// The face fetched from that URL decodes to width 100, so the stored image differs in size
		// from the 200-pixel face on screen.
		try (InputStream sent = new URL(faceUrl).openStream()) {
			Bitmap stored = BitmapFactory.decodeStream(sent);
			assertNotNull(stored);
			assertEquals(100, stored.getWidth());
		}
	}
}
