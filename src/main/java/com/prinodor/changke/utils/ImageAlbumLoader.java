/*
 * Builds photo albums from the device's MediaStore image table. loadAlbums walks the images newest
 * first and skips files under the excluded prefixes and files that are missing or empty. Each
 * remaining image goes into the all_image group and into the group for its bucket. The static
 * selectedPaths list is read during the walk to report selected images and is cleared at the end,
 * so callers must fill it again before each call that should report selections.
 */
package com.prinodor.changke.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.prinodor.changke.model.Tag;
import com.prinodor.changke.model.TagGroup;
import com.prinodor.xingle.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageAlbumLoader {

    /**
     * Paths to mark as selected on the next loadAlbums call; loadAlbums empties this list
     * afterwards.
     */
    protected static List<String> selectedPaths = new ArrayList<>();
    /**
     * Path prefixes whose images are left out of every group; the static block fills it once.
     */
    protected static List<String> excludedPrefixes = new ArrayList<>();

    static {
        excludedPrefixes.add("/storage/emulated/0/yaya-test/live");
        excludedPrefixes.add("/storage/emulated/0/yaya/live");
    }

    /**
     * 获取所有本地媒体文件路径
     */
    public static List<TagGroup> loadAlbums(Context context, List<Tag> selectedMedia) {
        List<TagGroup> groups = new ArrayList<>();
        // Columns requested from MediaStore; the loop below reads only _ID, BUCKET_ID,
        // BUCKET_DISPLAY_NAME and DATA.
        String[] escalation = new String[]{
                MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.DATA
        };

        List<TagGroup> dirs = new ArrayList<>();
        // Maps a bucket id to its group so that each bucket gets a single group however many
        // images it holds; dirs keeps the groups in first-seen order.
        Map<Integer, TagGroup> directories = new HashMap<>();

        // 全部相册
        TagGroup allGroups = new TagGroup();
        allGroups.setIndex(0);
        allGroups.setTitle(context.getResources().getString(R.string.all_image));
        allGroups.setTags(new ArrayList<Tag>());
        dirs.add(0, allGroups);

        Cursor mCursor = null;
        try {
            // The empty selection string applies no filter. Sorting by DATE_TAKEN descending puts
            // the newest image first, which is why the first image seen becomes each group's
            // selected tag.
            mCursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, escalation, "", null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            if (mCursor != null) {
                int bucketDisplayNameIdx = mCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int bucketIdIdx = mCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);

                while (mCursor.moveToNext()) {
                    int bucketId = mCursor.getInt(bucketIdIdx);

                    String bucketName = mCursor.getString(bucketDisplayNameIdx);
                    int colum_url = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int photoId = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String photoUrl = mCursor.getString(colum_url);

                    File mFile = new File(photoUrl);

                    if (!isAllowedPath(photoUrl)) {
                        continue;
                    }

                    if (!mFile.exists() || mFile.length() <= 0) {
                        continue;// 文件不存在或0byte的文件不采集
                    }

                    Tag dir = new Tag();
                    dir.setId(photoId);
                    dir.setLabel(photoUrl);

                    if (allGroups.getSelectedTag() == null) {
                        allGroups.setSelectedTag(dir);
                    }

                    allGroups.getTags().add(dir);

                    TagGroup group = directories.get(bucketId);
                    if (group == null) {
                        group = new TagGroup();
                        group.setTags(new ArrayList<Tag>());
                        group.setIndex(bucketId);
                        group.setTitle(bucketName);
                        group.setSelectedTag(dir);
                        directories.put(bucketId, group);
                        dirs.add(group);
                    }

                    group.getTags().add(dir);

                    // Matched images are added to the caller's selectedMedia list when that list
                    // is non-null.
                    if (selectedPaths != null && selectedPaths.size() > 0) {
                        if (selectedPaths.contains(photoUrl)) {
                            // 筛选到被选中的图片
                            if (selectedMedia != null) {
                                selectedMedia.add(dir);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // 查询失败时返回已采集的相册
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }

        // The result has the all_image group at index 0, then the buckets in the order their
        // newest image was met. With no usable images it holds only the empty all_image group.
        groups.addAll(dirs);
        if (selectedPaths != null) {
            selectedPaths.clear();
        }
        return groups;
    }

    /**
     * Returns false when photoUrl starts with any excluded prefix; an empty prefix list allows
     * every path.
     */
    private static boolean isAllowedPath(String photoUrl) {
        if (excludedPrefixes == null || excludedPrefixes.size() == 0) {
            return true;
        }
        for (String p : excludedPrefixes) {
            if (photoUrl.startsWith(p)) {
                return false;
            }
        }
        return true;
    }
}
