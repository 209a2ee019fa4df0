/*
 * Shows a picture in a crop view and hands the cropped or photographed result to the callback held
 * by PhotoHelper. onCreate reads the extras, wires the confirm button and loads the image from the
 * intent's data URI. When started for a photo, it first launches the camera, which writes to a
 * file under PhotoHelper's image directory. onActivityResult then either reloads that file for
 * cropping or delivers it at once. Delivery goes through PhotoHelper.getCallback() and
 * getRequestCode(), and closes both this screen and ImageChooseActivity.
 */
package com.prinodor.changke.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prinodor.changke.application.App;
import com.prinodor.changke.model.Tag;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.changke.ui.widget.clipimage.ClipImageView;
import com.prinodor.changke.utils.ImageUtils;
import com.prinodor.changke.utils.FileUtils;
import com.prinodor.changke.utils.ToastUtil;
import com.prinodor.changke.utils.UiUtil;
import com.prinodor.xingle.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CropImageActivity extends BaseActivity implements
		ToolbarHost {

	public static final String TAG = CropImageActivity.class.getSimpleName();

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.btn_confim)
	Button btn_confim;
	@BindView(R.id.iv_clip)
	ClipImageView iv_clip;
	@BindView(R.id.iv_result)
	ImageView iv_result;

	/**
	 * Must be non-null for the confirm button to crop; it comes from the clip_image extra, a
	 * captured photo, or saved state.
	 */
	private Tag clipInfo;

	/**
	 * Holds the camera output file URI, or the intent's data URI once loadImage has run; it is
	 * saved across recreation because the camera app may outlive this activity.
	 */
	private Uri imageUri;

	boolean takePhotoAction = false;
	boolean clipPhotoAction = false;

	private void initViews() {
		mToolbarHelper.setTitle("图片裁剪");

		btn_confim.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (clipInfo != null) {
					if (iv_clip.getVisibility() == View.VISIBLE) {
						// Confirm only crops while the crop view is shown; a successful crop hides
						// it, so later taps do nothing.
						final Bitmap avatar = iv_clip.clip();
						if (avatar != null) {
							iv_result.setImageBitmap(avatar);
							iv_result.setVisibility(View.VISIBLE);
							iv_clip.setVisibility(View.GONE);
							btn_confim.setVisibility(View.GONE);

							// The 500 ms delay lets the cropped preview appear before the image is
							// saved and the screen closes.
							handler.postDelayed(new Runnable() {
								public void run() {
									if (PhotoHelper.getCallback() != null) {
										// 如果设置了回调接口，就保存图片并执行回调方法
										String path = PhotoHelper.getImageDir()
												+ File.separator
												+ PhotoHelper
														.createImageFileName();
										// A failed save shows a toast and skips the callback.
										try {
											ImageUtils.saveBitmap(
													path, avatar,
													90);
										}
										catch (Exception e) {
											Log.e(TAG, "save clipped image failed", e);
											ToastUtil.showShortToastMessage(
													CropImageActivity.this, "图片有异常");
											return;
										}

										// The id is a random number from UiUtil.randomInt(10000,
										// 99999), and the label carries the saved file's path.
										Tag newTag = new Tag();
										newTag.setId(UiUtil.randomInt(10000,
												99999));
										newTag.setLabel(path);
										List<Tag> tags = new ArrayList<Tag>();
										tags.add(newTag);

										PhotoHelper.getCallback()
												.onImagesChosen(PhotoHelper.getRequestCode(), tags);
										App.finishActivity(ImageChooseActivity.class);
										finish();
									}
								}
							}, 500);
						}
						else {
							ToastUtil.showShortToastMessage(
									CropImageActivity.this, "图片有异常");
						}
					}
				}
			}
		});

		loadImage();
	}

	private void loadImage() {
		// A URI already set by the camera flow takes priority over the intent's data.
		if (imageUri == null) {
			Intent intent = getIntent();
			imageUri = intent.getData();
		}

		Glide.with(this)
				.load(imageUri)
				.placeholder(R.drawable.picture_placeholder)
				.error(R.drawable.picture_placeholder)
				.skipMemoryCache(true).into(iv_clip);

	}

	protected void takePhoto() {

		File imageDir = new File(PhotoHelper.getImageDir());
		// If the directory cannot be created, nothing happens and the camera is not opened.
		boolean mkDir = FileUtils.tryCreateDirectory(imageDir);
		String fileName = PhotoHelper.createImageFileName();
		File file = new File(imageDir, fileName);

		if (mkDir) {
			imageUri = Uri.fromFile(file);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// 1001 is the request code that onActivityResult matches for the camera result.
			startActivityForResult(intent, 1001);
		}
	}

	private Handler handler = new Handler();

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
		return R.layout.activity_photo_crop_image;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "requetstCode:" + requestCode + "::" + resultCode);
		switch (requestCode) {
			case 1001:
				// A cancelled capture, or a lost imageUri, closes the screen; an OK result whose
				// file is missing leaves the screen open and unchanged.
				if (resultCode == Activity.RESULT_OK && imageUri != null) {
					String imgPath = imageUri.getPath();
					File imageFile = new File(imgPath);
					if (imageFile.exists()) {
						Tag imageItem = new Tag();
						imageItem.setId(UiUtil.randomInt(10000, 99999));
						imageItem.setLabel(imgPath);
						clipInfo = imageItem;

						// clipPhotoAction decides whether the photo goes to cropping or straight
						// to the callback.
						if (clipPhotoAction) {
							// 裁剪类型图片
							loadImage();
						}
						else {
							// 普通类型图片，关闭界面
							if (PhotoHelper.getCallback() != null) {
								List<Tag> tags = new ArrayList<Tag>();
								tags.add(imageItem);
								PhotoHelper.getCallback().onImagesChosen(PhotoHelper.getRequestCode(),
										tags);
								App.finishActivity(ImageChooseActivity.class);
								finish();
							}
						}

					}
				}
				else {
					finish();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		clipInfo = (Tag) intent.getSerializableExtra("clip_image");

		takePhotoAction = intent.getBooleanExtra("take_photo_action", false);
		clipPhotoAction = intent.getBooleanExtra("clip_photo_action", false);

		initViews();

		// Only a fresh start opens the camera; on recreation, for example while the camera app was
		// open, it is not launched again.
		if (takePhotoAction && savedInstanceState == null) {
			takePhoto();
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Runs after onCreate, so these values replace what onCreate read from the intent.
		clipInfo = (Tag) savedInstanceState
				.getSerializable("clipInfo");
		clipPhotoAction = savedInstanceState.getBoolean("actionClip");
		imageUri = savedInstanceState.getParcelable("imageUri");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putSerializable("clipInfo", clipInfo);
		outState.putBoolean("actionClip", clipPhotoAction);
		outState.putParcelable("imageUri", imageUri);
	}
}
