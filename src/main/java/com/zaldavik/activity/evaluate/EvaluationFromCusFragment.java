/*
 * Shows a paged list of evaluations from customers inside a pull-to-refresh and load-more layout.
 * A refresh or the first lazy load asks EvaluatePresenter.getEvaluate for page 1, and load-more
 * asks for the next page. onSuccess replaces or appends the adapter's rows depending on
 * mCurrentPage, while onFail winds the page number back. Tapping a row opens
 * EvaluateDetailActivity with that row's model.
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

public class EvaluationFromCusFragment extends BaseFragment implements EvaluateContract.View {

    private TextView mTvNum;
    private RecyclerView mRvList;

    private EvaluatePresenter mEvaluatePresenter;

    private EvaluateListRequest mRequest;

    /**
     * The page to request next; 1 means the result replaces the list, and higher pages append to
     * it.
     */
    private int mCurrentPage = 1;

    private SmartRefreshLayout mSrl;

    /**
     * Seeds the adapter; rows are later read through the adapter's getData() instead.
     */
    private List<EvaluationModel.ListModel> mModels;

    private MyEvaluationAdapter mMyEvaluationAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTvNum = mContentView.findViewById(R.id.tv_num);
        mRvList = mContentView.findViewById(R.id.rv_list);
        mSrl = mContentView.findViewById(R.id.srl);
        mSrl.setRefreshHeader(new ClassicsHeader(mContext).setAccentColorId(R.color.select_color));
        mSrl.setRefreshFooter(new ClassicsFooter(mContext).setAccentColorId(R.color.select_color));
        mRvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mModels = new ArrayList<>();
        mMyEvaluationAdapter = new MyEvaluationAdapter(mModels);
        mRvList.setAdapter(mMyEvaluationAdapter);
    }

    @Override
    protected void setListener() {
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess replace the list rather than append to it.
                mCurrentPage = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent; onFail takes it back, while
                // an empty page keeps it.
                mCurrentPage++;
                initData();
            }
        });


        mMyEvaluationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data, which holds whatever setNewData and addData last
                // gave it.
                EvaluationModel.ListModel model = mMyEvaluationAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", model);
                // No "from" extra is added, so the detail screen hides its commit button.
                startActivity(EvaluateDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mEvaluatePresenter = new EvaluatePresenter(this);
        mRequest = new EvaluateListRequest();
        // type is set once here and reused unchanged by every page request.
        mRequest.type = 2;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_evalation;
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        initData();
    }

    /**
     * Reuses the single request object, changing only page number and size; it needs processLogic
     * to have created mRequest and the presenter first.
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
        // The page number tells which gesture to finish: on page 1 a refresh, otherwise a
        // load-more whose page is taken back. For example, from page 2 a load-more asks for 3, and
        // a failure leaves mCurrentPage at 2.
        if (mCurrentPage == 1) {
            mSrl.finishRefresh();
        } else {
            mSrl.finishLoadMore();
            mCurrentPage--;
        }
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String flag, Object result) {
        hideLoadingView();
        // Only getEvaluate is called from this fragment, so every success result is cast to
        // EvaluationModel without checking the flag.
        EvaluationModel model = (EvaluationModel) result;
        // The total label is set from the response's getSize() on every page, before the rows are
        // checked.
        mTvNum.setText("合计：" + model.getSize());
        if (model.list != null && !model.list.isEmpty()) {
            if (mCurrentPage == 1) {
                mSrl.finishRefresh();
                mMyEvaluationAdapter.setNewData(model.list);
            } else {
                mSrl.finishLoadMore();
                mMyEvaluationAdapter.addData(model.list);
            }
        } else {
            // An empty page still ends the running refresh or load-more, so the layout stops its
            // indicator; then a toast says there is nothing to show.
            if (mCurrentPage == 1) {
                mSrl.finishRefresh();
            } else {
                mSrl.finishLoadMore();
            }
            ToastUtil.show("没有可查看评价！");
        }
    }
}
