/*
 * Binds each trade record to a list row whose wording depends on both the trade status and the
 * global Constants.USER_TYPE. "1" takes the shipper chain and "2" the carrier chain, and each
 * branch fills the same fields: the status line, a price label and price, and a second label and
 * value. Before branching, most optional model strings are copied into locals with blank-safe
 * defaults, and a per-ton deal price is derived as order price over goods weight. After the
 * branch, every row gets its route, a source badge and a tag row of goods type, name and weight.
 */
package com.zaldavik.adapter.transaction;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.constants.TradeStatusConst;
import com.zaldavik.model.reponseModel.TransactionInfoModel;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.MathUtils;
import com.zaldavik.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * @description 交易列表
 */
public class TransactionListAdapter extends BaseItemDraggableAdapter<TransactionInfoModel, BaseViewHolder> {

    public TransactionListAdapter(List<TransactionInfoModel> data) {

        super(R.layout.item_transaction_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionInfoModel item) {
        String planBTime = item.getLoadingTime();
        if (StringUtils.isNotBlank(planBTime)) {
            planBTime = item.getLoadingTime();
        } else {
            planBTime = "";
        }
        // A missing province falls back to 全国 and a missing city to empty. FormatUtils.getAreaName
        // joins each pair for the two route labels near the end.
        String begin = "全国";
        if (StringUtils.isNotBlank(item.getBeginProvince())) {
            begin = item.getBeginProvince();
        }
        String beginCity = "";
        if (StringUtils.isNotBlank(item.getBeginCity())) {
            beginCity = item.getBeginCity();
        }

        String end = "全国";
        if (StringUtils.isNotBlank(item.getEndProvince())) {
            end = item.getEndProvince();
        }
        String endCity = "";
        if (StringUtils.isNotBlank(item.getEndCity())) {
            endCity = item.getEndCity();
        }


        // Number-like fields default to "0.0" so that they can be parsed and still display a
        // value. Text fields default to empty, so strings built from these locals never contain
        // null.
        String orderPrice = "0.0";
        String goodsWeight = "0.0";

        String lastUpdateTime = "";
        String tradeStatusName = "";
        String reason = "";
        String offerPrice = "";
        String createTime = "";
        String prepaidPrice = "0.0";
        String offerUpdateTime = "";
        // actualPrice is a primitive double and is later appended through Double.toString, so it
        // has no blank check.
        double actualPrice = item.getActualPrice();
        String goodsPrice = "0.0";
        if (StringUtils.isNotBlank(item.getOrderPrice())) {
            orderPrice = item.getOrderPrice();
        }
        if (StringUtils.isNotBlank(item.getGoodsWeight())) {
            goodsWeight = item.getGoodsWeight();
        }
        StringBuilder offerPrice2 = new StringBuilder();
        String offerPriceTxt = "";
        // offerPriceTxt is the unrounded double quotient. Order 1500 over weight 30 gives "50.0",
        // and 1000 over 3 gives "333.3333333333333". A zero weight leaves it empty, so the row
        // shows only 元/吨.
        if (StringUtils.isNotBlank(orderPrice) && StringUtils.isNotBlank(goodsWeight) && 0.0 != Double.valueOf(goodsWeight)) {
            offerPrice2.append(Double.valueOf(orderPrice) / Double.valueOf(goodsWeight));
            offerPriceTxt = offerPrice2.toString();
        }

        if (StringUtils.isNotBlank(item.getGoodsPrice())) {
            goodsPrice = item.getGoodsPrice();

        }


        String firmName = "";
        if (StringUtils.isNotBlank(item.getFirmName())) {
            firmName = item.getFirmName();
        }

        if (StringUtils.isNotBlank(item.getSupplyCreateTime())) {
            createTime = item.getSupplyCreateTime();
        }

        if (StringUtils.isNotBlank(item.getLastUpdateTime())) {
            lastUpdateTime = item.getLastUpdateTime();
        }

        if (StringUtils.isNotBlank(item.getTradeStatusName())) {
            tradeStatusName = item.getTradeStatusName();
        }

        if (StringUtils.isNotBlank(item.getReason())) {
            reason = item.getReason();
        }

        if (StringUtils.isNotBlank(item.getOfferPrice())) {
            offerPrice = item.getOfferPrice();
        }

        if (StringUtils.isNotBlank(item.getPrepaidPrice())) {
            prepaidPrice = item.getPrepaidPrice();
        }

        if (StringUtils.isNotBlank(item.getOfferUpdateTime())) {
            offerUpdateTime = item.getOfferUpdateTime();
        }
        if (StringUtils.isNotBlank(item.getGoodsWeight())) {
            goodsWeight = item.getGoodsWeight();
        }
        String goodsTypeName = "";
        if (StringUtils.isNotBlank(item.getGoodsTypeName())) {
            goodsTypeName = item.getGoodsTypeName();
        }

        String goodsName = "";
        if (StringUtils.isNotBlank(item.getGoodsName())) {
            goodsName = item.getGoodsName();
        }

        String specialCode = "";
        if (StringUtils.isNotBlank(item.getSpecialCode())) {
            specialCode = item.getSpecialCode();
        }


        // supplyType only decides the badge when no special code matches. biddingNum is only shown
        // in the shipper bidding branch.
        int supplyType = item.getSupplyType();
        int biddingNum = item.getBiddingNum();


        int tradeStatus = item.getTradeStatus();
        // Only "1" and "2" are handled. Any other USER_TYPE, or a status without a branch in the
        // chosen chain, sets none of the status fields, so the recycled holder keeps its earlier
        // text there.
        if (Constants.USER_TYPE.equals("1")) {
            //货主
            if (TradeStatusConst.TRADE_PENDING_OFFER == tradeStatus) {
                //待报价
                helper.setText(R.id.tv_status_name, createTime + "待报价");
                // Pending-offer and overdue rows show the published price and blank the second
                // pair without touching its colour. The branches that fill that pair paint it
                // black.
                helper.setText(R.id.tv_price_txt, "发布单价:");
                helper.setText(R.id.tv_price, goodsPrice + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "");
                helper.setText(R.id.tv_price_my, "");

            } else if (TradeStatusConst.TRADE_BIDDING == tradeStatus) {
                //竞价中
                helper.setText(R.id.tv_status_name, createTime + "竞价中");
                helper.setText(R.id.tv_price_txt, "发布单价:");
                helper.setText(R.id.tv_price, goodsPrice + "元/吨");
                // The offer count is turned into text by concatenation, so 3 becomes "3".
                helper.setText(R.id.tv_bidding_txt, "报价数量:");
                helper.setText(R.id.tv_price_my, biddingNum + "");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_DEAL == tradeStatus) {
                // Deal and transport rows show the derived per-ton price. Their status line uses
                // the last update time instead of the create time.
                helper.setText(R.id.tv_status_name, lastUpdateTime + "成交");
                helper.setText(R.id.tv_price_txt, "成交单价:");
                helper.setText(R.id.tv_price, offerPriceTxt + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "成交企业:");
                helper.setText(R.id.tv_price_my, firmName + "");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_TRANSPORT == tradeStatus) {
                helper.setText(R.id.tv_status_name, lastUpdateTime + tradeStatusName);
                helper.setText(R.id.tv_price_txt, "成交单价:");
                helper.setText(R.id.tv_price, offerPriceTxt + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "承运企业:");
                helper.setText(R.id.tv_price_my, firmName + "");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_PENDING_SETTLEMENT == tradeStatus) {
                // The payable amount follows Double.toString: 1234.5 shows as "1234.5元", while
                // 12000000 shows as "1.2E7元".
                helper.setText(R.id.tv_status_name, lastUpdateTime + tradeStatusName);
                helper.setText(R.id.tv_price_txt, "应付运费:");
                helper.setText(R.id.tv_price, actualPrice + "元");
                helper.setText(R.id.tv_bidding_txt, "承运企业:");
                helper.setText(R.id.tv_price_my, firmName + "");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_COMPLETE == tradeStatus) {
                // The completed row shows the prepaid price string, which defaults to "0.0" when
                // blank, and dates the line by create time.
                helper.setText(R.id.tv_status_name, createTime + tradeStatusName);
                helper.setText(R.id.tv_price_txt, "实付运费:");
                helper.setText(R.id.tv_price, prepaidPrice + "元");
                helper.setText(R.id.tv_bidding_txt, "承运企业:");
                helper.setText(R.id.tv_price_my, firmName + "");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_ORVER_DUE == tradeStatus) {
                // Only the overdue row prefixes the create time with 发布于 in the shipper chain.
                helper.setText(R.id.tv_status_name, "发布于" + createTime + tradeStatusName);
                helper.setText(R.id.tv_price_txt, "发布单价:");
                helper.setText(R.id.tv_price, goodsPrice + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "");
                helper.setText(R.id.tv_price_my, "");

            } else if (TradeStatusConst.TRADE_INVALID == tradeStatus) {
                // Invalid rows show the published goods price in the price slot and name the firm
                // in the second pair.
                helper.setText(R.id.tv_status_name, createTime + tradeStatusName);
                helper.setText(R.id.tv_price_txt, "成交单价:");
                helper.setText(R.id.tv_price, goodsPrice + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "承运企业:");
                helper.setText(R.id.tv_price_my, firmName + "");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));
            }
        } else if (Constants.USER_TYPE.equals("2")) {
            //承运
            double myOffer = MathUtils.div(Double.parseDouble(orderPrice), Double.parseDouble(goodsWeight));


            // The carrier chain starts here. myOffer was computed just above with MathUtils.div
            // from the parsed, defaulted order price and goods weight, and only the invalid branch
            // displays it. The pending and bidding branches read the offer, and pending also the
            // goods price, straight from the model instead of from the defaulted locals.
            if (TradeStatusConst.TRADE_PENDING_OFFER == tradeStatus) {
                //待报价
                helper.setText(R.id.tv_status_name, offerUpdateTime + " 参与报价");
                helper.setText(R.id.tv_price_txt, "发布单价:");
                helper.setText(R.id.tv_price, item.getGoodsPrice() + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "我的报价:");
                helper.setText(R.id.tv_price_my, item.getOfferPrice() + "元/吨");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_BIDDING == tradeStatus) {
                //竞价中
                helper.setText(R.id.tv_status_name, offerUpdateTime + " 参与报价");
                // Bidding swaps the pairs compared with pending: the carrier's own offer comes
                // first and the published price second.
                helper.setText(R.id.tv_price_txt, "我的报价:");
                helper.setText(R.id.tv_price, item.getOfferPrice() + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "发布单价:");
                helper.setText(R.id.tv_price_my, goodsPrice + "元/吨");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_DEAL == tradeStatus) {
                helper.setText(R.id.tv_status_name, offerUpdateTime + " 成交");
                helper.setText(R.id.tv_price_txt, "成交单价:");
                helper.setText(R.id.tv_price, offerPriceTxt + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "货主企业:");
                helper.setText(R.id.tv_price_my, firmName);
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_FAILED == tradeStatus) {
                // TRADE_FAILED appears only in this chain. Its status line joins the last update
                // time with the reason.
                helper.setText(R.id.tv_status_name, lastUpdateTime + reason);
                helper.setText(R.id.tv_price_txt, "发布单价:");
                helper.setText(R.id.tv_price, goodsPrice + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "我的报价:");
                helper.setText(R.id.tv_price_my, item.getOfferPrice() + "元/吨");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_TRANSPORT == tradeStatus) {
                // Carrier transport and settlement rows append the reason after the time, where
                // the shipper chain appends the status name.
                helper.setText(R.id.tv_status_name, lastUpdateTime + reason);
                helper.setText(R.id.tv_price_txt, "成交单价:");
                helper.setText(R.id.tv_price, offerPriceTxt + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "货主企业:");
                helper.setText(R.id.tv_price_my, firmName);
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_PENDING_SETTLEMENT == tradeStatus) {
                helper.setText(R.id.tv_status_name, lastUpdateTime + reason);
                helper.setText(R.id.tv_price_txt, "应收运费:");
                helper.setText(R.id.tv_price, actualPrice + "元");
                helper.setText(R.id.tv_bidding_txt, "货主企业:");
                helper.setText(R.id.tv_price_my, firmName);
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_COMPLETE == tradeStatus) {
                helper.setText(R.id.tv_status_name, "发布于" + createTime + "结算完成");
                helper.setText(R.id.tv_price_txt, "实收运费:");
                // A non-blank received price is shown as stored, with no unit appended. The blank
                // fallback carries its own 元.
                helper.setText(R.id.tv_price, StringUtils.isNotBlank(item.getReceivedPrice()) ? item.getReceivedPrice() : "0.0元");
                helper.setText(R.id.tv_bidding_txt, "货主企业:");
                helper.setText(R.id.tv_price_my, firmName);
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            } else if (TradeStatusConst.TRADE_INVALID == tradeStatus) {
                // The invalid row builds its status line from create time, status name and reason,
                // separated by one space. It shows myOffer as a double, e.g. 1500 over 30 gives
                // "50.0元/吨".
                helper.setText(R.id.tv_status_name, "发布于" + createTime + tradeStatusName + " " + reason);
                helper.setText(R.id.tv_price_txt, "发布单价:");
                helper.setText(R.id.tv_price, goodsPrice + "元/吨");
                helper.setText(R.id.tv_bidding_txt, "我的报价:");
                helper.setText(R.id.tv_price_my, myOffer + "元/吨");
                helper.setTextColor(R.id.tv_price_my, Color.parseColor("#000000"));

            }
        }


        // Route labels are set for every row, whichever chain ran.
        helper.setText(R.id.tv_begin, FormatUtils.getAreaName(begin, beginCity));
        helper.setText(R.id.tv_end_city, FormatUtils.getAreaName(end, endCity));

         // The weight tag uses the model value directly, not the "0.0" default, followed by 吨.
         String[] lableArr = {goodsTypeName + "", goodsName + "", item.getGoodsWeight() + "吨"};

        // The badge is made visible first, so a row that hid it earlier shows it again. A matching
        // special code picks its image. Otherwise supplyType 1 hides the badge and any other type
        // shows the fallback image. specialCode is never null here, because it defaults to empty.
        helper.setVisible(R.id.iv_special_code, true);
        if (specialCode.equals(Constants.FLAG_SPECICAL_CODE_HAIDA)) {
            helper.setImageResource(R.id.iv_special_code, R.mipmap.special_code);
        } else if (specialCode.equals(Constants.FLAG_SPECICAL_CODE_KAILUAI)) {
            helper.setImageResource(R.id.iv_special_code, R.mipmap.iv_kailuan);
        } else {
            if (supplyType == 1) {
                helper.setVisible(R.id.iv_special_code, false);
            } else {
                helper.setImageResource(R.id.iv_special_code, R.mipmap.iv_source_wph);
            }
        }

        // A new TagAdapter is set on every bind, so the tags always match the current item. Each
        // tag is inflated with attachToRoot false; the parent is passed only for its layout
        // params.
        TagFlowLayout tagFlowLayout = helper.getView(R.id.id_flowlayout_lable);
        tagFlowLayout.setAdapter(new TagAdapter<String>(lableArr) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view,
                        tagFlowLayout, false);
                view.setText(s);
                return view;
            }
        });
    }
}
