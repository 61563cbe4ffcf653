/*
 * Lists drivers page by page with pull-to-refresh, three bus-status tabs and a name search, and
 * opens the driver add and edit screen or deletes a driver after confirmation. onRefresh and
 * onLoadMoreRequested send the shared request, with a page number, to the presenter's
 * getDriverList. The response comes back through onSuccess, where setData updates the tab counts
 * and replaces or appends rows depending on isRefresh. Rows are drawn by MatchDriverAdapter built
 * with type "2", and the same type is passed to every AddDriverActivity launch, whose return
 * reloads the first page.
 */
package com.zaldavik.activity.manage._fleetAndDriver;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.weituodan.MatchDriverAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.io.Serializable;

public class DriverManageActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View{
    private TextView tv_title_name;
    private TextView tv_manager,tv_add_driver;//新增 tv_add_driver
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TabLayout status_tab;

    /**
     * Set before each request so setData knows whether to replace the rows (refresh) or append
     * them (load more).
     */
    boolean isRefresh = true;
    /**
     * Page the next load-more asks for. onRefresh resets it to 1 and setData raises it by one on
     * each list response, so a failed call leaves it unchanged and the same page is asked for
     * again.
     */
    private int mNextRequestPage = 1;
    /**
     * Its list seeds the adapter; onSuccess then replaces this field with each response.
     */
    private DriverModel1 driverModel=new DriverModel1();
    private MatchDriverAdapter driverAdapter;
    /**
     * Passed both to the adapter and to AddDriverActivity, so the list and the edit screen get the
     * same value.
     */
    private String type="2";

    private LinearLayout ll_back;
    private EditText mEtSearch;
    private TextView mTvSearch;
    /**
     * Changed only by the search button or a tab switch, so later pages and pulls reuse the last
     * submitted search.
     */
    private String keywords="";
    private int tabIndex = 0;

    /**
     * Reused for every list call, so the status filter set by a tab stays in force for searches
     * and later pages; the page number is not stored here but passed beside it.
     */
    private CommissionAndDispatchOrderRquest request;
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_manage_driver;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tv_title_name.setText("司机列表");
        tv_add_driver.setText("新增司机");
        mEtSearch.setHint("请输入司机名称");
        // Built before the first onRefresh, which needs both the presenter and the request.
        commissionAndDispatchOrderPresenter=new CommissionAndDispatchOrderPresenter(this);
        request=new CommissionAndDispatchOrderRquest();

        showLoadingView();
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title_name=findViewById(R.id.tv_title_name);
        ll_back=findViewById(R.id.ll_back);
        tv_manager=findViewById(R.id.tv_manager);
        tv_add_driver=findViewById(R.id.tv_add_driver);
        status_tab=findViewById(R.id.status_tab);
        mEtSearch=findViewById(R.id.mEtSearch);
        mTvSearch=findViewById(R.id.mTvSearch);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        recyclerView = findViewById(R.id.list);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        driverAdapter=new MatchDriverAdapter(driverModel.getList(),type);
        recyclerView.setAdapter(driverAdapter);

    }
    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        tv_manager.setOnClickListener(this);
        tv_add_driver.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        //顶部tab
        status_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 clears the status filter, tab 1 asks for "0" and tab 2 for "1", matching
                // the free and in-transit counts that setData writes on those tabs. The search box
                // and keywords are cleared so the tab starts without a name filter.
                tabIndex = tab.getPosition();
                mEtSearch.setText("");
                keywords="";
                switch (tabIndex){
                    case 0:
                        request.setBusStatus(null);
                        break;
                    case 1:
                        request.setBusStatus("0");
                        break;
                    case 2:
                        request.setBusStatus("1");
                        break;
                }
                onRefresh();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //点击事件
        driverAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AddDriverActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("way", "edit");
                // The tapped driver goes to the edit screen with request code 10002;
                // onActivityResult reloads the list either way.
                intent.putExtra("model", (Serializable) adapter.getItem(position));
                startActivityForResult(intent, 10002);
            }
        });
        driverAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds all pages loaded so far, so the position points at the
                // tapped row.
                DriverModel1.ListEntity driver=driverAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tv_edit:
                        Intent intent = new Intent(mContext, AddDriverActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("way", "edit");
                        intent.putExtra("model",driver);
                        startActivityForResult(intent, 10002);
                        break;
                    case R.id.tv_delete:
                        showWarnDialog(driver);
                        break;
                }
            }
        });
        // A pull reloads page 1 with the current tab filter and the last submitted search.
        refreshLayout.setOnRefreshListener(refreshLayout-> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout-> onLoadMoreRequested());
        // Load-more stays off until onRefresh enables it; setData turns it off again when a page
        // comes back short.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * The delete runs only after the user confirms; its "deleteDriver" success in onSuccess
     * reloads the first page.
     */
    private void showWarnDialog(DriverModel1.ListEntity driver){
        DialogUtil.getConfirmDialog(mContext, "提示", "确定删除司机：" + driver.getName(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingView();
                commissionAndDispatchOrderPresenter.deleteDriver(driver.getId());
            }
        }).show();
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_add_driver:
                Intent intent = new Intent(mContext, AddDriverActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("way", "add");
                startActivityForResult(intent, 10001);
                break;
            case R.id.mTvSearch:
                // Trimmed, so spaces alone search with an empty keyword.
                keywords=mEtSearch.getText().toString().trim();
                onRefresh();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request code or result code, so a cancelled add or edit also
        // refreshes the list.
        onRefresh();
    }

    /**
     * Restarts at page 1, re-enables load-more, marks the answer as a refresh and clears any begin
     * and end time on the shared request before asking for drivers.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request.setKeywords(keywords);
        request.setBeginTime(null);
        request.setEndTime(null);
        commissionAndDispatchOrderPresenter.getDriverList(request,mNextRequestPage);
        recyclerView.scrollTo(0, 0);
    }

    /**
     * Keeps the date fields as onRefresh left them and asks for mNextRequestPage; setData appends
     * the result.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        request.setKeywords(keywords);
        commissionAndDispatchOrderPresenter.getDriverList(request,mNextRequestPage);
    }

    @Override
    public void onFail(String method, String message) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onSuccess(String method, Object s) {
        hideLoadingView();
        switch (method) {
            case "getDriverList":
                driverModel =(DriverModel1)s;
                setData(driverModel);
                break;
            case "deleteDriver":
                ToastUtil.show("删除成功！");
                onRefresh();
                break;
        }
    }

    private void setData(DriverModel1 model) {
        mNextRequestPage++;
        // The counts fall back to zero when the model is null, so the tabs read 全部（0）, 空闲（0） and
        // 在途（0）.
        int size=model==null?0:model.getList().size();
        int total=model==null?0:model.getTotal();
        int busy=model==null?0:model.getBusy();
        int free=model==null?0:model.getFree();

        status_tab.getTabAt(0).setText("全部（"+total+"）");
        status_tab.getTabAt(1).setText("空闲（"+free+"）");
        status_tab.getTabAt(2).setText("在途（"+busy+"）");

        if (isRefresh) {
            refreshLayout.finishRefresh();
            driverAdapter.setNewData(model.getList());
        } else {
            if (size > 0) {
                driverAdapter.addData(model.getList());
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one, and load-more is
        // disabled until the next refresh; a full page leaves it enabled.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }


}
