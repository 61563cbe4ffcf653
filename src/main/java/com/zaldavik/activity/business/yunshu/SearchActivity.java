/*
 * Collects a search keyword and hands it back to the screen that opened this one for a result.
 * initView finds the views and, if the launching intent has a non-blank "search_hint" extra, uses
 * it as the input's hint. setListener sends clicks to onClick, which either closes the screen or
 * calls search. search trims the input and shows a toast if nothing is left; otherwise it finishes
 * with result code 10001 and the text under "kewords".
 */
package com.zaldavik.activity.business.yunshu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.StringUtils;

public class SearchActivity extends BaseActivity {
    private View tv_cancle;
    private View iv_search;
    private EditText kewords;
    private ShippingOrderAdapter adapter;
    private ImageView iv_delete;



    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_cancle=findViewById(R.id.tv_cancle);
        iv_search=findViewById(R.id.iv_search);
        iv_delete=(ImageView)findViewById(R.id.iv_delete);
        kewords=(EditText)findViewById(R.id.edt_kewords);
        // getExtras can be null when the screen is opened with no extras, so the hint lookup runs
        // only when a bundle is present.
        Bundle extras=getIntent().getExtras();
        if(extras!=null){
            String searchHint=extras.getString("search_hint");
            if(StringUtils.isNotBlank(searchHint))
                kewords.setHint(searchHint);
        }
    }

    @Override
    protected void setListener() {
        tv_cancle.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.iv_search:
                search();
                break;
        }
    }

    public void initAdapter() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    private void search(){
        Intent intent=new Intent();
        String   mKewords = kewords.getText().toString().trim();
        // The empty check runs after trim, so input of only spaces, such as "   ", is rejected and
        // the screen stays open.
        if(StringUtils.isEmpty(mKewords)){
            showToast("请输入搜索内容");
            return;
        }
        intent.putExtra("kewords",kewords.getText().toString().trim());
        // ShippingOrderActivity reads the keyword back under the "kewords" key in
        // onActivityResult, so the key must match there. That code checks the request code, not
        // this result code.
        setResult(10001, intent);
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_2021_seatch;
    }
}
