/*
 * Lists car-source notices in pages with pull-to-refresh, load-more and swipe-to-delete.
 * processLogic creates the presenter and starts onRefresh, and getDate then requests a page from
 * mNextStartRow under FlAG_NOTICE_CAR_SOURCE and calls markAlreadyRead with "2". The presenter
 * responds via onSuccess or onFail using a flag string. A "flag_message_list" response reaches
 * setData, which replaces rows on a refresh or appends them on load-more and moves the offset
 * forward a page. Swiping a row stores its id at the start and calls updateNotice with that id and
 * "2" when it finishes.
 */
package com.zaldavik.activity.message;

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

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.message.MessageCarSourceListAdapter;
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
 * 类描述：车源消息列表
 */

public class MessageCarSourceListActivity extends BaseActivity implements INoticeContract.View {
    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private MessageCarSourceListAdapter messageCarSourceListAdapter;
    /**
     * Given to the adapter at construction and reassigned by onSuccess to each fetched page, so
     * after a load-more it holds only the latest page rather than all rows shown.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    /**
     * Set true by onRefresh and false by onLoadMoreRequested; setData uses it to decide whether
     * the page replaces or extends the adapter data.
     */
    boolean isRefresh = true;
    private View notDataView;
    private View noNetView;
    private View loadingView;
    /**
     * Filled in onItemSwipeStart and consumed in onItemSwiped, linking the two callbacks of one
     * swipe.
     */
    private String deleteMessageId;
    /**
     * Taken from the intent extra "flag_update_new_num", defaulting to 0, and handed to the
     * adapter after each page.
     */
    private int newMessageNum;   // 未读消息数量
    private INoticeContract.Presenter noticePresenter;
    // 下一次请求的起始偏移
    private int mNextStartRow = 0;

    /**
     * Has to precede setListener and processLogic, which both use the adapter built by initAdapter
     * here; processLogic also needs tvTitleName.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        //下拉刷新
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The placeholders borrow layout params from rvContent's parent without being attached;
        // setEmptyView displays them later.
        notDataView = getLayoutInflater().inflate(
                R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(
                R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(
                R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        //刷新数据
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Text size is ScreenUtils.getDefaultPercent() times 30, rounded to whole pixels; for
        // example a factor of 1.5 gives 45.
        paint.setTextSize(Math.round(ScreenUtils.getDefaultPercent() * 30));
        paint.setColor(getResources().getColor(R.color.white));
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                deleteMessageId = messageCarSourceListAdapter.getItem(pos).getId();
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Sets the no-data placeholder if the most recent page was empty, then sends
                // updateNotice for the swiped id with the code "2".
                if (listPosition == null || listPosition.size() == 0) {
                    messageCarSourceListAdapter.setEmptyView(notDataView);
                }
                noticePresenter.updateNotice(deleteMessageId, "2");
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));
                // The label sits 100 px from the left with its baseline at half the row height,
                // using integer division, so a 151 px row gives 75; dX is not used.
                canvas.drawText("删除", 100, viewHolder.itemView.getHeight() / 2, paint);
            }
        };
        messageCarSourceListAdapter.setOnItemSwipeListener(onItemSwipeListener);
    }


    /**
     * The presenter is created before onRefresh because getDate uses it straight away; this
     * onRefresh call is the initial load.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        noticePresenter = new NoticePresenter(this);
        tvTitleName.setText(getString(R.string.prompt_notice_car_source));
        onRefresh();
    }

    /**
     * Handles only the back button; other ids fall through to nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_car_source_list;
    }

    /**
     * Wires ItemTouchHelper through ItemDragAndSwipeCallback, restricts swiping to the START
     * direction and enables swipe on the adapter so the listener from setListener can receive
     * swipes.
     */
    private void initAdapter() {
        messageCarSourceListAdapter = new MessageCarSourceListAdapter(listPosition);
        rvContent.setAdapter(messageCarSourceListAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageCarSourceListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);
        // itemDragAndSwipeCallback 滑动相关
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        // 开启滑动删除
        messageCarSourceListAdapter.enableSwipeItem();
    }


    /**
     * The offset rises by one page size on each successful list response, whatever the size.
     * Example with a page size of 10: after a refresh at 0 returns 10 rows the offset is 10; a
     * load-more at 10 returning 0 rows appends nothing, sets it to 20 and disables load-more.
     */
    private void setData(List<NoticeCommonListItemModel> data) {
        mNextStartRow += Constants.DEFAULT_PAGE_SIZE;
        int size = data == null ? 0 : data.size();
        // Re-enabling load-more here undoes a disable left by a previous short page.
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            messageCarSourceListAdapter.setNewData(data);
        } else {
            if (size > 0) {
                messageCarSourceListAdapter.addData(data);
            }
            //加载结束
            refreshLayout.finishLoadMore();
        }
        // Fewer rows than a page, including none, is taken as the end of the data; only a later
        // refresh turns load-more back on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            //加载结束
            refreshLayout.finishLoadMore();
        }
        messageCarSourceListAdapter.setNewMessageNum(newMessageNum);
    }

    @Override
    public void onFail(String flag, String msg) {
        // Failures show a toast and finish the pull-to-refresh indicator. The empty view is not
        // changed here.
        showToast(msg);
        // Neither the offset nor the load-more switch changes, so the next pull retries the same
        // offset.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Routes by flag; flags other than the two below do nothing.
     */
    @Override
    public void onSuccess(String flag, Object o) {
        switch (flag) {
            case "flag_message_list":
                // Assumes the presenter supplies a NoticeListModel for this flag.
                NoticeListModel data = (NoticeListModel) o;
                if (data.getMessageList() != null) {
                    // A response without a message list is treated as an empty page.
                    listPosition = data.getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                // When ObjectUtils.isNull accepts the page, the no-data view replaces the loading
                // placeholder before setData runs.
                if (ObjectUtils.isNull(listPosition)) {
                    messageCarSourceListAdapter.setEmptyView(notDataView);
                }
                setData(listPosition);
                break;
            // A successful delete only shows a toast and triggers no reload.
            case "flag_message_delete":
                showToast("删除成功！");
                break;
            default:
        }
    }

    /**
     * Zeroing the offset and setting isRefresh makes setData replace the rows instead of
     * appending.
     */
    private void onRefresh() {
        //      setEmptyView默认展示第一个 可将loadingView放第一个位置展示,等加载结束再替换
        messageCarSourceListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextStartRow = 0;
        getDate();
    }

    /**
     * Leaves mNextStartRow as setData last advanced it, so the request continues after the rows
     * already loaded.
     */
    private void onLoadMoreRequested() {
        isRefresh = false;
        getDate();
    }

    /**
     * Called for refresh and load-more alike, so markAlreadyRead("2") follows findNotice on every
     * page request.
     */
    private void getDate() {
        noticePresenter.findNotice(Constants.FlAG_NOTICE_CAR_SOURCE, mNextStartRow);
        // 将通知列表消息标记为已读消息
        noticePresenter.markAlreadyRead("2");

    }
}
