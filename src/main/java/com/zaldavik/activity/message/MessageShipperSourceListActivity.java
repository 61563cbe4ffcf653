/*
 * Shows the shipper's list of source notices as a paged list with pull-to-refresh, swipe-to-delete
 * and tap-to-open-detail. The flow runs like this: onRefresh or onLoadMoreRequested sets
 * isRefresh, and getData asks NoticePresenter for a page. The presenter answers through onSuccess
 * or onFail. setData then replaces or appends the adapter's items, advances the page counter and
 * decides whether load-more stays enabled. A swipe records the message id when it starts and sends
 * it to the presenter when it finishes. A tap opens TransportationDemandDetailActivity with the
 * item's resources id.
 */
package com.zaldavik.activity.message;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.transaction_new.TransportationDemandDetailActivity;
import com.zaldavik.adapter.message.MessageShipperSourceListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主端货源消息列表
 *
 */
public class MessageShipperSourceListActivity extends BaseActivity implements INoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    /**
     * Built in initAdapter. It is used by setListener and every response handler, so initView must
     * have run before either.
     */
    private MessageShipperSourceListAdapter messageShipperSourceListAdapter;
    private INoticeContract.Presenter noticePresenter;
    /**
     * Starts as the adapter's backing list, but onSuccess reassigns it to each newly received
     * page, so afterwards it holds only the latest page.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Tells setData and onFail whether the pending response belongs to a pull-to-refresh (true) or
     * a load-more (false).
     */
    boolean isRefresh = true;
    private View notDataView;
    private View loadingView;
    private View noNetView;
    /**
     * 1-based page number sent to findNotice; onRefresh resets it to 1 and each list response
     * advances it by one.
     */
    private int mNextRequestPage = 1;
    /**
     * Set when a swipe starts and read when it completes, because onItemSwiped receives no adapter
     * position.
     */
    private String deleteMessageId;
    /**
     * Intent extra "flag_update_new_num", defaulting to 0, handed to the adapter after every page.
     */
    private int newMessageNum;

    /**
     * Finds the views, styles the refresh header and footer, and inflates the three placeholder
     * views without attaching them. setEmptyView swaps those placeholders in later.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        // Runs last because the adapter and swipe helper need rvContent and its layout manager in
        // place.
        initAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_source_list;
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // This single Paint is captured by the swipe listener below and reused for every frame of
        // the "删除" label.
        Paint p = new Paint();
        //设置抗锯齿,这样绘制出来的汉字就会好看
        p.setAntiAlias(true);
        //代表字体的大小
        p.setTextSize(Math.round((ScreenUtils.getDefaultPercent() * 30)));
        p.setColor(getResources().getColor(R.color.white));
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);

                // Looks up the id by the start position while that item is still in the adapter.
                deleteMessageId = messageShipperSourceListAdapter.getItem(pos).getId();
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // This checks the last page received, not the adapter's current contents.
                if (listPosition == null || listPosition.size() == 0) {
                    messageShipperSourceListAdapter.setEmptyView(notDataView);
                }
                // Reports the deletion with the recorded id; a successful answer comes back to
                // onSuccess as "flag_message_delete", which only shows a toast.
                noticePresenter.updateNotice(deleteMessageId, "4");
            }

            // Fills the whole canvas with the delete colour, then draws the label 100px from the
            // left and at half the row height.
            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                //自定义颜色
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));
                //这里自定义显示的文字
                canvas.drawText("删除", 100, viewHolder.itemView.getHeight() / 2, p);
            }
        };
        // 添加滑动删除侦听
        messageShipperSourceListAdapter.setOnItemSwipeListener(onItemSwipeListener);

        //row点击
        messageShipperSourceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position that no longer maps to an item, for example right
                // after the list was replaced.
                if (messageShipperSourceListAdapter.getItem(position) != null) {
                    Intent detail = new Intent(MessageShipperSourceListActivity.this, TransportationDemandDetailActivity.class);
                    detail.putExtra("flag_source_id", messageShipperSourceListAdapter.getItem(position).getResourcesId());
                    startActivity(detail);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        // Created before onRefresh because getData calls straight into the presenter.
        noticePresenter = new NoticePresenter(this);
        tvTitleName.setText(getString(R.string.huoy_tongzhi));
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 初始化Adapter控件
     */
    private void initAdapter() {
        messageShipperSourceListAdapter = new MessageShipperSourceListAdapter(listPosition);
        rvContent.setAdapter(messageShipperSourceListAdapter);
        // The callback drives swipes through the adapter; setSwipeMoveFlags(START) limits swiping
        // to the start edge, and enableSwipeItem turns the adapter's swipe handling on.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageShipperSourceListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        messageShipperSourceListAdapter.enableSwipeItem();
    }

    private void setData(List<NoticeCommonListItemModel> list) {
        // Advances the page even for an empty page. Trace: refresh sets 1, the first response
        // makes it 2, load-more asks for page 2, and that response makes it 3.
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            // On refresh the page replaces all items, so stale rows from earlier pages disappear.
            messageShipperSourceListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                // Appends only non-empty pages; finishLoadMore stops the footer spinner either
                // way.
                messageShipperSourceListAdapter.addData(list);
            }
            refreshLayout.finishLoadMore();
        }
        // A page shorter than Constants.DEFAULT_PAGE_SIZE, including an empty or null one, is
        // taken as the last page, so load-more is switched off until the next refresh re-enables
        // it.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
        // Passed again after every page so the adapter keeps the count after setNewData or
        // addData.
        messageShipperSourceListAdapter.setNewMessageNum(newMessageNum);
    }

    @Override
    public void onFail(String method, String msg) {
        showToast(msg);
        // The presenter passes the error code here, not a request flag.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // Only a failed refresh shows the no-network placeholder; a failed load-more keeps the
            // rows already shown.
            messageShipperSourceListAdapter.setEmptyView(noNetView);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(String method, Object result) {
        // Dispatches on the request flag string the presenter reports; other flags are ignored.
        switch (method) {
            case "flag_message_delete":
                showToast("删除成功！");
                break;

            case "flag_message_list":
                NoticeListModel model = (NoticeListModel) result;
                // A missing message list is treated as an empty page so setData still runs and
                // updates the refresh state.
                if (model.getMessageList() != null) {
                    listPosition = model.getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                if (ObjectUtils.isNull(listPosition)) {
                    messageShipperSourceListAdapter.setEmptyView(notDataView);
                }
                setData(listPosition);
                break;
        }
    }

    private void onRefresh() {
        // Shows the loading placeholder while the first page is requested.
        messageShipperSourceListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextRequestPage = 1;
        getData();
    }

    private void onLoadMoreRequested() {
        isRefresh = false;
        getData();
    }

    private void getData() {
        noticePresenter.findNotice(Constants.FlAG_NOTICE_OWNER_SOURCE, mNextRequestPage);
        // Every fetch, refresh or load-more, also calls markAlreadyRead("1").
        noticePresenter.markAlreadyRead("1");
    }
}
