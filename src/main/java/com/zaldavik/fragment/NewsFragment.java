package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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

public class NewsFragment extends BaseFragment implements INewsContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView rvContent;
    private List<NewsModel> listPosition = new ArrayList<>();
    private NewsListFragmentAdapter newsListFragmentAdapter;
    private INewsContract.Presenter newsPresenter;
    private String newType = "1";
    boolean isRefresh = true;
    private int mNextRequestPage = 1;
    private int[] imgSourceResId = new int[]{R.mipmap.iv_news_default_one, R.mipmap.iv_news_default_two,
            R.mipmap.iv_news_default_three, R.mipmap.iv_news_default_four, R.mipmap.iv_news_default_five,
            R.mipmap.iv_news_default_six,R.mipmap.iv_news_default_seven};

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
                intent.putExtra("flag_news_detail", newsListFragmentAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        newsPresenter = new NewsPresenter(this);
        onRefresh();
    }


    private void initAdapter() {
        newsListFragmentAdapter = new NewsListFragmentAdapter(listPosition);
        rvContent.setAdapter(newsListFragmentAdapter);
        newsListFragmentAdapter.setOnLoadMoreListener(this,rvContent);
    }

    private void setData(List<NewsModel> listData) {
        mNextRequestPage++;
        final int size = listData == null ? 0 : listData.size();
        if (isRefresh) {
            newsListFragmentAdapter.setNewData(listData);
        } else {
            if (size > 0) {
                newsListFragmentAdapter.addData(listData);
            }
        }
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            newsListFragmentAdapter.loadMoreEnd(isRefresh);
        } else {
            newsListFragmentAdapter.loadMoreComplete();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }


    @Override
    public void onFail(String flag, String message) {
        if (!isRefresh) {
            newsListFragmentAdapter.loadMoreFail();
        }
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String flag, Object object) {
        listPosition = (List<NewsModel>) object;
        for (int i = 0; i < listPosition.size(); i++) {
            if (null==listPosition.get(i).getShowUrl()) {
                listPosition.get(i).setNewsImgDeafult(imgSourceResId[(int)Math.floor(Math.random()*6)]);
            }
        }
        setData(listPosition);
    }

    public void setNewType(int newType) {
        this.newType = newType + "";
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getData();
    }

    public void onRefresh() {
        isRefresh = true;
        mNextRequestPage = 1;
        getData();
    }

    private void getData() {
        newsPresenter.findNews(newType, mNextRequestPage, Constants.DEFAULT_PAGE_SIZE);
    }


}
