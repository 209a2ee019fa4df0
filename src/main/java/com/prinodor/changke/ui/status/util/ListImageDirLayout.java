/*
 * Builds a ListView that fills the frame and fills it lazily with albums. The first showDirs call
 * reads the image groups and turns each one that is not empty into an album in the shared list,
 * which the adapter renders. Later calls only make the panel visible again. Each row shows the
 * album's cover, name and count, and a tap passes the album at that position to the registered
 * listener if there is one.
 */
package com.prinodor.changke.ui.status.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.prinodor.changke.model.Tag;
import com.prinodor.changke.model.TagGroup;
import com.prinodor.changke.ui.status.event.PhotoAlbum;
import com.prinodor.changke.utils.CommonAdapter;
import com.prinodor.changke.utils.ImageAlbumLoader;
import com.prinodor.changke.utils.ViewHolder;
import com.prinodor.xingle.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album panel of the picture picker. The albums come from ImageAlbumLoader the first time the
 * panel is shown: "all" first (path "all"), then one album per folder. A tap hands the album to
 * the listener; hiding the panel is left to the listener.
 */
public class ListImageDirLayout extends FrameLayout {

    public interface OnImageDirSelectedListener {
        void onDirSelected(PhotoAlbum album);
    }

    /**
     * The adapter is given this list in init; loadAlbums clears and refills it in place, then
     * notifies the adapter.
     */
    private final List<PhotoAlbum> albums = new ArrayList<PhotoAlbum>();
    private CommonAdapter<PhotoAlbum> adapter;
    private OnImageDirSelectedListener listener;
    /**
     * Set before loading, so the albums are read at most once per panel, even when the load finds
     * none; later shows reuse the first result.
     */
    private boolean loaded = false;

    public ListImageDirLayout(Context context) {
        super(context);
        init(context);
    }

    public ListImageDirLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListImageDirLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the list view and adapter exist before showDirs or any
     * click can use them.
     */
    private void init(Context context) {
        ListView listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter = new CommonAdapter<PhotoAlbum>(context, albums, R.layout.list_dir_item) {
            @Override
            public void convert(ViewHolder holder, PhotoAlbum album) {
                holder.setImageUrl(R.id.id_dir_item_image, album.getCover());
                holder.setText(R.id.id_dir_item_name, album.getName());
                holder.setText(R.id.id_dir_item_count, String.valueOf(album.getCount()));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The position indexes albums directly, since this ListView has no header
                    // rows.
                    listener.onDirSelected(albums.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelectedListener listener) {
        this.listener = listener;
    }

    public void showDirs() {
        if (!loaded) {
            loaded = true;
            // The load runs inside showDirs on the calling thread, before the panel is made
            // visible.
            loadAlbums();
        }
        setVisibility(View.VISIBLE);
    }

    public void hideDirs() {
        setVisibility(View.GONE);
    }

    /**
     * Group 0 of ImageAlbumLoader is every image; the others are folders, named after the folder
     * of their newest image. Empty groups are left out.
     */
    private void loadAlbums() {
        albums.clear();
        List<TagGroup> groups = ImageAlbumLoader.loadAlbums(getContext(), null);
        for (int i = 0; i < groups.size(); i++) {
            TagGroup group = groups.get(i);
            Tag cover = group.getSelectedTag();
            if (cover == null || group.getTags() == null || group.getTags().isEmpty()) {
                continue;
            }
            PhotoAlbum album = new PhotoAlbum();
            // Only index 0 is the all-images group; it gets the fixed path and id and needs no
            // folder lookup. If group 0 is skipped as empty, no album gets that path.
            if (i == 0) {
                album.setPath("all");
                album.setId("1");
            } else {
                // The cover label is taken as a file path, so /sdcard/DCIM/a.jpg gives the album
                // path /sdcard/DCIM; a label with no parent folder, such as a bare file name,
                // skips the group.
                File parent = new File(cover.getLabel()).getParentFile();
                if (parent == null) {
                    continue;
                }
                album.setPath(parent.getAbsolutePath());
            }
            album.setCover(cover.getLabel());
            // The count is the number of tags in the group, one per image.
            album.setCount(group.getTags().size());
            albums.add(album);
        }
        adapter.notifyDataSetChanged();
    }
}
