/*
 * Shows the weigh slips and other voucher pictures for one transport task, split into a loading
 * side and an unloading side. processLogic reads the intent extras and calls onRefresh, which asks
 * the voucher presenter for the task's tickets. onSuccess then fills the header totals, the two
 * summary cards through setLoadData and setunLoadData, and the two row lists. Clicks open preview,
 * list or add screens and pass the order id and dispatch type along. The bottom-right button
 * confirms and then sends a status update through the transaction presenter. A BOUND_ADD_SUCCESS
 * event on RxBus reloads everything.
 */
package com.zaldavik.activity.transaction.certificates;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.PhotoPreviewActivity;
import com.zaldavik.adapter.transaction.TransactionLoadCertificateListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.contract.IVoucherContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.BoundInfoItemModel;
import com.zaldavik.model.reponseModel.BoundInfoModel;
import com.zaldavik.model.reponseModel.BoundVoucherModel;
import com.zaldavik.model.requestModel.TransactionModifyRequest;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.presenter.VoucherPresenter;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for two presenters at once. Both report back through the same onSuccess and
 * onFail callbacks, and the flag string tells their replies apart.
 */
public class TransactionElectronicCertificateNewActivity extends BaseActivity implements IVoucherContract.View, ITransactionContract.View {

    private ImageView ivBack;
    private ImageView iv_right_load_certificate;
    private ImageView iv_right_unload_certificate;
    private TextView tvTitleName;
    private TextView et_transaction_num;
    private TextView et_load_total;
    private TextView et_unload_total;
    private TextView et_deficit_total;
    private TextView et_load_certificate_num;
    private TextView et_unload_certificate_num;
    private TextView tv_pound_num_load;
    private TextView tv_pound_num_unload;
    private TextView tv_other_num_load;
    private TextView tv_other_num_unload;
    private TextView tv_weight_gross_load;
    private TextView tv_weight_pare_load;
    private TextView tv_weight_net_load;
    private TextView tv_bottom_left;
    private TextView tv_bottom_right;

    private ImageView iv_pound_list_load;// 磅单
    private ImageView iv_other_load;// 其他

    private ImageView iv_pound_list_unload;// 磅单
    private ImageView iv_other_unload;// 其他
    private TextView tv_weight_gross_unload;
    private TextView tv_weight_pare_unload;
    private TextView tv_weight_net_unload;

    private TextView tv_car_num_load, tv_car_num_unload;
    private RecyclerView rvContentLoad;
    private ConstraintLayout cl_load_certificate;

    private RecyclerView rvContentUnLoad;
    private ConstraintLayout cl_unload_certificate;

    /**
     * Both presenters are created in processLogic, so onRefresh and the confirm dialog must not
     * run before it.
     */
    private IVoucherContract.Presenter voucherPresenter;
    private ITransactionContract.Presenter transactionPresenter;


    private String taskId;
    private String orderId;
    private String carNum;
    private String taskNum;
    private String flagShowCertificate;
    /**
     * Null until the first successful fetch. The row click handlers read its dispatch type, and
     * they can only fire once rows exist, which happens in onSuccess after this field is assigned.
     */
    private BoundVoucherModel boundVoucherModel;

    private int orderSatus;
    private int certificateType;
    private TransactionLoadCertificateListAdapter loadAdapter;
    private TransactionLoadCertificateListAdapter unloadAdapter;
    /**
     * Backing lists handed to the adapters in initAdapter. Row click positions index into these
     * lists, so each must stay the same list its adapter displays.
     */
    private List<BoundInfoModel> loadList = new ArrayList<>();
    private List<BoundInfoModel> unLoadList = new ArrayList<>();
    /**
     * The load slip starts as an empty model, while the unload slip starts null. onSuccess
     * replaces both with the fetched tickets, and the unload preview click checks for null before
     * reading its URL.
     */
    private BoundInfoItemModel boundModelLoad = new BoundInfoItemModel();
    private BoundInfoItemModel boundModelunLoad;
    //装货其他凭证
    private List<BoundInfoItemModel> otherVouchersLoad = new ArrayList<>();
    //卸货其他凭证
    private List<BoundInfoItemModel> otherVouchersunLoad = new ArrayList<>();
    //其他图片列表-装货
    private ArrayList<String> otherlistPicLoad = new ArrayList<String>();
    //其他图片列表-卸货
    private ArrayList<String> otherlistPicunLoad = new ArrayList<String>();

    /**
     * Only the order id is set on it, in processLogic. The confirm dialog sends it unchanged each
     * time.
     */
    private TransactionModifyRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_electronic_certificate_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ivBack);
        tvTitleName = findViewById(R.id.tvTitleName);

        rvContentLoad = findViewById(R.id.rv_list_content_load);
        rvContentUnLoad = findViewById(R.id.rv_list_content_unload);
        cl_load_certificate = findViewById(R.id.cl_load_certificate);
        cl_unload_certificate = findViewById(R.id.cl_unload_certificate);
        iv_right_load_certificate = findViewById(R.id.iv_right_load_certificate);
        iv_right_unload_certificate = findViewById(R.id.iv_right_unload_certificate);

        et_transaction_num = findViewById(R.id.et_transaction_num);
        et_load_total = findViewById(R.id.et_load_total);
        et_unload_total = findViewById(R.id.et_unload_total);
        et_deficit_total = findViewById(R.id.et_deficit_total);
        et_load_certificate_num = findViewById(R.id.et_load_certificate_num);
        et_unload_certificate_num = findViewById(R.id.et_unload_certificate_num);

        tv_bottom_left = findViewById(R.id.tv_bottom_left);
        tv_bottom_right = findViewById(R.id.tv_bottom_right);

        // Both lists scroll vertically, one row per voucher entry.
        rvContentLoad.setLayoutManager(new LinearLayoutManager(this));
        rvContentUnLoad.setLayoutManager(new LinearLayoutManager(this));

        tv_car_num_load = findViewById(R.id.tv_car_num_load);
        tv_weight_gross_load = findViewById(R.id.tv_weight_gross_load);
        tv_pound_num_load = findViewById(R.id.tv_pound_num_load);
        iv_pound_list_load = findViewById(R.id.iv_pound_list_load);
        tv_other_num_load = findViewById(R.id.tv_other_num_load);
        iv_other_load = findViewById(R.id.iv_other_load);
        tv_weight_pare_load = findViewById(R.id.tv_weight_pare_load);
        tv_weight_net_load = findViewById(R.id.tv_weight_net_load);

        tv_car_num_unload = findViewById(R.id.tv_car_num_unload);
        tv_weight_gross_unload = findViewById(R.id.tv_weight_gross_unload);
        tv_pound_num_unload = findViewById(R.id.tv_pound_num_unload);
        iv_pound_list_unload = findViewById(R.id.iv_pound_list_unload);
        tv_other_num_unload = findViewById(R.id.tv_other_num_unload);
        iv_other_unload = findViewById(R.id.iv_other_unload);
        tv_weight_pare_unload = findViewById(R.id.tv_weight_pare_unload);
        tv_weight_net_unload = findViewById(R.id.tv_weight_net_unload);


        // Must run before setListener, which attaches child-click listeners to loadAdapter and
        // unloadAdapter and would fail if they did not exist yet.
        initAdapter();

    }

    @Override
    protected void setListener() {
        // Each view registered here routes to onClick below, with this activity as the listener.
        iv_pound_list_load.setOnClickListener(this);
        iv_other_load.setOnClickListener(this);

        iv_pound_list_unload.setOnClickListener(this);
        iv_other_unload.setOnClickListener(this);

        tv_bottom_left.setOnClickListener(this);
        tv_bottom_right.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        cl_load_certificate.setOnClickListener(this);
        cl_unload_certificate.setOnClickListener(this);

        // Both sides use the same adapter class, so the child view ids are shared. The certificate
        // type extra, 1 here and 2 in the unload listener, tells the opened screen which side it
        // serves.
        loadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pound_list) {
                    Intent intent = new Intent(TransactionElectronicCertificateNewActivity.this, TransactionBoundActivity.class);
                    // The row's own model goes into the intent, so the slip screen works on
                    // exactly the row that was tapped.
                    intent.putExtra("flag_cert_model", loadList.get(position));
                    intent.putExtra("flag_certificate_type", 1);
                    intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                    intent.putExtra("flag_order_id", orderId);

                    startActivity(intent);
                } else if (view.getId() == R.id.iv_other) {
                    // A row with no voucher opens the add screen with an empty plate number. A row
                    // with a voucher opens the voucher list for that row's task id instead.
                    if (loadList.get(position).getVoucher() == null) {
                        Intent intent2 = new Intent(TransactionElectronicCertificateNewActivity.this, TransactionCertificateAddActivity.class);
                        intent2.putExtra("flag_plate_number", "");
                        intent2.putExtra("flag_order_id", orderId);
                        intent2.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent2.putExtra("flag_certificate_type", 1);

                        startActivity(intent2);
                    } else {
                        Intent intent3 = new Intent(TransactionElectronicCertificateNewActivity.this, TransactionOtherCertificateListActivity.class);
                        intent3.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent3.putExtra("flag_task_id", loadList.get(position).getTaskId());
                        intent3.putExtra("flag_order_id", orderId);
                        intent3.putExtra("flag_certificate_type", 1);

                        startActivity(intent3);
                    }
                }
            }
        });

        // Mirror of the load listener: it reads unLoadList and passes certificate type 2.
        unloadAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_pound_list) {
                    Intent intent = new Intent(TransactionElectronicCertificateNewActivity.this, TransactionBoundActivity.class);
                    intent.putExtra("flag_cert_model", unLoadList.get(position));
                    intent.putExtra("flag_certificate_type", 2);
                    intent.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                    intent.putExtra("flag_order_id", orderId);

                    startActivity(intent);

                } else if (view.getId() == R.id.iv_other) {
                    if (unLoadList.get(position).getVoucher() == null) {
                        Intent intent2 = new Intent(TransactionElectronicCertificateNewActivity.this, TransactionCertificateAddActivity.class);
                        intent2.putExtra("flag_plate_number", "");
                        intent2.putExtra("flag_order_id", orderId);
                        intent2.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent2.putExtra("flag_certificate_type", 2);

                        startActivity(intent2);
                    } else {
                        Intent intent3 = new Intent(TransactionElectronicCertificateNewActivity.this, TransactionOtherCertificateListActivity.class);
                        intent3.putExtra("flag_dispatch_type", boundVoucherModel.getDispatchType());
                        intent3.putExtra("flag_task_id", unLoadList.get(position).getTaskId());
                        intent3.putExtra("flag_order_id", orderId);
                        intent3.putExtra("flag_certificate_type", 2);

                        startActivity(intent3);
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Extras are read before onRefresh because the fetch uses taskId and onSuccess shows
        // carNum and taskNum. A missing string extra leaves its field null.
        carNum = getIntent().getStringExtra("flag_car_num");
        taskNum = getIntent().getStringExtra("flag_task_num");
        taskId = getIntent().getStringExtra("flag_task_id");
        orderId = getIntent().getStringExtra("flag_order_id");
        // Falls back to 0 when the extra is absent.
        certificateType = getIntent().getIntExtra("flag_certificate_type", 0);
        voucherPresenter = new VoucherPresenter(this);
        transactionPresenter = new TransactionPresent(this);

        tvTitleName.setText("电子凭证");

        request = new TransactionModifyRequest();
        // The update request is built once here and reused by every confirm.
        request.setOrderId(orderId);

        // Triggers the first load. The same call runs again whenever a BOUND_ADD_SUCCESS event
        // arrives.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // A header tap toggles its list between VISIBLE and GONE and swaps the arrow icon. The
            // list's current visibility is the only state consulted, so the two headers fold
            // independently.
            case R.id.cl_load_certificate://装货-折叠
                if (rvContentLoad.getVisibility() == View.VISIBLE) {
                    iv_right_load_certificate.setImageResource(R.mipmap.iv_right_bottom);
                    rvContentLoad.setVisibility(View.GONE);
                } else {
                    iv_right_load_certificate.setImageResource(R.mipmap.iv_right_top);
                    rvContentLoad.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.cl_unload_certificate://卸货-折叠
                if (rvContentUnLoad.getVisibility() == View.VISIBLE) {
                    iv_right_unload_certificate.setImageResource(R.mipmap.iv_right_bottom);
                    rvContentUnLoad.setVisibility(View.GONE);
                } else {
                    iv_right_unload_certificate.setImageResource(R.mipmap.iv_right_top);
                    rvContentUnLoad.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_pound_list_load://装货-磅单
                ArrayList<String> listPic1 = new ArrayList<String>();
                String[] splitPic = null;
                // The slip URL holds comma-separated paths. Each path gets the file-store base
                // prefixed and every backslash turned into a slash, so "a\b.jpg,c\d.jpg" gives two
                // preview addresses ending in a/b.jpg and c/d.jpg. A blank URL opens nothing.
                String url2 = boundModelLoad.getUrl();
                if (StringUtils.isNotBlank(url2)) {
                    splitPic = url2.split(",");
                    for (int i = 0; i < splitPic.length; i++) {
                        listPic1.add("http://files.example:10010/file-store" + splitPic[i].replaceAll("\\\\", "/"));
                    }
                    Intent intent = new Intent(TransactionElectronicCertificateNewActivity.this, PhotoPreviewActivity.class);
                    intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", listPic1);
                    // The preview always opens on the first picture.
                    intent.putExtra("EXTRA_CURRENT_POSITION", 0);
                    startActivity(intent);
                }
                break;
            case R.id.iv_other_load://装货-其他
                ArrayList<String> listImgLoad = new ArrayList<String>();
                String[] splitLoad = null;
                // Only the first other-voucher's URL is previewed here. The badge beside it, by
                // contrast, counts the pictures of every voucher.
                if (!ObjectUtils.isNull(otherVouchersLoad)) {
                    String url3 = otherVouchersLoad.get(0).getUrl();
                    if (url3 != null && !url3.equals("")) {
                        splitLoad = url3.split(",");
                        for (int i = 0; i < splitLoad.length; i++) {
                            listImgLoad.add("http://files.example:10010/file-store" + splitLoad[i].replaceAll("\\\\", "/"));
                        }
                        Intent intentPic = new Intent(TransactionElectronicCertificateNewActivity.this, PhotoPreviewActivity.class);
                        intentPic.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", listImgLoad);
                        intentPic.putExtra("EXTRA_CURRENT_POSITION", 0);
                        startActivity(intentPic);
                    }
                }
                break;

            case R.id.iv_pound_list_unload://卸货-磅单
                ArrayList<String> listPic = new ArrayList<String>();
                String[] split = null;
                // Guarded because this ticket stays null until the first fetch succeeds.
                if (boundModelunLoad != null) {
                    String url4 = boundModelunLoad.getUrl();
                    if (StringUtils.isNotBlank(url4)) {
                        split = url4.split(",");
                        for (int i = 0; i < split.length; i++) {
                            listPic.add("http://files.example:10010/file-store" + split[i].replaceAll("\\\\", "/"));
                        }
                        Intent intent = new Intent(TransactionElectronicCertificateNewActivity.this, PhotoPreviewActivity.class);
                        intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", listPic);
                        intent.putExtra("EXTRA_CURRENT_POSITION", 0);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.iv_other_unload://卸货-其他
                ArrayList<String> listImgUnLoad = new ArrayList<String>();
                String[] splitUnLoad = null;
                // Same rule as the loading side: nothing opens when the list is null or empty, or
                // when the first voucher has no URL.
                if (!ObjectUtils.isNull(otherVouchersunLoad)) {
                    String url5 = otherVouchersunLoad.get(0).getUrl();
                    if (url5 != null && !url5.equals("")) {
                        splitUnLoad = url5.split(",");
                        for (int i = 0; i < splitUnLoad.length; i++) {
                            listImgUnLoad.add("http://files.example:10010/file-store" + splitUnLoad[i].replaceAll("\\\\", "/"));
                        }

                        Intent intentPic = new Intent(TransactionElectronicCertificateNewActivity.this, PhotoPreviewActivity.class);
                        intentPic.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", listImgUnLoad);
                        intentPic.putExtra("EXTRA_CURRENT_POSITION", 0);
                        startActivity(intentPic);
                    }
                }
                break;
            case R.id.tv_bottom_left:
                // Opens the slip screen with no extras, unlike the row handlers.
                Intent intent = new Intent(TransactionElectronicCertificateNewActivity.this, TransactionBoundActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bottom_right:
                // The button's current label picks the prompt, loading complete or unloading
                // complete. Any other text makes the tap do nothing.
                if (tv_bottom_right.getText().toString().equals("装货完成")) {
                    showAcceptDialog(R.string.prompt_sure_load_conplete);
                } else if (tv_bottom_right.getText().toString().equals("卸货完成")) {
                    showAcceptDialog(R.string.prompt_sure_unload_conplete);
                }
                break;
        }
    }

    /**
     * The two adapters are the same class, each bound to its own backing list.
     */
    private void initAdapter() {
        loadAdapter = new TransactionLoadCertificateListAdapter(loadList);
        rvContentLoad.setAdapter(loadAdapter);
        unloadAdapter = new TransactionLoadCertificateListAdapter(unLoadList);
        rvContentUnLoad.setAdapter(unloadAdapter);
    }


    /**
     * Shows the loading view first, then fetches. onSuccess or onFail closes mDialog when the
     * presenter answers.
     */
    public void onRefresh() {
        showLoadingView();
        voucherPresenter.findTicketByTaskId(taskId);
    }

    @Override
    public void onFail(String flag, String msg) {
        // Any failure, whatever its flag, only shows the message. The screen keeps the data it
        // already had.
        showToast(msg);
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        // The dialog is closed before the flag is examined, so it closes even for flags with no
        // branch.
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {

            case "flag_bound_voucher_find_id":

                // The cast relies on this flag always carrying a BoundVoucherModel. The four
                // ticket and voucher fields are assigned before setLoadData and setunLoadData,
                // which read them rather than the model.
                boundVoucherModel = (BoundVoucherModel) obj;
                et_transaction_num.setText(taskNum);
                // Totals are shown with a tonne suffix appended to whatever the model returns.
                et_load_total.setText(boundVoucherModel.getLoadWeight() + "吨");
                et_unload_total.setText(boundVoucherModel.getUnloadWeight() + "吨");
                et_deficit_total.setText(boundVoucherModel.getDeficit() + "吨");
                boundModelLoad = boundVoucherModel.getLoadTicket();
                boundModelunLoad = boundVoucherModel.getUnloadTicket();
                otherVouchersLoad = boundVoucherModel.getLoadVoucher();
                otherVouchersunLoad = boundVoucherModel.getUnloadVoucher();

                setLoadData();
                setunLoadData();
                // The row click handlers read loadList and unLoadList, so both take the rows shown.
                loadAdapter.setNewData(boundVoucherModel.getLoadingList());
                unloadAdapter.setNewData(boundVoucherModel.getUnloadList());
                loadList = loadAdapter.getData();
                unLoadList = unloadAdapter.getData();
                break;
            case "flag_transaction_update":
                // Posts a MsgEvent on RxBus and then closes this screen. No reload happens here.
                RxBus.getInstance().post(new MsgEvent(1, 3010, "success"));
                finish();
                break;

        }
    }

    /**
     * msg is the string resource shown in the dialog. Only the confirm button starts the update,
     * showing the loading view first so the presenter's reply can close it. Cancel does nothing.
     */
    private void showAcceptDialog(int msg) {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showLoadingView();
                transactionPresenter.tradeStatusUpdate(request);
            }

            @Override
            public void cancel() {
            }
        }, R.string.sure, R.string.cancel, msg);
    }

    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);
        // Reloads after a certificate is added on another screen, so the counts, thumbnails and
        // rows reflect the new data.
        if (msgEvent.getType() == Constants.BOUND_ADD_SUCCESS) {
            onRefresh();
        }
    }


    //设置界面显示数据-装货
    private void setLoadData() {
        // Reads boundModelLoad, which onSuccess must already have replaced with the fetched load
        // ticket. carNum comes from the intent, not from the response.
        tv_car_num_load.setText("车牌号：" + carNum);
        tv_weight_gross_load.setText("毛重：" + boundModelLoad.getGrossWeight() + "吨");
        tv_weight_pare_load.setText("皮重：" + boundModelLoad.getTare() + "吨");
        tv_weight_net_load.setText("净重：" + boundModelLoad.getNetWeight() + "吨");
        int num = 0;
        String[] splitArr = null;
        String url1 = boundModelLoad.getUrl();
        // The slip count is the number of comma-separated paths, and the first path becomes the
        // thumbnail through Glide, with the no-picture image as placeholder and on error. A null
        // or empty URL shows 0 and leaves the thumbnail untouched.
        if (url1 != null && !"".equalsIgnoreCase(url1)) {
            splitArr = url1.split(",");
            num = splitArr.length;
            tv_pound_num_load.setText(String.valueOf(num));

            RequestOptions options = new RequestOptions().error(R.mipmap.iv_back_no_pic).placeholder(R.mipmap.iv_back_no_pic);
            Glide.with(this).load(("http://files.example:10010/file-store" + splitArr[0])).apply(options).into(iv_pound_list_load);
        } else {
            tv_pound_num_load.setText("0");
        }


        // otherSplitArr keeps the split of the last voucher that has pictures
        int countAll = 0;
        String[] otherSplitArr = null;
        // Example: vouchers with URLs "p1,p2", none and "p3" give countAll = 2 + 0 + 1 = 3 and
        // leave otherSplitArr as [p3], so p3 becomes the thumbnail. An empty voucher list gives 0
        // and loads no thumbnail.
        for (BoundInfoItemModel itemModel : otherVouchersLoad) {
            int count2 = 0;
            String url = itemModel.getUrl();
            if (url != null && !"".equalsIgnoreCase(url)) {
                otherSplitArr = url.split(",");
                count2 = otherSplitArr.length;
                countAll += count2;
            } else {
                countAll += count2;
            }
        }

        tv_other_num_load.setText(String.valueOf(countAll));
        // A count above zero means at least one voucher URL was split, so otherSplitArr holds the split of
        // the last such voucher, and its first picture becomes the thumbnail. The number shown,
        // though, sums the pictures of all vouchers.
        if(countAll>0){
            RequestOptions options2 = new RequestOptions().error(R.mipmap.iv_back_no_pic).placeholder(R.mipmap.iv_back_no_pic);
            Glide.with(this).load(("http://files.example:10010/file-store" + otherSplitArr[0])).apply(options2).into(iv_other_load);
        }

    }

    //设置界面显示数据-卸货
    private void setunLoadData() {
        // Mirror of setLoadData, reading boundModelunLoad, which must be non-null here since its
        // getters are called directly.
        tv_car_num_unload.setText("车牌号：" + carNum);
        tv_weight_gross_unload.setText("毛重：" + boundModelunLoad.getGrossWeight() + "吨");
        tv_weight_pare_unload.setText("皮重：" + boundModelunLoad.getTare() + "吨");
        tv_weight_net_unload.setText("净重：" + boundModelunLoad.getNetWeight() + "吨");
        int num = 0;
        String[] splitArr = null;
        String url = boundModelunLoad.getUrl();
        // Same counting and thumbnail rule as the loading slip: a URL of "x,y" shows 2 and loads
        // x.
        if (url != null && !"".equalsIgnoreCase(url)) {
            splitArr = url.split(",");
            num = splitArr.length;
            tv_pound_num_unload.setText(String.valueOf(num));
            RequestOptions options = new RequestOptions().error(R.mipmap.iv_back_no_pic).placeholder(R.mipmap.iv_back_no_pic);
            Glide.with(this).load(("http://files.example:10010/file-store" + splitArr[0])).apply(options).into(iv_pound_list_unload);

        } else {
            tv_pound_num_unload.setText("0");
        }

        // otherSplitArr keeps the split of the last voucher that has pictures
        int countAll = 0;
        String[] otherSplitArr = null;
        // Sums the pictures across every unloading voucher. Blank URLs add 0 and leave
        // otherSplitArr unchanged.
        for (BoundInfoItemModel itemModel : otherVouchersunLoad) {
            int count2 = 0;
            String url3 = itemModel.getUrl();
            if (url3 != null && !"".equalsIgnoreCase(url3)) {

                otherSplitArr = url3.split(",");
                count2 = otherSplitArr.length;
                countAll += count2;
            } else {
                countAll += count2;
            }
        }

        tv_other_num_unload.setText(String.valueOf(countAll));
        // As on the loading side, the thumbnail is the first picture of the last voucher that has
        // any pictures.
        if(countAll>0){
            RequestOptions options2 = new RequestOptions().error(R.mipmap.iv_back_no_pic).placeholder(R.mipmap.iv_back_no_pic);
            Glide.with(this).load(("http://files.example:10010/file-store" + otherSplitArr[0])).apply(options2).into(iv_other_unload);
        }
    }

}
