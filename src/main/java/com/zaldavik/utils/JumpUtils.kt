/*
 * Opens the app's screens from any calling activity: each method builds an explicit Intent for one
 * fixed activity class, adds zero to two extras under string keys, and starts it with the caller's
 * startActivity. No state is held and no method calls another, so they can be used in any order.
 * The string keys are the only link between a caller and the screen it opens, so a key renamed
 * here no longer matches whatever reads the old one.
 */
package com.zaldavik.utils

import android.app.Activity
import android.content.Intent
import com.zaldavik.activity.account.KLoginNormalActivity
import com.zaldavik.activity.account.RegisterAccountActivity
import com.zaldavik.activity.main.function.SteamerPotActivity
import com.zaldavik.activity.main.source.SourceTypeActivity
import com.zaldavik.activity.manage.carrier.CarPublishActivity
import com.zaldavik.activity.manage.carrier.CarSourceMarketActivity
import com.zaldavik.activity.manage.carrier.DemandCreateSuccessActivity
import com.zaldavik.activity.manage.carrier.DispatchCarrierSuccessActivity
import com.zaldavik.activity.manage.carrier.MyCarrierDetailActivity
import com.zaldavik.activity.manage.carrier.MyCarrierListActivity
import com.zaldavik.activity.manage.carrier.MyCarrierSearchActivity
import com.zaldavik.activity.manage.carrier.MyPublishCarDetailActivity
import com.zaldavik.activity.manage.carrier.MyPublishCarListActivity
import com.zaldavik.activity.smart_fleet.SmartFleetHomeActivityNew
import com.zaldavik.activity.transaction_new.OrderDetailActivity
import com.zaldavik.activity.transaction_new.PersonSourcePublishActivity
import com.zaldavik.activity.transaction_new.TransportationDemandDetailActivity
import com.zaldavik.activity.transaction_new.TransportationDemandPublishActivity
import com.zaldavik.model.event.SourceTypeEvent
import com.zaldavik.model.reponseModel.EnterpriseNewModel

/**
 * Kotlin object, so one shared instance serves the whole app; it has no fields, so repeated calls
 * cannot interfere with each other.
 */
object JumpUtils {

    fun goToSteamerPot(activity: Activity) {
        val intent = Intent(activity, SteamerPotActivity::class.java)
        // Plain startActivity with no flags and no request code: the new screen is pushed onto the
        // caller's task and nothing comes back to the caller, and every method below starts its
        // screen the same way.
        activity.startActivity(intent)
    }

    /**
     * 去发布供应信息
     */
    fun goToPublishSource(activity: Activity, supplyId: String, isSource: Int) {
        val intent = Intent(activity, TransportationDemandPublishActivity::class.java)
        // flag_source_id is the same key used by goToPublishPersonSource, goToDemandDetail and
        // goToDemandCreateSuccess, so a source id moves between these screens under one name.
        intent.putExtra("flag_source_id", supplyId)
        // isSource is stored as an Int, not a Boolean, so it has to be read back as an int extra;
        // no allowed values are checked here.
        intent.putExtra("flag_publish_or_demand", isSource)
        activity.startActivity(intent)
    }

    /**
     * 去发布个人供应信息
     */
    fun goToPublishPersonSource(activity: Activity, supplyId: String, isSource: Int) {
        val intent = Intent(activity, PersonSourcePublishActivity::class.java)
        intent.putExtra("flag_source_id", supplyId)
        intent.putExtra("flag_publish_or_demand", isSource)
        activity.startActivity(intent)
    }

    /**
     * 去注册
     */
    fun goToRegister(activity: Activity, flag: Int) {
        val intent = Intent(activity, RegisterAccountActivity::class.java)
        // Any Int passes through unchecked under flag_carrier_or_shipper.
        intent.putExtra("flag_carrier_or_shipper", flag)
        activity.startActivity(intent)
    }

    /**
     * 发布车源
     */
    fun goToPublishCar(activity: Activity) {
        val intent = Intent(activity, CarPublishActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 去运力
     */
    fun goToSmartFleet(activity: Activity) {
        val intent = Intent(activity, SmartFleetHomeActivityNew::class.java)
        activity.startActivity(intent)
    }

    /**
     * 去货源
     */
    fun goToPublishNeed(activity: Activity) {
        // Opens the same activity as goToSmartFleet with no extras, so the destination cannot tell
        // which of the two entry points was used.
        val intent = Intent(activity, SmartFleetHomeActivityNew::class.java)
        activity.startActivity(intent)
    }

    /**
     * 去选择物料类型
     */
    fun goToChooseSourceType(activity: Activity, flag: Int, sourceTypeEvent: SourceTypeEvent) {
        val intent = Intent(activity, SourceTypeActivity::class.java)
        // flag is turned into a String before it is stored, so for flag 2 the extra holds "2";
        // reading it with getIntExtra would give the default value instead.
        intent.putExtra("flag_source_type", flag.toString())
        // The event is stored as a Serializable extra (SourceTypeEvent implements Serializable).
        intent.putExtra("flag_source_type_code", sourceTypeEvent)
        activity.startActivity(intent)
    }

    /**
     * 承运商管理
     */
    fun goToCarrierManage(activity: Activity) {
        val intent = Intent(activity, MyCarrierListActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 添加承运商
     */
    fun goToCarrierAdd(activity: Activity) {
        val intent = Intent(activity, MyCarrierSearchActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 承运商详情
     */
    fun goToCarrierDetail(activity: Activity, model: EnterpriseNewModel) {
        val intent = Intent(activity, MyCarrierDetailActivity::class.java)
        // Unlike the other detail screens, which receive an id string, this one receives the whole
        // EnterpriseNewModel object under flag_enterprise_model.
        intent.putExtra("flag_enterprise_model", model)
        activity.startActivity(intent)
    }

    /**
     * 车源市场
     */
    fun goToCarSourceMarket(activity: Activity) {
        val intent = Intent(activity, CarSourceMarketActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 我的车源市场
     */
    fun goToMyCarSourceMarket(activity: Activity) {
        val intent = Intent(activity, MyPublishCarListActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * 车源详情
     */
    fun goToCarSourceDetail(activity: Activity, carSourceId: String, isOwner: Boolean) {
        val intent = Intent(activity, MyPublishCarDetailActivity::class.java)
        intent.putExtra("flag_car_source_id", carSourceId)
        // isOwner lets one detail screen serve both owner and non-owner views, since the id alone
        // does not say which applies.
        intent.putExtra("flag_is_owner", isOwner)
        activity.startActivity(intent)
    }

    /**
     * 运输需求详情
     */
    fun goToDemandDetail(activity: Activity, sourceId: String) {
        val intent = Intent(activity, TransportationDemandDetailActivity::class.java)
        intent.putExtra("flag_source_id", sourceId)
        activity.startActivity(intent)
    }

    fun goToOrderDetail(activity: Activity, sourceId: String) {
        val intent = Intent(activity, OrderDetailActivity::class.java)
        // The sourceId argument is stored under order_id, not flag_source_id, so this screen reads
        // its id under a different key from the demand screens.
        intent.putExtra("order_id", sourceId)
        activity.startActivity(intent)
    }

    /**
     * 运输需求发布成功
     */
    fun goToDemandCreateSuccess(activity: Activity, sourceId: String) {
        val intent = Intent(activity, DemandCreateSuccessActivity::class.java)
        intent.putExtra("flag_source_id", sourceId)
        activity.startActivity(intent)
    }


    //运单派承运商成功页面
    fun goToDispatchCreateSuccess(activity: Activity, num: Int) {
        val intent = Intent(activity, DispatchCarrierSuccessActivity::class.java)
        // num goes in as an Int with no range check, so zero or negative values reach the screen
        // unchanged.
        intent.putExtra("flag_order_num", num)
        activity.startActivity(intent)
    }

    fun goToLoginFromHome(activity: Activity, flag: String) {
        val intent = Intent(activity, KLoginNormalActivity::class.java)
        // flag is a String here, unlike the Int parameters of goToRegister and
        // goToChooseSourceType, and is passed through unchanged.
        intent.putExtra("flag_login_from", flag)
        activity.startActivity(intent)
    }

}
