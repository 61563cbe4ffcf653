/*
 * Collects a new goods entry (name, UN code, goods category and packing category) and sends it
 * through PublicPresent.addGoods, closing with RESULT_OK when "flag_add_goods" succeeds. The two
 * category pickers load their option lists lazily from a dictionary lookup. mType records which
 * list was asked for, so the shared "flag_dicts" response is stored in the right field, and the
 * picker method then runs again to show the choices. Each picker also builds a label-to-value map
 * that save uses to turn the chosen label back into a code.
 */
package com.zaldavik.activity.main.source;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.DictModel;
import com.zaldavik.model.requestModel.AddGoodsRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 添加货物
 */
public class AddGoodsActivity extends BaseActivity implements IPublicContract.View {

    private EditText mEtGoodsName;
    private EditText mEtUnCode;
    private TextView mTvGoodsPack;
    private TextView mTvGoodsPackType;
    private Button mBtnConfirm;

    private PublicPresent mPublicPresent;

    /**
     * Stays null until the matching dictionary response arrives; a null list tells the picker to
     * fetch rather than show.
     */
    private List<DictModel> mGoodPackList;
    private List<DictModel> mGoodPackTypeList;
    /**
     * Names the dictionary last requested; onSuccess reads it to decide which list a "flag_dicts"
     * response fills.
     */
    private String mType;

    /**
     * Rebuilt each time its dialog opens; if two options share a label, the later value wins.
     */
    private Map<String, String> mGoodPackMap;
    private Map<String, String> mGoodPackTypeMap;

    @Override
    protected void initView(Bundle savedInstanceState) {
        TextView tvTitle = findViewById(R.id.tv_title_name);
        tvTitle.setText("新增货物");

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        mEtGoodsName = findViewById(R.id.et_goods_name);
        mEtUnCode = findViewById(R.id.et_un_code);
        mTvGoodsPack = findViewById(R.id.tv_goods_pack);
        mTvGoodsPackType = findViewById(R.id.tv_goods_pack_type);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void setListener() {
        mTvGoodsPack.setOnClickListener(v -> {
            showGoodsPack();
        });
        mTvGoodsPackType.setOnClickListener(v -> {
            showGoodsPackType();
        });
        mBtnConfirm.setOnClickListener(v -> {
            save();
        });
    }

    private void save() {
        String goodName = mEtGoodsName.getText().toString().trim();
        // Only the name is required; an empty UN code is sent as an empty string.
        if (StringUtils.isEmpty(goodName)) {
            showToast("请填写产品名称！");
            return;
        }

        AddGoodsRequest request = new AddGoodsRequest();
        request.mediName = goodName;

        request.inteCode = mEtUnCode.getText().toString().trim();
        String goodPack = mTvGoodsPack.getText().toString().trim();
        if (StringUtils.isNotEmpty(goodPack)) {
            request.goodsTypeName = goodPack;
            // The code is looked up by the label shown, which the picker dialog set from the same
            // labels it had just put into this map as keys.
            request.goodsType = mGoodPackMap.get(request.goodsTypeName);
        }

        String goodPackType = mTvGoodsPackType.getText().toString().trim();
        if (StringUtils.isNotEmpty(goodPackType)) {
            request.sortPack = goodPackType;
            request.sortPackCode = mGoodPackTypeMap.get(request.sortPack);
        }

        showLoadingView();
        mPublicPresent.addGoods(request);
    }

    private void showGoodsPack() {
        mType = "supply_type";
        // The first tap only fetches and returns; onSuccess then calls this method again, which
        // now takes the else branch and opens the dialog.
        if (mGoodPackList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
        } else {
            int size = mGoodPackList.size();
            final String[] strings = new String[size];
            mGoodPackMap = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                DictModel model = mGoodPackList.get(i);
                strings[i] = model.label;
                mGoodPackMap.put(model.label, model.value);
            }

            // Passing -1 opens the dialog with nothing preselected; the chosen label goes into the
            // TextView, and save later reads it from there.
            DialogUtil.getSingleChoiceDialog(mContext, "选择类别", strings, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mTvGoodsPack.setText(strings[which]);
                }
            }).show();
        }
    }

    private void showGoodsPackType() {
        // Follows the same lazy-load flow as showGoodsPack, using the pack-type dictionary and its
        // own list and map.
        mType = Constants.PACK_TYPE;
        if (mGoodPackTypeList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
        } else {
            int size = mGoodPackTypeList.size();
            final String[] strings = new String[size];
            mGoodPackTypeMap = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                DictModel model = mGoodPackTypeList.get(i);
                strings[i] = model.label;
                mGoodPackTypeMap.put(model.label, model.value);
            }
            DialogUtil.getSingleChoiceDialog(mContext, "选择包装分类", strings, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mTvGoodsPackType.setText(strings[which]);
                }
            }).show();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
    }

    @Override
    public void onFail(String flagType, String errorMsg) {
        hideLoadingView();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String flagType, Object response) {
        // The loading view is hidden for every flag, including the dictionary responses that go on
        // to open a dialog.
        hideLoadingView();
        switch (flagType) {
            case "flag_add_goods":
                setResult(RESULT_OK);
                finish();
                break;

            case "flag_dicts":
                // Checked against mType because both dictionaries arrive under the same flag.
                if ("supply_type".equals(mType)) {
                    mGoodPackList = (List<DictModel>) response;
                    showGoodsPack();
                } else if (Constants.PACK_TYPE.equals(mType)) {
                    mGoodPackTypeList = (List<DictModel>) response;
                    showGoodsPackType();
                }
                break;
            default:break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_goods;
    }
}
