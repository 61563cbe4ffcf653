/*
 * Searches enterprises by name and returns the one the user taps to the screen that started it for
 * a result, such as AddCooperationTransportActivity. The confirm button checks the query and calls
 * findEntList for a single first page. onSuccess for the "flag_ent_list" tag loads the results
 * into the adapter, or shows a hint when nothing matched. Tapping a row packs its ListModel under
 * the "data" key, which the caller reads with getSerializableExtra.
 */
package com.zaldavik.activity.manage.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.SearchCooperationTransportAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.FindEntInfoModel;
import com.zaldavik.model.reponseModel.FindEntInfoModel.ListModel;
import com.zaldavik.model.requestModel.EntListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索合作承运商
 */
public class SearchCooperationTransportActivity extends BaseActivity implements IPublicContract.View {

    private PublicPresent mPublicPresent;
    private SearchCooperationTransportAdapter mSearchAdapter;
    /**
     * Never filled in this class; it serves as the empty list that clears the rows when a search
     * finds nothing.
     */
    private List<ListModel> mListModels;
    private EditText mEtSearch;
    private View mBtnConfirm;

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());

        mEtSearch = findViewById(R.id.et_search);
        mBtnConfirm = findViewById(R.id.btn_confirm);
        RecyclerView rv = findViewById(R.id.rv_search);
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mListModels = new ArrayList<>();
        mSearchAdapter = new SearchCooperationTransportAdapter(mListModels);
        rv.setAdapter(mSearchAdapter);
    }

    @Override
    protected void setListener() {
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            backData((ListModel) adapter.getData().get(position));
        });

        mBtnConfirm.setOnClickListener(v -> {
            String firmName = mEtSearch.getText().toString().trim();
            if (StringUtils.isEmpty(firmName)) {
                showToast("请输入承运商名称");
                return;
            }
            search(firmName);
        });
    }

    private void backData(ListModel model) {
        Bundle bundle = new Bundle();
        // The key "data" must match what AddCooperationTransportActivity reads in
        // onActivityResult.
        bundle.putSerializable("data", model);
        setResultOk(bundle);
    }

    private void search(String firmName) {
        EntListRequest request = new EntListRequest();
        // Only the first page of up to DEFAULT_PAGE_SIZE results is requested, and there is no
        // paging here, so further matches are not shown.
        request.setPageNum(1);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        request.firmName = firmName;
        request.userType = "2";
        mPublicPresent.findEntList(request);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(SearchCooperationTransportActivity.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_cooperation_transport;
    }

    @Override
    public void onSuccess(String tag, Object o) {
        if ("flag_ent_list".equals(tag)) {
            FindEntInfoModel model = (FindEntInfoModel) o;
            List<ListModel> listModels = model.list;

            // Showing the empty initial list clears rows left by an earlier search before the hint
            // appears.
            if (ObjectUtils.isNull(listModels)) {
                mSearchAdapter.setNewData(mListModels);
                showToast("没有该企业，请检查输入内容");
            } else {
                mSearchAdapter.setNewData(listModels);
            }
        }

    }

    @Override
    public void onFail(String tag, String error) {
        // An error is only shown as a toast; the previous results stay on screen.
        showToast(error);
    }


}
