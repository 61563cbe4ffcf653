// Stand-in for CityPicker JDCityPicker (com.lljjcoder): a dialog of province / city (/ district) wheels over the app's
// own region data (GetJsonDataUtil.options1Items); confirm (tag "submit") reports the chosen regions, cancel reports onCancel.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.zaldavik.model.JsonBean;
import com.zaldavik.utils.GetJsonDataUtil;

import java.util.Collections;
import java.util.List;

public class JDCityPicker {

    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<JsonBean> provinces = Collections.emptyList();
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (GetJsonDataUtil.options1Items != null) {
            provinces = GetJsonDataUtil.options1Items;
        }
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消");
        cancel.setTag("cancel");
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        TextView title = text("选择地区");
        title.setGravity(Gravity.CENTER);
        TextView submit = text("确定");
        submit.setTag("submit");
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            submit();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        provinceWheel = wheel(wheels, "province");
        cityWheel = wheel(wheels, "city");
        districtWheel = config.getShowType() == JDCityConfig.ShowType.PRO_CITY ? null : wheel(wheels, "district");
        root.addView(wheels);
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        fill(provinceWheel, names);
        provinceWheel.setOnValueChangedListener((p, o, n) -> fillCities());
        cityWheel.setOnValueChangedListener((p, o, n) -> fillDistricts());
        fillCities();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private JsonBean province() {
        int i = provinceWheel.getValue();
        return i < provinces.size() ? provinces.get(i) : null;
    }

    private JsonBean.CityBean city() {
        JsonBean province = province();
        List<JsonBean.CityBean> cities = province == null ? null : province.getCityList();
        int i = cityWheel.getValue();
        return cities != null && i < cities.size() ? cities.get(i) : null;
    }

    private JsonBean.EreaBean district() {
        JsonBean.CityBean city = city();
        List<JsonBean.EreaBean> districts = city == null ? null : city.getChildren();
        int i = districtWheel == null ? 0 : districtWheel.getValue();
        return districts != null && i < districts.size() ? districts.get(i) : null;
    }

    private void fillCities() {
        JsonBean province = province();
        List<JsonBean.CityBean> cities = province == null ? null : province.getCityList();
        String[] names = new String[cities == null ? 0 : cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        fill(cityWheel, names);
        fillDistricts();
    }

    private void fillDistricts() {
        if (districtWheel == null) {
            return;
        }
        JsonBean.CityBean city = city();
        List<JsonBean.EreaBean> districts = city == null ? null : city.getChildren();
        String[] names = new String[districts == null ? 0 : districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getName();
        }
        fill(districtWheel, names);
    }

    private void submit() {
        if (listener == null) {
            return;
        }
        JsonBean p = province();
        JsonBean.CityBean c = city();
        JsonBean.EreaBean d = districtWheel == null ? null : district();
        listener.onSelected(p == null ? null : new ProvinceBean(p.getCode(), p.getName()),
                c == null ? null : new CityBean(c.getCode(), c.getName()),
                d == null ? null : new DistrictBean(d.getCode(), d.getName()));
    }

    private NumberPicker wheel(LinearLayout wheels, String tag) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker);
        return picker;
    }

    private static void fill(NumberPicker wheel, String[] names) {
        String[] shown = names.length == 0 ? new String[]{""} : names;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(0);
    }

    private TextView text(String value) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setText(value);
        view.setTextColor(0xFF057DFF);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }
}
