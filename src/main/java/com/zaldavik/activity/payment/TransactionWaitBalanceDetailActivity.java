/*
 * Lets the user pick a settlement method for a pending settlement and confirm it. The online row
 * toggles two payment option rows, while the offline row and each payment row act as a single
 * choice with one checked icon. That choice also swaps the offline prompt, the remark area and the
 * confirm button's text. The confirm button then locks the screen into a finished state by hiding
 * every choice row and stopping the amount field from taking focus.
 */
package com.zaldavik.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

/**
 * 待结算详情页面
 */
public class TransactionWaitBalanceDetailActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;
    private ConstraintLayout cl_off_line;
    private ConstraintLayout cl_on_line;
    private ImageView iv_right_off_line;
    private ImageView iv_right_on_line;
    private TextView tv_prompt_off_line_title;
    private ConstraintLayout cl_pay_union;
    private ConstraintLayout cl_pay_sd;
    private TextView tv_remark;
    private ConstraintLayout cl_remark;
    private TextView tv_sure;


    /**
     * Says what the next tap on the online row will do, not what is currently shown: it starts
     * true, so the first tap opens the payment rows and flips it to false, and the second tap
     * closes them.
     */
    private boolean isShowPayChoose = true;
    private ImageView iv_right_pay_union;
    private ImageView iv_right_sd;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        cl_off_line = findViewById(R.id.cl_off_line);
        cl_on_line = findViewById(R.id.cl_on_line);
        cl_pay_union = findViewById(R.id.cl_pay_union);
        cl_pay_sd = findViewById(R.id.cl_pay_sd);
        iv_right_off_line = findViewById(R.id.iv_right_off_line);
        iv_right_on_line = findViewById(R.id.iv_right_on_line);
        iv_right_pay_union = findViewById(R.id.iv_right_pay_union);
        iv_right_sd = findViewById(R.id.iv_right_sd);
        tv_prompt_off_line_title = findViewById(R.id.tv_prompt_off_line_title);
        tv_remark = findViewById(R.id.tv_remark);
        cl_remark = findViewById(R.id.cl_remark);
        tv_sure = findViewById(R.id.tv_sure);
        et_pay_money = findViewById(R.id.et_pay_money);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        cl_off_line.setOnClickListener(this);
        cl_on_line.setOnClickListener(this);
        cl_pay_union.setOnClickListener(this);
        cl_pay_sd.setOnClickListener(this);
        iv_right_off_line.setOnClickListener(this);
        iv_right_on_line.setOnClickListener(this);
        // The payment rows are clickable only as whole rows; their check icons get no listener of
        // their own.
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("待结算详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_wait_balance_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //  线上还是线下
            case R.id.cl_on_line:
            case R.id.iv_right_on_line:
                // The current flag value is applied before it is flipped, which is what makes the
                // tap alternate between open and closed.
                setPayVisible(isShowPayChoose);

                isShowPayChoose = !isShowPayChoose;
                break;
            case R.id.cl_off_line:
            case R.id.iv_right_off_line:
                // Picking offline and picking either payment row each set all three check icons,
                // so exactly one of them shows as checked after any of these taps.
                setPayVisibleInfo(true);
                iv_right_off_line.setImageResource(R.mipmap.iv_right_checked);
                iv_right_pay_union.setImageResource(R.mipmap.iv_right_un_checked);
                iv_right_sd.setImageResource(R.mipmap.iv_right_un_checked);
                break;
            case R.id.cl_pay_union:
                setPayVisibleInfo(false);
                iv_right_off_line.setImageResource(R.mipmap.iv_right_un_checked);
                iv_right_pay_union.setImageResource(R.mipmap.iv_right_checked);
                iv_right_sd.setImageResource(R.mipmap.iv_right_un_checked);
                break;
            case R.id.cl_pay_sd:
                setPayVisibleInfo(false);
                iv_right_off_line.setImageResource(R.mipmap.iv_right_un_checked);
                iv_right_pay_union.setImageResource(R.mipmap.iv_right_un_checked);
                iv_right_sd.setImageResource(R.mipmap.iv_right_checked);
                break;
            //  点击确定
            case R.id.tv_sure:
                setSuccessInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 设置线上结算
     *
     * @param isShowChoose
     */
    private void setPayVisible(boolean isShowChoose) {
        // The online row's arrow points up while the payment rows are shown and down while they
        // are hidden.
        if (isShowChoose) {
            iv_right_on_line.setImageResource(R.mipmap.iv_right_top);
            cl_pay_union.setVisibility(View.VISIBLE);
            cl_pay_sd.setVisibility(View.VISIBLE);
        } else {
            iv_right_on_line.setImageResource(R.mipmap.iv_right_bottom);
            cl_pay_union.setVisibility(View.GONE);
            cl_pay_sd.setVisibility(View.GONE);
        }
    }

    /**
     * 设置提示的线下结算信息
     *
     * @param isOffLine
     */
    private void setPayVisibleInfo(boolean isOffLine) {
        // Offline settlement shows the offline prompt and remark and asks for confirmation of a
        // finished settlement, while online payment hides both and offers immediate payment.
        if (isOffLine) {
            tv_prompt_off_line_title.setVisibility(View.VISIBLE);
            cl_remark.setVisibility(View.VISIBLE);
            tv_sure.setText("确认结算完成");
        } else {
            tv_prompt_off_line_title.setVisibility(View.GONE);
            cl_remark.setVisibility(View.GONE);
            tv_sure.setText("立即支付");
        }
    }

    /**
     * The amount input: bound in initView and made unfocusable once the user confirms.
     */
    private EditText et_pay_money;

    /**
     * 设置成功信息
     */
    private void setSuccessInfo() {
        // Hides every choice row so no method can be picked after confirming, and keeps the remark
        // visible whichever method was chosen; isShowPayChoose is left as it was.
        et_pay_money.setFocusable(false);
        cl_off_line.setVisibility(View.GONE);
        cl_on_line.setVisibility(View.GONE);
        cl_pay_union.setVisibility(View.GONE);
        cl_pay_sd.setVisibility(View.GONE);
        tv_prompt_off_line_title.setVisibility(View.GONE);
        cl_remark.setVisibility(View.VISIBLE);
    }

}
