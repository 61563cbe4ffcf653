/*
 * Shows a paged, pull-to-refresh list of activity notices whose rows can be swiped away to delete
 * them. processLogic builds the presenter and calls onRefresh, and every fetch then goes through
 * getDate, which asks the presenter for a page starting at mNextStartRow and also calls
 * markAlreadyRead. The presenter answers through onSuccess or onFail, keyed by a flag string. A
 * "flag_message_list" result flows into setData, which replaces or appends adapter rows according
 * to isRefresh and advances the offset. A swipe records the row's id when it starts and sends
 * updateNotice with that id once it completes.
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
import com.zaldavik.adapter.message.MessageActListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：活动消息列表
 */

public class MessageActListActivity extends BaseActivity implements INoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private MessageActListAdapter messageActListAdapter;
    /**
     * Handed to the adapter at construction. onSuccess later reassigns it to each fetched page, so
     * after a load-more it holds only the newest page, not every row on screen.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    /**
     * True while the pending request came from onRefresh and false after onLoadMoreRequested;
     * setData reads it to choose between replacing and appending rows.
     */
    boolean isRefresh = true;
    private View notDataView;
    private View noNetView;
    private View loadingView;
    /**
     * Written in onItemSwipeStart and read in onItemSwiped, carrying the swiped row's id between
     * the two callbacks.
     */
    private String deleteMessageId;
    /**
     * Read from the intent extra "flag_update_new_num" (0 when absent) and pushed to the adapter
     * after every page.
     */
    private int newMessageNum;   // 未读消息数量
    private INoticeContract.Presenter noticePresenter;
    // 下一次请求的起始偏移
    private int mNextStartRow = 0;

    /**
     * Must run before setListener and processLogic, because both dereference the adapter that
     * initAdapter creates here, and processLogic also writes to tvTitleName.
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
        // The three placeholder views are inflated against rvContent's parent only for layout
        // params and stay unattached; the adapter shows them later through setEmptyView.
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
        // One Paint is shared by every onItemSwipeMoving frame; the text size of 50 is in pixels
        // and does not scale with the screen.
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(50);
        paint.setColor(getResources().getColor(R.color.white));
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
                deleteMessageId = messageActListAdapter.getItem(pos).getId();
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Shows the no-data placeholder when the latest fetched page is empty, then asks
                // the presenter to update the swiped notice with the code "8".
                if (listPosition == null || listPosition.size() == 0) {
                    messageActListAdapter.setEmptyView(notDataView);
                }
                noticePresenter.updateNotice(deleteMessageId, "8");

            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

                // Fills the canvas with the delete colour on every move, then draws the label at
                // fixed pixel coordinates (100, 200) regardless of row height or dX.
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));

                canvas.drawText("删除", 100, 200, paint);
            }
        };
        messageActListAdapter.setOnItemSwipeListener(onItemSwipeListener);

    }


    /**
     * The presenter must exist before onRefresh, since getDate calls it immediately; onRefresh
     * here performs the first load.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        noticePresenter = new NoticePresenter(this);
        tvTitleName.setText(getString(R.string.huodong_tongzhi));
        onRefresh();
    }

    /**
     * Only the back button is routed here; any other id is ignored.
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
        return R.layout.activity_message_act_list;
    }

    /**
     * ItemDragAndSwipeCallback adapts the adapter to ItemTouchHelper, START limits swiping to the
     * leading edge, and enableSwipeItem switches swiping on for the listener set in setListener.
     */
    private void initAdapter() {
        messageActListAdapter = new MessageActListAdapter(listPosition);
        rvContent.setAdapter(messageActListAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageActListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);
        // itemDragAndSwipeCallback 滑动相关
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        // 开启滑动删除
        messageActListAdapter.enableSwipeItem();
    }


    /**
     * The offset grows by one page size on every successful list response, before size is checked.
     * Example with a page size of 10: onRefresh resets it to 0, a full page of 10 replaces the
     * rows and moves it to 10; the next load-more asks from 10, gets 4 rows, appends them, moves
     * it to 20 and turns load-more off.
     */
    private void setData(List<NoticeCommonListItemModel> data) {
        mNextStartRow += Constants.DEFAULT_PAGE_SIZE;
        int size = data == null ? 0 : data.size();
        // A refresh re-enables load-more, which an earlier short page may have disabled.
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            messageActListAdapter.setNewData(data);
        } else {
            if (size > 0) {
                messageActListAdapter.addData(data);
            }
            //加载结束
            refreshLayout.finishLoadMore();
        }
        // A page shorter than the page size, including a null or empty one, means the end was
        // reached; load-more stays off until the next refresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);

        } else {
            //加载结束
            refreshLayout.finishLoadMore();
        }
        messageActListAdapter.setNewMessageNum(newMessageNum);
    }

    /**
     * Ends both indicators since either may be running. Only FLAG_SYSTEM_ERROR replaces the empty
     * view, so for other flags the loading placeholder set by onRefresh stays set. The offset and
     * load-more switch are untouched, so a retry repeats the same offset.
     */
    @Override
    public void onFail(String flag, String msg) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (flag.equals(Constants.FLAG_SYSTEM_ERROR)) {
            messageActListAdapter.setEmptyView(notDataView);
        }
        showToast(msg);
    }

    /**
     * Dispatches on the presenter's flag; unknown flags are ignored.
     */
    @Override
    public void onSuccess(String flag, Object o) {
        switch (flag) {
            case "flag_message_list":
                // The cast assumes the presenter passes a NoticeListModel with this flag.
                NoticeListModel data = (NoticeListModel) o;
                if (data.getMessageList() != null) {
                    // When the response carries no message list, listPosition becomes an empty
                    // list.
                    listPosition = data.getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                // Swaps the loading placeholder for the no-data view when ObjectUtils.isNull
                // accepts the page, before setData hands it to the adapter.
                if (ObjectUtils.isNull(listPosition)) {
                    messageActListAdapter.setEmptyView(notDataView);
                }
                setData(listPosition);
                break;
            // Only a toast is shown; the list is not reloaded after a delete.
            case "flag_message_delete":
                showToast("删除成功！");
                break;
            default:
        }
    }

    /**
     * Resets the offset and marks the request as a refresh so setData replaces rather than
     * appends.
     */
    private void onRefresh() {
        //      setEmptyView默认展示第一个 可将loadingView放第一个位置展示,等加载结束再替换
        messageActListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextStartRow = 0;
        getDate();
    }

    /**
     * Keeps mNextStartRow, which setData already moved past the last page.
     */
    private void onLoadMoreRequested() {
        isRefresh = false;
        getDate();
    }

    /**
     * Runs for both refresh and load-more, so markAlreadyRead("8") is sent after findNotice with
     * every page request, not just the first.
     */
    private void getDate() {
        noticePresenter.findNotice(Constants.FlAG_NOTICE_ACTIVITY, mNextStartRow);
        // 将通知列表消息标记为已读消息
        noticePresenter.markAlreadyRead("8");

    }
}
