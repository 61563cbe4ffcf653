/*
 * Shows a paged list of offer notices loaded through NoticePresenter, with pull-to-refresh,
 * load-more, swipe-to-delete and tap-to-open. onRefresh and onLoadMoreRequested set isRefresh and
 * call getDate, which requests the page at mNextStartRow and marks notice type "4" as read.
 * Results return through onSuccess or onFail. onSuccess passes the list to setData, which either
 * replaces or appends the adapter rows, advances the offset and turns load-more off when a short
 * page arrives. A swipe records the item id when it starts and sends it to updateNotice once it
 * completes, while a tap opens TransportationDemandDetailActivity with the item's resourcesId.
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
import com.zaldavik.adapter.message.MessageOfferListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageOfferListActivity extends BaseActivity implements INoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private INoticeContract.Presenter noticePresenter;
    private MessageOfferListAdapter messageOfferListAdapter;
    /**
     * The adapter starts with this list, and onSuccess reassigns it to each response's list, so
     * after a load-more it refers only to the latest page; onItemSwiped tests it for emptiness.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    /**
     * onRefresh sets this to true and onLoadMoreRequested sets it to false; setData and onFail
     * read it to choose between replacing and appending, and which indicator to close.
     */
    boolean isRefresh = true;//是否是刷新
    /**
     * Captured when a swipe starts so the later swipe callback can send it.
     */
    private String deleteMessageId;//待删除消息的id
    /**
     * Read from the launching intent, with 0 when the extra is absent, and handed to the adapter
     * after every successful list load.
     */
    private int newMessageNum;
    /**
     * Offset sent to findNotice: it grows by 10 per response and resets to 0 on refresh, e.g. 0,
     * 10, 20.
     */
    private int mNextStartRow = 0;
    /**
     * These serve as the adapter's empty view: loadingView while a refresh is pending, notDataView
     * when there are no items, and noNetView after a failed refresh.
     */
    private View notDataView;
    private View noNetView;
    private View loadingView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_offer_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_title_left_value);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name_value);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.fqz_refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) findViewById(R.id.fqz_recycler_view);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent only to get layout parameters (attachToRoot is
        // false); they appear only when set as the adapter's empty view.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        // Both gestures end in the same getDate fetch and differ only in isRefresh and whether the
        // offset resets.
        refreshLayout.setOnRefreshListener(refreshLoayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLoayout -> onLoadMoreRequested());

        //设置默认的侧滑动画
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        // The label size is 30 scaled by the screen factor and rounded, so a factor of 1.5 gives
        // 45.
        paint.setTextSize(Math.round(30 * ScreenUtils.getDefaultPercent()));//画笔文字大小
        paint.setColor(getResources().getColor(R.color.white));//设置文字颜色
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
                deleteMessageId = messageOfferListAdapter.getItem(pos).getId();
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Because listPosition holds the last fetched page, the no-data view is chosen by
                // that page's size, not by the adapter's current row count.
                if (listPosition == null || listPosition.size() == 0) {
                    messageOfferListAdapter.setEmptyView(notDataView);
                }
                // Sends the id captured at swipe start with type "4", the same type getDate marks
                // as read; success comes back as flag_message_delete, shows a toast and triggers
                // no reload.
                noticePresenter.updateNotice(deleteMessageId, "4");
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Runs on every move frame: fills the canvas with the delete color, then draws the
                // label 100px from the left with its baseline at half the row height (integer
                // division, e.g. 121 gives 60).
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));
                canvas.drawText("删除", 100, viewHolder.itemView.getHeight() / 2, paint);
            }
        };
        messageOfferListAdapter.setOnItemSwipeListener(onItemSwipeListener);

        messageOfferListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a position where getItem returns nothing does nothing; otherwise the
                // item's resourcesId goes out under flag_source_id.
                if(messageOfferListAdapter.getItem(position) != null){
                    Intent intent = new Intent(MessageOfferListActivity.this, TransportationDemandDetailActivity.class);
                    intent.putExtra("flag_source_id", messageOfferListAdapter.getItem(position).getResourcesId());
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        // Created before onRefresh because getDate calls the presenter directly.
        noticePresenter = new NoticePresenter(this);
        tvTitleName.setText(getString(R.string.baojia_tz));
        // Initial load: shows loadingView and fetches from offset 0.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left_value:
                finish();
                break;
        }
    }

    /**
     * 设置adapter
     */
    private void initAdapter() {
        messageOfferListAdapter = new MessageOfferListAdapter(listPosition);
        rvContent.setAdapter(messageOfferListAdapter);
        // The callback routes ItemTouchHelper events into the adapter, which forwards them to the
        // OnItemSwipeListener registered in setListener.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageOfferListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);
        //设置侧滑方向为向起始侧滑动
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        //开启滑动删除
        messageOfferListAdapter.enableSwipeItem();
    }

    /**
     * 设置数据
     */
    private void setData(List<NoticeCommonListItemModel> mListData) {
        // Advanced on every successful list response, empty ones included; a failed request never
        // reaches here, so the next load-more asks for the same offset again.
        mNextStartRow += Constants.DEFAULT_PAGE_SIZE;
        int size;
        // A null list counts as size 0, so it ends paging below.
        if (mListData == null) {
            size = 0;
        } else {
            size = mListData.size();
        }

        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            // A refresh replaces all rows and re-enables load-more, which an earlier short page
            // may have disabled.
            messageOfferListAdapter.setNewData(mListData);
        } else {
            // An empty load-more page leaves the existing rows unchanged.
            if (size > 0) {
                messageOfferListAdapter.addData(mListData);
            }
            refreshLayout.finishLoadMore();
        }

        // A page shorter than DEFAULT_PAGE_SIZE is treated as the last one: with a page size of
        // 10, a 7-item response shows the toast and disables load-more until the next refresh,
        // while exactly 10 items keeps it on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //如果不够一页,提示已加载全部并关闭加载更多
            showToast("\u5df2\u52a0\u8f7d\u5b8c\u5168\u90e8\u6570\u636e");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }

        // Called after every load so the adapter keeps the count taken from the intent.
        messageOfferListAdapter.setNewMessageNum(newMessageNum);
    }

    @Override
    public void onFail(String apiName, String errMsg) {
        showToast(errMsg);
        // apiName is the error code here (NoticePresenter passes no flag), so no flag is checked.
        if (isRefresh) {
            // Only a failed refresh replaces the list with noNetView; a failed load-more just
            // closes the footer and keeps the rows already loaded.
            refreshLayout.finishRefresh();
            messageOfferListAdapter.setEmptyView(noNetView);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(String apiName, Object data) {
        // apiName tells which presenter call succeeded; any other name is ignored.
        switch (apiName) {
            case "flag_message_delete":
                showToast("删除成功！");
                break;
            case "flag_message_list":
                NoticeListModel noticeListModel = (NoticeListModel) data;
                // A missing messageList becomes an empty list, so setData still closes the refresh
                // and disables load-more.
                if (noticeListModel.getMessageList() != null) {
                    listPosition = noticeListModel.getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                // When ObjectUtils.isNull reports the list, notDataView is set before setData so
                // it shows whenever the adapter ends up with no rows.
                if (ObjectUtils.isNull(listPosition)) {
                    messageOfferListAdapter.setEmptyView(notDataView);
                }
                setData(listPosition);
                break;
            default:
                break;
        }
    }

    /**
     * 开始刷新
     */
    private void onRefresh() {
        // loadingView stands in while there are no rows, until setData or onFail settles the
        // request.
        messageOfferListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextStartRow = 0;
        getDate();
    }

    /**
     * 加载更多
     */
    private void onLoadMoreRequested() {
        // Keeps mNextStartRow, which the last setData already advanced.
        isRefresh = false;
        getDate();
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // Both calls run on every refresh and every load-more; marking as read does not depend on
        // the list result.
        noticePresenter.findNotice(Constants.FlAG_NOTICE_OFFER, mNextStartRow);
        noticePresenter.markAlreadyRead("4");
    }
}
