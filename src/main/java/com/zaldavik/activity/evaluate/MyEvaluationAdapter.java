/*
 * Binds each EvaluationModel.ListModel to an item_my_evaluation row, for the evaluation lists.
 */
package com.zaldavik.activity.evaluate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.EvaluationModel;

import java.util.List;

public class MyEvaluationAdapter extends BaseQuickAdapter<EvaluationModel.ListModel, BaseViewHolder> {
    public MyEvaluationAdapter(List<EvaluationModel.ListModel> data) {
        super(R.layout.item_my_evaluation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationModel.ListModel item) {
        // The code line joins entrNum and mediName with a hyphen, so entrNum "A1" and mediName "B"
        // show as "A1-B".
        helper.setText(R.id.tv_code, item.entrNum + "-" + item.mediName);
        // The score has a unit suffix appended after the number.
        helper.setText(R.id.tv_score, item.totalScore + "分");
        helper.setText(R.id.tv_company, "公司名称：" + item.carrierName);
        helper.setText(R.id.tv_contact, "联系人：" + item.carrierContacts);
        helper.setText(R.id.tv_finish_date, "完成时间：" + item.actualUnloadTime);
    }
}
