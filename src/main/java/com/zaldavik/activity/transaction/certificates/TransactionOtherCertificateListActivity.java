/*
 * Shows the list of other vouchers bound to a task and opens either a photo preview or the
 * add/edit screen from it. The voucher presenter fetches the list by task id and certificate type.
 * The intent extras read in processLogic are kept in fields and passed on unchanged to the
 * add/edit screen, together with the plate number that the fetch result writes into tv_car_num.
 * The presenter reports back through onSuccess or onFail, and each of them closes the loading
 * dialog. A BOUND_ADD_SUCCESS event on the event bus triggers a new fetch, so the list reflects an
 * entry that was added or edited elsewhere.
 */
package com.zaldavik.activity.transaction.certificates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.PhotoPreviewActivity;
import com.zaldavik.adapter.transaction.OtherCertificateListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.OtherCertificateModel;
import com.zaldavik.model.reponseModel.OtherVoucherListModel;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

//其它证件列表   其它凭证
public class TransactionOtherCertificateListActivity extends BaseActivity implements IVoucherContract.View {


    /**
     * Filled from the launching intent in processLogic; the two ints default to 0 when the extra
     * is absent, and all four are forwarded unchanged when the add/edit screen is opened.
     */
    private int dispatchType;
    private String taskId;
    private String orderId;
    private int certificateType;

    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    private TextView tv_car_num;

    private IVoucherContract.Presenter voucherPresenter;
    /**
     * Holds an empty model until the first fetch result replaces it in onSuccess.
     */
    private OtherVoucherListModel otherVoucherListModel=new OtherVoucherListModel();

    private OtherCertificateListAdapter otherCertificateListAdapter;
    /**
     * Backing list for the adapter; onSuccess reassigns it to the fetched list, and both click
     * handlers index it by adapter position, so it has to stay the same list the adapter displays.
     */
    private List<OtherCertificateModel> listPosition = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_other_certificate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        iv_right_word = (TextView) findViewById(R.id.iv_right_word);
        // The add button starts GONE; processLogic later gives it its text and, for the
        // goods-owner role, sets it INVISIBLE.
        iv_right_word.setVisibility(View.GONE);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        tv_car_num = (TextView) findViewById(R.id.tv_car_num);

        rvContent.setLayoutManager(new LinearLayoutManager(this));

        // The adapter has to exist before setListener registers its item and child click listeners
        // on it.
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);

        otherCertificateListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry's url field can hold several paths separated by commas; a null
                // or empty url leaves photoList empty, and the preview is still opened.
                ArrayList<String> photoList=new ArrayList<>();
                String pathStr=listPosition.get(position).getUrl();
                if(pathStr!=null&&!pathStr.equals("")) {
                    String[] split = pathStr.split(",");
                    for (int i = 0; i < split.length; i++) {
                        String s = split[i];
                        //证件路径为数据库路径和生成的路径更换一下斜杠，前缀再添加文件服务地址
                        String s1 = s.replaceAll("\\\\", "/");
                        // For a stored path \a\b.jpg the regex, which matches a single backslash,
                        // yields /a/b.jpg before the prefix is added; pieces keep their comma
                        // order, so the preview pages follow that order.
                        photoList.add("http://files.example:10010/file"+s1);
                    }
                }

                Intent intent =new Intent(TransactionOtherCertificateListActivity.this, PhotoPreviewActivity.class);
                intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", photoList);
                // The preview starts at the first photo of the tapped entry.
                intent.putExtra("EXTRA_CURRENT_POSITION", 0);
                startActivity(intent);
            }
        });

        // Only the tv_edit child is handled; it opens the same screen as the title-bar add button,
        // and it also passes the tapped entry as flag_cert_model so that screen edits that entry.
        otherCertificateListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        Intent intent = new Intent(TransactionOtherCertificateListActivity.this, TransactionCertificateAddActivity.class);
                        intent.putExtra("flag_cert_model",listPosition.get(position));
                        // The plate number is taken from the text view, so it is empty until the
                        // first fetch has filled it in.
                        intent.putExtra("flag_plate_number", tv_car_num.getText().toString().trim());
                        intent.putExtra("flag_task_id", taskId);
                        intent.putExtra("flag_order_id", orderId);
                        intent.putExtra("flag_dispatch_type", dispatchType);
                        intent.putExtra("flag_certificate_type",certificateType);
                        startActivity(intent);
                        break;
                }
            }

        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        dispatchType = getIntent().getIntExtra("flag_dispatch_type", 0);
        taskId = getIntent().getStringExtra("flag_task_id");
        orderId = getIntent().getStringExtra("flag_order_id");
        certificateType=getIntent().getIntExtra("flag_certificate_type", 0);


        // The presenter is created here, so onRefresh can only work once processLogic has run.
        voucherPresenter = new VoucherPresenter(this);

        tvTitleName.setText("其它凭证");
        iv_right_word.setText("新增");

        // Goods owners get the add button INVISIBLE, which keeps its layout space, instead of
        // GONE.
        if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
            iv_right_word.setVisibility(View.INVISIBLE);
        }

        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                Intent intent =new Intent(TransactionOtherCertificateListActivity.this,TransactionCertificateAddActivity.class);
                intent.putExtra("flag_plate_number",tv_car_num.getText().toString().trim());
                intent.putExtra("flag_task_id",taskId);
                intent.putExtra("flag_order_id",orderId);
                intent.putExtra("flag_dispatch_type",dispatchType);
                intent.putExtra("flag_certificate_type",certificateType);
                startActivity(intent);
                break;
        }
    }

    private void initAdapter() {
        otherCertificateListAdapter = new OtherCertificateListAdapter(listPosition);
        rvContent.setAdapter(otherCertificateListAdapter);
    }

    public void onRefresh() {
        // The loading view is shown before the asynchronous presenter call; it is closed again in
        // onSuccess or onFail.
        showLoadingView();
        voucherPresenter.findVoucherByTaskId(taskId, certificateType);
    }


    @Override
    public void onFail(String type, String description) {
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(description);
    }

    @Override
    public void onSuccess(String type, Object entity) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (type) {
            // Only this result type updates the screen; any other type only closes the dialog.
            case "flag_bound_voucher_find_id":
                otherVoucherListModel= (OtherVoucherListModel) entity;
                if (otherVoucherListModel != null) {
                    listPosition = otherVoucherListModel.getList();
                    // The adapter receives the same list object that listPosition now points to,
                    // so click positions still match the rows on screen.
                    otherCertificateListAdapter.setNewData(listPosition);
                }
                tv_car_num.setText(otherVoucherListModel.getPlateNumber());
                break;
        }
    }


    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);
        switch (msgEvent.getType()) {
            // Fetches again after an add or edit elsewhere reports success, so returning to this
            // screen shows the current list.
            case Constants.BOUND_ADD_SUCCESS:
                onRefresh();
                break;

        }
    }
}
