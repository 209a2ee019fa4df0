/*
 * Shows the device images in a grid, with a camera entry first, and passes a picked image either
 * to PhotoHelper's callback or to the crop screen. onCreate reads the selection limit and the clip
 * flag, sets up the grid and starts LoadImagesTask. The task loads albums off the UI thread and,
 * when done, fills the shared images list that the adapter displays. Clicks read that same list,
 * so grid positions and list indexes match.
 */
package com.prinodor.changke.ui.photo;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.model.Tag;
import com.prinodor.changke.model.TagGroup;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.photo.grid.PhotoAdapter;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.utils.ImageAlbumLoader;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class ImageChooseActivity extends BaseActivity implements
		ToolbarHost {

	public static final String TAG = ImageChooseActivity.class.getSimpleName();

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.gridview)
	GridView gridView;

	/**
	 * Sentinel entry with id -1; its label "changke.camera" marks the grid cell that opens the
	 * camera.
	 */
	private Tag cameraItem;
	private List<TagGroup> albums = new ArrayList<TagGroup>();

	private PhotoAdapter adapter;

	private int maxNumber;

	private List<Tag> images = new ArrayList<Tag>();
	private List<Tag> selectedImages = new ArrayList<Tag>();

	/**
	 * Read from the intent only when maxNumber is exactly 1.
	 */
	private boolean needClip = false;

	private void initGridView() {
		mToolbarHelper.setTitle("选择图片");
		adapter = new PhotoAdapter(getContext(), images);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String image = images.get(position).getLabel();

				// The label comparison detects the camera entry, which sits at position 0 once
				// loading finishes; the stored request code and callback are passed on to the
				// camera flow.
				if (image.equals("changke.camera")) {
					// 打开相机
					PhotoHelper.startTakePhoto(getContext(), needClip,
							PhotoHelper.getRequestCode(), PhotoHelper.getCallback());
				}
				else {

					if (maxNumber <= 1) {
						// 单选
						if (needClip) {
							// 进入截图界面
							Intent intent = new Intent(getContext(),
									CropImageActivity.class);
							// The chosen Tag goes to CropImageActivity as clip_image, and
							// PhotoHelper's stored callback and request code still apply there.
							intent.putExtra("clip_image", images.get(position));
							startActivity(intent);
						}
						else {
							// selectedImages gets one item here, and the screen closes right
							// after, even when no callback is set.
							selectedImages.add(images.get(position));
							if (PhotoHelper.getCallback() != null) {
								PhotoHelper.getCallback().onImagesChosen(PhotoHelper.getRequestCode(),
										selectedImages);
							}
							finish();
						}
					}
				}
			}
		});
	}

	private void initCameraItem() {
		cameraItem = new Tag();
		cameraItem.setId(-1);
		cameraItem.setLabel("changke.camera");
	}

	private void loadImages() {
		new LoadImagesTask().execute();
	}

	@Override
	public float getToolbarAlpha() {
		return 1;
	}

	@Override
	public boolean isTransparentStatusBar() {
		return true;
	}

	@Override
	public boolean hasToolbar() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_photo_image_choose;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		maxNumber = getIntent().getIntExtra("MAX_NUMBER", 1);
		if (maxNumber == 1) {
			needClip = getIntent().getBooleanExtra("NEED_CLIP", false);
		}

		initGridView();
		// cameraItem exists before the load result can use it, because the task's result is posted
		// later on the UI thread.
		initCameraItem();

		loadImages();

	}

	private class LoadImagesTask extends
			AsyncTask<Void, Integer, List<TagGroup>> {

		@Override
		protected List<TagGroup> doInBackground(Void... params) {
			return loadAlbums(params);
		}

		@Override
		protected void onPostExecute(List<TagGroup> result) {
			onAlbumsLoaded(result);
		}

		protected List<TagGroup> loadAlbums(Void... params) {
			return ImageAlbumLoader
					.loadAlbums(getContext(), images);
		}

		protected void onAlbumsLoaded(List<TagGroup> result) {
			super.onPostExecute(result);

			// 更新相册列表数据
			if (result != null) {
				// A null result keeps the previous albums.
				albums.clear();
				albums.addAll(result);
			}

			// 更新图片列表数据
			if (albums != null && albums.size() > 0) {
				images.clear();
				images.addAll(albums.get(0).getTags());
			}

			// Prepending puts the camera entry at index 0 and moves every image one position
			// along.
			images.add(0, cameraItem);

			adapter.notifyDataSetChanged();

		}
	}
}
