/*
 * Shows a paged, searchable list of goods and returns the tapped item to the caller. The search
 * button and pull-to-refresh restart at page 1 through onRefresh. Load-more asks for the next page
 * with the word saved by the last refresh. isRefresh records which kind of request is in flight,
 * so onSuccess and onFail know whether to replace or append rows and which spinner to stop. A
 * RESULT_OK reply from the add-goods screen triggers a fresh unfiltered load, and picking an item
 * ends the activity with RESULT_OK and the item in "flag_goods_sel".
 */
package com.zaldavik.activity.main.source;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.GoodsTypeListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.GoodsModel;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName GoodsTypeActivity
 * @Describe 选择货物类型页面
 */

public class GoodsTypeActivity extends BaseActivity implements IPublicContract.View
{
    private EditText mEtSearch;
    private View mTvSearch;
    private TextView mIvRightWord;
    private ImageView ivBack;

    private RecyclerView rvContent;
    private SmartRefreshLayout refreshLayout;
    private View notDataView;
    private View loadingView;

    /**
     * Initial list given to the adapter; each response replaces this reference with the returned
     * list, which may be null.
     */
    private List<GoodsModel.GoodsBean> listPosition = new ArrayList<>();
    private GoodsTypeListAdapter mGoodsTypeListAdapter;
    /**
     * True while a page-1 request is pending, false for a load-more request.
     */
    private boolean isRefresh = true;
    /**
     * Page last requested; load-more increments it first, and a failed load-more rolls it back.
     */
    private int mNextRequestPage = 1;
    /**
     * Word used by the last refresh, kept so that later pages match it.
     */
    private String mSearchWord = "";
    private PublicPresent mPublicPresent;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_goods_type;
    }


    @Override
    protected void initView(Bundle savedInstanceState)
    {
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);

        ivBack = findViewById(R.id.iv_finish);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择货物信息");

        mIvRightWord = findViewById(R.id.iv_right_word);
        mIvRightWord.setVisibility(View.VISIBLE);
        mIvRightWord.setText("新增货物");

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));

        rvContent = findViewById(R.id.rv_user_address);
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        // Empty-state views are inflated against the list's parent for layout params but not
        // attached; the adapter shows them through setEmptyView.
        notDataView = this.getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        this.getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = this.getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);

        initAdapter();
    }

    @Override
    protected void setListener()
    {
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        mIvRightWord.setOnClickListener(v -> {
            addGoods();
        });

        mTvSearch.setOnClickListener(v -> {
            // Search text is trimmed before the request, so surrounding spaces do not change the
            // filter.
            String searchWord = mEtSearch.getText().toString().trim();
            showLoadingView();
            onRefresh(searchWord);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more stays off until the first refresh turns it on.
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh always clears the search word, even while the search box still shows
        // text.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(""));
        mGoodsTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsModel.GoodsBean goodsBean = mGoodsTypeListAdapter.getData().get(position);
                backGoods(goodsBean);
            }
        });
    }

    private void addGoods()
    {
        openActivityForResult(AddGoodsActivity.class, 100, null);
    }

    private void backGoods(GoodsModel.GoodsBean goodsBean)
    {

        Intent intent = new Intent();
        intent.putExtra("flag_goods_sel", goodsBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState)
    {
        mPublicPresent = new PublicPresent(this);
        showLoadingView();
        onRefresh("");
    }

    private void initAdapter()
    {
        mGoodsTypeListAdapter = new GoodsTypeListAdapter(listPosition);
        rvContent.setAdapter(mGoodsTypeListAdapter);
    }

    public void onRefresh(String searchWord)
    {
        // Shows the loading view while the list is empty, resets to page 1 and asks for 10 rows
        // with the given word.
        mGoodsTypeListAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        mSearchWord = searchWord;
        mPublicPresent.findGoodsPage("" + mNextRequestPage, "10", searchWord);
    }

    public void onLoadMoreRequested()
    {
        isRefresh = false;
        mNextRequestPage = mNextRequestPage + 1;
        // Loading more sends the search word of the last refresh, so later pages stay filtered.
        mPublicPresent.findGoodsPage("" + mNextRequestPage, "10", mSearchWord);
    }

    @Override
    public void onFail(String tag, String message)
    {
        hideLoadingView();
        if (isRefresh)
        {
            refreshLayout.finishRefresh();
        } else
        {
            refreshLayout.finishLoadMore();
            // A failed load-more returns the counter to the last page that loaded, so the next
            // attempt retries the same page. For example, if page 2 fails the counter goes back to
            // 1, and the next load-more asks for 2 again.
            mNextRequestPage = mNextRequestPage - 1;
        }

        showToast(message);

    }

    @Override
    public void onSuccess(String tag, Object response)
    {
        hideLoadingView();

        switch (tag)
        {
            case "flag_goods_list":
                GoodsModel goodsModel = (GoodsModel) response;
                // A null response, or a list ObjectUtils reports as null, swaps the empty view
                // from loading to no-data.
                if (response == null || ObjectUtils.isNull(goodsModel.list))
                {
                    mGoodsTypeListAdapter.setEmptyView(notDataView);
                }
                // A null list still goes to setData, where it counts as size 0.
                listPosition = goodsModel == null ? null : goodsModel.list;
                setData(listPosition);
                break;
        }
    }

    private void setData(List<GoodsModel.GoodsBean> datas)
    {
        // On refresh the new page replaces what was shown, even when it is null; on load-more an
        // empty page adds nothing.
        final int size = datas == null ? 0 : datas.size();
        if (isRefresh)
        {
            refreshLayout.finishRefresh();
            mGoodsTypeListAdapter.setNewData(datas);
        } else
        {
            if (size > 0)
            {
                mGoodsTypeListAdapter.addData(datas);
                refreshLayout.finishLoadMore();
            }
        }

        // 不足一页时关闭加载更多
        if (size < Constants.DEFAULT_PAGE_SIZE)
        {
            // A page shorter than Constants.DEFAULT_PAGE_SIZE is treated as the last one, so
            // load-more is switched off until the next refresh turns it back on.
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else
        {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        // Any RESULT_OK reply is treated as a change and reloads the list from page 1 with no
        // search word, so a newly added item can appear.
        if (resultCode == Activity.RESULT_OK)
        {
            onRefresh("");
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
