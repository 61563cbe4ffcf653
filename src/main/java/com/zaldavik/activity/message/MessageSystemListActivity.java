/*
 * Shows a paged list of system notices that the user can pull to refresh, page through, swipe to
 * delete, and tap to offer a call to customer service. A refresh or load-more goes through getDate
 * to the presenter, and the result comes back in onSuccess or onFail. setData then either replaces
 * or appends the adapter's rows, depending on isRefresh. isRefresh and mNextRequestPage are shared
 * between the refresh and load-more paths. A swipe first records the row's id in deleteMessageId,
 * then asks the presenter to update that notice once the row has left the list.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.message.MessageSystemListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.model.reponseModel.NoticeListModel;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ScreenUtils;
import com.zaldavik.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the notice contract's view, so the presenter reports every list or delete result back
 * through onSuccess and onFail.
 */
public class MessageSystemListActivity extends BaseActivity implements INoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    private View notDataView;
    private View noNetView;
    private View loadingView;
    private SmartRefreshLayout refreshLayout;
    private MessageSystemListAdapter messageSystemListAdapter;
    private INoticeContract.Presenter noticePresenter;
    /**
     * Starts as the empty list the adapter is built with, and later holds the most recent page
     * returned by the server rather than the whole displayed list.
     */
    private List<NoticeCommonListItemModel> listPosition = new ArrayList<>();
    /**
     * Set when a swipe starts and read when it completes, because the swiped row is no longer in
     * the adapter data by then.
     */
    private String deleteMessageId;
    /**
     * True for a pull-to-refresh, which replaces the rows, and false for load-more, which appends
     * them; setData reads it when each response arrives.
     */
    boolean isRefresh = true;
    /**
     * The page that the next request will ask for: reset to 1 on refresh and advanced after each
     * list response, so a refresh loads page 1 and the next load-more asks for page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Read once from the intent, defaulting to 0 when the extra is absent, and handed to the
     * adapter after every page.
     */
    private int newMessageNum;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_home_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        // These three placeholders are inflated against the list's parent without being attached,
        // so they can be swapped in as the adapter's empty view for the empty, no-network and
        // loading states.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);

        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // One Paint is built here and captured by the swipe listener, so it is not recreated on
        // every swipe frame.
        Paint p = new Paint();
        // 使用抗锯齿功能
        p.setAntiAlias(true);
        // The base size of 30 is scaled for the screen; a factor of 1.5 would give
        // Math.round(45.0) = 45.
        p.setTextSize(Math.round(30 * ScreenUtils.getDefaultPercent()));
        p.setColor(getResources().getColor(R.color.white));
        OnItemSwipeListener onItemSwipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
                // The id is captured here, while pos still indexes the adapter data, because the
                // row is removed before onItemSwiped runs.
                deleteMessageId = messageSystemListAdapter.getData().get(pos).getId();
                BaseViewHolder holder = (BaseViewHolder) viewHolder;
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {
                // The whole canvas is filled behind the moving row, and the label is drawn 100 px
                // from the left at half the row's height.
                canvas.drawColor(getResources().getColor(R.color.zdd_dialog_positive_text_normal));
                canvas.drawText("删除", 100, viewHolder.itemView.getHeight() / 2, p);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // The check is on the adapter's data, so it shows the state after the swiped row
                // has been removed.
                if (messageSystemListAdapter.getData().size() == 0) {
                    messageSystemListAdapter.setEmptyView(notDataView);
                }
                // The delete request goes out after the row has already been removed locally, so
                // the row stays gone whatever the server answers.
                noticePresenter.updateNotice(deleteMessageId, "5");
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

        };
        messageSystemListAdapter.setOnItemSwipeListener(onItemSwipeListener);
        // Any clickable child of any row opens the same customer-service call dialog, whatever the
        // position.
        messageSystemListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showPhoneDialog();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        newMessageNum = getIntent().getIntExtra("flag_update_new_num", 0);
        // The presenter must exist before onRefresh and before any swipe, since both call it.
        noticePresenter = new NoticePresenter(this);
        tvTitleName.setText(getString(R.string.xitong_tixing));
        //  获取所有的未读消息
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_system_list;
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
     * Must run before setListener, which sets the swipe and click listeners on this adapter.
     */
    private void initAdapter() {
        messageSystemListAdapter = new MessageSystemListAdapter(listPosition);
        rvContent.setAdapter(messageSystemListAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageSystemListAdapter);
        ItemTouchHelper dragHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
		dragHelper.attachToRecyclerView(rvContent);
		// RecyclerView support swipe to delete
		itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START);
		messageSystemListAdapter.enableSwipeItem();
    }

    /**
     * 底部数据刷新
     */
    private void setData(List<NoticeCommonListItemModel> list) {
        // Advances even when the page is empty or short, because the next load-more is disabled in
        // that case anyway.
        mNextRequestPage++;
        // A null list is treated as empty, so the size check below also covers a missing list.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            // Load-more is switched back on after each refresh, because an earlier short page may
            // have turned it off.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishRefresh();
            messageSystemListAdapter.setNewData(list);
        } else {
            if (size > 0) {
                messageSystemListAdapter.addData(list);
            }
            refreshLayout.finishLoadMore();
        }
        // A page shorter than DEFAULT_PAGE_SIZE marks the end of the data; if that constant were
        // 10, a page of 7 would show the toast and disable load-more, while a page of 10 would
        // keep it on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
        messageSystemListAdapter.setNewMessageNum(newMessageNum);
    }

    @Override
    public void onFail(String type, String message) {
        showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        messageSystemListAdapter.setEmptyView(noNetView);
    }

    @Override
    public void onSuccess(String type, Object model) {
        switch (type) {
            case "flag_message_list":
                NoticeListModel noticeListModel = (NoticeListModel) model;
                // A missing message list becomes an empty list, so the empty-view check and
                // setData still run.
                if (noticeListModel.getMessageList() != null) {
                    listPosition = ((NoticeListModel) model).getMessageList().getList();
                } else {
                    listPosition = new ArrayList<>();
                }
                if (ObjectUtils.isNull(listPosition)) {
                    messageSystemListAdapter.setEmptyView(notDataView);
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

    /**
     * 刷新
     */
    private void onRefresh() {
        // The loading view becomes the placeholder before the request, and onSuccess or onFail
        // later replaces it.
        messageSystemListAdapter.setEmptyView(loadingView);
        isRefresh = true;
        mNextRequestPage = 1;
        getDate();
    }

    /**
     * 加载更多
     */
    private void onLoadMoreRequested() {
        isRefresh = false;
        getDate();
    }

    /**
     * 获取网络数据
     */
    private void getDate() {
        //  获取所有的消息列表
        noticePresenter.findNotice(Constants.FlAG_NOTICE_SYSTEM, mNextRequestPage);
        //  标记已读
        noticePresenter.markAlreadyRead("5");
    }

    /**
     * 客服电话
     */
    private void showPhoneDialog() {
        // Only the confirm button places the call, using the customer phone string; cancel does
        // nothing.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(MessageSystemListActivity.this, getString(R.string.prompt_customer_phone));
            }

            @Override
            public void cancel() {
            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }
}
