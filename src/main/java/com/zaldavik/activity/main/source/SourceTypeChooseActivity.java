/*
 * Lets the user pick medium types from a two-level list loaded through the presenter, then sends
 * the choice back to the caller. Group rows fill listOnePosition. Clicking a group checks it and
 * shows its children. Clicking a child records its code, type name and medium name in three
 * parallel lists and copies the name into the search box. The intent extra "flag_source_type"
 * picks the mode: null keeps a single choice, and any other value lets picks accumulate. Typing or
 * the search key reloads the lists with the keyword. The confirm button delivers the lists as an
 * activity result or as an RxBus event, then finishes.
 */
package com.zaldavik.activity.main.source;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.zaldavik.activity.transaction_new.TransportationDemandPublishActivity;
import com.zaldavik.adapter.home.SourceTypeOneListAdapter;
import com.zaldavik.adapter.home.SourceTypeTwoListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.event.SourceTypeEvent;
import com.zaldavik.model.reponseModel.SourceTypeChildModel;
import com.zaldavik.model.reponseModel.SourceTypeModel;
import com.zaldavik.model.requestModel.SourceTypeListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.views.WeiboDialogUtils;
import com.zaldavik.views.text.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SourceTypeChooseActivity extends BaseActivity implements IPublicContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView ivRight;
    private RecyclerView rv_source_type_one;
    private RecyclerView rv_source_type_two;
    private SourceTypeOneListAdapter sourceTypeOneListAdapter;
    private SourceTypeTwoListAdapter sourceTypeTwoListAdapter;
    /**
     * Groups from the last successful load. onSuccess replaces this list as a whole, so item
     * clicks index into the list the group adapter currently shows.
     */
    private List<SourceTypeModel> listOnePosition = new ArrayList<>();
    /**
     * Children of the checked group. This is the same list object the second adapter holds, so
     * setChecked on its items shows up after notifyDataSetChanged.
     */
    private List<SourceTypeChildModel> listTwoPosition;
    private ClearEditText etSearch;
    private String type;
    private String typeId;
    /**
     * Holds the "flag_source_type" extra once processLogic has run. Null means single-choice mode,
     * and any non-null value means multi-choice mode.
     */
    private String checkType = "";
    private ConstraintLayout cl_checked;
    private LinearLayout ll_source_type_check;
    TextView tv_source_type_check;
    private List<ConstraintLayout> listView = new ArrayList<>();
    private SourceTypeListRequest request;
    /**
     * listTypeId, listTypeName and listType grow together on each child pick, so index i in each
     * list describes the same medium.
     */
    private List<String> listTypeId = new ArrayList<>();
    private List<String> listTypeName = new ArrayList<>();
    private List<String> listType = new ArrayList<>();
    private SourceTypeEvent sourceTypeEvent;
    /**
     * Set just before the search box is filled from a picked child, so the text change that
     * follows is swallowed instead of starting a new search.
     */
    private boolean isChoose = false;
    private IPublicContract.Presenter publicPresent;
    /**
     * Equals 1 when the caller wants the choice as an activity result. Any other value, including
     * the default 0 when the extra is absent, sends it over RxBus.
     */
    private int supplySource = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_source_type_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etSearch = findViewById(R.id.et_search);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        ivRight = findViewById(R.id.tv_right);
        ivRight.setVisibility(View.VISIBLE);
        cl_checked = findViewById(R.id.cl_checked);
        ll_source_type_check = findViewById(R.id.ll_source_type_check);
        ivRight.setText("确定");
        rv_source_type_one = findViewById(R.id.rv_source_type_one);
        rv_source_type_two = findViewById(R.id.rv_source_type_two);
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
                // Only the keyboard search action is consumed. Other actions return false so their
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    closeSoftKeyBoard();
                    request.setKeywords(etSearch.getText().toString().trim());
                    getNewDatas();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set programmatically after choosing an item does not trigger a search
                if (isChoose) {
                    // The flag is cleared here so only the one change caused by setText is
                    // skipped, and the next keystroke searches again.
                    isChoose = false;
                    return;
                }

                if (!isChoose) {
                    // Every edit reloads with the trimmed text. The keywords stay on the shared
                    // request, so later loads keep filtering until the box changes again.
                    request.setKeywords(etSearch.getText().toString().trim());
                    getNewDatas();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        sourceTypeOneListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one group ends up checked, the clicked position, before its children
                // replace the second list.
                for (int i = 0; i < listOnePosition.size(); i++) {
                    if (i == position) {
                        listOnePosition.get(i).setChecked(true);
                    } else {
                        listOnePosition.get(i).setChecked(false);
                    }
                }
                sourceTypeOneListAdapter.notifyDataSetChanged();
                listTwoPosition = listOnePosition.get(position).getList();
                sourceTypeTwoListAdapter.setNewData(listTwoPosition);
            }
        });
        sourceTypeTwoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-choice mode first clears every child in every group, so a pick in another
                // group still leaves only one checked child overall.
                if (checkType == null) {
                    for (int i = 0; i < listOnePosition.size(); i++) {
                        int size = listOnePosition.get(i).getList().size();
                        for (int j = 0; j < size; j++) {
                            listOnePosition.get(i).getList().get(j).setChecked(false);
                        }
                    }
                }
                // Because the clearing above runs first, the early return below never fires in
                // single-choice mode: re-clicking the picked child clears it and re-adds it,
                // leaving one entry per list. In multi-choice mode the return stops a re-click
                // from adding a duplicate entry.
                for (int i = 0; i < listTwoPosition.size(); i++) {
                    if (i == position) {
                        //当前选中不做任何处理
                        if (listTwoPosition.get(i).isChecked()) return;

                        // Single-choice mode empties the three lists so they hold only the new
                        // pick.
                        if (checkType == null){
                            listTypeId.clear();
                            listType.clear();
                            listTypeName.clear();
                        }
                        isChoose = true;
                        // setText fires onTextChanged, which sees isChoose and skips the search.
                        // The cursor is then moved to the end of the name.
                        etSearch.setText(listTwoPosition.get(i).getMediumName());
                        etSearch.setSelection(listTwoPosition.get(i).getMediumName().length());
                        listTwoPosition.get(i).setChecked(true);
                        typeId = listTwoPosition.get(i).getMediumTypeCode();
                        type = listTwoPosition.get(i).getMediumTypeName();
                        listTypeId.add(typeId);
                        listType.add(type);
                        listTypeName.add(listTwoPosition.get(i).getMediumName());
                    } else {
                        //选中这里需要初始化，反选。反选的前提是一次选择一个
                        if (checkType == null) {
                            listTwoPosition.get(i).setChecked(false);

                        }
                    }
                }

                sourceTypeTwoListAdapter.notifyDataSetChanged();
                // Shows the chosen-items area once any child has been picked. Nothing here hides
                // it again.
                cl_checked.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter reports back through onSuccess and onFail on this view, and it must exist
        // before getNewDatas below.
        publicPresent = new PublicPresent(this);
        checkType = getIntent().getStringExtra("flag_source_type");
        sourceTypeEvent = (SourceTypeEvent) getIntent().getSerializableExtra("flag_source_type_code");
        supplySource = getIntent().getIntExtra("flag_place_type",0);
        tvTitleName.setText("选择介质");
        // The search listeners call setKeywords on this request, so it has to be built before
        // keyword events arrive. The first load runs with no keywords set.
        request = new SourceTypeListRequest();
        getNewDatas();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (checkType != null) {
                    // Multi-choice mode sends only ids and names, without the type names.
                    RxBus.getInstance().post(new MsgEvent<>(new SourceTypeEvent(listTypeId, listTypeName)));
                } else {
                    // In single-choice mode the first name is replaced by whatever the search box
                    // holds, so edited or typed text wins. For example, picking "A" and then
                    // editing it to "A2" sends names ["A2"] with A's code. With no pick at all,
                    // names holds only the typed text while ids and types stay empty.
                    if (listTypeName.size() > 0) {
                        listTypeName.set(0,etSearch.getText().toString());
                    } else {
                        listTypeName.add(etSearch.getText().toString());
                    }
                    if (supplySource == 1) {
                        // The result intent carries the event under "flag_place_type" with the
                        // result code FLAT_CHOOSE_SOURCE_TYPE_NAME. The named class serves only as
                        // the intent's component.
                        Intent intent = new Intent(this, TransportationDemandPublishActivity.class);
                        intent.putExtra("flag_place_type", new SourceTypeEvent(listTypeId, listTypeName,listType));
                        setResult(Constants.FLAT_CHOOSE_SOURCE_TYPE_NAME, intent);
                    } else {
                        RxBus.getInstance().post(new MsgEvent<>(new SourceTypeEvent(listTypeId, listTypeName, listType)));
                    }
                }
                // Both modes finish after delivering, so the picker closes on every confirm.
                finish();
                break;

        }
    }


    private void initAdapter() {
        sourceTypeOneListAdapter = new SourceTypeOneListAdapter(listOnePosition);
        // listTwoPosition is still null here. Real data arrives through setNewData in onSuccess or
        // in a group click.
        sourceTypeTwoListAdapter = new SourceTypeTwoListAdapter(listTwoPosition);

        rv_source_type_one.setAdapter(sourceTypeOneListAdapter);
        rv_source_type_two.setAdapter(sourceTypeTwoListAdapter);
    }

    private void addCheckTextView(String name, String typeId) {
        if (checkType != null) {
            ConstraintLayout view = (ConstraintLayout) getLayoutInflater().inflate(R.layout.view_source_type_check_item, null);
            TextView tvName = view.findViewById(R.id.tv_source_type_check);
            ImageView iv_delete = view.findViewById(R.id.iv_right_delete);
            tvName.setText(name);

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ll_source_type_check.removeView(view);
                    listView.remove(view);
                    listTypeName.remove(name);
                    listTypeId.remove(typeId);
                    for (int i = 0; i < listOnePosition.size(); i++) {
                        int size = listOnePosition.get(i).getList().size();
                        for (int j = 0; j < size; j++) {
                            if (listOnePosition.get(i).getList().get(j).getMediumName().equals(name)) {
                                listOnePosition.get(i).getList().get(j).setChecked(false);
                            }
                        }
                    }
                    sourceTypeTwoListAdapter.notifyDataSetChanged();
                }
            });

            ll_source_type_check.addView(view);
            listView.add(view);
        } else {
            if (listView.size() != 0) {
                tv_source_type_check.setText(name);
            } else {
                ConstraintLayout view = (ConstraintLayout) getLayoutInflater().inflate(R.layout.view_source_type_check_item, null);
                tv_source_type_check = view.findViewById(R.id.tv_source_type_check);
                ImageView iv_delete = view.findViewById(R.id.iv_right_delete);
                tv_source_type_check.setText(name);

                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ll_source_type_check.removeView(view);
                        listView.remove(view);
                        for (int i = 0; i < listOnePosition.size(); i++) {
                            int size = listOnePosition.get(i).getList().size();
                            for (int j = 0; j < size; j++) {
                                listOnePosition.get(i).getList().get(j).setChecked(false);
                            }
                        }
                        sourceTypeTwoListAdapter.notifyDataSetChanged();
                    }
                });

                ll_source_type_check.addView(view);
                listView.add(view);
            }
        }
    }


    @Override
    public void onFail(String type, String msg) {
        // Closes the loading dialog and shows the message the presenter passed in.
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(msg);
    }

    @Override
    public void onSuccess(String type, Object o) {
        // Only the "flag_source_type" response is handled. Other types leave the lists and the
        // dialog as they are.
        switch (type) {
            case "flag_source_type":
                WeiboDialogUtils.closeDialog(mDialog);
                listOnePosition = (List<SourceTypeModel>) o;

                // Starts from an empty list so the second adapter gets a non-null list when no
                // first group is available.
                listTwoPosition = new ArrayList<>();
                if (!ObjectUtils.isNull(listOnePosition) && listOnePosition.get(0) != null) {
                    listTwoPosition = listOnePosition.get(0).getList();
                    // The first group is checked so the group list matches the children shown
                    // beside it.
                    listOnePosition.get(0).setChecked(true);
                }
                sourceTypeOneListAdapter.setNewData(listOnePosition);
                sourceTypeTwoListAdapter.setNewData(listTwoPosition);
                break;

        }
    }

    private void getNewDatas() {
        // Shows loading before the request. onSuccess and onFail later close mDialog when the
        // presenter answers.
        showLoadingView();
        publicPresent.findMediumByList2(request);
    }
}
