/*
 * Shows a market of freight source listings: three summary counts, a paged pull-to-refresh list,
 * origin and destination pickers, and a button that opens a filtered search screen. initView
 * builds the views and the adapter that setListener wires up. processLogic creates the presenter
 * that onRefresh and onLoadMoreRequested call, then asks for the counts and the first page. The
 * presenter answers through onSuccess or onFail with an action string: the count action fills the
 * summary texts, and the list action goes to setData. setData replaces or appends rows and
 * advances the page counter. The two checkboxes feed getTag, which filters both list requests and
 * the search screen.
 */
package com.zaldavik.activity.main.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.Interface.OnCancelClickListener;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.home.SourceListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.SourceListPageModel;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.reponseModel.SupplyCountModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class SourceMarketActivity extends BaseActivity implements ISupplyContract.View {
    private ImageView ivBack;
    private View mIvRightWord;
    private Button btnLookForGood;
    private TextView tvStartProvince;
    private TextView tvStartCity;
    private TextView tvEndProvince;
    private TextView tvEndCity;
    private TextView tvSourceNum;
    private TextView mTvNewAdd;
    private TextView mTvAmount;

    private RecyclerView rvContent;
    private SourceListAdapter sourceListAdapter;
    /**
     * Backing list handed to the adapter when it is built; onSuccess later points this field at
     * each page's list, and the delayed check in processLogic compares against its size.
     */
    private List<SourceModel> listPosition = new ArrayList();


    private SmartRefreshLayout refreshLayout;
    /**
     * Set true by onRefresh and false by onLoadMoreRequested; setData reads it to choose between
     * replacing and appending rows.
     */
    boolean isRefresh = true;
    /**
     * Page to ask for next: onRefresh resets it to 1 and setData increments it on every list
     * result, including empty ones.
     */
    private int mNextRequestPage = 1;

    private ISupplyContract.Presenter supplyPresenter;
    private SourceListRequest mRequest;


    /**
     * Picker indices for the origin, all 0 until a pick is made; the search button treats a
     * province index of 0 as no origin chosen.
     */
    private int startProviceIndex, startCityIndex, startAreaIndex;
    private int endProvinceIndex, endCityIndex, endAreaIndex;
    private CheckBox mCbAuth;
    private CheckBox mCbPerson;
    /**
     * Set in onClick before the picker opens, so the shared index listener knows which of the two
     * index sets to overwrite.
     */
    private boolean isClickStartArea;
    private AdressSelectorUtil.OnSelectIndexListener mIndexListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_source_market;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRequest = new SourceListRequest();

        ivBack = (ImageView) findViewById(R.id.iv_back);
        mIvRightWord = findViewById(R.id.iv_right_word);
        btnLookForGood = (Button) findViewById(R.id.btn_look_for_good);
        tvStartProvince = (TextView) findViewById(R.id.tv_start_province);
        tvStartCity = (TextView) findViewById(R.id.tv_start_city);
        tvEndProvince = (TextView) findViewById(R.id.tv_end_province);
        tvEndCity = (TextView) findViewById(R.id.tv_end_city);
        tvSourceNum = (TextView) findViewById(R.id.tv_source_num);
        mTvNewAdd = (TextView) findViewById(R.id.tv_new_add);
        mTvAmount = (TextView) findViewById(R.id.tv_amount);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mCbAuth = (CheckBox) findViewById(R.id.cb_auth);
        mCbPerson = (CheckBox) findViewById(R.id.cb_person);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.white));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }


    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        // Not logged in opens login. Logged in and authenticated opens the publish screen.
        // Otherwise AccountUtil.isTimeout picks between two dialogs, and only the timeout dialog's
        // continue action goes on to the publish screen.
        mIvRightWord.setOnClickListener(v -> {
            if (!AccountUtil.isLogin()) {
                startActivity(new Intent(this, LoginNormalActivity.class));
            } else {
                if (!AccountUtil.isAuth()) {
                    if (AccountUtil.isTimeout()) {
                        showAuthDialog();
                    } else {
                        showTimeoutDialog(new OnCancelClickListener() {
                            @Override
                            public void continueHandle() {
                                startActivity(SourcePublishActivity.class, null);
                            }
                        });
                    }

                } else {
                    startActivity(SourcePublishActivity.class, null);
                }
            }

        });

        btnLookForGood.setOnClickListener(this);

        tvStartProvince.setOnClickListener(this);
        tvEndProvince.setOnClickListener(this);


        refreshLayout.setOnRefreshListener(layout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });

        refreshLayout.setOnLoadMoreListener(layout -> {
            onLoadMoreRequested();
        });

        // The row is read from the adapter's current data rather than listPosition, which holds
        // only the latest page, so positions stay correct after appends.
        sourceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AccountUtil.isLogin()) {
                SourceModel model = sourceListAdapter.getData().get(position);
                Intent intent = new Intent(mContext, SourceMarketDetailActivity.class);
                intent.putExtra("flag_source_id", model.id);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, LoginNormalActivity.class));
            }

        });

        // Remember the picked indices for whichever side (start or end) opened the picker
        mIndexListener = (provinceIndex, cityIndex, areaIndex) -> {

            if (isClickStartArea){
                startProviceIndex = provinceIndex;
                startCityIndex = cityIndex;
                startAreaIndex = areaIndex;
            }else {
                endProvinceIndex = provinceIndex;
                endCityIndex = cityIndex;
                endAreaIndex = areaIndex;
            }


        };


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        supplyPresenter = new SupplyPresent(this);
        // The cast holds because initView installed a LinearLayoutManager on this RecyclerView.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvContent.getLayoutManager();//获取布局管理器
        // After 50 ms, load-more is turned on when the last fully visible position differs from
        // listPosition's size.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != listPosition.size()) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }, 50);
        showLoadingView();
        // The count and list requests both go out here; their replies can arrive in either order
        // and are told apart by the action string in onSuccess.
        supplyPresenter.countSupply();
        onRefresh();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_start_province:
                // Must be set before the picker opens, because the listener registered next reads
                // it when the user picks.
                isClickStartArea = true;
                // The picker's listener is shared; the list screen opened from here sets its own.
                AdressSelectorUtil.setOnSelectIndexListener(mIndexListener);
                AdressSelectorUtil.showSearchPickerPlaceView(this, tvStartProvince, tvStartCity,
                        startProviceIndex, startCityIndex, startAreaIndex);

                break;

            case R.id.tv_end_province:
                isClickStartArea = false;
                AdressSelectorUtil.setOnSelectIndexListener(mIndexListener);

                AdressSelectorUtil.showSearchPickerPlaceView(this, tvEndProvince, tvEndCity,
                        endProvinceIndex, endCityIndex, endAreaIndex);
                break;

            case R.id.btn_look_for_good:

                Intent intent = new Intent(this, SourceMarketListActivity.class);

                // The search screen gets the checkbox tag and, for each side with a nonzero
                // province index, the address code built from all three indices plus the province
                // view's trimmed text.
                SourceListPageModel model = new SourceListPageModel();
                model.tag = getTag();

                if (startProviceIndex != 0) {
                    model.loadAddressCode = AdressSelectorUtil.getShowValueByPosition(startProviceIndex, startCityIndex, startAreaIndex);
                    model.startCity = tvStartProvince.getText().toString().trim();
                }

                if (endProvinceIndex != 0) {
                    model.unloadAddressCode = AdressSelectorUtil.getShowValueByPosition(endProvinceIndex,endCityIndex,endAreaIndex);
                    model.endCity = tvEndProvince.getText().toString().trim();
                }

                intent.putExtra("flag_source_search", model);
                startActivity(intent);
                break;
            default:
                break;
        }


    }

    private void initAdapter() {
        sourceListAdapter = new SourceListAdapter(listPosition);
        rvContent.setAdapter(sourceListAdapter);
    }

    private void setData(List<SourceModel> list) {

        // Incremented before the result is checked. After onRefresh asks for page 1, a reply moves
        // this to 2, so the next load-more asks for page 2.
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();

        // A refresh replaces the rows even with a null or empty list. A load-more with zero items
        // appends nothing and leaves the list unchanged.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            sourceListAdapter.setNewData(list);

        } else {
            if (size > 0) {
                sourceListAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
        // A page with fewer than 10 items is treated as the last one
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();

        }
        // Hidden here as well as in onFail, so the loading view shown in processLogic goes away on
        // either outcome of the list request.
        hideLoadingView();

    }


    @Override
    public void onFail(String action, String message) {
        // A failure hides the loading view, finishes the refresh and load-more indicators and
        // shows the message.
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onSuccess(String action, Object t) {
        // Both indicators are stopped for any action, including the count reply, before the
        // action-specific handling below.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        switch (action){
            case "flag_supply_list":
                SourceListModel sourceListModel = (SourceListModel) t;
                // The field is reassigned to the list of the latest page. A null or empty result
                // is still passed to setData, which treats it as zero items.
                listPosition = sourceListModel.list;
                setData(listPosition);
                break;
            case "flag_supply_count":
                SupplyCountModel supplyCountModel = (SupplyCountModel) t;
                // The three summary views are filled straight from the count model's fields.
                tvSourceNum.setText(supplyCountModel.count);
                mTvNewAdd.setText(supplyCountModel.todayCount);
                mTvAmount.setText(supplyCountModel.todayAmount);
                break;
        }

    }


    public void onRefresh() {
        // Re-enables load-more, which setData may have turned off after a short page.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // A fresh request carries only the tag, so a refresh starts from page 1 with the current
        // checkbox filter.
        SourceListRequest request = new SourceListRequest();
        request.tag = getTag();
        supplyPresenter.findSupply(request, mNextRequestPage);
    }

    private String getTag() {

        String tag;
        // Only one box checked yields a tag: auth alone gives "1" and person alone gives "2". Both
        // checked or neither checked give null.
        if (mCbAuth.isChecked() && mCbPerson.isChecked()) {
            tag = null;
        } else if (mCbAuth.isChecked()) {
            tag = "1";
        } else if (mCbPerson.isChecked()) {
            tag = "2";
        } else {
            tag = null;
        }
        return tag;
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // Load-more sends the request object created in initView, with the checkbox filter, and the
        // page number kept by setData.
        mRequest.tag = getTag();
        // mNextRequestPage is not changed here; setData advances it when the reply arrives.
        supplyPresenter.findSupply(mRequest, mNextRequestPage);
    }


}
