/*
 * Shows a paged, pull-to-refresh list of evaluations in a RecyclerView and opens a detail screen
 * when a row is tapped. processLogic creates the presenter and a request fixed to type 1. The
 * first lazy load and every refresh or load-more go through initData, which puts mCurrentPage into
 * that shared request and asks the presenter. The presenter answers through onSuccess or onFail,
 * which close the matching refresh or load-more animation and then replace or append the adapter's
 * rows. So mCurrentPage must still hold the requested page when the answer arrives.
 */
package com.zaldavik.activity.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.EvaluateContract;
import com.zaldavik.fragment.BaseFragment;
import com.zaldavik.model.reponseModel.EvaluationModel;
import com.zaldavik.model.requestModel.EvaluateListRequest;
import com.zaldavik.presenter.EvaluatePresenter;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluationFragment extends BaseFragment implements EvaluateContract.View {

    private TextView mTvNum;
    private SmartRefreshLayout mSrl;
    /**
     * 1-based page number of the last request; 1 means the next answer replaces the list, anything
     * higher means it is appended.
     */
    private int mCurrentPage=1;
    private EvaluatePresenter mEvaluatePresenter;
    private EvaluateListRequest mRequest;
    private MyEvaluationAdapter mMyEvaluationAdapter;
    private List<EvaluationModel.ListModel> mModels;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvNum = (TextView) mContentView.findViewById(R.id.tv_num);
        RecyclerView rv = (RecyclerView) mContentView.findViewById(R.id.rv_list);
        mSrl = (SmartRefreshLayout) mContentView.findViewById(R.id.srl);
        mSrl.setRefreshHeader(new ClassicsHeader(mContext).setAccentColorId(R.color.select_color));
        mSrl.setRefreshFooter(new ClassicsFooter(mContext).setAccentColorId(R.color.select_color));
        rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mModels = new ArrayList<>();
        // The adapter starts over the empty mModels, and later pages reach it only through
        // setNewData and addData.
        mMyEvaluationAdapter = new MyEvaluationAdapter(mModels);
        rv.setAdapter(mMyEvaluationAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_evalation;
    }

    @Override
    protected void setListener() {
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                initData();
            }
        });
        mMyEvaluationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the row at the tapped position from the adapter's data and passes it
                // whole, as a Serializable under "data", with "from" set to 1.
                EvaluationModel.ListModel listModel = mMyEvaluationAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data",listModel);
                bundle.putInt("from", 1);
                startActivity(EvaluateDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mEvaluatePresenter = new EvaluatePresenter(this);
        mRequest = new EvaluateListRequest();
        mRequest.type=1;
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        initData();
    }

    /**
     * Needs mRequest and mEvaluatePresenter from processLogic; the same request object is reused,
     * so only page number and page size change between calls.
     */
    private void initData() {
        showLoadingView();
        mRequest.setPageNum(mCurrentPage);
        mRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        mEvaluatePresenter.getEvaluate(mRequest);
    }

    @Override
    public void onFail(String flag, String message) {
        hideLoadingView();
        // A failed first page just stops the refresh; a failed later page steps mCurrentPage back
        // so the next pull retries it, e.g. page 3 fails, the counter returns to 2 and the next
        // load-more asks for 3 again.
        if (mCurrentPage == 1) {
            mSrl.finishRefresh();
        } else {
            mSrl.finishLoadMore();
            mCurrentPage--;
        }
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        hideLoadingView();
        EvaluationModel model= (EvaluationModel) obj;
        // The total label shows the size reported by the response, not the number of rows loaded
        // so far.
        mTvNum.setText("合计："+model.getSize());
        // An empty or missing list leaves the rows already shown untouched and only closes the
        // animation and shows a toast.
        if(model.list==null||model.list.isEmpty()){
            if (mCurrentPage == 1) {
                mSrl.finishRefresh();
            } else {
                mSrl.finishLoadMore();
            }
            ToastUtil.show("没有可查看评价！");
        }else{
            // Page 1 replaces all rows, so a refresh drops earlier pages; later pages are appended
            // after them.
            if(mCurrentPage==1){
                mSrl.finishRefresh();
                mMyEvaluationAdapter.setNewData(model.list);
            }else{
                mSrl.finishLoadMore();
                mMyEvaluationAdapter.addData(model.list);
            }
        }
    }
}
