/*
 * Shows a searchable, paged list of drivers of one job type so the user can pick one and return
 * it. A refresh resets the page counter and builds a new request from the search box, and a
 * load-more reuses that request with the next page number. Presenter results arrive in onSuccess,
 * which hands them to setData and then points listPosition at the adapter's data, so taps, check
 * marks and the confirm button all index the same list. Confirming posts the chosen driver on
 * RxBus and closes the screen; a driver-added event reloads the list.
 */
package com.zaldavik.activity.manage.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.DriverListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.DriverEvent;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.model.requestModel.driver.DriverListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.views.text.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class DriverChooseActivity extends BaseActivity implements IPublicContract.View {
    /**
     * Index into listPosition of the tapped row, or -1 when nothing is selected; onClick
     * bounds-checks it before use.
     */
    public int clickPosition = -1;
    private ClearEditText clearEditText;
    private TextView tvSure;
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private View noNetView, notDataView, loadingView;
    private DriverListAdapter driverListAdapter;
    private IPublicContract.Presenter publicPresent;
    private DriverListRequest request;
    private String driverType;
    /**
     * Starts as the list handed to the adapter and is replaced by the adapter's data after each
     * successful load, so row positions from clicks always index the list that is on screen.
     */
    private List<DriverModel> listPosition = new ArrayList<>();
    /**
     * Tells setData whether the pending response replaces the list (true) or is appended to it
     * (false).
     */
    boolean isRefresh = true;
    /**
     * Page number of the next request: 1 for a refresh, then incremented once per successful
     * response, so after the first page loads a load-more asks for page 2, and after that page 3.
     */
    private int mNextRequestPage = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_choose;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Clears the shared static flag that DriverManagementActivity sets to "flag_driver_gone"
        // when it is opened without a "flag_driver" extra.
        Constants.FLAG_DRIVER_GONE = "";
        clearEditText = findViewById(R.id.cEt_search);
        tvSure = findViewById(R.id.tv_sure);
        ivBack = findViewById(R.id.iv_left_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The three state views are inflated against the list's parent without attaching them, so
        // each can be swapped in as the adapter's empty view.
        notDataView = getLayoutInflater().inflate(
                R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(
                R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(
                R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        // The adapter must exist before setListener runs, because setListener registers the item
        // click on it.
        initAdapter();
    }

    @Override
    protected void setListener() {
        tvSure.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more stays off until onRefresh turns it on, so no later page can be requested
        // before a first page has been.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());

        driverListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickPosition = position;
                // Single selection: every row is unchecked before the tapped one is checked, and
                // then the whole list is redrawn.
                for (int i = 0; i < listPosition.size(); i++) {
                    listPosition.get(i).setCheck(false);
                }
                listPosition.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; it reloads the list with the typed text as
                // keywords.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showToast("开始搜索");
                    closeSoftKeyBoard();
                    onRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The job type from the launching intent filters every list request and is passed back in
        // the posted DriverEvent.
        driverType = getIntent().getStringExtra("flag_driver");
        publicPresent = new PublicPresent(this);
        tvTitleName.setText("选择司机");
        iv_right_word.setText("新增");
        // Runs after the presenter and driverType are set, because onRefresh uses both.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // clickPosition is -1 until a driver is tapped and is reset when a refresh replaces
                // the list, so nothing is sent without a current selection.
                if (clickPosition < 0 || clickPosition >= listPosition.size()) {
                    break;
                }
                // The event carries the id, name, phone and card of the selected row plus the job
                // type this screen was opened with; the screen closes right after posting.
                RxBus.getInstance().post(new MsgEvent<DriverEvent>(new DriverEvent(
                        listPosition.get(clickPosition).getId(), listPosition.get(clickPosition).getDriverName(),
                        driverType, listPosition.get(clickPosition).getDriverTel(), listPosition.get(clickPosition).getCard())));
                finish();
                break;
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right_word:
                // If a DRIVER_ADD_SUCCESS event arrives later, rxBusEvent reloads this list.
                startActivity(new Intent(this, DriverAddActivity.class));
                break;

        }
    }

    private void initAdapter() {
        driverListAdapter = new DriverListAdapter(listPosition);
        rvContent.setAdapter(driverListAdapter);
    }

    public void onRefresh() {
        // The loading view shows while the list is empty and the request is pending; the load may
        // then leave the empty or no-network view in its place.
        driverListAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // A fresh request drops any earlier keywords; the trimmed search text is added only when
        // the box is not empty.
        request = new DriverListRequest();
        if (!TextUtils.isEmpty(clearEditText.getText())) {
            request.setKeywords(clearEditText.getText().toString().trim());
        }
        request.setJobType(driverType);
        publicPresent.findDriverByList(request, mNextRequestPage);
    }


    /**
     * Reuses the request built by the last refresh, so the keywords stay the same across pages and
     * only mNextRequestPage changes.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        request.setJobType(driverType);
        publicPresent.findDriverByList(request, mNextRequestPage);
    }

    @Override
    public void onFail(String flag, String message) {
        showToast(message);
        // Both spinners are stopped because the failed call may have been a refresh or a
        // load-more; mNextRequestPage is not advanced, so a later load-more asks for the same page
        // again.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        driverListAdapter.setEmptyView(noNetView);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        switch (flag) {
            case "flag_driver_list":
                // A null or empty result shows the empty view, and setData then treats it as zero rows.
                if (ObjectUtils.isNull(object)) {
                    driverListAdapter.setEmptyView(notDataView);
                }
                setData((List<DriverModel>) object);
                // keep the selection list in step with everything the adapter shows
                listPosition = driverListAdapter.getData();
                break;
            default:
                break;
        }
    }

    private void setData(List<DriverModel> data) {
        // The page counter advances on every successful response, even an empty one.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // On refresh the whole list is replaced, and that clears any previous check marks;
            // clickPosition is reset with them.
            clickPosition = -1;
            driverListAdapter.setNewData(data);
        } else {
            // An empty load-more adds nothing; the size check below still ends the load and turns
            // load-more off.
            if (size > 0) {
                driverListAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }

        // a short page means there is nothing more to load
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            // For example, if DEFAULT_PAGE_SIZE were 20, a response of 7 rows turns paging off,
            // while exactly 20 rows leaves load-more on for the next page.
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);

        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);
        // 3006: driver data changed
        if (msgEvent.getType() == Constants.DRIVER_ADD_SUCCESS) {
            // The reload also drops the current selection, because setData resets clickPosition on
            // a refresh.
            onRefresh();
        }
    }
}
