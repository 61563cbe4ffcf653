/*
 * Shows the carrier bids placed on one cargo posting, and lets the user call a bidder or accept a
 * bid. processLogic reads the posting id from the "id" extra, creates the presenter and asks it
 * for the posting detail. The presenter answers through onSuccess or onFail, with a key naming the
 * request. A "getMyReleaseOrOfferGoodsList" result binds the bidding list to MyBaojiaAdapter.
 * Accepting a bid after a confirm dialog sends "dealWithTa", and when that succeeds the same
 * posting is loaded again.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.MyReleaseAndOfferPresenter;
import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.ToastUtil;

import java.util.List;

/**
 * 报价承运商 竞价
 */
public class BaoJiaActivity extends BaseActivity implements IMyReleaseAndOfferContract.View {
	/**
	 * Created in processLogic. initData and commitData both call it, so neither may run before
	 * processLogic.
	 */
	private MyReleaseAndOfferPresenter mMyReleaseAndOfferPresenter;
	private RecyclerView mRvBaoJia;
	private View mTvNoData;
	/**
	 * Kept so that the reload after a successful deal asks for the same posting.
	 */
	private String mId;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bao_jia;
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		findViewById( R.id.rl_back ).setOnClickListener( v -> onBackPressed() );
		TextView tvTitle = findViewById( R.id.tv_title );
		tvTitle.setText( "竞价承运商" );
		mTvNoData = findViewById( R.id.tv_no_data );
		mRvBaoJia = findViewById( R.id.rv_bao_jia );
		// Vertical and not reversed, so the bids show in the order the list holds them.
		LinearLayoutManager manager = new LinearLayoutManager( mContext, LinearLayoutManager.VERTICAL, false );
		mRvBaoJia.setLayoutManager( manager );
	}
	
	@Override
	protected void setListener() {
	
	}
	
	@Override
	protected void processLogic(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mId = intent.getExtras().getString( "id" );
		mMyReleaseAndOfferPresenter = new MyReleaseAndOfferPresenter( this );
		initData();
	}
	
	private void initData() {
		// Each request shows the loading view, and onSuccess and onFail both hide it, so a
		// finished call never leaves it on screen.
		showLoadingView();
		mMyReleaseAndOfferPresenter.getMyReleaseOrOfferGoodsList( mId );
	}
	
	@Override
	public void onFail(String key, String msg) {
		hideLoadingView();
		ToastUtil.show( msg );
	}
	
	@Override
	public void onSuccess(String key, Object o) {
		hideLoadingView();
		// A key not matched below only hides the loading view.
		switch (key) {
			case "getMyReleaseOrOfferGoodsList":
				MyReleaseOrOfferGoodsDetailModel detailModel = (MyReleaseOrOfferGoodsDetailModel) o;
				setData( detailModel );
				break;
			case "dealWithTa":
				ToastUtil.show( "成交成功，等待承运商接单，请到委托单列表查看接单进度！" );
				// The list is fetched again so each row's status reflects the accepted bid.
				initData();
				break;
		}
	}
	
	private void setData(MyReleaseOrOfferGoodsDetailModel detailModel) {
		List<MyReleaseOrOfferGoodsDetailModel.BiddingListEntity> biddingList = detailModel.getBiddingList();
		// A null or empty bidding list shows the no-data view and hides the list.
		if (biddingList != null && !biddingList.isEmpty()) {
			mTvNoData.setVisibility( View.GONE );
			mRvBaoJia.setVisibility( View.VISIBLE );
			// A new adapter is built on each load and replaces the old one, along with its click
			// listener.
			MyBaojiaAdapter adapter = new MyBaojiaAdapter( biddingList );
			mRvBaoJia.setAdapter( adapter );
			adapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					// The position indexes biddingList, which is the same list the adapter was
					// built from.
					MyReleaseOrOfferGoodsDetailModel.BiddingListEntity entity = biddingList.get( position );
					switch (view.getId()) {
						// tv_call and tv_sel are registered as clickable children in
						// MyBaojiaAdapter.convert, which is why only these two ids arrive here.
						case R.id.tv_call:
							callWarn( entity.getTelephone() );
							break;
						case R.id.tv_sel:
							showWarn( entity );
							break;
					}
				}
			} );
		} else {
			mTvNoData.setVisibility( View.VISIBLE );
			mRvBaoJia.setVisibility( View.GONE );
		}
	}
	
	private void showWarn(MyReleaseOrOfferGoodsDetailModel.BiddingListEntity entity) {
		String entName = entity.getEntName();
		// The entity name is put into the confirm text. Only the positive button dismisses the
		// dialog and submits the bid.
		DialogUtil.getConfirmDialog( mContext, "提示", "确定同" + entName + "成交吗？", (dialog1, which) -> {
			dialog1.dismiss();
			commitData( entity );
		} ).show();
	}
	
	private void commitData(MyReleaseOrOfferGoodsDetailModel.BiddingListEntity entity) {
		showLoadingView();
		MyReleaseAndOfferRequest request = new MyReleaseAndOfferRequest();
		// The deal uses the full amount the bidder offered, identified by the bid's id.
		request.setAmount( entity.getAmount() );
		request.setBiddingId( entity.getId() );
		mMyReleaseAndOfferPresenter.dealWithTa( request );
	}
	
	private void callWarn(final String phone) {
		// Cancel does nothing. The phone number is passed with the prompt and cancel string
		// resources so the dialog can show it.
		DialogUtil.showCustomDialog( this, new DialogUtil.ConfirmListener() {
			@Override
			public void sure() {
				BaoJiaActivity.this.call( phone );
			}
			
			@Override
			public void cancel() {
			
			}
		}, R.string.prompt_call, R.string.cancel, phone );
	}
	
	private void call(String phone) {
		SystemUtil.callPhone( this, phone );
	}
	
	
}
