package com.bm.maks.functionmodule.choosepic;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.utils.Options;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 选择图片：列出手机中的图片（show_camera 时第一格是拍照），选中的一张以 "select_result" 返回
 */
public class MultiImageSelectorActivity extends BaseActivity {
	private static final int REQUEST_CAMERA = 100;
	private boolean showCamera;
	private ArrayList<String> images = new ArrayList<String>();
	private GridView grid;
	private ImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ted_activity_default);
		showCamera = getIntent().getBooleanExtra("show_camera", false);
		initViews();
		initData();
		SetLinsener();
	}

	@Override
	protected void initViews() {
		grid = (GridView) findViewById(R.id.grid);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media.DATA}, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).exists()) {
					images.add(path);
				}
			}
			cursor.close();
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void SetLinsener() {
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (showCamera && position == 0) {
					startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
				} else {
					select(adapter.getItem(position));
				}
			}
		});
	}

	private void select(String path) {
		ArrayList<String> result = new ArrayList<String>();
		result.add(path);
		Intent intent = new Intent();
		intent.putStringArrayListExtra("select_result", result);
		setResult(RESULT_OK, intent);
		activity.finish();
	}

	/**
	 * 相机返回的照片存为文件后作为选中的图片返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
				&& data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
			File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".png");
			try {
				FileOutputStream out = new FileOutputStream(file);
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
				select(file.getPath());
			} catch (IOException e) {
				Toast.makeText(activity, "照片保存失败", Toast.LENGTH_SHORT).show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	class ImageAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return images.size() + (showCamera ? 1 : 0);
		}

		@Override
		public String getItem(int position) {
			return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (showCamera && position == 0) {
				return getLayoutInflater().inflate(R.layout.ted_list_item_camera, parent, false);
			}
			ImageView image = (ImageView) getLayoutInflater().inflate(R.layout.ted_list_item_image, parent, false);
			ImageLoader.getInstance().displayImage("file://" + getItem(position), image, Options.getsetoptuion());
			return image;
		}
	}
}
