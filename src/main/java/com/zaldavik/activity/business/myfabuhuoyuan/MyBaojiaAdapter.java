/*
 * Binds each carrier bid to an item_baojiao_plan row showing its number, company, contact and
 * phone, tonnage, price per ton and update time. It registers tv_call and tv_sel as child clicks,
 * so the host's OnItemChildClickListener receives them. The bid status decides whether the select
 * button or the status label is visible.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;

import java.util.List;

public class MyBaojiaAdapter extends BaseQuickAdapter<MyReleaseOrOfferGoodsDetailModel.BiddingListEntity, BaseViewHolder> {
	public MyBaojiaAdapter(List<MyReleaseOrOfferGoodsDetailModel.BiddingListEntity> data) {
		super( R.layout.item_baojiao_plan, data );
	}
	
	@Override
	protected void convert(BaseViewHolder helper, MyReleaseOrOfferGoodsDetailModel.BiddingListEntity item) {
		TextView tvNumber = helper.getView( R.id.tv_number );
		TextView tvCustomer = helper.getView( R.id.tv_tuoyun_customer );
		TextView tvWaitCount = helper.getView( R.id.tv_count );
		TextView tvSel = helper.getView( R.id.tv_sel );
		TextView tvStatus = helper.getView( R.id.tv_status );
		TextView tvPrice = helper.getView( R.id.tv_price );
		TextView tvTime = helper.getView( R.id.tv_time );
		// Without this registration, the host's child-click listener never fires for these two
		// views.
		helper.addOnClickListener( R.id.tv_call, R.id.tv_sel );
		String contacts = item.getContacts();
		String tel = item.getTelephone();
		helper.setText( R.id.tv_contacts, contacts + " " + tel );
		// The number is 1-based: the row at adapter position 0 shows "1".
		tvNumber.setText( "" + (helper.getAdapterPosition() + 1) );
		tvCustomer.setText( item.getEntName() );
		String amount = item.getAmount() + "吨";
		tvWaitCount.setText( amount );
		String priceUnit = item.getPrice() + "元/吨";
		tvPrice.setText( priceUnit );
		tvTime.setText( item.getUpdateTime() );
		//状态：1 可选择成交，2 未成交，3 已成交
		switch (item.getStatus()) {
			case 1:
				tvSel.setVisibility( View.VISIBLE );
				tvStatus.setVisibility( View.GONE );
				break;
			case 2:
				tvSel.setVisibility( View.GONE );
				tvStatus.setVisibility( View.GONE );
				tvStatus.setText( "未成交" );
				break;
			case 3:
				tvSel.setVisibility( View.GONE );
				tvStatus.setVisibility( View.VISIBLE );
				tvStatus.setText( "已成交" );
				break;
		}
	}
}
