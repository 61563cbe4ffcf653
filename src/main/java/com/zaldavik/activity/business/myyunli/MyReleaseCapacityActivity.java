/*
 * Shows the enterprise's published capacity entries in a pull-to-refresh, paged list that can be
 * filtered by a chosen loading place and unloading place. Each list request goes through the
 * presenter with one shared request object and a page number. Results come back through onSuccess
 * or onFail, and setData replaces or appends rows depending on the isRefresh flag set by the call
 * that started the request. Tapping a row opens the detail screen, and returning from any started
 * activity reloads page 1 with the current filters. Pull-to-refresh clears both filters, while
 * picking a place keeps the other side's filter and reloads from page 1.
 */
package com.zaldavik.activity.business.myyunli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.MyReleaseAndOfferPresenter;
import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyReleaseCapacityModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.List;

/**
 * 发布的运力列表
 */
public class MyReleaseCapacityActivity extends BaseActivity implements IMyReleaseAndOfferContract.View {

    private SmartRefreshLayout refreshLayout;

    private RecyclerView rvContent;

    private ReleaseCapacityAdapter releaseCapacityAdapter;
    /**
     * Created in processLogic, and every list request passes through it with the shared request
     * object.
     */
    private IMyReleaseAndOfferContract.Presenter myReleaseAndOfferPresenter;

    private LinearLayout ivBack;
    /**
     * One request object is reused for every page. Its entity id is set once, and its load and
     * unload city codes are the active filters, which pull-to-refresh clears.
     */
    private MyReleaseAndOfferRequest request;

    /**
     * Records whether the pending request is a first-page reload or a load-more. onFail uses it to
     * close the matching indicator, and setData uses it to decide whether to replace or append
     * rows.
     */
    boolean isRefresh = true;
    /**
     * Page to ask for next. onRefresh resets it to 1 and each successful response increments it,
     * so after page 1 loads, a load-more asks for page 2. A failed request leaves it unchanged, so
     * the same page is asked for again.
     */
    private int mNextRequestPage = 1;
    private TextView tv_total_num;

    /**
     * Starts empty so the adapter can be built from its list in initView. Each successful response
     * replaces it.
     */
    private MyReleaseCapacityModel myReleaseCapacityModel = new MyReleaseCapacityModel();
    private TextView tv_start;
    private TextView tv_end;
    /**
     * Set in onClick before the selector opens. The selection callback reads it to decide whether
     * the chosen place becomes the loading filter or the unloading filter.
     */
    private boolean isClickStartArea;//是否是点击了起始地

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        myReleaseAndOfferPresenter = new MyReleaseAndOfferPresenter(this);

        request = new MyReleaseAndOfferRequest();
        // The entity id from AccountUtil stays the same for every page and filter.
        request.setEntId(AccountUtil.getEntId());

        showLoadingView();
        onRefresh();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvContent = findViewById(R.id.rv_content);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        tv_title.setText("发布的运力");
        tv_title.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        tv_total_num = findViewById(R.id.tv_total_num);

        releaseCapacityAdapter = new ReleaseCapacityAdapter(myReleaseCapacityModel.getList());
        rvContent.setAdapter(releaseCapacityAdapter);
    }

    /**
     * The start selector is reopened at these positions, so it starts on the last place picked for
     * the start side.
     */
    private int startProviceIndex;//起始地 - 选中已选中的省份哪一项index
    private int startCityIndex;//起始地 - 选中已选中的城市哪一项index
    private int startAreaIndex;//起始地 - 选中已选中的区域哪一项index

    /**
     * Same role as the start indexes, for the destination selector.
     */
    private int endProvinceIndex;
    private int endCityIndex;
    private int endAreaIndex;

    @Override
    protected void setListener() {
        refreshLayout.setEnableLoadMore(false);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // A null item id is sent as "". The request code is 10001, but onActivityResult refreshes
        // the list whatever code comes back.
        releaseCapacityAdapter.setOnItemClickListener((adapter, view, position) -> {
            String id = releaseCapacityAdapter.getData().get(position).getId();
            Intent intent = new Intent(this, MyReleaseCapacityDetailActivity.class);
            intent.putExtra("id", id == null ? "" : id);
            startActivityForResult(intent, 10001);
        });

        // Drops both place filters and restores the placeholder labels before reloading page 1, so
        // a pull always shows the unfiltered list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            request.setLoadCityCode(null);
            request.setUnloadCityCode(null);
            tv_start.setText("出发地");
            tv_end.setText("目的地");
            onRefresh();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> MyReleaseCapacityActivity.this.onLoadMoreRequested());

        refreshLayout.setEnableLoadMore(false);


        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provinceIndex, int cityIndex, int areaIndex) {
                // isClickStartArea says which text view opened the selector. The picked indexes
                // are stored for reopening, and the value from getShowValueByPosition becomes the
                // matching city code filter.
                if (isClickStartArea) {
                    startProviceIndex = provinceIndex;
                    startCityIndex = cityIndex;
                    startAreaIndex = areaIndex;
                    request.setLoadCityCode(AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex));
                } else {
                    endProvinceIndex = provinceIndex;
                    endCityIndex = cityIndex;
                    endAreaIndex = areaIndex;
                    request.setUnloadCityCode(AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex));
                }
                // Reloads from page 1 so the new filter applies to the whole list. The filter for
                // the other side stays as it was.
                onRefresh();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_business_release_transport_capability;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
                isClickStartArea = true;
                // The selector is anchored to tv_start and opens at the last start indexes. The
                // destination case below uses the same call with tv_end and the end indexes.
                AdressSelectorUtil.showStartPlaceView(this, tv_start, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.tv_end:
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(this, tv_end, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code, including a detail screen that was simply closed.
        // It keeps the current filters.
        onRefresh();
    }

    /**
     * Load-more is turned back on here because setData turns it off when a short page marks the
     * end of the list.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        myReleaseAndOfferPresenter.getMyPublishedCapacity(request, mNextRequestPage);
        rvContent.scrollTo(0, 0);

    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        myReleaseAndOfferPresenter.getMyPublishedCapacity(request, mNextRequestPage);
    }

    @Override
    public void onFail(String method, String message) {
        hideLoadingView();
        // Closes whichever indicator isRefresh says is showing. The rows and the page counter stay
        // as they were.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(message);
    }

    @Override
    public void onSuccess(String method, Object entity) {
        hideLoadingView();
        switch (method) {
            case "getMyPublishedCapacity":
                myReleaseCapacityModel = (MyReleaseCapacityModel) entity;
                try {
                    // Any exception while reading the size falls back to showing a total of 0.
                    tv_total_num.setText("合计：" + myReleaseCapacityModel.getSize());
                } catch (Exception e) {
                    tv_total_num.setText("合计：0");
                }
                setData(myReleaseCapacityModel.getList());
                break;
        }
    }

    private void setData(List<MyReleaseCapacityModel.ListEntity> data) {
        // The page advances even when the response has no rows.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        // A reload replaces all rows. A load-more appends only when the page has rows.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            releaseCapacityAdapter.setNewData(data);
        } else {
            if (size > 0) {
                releaseCapacityAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE means there is no more data, so load-more stays
        // off until the next onRefresh. An empty or null page counts as size 0 and is short; a
        // full page leaves load-more on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
