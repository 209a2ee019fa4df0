/*
 * Shows a bottom dialog with two linked wheels: one for provinces and one for the cities of the
 * chosen province. onCreate sets the layout, binds the two buttons, sets the window and then
 * builds the wheels from AreaDataUtil; initWheels needs the bound buttons. Picking a new province
 * refills the city wheel. Cancel dismisses, and confirm passes the current texts to the listener
 * without dismissing.
 */
package com.prinodor.changke.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinodor.changke.ui.widget.WheelView;
import com.prinodor.changke.utils.AreaDataUtil;
import com.prinodor.xingle.R;

import java.util.ArrayList;

public class CityChooseDialog extends Dialog implements View.OnClickListener {


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confim)
    TextView tv_confim;

    /**
     * The wheels are found by hand in initWheels rather than bound by ButterKnife.
     */
    WheelView provinceWheel, cityWheel;
    private ArrayList<String> provinces;
    private AreaDataUtil areaDataUtil;
    private OnCitySelectedListener listener;
    /**
     * Starts at 0, matching the default wheel selection, so a first pick of row 0 is treated as no
     * change.
     */
    private int provinceIndex;
    private int cityIndex;

    protected CityChooseDialog() {
        super(null);
    }

    private void initWheels() {

        // The buttons must already be bound here. That is why onCreate calls ButterKnife.bind
        // before this method.
        tv_cancel.setOnClickListener(this);
        tv_confim.setOnClickListener(this);
        areaDataUtil = new AreaDataUtil(getContext());
        provinces = areaDataUtil.getProvinces();
        provinceWheel = (WheelView) findViewById(R.id.wv_province);
        cityWheel = (WheelView) findViewById(R.id.wv_city);
        provinceWheel.setData(provinces);
        provinceWheel.setDefault(0);
        // Loads the cities of the first province. If it has none, the city wheel is left without
        // data.
        ArrayList<String> firstCities = areaDataUtil.getCities(provinces.get(0));
        if (firstCities.size() > 0) {
            cityWheel.setData(firstCities);
            cityWheel.setDefault(0);
        }
        provinceWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int position, String text) {
                if (text.equals("") || text == null) return;
                // Choosing the province that is already selected does nothing, so the city wheel
                // keeps its current data.
                if (provinceIndex == position) return;

                provinceIndex = position;
                String province = provinceWheel.getSelectedText();
                if (province == null || province.equals("")) return;
                ArrayList<String> cities = areaDataUtil.getCities(provinces.get(position));
                // A province with no cities leaves the previous province's cities on the wheel.
                if (cities.size() == 0) return;
                cityWheel.setData(cities);

                // After a refill, the city wheel selects index 1 when there are at least two
                // cities, and index 0 otherwise.
                if (cities.size() > 1) {
                    cityWheel.setDefault(1);
                } else {
                    cityWheel.setDefault(0);
                }
            }

            @Override
            public void onSelecting(int position, String text) {

            }
        });
        cityWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int position, String text) {
                if (text.equals("") || text == null) return;
                // Choosing the city that is already selected changes nothing.
                if (cityIndex == position) return;
                cityIndex = position;
                String city = cityWheel.getSelectedText();
                if (city == null || city.equals("")) return;
                int size = Integer.valueOf(cityWheel.getListSize());
                if (position > size) {
                    cityWheel.setDefault(size - 1);
                }
            }

            @Override
            public void onSelecting(int position, String text) {

            }
        });
    }

    private String getSelectedProvince() {
        // Returns null until initWheels has run, for example when the dialog has not yet been
        // shown.
        if (provinceWheel == null) return null;
        return provinceWheel.getSelectedText();
    }

    private String getSelectedCity() {
        if (cityWheel == null) return null;
        return cityWheel.getSelectedText();
    }

    public void configureWindow() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        lp.width = d.getWidth();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confim:
                // Confirm does not dismiss. The listener gets the dialog so it can close it
                // itself.
                if (listener != null) {
                    listener.onCitySelected(this, getSelectedProvince(), getSelectedCity());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_choose);
        // Binds before initWheels, which sets click listeners on the bound buttons.
        ButterKnife.bind(this);
        configureWindow();
        setCanceledOnTouchOutside(true);
        initWheels();
    }


    public interface OnCitySelectedListener {
        void onCitySelected(Dialog dialog, String province, String city);
    }
}
