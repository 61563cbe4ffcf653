/*
 * Shows one evaluation read-only. The model passed under "data" fills the bars, labels, disabled
 * remark box and carrier details. The "see" button opens the related commission order by entrId.
 * When the caller passed from = 1, the commit button hands the same model to
 * ChangeEvaluateActivity for editing and closes this screen.
 */
package com.zaldavik.activity.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity;
import com.zaldavik.model.reponseModel.EvaluationModel;

public class EvaluateDetailActivity extends BaseActivity {

    private EvaluationModel.ListModel mEvaluation;

    private TextView mTvAllScore;
    private RatingBar mRbAll;
    private TextView mTvEfficiencyScore;
    private RatingBar mRbEfficiency;
    private TextView mTvControlScore;
    private RatingBar mRbControl;
    private View mBtnCommit;
    private EditText mEtEvaluateContent;

    private View mBtnSee;

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        mEvaluation = (EvaluationModel.ListModel) bundle.getSerializable("data");
        // This is -1 when the caller gives no "from"; EvaluationFromCusFragment passes none, so
        // screens opened from it never show the commit button.
        int from = bundle.getInt("from", -1);

        //返回
        findViewById(R.id.rl_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_center)).setText("评价");

        mRbAll = findViewById(R.id.rb_all);
        mTvAllScore = findViewById(R.id.tv_all_score);
        mRbEfficiency = findViewById(R.id.rb_efficiency);
        mTvEfficiencyScore = findViewById(R.id.tv_efficiency_score);
        mRbControl = findViewById(R.id.rb_control);
        mTvControlScore = findViewById(R.id.tv_control_score);
        mBtnCommit = findViewById(R.id.btn_commit);
        mEtEvaluateContent = findViewById(R.id.et_evaluate_content);

        //数据回显
        mTvAllScore.setText(mEvaluation.totalScore + "");
        mRbAll.setRating(mEvaluation.totalScore);
        // setIsIndicator(true) makes each bar display-only, so the shown score can't be changed by
        // touch.
        mRbAll.setIsIndicator(true);
        mTvEfficiencyScore.setText(mEvaluation.efficiencyScore + "");
        mRbEfficiency.setRating(mEvaluation.efficiencyScore);
        mRbEfficiency.setIsIndicator(true);
        mTvControlScore.setText(mEvaluation.lossScore + "");
        mRbControl.setRating(mEvaluation.lossScore);
        mRbControl.setIsIndicator(true);

        // Disabled so the remark can't be edited here; editing happens in ChangeEvaluateActivity.
        mEtEvaluateContent.setEnabled(false);
        mEtEvaluateContent.setText(mEvaluation.remark);

        mBtnSee = findViewById(R.id.btn_see);

        ((TextView) findViewById(R.id.tv_company)).setText("公司名称：" + mEvaluation.carrierName);
        ((TextView) findViewById(R.id.tv_contact)).setText("联系人：" + mEvaluation.carrierContacts);
        ((TextView) findViewById(R.id.tv_finish_date)).setText("完成时间：" + mEvaluation.actualUnloadTime);

        // Only from == 1 shows the commit button; any other value, including the default -1, hides
        // it.
        if (from == 1) {
            mBtnCommit.setVisibility(View.VISIBLE);
        } else {
            mBtnCommit.setVisibility(View.GONE);
        }

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        mBtnSee.setOnClickListener(v -> {
            // The order screen gets only the entrId from this evaluation.
            String entrId = mEvaluation.entrId;
            Intent intent = new Intent(mContext, CommissionOrderDetailActivity.class);
            intent.putExtra("entrId", entrId);
            startActivity(intent);
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mEvaluation);
                // onBackPressed after starting the edit screen finishes this detail page, so
                // backing out of the edit screen skips it.
                startActivity(ChangeEvaluateActivity.class, bundle);
                onBackPressed();
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_detail;
    }
}
