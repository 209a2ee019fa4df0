/*
 * Shows a full-screen, focusable popup on a transparent background that lists names beside their
 * area codes, both read from string-array resources. The constructor inflates the layout and loads
 * the two parallel arrays before the adapter is attached. The adapter then reads both arrays by
 * row position. Tapping a row passes that row's code, not its name, to the listener given at
 * construction.
 */
package com.prinodor.changke.ui.account;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinodor.xingle.R;

public class CountyPopupWindow extends PopupWindow {

    /**
     * 区号对应的国家名字的列表
     */
    private String[] counties;
    /**
     * 区号的列表
     */
    private String[] countyNumbers;

    private Context context;
    private ListView listView;
    private CountyAdapter adapter;
    private OnCountySelectedListener listener;

    public CountyPopupWindow(Context context, OnCountySelectedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initView();
    }

    private void initView() {
        View popView = LayoutInflater.from(context).inflate(R.layout.myspinner, null);//找出布局
        setContentView(popView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);//获取焦点
        setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景为透明

        counties = context.getResources().getStringArray(R.array.county);
        // The adapter takes its row count from counties.length and indexes both arrays by the same
        // position, so this array needs at least as many entries as counties.
        countyNumbers = context.getResources().getStringArray(R.array.county_number);
        listView = (ListView) popView.findViewById(R.id.listview);
        adapter = new CountyAdapter(context);
        listView.setAdapter(adapter);
    }

    private class CountyAdapter extends BaseAdapter {

        private LayoutInflater inflater;

        public CountyAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return counties.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            Log.v("BaseAdapterTest", "getView " + position + " " + convertView);

            ViewHolder holder;
            // A newly inflated row caches its three child views in a ViewHolder stored as the
            // view's tag, and a recycled row reads them back instead of searching again.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_myspinner, null);
                holder = new ViewHolder();
                holder.countyName = (TextView) convertView.findViewById(R.id.tv_county);
                holder.countyNumber = (TextView) convertView.findViewById(R.id.tv_data);
                holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_root);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.countyName.setText(counties[position]);
            holder.countyNumber.setText(countyNumbers[position]);

            // The listener is replaced on every bind, so a recycled row reports the position it
            // now shows rather than the one it was first built for.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCountySelected(countyNumbers[position]);
                }
            });

            return convertView;
        }
    }

    /**
     * Holds one row's looked-up views, attached to that row's view as its tag.
     */
    public final class ViewHolder {
        public LinearLayout rootLayout;
        public TextView countyName;
        public TextView countyNumber;
    }

    public interface OnCountySelectedListener {
        /**
         * Receives an entry from countyNumbers, the code, even though the parameter is named
         * county.
         */
        void onCountySelected(String county);
    }
}
