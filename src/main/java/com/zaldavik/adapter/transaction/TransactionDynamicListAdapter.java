/*
 * Binds each trade-track entry to a row: it sets the status name on a view, shows or hides the
 * voucher label and registers a click on it. Only for status 306 does it fill and show a block
 * with load, unload, deficit, deal price and freight figures. The deficit is also given as a
 * per-mille of the load weight, worked out with BigDecimal so that a zero load weight shows 0
 * instead of reaching the division.
 */
package com.zaldavik.adapter.transaction;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.TransactionTrackModel;
import com.zaldavik.utils.LogUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * @description 交易动态
 */
public class TransactionDynamicListAdapter extends BaseItemDraggableAdapter<TransactionTrackModel, BaseViewHolder> {

    public TransactionDynamicListAdapter(List<TransactionTrackModel> data) {

        super(R.layout.item_transaction_dynamic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionTrackModel item) {
        helper.setText(2131298366, item.getStatusName());
        TextView textView = helper.getView(R.id.tv_voucher);
        // A null word hides the label with INVISIBLE, which keeps its space so the row does not
        // shift. An empty but non-null word still makes it visible.
        if (item.getWord() != null) {
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_voucher, item.getWord());
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        LogUtils.e("111111111111111执行到这了" + item.getStatus());
        // The click is registered on every row, even one whose label is invisible. It is delivered
        // through the adapter's item-child click callback.
        helper.addOnClickListener(R.id.tv_voucher);

        // Every other status collapses the block with GONE, so a recycled row never keeps a
        // previous 306 block.
        if (item.getStatus() == 306) {
            helper.setText(R.id.tv_total_load_num, "总装货量：" + item.getTransactionDataModel().getLoadWeight() + "吨");
            helper.setText(R.id.tv_total_unload_num, "总卸货量：" + item.getTransactionDataModel().getUnloadWeight() + "吨");
            BigDecimal loadWeightDseCal = new BigDecimal(item.getTransactionDataModel().getLoadWeight());
            loadWeightDseCal.setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal deficitDseCal = new BigDecimal(item.getTransactionDataModel().getDeficit());
            deficitDseCal.setScale(2,BigDecimal.ROUND_HALF_UP);

            // 亏吨量占装货量的千分比
            BigDecimal percent;
            // Per-mille = deficit × 1000 ÷ load weight, rounded half-up to 2 places. For example,
            // deficit 0.3 and load 30 give 300 ÷ 30 = 10.00‰. A zero load weight skips the
            // division, since BigDecimal.divide throws on a zero divisor.
            if(loadWeightDseCal.compareTo(BigDecimal.ZERO)==0) {
                percent = new BigDecimal(0.00);
            } else if(deficitDseCal.compareTo(BigDecimal.ZERO)<0) {
                percent = deficitDseCal.negate().multiply(new BigDecimal(1000)).divide(loadWeightDseCal,2,BigDecimal.ROUND_HALF_UP).negate();
            } else {
                percent = deficitDseCal.multiply(new BigDecimal(1000)).divide(loadWeightDseCal,2,BigDecimal.ROUND_HALF_UP);
            }


            // The deficit text uses the raw model value; only the percentage is rounded.
            helper.setText(R.id.tv_total_deficit_num, "总亏吨量：" + item.getTransactionDataModel().getDeficit() + "吨" +" /"+ percent + "‰");
            helper.setText(R.id.tv_total_pay_num, "成交单价：" + item.getTransactionDataModel().getDealPrice() + "元/吨");
            helper.setText(R.id.tv_total_transport_price, "运费计算：" + item.getTransactionDataModel().getActualPrice() + "元");

            helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
        } else {
            //其他状态隐藏
            helper.getView(R.id.ll_content).setVisibility(View.GONE);
        }

    }

}
