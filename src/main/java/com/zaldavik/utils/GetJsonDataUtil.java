/*
 * Builds the province, city and district picker data once, in the static initializer, from the
 * bundled JSON asset. readProvinces parses the file with Gson, each province's lists are extended
 * with UNLIMITED entries, and the names are copied into options2Items and options3Items. Index i
 * in all three lists refers to the same province, and within it index j of the city names matches
 * index j of the district lists. The asset is read through BaseApplication.getInstance(), so the
 * application object must exist before this class is first used.
 */
package com.zaldavik.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldavik.BaseApplication;
import com.zaldavik.model.JsonBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the province / city / district data from assets/province.json into the three parallel
 * picker lists when the class is first used. Every province gets a first city "不限" and every
 * city a first district "不限", so a pick can stop at the province or city level; those entries
 * carry the code of the level above.
 */
public class GetJsonDataUtil {

    public static final String FILE_NAME = "province.json";
    private static final String UNLIMITED = "\u4e0d\u9650";

    public static ArrayList<JsonBean> options1Items = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    static {
        List<JsonBean> provinces = readProvinces();
        for (JsonBean province : provinces) {
            // The city list is copied into a new ArrayList so inserting at index 0 works whatever
            // list Gson returned, and a null list becomes empty.
            List<JsonBean.CityBean> cities = province.getCityList() == null
                    ? new ArrayList<>() : new ArrayList<>(province.getCityList());
            for (JsonBean.CityBean city : cities) {
                List<JsonBean.EreaBean> areas = city.getChildren() == null
                        ? new ArrayList<>() : new ArrayList<>(city.getChildren());
                // Real cities get their UNLIMITED district here; the UNLIMITED city is added only
                // after this loop, so it ends up with exactly one district instead of two.
                areas.add(0, area(UNLIMITED, city.getCode()));
                city.setChildren(areas);
            }
            JsonBean.CityBean all = new JsonBean.CityBean();
            all.setName(UNLIMITED);
            all.setCode(province.getCode());
            List<JsonBean.EreaBean> allAreas = new ArrayList<>();
            allAreas.add(area(UNLIMITED, province.getCode()));
            all.setChildren(allAreas);
            cities.add(0, all);
            province.setCityList(cities);

            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNames = new ArrayList<>();
            // Example: a province with two cities of three districts each gives city names
            // [UNLIMITED, c1, c2] and district lists of sizes 1, 4 and 4.
            for (JsonBean.CityBean city : cities) {
                cityNames.add(city.getName());
                ArrayList<String> names = new ArrayList<>();
                for (JsonBean.EreaBean area : city.getChildren()) {
                    names.add(area.getName());
                }
                areaNames.add(names);
            }
            options1Items.add(province);
            options2Items.add(cityNames);
            options3Items.add(areaNames);
        }
    }

    private static JsonBean.EreaBean area(String name, String code) {
        JsonBean.EreaBean area = new JsonBean.EreaBean();
        area.setName(name);
        area.setCode(code);
        return area;
    }

    private static List<JsonBean> readProvinces() {
        try (InputStream in = BaseApplication.getInstance().getAssets().open(FILE_NAME);
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            List<JsonBean> list = new Gson().fromJson(reader, new TypeToken<List<JsonBean>>() {
            }.getType());
            // Gson returns null for an empty file; that case, like a read failure, leaves all
            // three lists empty.
            return list == null ? new ArrayList<>() : list;
        } catch (IOException e) {
            LogUtils.e("GetJsonDataUtil " + e.getMessage());
            return new ArrayList<>();
        }
    }
}
