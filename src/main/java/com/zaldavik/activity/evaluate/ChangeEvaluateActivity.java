/*
 * Lets the user edit an evaluation that already exists. The model passed in under "data" fills the
 * three rating bars, their score labels and the remark box, and the commit button sends the edited
 * values through EvaluatePresenter.update. The presenter answers through onSuccess or onFail, and
 * each of them first hides the loading view that checkData showed. Only the update flag closes the
 * screen.
 */
package com.zaldavik.activity.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.EvaluateContract;
import com.zaldavik.model.reponseModel.EvaluationModel;
import com.zaldavik.model.requestModel.EvaluateRequest;
import com.zaldavik.presenter.EvaluatePresenter;
import com.zaldavik.utils.ToastUtil;

public class ChangeEvaluateActivity extends BaseActivity implements EvaluateContract.View {

    /**
     * The evaluation being edited; its id, entrId, entrNum and carrierId are copied unchanged into
     * the update request, so only the scores and the remark can differ from what was loaded.
     */
    private EvaluationModel.ListModel mEvaluation;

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
        // Requires the launching intent to carry extras with an EvaluationModel.ListModel under
        // "data"; EvaluateDetailActivity sends exactly that when its commit button is pressed.
        mEvaluation = (EvaluationModel.ListModel) getIntent().getExtras().getSerializable("data");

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
        mTvEfficiencyScore.setText(mEvaluation.efficiencyScore + "");
        mRbEfficiency.setRating(mEvaluation.efficiencyScore);
        mTvControlScore.setText(mEvaluation.lossScore + "");
        mRbControl.setRating(mEvaluation.lossScore);
        mEtEvaluateContent.setText(mEvaluation.remark);


    }

    @Override
    protected void setListener() {
        // Each listener mirrors its bar into the label beside it; the float is printed as it is,
        // so a rating of 4 shows as "4.0".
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
     * Builds and sends the update request straight away; the loading view shown first is hidden
     * again by onSuccess or onFail.
     */
    private void checkData() {
        showLoadingView();
        EvaluateRequest request = new EvaluateRequest();
        // Setting id makes this request refer to the existing evaluation, unlike the one built in
        // EvaluateActivity.
        request.id = mEvaluation.id;
        request.entrId = mEvaluation.entrId;
        request.entrNum = mEvaluation.entrNum;
        request.carrierId = mEvaluation.carrierId;
        // The (int) cast drops any fraction, so a bar set to 3.5 is sent as 3.
        request.totalScore = (int) mRbAll.getRating();
        request.efficiencyScore = (int) mRbEfficiency.getRating();
        request.lossScore = (int) mRbControl.getRating();
        request.remark = mEtEvaluateContent.getText().toString().trim();
        mEvaluatePresenter.update(request);
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // checkData relies on the presenter created here.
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
        // Only the update flag is acted on: after the success toast, onBackPressed closes this
        // screen; other flags just leave the loading view hidden.
        switch (flag) {
            case "flag_evaluate_update":
                ToastUtil.show("评价提交成功");
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
