/*
 * Reads an image path from the launching intent, decodes a downsampled copy, shows it, and on
 * confirm returns the centred square as PNG bytes. initData must run before initViews, which
 * closes the screen when decoding gave null. The click listener reads the same bitmap field, so it
 * only works on a successfully decoded image.
 */
package com.bm.maks.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;

import java.io.ByteArrayOutputStream;

/**
 * 裁剪头像：显示 bmpath 指定的图片，确定后返回图片中间的正方形（PNG 字节，extra "bitmap"）
 */
public class ClipImageActivity extends BaseActivity {
	/**
	 * 返回的正方形最大边长（像素）
	 */
	private static final int MAX_SIZE = 400;
	/**
	 * Downsampled source image, filled by initData. It is null when decoding failed, and initViews
	 * then finishes the screen.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);
		initData();
		initViews();
		SetLinsener();
	}

	@Override
	protected void initData() {
		String path = getIntent().getStringExtra("bmpath");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth/outHeight without allocating pixels, so the sample size
		// can be chosen first.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubling stops when one more halving would push the shorter side below MAX_SIZE. For
		// example, 3000x2000 gives 1000 at sample 2 and 500 at 4, but 250 at 8, so it stops at 4
		// and decodes about 750x500.
		while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		bitmap = BitmapFactory.decodeFile(path, options);
	}

	@Override
	protected void initViews() {
		if (bitmap == null) {
			Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
			activity.finish();
			return;
		}
		((ImageView) findViewById(R.id.id_clipImageLayout)).setImageBitmap(bitmap);
	}

	@Override
	protected void SetLinsener() {
		findViewById(R.id.bt_clip_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Centre crop: the excess of the longer side is split evenly. A 750x500 bitmap
				// gives side 500 and x offset 125; since 500 > MAX_SIZE, it is then scaled to
				// 400x400.
				int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
				Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
						(bitmap.getHeight() - side) / 2, side, side);
				if (side > MAX_SIZE) {
					square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
				}
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument has no effect here.
				square.compress(Bitmap.CompressFormat.PNG, 100, out);
				Intent intent = new Intent();
				intent.putExtra("bitmap", out.toByteArray());
				setResult(RESULT_OK, intent);
				activity.finish();
			}
		});
	}
}
