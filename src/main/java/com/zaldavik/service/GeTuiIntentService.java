/*
 * Receives callbacks from the Getui push SDK as a GTIntentService. A transmitted message is
 * acknowledged with sendFeedbackMessage, its payload parsed from JSON into
 * MessageModel.MsgParamsEntity, and its type field picks a detail activity and extras, started in
 * a new task. A type with no target page only gets logged or runs an approval check. Command
 * results are routed by action code to helpers that map the result code to a string resource and
 * log it. The pid, client id, online state and notification callbacks only log.
 */
package com.zaldavik.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MessageModel;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseDetailActivity;
import com.zaldavik.activity.business.paiche.DispatchOrderActivity;
import com.zaldavik.activity.business.shangyoulaidan.OrderFromUpstreamActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity;
import com.zaldavik.activity.business.yunshu.MyTransportDetailActivity;
import com.zaldavik.activity.main.source.SourceMarketDetailActivity;
import com.zaldavik.utils.FunctionUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class GeTuiIntentService extends GTIntentService {

    /**
     * Shared log tag for every callback in this service.
     */
    private static final String TAG = "GetuiSdkDemo";

    private static int cnt;

    /**
     * Kept public and argument-free because Android instantiates services through such a
     * constructor.
     */
    public GeTuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * Handles transmitted messages; this is the only callback here that opens a page.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The feedback result is only logged; handling goes on whether it succeeded or not.
        Log.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform default charset.
            String messageString = new String(payload);
            Log.d(TAG, "receiver payload = " + messageString);
            // Invalid JSON makes Gson throw here. An empty payload or one without type is logged
            // and not handled.
            MessageModel.MsgParamsEntity entity = new Gson().fromJson(messageString, MessageModel.MsgParamsEntity.class);
            if (entity == null || entity.type == null) {
                Log.e(TAG, "receiver payload has no type");
                return;
            }
            Intent intent = new Intent();
            // Unlisted types fall through with no component set, so the later check skips
            // startActivity for them.
            switch (entity.type) {
                case "SUPPLY_NEW_RELEASE"://新出发布
                    intent.setClass(context, SourceMarketDetailActivity.class);
                    intent.putExtra("flag_source_id", entity.supplyId);
                    break;
                case "NEW_BIDDING"://车源竞价
                    intent.setClass(context, MyReleaseDetailActivity.class);
                    intent.putExtra("id", entity.id);
                    // A missing biddingType defaults to "1", so the detail page always receives a
                    // value.
                    intent.putExtra("biddingType", entity.biddingType == null ? "1" : entity.biddingType);
                    break;
                case "SEND_CONFIRM_ENTRUST"://发布委托
                case "RECEIVE_CONFIRM_ENTRUST"://承接委托
                    intent.setClass(context, CommissionOrderDetailActivity.class);
                    intent.putExtra("entrId", entity.id);
                    break;
                case "AUDIT_PASS": //审核通过
                case "AUDIT_REJECT"://审核驳回
                    // Approval results open no page here; FunctionUtils.isAppr runs with the
                    // service context and the intent keeps no component.
                    FunctionUtils.isAppr(context);
                    break;
                case "DISPATCH_CAR": //派车
                    intent.setClass(context, DispatchOrderActivity.class);
                    // The same entity.id field is sent as taskId here, as entrId for commissions
                    // and as orderId for completed transport, so its meaning depends on the type.
                    intent.putExtra("taskId", entity.id);
                    break;
                case "COMPLETED_TRANSPORT": //完成运输
                    intent.setClass(context, MyTransportDetailActivity.class);
                    intent.putExtra("orderId", entity.id);
                    intent.putExtra("tranNum", entity.tranNum);
                    break;
                case "RECEIVE_ASSIGN_ENTRUST"://上游委托公司派单
                    intent.setClass(context, OrderFromUpstreamActivity.class);
                    // Both upstream types open OrderFromUpstreamActivity and differ only in the
                    // mtype extra.
                    intent.putExtra("mtype", "RECEIVE_ASSIGN_ENTRUST");
                    break;
                case "INVITATION_BIDDING"://邀请竞价
                    intent.setClass(context, OrderFromUpstreamActivity.class);
                    intent.putExtra("mtype", "INVITATION_BIDDING");
                    break;
            }
            // Added for every type, including ones that end without a page; ids carries the
            // message id.
            intent.putExtra("msgType", entity.type);
            intent.putExtra("ids", entity.messageId);
            // Needed because the activity is started from a service context, which has no task of
            // its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 没有目标页面的消息类型不跳转
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged, at error level, and not stored.
        Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        // The cast types show which message each action carries; actions not listed are only
        // logged by the line above.
        int action = cmdMessage.getAction();

        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            bindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * A click only logs; page routing happens solely in onReceiveMessageData.
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid + "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
    }

    /**
     * Maps the set-tag result code to a string resource for the log; unmatched codes keep the
     * unknown-exception text, which 20005 also maps to.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        int text = R.string.add_tag_unknown_exception;
        // parseInt throws NumberFormatException for a null or non-numeric code, which would end
        // this callback.
        switch (Integer.parseInt(code)) {
            case 0:
                text = R.string.add_tag_success;
                break;

            case 20001:
                text = R.string.add_tag_error_count;
                break;

            case 20002:
                text = R.string.add_tag_error_frequency;
                break;

            case 20003:
                text = R.string.add_tag_error_repeat;
                break;

            case 20004:
                text = R.string.add_tag_error_unbind;
                break;

            case 20005:
                text = R.string.add_tag_unknown_exception;
                break;

            case 20006:
                text = R.string.add_tag_error_null;
                break;

            case 20008:
                text = R.string.add_tag_error_not_online;
                break;

            case 20009:
                text = R.string.add_tag_error_black_list;
                break;

            case 20010:
                text = R.string.add_tag_error_exceed;
                break;

            case 20011:
                text = R.string.add_tag_error_tagIllegal;
                break;

            default:
                break;

        }

        // Resources are resolved through the service's own context only to build this log line.
        Log.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Same pattern as setTagResult over the 30001 to 30008 range; unmatched codes and 30004 both
     * give the unknown-exception text.
     */
    private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        int text = R.string.bind_alias_unknown_exception;
        switch (Integer.parseInt(code)) {
            case 0:
                text = R.string.bind_alias_success;
                break;
            case 30001:
                text = R.string.bind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.bind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.bind_alias_error_request_filter;
                break;
            case 30004:
                text = R.string.bind_alias_unknown_exception;
                break;
            case 30005:
                text = R.string.bind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.bind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.bind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.bind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        Log.d(TAG, "bindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Mirrors bindAliasResult code for code, using the unbind string resources.
     */
    private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        int text = R.string.unbind_alias_unknown_exception;
        switch (Integer.parseInt(code)) {
            case 0:
                text = R.string.unbind_alias_success;
                break;
            case 30001:
                text = R.string.unbind_alias_error_frequency;
                break;
            case 30002:
                text = R.string.unbind_alias_error_param_error;
                break;
            case 30003:
                text = R.string.unbind_alias_error_request_filter;
                break;
            case 30004:
                text = R.string.unbind_alias_unknown_exception;
                break;
            case 30005:
                text = R.string.unbind_alias_error_cid_lost;
                break;
            case 30006:
                text = R.string.unbind_alias_error_connect_lost;
                break;
            case 30007:
                text = R.string.unbind_alias_error_alias_invalid;
                break;
            case 30008:
                text = R.string.unbind_alias_error_sn_invalid;
                break;
            default:
                break;
        }

        Log.d(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text));
    }

    /**
     * Only logs the feedback fields, under the onReceiveCommandResult label because it is reached
     * from there.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
