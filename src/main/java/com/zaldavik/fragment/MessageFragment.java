package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.account.KLoginNormalActivity;
import com.zaldavik.activity.message.MessageActListActivity;
import com.zaldavik.activity.message.MessageOfferListActivity;
import com.zaldavik.activity.message.MessageShipperOfferListActivity;
import com.zaldavik.activity.message.MessageShipperSourceListActivity;
import com.zaldavik.activity.message.MessageSourceListActivity;
import com.zaldavik.activity.message.MessageSystemListActivity;
import com.zaldavik.adapter.message.MessageTypeListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.MessageTypeModel;
import com.zaldavik.model.reponseModel.NoticeNumModel;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 *
 */
public class MessageFragment extends BaseFragment implements INoticeContract.View {
    private RecyclerView rvContent;
    private LinearLayout ll_message_no_login, ll_message_main;
    private List<MessageTypeModel> listPosition = new ArrayList<>();
    private MessageTypeListAdapter messageTypeListAdapter;
    private INoticeContract.Presenter noticePresenter;
    private TextView tvNoLoginPrompt;
    private Button btnImmediatelyLogin;
    private Integer invitationOfferNotifyNum, offerNoticeListNum, activityNotifyNum, systemNoticeListNum,
            carSourceNoticeListNum, supplyNotifyNum, quoteNoticeListNum,
            supplyOverdueNotifyNum, messageNoReadTotal;
    private TextView tvTitleName;
    private int[] imgResId = {R.mipmap.huoyuan_tongzhi, R.mipmap
            .baojia_tong, R.mipmap.huod_tongzhi, R.mipmap.xitong_tixing};
    private int[] imgResOwnerId = {R.mipmap.iv_owner_goods_resource,
            R.mipmap.iv_owner_offer, R.mipmap.huod_tongzhi, R.mipmap.xitong_tixing};
    private String[] noticeTypes;
    private String[] noticeOwnerTypes;
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        noticeTypes = new String[]{getString(R.string.huoy_tongzhi), getString(R.string.baojia_tz),
                getString(R.string.huodong_tongzhi), getString(R.string.xitong_tixing)};
        noticeOwnerTypes = new String[]{getString(R.string.prompt_notice_goods_source), getString(R.string.baojia_tz),
                getString(R.string.huodong_tongzhi), getString(R.string.xitong_tixing)};
        tvTitleName = mContentView.findViewById(R.id.tv_title);
        ll_message_no_login = mContentView.findViewById(R.id.ll_message_no_login);
        ll_message_main = mContentView.findViewById(R.id.ll_message_main);
        btnImmediatelyLogin = mContentView.findViewById(R.id.btn_immediately_login);
        tvNoLoginPrompt = mContentView.findViewById(R.id.tv_no_login_prompt);
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));

        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        initAdapter();
    }

    @Override
    protected void setListener() {
        btnImmediatelyLogin.setOnClickListener(view -> startActivity(new Intent(mActivity, KLoginNormalActivity.class)));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (ll_message_main.getVisibility() == View.VISIBLE) {
                requestDate();
            }
        });
        messageTypeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent1;
            if (Constants.USER_TYPE.equals("1") || Constants.USER_TYPE.equals("3")) {
                switch (position) {
                    case 0:
                        intent1 = new Intent(mActivity, MessageShipperSourceListActivity.class);
                        intent1.putExtra("flag_update_new_num", supplyOverdueNotifyNum);
                        startActivity(intent1);
                        break;
                    case 1:
                        intent1 = new Intent(mActivity, MessageShipperOfferListActivity.class);
                        intent1.putExtra("flag_update_new_num", quoteNoticeListNum);
                        startActivity(intent1);
                        break;
                    case 2:
                        intent1 = new Intent(mActivity, MessageActListActivity.class);
                        intent1.putExtra("flag_update_new_num", activityNotifyNum);
                        startActivity(intent1);
                        break;
                    case 3:
                        intent1 = new Intent(mActivity, MessageSystemListActivity.class);
                        intent1.putExtra("flag_update_new_num", systemNoticeListNum);
                        startActivity(intent1);
                        break;
                }
            } else if (Constants.USER_TYPE.equals("2")) {
                switch (position) {
                    case 0:
                        intent1 = new Intent(mActivity, MessageSourceListActivity.class);
                        intent1.putExtra("flag_update_new_num", supplyNotifyNum);
                        startActivity(intent1);
                        break;
                    case 1:
                        intent1 = new Intent(mActivity, MessageOfferListActivity.class);
                        intent1.putExtra("flag_update_new_num", offerNoticeListNum);
                        startActivity(intent1);
                        break;
                    case 2:
                        intent1 = new Intent(mActivity, MessageActListActivity.class);
                        intent1.putExtra("flag_update_new_num", activityNotifyNum);
                        startActivity(intent1);
                        break;
                    case 3:
                        intent1 = new Intent(mActivity, MessageSystemListActivity.class);
                        intent1.putExtra("flag_update_new_num", systemNoticeListNum);
                        startActivity(intent1);
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        noticePresenter = new NoticePresenter(this);
        tvNoLoginPrompt.setText(getString(R.string.prompt_no_login_message));
        tvTitleName.setText("消息中心");
        if (!Constants.token.equals("")) {
            showMessageView(true);
        }
    }


    private void initAdapter() {
        messageTypeListAdapter = new MessageTypeListAdapter(listPosition);
        rvContent.setAdapter(messageTypeListAdapter);
    }

    private void setData(List<MessageTypeModel> listData) {

        messageTypeListAdapter.setNewData(listData);
    }

    public void showMessageView(boolean flag) {
        if (flag) {
            ll_message_no_login.setVisibility(View.GONE);
            ll_message_main.setVisibility(View.VISIBLE);
        } else {
            RxBus.getInstance().post(new MsgEvent<>(1, Constants.NO_READ_MESSAGE, "0"));
            ll_message_no_login.setVisibility(View.VISIBLE);
            ll_message_main.setVisibility(View.GONE);
        }
    }

    private void requestDate() {
        noticePresenter.getNoticeNum();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onFail(String flag, String message) {
        refreshLayout.finishRefresh();
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        refreshLayout.finishRefresh();
        NoticeNumModel bean = (NoticeNumModel) object;

        supplyNotifyNum = bean.getSupplyMessageTotal();
        invitationOfferNotifyNum = bean.getInvitationOfferMessageTotal();
        offerNoticeListNum = bean.getOfferMessageTotal();
        activityNotifyNum = bean.getActivityMessageTotal();
        systemNoticeListNum = bean.getSystemMessageTotal();
        carSourceNoticeListNum = bean.getCapacityMessageTotal();

        supplyOverdueNotifyNum = bean.getSupplyMessageTotal();
        quoteNoticeListNum = bean.getOfferMessageTotal();
        listPosition = new ArrayList<>();

        if (Constants.USER_TYPE.equals("1") || Constants.USER_TYPE.equals("3")) {

            for (int i = 0; i < 4; i++) {
                MessageTypeModel messageTypeModel = new MessageTypeModel();
                messageTypeModel.setType(noticeOwnerTypes[i]);
                messageTypeModel.setImgUrl(imgResOwnerId[i]);
                switch (i) {
                    case 0:
                        messageTypeModel.setNum(supplyOverdueNotifyNum);
                        messageTypeModel.setTime(bean.getSupplyOverdueNotifyTime());
                        break;
                    case 1:
                        messageTypeModel.setNum(quoteNoticeListNum);
                        messageTypeModel.setTime(bean.getQuoteNoticeListTime());
                        break;
                    case 2:
                        messageTypeModel.setNum(activityNotifyNum);
                        messageTypeModel.setTime(bean.getActivityNotifyTime());
                        break;
                    case 3:
                        messageTypeModel.setNum(systemNoticeListNum);
                        messageTypeModel.setTime(bean.getSystemNoticeListTime());
                        break;
                }
                listPosition.add(messageTypeModel);
            }
            messageNoReadTotal = carSourceNoticeListNum + supplyOverdueNotifyNum + quoteNoticeListNum + activityNotifyNum + systemNoticeListNum;

        } else if (Constants.USER_TYPE.equals("2")) {
            for (int i = 0; i < 4; i++) {
                MessageTypeModel messageTypeModel = new MessageTypeModel();
                messageTypeModel.setType(noticeTypes[i]);
                messageTypeModel.setImgUrl(imgResId[i]);
                switch (i) {
                    case 0:
                        messageTypeModel.setNum(supplyNotifyNum);
                        messageTypeModel.setTime(bean.getSupplyNotifyTime());
                        break;
                    case 1:
                        messageTypeModel.setNum(offerNoticeListNum);
                        messageTypeModel.setTime(bean.getOfferNoticeListTime());
                        break;
                    case 2:
                        messageTypeModel.setNum(activityNotifyNum);
                        messageTypeModel.setTime(bean.getActivityNotifyTime());
                        break;
                    case 3:
                        messageTypeModel.setNum(systemNoticeListNum);
                        messageTypeModel.setTime(bean.getSystemNoticeListTime());
                        break;
                }
                listPosition.add(messageTypeModel);
            }
            messageNoReadTotal = supplyNotifyNum + invitationOfferNotifyNum + offerNoticeListNum + activityNotifyNum + systemNoticeListNum;
        }
        //刷新主页的消息
        RxBus.getInstance().post(new MsgEvent<>(1, Constants.NO_READ_MESSAGE, messageNoReadTotal+""));
        setData(listPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Constants.token.equals("")) {
            noticePresenter.getNoticeNum();
        }
    }
}
