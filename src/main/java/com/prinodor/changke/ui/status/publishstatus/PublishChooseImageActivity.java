/*
 * Lets the user pick up to a caller-given number of JPEG or PNG images from the device's media
 * store and returns their file paths to the caller. onCreate reads the limit, clears the adapter's
 * static selection, wires the views and starts a background scan. The scan fills allImages and the
 * album list, then posts messages to a main-thread Handler that rebuilds the grid adapter from a
 * snapshot of allImages. Picking an album swaps in a new adapter for that folder or for all
 * images. The adapter reports selection counts back, which turn preview and finish on or off;
 * finish puts the selected paths in the result under "files".
 */
package com.prinodor.changke.ui.status.publishstatus;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinodor.changke.config.EnvManager;
import com.prinodor.changke.ui.BaseActivity;
import com.prinodor.changke.ui.status.GalleryImageActivity;
import com.prinodor.changke.ui.status.adapter.SelectPictureAdapter;
import com.prinodor.changke.ui.status.event.PhotoAlbum;
import com.prinodor.changke.ui.status.util.ListImageDirLayout;
import com.prinodor.changke.ui.toolbar.ToolbarHelper;
import com.prinodor.changke.ui.toolbar.ToolbarHost;
import com.prinodor.xingle.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class PublishChooseImageActivity extends BaseActivity implements ToolbarHost, ToolbarHelper.LeftClickListener, SelectPictureAdapter.OnSelectCountListener, ListImageDirLayout.OnImageDirSelectedListener {

    private GridView gridView;
    private SelectPictureAdapter imageAdapter;
    private ListImageDirLayout dirLayout;
    private TextView previewView;
    private TextView countView;
    private TextView finishView;

    private int screenHeight;

    /**
     * Folder paths already turned into albums during the scan; only the scan thread uses it, and
     * it is set to null once the scan ends.
     */
    private HashSet<String> seenDirPaths = new HashSet<String>();
    /**
     * Albums found by the scan; when any image was found, a synthetic "all" album is inserted at
     * index 0 as the scan finishes.
     */
    private List<PhotoAlbum> imageDirs = new ArrayList<PhotoAlbum>();
    int totalImageCount = 0;

    /**
     * Synchronized because the scan thread appends to it while updateAdapter copies it on the main
     * thread.
     */
    private List<String> allImages = Collections.synchronizedList(new ArrayList<String>());

    private Unbinder unbinder;
    /**
     * Built during activity construction on the main thread, so handleMessage runs there; it
     * ignores the message code and just rebuilds the adapter.
     */
    private Handler updateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            updateAdapter();
        }

    };
    private ArrayList<String> selectedImages = new ArrayList<String>();
    /**
     * Largest number of images the adapter lets the user select, from the "num" extra with a
     * default of 1.
     */
    private int maxCount;
    private int maxDirImageCount;
    /**
     * Folder with the most matching files seen by the scan; onDirSelected later reuses it for the
     * folder the user picked.
     */
    private File largestDir;
    private List<String> currentImages;

    /**
     * Every message before the last one is sent right after an add, so the empty-album toast can
     * only come from the final message of a scan that found nothing.
     */
    private void updateAdapter() {
        if (allImages.size() == 0) {
            Toast.makeText(getContext(),
                    getString(R.string.have_no_picture_in_your_album), Toast.LENGTH_SHORT).show();
            currentImages = new ArrayList<String>();
        } else {
            // The grid gets a copy of the images found so far; each rebuild picks up newer ones.
            currentImages = new ArrayList<String>(allImages);
        }
        // The list holds full paths here, so no folder is passed; onDirSelected passes one because
        // File.list yields bare names.
        imageAdapter = new SelectPictureAdapter(getContext(), currentImages, R.layout.grid_item, null, maxCount);
        imageAdapter.setListener(this);
        gridView.setAdapter(imageAdapter);
    }

    /**
     * The paths are copied into an ArrayList because putStringArrayListExtra takes that type; the
     * gallery opens at the given position.
     */
    private void openGallery(List<String> paths, int position) {
        Intent intent = new Intent();
        ArrayList<String> images = new ArrayList<String>();
        images.addAll(paths);
        intent.putStringArrayListExtra("listImages", images);
        intent.putExtra("listPositions", position);
        intent.setClass(this, GalleryImageActivity.class);
        startActivity(intent);
    }

    private void scanImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //查询所有图片
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver cr = getContentResolver();
                // Only JPEG and PNG rows are returned, newest modified first, so allImages.get(0)
                // later is the most recent image.
                Cursor cursor = cr.query(mImageUri
                        , null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?"
                        , new String[]{"image/jpeg", "image/png"}
                        , MediaStore.Images.Media.DATE_MODIFIED + " desc");

                allImages.clear();

                String firstImage = null;

                // A null cursor skips the loop entirely, leaving allImages empty so no "all" album
                // is added and the grid ends up empty.
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    // 跳过应用存储目录下 /pic 与 /Camera 中的图片
                    if(path.contains(EnvManager.getInstance().getStorageDir() + "/pic")
                            || path.contains(EnvManager.getInstance().getStorageDir() + "/Camera")){
                        continue;
                    }

                    allImages.add(path);

                    if (firstImage == null)
                        firstImage = path;

                    // An image with no parent folder still counts in allImages but gets no album.
                    File parentFile = new File(path).getParentFile();
                    if (parentFile == null)
                        continue;
                    String dirPath = parentFile.getAbsolutePath();
                    PhotoAlbum imageDir = null;
                    // Each parent directory gets one PhotoAlbum. Its cover is the first image met
                    // there, which is the newest one because of the query order.
                    if (seenDirPaths.contains(dirPath)) {
                        continue;
                    } else {
                        seenDirPaths.add(dirPath);
                        imageDir = new PhotoAlbum();
                        imageDir.setPath(dirPath);
                        imageDir.setCover(path);
                    }
                    // Sent once per new folder, so 300 images spread over 4 folders give 4
                    // rebuilds plus the final one.
                    updateHandler.sendEmptyMessage(272);
                    // The count comes from the files on disk, not from media store rows; matching
                    // is case-sensitive, and if list returns null the exception leaves the count
                    // at 0.
                    int picSize = 0;
                    try {
                        picSize = parentFile.list(new FilenameFilter() {
                            @Override
                            public boolean accept(File dir, String filename) {
                                if (filename.endsWith(".jpg")
                                        || filename.endsWith(".png")
                                        || filename.endsWith(".jpeg"))
                                    return true;
                                return false;
                            }
                        }).length;
                    } catch (Exception e) {

                    }
                    totalImageCount += picSize;
                    imageDir.setCount(picSize);
                    // The comparison is strict, so when two folders tie the earlier one stays
                    // largest.
                    if (picSize > maxDirImageCount) {
                        maxDirImageCount = picSize;
                        largestDir = parentFile;
                    }
                    imageDirs.add(imageDir);
                }
                if (cursor != null)
                    cursor.close();


                // The "all" album counts every kept image, uses the newest one as cover and
                // carries the path "all", which onDirSelected checks for.
                if (allImages.size() > 0) {
                    PhotoAlbum imageDir = new PhotoAlbum();
                    imageDir.setCount(allImages.size());
                    imageDir.setName(getString(R.string.all_photos));
                    imageDir.setCover(allImages.get(0));
                    imageDir.setPath("all");
                    imageDir.setId("1");
                    imageDirs.add(0, imageDir);
                }
                seenDirPaths = null;
                updateHandler.sendEmptyMessage(272);
            }
        }).start();
    }

    private void initViews() {
        dirLayout = (ListImageDirLayout) findViewById(R.id.list_dir);
        dirLayout.setOnImageDirSelected(this);

        gridView = (GridView) findViewById(R.id.id_gridView);
        previewView = (TextView) findViewById(R.id.tv_preview);
        previewView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens the gallery on the adapter's static selection, starting at its
                // first entry.
                openGallery(SelectPictureAdapter.selectedPaths, 0);
            }
        });
        // Preview and finish stay unclickable until onSelectCountChanged reports at least one
        // selection.
        previewView.setClickable(false);

        countView = (TextView) findViewById(R.id.tv_count);

        finishView = (TextView) findViewById(R.id.tv_finish);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        finishView.setClickable(false);
    }

    private void toggleDirLayout() {
        if (dirLayout.isShown()) {
            dirLayout.hideDirs();
        } else {
            dirLayout.setVisibility(View.VISIBLE);
            dirLayout.showDirs();
        }
    }

    /**
     * With nothing selected this does nothing and the activity stays open.
     */
    private void finishWithSelection() {
        selectedImages.clear();
        if (SelectPictureAdapter.selectedPaths.size() != 0) {
            selectedImages.addAll(SelectPictureAdapter.selectedPaths);
            Bundle data = new Bundle();
            data.putStringArrayList("files", selectedImages);
            // The launching intent is reused as the result, so any extras it came with go back to
            // the caller too.
            Intent intent = getIntent();
            intent.putExtras(data);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSelectCountChanged(int selectCount) {
        // Above zero both buttons become clickable with active colours; at zero they return to the
        // muted colours and the count reads 0.
        if (selectCount > 0) {
            previewView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            previewView.setClickable(true);
            countView.setText(String.valueOf(selectCount));
            finishView.setClickable(true);
            finishView.setTextColor(getContext().getResources().getColor(R.color.color_0794fe));
        } else {
            previewView.setTextColor(getContext().getResources().getColor(R.color.color_b8b8b8));
            previewView.setClickable(false);
            countView.setText(String.valueOf(selectCount));
            finishView.setClickable(false);
            finishView.setTextColor(getContext().getResources().getColor(R.color.color_62d3fe));
        }
    }

    @Override
    public void onDirSelected(PhotoAlbum mImgDir) {

        // "all" is the path the scan gives its synthetic album; every other album path is a real
        // folder.
        if (mImgDir.getPath().equals("all")) {
            currentImages = new ArrayList<String>(allImages);
        } else {
            try {
                largestDir = new File(mImgDir.getPath());
                // File.list returns bare file names, matched by the same case-sensitive extensions
                // as the scan.
                currentImages = new ArrayList<String>(Arrays.asList(largestDir.list(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String filename) {
                        if (filename.endsWith(".jpg")
                                || filename.endsWith(".png")
                                || filename.endsWith(".jpeg"))
                            return true;
                        return false;
                    }
                })));
            } catch (Exception e) {
                // An unreadable folder makes list return null, which throws here and leaves an
                // empty grid.
                currentImages = new ArrayList<String>();
            }
        }
        // A real folder's path is passed so the adapter can pair it with the bare names; for "all"
        // the list already holds full paths.
        imageAdapter = new SelectPictureAdapter(getContext(), currentImages, R.layout.grid_item, mImgDir.getPath().equals("all") ? null : largestDir.getAbsolutePath(), maxCount);
        imageAdapter.setListener(this);
        gridView.setAdapter(imageAdapter);
        // The panel is open when a choice is made, so toggling hides it.
        toggleDirLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_choose_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unbinder = ButterKnife.bind(this);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;

        // The selection is static and shared by every adapter, so it is cleared here to drop picks
        // from an earlier visit.
        maxCount = getIntent().getIntExtra("num", 1);
        SelectPictureAdapter.selectedPaths.clear();
        initViews();
        scanImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Left-click does nothing; back navigation goes through the home menu item instead.
     */
    @Override
    public void onLeftClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enabling home-as-up makes the toolbar's home item reach onOptionsItemSelected, which
        // finishes without a result.
        setDisplayHomeAsUpEnabled(true);
        mToolbarHelper.setLeftClickListener(this);
        mToolbarHelper.setTitle(getString(R.string.status_title_choose_image));
        mToolbarHelper.setLeftVisible(false);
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
}
