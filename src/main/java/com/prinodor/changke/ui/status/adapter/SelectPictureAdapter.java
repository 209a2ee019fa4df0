/*
 * Lets the user pick images from a folder's grid, toggling a check mark and a tint on each tap.
 * The chosen full paths are kept in a static list shared by every instance. Paths are stored as
 * folder + "/" + name, or the bare name when folder is null, and each bind re-reads that list so
 * recycled cells show the right state. With maxCount 1 a new pick replaces the old one; otherwise
 * picks stop at maxCount, and after each change the listener gets the new count.
 */
package com.prinodor.changke.ui.status.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.prinodor.changke.utils.CommonAdapter;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ViewHolder;
import com.prinodor.xingle.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 选择图片适配器
 */
public class SelectPictureAdapter extends CommonAdapter {
    /**
     * Static, so selections outlive the adapter and any instance sees another's picks until the
     * list is cleared elsewhere.
     */
    public static List<String> selectedPaths = new LinkedList<>();
    private String folder;
    private int maxCount; // 最大图片张数，maxCount=1代表只能选择一张图片，新选择的会替换之前选择的
    private OnSelectCountListener listener;
    /**
     * The holder of the cell showing the current pick; single-pick mode uses it to un-highlight
     * that cell when another is chosen.
     */
    private ViewHolder selectedHolder = null;
    private RelativeLayout.LayoutParams itemLayoutParams;
    private Context context;

    public void setListener(OnSelectCountListener listener) {
        this.listener = listener;
    }

    public SelectPictureAdapter(
            Context context, List<String> dates, int itemLayoutId, String folder, int maxCount) {
        super(context, dates, itemLayoutId);
        this.folder = folder;
        this.maxCount = maxCount;
        this.context = context;

        // Cells are square and a third of the screen wide, so a 1080-pixel screen gives 360.
        int itemSize = (DensityUtils.getScreenWidth(context)/3);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    }

    @Override
    public void convert(final ViewHolder holder, final Object data) {
        // A non-String item throws ClassCastException at this cast.
        bindItem(holder, (String) data);
    }

    public void bindItem(final ViewHolder holder, final String path) {
        final ImageView imageView = (ImageView) holder.findView(R.id.id_item_image);
        final ImageView selectView = (ImageView) holder.findView(R.id.id_item_select);

        // The cell is reset to the unpicked look first; the check at the end of bindItem
        // re-applies the picked look if the path is in the list.
        imageView.setLayoutParams(itemLayoutParams);
        imageView.setImageResource(R.drawable.pictures_no);
        holder.setImageResource2(R.id.id_item_select, R.drawable.picture_isunselected);
        holder.setImageUrl(R.id.id_item_image, (folder == null ? "" : folder + "/") + path);
        selectView.setVisibility(View.VISIBLE);
        imageView.setColorFilter(null);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPaths.contains((folder == null ? "" : folder + "/") + path)) {
                    selectedPaths.remove((folder == null ? "" : folder + "/") + path);
                    selectView.setImageResource(R.drawable.picture_unselected);
                    imageView.setColorFilter(null);
                } else {
                    // The limit applies only when maxCount is not 1. With maxCount 9 and nine
                    // picked, a tenth tap shows a toast and returns without changing the list or
                    // notifying the listener.
                    if (maxCount != 1 && selectedPaths.size() >= maxCount) {
                        Toast.makeText(context, context.getString(R.string.the_selected_picture_count_is_limit), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selectView.setImageResource(R.drawable.pictures_selected);
                    imageView.setColorFilter(Color.parseColor("#77000000"));

                    // Single-pick mode: un-highlight the holder showing the current pick and empty the
                    // list, so only the new path remains.
                    if (maxCount == 1) {
                        // For example, pick A then B: B's tap un-highlights A's holder, clears the
                        // list and adds B, so the size is 1.
                        if (selectedHolder == null) {
                            selectedHolder = holder;
                        } else {
                            ImageView selectImageView = (ImageView) selectedHolder.findView(R.id.id_item_image);
                            ImageView selectImage = (ImageView) selectedHolder.findView(R.id.id_item_select);
                            selectImage.setImageResource(R.drawable.picture_unselected);
                            selectImageView.setColorFilter(null);

                            selectedHolder = holder;

                        }
                        selectedPaths.clear();
                    }
                    selectedPaths.add((folder == null ? "" : folder + "/") + path);
                }
                // The listener is told after removals and additions alike, once the list is
                // updated.
                if (listener != null) {
                    listener.onSelectCountChanged(selectedPaths.size());
                }
            }
        });

        // Cells are recycled, so a holder that was the current pick but now shows another path is
        // dropped. This keeps a later single pick from resetting the wrong cell.
        if (selectedPaths.contains((folder == null ? "" : folder + "/") + path)) {
            selectView.setImageResource(R.drawable.pictures_selected);
            imageView.setColorFilter(Color.parseColor("#77000000"));
            selectedHolder = holder;
        } else if (selectedHolder == holder) {
            selectedHolder = null;
        }
    }

    public interface OnSelectCountListener {
        void onSelectCountChanged(int selectCount);
    }
}
