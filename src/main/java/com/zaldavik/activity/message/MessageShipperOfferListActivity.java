/*
 * Shows a paged list of shipper offer notices, requested from NoticePresenter under
 * FlAG_NOTICE_OWNER_OFFER, with pull-to-refresh, load-more, swipe-to-delete and tap-to-open.
 * onRefresh resets the offset and onLoadMoreRequested keeps it, and both call getDate, which
 * requests a page and marks type "4" read. The presenter answers through onSuccess or onFail.
 * setData uses isRefresh to replace or append rows, moves the offset forward and disables
 * load-more after a short page. A swipe stores the item id at its start and sends it to
 * updateNotice when it finishes, and a tap opens TransportationDemandDetailActivity with the
 * item's resourcesId.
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
import com.zaldavik.adapter.message.MessageShipperOfferListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageShipperOfferListActivity extends BaseActivity implements INoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private INoticeContract.Presenter noticePresenter;
    private MessageShipperOfferListAdapter messageShipperOfferListAdapter;
    /**
     * Given to the adapter at construction, then pointed by onSuccess at each response's list, so
     * after a load-more it holds only the newest page.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    /**
     * true for a pull-down refresh and false for load-more; setData checks it to replace or append
     * rows.
     */
    boolean isRefresh = true;//是否是刷新
    /**
     * Filled in onItemSwipeStart because onItemSwiped only gets a position, then sent by
     * onItemSwiped.
     */
    private String deleteMessageId;//待删除消息的id
    /**
     * Comes from the intent extra, 0 when missing, and is passed to the adapter after each
     * successful load.
     */
    private int newMessageNum;
    /**
     * The row offset sent to findNotice; setData adds DEFAULT_PAGE_SIZE per successful response
     * and onRefresh puts it back to 0.
     */
    private int mNextStartRow = 0;
    /**
     * The adapter shows these as its empty view: loading during a refresh, no data for an empty
     * result, and no network after any failure.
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
        // attachToRoot is false, so these only borrow the parent's layout parameters until the
        // adapter shows one.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        // Pull-down and pull-up share getDate; only isRefresh and the offset reset differ.
        refreshLayout.setOnRefreshListener(refreshLoayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLoayout -> onLoadMoreRequested());

        messageShipperOfferListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MessageShipperOfferListActivity.this, TransportationDemandDetailActivity.class);
                // getItem's result is used directly, so the tapped position must map to an item;
                // its resourcesId goes out under flag_source_id.
                intent.putExtra("flag_source_id", messageShipperOfferListAdapter.getItem(position).getResourcesId());
                startActivity(intent);
            }
        });


        //设置默认的侧滑动画
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        // The text size is 30 times the screen factor, rounded, e.g. a factor of 2 gives 60.
        paint.setTextSize(Math.round(30 * ScreenUtils.getDefaultPercent()));//画笔文字大小
        paint.setColor(getResources().getColor(R.color.white));//设置文字颜色
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
                deleteMessageId = messageShipperOfferListAdapter.getItem(pos).getId();
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // listPosition is the last fetched page, so this emptiness test follows that page
                // rather than the rows currently shown.
                if (listPosition == null || listPosition.size() == 0) {
                    messageShipperOfferListAdapter.setEmptyView(notDataView);
                }
                // Uses the id stored at swipe start; the server reply arrives in onSuccess as
                // flag_message_delete and only shows a toast.
                noticePresenter.updateNotice(deleteMessageId, "4");
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // On each move frame the whole canvas gets the delete color, and the label is
                // drawn at x 100 with its baseline at half the row height (integer division, e.g.
                // 95 gives 47).
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));
                canvas.drawText("删除", 100, viewHolder.itemView.getHeight() / 2, paint);
            }
        };
        messageShipperOfferListAdapter.setOnItemSwipeListener(onItemSwipeListener);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        // Must exist before onRefresh, since getDate calls the presenter.
        noticePresenter = new NoticePresenter(this);
        tvTitleName.setText(getString(R.string.yaoq_baojia));
        // The first load shows loadingView and starts at offset 0.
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
        messageShipperOfferListAdapter = new MessageShipperOfferListAdapter(listPosition);
        rvContent.setAdapter(messageShipperOfferListAdapter);
        // The callback passes ItemTouchHelper gestures to the adapter, which calls the
        // OnItemSwipeListener set in setListener.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageShipperOfferListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);
        //设置侧滑方向为向起始侧滑动
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        //开启滑动删除
        messageShipperOfferListAdapter.enableSwipeItem();
    }

    /**
     * 设置数据
     */
    private void setData(List<NoticeCommonListItemModel> mListData) {
        // The offset moves forward on any successful list response, even an empty one; failures
        // skip this, so a retried load-more uses the same offset.
        mNextStartRow += Constants.DEFAULT_PAGE_SIZE;
        int size;
        // A null list is treated as size 0, which ends paging.
        if (mListData == null) {
            size = 0;
        } else {
            size = mListData.size();
        }

        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            // A refresh replaces every row and turns load-more back on in case a previous short
            // page switched it off.
            messageShipperOfferListAdapter.setNewData(mListData);
        } else {
            // A load-more with no items leaves the rows as they are.
            if (size > 0) {
                messageShipperOfferListAdapter.addData(mListData);
            }
            refreshLayout.finishLoadMore();
        }

        // Fewer items than DEFAULT_PAGE_SIZE means the end: with a page size of 10, 4 items show
        // the toast and stop load-more until a refresh, while 10 items leave it enabled.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //如果不够一页,提示已加载全部并关闭加载更多
            showToast("\u5df2\u52a0\u8f7d\u5b8c\u5168\u90e8\u6570\u636e");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }

        // The adapter gets the intent's count again after every load.
        messageShipperOfferListAdapter.setNewMessageNum(newMessageNum);
    }

    @Override
    public void onFail(String apiName, String errMsg) {
        showToast(errMsg);
        // Both indicators are closed regardless of which request failed, and noNetView becomes the
        // empty view in either case.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        messageShipperOfferListAdapter.setEmptyView(noNetView);
    }

    @Override
    public void onSuccess(String apiName, Object data) {
        // Picks the handling by the succeeded call's name; unmatched names do nothing.
        switch (apiName) {
            case "flag_message_delete":
                showToast("删除成功！");
                break;
            case "flag_message_list":
                NoticeListModel noticeListModel = (NoticeListModel) data;
                // No messageList yields an empty list, so setData still ends the refresh and stops
                // load-more.
                if (noticeListModel.getMessageList() != null) {
                    listPosition = noticeListModel.getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                // notDataView is set whenever ObjectUtils.isNull reports the list, before setData
                // applies it.
                if (ObjectUtils.isNull(listPosition)) {
                    messageShipperOfferListAdapter.setEmptyView(notDataView);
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
        // loadingView is shown while there are no rows, until the response or failure arrives.
        messageShipperOfferListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextStartRow = 0;
        getDate();
    }

    /**
     * 加载更多
     */
    private void onLoadMoreRequested() {
        // The offset stays where the last setData left it.
        isRefresh = false;
        getDate();
    }

    /**
     * 获取数据
     */
    private void getDate() {
        // This fetch and the read marking run together on every refresh and every load-more.
        noticePresenter.findNotice(Constants.FlAG_NOTICE_OWNER_OFFER, mNextStartRow);
        noticePresenter.markAlreadyRead("4");
    }

}
