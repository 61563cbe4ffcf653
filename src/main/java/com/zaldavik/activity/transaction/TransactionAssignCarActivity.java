/*
 * Lets the user pick cars to carry an order's cargo and shows, as cars are ticked, the order's
 * total weight, the weight dispatched and the weight left. The order id, total and
 * already-dispatched weight come from the intent. The car list is loaded through the public
 * presenter, and each reply replaces the list that row clicks index into. Ticking a car adds its
 * standard load to the dispatched sum. Confirming sends the chosen car ids through the dispatch
 * presenter, and on success it posts an RxBus event and closes.
 */
package com.zaldavik.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.car.CarAddActivity;
import com.zaldavik.adapter.manage.AssignCarListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.CarModel;
import com.zaldavik.model.requestModel.car.CarStandardLoadRequest;
import com.zaldavik.presenter.DispatchCarPresent;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.MathUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.SoftKeyboardUtils;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

import net.renvonia.common.util.StringUtil;

public class TransactionAssignCarActivity extends BaseActivity implements IPublicContract.View, IDispatchCarContract.View {
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    private View notDataView;
    private View noNetView;
    private View loadingView;
    private AssignCarListAdapter carListAdapter;
    private IPublicContract.Presenter publicPresent;
    private IDispatchCarContract.Presenter dispatchPresenter;
    /**
     * Cars shown by the adapter. Each car-list reply replaces this reference with the returned
     * list, so row positions in the click handlers index the same data the adapter displays.
     */
    private List<CarModel> listPosition = new ArrayList<>();
    private TextView tv_my_offer;
    private TextView tv_assign_weight;
    private TextView tv_carrier_no_offer;
    private double amount; // 总量
    private double surplusAmount;//剩余
    private double dispatchAmount;//指派
    private String carId = "";
    /**
     * Ids of the ticked cars, in the order they were ticked. The click handler keeps duplicates
     * out and removes unticked ids. The list is joined into the dispatch request.
     */
    private List<String> listCarId = new ArrayList<>();
    /**
     * Weight already dispatched before this screen opened, read from the intent. It stays fixed
     * while dispatchAmount is recounted from the ticked cars, and every remaining-weight
     * calculation subtracts both.
     */
    private double defaultDispatch;
    private String orderId;

    /**
     * The empty, no-network and loading views are inflated against the list's parent without being
     * attached, so they take its layout params. The adapter later shows one of them as its empty
     * view.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_assign_weight = findViewById(R.id.tv_assign_weight);
        tv_my_offer = findViewById(R.id.tv_my_offer);
        tv_carrier_no_offer = findViewById(R.id.tv_carrier_no_offer);
        rvContent = findViewById(R.id.rv_content);

        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty,
                (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net,
                (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading,
                (ViewGroup) rvContent.getParent(), false);

        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        tv_my_offer.setOnClickListener(this);

        // The edit icon on a row opens the load-change dialog for that row's car.
        carListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_update_weight) {
                    showUpdateWeightDialog(listPosition.get(position));
                }
            }
        });

        // A tap toggles the row's tick. Ticking is refused once nothing remains to dispatch, but
        // unticking is always allowed so weight can be freed again.
        carListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listPosition.get(position).isCheck()) {
                    listPosition.get(position).setCheck(false);
                } else {
                    if (surplusAmount <= 0) {
                        showToast("你没有剩余货物要派");
                        return;
                    }
                    listPosition.get(position).setCheck(true);
                }
                // The sum is rebuilt from every ticked row rather than adjusted by the tapped one,
                // so it cannot drift from the actual selection.
                dispatchAmount=0;
                for (int i = 0; i < listPosition.size(); i++) {
                    if (listPosition.get(i).isCheck()) {
                        if (!listCarId.contains(listPosition.get(i).getId())) {
                            listCarId.add(listPosition.get(i).getId());
                        }
                        // getStandardLoad is a string; a missing or non-numeric value counts as no
                        // load.
                        double standardLoad = 0;
                        try {
                            standardLoad = Double.parseDouble(listPosition.get(i).getStandardLoad());
                        } catch (NumberFormatException | NullPointerException e) {
                            LogUtils.e("standardLoad " + e.getMessage());
                        }
                        dispatchAmount= MathUtils.add(dispatchAmount,standardLoad);
                    } else {
                        // Removing an id that was never added leaves the list unchanged, so this
                        // is harmless for rows that were never ticked.
                        listCarId.remove(listPosition.get(i).getId());
                    }
                }

                // Example: total 30, already dispatched 5, ticked loads 10 and 20. Then 30 − (30 +
                // 5) = −5, which is clamped to 0, and the label shows 30 − 0 = 30 dispatched.
                surplusAmount = MathUtils.sub(amount,  MathUtils.add(dispatchAmount,defaultDispatch));
                if(surplusAmount<0){
                    surplusAmount=0;
                }
                tv_assign_weight.setText("总量：" + amount + "吨  已派" + MathUtils.sub(amount, surplusAmount) + "吨");
                tv_carrier_no_offer.setText("剩余：" + surplusAmount + "吨");

                // Only the tapped row's tick changed, so only that row is redrawn. The two labels
                // were already set directly above.
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        tvTitleName.setText("指派车辆");
        iv_right_word.setText("新增");

        publicPresent = new PublicPresent(this);
        dispatchPresenter = new DispatchCarPresent(this);

        // The total arrives as a string and is parsed by FormatUtils. The dispatched weight
        // arrives as a double, defaulting to 0 when the extra is absent.
        orderId = getIntent().getStringExtra("flag_order_id");
        amount = FormatUtils.stringToDouble(getIntent().getStringExtra("flag_source_amount"));
        dispatchAmount = getIntent().getDoubleExtra("flag_dispatch_amount", 0);
        // The intent value is kept as the fixed baseline because dispatchAmount is overwritten on
        // every row tap.
        defaultDispatch = dispatchAmount;
        // Shows the labels before the car list arrives; onRefresh then starts the list request.
        setDefaultData();
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                startActivity(new Intent(TransactionAssignCarActivity.this, CarAddActivity.class));
                break;
            case R.id.tv_my_offer:
                // Without a chosen car the confirm dialog is not opened at all.
                if (ObjectUtils.isNull(listCarId)) {
                    showToast("请选择车辆");
                    return;
                }
                showDispatchCarDialog();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        carListAdapter = new AssignCarListAdapter(listPosition, 1);
        rvContent.setAdapter(carListAdapter);
    }

    /**
     * Shows the loading view until the reply for this order arrives in onSuccess under the
     * car-list tag.
     */
    public void onRefresh() {
        carListAdapter.setEmptyView(loadingView);
        publicPresent.findDispatchCarList("", orderId);
    }

    /**
     * Closes the same dialog that onSuccess closes, so the loading view from a submit or load
     * change does not stay up after a failure.
     */
    @Override
    public void onFail(String tag, String msg) {
        showToast(msg);
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String tag, Object result) {
        // The dialog is closed before the tag is examined, so every reply ends the loading state.
        WeiboDialogUtils.closeDialog(mDialog);
        switch (tag) {
            case "flag_car_list":
                // The list is replaced, so old ids are dropped, and setDefaultData resets the
                // remaining weight to total minus the baseline.
                listCarId.clear();
                if (ObjectUtils.isNull(result)) {
                    carListAdapter.setEmptyView(notDataView);
                }
                carListAdapter.setNewData((List<CarModel>) result);
                listPosition = (List<CarModel>) result;
                setDefaultData();
                break;
            case "flag_car_update_load":
                // Reloads the list so the changed standard load appears and is used by later tick
                // sums.
                onRefresh();
                break;
            case "flag_dispatch_in":
                // Tells other screens through RxBus that the dispatch succeeded before this one
                // closes.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.DRIVER_DISPATCH_CAR_SUCCESS, "success"));
                finish();
                break;
        }
    }


    private void showDispatchCarDialog() {
        DialogUtil.showCustomDialog(TransactionAssignCarActivity.this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showLoadingView();
                // The ticked ids are joined with a comma separator into the single car-id argument
                // of dispatchIn.
                carId = StringUtil.joinStringArray(listCarId, ",");
                LogUtils.e("1111111111carId" + carId);
                dispatchPresenter.dispatchIn(orderId, carId);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.show_dispatch_car);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_assign_car;
    }

    @Override
    public void rxBusEvent(MsgEvent message) {
        super.rxBusEvent(message);
        // A car added on the screen opened by the right-hand button reports back here, and the
        // list is reloaded to include it.
        if (message.getType() == Constants.CAR_ADD_SUCCESS) {
            onRefresh();
        }
    }

    /**
     * Shows the car's plate and current standard load, and sends a new load only when the input
     * parses as a number.
     */
    private void showUpdateWeightDialog(CarModel carModel) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_assign_car_update_weight, null);
        TextView tvUpdatePlateNum = view.findViewById(R.id.tv_update_plate_num);
        TextView tvUpdateWeight = view.findViewById(R.id.tv_update_weight);
        EditText et_weight = view.findViewById(R.id.et_weight);

        tvUpdatePlateNum.setText(carModel.getPlateNumber());
        tvUpdateWeight.setText(carModel.getStandardLoad() + "吨");

        DialogUtil.showCustomTextDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                if (TextUtils.isEmpty(et_weight.getText())) {
                    showToast("请输入新修改数");
                } else {
                    // Input that is not a number shows a message instead of sending.
                    double standardLoad;
                    try {
                        standardLoad = Double.parseDouble(et_weight.getText().toString());
                    } catch (NumberFormatException e) {
                        showToast("请输入新修改数");
                        return;
                    }
                    // The loading view is closed by onSuccess or onFail. A successful update leads
                    // to a list reload.
                    showLoadingView();
                    CarStandardLoadRequest request = new CarStandardLoadRequest();
                    request.setId(carModel.getId());
                    request.setStandardLoad(standardLoad);
                    publicPresent.updateStandardLoad(request);
                    SoftKeyboardUtils.hideSoftKeyboard(TransactionAssignCarActivity.this);
                }
            }

            @Override
            public void cancel() {
                SoftKeyboardUtils.hideSoftKeyboard(TransactionAssignCarActivity.this);
            }
        }, R.string.sure, R.string.cancel, view);
    }

    /**
     * Does not clamp like the click handler does. Example: total 30, baseline 5 gives 25 remaining
     * and 5 dispatched.
     */
    private void setDefaultData() {
        surplusAmount = MathUtils.sub(amount,defaultDispatch);
        tv_assign_weight.setText("总量：" + amount + "吨  已派" + defaultDispatch + "吨");
        tv_carrier_no_offer.setText("剩余：" + surplusAmount + "吨");
    }
}
