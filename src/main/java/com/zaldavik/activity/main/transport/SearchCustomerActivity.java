/*
 * Lets the user pick a shipping customer by name. Each edit of the search box asks PublicPresent
 * for the first page of matching enterprises and shows the answer in the list. Clearing the box,
 * or an empty answer, shows the base list again. Tapping a row, or confirming typed text, returns
 * that entry to the caller under "data" through setResultOk.
 */
package com.zaldavik.activity.main.transport;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.transaction.SearchAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.FindEntInfoModel;
import com.zaldavik.model.requestModel.EntListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCustomerActivity extends BaseActivity implements IPublicContract.View {
    private EditText mEtSearch;
    private View mBtnConfirm;

    private SearchAdapter mSearchAdapter;
    /**
     * The base list is created empty in initView and handed to the adapter. It is what the adapter
     * shows when there is no search result.
     */
    private List<FindEntInfoModel.ListModel> mListModels;

    private PublicPresent mPublicPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_customer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View ivBack = (View) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        RecyclerView mRvSearch = (RecyclerView) findViewById(R.id.rv_search);
        mRvSearch.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mListModels = new ArrayList<>();
        mSearchAdapter = new SearchAdapter(mListModels);
        mRvSearch.setAdapter(mSearchAdapter);
    }

    @Override
    protected void setListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                if (StringUtils.isEmpty(key)) {
                    mSearchAdapter.setNewData(mListModels);
                } else {
                    search(key);
                }
            }
        });

        // Reads from the adapter's current data, so the position maps to whichever list is shown,
        // either search results or the base list.
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<FindEntInfoModel.ListModel> list = adapter.getData();
            FindEntInfoModel.ListModel listModel = list.get(position);
            backData(listModel);
        });

        // Typed text that matches no row can still be returned: the entry has only firmName set,
        // and its other fields are left at their defaults.
        mBtnConfirm.setOnClickListener(view -> {
            String searchKey = mEtSearch.getText().toString().trim();
            if (StringUtils.isEmpty(searchKey)) {
                showToast("请输入托运客户");
            } else {
                FindEntInfoModel.ListModel listModel = new FindEntInfoModel.ListModel();
                listModel.firmName = searchKey;
                backData(listModel);
            }
        });
    }

    private void backData(FindEntInfoModel.ListModel listModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", listModel);
        setResultOk(bundle);
    }

    /**
     * Always asks for page 1 with DEFAULT_PAGE_SIZE rows; no later pages are ever requested here.
     */
    private void search(String key) {
        EntListRequest entListRequest = new EntListRequest();
        entListRequest.setPageNum(1);
        entListRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        entListRequest.setKeywords(key);
        mPublicPresent.findEntList(entListRequest);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
    }

    @Override
    public void onFail(String flag, String msg) {
        // A failure only shows a toast; the list keeps whatever it showed before.
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object response) {
        if ("flag_ent_list".equals(flag)) {
            FindEntInfoModel infoModel = (FindEntInfoModel) response;
            List<FindEntInfoModel.ListModel> listModels = infoModel.list;
            // When ObjectUtils.isNull reports no list, the base list is shown instead of the
            // previous results.
            if (ObjectUtils.isNull(listModels)) {
                mSearchAdapter.setNewData(mListModels);
            } else {
                mSearchAdapter.setNewData(listModels);
            }
        }
    }
}
