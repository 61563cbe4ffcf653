/*
 * Shows three-level province, city and area wheel pickers over lists loaded by GetJsonDataUtil,
 * and turns the picked wheel indexes into names, codes and display text. Every picker follows the
 * same path. It builds an OptionsPickerView with a selection callback, hands it the three linked
 * lists and shows it. On confirmation it reads the names at the chosen indexes, decides which
 * level was really chosen, and then writes TextViews, static index fields or one of the static
 * listeners. The level test is shared: an empty or marker city text means a province-level choice,
 * a marker area text means city level, and anything else means area level. All state is static and
 * shared by every caller, so listeners must be set through the setters before a picker that
 * reports to them is confirmed. The remembered start and end indexes persist until cleanSelected
 * resets them.
 */
package com.zaldavik.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.zaldavik.model.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器，依靠本地维护的JsonBean省市区数据
 * -----------------------------------------------------------------------------------------------
 * show**View()均为通用调用型函数，主要思想是Json数据均获取到成员变量进行操作即可
 * -----------------------------------------------------------------------------------------------
 * 【弹出View】 :
 * 1、直接调用一次showAddressView          一次原生态的实现
 * 2、showStartPickerPlaceView、showEndPickerPlaceView     分别选择起点与终点
 * 【获取地址信息】 ：
 * 1、getProvinceCodeByPosition 、getProvinceNameByPosition
 * 2、getCityCodeByPosition、getCityNameByPosition
 * 3、getAreaCodeByPosition、getAreaNameByPosition
 */
public class AdressSelectorUtil {
    /**
     * Last confirmed wheel indexes of the start picker for province, city and area.
     * showStartPickerPlaceView reads them as its initial wheel positions, so reopening it shows
     * the previous choice. They start at 0, the first entry of each wheel.
     */
    public static int selectStartOptions1;
    public static int selectStartOptions2;
    public static int selectStartOptions3;
    /**
     * Last confirmed end indexes, which showEndPickerPlaceView reads as its initial positions.
     * They are written by showEndPickerPlaceView, both showStartPlaceView overloads,
     * showAdressPlaceView, showAdressAddPlaceView and getShowCodeByPosition.
     */
    public static int selectEndOptions1;
    public static int selectEndOptions2;
    public static int selectEndOptions3;
    /**
     * The three lists are index-aligned: options1Items.get(i) is a province bean,
     * options2Items.get(i) holds its city names, and options3Items.get(i).get(j) holds the area
     * names of city j. Code lookups below index getCityList() and getChildren() with the same
     * positions, so the name lists and beans must keep one order. The fields take the references
     * GetJsonDataUtil holds when this class is initialized, so a later reassignment there is not
     * seen here, while changes made inside the same lists are.
     */
    public static ArrayList<JsonBean> options1Items = GetJsonDataUtil.options1Items;
    public static ArrayList<ArrayList<String>> options2Items = GetJsonDataUtil.options2Items;
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = GetJsonDataUtil.options3Items;

    /**
     * 清除所有的选取数据
     */
    public static void cleanSelected() {
        // Zeroing all six puts both the start and end pickers back on the first province, city and
        // area the next time they open. The static listeners are left untouched.
        selectStartOptions1 = 0;
        selectStartOptions2 = 0;
        selectStartOptions3 = 0;
        selectEndOptions1 = 0;
        selectEndOptions2 = 0;
        selectEndOptions3 = 0;
    }


    /**
     * 展示城市选择视图,获取三种Code
     * 整体依靠建立本地维护的JsonBean集合来获取
     *
     * @param context
     * @param onSelectListener
     */
    public static void showAddressView(Context context, final OnSelectListener onSelectListener) {
        // The builder's callback runs when the user confirms the picker. Its three ints are the
        // final wheel positions, which index the same lists that setPicker receives below.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Names come from the parallel name lists, while codes further down come from the
                // beans. A mismatch in order between the two would pair a name with another
                // place's code.
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);

                //现/详细省+市+区
                /*湖北，请选择，请选择*/
                if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
                    //第一级
                    /*湖北，-*/
                    String code = options1Items.get(options1).getCode();
                    // Province level passes empty city and area strings with the province's own
                    // code. For indexes (2,0,0), where the city text at [2][0] is the marker, the
                    // listener gets the name of province 2, "", "" and the code of province 2.
                    onSelectListener.onSelect(opt1tx,"", "", code);
                } else if (opt3tx.equals("\u4e0d\u9650")) {
                    //第二级
                    /*湖北，黄石，-*/
                    String code = options1Items.get(options1).getCityList().get(options2).getCode();
                    // City level takes the code from the bean's city list at the same index as the
                    // city name read above.
                    onSelectListener.onSelect(opt1tx, opt2tx,"", code);
                } else {
                    //第三级
                    /*湖北，黄石，下陆*/
                    List<JsonBean.EreaBean> ereaList = options1Items.get(options1).getCityList().get(options2).getChildren();
                    // Area level keeps the code as "" when ObjectUtils.isNull reports no child
                    // list, so the listener can receive an area name paired with an empty code.
                    String areaCode = "";
                    if(!ObjectUtils.isNull(ereaList)) {
                        areaCode = ereaList.get(options3).getCode();
                    }
                    onSelectListener.onSelect(opt1tx, opt2tx, opt3tx, areaCode);
                }
            }
        }).setContentTextSize(22).setLineSpacingMultiplier(2f).build();
        // Passing three lists links the wheels, so moving the province wheel swaps the city and
        // area wheels to that province's sublists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // The method returns at once; the choice arrives later through onSelectListener.
        pvOptions.show();
    }

    /**
     * 展示起点城市选择器视图
     * 选择结果写入省、市显示控件
     *
     * @param context
     */
    public static void showStartPickerPlaceView(Context context, final TextView tvStartProvince,final TextView tvStartCity) {
        // This picker reports through the static onSelectStartListener, not a parameter, so
        // setOnSelectStartListener must be called before confirmation. An unset listener makes the
        // call on a null reference and throws NullPointerException.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);

                // Indexes are saved before any view or listener is touched, so the next call opens
                // on this choice, through setSelectOptions below.
                selectStartOptions1 = options1;
                selectStartOptions2 = options2;
                selectStartOptions3 = options3;
                // The province view shows the city name when one was chosen and the province name
                // otherwise, while the city view shows the area name or is hidden. Picking a full
                // area (P, C, A) shows C and A; picking only P shows P and hides the city view.
                tvStartProvince.setText(getValue(opt1tx, opt2tx));
                tvStartCity.setText(getValueStartCity(tvStartCity,opt3tx));
                //现/详细省+市+区
                /*湖北，请选择，请选择*/
                if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
                    //第一级
                    /*湖北，-*/
                    String code = options1Items.get(options1).getCode();
                    // Names sent to the listener are joined with "-": plain P at province level,
                    // P-C at city level and P-C-A at area level. The code is always that of the
                    // deepest chosen level.
                    onSelectStartListener.onSelect(opt1tx,code);
                } else if (opt3tx.equals("\u4e0d\u9650")) {
                    //第二级
                    /*湖北，黄石，-*/
                    String code = options1Items.get(options1).getCityList().get(options2).getCode();
                    onSelectStartListener.onSelect(opt1tx+"-"+opt2tx, code);
                } else {
                    //第三级
                    /*湖北，黄石，下陆*/
                    List<JsonBean.EreaBean> ereaList = options1Items.get(options1).getCityList().get(options2).getChildren();
                    String areaCode = "";
                    if(!ObjectUtils.isNull(ereaList)) {
                        areaCode = ereaList.get(options3).getCode();
                    }
                    onSelectStartListener.onSelect(opt1tx+"-"+opt2tx+"-"+opt3tx, areaCode);
                }
            }
        }).setSelectOptions(selectStartOptions1, selectStartOptions2, selectStartOptions3).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 展示终点城市选择器视图
     * 选择结果写入省、市显示控件
     *
     * @param context
     */
    public static void showEndPickerPlaceView(Context context, final TextView tvEndProvince,final TextView tvEndCity) {
        // Mirror of showStartPickerPlaceView for the end point. It reports to onSelectEndListener
        // and remembers the selectEnd indexes that seed setSelectOptions on the next call.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);
                selectEndOptions1 = options1;
                selectEndOptions2 = options2;
                selectEndOptions3 = options3;
                // Uses the same display rule as the start picker, through getValue and
                // getValueEndCity.
                tvEndProvince.setText(getValue(opt1tx, opt2tx));
                tvEndCity.setText(getValueEndCity(tvEndCity,opt3tx));
                //现/详细省+市+区
                /*湖北，请选择，请选择*/
                if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
                    //第一级
                    /*湖北，-*/
                    String code = options1Items.get(options1).getCode();
                    onSelectEndListener.onSelect(opt1tx,code);
                } else if (opt3tx.equals("\u4e0d\u9650")) {
                    //第二级
                    /*湖北，黄石，-*/
                    String code = options1Items.get(options1).getCityList().get(options2).getCode();
                    onSelectEndListener.onSelect(opt1tx+"-"+opt2tx, code);
                } else {
                    //第三级
                    /*湖北，黄石，下陆*/
                    List<JsonBean.EreaBean> ereaList = options1Items.get(options1).getCityList().get(options2).getChildren();
                    String areaCode = "";
                    if(!ObjectUtils.isNull(ereaList)) {
                        areaCode = ereaList.get(options3).getCode();
                    }
                    onSelectEndListener.onSelect(opt1tx+"-"+opt2tx+"-"+opt3tx, areaCode);
                }
            }
        }).setSelectOptions(selectEndOptions1, selectEndOptions2, selectEndOptions3).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * 展示城市选择器视图
     * 选择的最后一级名称写入显示控件
     *
     * @param context
     */
    public static void showStartPlaceView(Context context, final TextView tvStartArea, int option1, int option2, int option3) {
        // Initial wheel positions come from the option arguments, not from the static fields. The
        // TextView gets only the name of the deepest chosen level, the same text
        // getShowLastNameByPosition returns, and the listener receives just the three indexes.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);
                // These writes go to the end fields, so showEndPickerPlaceView will next open on
                // whatever was picked here.
                selectEndOptions1 = options1;
                selectEndOptions2 = options2;
                selectEndOptions3 = options3;

                //现/详细省+市+区
                /*湖北，请选择，请选择*/
                if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
                    //第一级
                    /*湖北，-*/
                    String code = options1Items.get(options1).getCode();
                    // Province level shows only the province name; the other branches show only
                    // the city name or only the area name.
                    tvStartArea.setText(opt1tx);
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else if (opt3tx.equals("\u4e0d\u9650")) {
                    //第二级
                    /*湖北，黄石，-*/
                    String code = options1Items.get(options1).getCityList().get(options2).getCode();
                    tvStartArea.setText(opt2tx);
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else {
                    //第三级
                    /*湖北，黄石，下陆*/
                    tvStartArea.setText(opt3tx);
                    List<JsonBean.EreaBean> ereaList = options1Items.get(options1).getCityList().get(options2).getChildren();
                    String areaCode = "";
                    if(!ObjectUtils.isNull(ereaList)) {
                        areaCode = ereaList.get(options3).getCode();
                    }
                    onSelectIndexListener.onSelect(options1,options2,options3);
                }
            }
        }).setSelectOptions(option1, option2, option3).setContentTextSize(22).setLineSpacingMultiplier(2f).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 展示筛选城市选择器视图
     * 不会写入地址显示数据
     *
     * @param context
     */
    public static void showStartPlaceView(Context context, int option1, int option2, int option3) {
        // This overload takes no TextView and only reports the confirmed indexes, so the caller
        // resolves names or codes itself, for example with getShowValueByPosition.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // These lookups also bound-check the indexes: one outside the lists throws
                // IndexOutOfBoundsException before the listener is reached.
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);
                selectEndOptions1 = options1;
                selectEndOptions2 = options2;
                selectEndOptions3 = options3;

                //现/详细省+市+区
                /*湖北，请选择，请选择*/
                if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
                    //第一级
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else if (opt3tx.equals("\u4e0d\u9650")) {
                    //第二级
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else {
                    //第三级
                    onSelectIndexListener.onSelect(options1,options2,options3);
                }
            }
        }).setSelectOptions(option1, option2, option3).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Shows the chosen address as one string whose levels are separated by join. With join "/"
     * that gives P at province level, P/C at city level and P/C/A at area level. It then reports
     * the indexes to onSelectIndexListener, with the wheels opening at option1 to option3 and
     * using the larger text size and line spacing.
     */
    public static void showAdressPlaceView(Context context, final TextView tvStartArea, int option1, int option2, int option3,String join) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);
                selectEndOptions1 = options1;
                selectEndOptions2 = options2;
                selectEndOptions3 = options3;

                //现/详细省+市+区
                /*湖北，请选择，请选择*/
                if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
                    //第一级
                    /*湖北，-*/
                    String code = options1Items.get(options1).getCode();
                    tvStartArea.setText(opt1tx);
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else if (opt3tx.equals("\u4e0d\u9650")) {
                    //第二级
                    /*湖北，黄石，-*/
                    String code = options1Items.get(options1).getCityList().get(options2).getCode();
                    // join is inserted as given; a null join is concatenated as the four letters
                    // "null", giving Pnull C at city level.
                    tvStartArea.setText(opt1tx+join+opt2tx);
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else {
                    //第三级
                    /*湖北，黄石，下陆*/
                    tvStartArea.setText(opt1tx+join+opt2tx+join+opt3tx);
                    List<JsonBean.EreaBean> ereaList = options1Items.get(options1).getCityList().get(options2).getChildren();
                    String areaCode = "";
                    if(!ObjectUtils.isNull(ereaList)) {
                        areaCode = ereaList.get(options3).getCode();
                    }
                    onSelectIndexListener.onSelect(options1,options2,options3);
                }
            }
        }).setSelectOptions(option1, option2, option3).setContentTextSize(22).setLineSpacingMultiplier(2f).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Same flow and display text as showAdressPlaceView, except that the builder keeps the
     * library's default text size and line spacing.
     */
    public static void showAdressAddPlaceView(Context context, final TextView tvStartArea, int option1, int option2, int option3,String join) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);
                selectEndOptions1 = options1;
                selectEndOptions2 = options2;
                selectEndOptions3 = options3;

                //现/详细省+市+区
                /*湖北，请选择，请选择*/
                if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
                    //第一级
                    /*湖北，-*/
                    String code = options1Items.get(options1).getCode();
                    tvStartArea.setText(opt1tx);
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else if (opt3tx.equals("\u4e0d\u9650")) {
                    //第二级
                    /*湖北，黄石，-*/
                    String code = options1Items.get(options1).getCityList().get(options2).getCode();
                    tvStartArea.setText(opt1tx+join+opt2tx);
                    onSelectIndexListener.onSelect(options1,options2,options3);
                } else {
                    //第三级
                    /*湖北，黄石，下陆*/
                    tvStartArea.setText(opt1tx+join+opt2tx+join+opt3tx);
                    List<JsonBean.EreaBean> ereaList = options1Items.get(options1).getCityList().get(options2).getChildren();
                    String areaCode = "";
                    if(!ObjectUtils.isNull(ereaList)) {
                        areaCode = ereaList.get(options3).getCode();
                    }
                    onSelectIndexListener.onSelect(options1,options2,options3);
                }
            }
        }).setSelectOptions(option1, option2, option3).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 展示筛选城市选择器视图
     * 选择结果写入省、市显示控件
     *
     * @param context
     */
    public static void showSearchPickerPlaceView(Context context,final TextView tvStartProvince,final TextView tvStartCity, int option1, int option2, int option3) {
        // This picker skips the level test. It always updates both views and reports the indexes,
        // and it writes no static index field, so the remembered start and end choices are left as
        // they were.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String opt1tx = options1Items.get(options1).getName();
                String opt2tx = options2Items.get(options1).get(options2);
                String opt3tx = options3Items.get(options1).get(options2).get(options3);
                tvStartProvince.setText(getValue(opt1tx, opt2tx));
                // getValueStartCity may hide tvStartCity; a later pick of a full area makes it
                // visible again.
                tvStartCity.setText(getValueStartCity(tvStartCity,opt3tx));
                onSelectIndexListener.onSelect(options1,options2,options3);
            }
        }).setSelectOptions(option1, option2, option3).setContentTextSize(22).setLineSpacingMultiplier(2f).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    /**
     * Start and end listeners share one signature but are separate types, so one object serves
     * both pickers only by implementing each interface.
     */
    public interface OnSelectStartListener {
        void onSelect(String addressName,String code);
    }
    public interface OnSelectEndListener {
        void onSelect(String addressName,String code);
    }

    /**
     * Receives raw wheel positions, which identify a place only while the three lists keep their
     * current order.
     */
    public interface OnSelectIndexListener {
        void onSelect(int options1, int options2,int options3);
    }

    /**
     * Passed on each showAddressView call instead of being stored, so every such call reports to
     * its own listener.
     */
    public interface OnSelectListener {
        void onSelect(String province, String city, String area, String code);
    }

    /**
     * Each listener is a single static slot. Setting a new one replaces the previous one for every
     * later picker, whichever screen opened it.
     */
    public static OnSelectStartListener onSelectStartListener;

    public static OnSelectEndListener onSelectEndListener;

    public static OnSelectIndexListener onSelectIndexListener;


    /**
     * The setters only store the reference. Passing null clears the slot, after which a confirmed
     * picker that reports there throws NullPointerException.
     */
    public static void setOnSelectStartListener(OnSelectStartListener onSelectStartListener) {
        AdressSelectorUtil.onSelectStartListener = onSelectStartListener;
    }
    public static void setOnSelectEndListener(OnSelectEndListener onSelectEndListener) {
        AdressSelectorUtil.onSelectEndListener = onSelectEndListener;
    }

    public static void setOnSelectIndexListener(OnSelectIndexListener onSelectIndexListener) {
        AdressSelectorUtil.onSelectIndexListener = onSelectIndexListener;
    }

    /**
     * @param options1 通常是省
     * @param options2 通常是城
     * @param options3 通常是区
     * @return
     */
    public static String getShowCodeByPosition(int options1, int options2, int options3) {
        //返回的原始数据受数据结构定义影响
        /*湖北，请选择，请选择
        湖北，黄石，-
        湖北，下陆，-
        * */
        String opt1tx = options1Items.get(options1).getName();
        // Unlike getShowValueByPosition, this lookup also overwrites the selectEnd indexes, so
        // calling it moves the position where showEndPickerPlaceView next opens.
        String opt2tx = options2Items.get(options1).get(options2);
        String opt3tx = options3Items.get(options1).get(options2).get(options3);
        selectEndOptions1 = options1;
        selectEndOptions2 = options2;
        selectEndOptions3 = options3;
        //现/详细省+市+区
        /*湖北，请选择，请选择*/
        if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
            //第一级
            /*湖北，-*/
            // A province-only or city-only choice returns a code, but a full choice returns the
            // area name, not a code. Callers get different kinds of value depending on the level.
            return options1Items.get(options1).getCode();
        } else if (opt3tx.equals("\u4e0d\u9650")) {
            //第二级
            /*湖北，黄石，-*/
            return options1Items.get(options1).getCityList().get(options2).getCode();
        } else {
            //第三级，返回区的名称
            /*湖北，黄石，下陆*/
            return opt3tx;
        }
    }

    /**
     * 返回所选最后一级的编码
     *
     * @param options1
     * @param options2
     * @param options3
     * @return
     */
    public static String getShowValueByPosition(int options1, int options2, int options3) {
        //返回的原始数据受数据结构定义影响
        /*湖北，请选择，请选择
        湖北，黄石，-
        湖北，下陆，-
        * */
        String opt1tx = options1Items.get(options1).getName();
        // Applies the pickers' level test and returns the code of the deepest chosen level. For
        // example, (0,1,2) with a real area name returns the code of area 2 of city 1 of province
        // 0, or "" when that city has no child list.
        String opt2tx = options2Items.get(options1).get(options2);
        String opt3tx = options3Items.get(options1).get(options2).get(options3);
        //现/详细省+市+区
        /*湖北，请选择，请选择*/
        if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
            //第一级
            /*湖北，-*/
            return options1Items.get(options1).getCode();
        } else if (opt3tx.equals("\u4e0d\u9650")) {
            //第二级
            /*湖北，黄石，-*/
            return options1Items.get(options1).getCityList().get(options2).getCode();
        } else {
            //第三级
            /*湖北，黄石，下陆*/
            String code = "";
            List<JsonBean.EreaBean> ereaList = options1Items.get(options1).getCityList().get(options2).getChildren();
            if(!ObjectUtils.isNull(ereaList)) {
                code = ereaList.get(options3).getCode();
            }
            return code;
        }
    }

    /**
     * 只返回代表的城市或省份名称
     *
     * @param options1
     * @param options2
     * @param options3
     * @return
     */
    public static String getShowLastNameByPosition(int options1, int options2, int options3) {
        //返回的原始数据受数据结构定义影响
        /*湖北，请选择，请选择
        湖北，黄石，-
        湖北，下陆，-
        * */
        String opt1tx = options1Items.get(options1).getName();
        // Only names are read here, so the result matches the text showStartPlaceView writes for
        // the same indexes.
        String opt2tx = options2Items.get(options1).get(options2);
        String opt3tx = options3Items.get(options1).get(options2).get(options3);
        //现/详细省+市+区
        /*湖北，请选择，请选择*/
        if (TextUtils.isEmpty(opt2tx) || opt2tx.equals("\u4e0d\u9650")) {
            //第一级
            /*湖北，-*/
            return opt1tx;
        } else if (opt3tx.equals("\u4e0d\u9650")) {
            //第二级
            /*湖北，黄石，-*/
            return opt2tx;
        } else {
            //第三级
            /*湖北，黄石，下陆*/
            return opt3tx;
        }
    }

    /**
     * ("P", "C") returns "C". ("P", ""), ("P", null) and a marker city text all return "P".
     */
    private static String getValue(String opt1tx, String opt2tx) {
        String value =opt1tx;
        if (opt2tx != null && !opt2tx.equals("") && !opt2tx.equals("\u4e0d\u9650")) {
            value = opt2tx;
        }
        return value;
    }

    /**
     * The parameter holds the level-three text. When that text is empty, null or the marker
     * string, the view is set to GONE and "" is returned. Otherwise the view is made VISIBLE.
     */
    private static String getValueStartCity(TextView tv, String opt3tx) {
        String value ="";
        if(opt3tx == null || opt3tx.equals("") || opt3tx.equals("\u4e0d\u9650")){
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            value = opt3tx;
        }
        return value;
    }

    /**
     * Same rule as getValueStartCity, applied to the end picker's city view.
     */
    private static String getValueEndCity(TextView tv, String opt3tx) {
        String value ="";
        if(opt3tx == null || opt3tx.equals("") || opt3tx.equals("\u4e0d\u9650")){
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            value = opt3tx;
        }
        return value;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the stored code is empty or is not a
     * decimal integer. It also drops leading zeros, so "0101" comes back as 101.
     */
    public static int getProvinceCodeByPosition(int options1, int options2, int options3) {
        return Integer.parseInt(options1Items.get(options1).getCode());
    }

    public static String getProvinceNameByPosition(int options1, int options2, int options3) {
        return options1Items.get(options1).getName();
    }

    /**
     * The bean's city list is indexed directly, so an options2 beyond its size throws
     * IndexOutOfBoundsException.
     */
    public static int getCityCodeByPosition(int options1, int options2, int options3) {
        return Integer.parseInt(options1Items.get(options1).getCityList().get(options2).getCode());
    }

    public static String getCityNameByPosition(int options1, int options2, int options3) {
        return options1Items.get(options1).getCityList().get(options2).getName();
    }

    /**
     * A null child list makes this chain throw NullPointerException, whereas
     * getShowValueByPosition returns "" in that case. The parse follows the same rules as
     * getProvinceCodeByPosition.
     */
    public static int getAreaCodeByPosition(int options1, int options2, int options3) {
        return Integer.parseInt(options1Items.get(options1).getCityList().get(options2).getChildren().get(options3).getCode());
    }

    /**
     * Follows the same path as getAreaCodeByPosition but returns the name without parsing.
     */
    public static String getAreaNameByPosition(int options1, int options2, int options3) {
        return options1Items.get(options1).getCityList().get(options2).getChildren().get(options3).getName();
    }

    /**
     * 获取有效的最小的编码
     * @param provinceCode  省的编码
     * @param cityCode  市的编码
     * @param areaCode  地区的编码
     * @return
     */
    public static String getMustCode(String provinceCode ,String cityCode,String areaCode) {
        // Picks the most specific non-empty code: ("11", "1101", "") returns "1101", and ("11",
        // "", null) returns "11". provinceCode is returned as given, even when it is null or
        // empty.
        if(areaCode!=null&&!areaCode.equals("")){
            return areaCode;
        }
        if(cityCode!=null&&!cityCode.equals("")){
            return cityCode;
        }
        return provinceCode;
    }
}
