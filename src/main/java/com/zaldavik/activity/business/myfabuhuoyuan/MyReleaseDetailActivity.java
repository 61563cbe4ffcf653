/*
 * Shows the detail of one of the user's own cargo postings: goods, tonnage, price, load and unload
 * places with a driving-route map, commission orders, dispatch orders and, for bidding postings,
 * carrier bids. processLogic reads "id" and "biddingType", marks a message read when the screen
 * was opened from one, requests the detail and then builds the AMap view. The map view's lifecycle
 * is forwarded from onResume, onPause and onDestroy. Each loaded detail replaces mDetailModel,
 * which the share, nearby-vehicle, goods, commission and off-shelf actions in onClick all read
 * from.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._Prensent.MyReleaseAndOfferPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.activity.business.paiche.DispatchOrderDetailActivity;
import com.zaldavik.activity.business.yunshu.BigMapActivity;
import com.zaldavik.activity.business.yunshu.ProductDetailDialog;
import com.zaldavik.activity.main.source.AppointTradeCompanyActivity;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ShareUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.MapDrivingRouteOverlayUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.List;

public class MyReleaseDetailActivity extends BaseActivity implements IMyReleaseAndOfferContract.View, ICommissonAndDispatchOrderContract.View {
    
    private TextView tv_goods_name;
    private TextView tv_weituo;
    private TextView tv_xiajia;
	private RelativeLayout rl_baojia;
	private LinearLayout ll_baojia;
	private TextView tv_total;
	private TextView tv_releave;
	private TextView tv_expect_price;
	private TextView tv_settlement_cycle;
	private TextView tv_method_text;
	private TextView tv_order;
	private TextView tv_customer_order;
	private TextView tv_creator;
	private TextView tv_createdate;
	private TextView tv_remarks;
	private TextView tv_start_area;
	private TextView tv_start_area_detail;
	private TextView tv_load_time;
	private TextView tv_end_area;
	private TextView tv_end_area_detail;
	private TextView tv_unload_time;
	private TextView tv_offer_info;
	private TextView tv_commission_info;
	private TextView tv_dispatch_info;
	private ConstraintLayout mClMap;
	/**
	 * Serves the detail load, the off-shelf request and bid acceptance. All of their results
	 * return through onSuccess.
	 */
	private IMyReleaseAndOfferContract.Presenter myReleaseAndOfferPresenter;
	/**
	 * Starts as an empty model so the click handlers have an object before the first load
	 * finishes. Each successful load replaces it.
	 */
	private MyReleaseOrOfferGoodsDetailModel mDetailModel = new MyReleaseOrOfferGoodsDetailModel();
	private AMap mAMap;
	private GaodeLbsLayerImpl gaodeLbs;
	/**
	 * Load and unload GPS strings taken from the detail. They stay empty until the first load, and
	 * the map click sends whatever they hold at that moment.
	 */
	private String startGps = "";
	private String endGps = "";
	private RecyclerView weiPaiRecyclerView;
	private RecyclerView paiCheRecyclerView;
	private RecyclerView baojiaRecyclerView;
	private ImageView mIvRightWord;
    private String id;
    /**
     * Read from the intent. "2" hides the bid section, and only "1" fills the bid list.
     */
    private String biddingType;
	private TextView mTvEdit;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_myrealse_detail;
    }

    @Override
    protected void setListener() {
        // All these views route to this activity's onClick, which switches on the view id.
        tv_xiajia.setOnClickListener(this);
        tv_weituo.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
		mIvRightWord.setOnClickListener(this);
		mTvEdit.setOnClickListener(this);
    }
    
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        biddingType = getIntent().getStringExtra("biddingType");
        // For "2" both the bid header and the bid list are hidden for the life of the screen.
        if(biddingType.equals("2")){
            rl_baojia.setVisibility(View.GONE);
            ll_baojia.setVisibility(View.GONE);
        }
        ICommissonAndDispatchOrderContract.Presenter presenter = new CommissionAndDispatchOrderPresenter(this);
        // The read call happens only when a "msgType" extra is present, with "ids" passed as
        // given. Its result arrives under "readMessage" and is only logged.
        if (getIntent().getStringExtra("msgType")!=null) {
            presenter.readMessage(getIntent().getStringExtra("msgType"), getIntent().getStringExtra("ids"));
        }
        myReleaseAndOfferPresenter = new MyReleaseAndOfferPresenter(this);
        initData();
		gaodeLbs = new GaodeLbsLayerImpl(this);
		final View mapView = gaodeLbs.getMapView();
		mAMap = gaodeLbs.getAMap();
		// Zoom buttons are hidden. The map here is a small preview that opens the full map when
		// tapped.
		mAMap.getUiSettings().setZoomControlsEnabled(false);
		// Any tap opens BigMapActivity with the current start and end GPS strings.
		mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				Bundle bundle=new Bundle();
				bundle.putString("startGps",startGps);
				bundle.putString("endGps",endGps);
				MyReleaseDetailActivity.this.startActivity(BigMapActivity.class,bundle);
			}
		});
		mClMap.addView(mapView);
		// Passing the saved state lets the map view restore itself. onResume, onPause and
		// onDestroy below complete the lifecycle it needs.
		gaodeLbs.onCreate(savedInstanceState);
	}
    
    private void initData() {
        showLoadingView();
        myReleaseAndOfferPresenter.getMyReleaseOrOfferGoodsList(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaodeLbs.onResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaodeLbs.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        gaodeLbs.onDestroy();
        super.onDestroy();
    }
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.rl_back).setOnClickListener(v -> onBackPressed());
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("货源详情");
		mIvRightWord = findViewById(R.id.iv_right_word);
		mIvRightWord.setImageResource(R.drawable.share);
		mIvRightWord.setVisibility(View.VISIBLE);
		mClMap = findViewById(R.id.cl_map);
		tv_goods_name = findViewById(R.id.tv_goods_name);
		tv_total = findViewById(R.id.tv_total);
		tv_releave = findViewById(R.id.tv_releave);
		tv_expect_price = findViewById(R.id.tv_expect_price);
		tv_settlement_cycle = findViewById(R.id.tv_settlement_cycle);
		tv_method_text = findViewById(R.id.tv_method_text);
		tv_order = findViewById(R.id.tv_order);
		tv_customer_order = findViewById(R.id.tv_customer_order);
		tv_creator = findViewById(R.id.tv_creator);
		tv_createdate = findViewById(R.id.tv_createdate);
		tv_remarks = findViewById(R.id.tv_remarks);
		tv_start_area = findViewById(R.id.tv_start_area);
		tv_start_area_detail = findViewById(R.id.tv_start_area_detail);
		tv_load_time = findViewById(R.id.tv_load_time);
		tv_end_area = findViewById(R.id.tv_end_area);
		tv_end_area_detail = findViewById(R.id.tv_end_area_detail);
		tv_unload_time = findViewById(R.id.tv_unload_time);
		tv_offer_info = findViewById(R.id.tv_offer_info);
		tv_commission_info = findViewById(R.id.tv_commission_info);
		tv_dispatch_info = findViewById(R.id.tv_dispatch_info);
		rl_baojia= findViewById(R.id.rl_baojia);
		ll_baojia= findViewById(R.id.ll_baojia);
		
        tv_xiajia=findViewById(R.id.tv_xiajia);
        tv_weituo= findViewById(R.id.tv_weituo);

		mTvEdit = findViewById( R.id.tv_edit );
		// The edit button is relabelled as nearby vehicles, and onClick opens NearbyCarActivity
		// with it.
		mTvEdit.setText( "附近车源" );
		
		weiPaiRecyclerView = findViewById(R.id.rv_list_weipai);
		paiCheRecyclerView = findViewById(R.id.rv_list_paiche);
		baojiaRecyclerView = findViewById(R.id.rv_list_baojia);
		StatusBarUtil.setRootViewFitsSystemWindows(this, false);
		weiPaiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		paiCheRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		baojiaRecyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_word:
            	//分享
				showShare();
				break;
			case R.id.tv_edit:
				Bundle bundle=new Bundle();
				// The whole detail model is handed over as a Serializable under "data".
				bundle.putSerializable("data",mDetailModel);
				this.startActivity(NearbyCarActivity.class, bundle);
				break;
            case R.id.tv_goods_name:
				MyReleaseOrOfferGoodsDetailModel.GoodsEntity goods = mDetailModel.getGoods();
				ProductDetailDialog dialog = new ProductDetailDialog(this);
				dialog.showDialog();
				dialog.setProductModel(goods, "MyReleaseDetailActivity");
				break;
            case R.id.tv_weituo:
				String tranId = mDetailModel.getTranId();
            	String supplyId = mDetailModel.getId();
				// Wraps the posting's tranId, tranNum and id as supplyId in a
				// PublishGoodsSuccessModel, tagged from="publish_goods", for
				// AppointTradeCompanyActivity.
				PublishGoodsSuccessModel model = new PublishGoodsSuccessModel();
				model.tranId = tranId;
				model.tranNum = mDetailModel.getTranNum();
				model.supplyId = supplyId;
				Bundle bundle1 = new Bundle();
				bundle1.putSerializable("data", model);
				bundle1.putString("from", "publish_goods");
				startActivity(AppointTradeCompanyActivity.class, bundle1);
                break;
            case R.id.tv_xiajia:
                //下架
                showLoadingView();
                // Uses the id from the intent. On success, onSuccess shows a toast and closes the
                // screen.
                myReleaseAndOfferPresenter.offShelfSource(id);
                break;
        }
    }
    
    private void showShare() {
        // Builds share text from the load city, an arrow, the unload city and the goods name,
        // followed by the prompt to view the detail.
        String msg = mDetailModel.getLoadCityName() + "→" + mDetailModel.getUnloadCityName() + " " + mDetailModel.getMediName() + "点击查看货源详情";
        ShareUtils.showShare(mContext, "https://a.app.qq.com/o/simple.jsp?pkgname=com.zaldavik", "危品汇最新货源", msg);
    }
    
    @Override
    public void onFail(String key, String msg) {
        hideLoadingView();
        showToast(msg);
    }
    
    @Override
    public void onSuccess(String key, Object o) {
        hideLoadingView();
        switch (key) {
            case "offShelfSource":
                ToastUtil.show("下架成功！");
                finish();
                break;
            case "dealWithTa":
                ToastUtil.show( "操作成功！" );
                // Reloads the detail so amounts, counts and bid statuses reflect the accepted bid.
                initData();
                break;
            case "getMyReleaseOrOfferGoodsList":
                mDetailModel = (MyReleaseOrOfferGoodsDetailModel) o;
                setOrderInfo(mDetailModel);
                break;
			case "readMessage":
				//已读消息
				LogUtils.i("readMessage success");
				break;
        }
    }
    private void setOrderInfo(MyReleaseOrOfferGoodsDetailModel model) {
		int status = model.getStatus();
		// Status 0 shows the nearby-vehicle button. Any other status hides both it and the
		// off-shelf button.
		if(status==0) {
			mTvEdit.setVisibility(View.VISIBLE);
		}else{
			mTvEdit.setVisibility(View.GONE);
			tv_xiajia.setVisibility(View.GONE);
		}
		tv_goods_name.setText(model.getMediName());
		tv_total.setText( ("" + model.getTotalAmount()) + "吨");
		// Shows the tonnage still unentrusted: a total of 30 with 12 entrusted shows "/18"
		// followed by the ton unit.
		tv_releave.setText("/" + (model.getTotalAmount() - model.getEntrustAmount()) + "吨");
		// A price of exactly zero shows the negotiable label instead of a per-ton price.
		if (model.getPrice() == 0.0) {
			tv_expect_price.setText("议价");
		} else {
			tv_expect_price.setText(model.getPrice() + "元/吨");
		}
		tv_settlement_cycle.setText(("" + model.getBillingCycle()));
		// biddingType 1 is shown as bidding; any other value is shown as grab-order.
		String methodType = (model.getBiddingType() == 1) ? "竞价" : "抢单";
		tv_method_text.setText(methodType);
		tv_order.setText(model.getTranNum());
		tv_customer_order.setText(model.getCustName());
		String contacts = model.getContacts() + " " + model.getTelephone();
		tv_creator.setText(contacts);
		tv_createdate.setText("" + model.getCreateTime());
		tv_remarks.setText(("" + model.getRemark()));
		tv_start_area.setText(model.getLoadCityName());
		tv_start_area_detail.setVisibility(View.GONE);
		String loadTime = "装货时间：" + model.getLoadTime();
		tv_load_time.setText(loadTime);
		tv_end_area.setText(model.getUnloadCityName());
		tv_end_area_detail.setVisibility(View.GONE);
		String unloadTime = model.getUnloadTime();
		// An empty unload time is shown as "--".
		unloadTime = (StringUtils.isEmpty(unloadTime)) ? "--" : unloadTime;
		String unloadTimeText = "卸货时间：" + unloadTime;
		tv_unload_time.setText(unloadTimeText);
		startGps = model.getLoadDetailGps();
		endGps = model.getUnloadDetailGps();

		String offerInfo = model.getBiddingCount() + "报价" + "/" + model.getPartAmount() + "吨";
		tv_offer_info.setText(offerInfo);
		String commissionInfo = model.getEntrustCount() + "委托单" + "/" + model.getEntrustAmount() + "吨";
		tv_commission_info.setText(commissionInfo);
		// Counts and sums the dispatch tasks. Two tasks of 10 and 8 tons give "2派车单/18.0吨",
		// because the sum is a double.
		double totalAmount = 0.0;
		int dispatchCount = 0;
		for (int i = 0; i < model.getTaskList().size(); i++) {
			dispatchCount++;
			totalAmount += model.getTaskList().get( i ).getAmount();
		}
		String dispatchInfo = dispatchCount + "派车单" + "/" + totalAmount + "吨";
		tv_dispatch_info.setText(dispatchInfo);
		// The commission button is hidden once dispatched tonnage reaches the total. A total of 30
		// with 30 dispatched hides it; with 18 dispatched it stays shown.
		if ((model.getTotalAmount() - totalAmount) <= 0) {
			tv_weituo.setVisibility(View.GONE);
		} else {
			tv_weituo.setVisibility(View.VISIBLE);
		}
		
		// All three list adapters are rebuilt on every load, so each reload replaces their
		// contents.
		initCommissionPlanAdapter(model.getOrderList());
		initDispatchPlanAdapter(model.getTaskList());
		if(biddingType.equals("1")){
			initOfferListAdapter( model.getBiddingList() );
		}
		// Drawn after startGps and endGps are updated, so the route matches this detail.
		MapDrivingRouteOverlayUtil.drawMap(mContext, startGps, endGps, mAMap);
	}

	private void initOfferListAdapter(List<MyReleaseOrOfferGoodsDetailModel.BiddingListEntity> biddingList) {
		// A tap on tv_sel sends the deal right away. The request carries the bid's offered amount
		// and id, and a success reloads the detail through the "dealWithTa" key.
		final MyTransportBaojiaAdapter baojiaAdapter = new MyTransportBaojiaAdapter(biddingList);
		baojiaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.tv_sel:
						showLoadingView();
						// The bid is read from the adapter's own data at the tapped position.
						MyReleaseOrOfferGoodsDetailModel.BiddingListEntity entity = baojiaAdapter.getData().get( position );
						MyReleaseAndOfferRequest request = new MyReleaseAndOfferRequest();
						request.setAmount( entity.getAmount() );
						request.setBiddingId( entity.getId() );
						myReleaseAndOfferPresenter.dealWithTa( request );
						break;
				}
			}
		});
		baojiaRecyclerView.setAdapter(baojiaAdapter);
	}
	
	private void initCommissionPlanAdapter(List<MyReleaseOrOfferGoodsDetailModel.OrderListEntity> orderList) {
		final MyTransportWeiTuoAdapter weiTuoAdapter = new MyTransportWeiTuoAdapter(orderList);
		weiPaiRecyclerView.setAdapter(weiTuoAdapter);
	}
	
	private void initDispatchPlanAdapter(List<MyReleaseOrOfferGoodsDetailModel.TaskListEntity> taskList) {
		final MyTransportPaiCheAdapter paiCheAdapter = new MyTransportPaiCheAdapter(taskList);
		paiCheAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// A null taskId is passed on as an empty string, so the extra is never null.
				String dispatchId = paiCheAdapter.getData().get( position ).getTaskId();
				Intent intent=new Intent( mContext, DispatchOrderDetailActivity.class );
				intent.putExtra( "taskId",dispatchId == null?"":dispatchId );
				startActivity( intent );
			}
		});
		paiCheRecyclerView.setAdapter(paiCheAdapter);
	}
}
