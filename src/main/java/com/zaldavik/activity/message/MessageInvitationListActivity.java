/*
 * Shows a paged, pull-to-refresh list of notices fetched with Constants.FlAG_NOTICE_INVITATION,
 * and lets the user swipe an entry away to delete it. processLogic creates the NoticePresenter and
 * starts the first refresh. onRefresh and onLoadMoreRequested set isRefresh and the page number,
 * then getDate asks the presenter for that page. The presenter answers through onSuccess or
 * onFail, and onSuccess hands the page to setData, which replaces or appends adapter data and
 * advances mNextRequestPage. A swipe stores the item's id in onItemSwipeStart and sends it to the
 * presenter in onItemSwiped; tapping an item opens TransportationDemandDetailActivity with its
 * resources id.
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
import com.zaldavik.adapter.message.MessageInvitationListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageInvitationListActivity extends BaseActivity implements INoticeContract.View {

    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private ImageView ivBack;

    private MessageInvitationListAdapter messageInvitationListAdapter;

    /**
     * Backing list given to the adapter in initAdapter. onSuccess later points this field at each
     * freshly fetched page, and onItemSwiped checks it to decide whether to show the empty view.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    private INoticeContract.Presenter noticePresenter;
    private View loadingView;
    private View notDataView;
    private View noNetView;
    /**
     * Id of the item whose swipe began most recently. onItemSwipeStart sets it and onItemSwiped
     * sends it for deletion, so a swipe must start before it ends.
     */
    private String deleteMessageID;
    /**
     * Taken from the launching intent's "flag_update_new_num" extra, or 0 if absent, and passed to
     * the adapter after every page.
     */
    private int newMessageNum = 0;

    /**
     * True for a pull-to-refresh, so setData replaces the list; false for load-more, so setData
     * appends.
     */
    boolean isRefresh = true;
    /**
     * Page the next request asks for. onRefresh resets it to 1 and setData bumps it after each
     * page, so once page 1 arrives a load-more asks for page 2.
     */
    private int mNextRequestPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_invitation_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // 下拉刷新控件设置
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        ClassicsFooter classicsFooter=new ClassicsFooter(this).setAccentColorId(R.color.select_color);
        refreshLayout.setRefreshFooter(classicsFooter);



        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The three state views are inflated against the RecyclerView's parent without attaching,
        // so setEmptyView can show them later: loadingView on refresh, notDataView when there is
        // no data.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        // setListener registers swipe and click listeners on the adapter created here, so initView
        // has to run before it.
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // 拖动监听如下所示：
        Paint p = new Paint();

        p.setAntiAlias(true);
        // Text size is 30 scaled by ScreenUtils.getDefaultPercent() and rounded; a factor of 1.5
        // gives 45.
        p.setTextSize(Math.round(30 * ScreenUtils.getDefaultPercent()));
        p.setColor(getResources().getColor(R.color.white));

        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
                // The id is captured at swipe start, while pos still points at this item, and
                // onItemSwiped uses the stored value.
                deleteMessageID = messageInvitationListAdapter.getItem(pos).getId();

                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                if (listPosition == null || listPosition.size() == 0){//防止滑动后data为空,造成没有提示数据为空的VIEW
                    messageInvitationListAdapter.setEmptyView(notDataView);
                }

                // Deletion goes through the presenter with the stored id and the literal "3". A
                // success comes back to onSuccess under "flag_message_delete", which only shows a
                // toast.
                noticePresenter.updateNotice(deleteMessageID, "3");
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Runs repeatedly while the row moves. It fills the canvas with the delete colour
                // and draws the label 100 px from the left at half the row height, using the paint
                // set up above.
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));
                canvas.drawText("删除", 100f, viewHolder.itemView.getHeight() / 2, p);
            }
        };
        messageInvitationListAdapter.setOnItemSwipeListener(onItemSwipeListener);

        messageInvitationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.e("邀请报价:开启货源详情");
                // Navigation is skipped when no item exists at the tapped position; otherwise the
                // item's resources id goes out as "flag_source_id".
                if (messageInvitationListAdapter.getItem(position) != null){
                    Intent intent = new Intent(MessageInvitationListActivity.this, TransportationDemandDetailActivity.class);
                    intent.putExtra("flag_source_id", messageInvitationListAdapter.getItem(position).getResourcesId());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        // Read before the first refresh, so setData can pass it to the adapter with the first
        // page.
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        // The presenter must exist before onRefresh, because getDate calls it.
        noticePresenter = new NoticePresenter(this);
        tvTitleName.setText(getString(R.string.yaoq_baojia));
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Wires the adapter to the list and enables swiping. ItemDragAndSwipeCallback routes
     * ItemTouchHelper swipes to the adapter, and setSwipeMoveFlags(ItemTouchHelper.START) allows
     * swiping toward the start edge only.
     */
    private void initAdapter() {
        messageInvitationListAdapter = new MessageInvitationListAdapter(listPosition);
        rvContent.setAdapter(messageInvitationListAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageInvitationListAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvContent);

        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
        messageInvitationListAdapter.enableSwipeItem();
    }

    /**
     * 设置数据
     */
    private void setData(List<NoticeCommonListItemModel> models) {
        // Bumped on every response, even an empty page, so the next load-more asks for the
        // following page.
        mNextRequestPage++;
        // 刷新控件结束刷新
        int size = models == null ? 0 : models.size();
        // A refresh switches load-more back on and replaces the list; a load-more appends a
        // non-empty page.
        if (isRefresh) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            messageInvitationListAdapter.setNewData(models);
        } else {
            if (size > 0) {
                messageInvitationListAdapter.addData(models);
            }
            refreshLayout.finishLoadMore();
        }

        // A page shorter than Constants.DEFAULT_PAGE_SIZE counts as the last one, including an
        // empty or null page (size 0). A toast is shown and load-more stays off until the next
        // refresh re-enables it.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }

        messageInvitationListAdapter.setNewMessageNum(newMessageNum);
    }

    @Override
    public void onFail(String tag, String errorMessage) {
        showToast(errorMessage);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess(String tag, Object model) {
        switch (tag) {
            case "flag_message_list":
                NoticeListModel noticeListModel = (NoticeListModel) model;
                if (noticeListModel.getMessageList() != null){
                    // If getMessageList() is null, an empty list is passed to setData instead.
                    listPosition = noticeListModel.getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                // When ObjectUtils.isNull reports the page as empty, the no-data view replaces the
                // loading view that onRefresh set.
                if (ObjectUtils.isNull(listPosition)) {//数据为空渲染空view
                    messageInvitationListAdapter.setEmptyView(notDataView);
                }
                setData(listPosition);
                break;
            case "flag_message_delete":
                showToast("删除成功！");
                break;
            default:
                break;
        }
    }

    private void onRefresh() {
        // The loading view stays until data arrives, or until onSuccess swaps in the empty view.
        messageInvitationListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextRequestPage = 1;
        getDate();
    }

    private void onLoadMoreRequested() {
        isRefresh = false;
        getDate();
    }

    private void getDate() {
        // Every fetch, whether refresh or load-more, asks for page mNextRequestPage and also calls
        // markAlreadyRead with "3".
        noticePresenter.findNotice(Constants.FlAG_NOTICE_INVITATION, mNextRequestPage);
        noticePresenter.markAlreadyRead("3");
    }
}
