/*
 * Shows a bottom popup with one goods item's name, code, category, unit price, packaging,
 * transport method and loss rate. showDialog inflates the layout into an SAlertDialog, shows it
 * and only then finds the seven TextViews, so it has to be called before setProductModel, which
 * writes to them. setProductModel chooses which entity class to cast to from the caller's name
 * string, so four detail screens can share one dialog even though their goods classes differ.
 */
package com.zaldavik.activity.business.yunshu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.CommissionOrderInfoModel;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.activity.business._model.entity.OrderDetailModel;
import com.zaldavik.model.reponseModel.CarOrderModel;

/**
 * Describe:
 * 货物信息弹窗
 */
public class ProductDetailDialog {


    /**
     * Null until showDialog looks them up in the inflated layout.
     */
    private TextView
            tv_dialog_name,
    tv_dialog_un,
    tv_dialog_catagary,
    tv_dialog_price,
    tv_dialog_package,
    tv_dialog_transportway,
    tv_dialog_loss;

    /**
     * Used both to build the SAlertDialog and to inflate its layout.
     */
    private Context context;

    public ProductDetailDialog(Context context) {
        this.context= context;
    }


    /**
     * 设置商品信息
     * @param baseModel 货物实体，类型由调用页面决定
     * @param callerName 调用页面的类名
     */
    public void setProductModel(Object baseModel, String callerName) {
        // callerName must exactly match one of the four case labels; any other name writes
        // nothing, and a model whose class differs from that case's cast throws
        // ClassCastException. The price gets 元/吨 appended and the loss gets ‰, so a loss of 2
        // shows as 2‰.
        switch (callerName) {
            case "MyReleaseDetailActivity":
                MyReleaseOrOfferGoodsDetailModel.GoodsEntity goodsEntity = (MyReleaseOrOfferGoodsDetailModel.GoodsEntity)baseModel;
                tv_dialog_name.setText(goodsEntity.getMediName());
                tv_dialog_un.setText(goodsEntity.getInteCode());
                tv_dialog_catagary.setText(goodsEntity.getType());
                tv_dialog_price.setText(goodsEntity.getUnitPrice()+"元/吨");
                tv_dialog_package.setText(goodsEntity.getGoodsSortNormName());
                // Concatenating with "" turns a null name into the text "null" before it reaches
                // setText.
                tv_dialog_transportway.setText(""+goodsEntity.getShipTypeName());
                tv_dialog_loss.setText(goodsEntity.getLoss()+"‰");
                break;
            case "MyTransportDetailActivity":
                //我的运输  货物信息
                OrderDetailModel.WphtGoodsEntity wphtGoodsEntity = (OrderDetailModel.WphtGoodsEntity)baseModel;
                tv_dialog_name.setText(wphtGoodsEntity.getMediName());
                tv_dialog_un.setText(wphtGoodsEntity.getInteCode());
                tv_dialog_catagary.setText(wphtGoodsEntity.getType());
                tv_dialog_price.setText(wphtGoodsEntity.getUnitPrice()+"元/吨");
                tv_dialog_package.setText(wphtGoodsEntity.getGoodsSortNormName());
                tv_dialog_transportway.setText(""+wphtGoodsEntity.getShipTypeName());
                tv_dialog_loss.setText(wphtGoodsEntity.getLoss()+"‰");
                break;
            case "CommissionOrderDetailActivity":
                //委托单详情
                CommissionOrderInfoModel.WphtGoodsEntity wphtGoodsEntityCommmision = (CommissionOrderInfoModel.WphtGoodsEntity) baseModel;
                tv_dialog_name.setText(wphtGoodsEntityCommmision.getMediName());
                tv_dialog_un.setText(wphtGoodsEntityCommmision.getInteCode());
                tv_dialog_catagary.setText(wphtGoodsEntityCommmision.getType());
                tv_dialog_price.setText(wphtGoodsEntityCommmision.getUnitPrice()+"元/吨");
                tv_dialog_package.setText(wphtGoodsEntityCommmision.getGoodsSortNormName());
                tv_dialog_transportway.setText(""+wphtGoodsEntityCommmision.getShipTypeName());
                tv_dialog_loss.setText(wphtGoodsEntityCommmision.getLoss()+"‰");
                break;
            case "DispatchOrderDetailActivity":
                //派车单详情
                CarOrderModel.WphtGoodsModel wphtGoodsModel = (CarOrderModel.WphtGoodsModel) baseModel;
                // This model is read through its public fields, since it has no getters like the
                // other entities.
                tv_dialog_name.setText(wphtGoodsModel.mediName);
                tv_dialog_un.setText(wphtGoodsModel.inteCode);
                tv_dialog_catagary.setText(wphtGoodsModel.type);
                tv_dialog_price.setText(wphtGoodsModel.unitPrice+"元/吨");
                tv_dialog_package.setText(wphtGoodsModel.goodsSortNormName);
                tv_dialog_transportway.setText(""+wphtGoodsModel.shipTypeName);
                tv_dialog_loss.setText(wphtGoodsModel.loss+"‰");
                break;
        }
    }

    public void showDialog() {
        // The view is handed to the dialog before show() because SAlertDialog's onCreate installs
        // the stored view as its content.
        SAlertDialog dialog = new SAlertDialog(context, R.style.AlertDialogCustom);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tt_qiyou92,null);
        dialog.setView(view);
        dialog.show();
        // The lookups come after show(), but they search the same view object that was passed to
        // setView, so these fields refer to what is on screen.
        tv_dialog_name = view.findViewById(R.id.tv_dialog_name);
        tv_dialog_un = view.findViewById(R.id.tv_dialog_un);
        tv_dialog_catagary = view.findViewById(R.id.tv_dialog_catagary);
        tv_dialog_price = view.findViewById(R.id.tv_dialog_price);
        tv_dialog_package = view.findViewById(R.id.tv_dialog_package);
        tv_dialog_transportway = view.findViewById(R.id.tv_dialog_transportway);
        tv_dialog_loss = view.findViewById(R.id.tv_dialog_loss);
    }



}
