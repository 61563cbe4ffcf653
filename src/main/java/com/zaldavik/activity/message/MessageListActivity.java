/*
 * Shows a paged message list with status tabs at positions 0 and 1. Tapping a message opens a
 * screen chosen by its type; a long press deletes one message and the title-bar word deletes all
 * of them. processLogic builds the presenter and one shared CommissionAndDispatchOrderRquest with
 * a fixed page size. onRefresh, onLoadMoreRequested and the tab listener change only status,
 * msgType and page number on that request before asking the presenter for the list. Results come
 * back through onSuccess under "getMessageList" or "deleteMessage", and failures through onFail.
 * setData replaces or appends adapter data and advances mNextRequestPage; a successful delete or a
 * return from an opened screen starts a fresh refresh.
 */
package com.zaldavik.activity.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.zaldavik.activity.business._model.entity.MessageModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseDetailActivity;
import com.zaldavik.activity.business.paiche.DispatchOrderActivity;
import com.zaldavik.activity.business.shangyoulaidan.OrderFromUpstreamActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity;
import com.zaldavik.activity.business.yunshu.MyTransportDetailActivity;
import com.zaldavik.activity.main.source.SourceMarketDetailActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FunctionUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表页
 * */
public class MessageListActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private ImageView ivBack;
    private TabLayout staurs_tab;
    private TextView iv_right_word;
    private TextView tv_total_num;


    /**
     * One request object is reused for every list call, so status set by a tab persists across
     * refreshes and load-mores.
     */
    private CommissionAndDispatchOrderRquest request;

    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;

    private MessageListAdapter adapter;
    /**
     * True for a refresh, so setData replaces items; false for load-more, so setData appends.
     */
    boolean isRefresh = true;
    /**
     * Next page to request: 1 after onRefresh, then incremented by setData after each list
     * response.
     */
    private int mNextRequestPage = 1;
    /**
     * Backing list handed to the adapter; onSuccess repoints the field at each fetched page.
     */
    private List<MessageModel.ListEntity> messageList=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout._activity_message_list;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter and request must exist before onRefresh, which fills and sends the
        // request. Status starts at "0", matching tab position 0.
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        request.setStatus("0");
        tvTitleName.setText("消息列表");
        iv_right_word.setText("全部删除");
        iv_right_word.setVisibility(View.VISIBLE);
        // The loading view shown here is hidden again in onSuccess or onFail.
        showLoadingView();
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        staurs_tab = findViewById(R.id.staurs_tab);
        iv_right_word=findViewById(R.id.iv_right_word);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tv_total_num=findViewById(R.id.tv_total_num);
        refreshLayout =  findViewById(R.id.refresh_layout);
        //下拉刷新控件设置
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        ClassicsFooter classicsFooter=new ClassicsFooter(this).setAccentColorId(R.color.select_color);
        refreshLayout.setRefreshFooter(classicsFooter);
        rvContent = findViewById(R.id.rv_content);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(messageList);
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        // A pull calls autoRefresh on the layout and then onRefresh to reload page 1.
        refreshLayout.setOnRefreshListener(refreshLayout->{refreshLayout.autoRefresh();onRefresh();});
        refreshLayout.setOnLoadMoreListener(refreshLayout->onLoadMoreRequested());
        // Load-more starts disabled here; each onRefresh switches it on.
        refreshLayout.setEnableLoadMore(false);
        staurs_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 sets status "0" and tab 1 sets "1"; any other position keeps the current
                // status. Every selection reloads from page 1.
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        request.setStatus("0");
                        break;
                    case 1:
                        request.setStatus("1");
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

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // The tapped item is cast to MessageModel.ListEntity, and its msgParams supplies
                // the ids passed to the next screen.
                MessageModel.ListEntity entity= (MessageModel.ListEntity) adapter.getItem(position);
                MessageModel.MsgParamsEntity params = entity.msgParams;
                // Each message type opens its own screen with the extras that screen reads. For
                // AUDIT_PASS and AUDIT_REJECT, and for unlisted types, no class is set and nothing
                // is started here.
                switch (entity.msgType){
                    case "DISPATCH_CAR":
                        intent.setClass(mContext, DispatchOrderActivity.class);
                        intent.putExtra("taskId",params.id);
                        break;
                    case "COMPLETED_TRANSPORT":
                        intent.setClass(mContext, MyTransportDetailActivity.class);
                        intent.putExtra("orderId", params.id);
                        intent.putExtra("tranNum", params.tranNum);
                        break;
                    case "RECEIVE_ASSIGN_ENTRUST":
                        intent.setClass(mContext, OrderFromUpstreamActivity.class);
                        intent.putExtra("mtype", entity.msgType);
                        break;
                    case "INVITATION_BIDDING":
                        intent.setClass(mContext, OrderFromUpstreamActivity.class);
                        intent.putExtra("mtype",entity . msgType);
                        break;
                    case "NEW_BIDDING":
                        intent.setClass(mContext, MyReleaseDetailActivity.class);
                        intent.putExtra("id", params.id);
                        // A message with no biddingType sends "1".
                        intent.putExtra("biddingType", params.biddingType==null?"1":params.biddingType);
                        break;
                    case "SUPPLY_NEW_RELEASE":
                        intent.setClass(mContext, SourceMarketDetailActivity.class);
                        intent.putExtra("flag_source_id", params.supplyId);
                    break;
                        //认证通过，认证驳回
                    case "AUDIT_PASS":
                    case "AUDIT_REJECT":
                        // These two types call FunctionUtils.isAppr with the context instead of
                        // choosing a target class.
                        FunctionUtils.isAppr(mContext);
                        break;
                    case "SEND_CONFIRM_ENTRUST":
                    case "RECEIVE_CONFIRM_ENTRUST":
                        intent.setClass(mContext, CommissionOrderDetailActivity.class);
                        intent.putExtra("entrId", params.id);
                        break;
                }
                // Every started screen also receives the message's type and id as "msgType" and
                // "ids".
                intent.putExtra("msgType", entity.msgType);
                intent.putExtra("ids", entity.id);
                if (intent.getComponent() == null) {
                    return;
                }
                // Started for a result with request code 10002, so onActivityResult reloads the
                // list when the user comes back.
                startActivityForResult(intent, 10002);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is captured here, so the confirm callback deletes the entry that was
                // long-pressed, using its msgType and id.
                MessageModel.ListEntity entity= (MessageModel.ListEntity) adapter.getItem(position);
                DialogUtil.getConfirmDialog(mContext, "您确定要删除该消息吗？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The loading view stays up until the delete reply arrives; on success
                        // onSuccess shows a toast and refreshes.
                        showLoadingView();
                        commissionAndDispatchOrderPresenter.deleteMessage(entity.msgType, entity.id);
                    }
                }).show();
                // Returning true means the long press is reported as consumed.
                return true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showLoadingView();
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                DialogUtil.getConfirmDialog(mContext, "您确定要删除全部消息吗？", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showLoadingView();
                        // The delete-all action sends an empty msgType and id, while the single
                        // delete passes the entry's own values.
                        commissionAndDispatchOrderPresenter.deleteMessage("", "");
                    }
                }).show();
                break;
        }
    }



    /**
     * Resets to page 1, clears msgType on the shared request, re-enables load-more and scrolls the
     * list to the top. Status stays as the current tab set it.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request.setMsgType("");
        request.setPageNum(mNextRequestPage);
        commissionAndDispatchOrderPresenter.getMessageList(request);
        rvContent.scrollTo(0,0);
    }



    /**
     * Asks for mNextRequestPage with the request's current status. setData advances the page only
     * after a response, so a failed load-more retries the same page.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        request.setPageNum(mNextRequestPage);
        commissionAndDispatchOrderPresenter.getMessageList(request);
    }


    @Override
    public void onFail(String tag, String errorMessage) {
        // Both spinners are stopped, because the failed call could be a refresh, a load-more or a
        // delete.
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(errorMessage);
    }

    @Override
    public void onSuccess(String tag, Object model) {
        hideLoadingView();
        switch (tag) {
            case "getMessageList":
                messageList = ((MessageModel) model).list;
                // If building the total text throws any exception, the total falls back to showing
                // 0.
                try {
                    tv_total_num.setText("合计："+((MessageModel) model).size);
                }catch (Exception e){
                    tv_total_num.setText("合计：0");
                }

                setData(messageList);
                break;
            case "deleteMessage":
                ToastUtil.show("删除成功！");
                // After a single or full delete, the list reloads from page 1.
                onRefresh();
                break;
        }
    }


    private void setData(List<MessageModel.ListEntity> models) {
        // Bumped on every list response, so after page 1 arrives the next load-more asks for page
        // 2.
        mNextRequestPage++;
        //刷新控件结束刷新
        int size = models == null ? 0 : models.size();
        // A refresh replaces all items; a load-more appends only a non-empty page.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            adapter.setNewData(models);
        } else {
            if (size > 0) {
                adapter.addData(models);
                refreshLayout.finishLoadMore();
            }
        }

        // A page smaller than Constants.DEFAULT_PAGE_SIZE, with null counting as 0, ends paging,
        // and load-more stays disabled until the next onRefresh. Either way finishLoadMore stops
        // the footer, which also covers an empty load-more that skipped the call above.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
