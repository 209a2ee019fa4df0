/*
 * Shows a full-width dialog pinned to the bottom of the screen, listing ItemInfo rows. The
 * constructor inflates the layout, binds listView with ButterKnife, sets the window and fills the
 * list. Order matters there: setupList needs the bound listView. A row tap passes the matching
 * item and the dialog itself to the listener; the dialog stays open unless the listener closes it.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.model.ItemInfo;
import com.prinodor.changke.utils.CommonAdapter;
import com.prinodor.changke.utils.DensityUtils;
import com.prinodor.changke.utils.ViewHolder;
import com.prinodor.xingle.R;

import java.util.List;

public class BottomListMenuDialog extends Dialog {

    @BindView(R.id.listview_menu)
    ListView listView;
    private MenuAdapter adapter;
    private OnMenuItemClickListener listener;
    private List<ItemInfo> items;


    public interface OnMenuItemClickListener {
        void onItemSelected(ItemInfo info, Dialog dialog);
    }

    /**
     * Uses the dialog3 theme. The same items list backs both the adapter and the click lookup.
     */
    public BottomListMenuDialog(Context context, List<ItemInfo> items, OnMenuItemClickListener listener) {
        super(context, R.style.dialog3);
        this.items = items;
        this.listener = listener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_listmenu, null);
        // Binds against the inflated view rather than the window, so it works before
        // setContentView.
        ButterKnife.bind(this, view);
        setContentView(view);
        // Runs after setContentView, so the attributes it changes apply to the window that holds
        // this content.
        configureWindow();
        setCanceledOnTouchOutside(true);
        setupList();
    }

    private void setupList() {
        adapter = new MenuAdapter(getContext(), items, R.layout.listitem_bottom_menu_choose);
        // A zero cache colour hint is transparent, so no solid colour shows behind rows while
        // scrolling.
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Position indexes items directly. This holds because the adapter shows the
                    // same list in the same order.
                    listener.onItemSelected(items.get(position), BottomListMenuDialog.this);
                }
            }
        });

    }

    public void configureWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        // Sets the window width to the display's full pixel width.
        lp.width = d.getWidth();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private class MenuAdapter extends CommonAdapter {

        public MenuAdapter(Context context, List datas, int layoutId) {
            super(context, datas, layoutId);
        }

        public void bindItem(ViewHolder holder, Object item) {
            ItemInfo info = (ItemInfo) item;
            TextView title = (TextView) holder.findView(R.id.tv_title);
            title.setText(info.getTitle());
            title.setSingleLine();
            // Adds 40dp of horizontal padding on each side of a single-line title.
            int padding = DensityUtils.dp2px(BottomListMenuDialog.this.getContext(), 40.0F);
            title.setPadding(padding, 0, padding, 0);
            // getColor on the item returns a colour resource id, which is resolved here to an
            // actual colour.
            title.setTextColor(BottomListMenuDialog.this.getContext().getResources().getColor(info.getColor()));
            View view_divider = holder.findView(R.id.view_divider);
            // Only checked items show the divider. Every other row hides it and takes no space for
            // it.
            if (info.isChecked()) {
                view_divider.setVisibility(View.VISIBLE);
            } else {
                view_divider.setVisibility(View.GONE);
            }
        }

        @Override
        public void convert(ViewHolder holder, Object dataItem) {
            bindItem(holder, dataItem);
        }
    }
}
