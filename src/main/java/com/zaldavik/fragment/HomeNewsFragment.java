/*
 * Shows a paged news list for one news type and fills in a random default picture for items
 * without an image URL. getData asks NewsPresenter.findNews for page mNextRequestPage of type
 * newType. onSuccess marks the items that have no picture and hands the list to setData, which
 * replaces or appends according to isRefresh and advances the page. Each onVisibleToUser call
 * restarts from page 1, and the adapter's load-more callback fetches the next page. Tapping an
 * item opens the detail screen with that NewsModel as the extra.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.main.news.NewsDetailActivity;
import com.zaldavik.adapter.NewsListFragmentAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.INewsContract;
import com.zaldavik.model.reponseModel.NewsModel;
import com.zaldavik.presenter.NewsPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsFragment extends BaseFragment  implements INewsContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView rvContent;

    private List<NewsModel> listPosition = new ArrayList<>();

    private NewsListFragmentAdapter newsListFragmentAdapter;

    private INewsContract.Presenter newsPresenter;

    /**
     * Held as text because it is passed to findNews that way; setNewType stores an int as a
     * string, so 3 becomes "3".
     */
    private String newType="1";
    boolean isRefresh = true;    //是否为下拉刷新或切换
    private int mNextRequestPage = 1;  //定义页数，默认为第一页
    private   int []imgSourceResId ={
            R.mipmap.iv_news_default_one,
            R.mipmap.iv_news_default_two,
            R.mipmap.iv_news_default_three,
            R.mipmap.iv_news_default_four,
            R.mipmap.iv_news_default_five,
            R.mipmap.iv_news_default_six,
            R.mipmap.iv_news_default_seven
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }
    @Override
    protected void setListener() {
        newsListFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("flag_news_detail",newsListFragmentAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        newsPresenter = new NewsPresenter(this);
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        // Reloads from page 1 each time, so the list loaded earlier is replaced, not kept, when
        // the fragment becomes visible again.
        onRefresh();
    }
    private void initAdapter() {
        newsListFragmentAdapter = new NewsListFragmentAdapter(listPosition);
        rvContent.setAdapter(newsListFragmentAdapter);
        newsListFragmentAdapter.setOnLoadMoreListener(this, rvContent);
    }


    private void setData(List<NewsModel> datas) {
        mNextRequestPage++;
        int size = null == datas ? 0 : datas.size();
        if (isRefresh) {
            newsListFragmentAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                newsListFragmentAdapter.addData(datas);
            }
        }
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            newsListFragmentAdapter.loadMoreEnd(isRefresh);
        } else {
            newsListFragmentAdapter.loadMoreComplete();
        }

    }

    @Override
    public void onSuccess(String flag, Object reponse) {
            // The flag is not checked: every success answer is treated as a list of NewsModel.
            listPosition = (List<NewsModel>) reponse;
          for (int i=0;i<listPosition.size();i++){
            // Only items whose showUrl is null get a default picture id. It is picked at random on
            // each load, so the same item can show a different picture after a refresh.
            if (listPosition.get(i).getShowUrl()==null){
                listPosition.get(i).setNewsImgDeafult(imgSourceResId[(int)Math.floor(Math.random()*6)]);
            }
          }
          setData(listPosition);
    }

    @Override
    public void onFail(String flag, String erroMsg) {
        // Failures show no message here; a failed refresh keeps the current list, and only a
        // failed next page marks the load-more as failed.
        if (!isRefresh) {
            newsListFragmentAdapter.loadMoreFail();
        }
    }
    public void setNewType(int newType) {
        // Changes only the type used by the next request; it does not reload the list.
        this.newType = newType+"";
    }


    @Override
    public void onLoadMoreRequested() {
          isRefresh=false;
          getData();
    }
    public void  onRefresh() {
        isRefresh = true;
        mNextRequestPage = 1;
        getData();
    }
    /**
     * The page size here (Constants.DEFAULT_PAGE_SIZE, 10) is the one setData's end-of-paging check uses.
     */
    private void getData( ) {
        newsPresenter.findNews(newType,mNextRequestPage,Constants.DEFAULT_PAGE_SIZE);

    }
}
