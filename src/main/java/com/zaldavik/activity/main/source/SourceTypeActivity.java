/*
 * Lets the user pick media types from a two-level list: categories in the first column and, in the
 * second, the children of the highlighted category. processLogic reads the launch extras and sends
 * the first findMediumByList2 query. onSuccess installs the result, restores any picks passed in,
 * and re-checks picked children by name. Picks are kept in three index-aligned lists plus a row of
 * removable chips in ll_source_type_check. With the flag_source_type extra present picks
 * accumulate; without it only one pick is kept, and confirming posts the picks on RxBus and closes
 * the screen.
 */
package com.zaldavik.activity.main.source;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.home.SourceTypeOneListAdapter;
import com.zaldavik.adapter.home.SourceTypeTwoListAdapter;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.event.SourceTypeEvent;
import com.zaldavik.model.reponseModel.SourceTypeChildModel;
import com.zaldavik.model.reponseModel.SourceTypeModel;
import com.zaldavik.model.requestModel.SourceTypeListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.views.text.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择介质
 */
public class SourceTypeActivity extends BaseActivity implements IPublicContract.View {
    private IPublicContract.Presenter publicPresent;
    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rv_source_type_one, rv_source_type_two;
    private SourceTypeOneListAdapter sourceTypeOneListAdapter;
    private SourceTypeTwoListAdapter sourceTypeTwoListAdapter;
    /**
     * Categories from the last query; onSuccess replaces this list object, so the first adapter is
     * re-pointed with setNewData rather than relying on the list it was built with.
     */
    private List<SourceTypeModel> listOnePosition = new ArrayList<>();
    /**
     * Same object as the highlighted category's getList(), so setChecked on these children marks
     * the category's own data.
     */
    private List<SourceTypeChildModel> listTwoPosition;
    private int clickPosition;
    private TextView ivRight;
    /**
     * Overwritten in processLogic; getStringExtra returns null when the extra is absent, and null
     * selects single-pick mode in every handler below.
     */
    private String checkType = "";
    private LinearLayout ll_source_type_check;
    private ClearEditText etSearch;
    private ConstraintLayout cl_checked;
    /**
     * Reused for every query, so a search only changes its keywords before re-sending.
     */
    private SourceTypeListRequest request;
    private String typeCode;
    /**
     * Chip views on screen; in single-pick mode a non-empty list means the one chip already exists
     * and is reused.
     */
    private List<ConstraintLayout> listView = new ArrayList<>();
    /**
     * Earlier picks handed in by the caller, consumed once by onSuccess.
     */
    private SourceTypeEvent sourceTypeEvent;
    /**
     * Codes, type names and medium names of the picks; index i in each list describes the same
     * pick, and the three are always added to together.
     */
    private List<String> listTypeId = new ArrayList<>();
    private List<String> listTypeIdName = new ArrayList<>();
    /**
     * Text of the single chip in single-pick mode, assigned when that chip is first inflated.
     */
    TextView tv_source_type_check;
    private List<String> listTypeName = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etSearch = (ClearEditText) findViewById(R.id.et_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        ivRight = (TextView) findViewById(R.id.iv_right);
        ivRight.setVisibility(View.VISIBLE);
        cl_checked = (ConstraintLayout) findViewById(R.id.cl_checked);
        ll_source_type_check = (LinearLayout) findViewById(R.id.ll_source_type_check);
        ivRight.setText("确定");
        rv_source_type_one = (RecyclerView) findViewById(R.id.rv_source_type_one);
        rv_source_type_two = (RecyclerView) findViewById(R.id.rv_source_type_two);
        rv_source_type_one.setLayoutManager(new LinearLayoutManager(this));
        rv_source_type_two.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action queries; the trimmed text becomes the
                // request's keywords and the result arrives through onSuccess, which rebuilds both
                // columns.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeSoftKeyBoard();
                    request.setKeywords(etSearch.getText().toString().trim());
                    publicPresent.findMediumByList2(request);
                    return true;
                }
                return false;
            }
        });

        //一级标题列表
        sourceTypeOneListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one category ends up checked, the tapped one; tapping position 2 of 4
                // clears 0, 1 and 3 and checks 2.
                for (int j = 0; j < listOnePosition.size(); j++) {
                    if (j == position) {
                        listOnePosition.get(j).setChecked(true);
                    } else {
                        listOnePosition.get(j).setChecked(false);
                    }
                }
                sourceTypeOneListAdapter.notifyDataSetChanged();
                // The second column switches to the tapped category's own child list, so checks
                // made there stay on the model when switching back.
                listTwoPosition = listOnePosition.get(position).getList();
                sourceTypeTwoListAdapter.setNewData(listTwoPosition);
            }
        });

        //二级列表
        sourceTypeTwoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In single-pick mode every child of every category is unchecked first, so a pick
                // in another category clears the previous one.
                if (checkType == null) {
                    for (int j = 0; j < listOnePosition.size(); j++) {
                        int size = listOnePosition.get(j).getList().size();
                        for (int k = 0; k < size; k++) {
                            listOnePosition.get(j).getList().get(k).setChecked(false);
                        }
                    }
                }
                for (int j = 0; j < listTwoPosition.size(); j++) {
                    if (j == position) {
                        // Tapping an already-checked child returns before any change or refresh; a
                        // pick is removed only through its chip's delete button.
                        if (listTwoPosition.get(j).isChecked()) {
                            return;
                        }

                        // Single-pick mode drops the previous pick from all three lists before the
                        // new one is appended.
                        if (checkType == null) {
                            listTypeId.clear();
                            listTypeIdName.clear();
                            listTypeName.clear();
                        }

                        listTwoPosition.get(j).setChecked(true);
                        typeCode = listTwoPosition.get(j).getMediumTypeCode();
                        // The chip is built before the lists grow; in single-pick mode an existing
                        // chip only gets its text replaced.
                        addCheckTextView(listTwoPosition.get(j).getMediumName(), typeCode, listTwoPosition.get(j).getMediumTypeName());
                        listTypeId.add(typeCode);
                        listTypeIdName.add(listTwoPosition.get(j).getMediumTypeName());
                        listTypeName.add(listTwoPosition.get(j).getMediumName());
                    } else {
                        if (checkType == null) {
                            listTwoPosition.get(j).setChecked(false);
                        }

                    }
                }
                sourceTypeTwoListAdapter.notifyDataSetChanged();
                // The picked-items bar appears once anything has been picked.
                cl_checked.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);

        // Mode and earlier picks are read before the query is sent, since onSuccess uses both.
        checkType = getIntent().getStringExtra("flag_source_type");
        sourceTypeEvent = (SourceTypeEvent) getIntent().getSerializableExtra("flag_source_type_code");
        tvTitleName.setText("选择介质");

        // The first query uses a fresh request with no keywords set here.
        request = new SourceTypeListRequest();
        publicPresent.findMediumByList2(request);
    }

    /**
     * 点击监听回调
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: //返回键
                finish();
                break;
            case R.id.iv_right: //确定
                // With the flag present the event carries codes, medium names and type names;
                // without it only codes and medium names.
                if (checkType != null) {
                    RxBus.getInstance().post(new MsgEvent<SourceTypeEvent>(new SourceTypeEvent(listTypeId, listTypeName, listTypeIdName)));
                } else {
                    RxBus.getInstance().post(new MsgEvent<SourceTypeEvent>(new SourceTypeEvent(listTypeId, listTypeName)));

                }
                finish();
                break;
        }
    }

    //RecyclerView设置
    private void initAdapter() {
        sourceTypeOneListAdapter = new SourceTypeOneListAdapter(listOnePosition);
        sourceTypeTwoListAdapter = new SourceTypeTwoListAdapter(listTwoPosition);
        rv_source_type_one.setAdapter(sourceTypeOneListAdapter);
        rv_source_type_two.setAdapter(sourceTypeTwoListAdapter);
    }

    /**
     * Multi-pick mode inflates one chip per pick, whose delete button removes that pick's entries
     * from the three lists by value and unchecks matching children. Single-pick mode keeps at most
     * one chip and rewrites its text for each new pick.
     */
    private void addCheckTextView(String name, String typeID, String typeIDName) {
        if (checkType != null) {
            ConstraintLayout itemView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.view_source_type_check_item, null);
            TextView textView = itemView.findViewById(R.id.tv_source_type_check);
            ImageView deleteView = itemView.findViewById(R.id.iv_right_delete);
            textView.setText(name);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_source_type_check.removeView(itemView);
                    listView.remove(itemView);
                    listTypeName.remove(name);
                    listTypeId.remove(typeID);
                    listTypeIdName.remove(typeIDName);
                    for (int i = 0; i < listOnePosition.size(); i++) {
                        int size = listOnePosition.get(i).getList().size();
                        for (int j = 0; j < size; j++) {
                            // Matching is by medium name, so children with the same name in
                            // different categories are all unchecked together.
                            if (listOnePosition.get(i).getList().get(j).getMediumName().equals(name)) {
                                listOnePosition.get(i).getList().get(j).setChecked(false);

                            }
                        }
                    }
                    sourceTypeTwoListAdapter.notifyDataSetChanged();
                }
            });
            ll_source_type_check.addView(itemView);
            listView.add(itemView);

        } else {
            // A chip exists already, so only its text changes; its delete handler, set when it was
            // inflated, still clears all picks.
            if (listView.size() != 0) {
                tv_source_type_check.setText(name);
            } else {
                ConstraintLayout itemView = (ConstraintLayout) getLayoutInflater().inflate(R.layout.view_source_type_check_item, null);
                tv_source_type_check = itemView.findViewById(R.id.tv_source_type_check);
                ImageView deleteView = itemView.findViewById(R.id.iv_right_delete);
                tv_source_type_check.setText(name);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_source_type_check.removeView(itemView);
                        listView.remove(itemView);
                        listTypeId.clear();
                        listTypeIdName.clear();
                        listTypeName.clear();
                        // This delete handler unchecks every child and clears the three id lists,
                        // so confirming afterwards sends no pick.
                        for (int i = 0; i < listOnePosition.size(); i++) {
                            int size = listOnePosition.get(i).getList().size();
                            for (int j = 0; j < size; j++) {
                                listOnePosition.get(i).getList().get(j).setChecked(false);
                            }
                        }
                        sourceTypeTwoListAdapter.notifyDataSetChanged();
                    }
                });
                ll_source_type_check.addView(itemView);
                listView.add(itemView);
            }
        }
    }

    @Override
    public void onFail(String type, String err) {
        // Failures are only shown as a toast; both columns keep their current data.
        showToast(err);
    }

    @Override
    public void onSuccess(String type, Object model) {
        // Only the flag_source_type result is handled; any other type leaves the screen unchanged.
        switch (type) {
            case "flag_source_type":
                listOnePosition = (List<SourceTypeModel>) model;
                listTwoPosition = new ArrayList<>();
                // After every query, searches included, the first category is highlighted and its
                // children shown.
                if (!ObjectUtils.isNull(listOnePosition) && listOnePosition.get(0) != null) {
                    listTwoPosition = listOnePosition.get(0).getList();
                    listOnePosition.get(0).setChecked(true);
                }
                if (sourceTypeEvent != null) {
                    cl_checked.setVisibility(View.VISIBLE);
                    // The caller's lists become the working pick lists, so later picks are
                    // appended to them.
                    listTypeId = sourceTypeEvent.getId();
                    listTypeIdName = sourceTypeEvent.getType();
                    listTypeName = sourceTypeEvent.getTypeName();
                    ll_source_type_check.setVisibility(View.VISIBLE);
                    for (int i = 0; i < listTypeId.size(); i++) {
                        // The lists are index-aligned, so index 0 gives the first pick's medium
                        // name, code and type name for its chip.
                        addCheckTextView(listTypeName.get(i), listTypeId.get(i), listTypeIdName.get(i));
                        LogUtils.e("1111111sourceName"+listTypeName);
                        LogUtils.e("1111111sourceId"+listTypeId);
                    }
                    // The chips are built once, so later searches do not add them again.
                    sourceTypeEvent = null;
                }

                // Items are re-checked by matching medium name against the picked names, in
                // every category, so a search keeps the current picks checked.
                if (!ObjectUtils.isNull(listOnePosition)) {
                    for (int i = 0; i < listOnePosition.size(); i++) {
                        int size = listOnePosition.get(i).getList().size();
                        for (int j = 0; j < size; j++) {
                            // The bound comes from the code list while the name list is read,
                            // which relies on both lists having the same length.
                            for (int k = 0; k < listTypeId.size(); k++) {
                                if (listOnePosition.get(i).getList().get(j).getMediumName().equals(listTypeName.get(k))) {
                                    listOnePosition.get(i).getList().get(j).setChecked(true);

                                }
                            }

                        }
                    }

                }

                // Both columns get the new lists, since the objects the adapters were built with
                // have been replaced.
                sourceTypeOneListAdapter.setNewData(listOnePosition);
                sourceTypeTwoListAdapter.setNewData(listTwoPosition);
                break;


        }
    }
}
