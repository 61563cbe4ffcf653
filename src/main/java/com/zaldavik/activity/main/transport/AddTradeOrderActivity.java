/*
 * Builds a transport order from parts the user fills in: start and end addresses, customer, goods
 * and trade info each come back from a picker screen through onActivityResult, and the two dates
 * come from a dialog. Each returned object is kept in a field and its text is shown in a view.
 * checkData validates the shown texts in a fixed order and packs the kept objects into one
 * request. A confirm dialog then sends the request through the transaction presenter, and on
 * success the response, with the start GPS added, is forwarded to PublishSuccessActivity before
 * this screen closes. A location request is started in processLogic, and the client is stopped and
 * released in onDestroy.
 */
package com.zaldavik.activity.main.transport;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.main.source.PublishGoodsActivity;
import com.zaldavik.activity.main.source.PublishSuccessActivity;
import com.zaldavik.activity.main.source.SourceChoicePlaceActivity;
import com.zaldavik.activity.manage.address.PlaceManagementNewActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.BiddingModel;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.model.requestModel.AddTransportOrderRequest;
import com.zaldavik.model.requestModel.CustomerRequest;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.StringUtils;

public class AddTradeOrderActivity extends BaseActivity implements ITransactionContract.View {
    /**
     * Created in processLogic, so it is null before that, and onDestroy sets it back to null after
     * releasing it.
     */
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                // In AMap an error code of 0 means the fix succeeded.
                if (aMapLocation.getErrorCode() == 0) {
                    //定位成功，停止定位
                    mLocationClient.stopLocation();
                } else {
                    //输出错误码和错误信息
                    LogUtils.e("AmapErrorlocation Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Created in processLogic; results of saveTransportOrder come back through onSuccess or
     * onFail.
     */
    private ITransactionContract.Presenter transactionPresenter;
    private TextView mTvChoiceStartAddress;
    private View mLlStartAddress;
    private TextView mTvAddressName;
    private TextView mTvAddress;
    private TextView mTvStartContract;
    private View mTvStartAddressBook;
    private View mTvChoiceEndAddress;
    private View mLlEndAddress;
    private TextView mTvEndAddressName;
    private TextView mTvEndAddress;
    private TextView mTvEndContract;
    private View mTvEndBook;
    private TextView mTvCustomer;
    private TextView mTvGoodsName;
    private TextView mTvTradeInfo;
    private Button mBtnPublishGoods;
    private EditText mEtRemark;
    private TextView mTvStartDate;
    private TextView mTvEndDate;

    /**
     * These five fields are set only in onActivityResult and stay null until the matching picker
     * returns; checkData builds the request straight from them.
     */
    private SourcePlaceAddRequest mStartAddress;
    private SourcePlaceAddRequest mEndAddress;
    private CustomerRequest mCustomerRequest;
    private PublicGoodsRequest.GoodsBean mGoodsBean;
    private BiddingModel mBiddingModel;

    /**
     * Built in checkData and read only when the confirm dialog is accepted, so it always holds the
     * values from the last successful validation.
     */
    private AddTransportOrderRequest mTransportOrderRequest; // 发送货源请求参数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_trans_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> onBackPressed());
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("建单托运");
        mTvChoiceStartAddress = (TextView) findViewById(R.id.tv_choice_start_address);
        mLlStartAddress = (View) findViewById(R.id.ll_start_address);
        mTvAddressName = (TextView) findViewById(R.id.tv_address_name);
        mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvStartContract = (TextView) findViewById(R.id.tv_start_contract);
        mTvStartAddressBook = findViewById(R.id.tv_start_address_book);

        mTvChoiceEndAddress = findViewById(R.id.tv_choice_end_address);
        mLlEndAddress = (View) findViewById(R.id.ll_end_address);
        mTvEndAddressName = (TextView) findViewById(R.id.tv_end_address_name);
        mTvEndAddress = (TextView) findViewById(R.id.tv_end_address);
        mTvEndContract = (TextView) findViewById(R.id.tv_end_contract);
        mTvEndBook = findViewById(R.id.tv_end_book);

        mTvCustomer = (TextView) findViewById(R.id.tv_customer);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvTradeInfo = (TextView) findViewById(R.id.tv_trade_info);
        mBtnPublishGoods = (Button) findViewById(R.id.btn_publish_goods);
        mBtnPublishGoods.setText("建单托运");
        mEtRemark = (EditText) findViewById(R.id.et_infomation);

        mTvStartDate = (TextView) findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView) findViewById(R.id.tv_end_date);
    }

    @Override
    protected void setListener() {
        // "1" marks the start address and "2" the end address for the picker. The request code
        // decides which slot onActivityResult fills. Both the placeholder and the filled block
        // open the picker, so an address can be replaced.
        mTvChoiceStartAddress.setOnClickListener(view -> {
            choiceAddress("1", Constants.REQUEST_CODE_START_ADDRESS);
        });
        mLlStartAddress.setOnClickListener(view -> {
            choiceAddress("1", Constants.REQUEST_CODE_START_ADDRESS);
        });
        mTvStartAddressBook.setOnClickListener(view -> {
            choiceAddressBook("1", Constants.REQUEST_CODE_START_ADDRESS);
        });

        mTvChoiceEndAddress.setOnClickListener(view -> {
            choiceAddress("2", Constants.REQUEST_CODE_END_ADDRESS);
        });
        mLlEndAddress.setOnClickListener(view -> {
            choiceAddress("2", Constants.REQUEST_CODE_END_ADDRESS);
        });
        mTvEndBook.setOnClickListener(view -> {
            choiceAddressBook("2", Constants.REQUEST_CODE_END_ADDRESS);
        });
        mTvCustomer.setOnClickListener(view -> addCustomer());
        // The goods and trade-info pickers get no extras; their results are told apart only by
        // request code.
        mTvGoodsName.setOnClickListener(view -> openActivityForResult(PublishGoodsActivity.class, Constants.ADD_GOODS_REQUEST_CODE, null));
        mTvTradeInfo.setOnClickListener(view -> openActivityForResult(TransportOrderTradeInfoActivity.class, Constants.ADD_TRADE_INFO_REQUEST_CODE, null));
        mBtnPublishGoods.setOnClickListener(view -> checkData());

        mTvStartDate.setOnClickListener(view -> showDate(mTvStartDate));
        mTvEndDate.setOnClickListener(view -> showDate(mTvEndDate));
    }

    /**
     * The dialog is built only on API 24 and above, where the context-only DatePickerDialog
     * constructor exists. Below that a tap does nothing, the date stays empty, and checkData then
     * stops submission.
     */
    private void showDate(TextView tvDate) {
        if (Build.VERSION.SDK_INT >= 24) {
            DatePickerDialog dialog = new DatePickerDialog(mContext);
            dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DatePicker months are zero-based, hence the +1. Nothing is zero-padded, so
                    // year Y, month 0, day 5 gives "Y-1-5".
                    String date = year + "-" + (month + 1) + "-" + dayOfMonth;
                    tvDate.setText(date);
                }
            });
            dialog.show();
        }
    }

    /**
     * The "from" value tells the customer screen which caller opened it.
     */
    private void addCustomer() {
        Bundle mBundle = new Bundle();
        mBundle.putString("from", "flag_from_add_order");
        openActivityForResult(AddTradeCustomerActivity.class, Constants.ADD_CUSTORMER_REQUEST_CODE, mBundle);
    }

    /**
     * Opens the address-book screen with the same key and request code as choiceAddress, so either
     * screen's answer lands in the same start or end slot.
     */
    private void choiceAddressBook(String local, int requestCode) {
        Bundle mBundle = new Bundle();
        mBundle.putString("flag_add_history_local", local);
        openActivityForResult(PlaceManagementNewActivity.class, requestCode, mBundle);
    }

    private void choiceAddress(String local, int requestCode) {
        Bundle mBundle = new Bundle();
        mBundle.putString("flag_add_history_local", local);
        openActivityForResult(SourceChoicePlaceActivity.class, requestCode, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs a non-null intent; a pick that returns no intent falls through to
        // super. The picker must put the "address" extra, because its fields are read directly.
        if (Constants.REQUEST_CODE_START_ADDRESS == requestCode && data != null) {
            mStartAddress = (SourcePlaceAddRequest) data.getSerializableExtra("address");
            // Shows the filled address block and hides the "choose" placeholder in its place.
            mLlStartAddress.setVisibility(View.VISIBLE);
            mTvChoiceStartAddress.setVisibility(View.GONE);

            mTvAddressName.setText(mStartAddress.name);
            mTvAddress.setText(mStartAddress.detailAddress);
            // The contact line is the contact name and phone joined by one space.
            mTvStartContract.setText(mStartAddress.contacts + " " + mStartAddress.telephone);
        } else if (Constants.REQUEST_CODE_END_ADDRESS == requestCode && data != null) {
            mEndAddress = (SourcePlaceAddRequest) data.getSerializableExtra("address");
            mLlEndAddress.setVisibility(View.VISIBLE);
            mTvChoiceEndAddress.setVisibility(View.GONE);

            mTvEndAddressName.setText(mEndAddress.name);
            mTvEndAddress.setText(mEndAddress.detailAddress);
            mTvEndContract.setText(mEndAddress.contacts + " " + mEndAddress.telephone);
        } else if (Constants.ADD_CUSTORMER_REQUEST_CODE == requestCode && data != null) {
            mCustomerRequest = (CustomerRequest) data.getSerializableExtra("flag_customer_add");
            mTvCustomer.setText(mCustomerRequest.name);

        } else if (Constants.ADD_GOODS_REQUEST_CODE == requestCode && data != null) {
            mGoodsBean = (PublicGoodsRequest.GoodsBean) data.getSerializableExtra("flag_goods_sel");
            mTvGoodsName.setText(mGoodsBean.mediName);

        } else if (Constants.ADD_TRADE_INFO_REQUEST_CODE == requestCode && data != null) {
            // The price is shown with a per-ton unit, so a price of "120" displays as "120元/吨".
            mBiddingModel = (BiddingModel) data.getSerializableExtra("bidding_info");
            String price = mBiddingModel.price;
            mTvTradeInfo.setText(price + "元/吨");
        } else {
            // Unknown request codes, and any result without an intent, go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter is created before any user action can reach showConfirm.
        transactionPresenter = new TransactionPresent(this);
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setOnceLocation(true);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run safely even if processLogic never created the client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object response) {
        hideLoadingView();
        // Only the order-save flag is handled; other flags just clear the loading view.
        if ("flag_add_order".equals(flag)) {
            PublishGoodsSuccessModel data = (PublishGoodsSuccessModel) response;
            // mStartAddress is read without a check. It is set whenever the start name shown in
            // the view is non-empty, which checkData requires.
            data.startGps = mStartAddress.detailGps;
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("data", data);
            startActivity(PublishSuccessActivity.class, mBundle);
            // Finishing here means Back from the success screen does not return to the filled
            // form.
            finish();
        }
    }

    /**
     * Checks the texts shown in the views rather than the fields, and stops at the first empty one
     * with a toast. The order is start, end, customer, goods, start date, end date, trade info.
     * The start is checked by its shown name and the end by its shown detail address; the remark
     * is optional.
     */
    private void checkData() {
        String startAddress = mTvAddressName.getText().toString().trim();
        if (StringUtils.isEmpty(startAddress)) {
            showToast("请填写装货地址");
            return;
        }

        String endAddress = mTvEndAddress.getText().toString().trim();
        if (StringUtils.isEmpty(endAddress)) {
            showToast("请填写卸货地址");
            return;
        }

        String customer = mTvCustomer.getText().toString().trim();
        if (StringUtils.isEmpty(customer)) {
            showToast("请填写托运客户");
            return;
        }

        String goodsName = mTvGoodsName.getText().toString().trim();
        if (StringUtils.isEmpty(goodsName)) {
            showToast("请填写介质");
            return;
        }

        String startTime = mTvStartDate.getText().toString().trim();
        if (StringUtils.isEmpty(startTime)) {
            showToast("请选择装货时间");
            return;
        }

        String endTime = mTvEndDate.getText().toString().trim();
        if (StringUtils.isEmpty(endTime)) {
            showToast("请选择结束时间");
            return;
        }

        String tradeInfo = mTvTradeInfo.getText().toString().trim();
        if (StringUtils.isEmpty(tradeInfo)) {
            showToast("请填写交易信息");
            return;
        }

        String remark = mEtRemark.getText().toString().trim();

        // Both times get " 23:59:59" appended, so "Y-3-7" is sent as "Y-3-7 23:59:59".
        mTransportOrderRequest = new AddTransportOrderRequest(mStartAddress, mEndAddress, mCustomerRequest,
                mGoodsBean, mBiddingModel, remark, startTime + " 23:59:59", endTime + " 23:59:59");
        showConfirm();
    }

    /**
     * The network call happens only when the dialog is confirmed. The loading view shown there
     * stays up until onSuccess or onFail hides it.
     */
    private void showConfirm() {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingView();
                transactionPresenter.saveTransportOrder(mTransportOrderRequest);
            }
        };
        DialogUtil.getConfirmDialog(mContext, "提示", "确认发布货源吗？", clickListener).show();
    }

}
