/*
 * Collects one goods entry (the goods picked on GoodsTypeActivity, a weight, an inte code, a pack
 * spec and a pack type) and returns it to the caller as a PublicGoodsRequest.GoodsBean. The two
 * pickers share one flow: the first tap records the dictionary type in mType and asks the
 * presenter for it, onSuccess caches the list under that type and reopens the same picker, and
 * later taps use the cache. saveData merges the typed text with codes carried by the picked goods
 * before finishing with RESULT_OK.
 */
package com.zaldavik.activity.main.source;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.DictModel;
import com.zaldavik.model.reponseModel.GoodsModel;
import com.zaldavik.model.requestModel.PublicGoodsRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class PublishGoodsActivity extends BaseActivity implements IPublicContract.View {

    /**
     * Set only in onActivityResult; saveData reads its type codes, sort name and fallback pack
     * fields.
     */
    private GoodsModel.GoodsBean mGoodsBean;
    private TextView tv_goods_name;
    private TextView tv_goods_type;
    private EditText et_goods_amount;
    private PublicPresent mPublicPresent;
    private EditText mEtUnCode;
    private TextView mTvGoodsPack;
    private TextView mTvGoodsPackType;
    /**
     * Cached pack-spec dictionary, null until the first findDict result for GOODS_SORT_TYPE
     * arrives.
     */
    private List<DictModel> mGoodPackList;
    /**
     * Dictionary type of the latest findDict call; onSuccess uses it to route the result, so a
     * reply fills whichever list was requested last.
     */
    private String mType;
    private List<DictModel> mGoodPackTypeList;
    /**
     * Label-to-value map of pack types, built the first time the pack-type picker is actually
     * shown; saveData takes it as a sign the user could have picked a type.
     */
    private Map<String, String> mGoodPackTypeMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.btn_back).setOnClickListener(view -> {
            this.onBackPressed();
        });

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("货物信息");

        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_type = findViewById(R.id.tv_goods_type);
        et_goods_amount = findViewById(R.id.et_goods_amount);
        mEtUnCode = (EditText) findViewById(R.id.et_un_code);
        mTvGoodsPack = (TextView) findViewById(R.id.tv_goods_pack);
        mTvGoodsPackType = (TextView) findViewById(R.id.tv_goods_pack_type);
    }

    @Override
    protected void setListener() {
        tv_goods_name.setOnClickListener(view -> {
            // The request code is what onActivityResult checks to recognise the goods selection.
            openActivityForResult(GoodsTypeActivity.class, Constants.ADD_GOODS_REQUEST_CODE, null);
        });

        mTvGoodsPack.setOnClickListener(view -> {
            showGoodsPack();
        });

        mTvGoodsPackType.setOnClickListener(view -> {
            showGoodsPackType();
        });
    }

    /**
     * First call only starts the load; onSuccess calls back here once the list is cached, so the
     * dialog opens on the second pass.
     */
    private void showGoodsPackType() {
        mType = Constants.PACK_TYPE;
        if (mGoodPackTypeList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
        } else {
            int size = mGoodPackTypeList.size();
            String[] strings = new String[size];
            // Rebuilt on every opening; with duplicate labels the later value replaces the earlier
            // one, e.g. two "桶" entries keep the second value.
            mGoodPackTypeMap = new ArrayMap<>(size);
            for (int i = 0; i < size; i++) {
                DictModel dictModel = mGoodPackTypeList.get(i);
                strings[i] = dictModel.label;
                mGoodPackTypeMap.put(dictModel.label, dictModel.value);
            }
            Dialog dialog = DialogUtil.getSingleChoiceDialog(mContext, "选择包装分类", strings, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Only the label is shown; its code is found again through mGoodPackTypeMap in
                    // saveData.
                    mTvGoodsPackType.setText(strings[which]);
                }
            }).create();
            dialog.show();
        }
    }

    /**
     * Same two-pass load as the pack-type picker, but no label-to-value map is kept, so only the
     * spec text is sent.
     */
    private void showGoodsPack() {
        mType = Constants.GOODS_SORT_TYPE;
        if (mGoodPackList == null) {
            showLoadingView();
            mPublicPresent.findDict(mType);
        } else {
            int size = mGoodPackList.size();
            String[] strings = new String[size];
            for (int i = 0; i < size; i++) {
                DictModel dictModel = mGoodPackList.get(i);
                strings[i] = dictModel.label;
            }
            Dialog dialog = DialogUtil.getSingleChoiceDialog(mContext, "选择包装规格", strings, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mTvGoodsPack.setText(strings[which]);
                }
            }).create();
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return that carries data is taken as a selection.
        if (Constants.ADD_GOODS_REQUEST_CODE == requestCode && data != null) {
            mGoodsBean = (GoodsModel.GoodsBean) data.getSerializableExtra("flag_goods_sel");

            tv_goods_name.setText(mGoodsBean.mediName);
            tv_goods_type.setText(mGoodsBean.type);
            // Pack type and inte code are prefilled from the goods and stay editable through the
            // pickers and the text field.
            mTvGoodsPackType.setText(mGoodsBean.sortPack);
            mEtUnCode.setText(mGoodsBean.inteCode);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter must exist before any picker can be tapped, since both call findDict on
        // it.
        mPublicPresent = new PublicPresent(this);
        findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            saveData();
        });
    }

    private void saveData() {
        String goodsName = tv_goods_name.getText().toString().trim();
        if (StringUtils.isEmpty(goodsName)) {
            showToast("请选择货物名称");
            return;
        }
        // Goods type has no check of its own; it is filled together with the name.
        String goodsType = tv_goods_type.getText().toString().trim();

        String amount = et_goods_amount.getText().toString().trim();
        if (StringUtils.isEmpty(amount)) {
            showToast("请输入货物重量");
            return;
        }
        String inteCode = mEtUnCode.getText().toString().trim();
        String goodsSortNorm = mTvGoodsPack.getText().toString().trim();
        String sortPack = mTvGoodsPackType.getText().toString().trim();

        PublicGoodsRequest.GoodsBean goodsBean = new PublicGoodsRequest.GoodsBean();
        goodsBean.mediName = goodsName;
        goodsBean.inteCode = inteCode;
        goodsBean.type = goodsType;
        goodsBean.typeCode = mGoodsBean.typeCode;
        goodsBean.goodsType = mGoodsBean.goodsType;
        goodsBean.goodsTypeName = mGoodsBean.goodsTypeName;
        // An empty pack type leaves both sortPack fields unset; otherwise the code comes from the
        // map once the picker was shown, or from the picked goods if it never was.
        if (StringUtils.isNotEmpty(sortPack)) {
            if (mGoodPackTypeMap != null) {
                goodsBean.sortPack = sortPack;
                goodsBean.sortPackCode = mGoodPackTypeMap.get(sortPack);
            } else {
                goodsBean.sortPack = mGoodsBean.sortPack;
                goodsBean.sortPackCode = mGoodsBean.sortPackCode;
            }
        }

        goodsBean.sortName = mGoodsBean.sortName;
        // The spec is sent as label text only.
        goodsBean.goodsSortNorm = goodsSortNorm;
        goodsBean.amount = amount;
        backData(goodsBean);
    }

    private void backData(PublicGoodsRequest.GoodsBean goodsBean) {
        Intent intent = new Intent();
        // Same extra key the goods screen uses to return its selection here.
        intent.putExtra("flag_goods_sel", goodsBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object model) {
        // The loading view is hidden before routing so that it also closes for tags this screen
        // ignores.
        hideLoadingView();
        if ("flag_dicts".equals(tag)) {
            if (Constants.GOODS_SORT_TYPE.equals(mType)) {
                mGoodPackList = (List<DictModel>) model;
                showGoodsPack();
            } else if (Constants.PACK_TYPE.equals(mType)) {
                mGoodPackTypeList = (List<DictModel>) model;
                showGoodsPackType();
            }

        }
    }
}
