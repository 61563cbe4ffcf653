/*
 * Screen for creating or editing either a fleet or a person record (driver or escort), chosen by
 * the "type" and "way" intent extras. processLogic reads both extras, hides the rows that do not
 * apply to the type, and in edit mode fills the fields from the serialized "model" extra. The
 * confirm button runs addDriverOrFleet, which validates the inputs, fills the shared request and
 * calls one of four presenter methods. onSuccess closes the screen when the matching flag comes
 * back, and onFail shows the error message. The two role toggles keep roleType and the clickRole
 * flags in step.
 */
package com.zaldavik.activity.business.weituodan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.DriverModel1;
import com.zaldavik.activity.business._model.entity.FleetModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDriverOrFleetActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {

    /**
     * Replaced in processLogic by the "type" extra; it then decides which rows are shown and which
     * checks addDriverOrFleet runs.
     */
    private String type = "";   //表示车队："1"   司机："2"  押运员“3”
    /**
     * Only the exact value "add" means create mode; any other value is edit mode, which reads the
     * "model" extra and sends its id.
     */
    private String way = "add";   //表示添加/编辑    add
    private ICommissonAndDispatchOrderContract.Presenter presenter;
    /**
     * Created once in processLogic and reused for every tap on the confirm button, so a value set
     * by an earlier submit stays on it until it is overwritten.
     */
    private CommissionAndDispatchOrderRquest request;
    /**
     * Set only in edit mode when type is not "1"; addDriverOrFleet reads its id for the edit call.
     */
    private DriverModel1.ListEntity driverModel;
    /**
     * Set only in edit mode when type is "1"; addDriverOrFleet reads its id for editFleet.
     */
    private FleetModel.ListEntity fleetModel;
    private LinearLayout iv_back;
    private Button btn_sure;
    private TextView tv_title_name, tv_name_text, tv_role1, tv_role2;
    private EditText edt_name, edt_company, edt_ID, edt_captain, edt_telephone;
    private RelativeLayout rl_id, rl_captain, rl_company;
    private LinearLayout ll_role;
    private View v1, v2, v4, v5;
    /**
     * Holds the selected role codes "1" and/or "2", filled by the edit prefill or by the toggles;
     * addDriverOrFleet turns two entries into type "3".
     */
    private List<String> roleType = new ArrayList<>();
    /**
     * Each flag is true exactly while its code ("1" or "2") is in roleType; every tap on the
     * matching view flips it.
     */
    private boolean clickRole1 = false;
    private boolean clickRole2 = false;


    @Override
    protected int getLayoutId() {
        return R.layout._activity_driver_or_fleet_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        btn_sure = findViewById(R.id.btn_sure);
        tv_title_name = findViewById(R.id.tv_title_name);
        tv_name_text = findViewById(R.id.tv_name_text);
        edt_name = findViewById(R.id.edt_name);
        edt_company = findViewById(R.id.edt_company);
        rl_id = findViewById(R.id.rl_id);
        rl_captain = findViewById(R.id.rl_captain);
        edt_ID = findViewById(R.id.edt_ID);
        edt_captain = findViewById(R.id.edt_captain);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        edt_telephone = findViewById(R.id.edt_telephone);
        rl_company = findViewById(R.id.rl_company);
        v4 = findViewById(R.id.v4);
        v5 = findViewById(R.id.v5);
        rl_company = findViewById(R.id.rl_company);
        tv_role1 = findViewById(R.id.tv_role1);
        tv_role2 = findViewById(R.id.tv_role2);
        ll_role = findViewById(R.id.ll_role);
    }

    /**
     * All four views share this activity as listener, and onClick tells them apart by view id.
     */
    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        tv_role1.setOnClickListener(this);
        tv_role2.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        way = getIntent().getStringExtra("way");
        presenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();
        // Type "1" hides the ID row, the role selector and the v1/v5 dividers, while "2" and "3"
        // hide the captain row and v2. Any other value leaves every row visible.
        switch (type) {
            case "1":
                tv_title_name.setText(way.equals("add") ? "新增车队" : "编辑车队");
                tv_name_text.setText("车队名称");
                rl_id.setVisibility(View.GONE);
                ll_role.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
                v5.setVisibility(View.GONE);
                break;
            case "2":
                tv_title_name.setText(way.equals("add") ? "新增司机" : "编辑司机");
                tv_name_text.setText("司机名称");
                rl_captain.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                break;
            case "3":
                tv_title_name.setText(way.equals("add") ? "新增押运员" : "编辑押运员");
                tv_name_text.setText("押运员名称");
                rl_captain.setVisibility(View.GONE);
                v2.setVisibility(View.GONE);
                break;
        }
        // The company row and its divider are hidden for every type.
        rl_company.setVisibility(View.GONE);
        v4.setVisibility(View.GONE);
        if (way.equals("add")) {
            btn_sure.setText("添加");
        } else {
            btn_sure.setText("修改");
            // Edit mode for a fleet fills name, captain and phone from the passed FleetModel
            // entry.
            if (type.equals("1")) {
                fleetModel = (FleetModel.ListEntity) getIntent().getSerializableExtra("model");
                edt_name.setText(fleetModel.getName());
                edt_captain.setText(fleetModel.getContacts());
                edt_telephone.setText(fleetModel.getTelephone());
            } else {
                // Every type other than "1" is filled from a DriverModel1 entry, so escorts use
                // the same model as drivers.
                driverModel = (DriverModel1.ListEntity) getIntent().getSerializableExtra("model");
                edt_name.setText(driverModel.getName());
                edt_ID.setText(driverModel.getCardNum());
                edt_telephone.setText(driverModel.getTelephone());
                // The stored numeric type is mapped back to the toggles. 1 selects role1, 2
                // selects role2, and 3 selects both, giving roleType ["1","2"]. Any other value
                // selects nothing, so submitting then stops at the role check.
                switch (driverModel.getType()) {
                    case 1:
                        clickRole1 = true;
                        roleType.add("1");
                        tv_role1.setTextColor(Color.parseColor("#0476FF"));
                        tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg1);
                        break;
                    case 2:
                        clickRole2 = true;
                        roleType.add("2");
                        tv_role2.setTextColor(Color.parseColor("#0476FF"));
                        tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg1);
                        break;
                    case 3:
                        clickRole1 = true;
                        clickRole2 = true;
                        roleType.add("1");
                        roleType.add("2");
                        tv_role1.setTextColor(Color.parseColor("#0476FF"));
                        tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg1);
                        tv_role2.setTextColor(Color.parseColor("#0476FF"));
                        tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg1);
                        break;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                addDriverOrFleet();
                break;
            // Tapping a selected role removes its code and restores the plain style, and tapping
            // an unselected one adds it and highlights it. The flag is flipped after the branch so
            // that it matches roleType again.
            case R.id.tv_role1:
                if (clickRole1) {
                    roleType.remove("1");
                    tv_role1.setTextColor(Color.parseColor("#999999"));
                    tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg);
                } else {
                    roleType.add("1");
                    tv_role1.setTextColor(Color.parseColor("#0476FF"));
                    tv_role1.setBackgroundResource(R.drawable.yunli_forever_bg1);
                }
                clickRole1 = !clickRole1;
                break;
            case R.id.tv_role2:
                if (clickRole2) {
                    roleType.remove("2");
                    tv_role2.setTextColor(Color.parseColor("#999999"));
                    tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg);
                } else {
                    roleType.add("2");
                    tv_role2.setTextColor(Color.parseColor("#0476FF"));
                    tv_role2.setBackgroundResource(R.drawable.yunli_forever_bg1);
                }
                clickRole2 = !clickRole2;
                break;
        }
    }

    /**
     * Only the dialog is closed and the message shown; the screen stays open so the user can
     * submit again.
     */
    @Override
    public void onFail(String methodFlag, String msg) {
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(msg);
    }

    /**
     * Each of the four known flags shows its own toast and closes the screen. An unknown flag only
     * closes the dialog.
     */
    @Override
    public void onSuccess(String methodFlag, Object o) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (methodFlag) {
            case "addFleet":
                ToastUtil.show("车队添加成功");
                finish();
                break;
            case "addDriver":
                ToastUtil.show("添加成功");
                finish();
                break;
            case "editFleet":
                ToastUtil.show("车队修改成功");
                finish();
                break;
            case "editDriver":
                ToastUtil.show("修改成功");
                finish();
                break;
        }
    }

    /**
     * Checks run in this order: name, then the captain for a fleet or the ID plus at least one
     * role for a person, then the phone. The first failing check shows a toast and returns before
     * the request is touched.
     */
    private void addDriverOrFleet() {
        if (TextUtils.isEmpty(edt_name.getText().toString().trim())) {
            ToastUtil.show("请输入姓名！");
            return;
        }
        if (type.equals("1")) {
            if (TextUtils.isEmpty(edt_captain.getText().toString().trim())) {
                ToastUtil.show("请输入车队长！");
                return;
            }
        } else {
            if (TextUtils.isEmpty(edt_ID.getText().toString().trim())) {
                ToastUtil.show("请输入身份证！");
                return;
            }
            if (roleType.size() == 0) {
                ToastUtil.show("请选择角色！");
                return;
            }
        }
        if (TextUtils.isEmpty(edt_telephone.getText().toString().trim())) {
            ToastUtil.show("请输入联系电弧！");
            return;
        }

        // Name and phone are trimmed and set for every type before the type-specific fields.
        request.setName(edt_name.getText().toString().trim());
        request.setTelephone(edt_telephone.getText().toString().trim());
        if (type.equals("1")) {
            request.setContacts(edt_captain.getText().toString().trim());
            if (way.equals("add")) {
                presenter.addFleet(request);
            } else {
                // Edit mode sends the id of the prefilled fleet so the presenter targets the
                // existing record.
                request.setId(fleetModel.getId());
                presenter.editFleet(request);
            }
        } else {
            request.setCardNum(edt_ID.getText().toString().trim());
            //司机与押运员通用一个接口，所以type字段需要区分下
            if (roleType.size() > 1) { //同时选择的司机和押运员..type传3...
                request.setType("3");
            } else {
                request.setType(roleType.get(0));
            }
            if (way.equals("add")) {
                presenter.addDriver(request);
            } else {
                // The id comes from the DriverModel1 entry loaded in processLogic, so this branch
                // depends on edit mode having read the "model" extra.
                request.setId(driverModel.getId());
                presenter.editDriver(request);
            }
        }
    }

}
