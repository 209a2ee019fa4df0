/*
 * Shows a full-width dialog that lists NameHolder names and reports a tapped entry, with the
 * dialog, to a listener. All view work happens in onCreate, so the list exists only once the
 * dialog is first shown. Unlike the bottom menu, the window keeps its default gravity, and every
 * row hides its divider.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.model.NameHolder;
import com.prinodor.changke.utils.CommonAdapter;
import com.prinodor.changke.utils.ViewHolder;
import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.List;

public class CenterListMenuDialog extends Dialog {

    @BindView(R.id.listview_menu)
    ListView listView;
    private List<NameHolder> items;
    private OnCenterMenuItemClickListener listener;

    public void configureWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        // Sets only the width and leaves gravity unchanged.
        lp.width = d.getWidth();
        window.setAttributes(lp);
    }

    /**
     * Stores the items and listener and uses the default dialog theme. Building the views is left
     * to onCreate.
     */
    protected CenterListMenuDialog(Context context, List<NameHolder> items, OnCenterMenuItemClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_center_listmenu);
        configureWindow();
        // Comes after setContentView, because binding the dialog searches its window content for
        // listview_menu.
        ButterKnife.bind(this);
        CenterMenuAdapter adapter = new CenterMenuAdapter(getContext(),
                items == null ? new ArrayList<NameHolder>() : items, R.layout.listitem_bottom_menu);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the item up by position in the same list the adapter shows.
                NameHolder holder = (NameHolder) items.get(position);
                if (listener != null) {
                    listener.onItemSelected(holder, CenterListMenuDialog.this);
                }
            }
        });
    }

    private class CenterMenuAdapter extends CommonAdapter {

        public CenterMenuAdapter(Context context, List datas, int layoutId) {
            super(context, datas, layoutId);
        }

        public void bindItem(ViewHolder holder, Object item) {
            NameHolder info = (NameHolder) item;
            ((TextView) holder.findView(R.id.tv_title)).setText(info.getName());
            // The divider is hidden on every row.
            holder.findView(R.id.view_divider).setVisibility(View.GONE);
        }

        @Override
        public void convert(ViewHolder holder, Object dataItem) {
            bindItem(holder, dataItem);
        }
    }

    public interface OnCenterMenuItemClickListener {
        void onItemSelected(NameHolder info, Dialog dialog);
    }
}
