/*
 * Creates a new evaluation for a commission order. The CommissionOrderInfoModel passed in under
 * "data" supplies the order and carrier identifiers, and the user sets three ratings and a remark.
 * The commit button sends them through EvaluatePresenter.save. Unlike ChangeEvaluateActivity,
 * nothing is pre-filled here, and the screen closes only when onSuccess reports the save flag.
 */
package com.zaldavik.activity.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._model.entity.CommissionOrderInfoModel;
import com.zaldavik.contract.EvaluateContract;
import com.zaldavik.model.requestModel.EvaluateRequest;
import com.zaldavik.presenter.EvaluatePresenter;
import com.zaldavik.utils.ToastUtil;

public class EvaluateActivity extends BaseActivity implements EvaluateContract.View {

    /**
     * Source of the identifiers for the request; its getId() is sent as entrId.
     */
    private CommissionOrderInfoModel mOrderInfoModel;

    private TextView mTvAllScore;
    private RatingBar mRbAll;
    private TextView mTvEfficiencyScore;
    private RatingBar mRbEfficiency;
    private TextView mTvControlScore;
    private RatingBar mRbControl;
    private View mBtnCommit;
    private EditText mEtEvaluateContent;

    private EvaluatePresenter mEvaluatePresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Requires extras holding a CommissionOrderInfoModel under "data"; if the intent has no
        // extras, getExtras() returns null and this line throws.
        mOrderInfoModel = (CommissionOrderInfoModel) getIntent().getExtras().getSerializable("data");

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
    }

    @Override
    protected void setListener() {
        // Keeps each score label in step with its bar while the user changes it.
        mRbAll.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                mTvAllScore.setText(rating + "");
            }
        });

        mRbEfficiency.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                mTvEfficiencyScore.setText(rating + "");
            }
        });

        mRbControl.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                mTvControlScore.setText(rating + "");
            }
        });

        mBtnCommit.setOnClickListener(v -> {
            checkData();
        });
    }

    /**
     * Builds and sends the save request; the loading view shown first is hidden in onSuccess or
     * onFail.
     */
    private void checkData() {
        showLoadingView();
        EvaluateRequest request = new EvaluateRequest();
        // No id is set here, unlike the update request in ChangeEvaluateActivity; the order's own
        // id goes into entrId.
        request.entrId = mOrderInfoModel.getId();
        request.entrNum = mOrderInfoModel.getEntrNum();
        request.carrierId = mOrderInfoModel.getCarrierId();
        // Fractions are truncated by the cast, so 2.5 stars is sent as 2.
        request.totalScore = (int) mRbAll.getRating();
        request.efficiencyScore = (int) mRbEfficiency.getRating();
        request.lossScore = (int) mRbControl.getRating();
        // trim() removes leading and trailing blanks, so a remark of only spaces is sent as an
        // empty string.
        request.remark = mEtEvaluateContent.getText().toString().trim();
        mEvaluatePresenter.save(request);
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mEvaluatePresenter = new EvaluatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void onFail(String flag, String message) {
        hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String flag, Object result) {
        hideLoadingView();
        // Only the save flag closes the screen; any other flag just leaves the loading view
        // hidden.
        switch (flag) {
            case "flag_evaluate_save":
                ToastUtil.show("评价提交成功");
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
