/*
 * Shows the transport source notices in a paged list with pull-to-refresh, swipe-to-delete and
 * tap-to-open-detail. Unlike a page-number scheme, it pages by row offset: onRefresh resets
 * mNextStartRow to 0, and each list response moves it forward by Constants.DEFAULT_PAGE_SIZE.
 * getDate sends the current offset to NoticePresenter. The presenter answers through onSuccess or
 * onFail, and setData replaces or appends the adapter items according to isRefresh. Swipes capture
 * the message id at start and send it on completion. Taps open TransportationDemandDetailActivity.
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
import com.zaldavik.adapter.message.MessageSourceListAdapter;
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
 * 货源消息列表
 *
 */
public class MessageSourceListActivity extends BaseActivity implements INoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    /**
     * Created in initAdapter around listPosition; setListener and the response handlers
     * dereference it, so initView has to come first.
     */
    private MessageSourceListAdapter messageSourceListAdapter;
    private INoticeContract.Presenter noticePresenter;
    /**
     * Backing list at construction; each list response then reassigns this field to just the page
     * received.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    /**
     * True for a pull-to-refresh and false for a load-more; setData reads it to choose between
     * replacing and appending.
     */
    boolean isRefresh = true;
    private View notDataView;
    private View loadingView;
    private View noNetView;
    /**
     * Starts at 0 and grows by 10 per response: 0, 10, 20, and so on.
     */
    private int mNextStartRow = 0;
    /**
     * Bridges onItemSwipeStart, which knows the position, and onItemSwiped, which does not.
     */
    private String deleteMessageId;
    /**
     * Read from the intent extra "flag_update_new_num" with 0 as the default.
     */
    private int newMessageNum;

    /**
     * Binds views and prepares the empty, no-network and loading placeholders, inflated against
     * rvContent's parent but left unattached.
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
        // Must follow the layout manager setup, since initAdapter attaches the adapter and the
        // ItemTouchHelper to rvContent.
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
        // Built once and shared by every onItemSwipeMoving call; its text size scales a base of 30
        // by ScreenUtils.getDefaultPercent() and is rounded.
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

                // Reads the id now because the item may be gone by the time onItemSwiped fires.
                deleteMessageId = messageSourceListAdapter.getItem(pos).getId();
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // listPosition reflects only the most recent page, not what the adapter currently
                // shows.
                if (listPosition == null || listPosition.size() == 0) {
                    messageSourceListAdapter.setEmptyView(notDataView);
                }
                // Sends the captured id with "1"; the delete reply arrives in onSuccess under
                // "flag_message_delete".
                noticePresenter.updateNotice(deleteMessageId, "1");
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
//                 画出背景颜色，颜色提前写在了colors.xml中
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));
                //这里自定义显示的文字
                canvas.drawText("删除", 100, viewHolder.itemView.getHeight() / 2, p);
            }
        };
        // 添加滑动删除侦听
        messageSourceListAdapter.setOnItemSwipeListener(onItemSwipeListener);

        /**
         * row点击
         */
        messageSourceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips taps whose position has no item.
                if (messageSourceListAdapter.getItem(position) != null) {
                    Intent detail = new Intent(MessageSourceListActivity.this, TransportationDemandDetailActivity.class);
                    detail.putExtra("flag_source_id", messageSourceListAdapter.getItem(position).getResourcesId());
                    startActivity(detail);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        // Must exist before onRefresh, which immediately calls getDate.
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
        messageSourceListAdapter = new MessageSourceListAdapter(listPosition);
        rvContent.setAdapter(messageSourceListAdapter);
        // ItemTouchHelper feeds swipes to the adapter; START restricts the direction, and
        // enableSwipeItem is what lets the adapter react.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageSourceListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        messageSourceListAdapter.enableSwipeItem();
    }

    private void setData(List<NoticeCommonListItemModel> list) {
        // Moves the offset forward once per response, whatever the page size. Trace: refresh sets
        // 0, the first response makes it DEFAULT_PAGE_SIZE, and the next load-more starts there.
        mNextStartRow = mNextStartRow + Constants.DEFAULT_PAGE_SIZE;
        final int size = list == null ? 0 : list.size();
        // A refresh re-enables load-more, which a short page may have turned off.
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            // Replaces every row with this page.
            messageSourceListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                messageSourceListAdapter.addData(list);
            }
            refreshLayout.finishLoadMore();
        }
        // Fewer rows than DEFAULT_PAGE_SIZE, for example 0 when list is null, marks the end;
        // load-more stays off until the next refresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
        // Re-applied after each page so the adapter always has the current count.
        messageSourceListAdapter.setNewMessageNum(newMessageNum);
    }

    @Override
    public void onFail(String method, String msg) {
        showToast(msg);
        // The presenter passes the error code here, not a request flag.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Every failure, whether refresh or load-more, stops both spinners and sets the no-network
        // placeholder as the empty view.
        messageSourceListAdapter.setEmptyView(noNetView);
    }

    @Override
    public void onSuccess(String method, Object result) {
        // Branches on the flag the presenter reports for the finished request; unknown flags do
        // nothing.
        switch (method) {
            case "flag_message_delete":
                showToast("删除成功！");

                break;

            case "flag_message_list":
                NoticeListModel model = (NoticeListModel) result;
                // A null message list becomes an empty page, so setData still finishes the refresh
                // and disables load-more.
                if (model.getMessageList() != null) {
                    listPosition = model.getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                // Swaps the loading placeholder for the empty view when ObjectUtils.isNull flags
                // the page.
                if (ObjectUtils.isNull(listPosition)) {
                    messageSourceListAdapter.setEmptyView(notDataView);
                }
                setData(listPosition);
                break;
        }
    }

    private void onRefresh() {
        // The loading placeholder stays until a response sets another empty view or fills the
        // list.
        messageSourceListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextStartRow = 0;
        getDate();
    }

    private void onLoadMoreRequested() {
        isRefresh = false;
        getDate();
    }

    private void getDate() {
        noticePresenter.findNotice(Constants.FlAG_NOTICE_TRANSPORT_SOURCE, mNextStartRow);
        // Each fetch, including load-more, also sends markAlreadyRead("1").
        noticePresenter.markAlreadyRead("1");
    }

}
