/*
 * Parses one string resource into provinces and their cities, where "!!!" separates records, "!!"
 * separates a province from its cities, and "!" separates cities. The constructor splits records
 * before building the map that both getters read.
 */
package com.prinodor.changke.utils;

import android.content.Context;

import com.prinodor.xingle.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AreaDataUtil {
    public String data;

    private String[] records;

    private HashMap<String, List<String>> cityMap = new HashMap<>();

    public AreaDataUtil(Context context) {
        data = context.getResources().getString(R.string.province_and_city);
        splitRecords();
        buildCityMap();
    }

    /**
     * 分割省份
     */
    private void splitRecords() {
        // For example, "A!!x!y!!!B!!z" gives the records "A!!x!y" and "B!!z".
        records = data.split("!!!");
    }

    /**
     * 从省份中分割出城市
     */
    private void buildCityMap() {
        for (String record : records) {
            String[] pc = record.split("!!");
            String province = pc[0];
            // A record without "!!" has no pc[1] and throws, and a repeated province keeps its
            // last city list.
            List<String> cities = Arrays.asList(pc[1].split("!"));
            cityMap.put(province, cities);
        }
    }

    public ArrayList<String> getProvinces() {
        ArrayList<String> result = new ArrayList<>();

        for (String record : records) {
            String province = record.split("!!")[0];
            result.add(province);
        }

        return result;
    }

    public ArrayList<String> getCities(String province) {
        // An unknown province returns null, so the loop below throws.
        List<String> cities = cityMap.get(province);

        ArrayList<String> result = new ArrayList<>();
        for (String city : cities) {
            result.add(city);
        }

        return result;
    }

}
