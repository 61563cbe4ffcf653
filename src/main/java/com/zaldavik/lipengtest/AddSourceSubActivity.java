/*
 * Lets the user pick start and end addresses, choose one tag in each of two grids, and return a
 * SourceModel to the screen that opened it. initView fills list1 with 15 items and list2 with 16,
 * then binds each list to an inner BaseAdapter that reads the outer list directly. A grid click
 * marks only the clicked item as selected and redraws the grid. setListener routes the address
 * labels, back button and submit button to onClick. The address callback updates the start or end
 * selection according to isClickStartArea, which onClick sets just before opening the selector.
 */
package com.zaldavik.lipengtest;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business.fabuyunli.YunLiTimeActivity;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.utils.AdressSelectorUtil;

import java.util.ArrayList;
import java.util.List;

public class AddSourceSubActivity extends BaseActivity {
    GridView tagRv1, tagRv2;
    AddSourceSubAdapter adapter1;
    AddSourceSub2Adapter adapter2;
    private Button fabuSubmmit;
    private TextView startaddress, endaddress;
    private LinearLayout ivBack;
    private TextView tvTitleName;
    private TextView validitytime;
    //添加地址请求参数
    private SourceListRequest request;
    /**
     * Backing data for the two grids. The inner adapters read these fields in every getCount and
     * getView call, so the lists must be assigned before the grids first draw, and any change
     * needs notifyDataSetChanged.
     */
    List<GrideClickModel> list1;
    List<GrideClickModel> list2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_yun_li;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        request = new SourceListRequest();
        ivBack = (LinearLayout) findViewById(R.id.ivBack);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        startaddress = (TextView) findViewById(R.id.fabu_yunli_startadr);
        endaddress = (TextView) findViewById(R.id.fabu_yunli_endadr);
        fabuSubmmit = (Button) findViewById(R.id.fabu_yunli_submmit);
        tagRv1 = (GridView) findViewById(R.id.fabu_yunli_cyzl);
        tagRv2 = (GridView) findViewById(R.id.fabu_yunli_cllxrv);

        validitytime = (TextView) findViewById(R.id.fabu_yunli_validitytime);

        list1 = new ArrayList<>();
        SourceModel model;
        // Gives the first grid 15 items whose names end in the index 0 to 14. The second loop
        // below gives 16 items, 0 to 15.
        for (int i = 0; i < 15; i++) {
            model = new SourceModel();
            model.unitName = "测试" + i;
            GrideClickModel model1=new GrideClickModel();
            model1.setName("测试" + i);
            list1.add(model1);
        }
        list2 = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            model = new SourceModel();
            model.unitName = "测试" + i;
            GrideClickModel model1=new GrideClickModel();
            model1.setName("测试" + i);
            list2.add(model1);
        }
        adapter1 = new AddSourceSubAdapter(mContext);
        tagRv1.setAdapter(adapter1);
        tagRv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showToast("点击了" + position);
                // Single selection: every item is cleared and only the clicked position is set.
                // Clicking position 2 after position 5 clears 5 and marks 2. Clicking the same
                // item again leaves it selected.
                for(int i=0;i<list1.size();i++)
                {
                    if(i==position)
                    {
                        list1.get(i).setSelect(true);
                    }
                    else
                    {
                        list1.get(i).setSelect(false);
                    }
                }
                // The select flags are read only in getView, so without this refresh the text
                // colours would not change.
                adapter1.notifyDataSetChanged();
            }
        });
        adapter2 = new AddSourceSub2Adapter(mContext);
        tagRv2.setAdapter(adapter2);
        tagRv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showToast("点击了" + position);
                // Same single-select rule as the first grid, applied to list2 and redrawn through
                // adapter2.
                for(int i=0;i<list2.size();i++)
                {
                    if(i==position)
                    {
                        list2.get(i).setSelect(true);
                    }
                    else
                    {
                        list2.get(i).setSelect(false);
                    }
                }
                adapter2.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        validitytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time screen is opened with startActivity rather than for a result, so
                // nothing chosen there comes back into this activity's fields.
                Intent intent = new Intent(mContext, YunLiTimeActivity.class);
                startActivity(intent);
            }
        });

        // One listener serves both address labels and cannot tell them apart. It relies on
        // isClickStartArea, which onClick sets just before the selector opens.
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int provinceIndex, int cityIndex, int areaIndex) {
                // Stores the picked indices so the next onClick passes them back to
                // showStartPlaceView. It also writes the looked-up value into the request as the
                // load code (start) or the unload code (end).
                if (isClickStartArea) {
                    startProviceIndex = provinceIndex;
                    startCityIndex = cityIndex;
                    startAreaIndex = areaIndex;
                    //归属地省市区地址编码
                    request.loadAddressCode = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
                } else {
                    endProvinceIndex = provinceIndex;
                    endCityIndex = cityIndex;
                    endAreaIndex = areaIndex;
                    //归属地省市区地址编码
                    request.unloadAddressCode = AdressSelectorUtil.getShowValueByPosition(provinceIndex, cityIndex, areaIndex);
                }
            }
        });
        // These four views share this activity's onClick, which switches on the view id.
        startaddress.setOnClickListener(this);
        endaddress.setOnClickListener(this);
        fabuSubmmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    //开始地址选择变量
    private boolean isClickStartArea;//点击了开始地址
    //开始地址选择变量结束
    //判断是否点击了开始地址
    private int startProviceIndex = 0;//当前选择的省份索引。
    /**
     * Last picked start indices. They begin at 0 and are handed to the selector each time the
     * start label is opened.
     */
    private int startCityIndex = 0;//当前选择的城市索引。
    private int startAreaIndex = 0;//当前选择的区索引。

    /**
     * The end address keeps its own three indices, so each label reopens with its own last
     * selection.
     */
    private int endProvinceIndex = 0;//当前选择的省份索引。
    private int endCityIndex = 0;//当前选择的城市索引。
    private int endAreaIndex = 0;//当前选择的区索引。

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fabu_yunli_startadr:
                // The flag has to be set before the selector shows, because the shared onSelect
                // callback reads it to decide which address to update.
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(this, startaddress, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.fabu_yunli_endadr:
                isClickStartArea = false;
                AdressSelectorUtil.showStartPlaceView(this, endaddress, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.fabu_yunli_submmit:
                // Builds a SourceModel with fixed field values, stores it in a Bundle under the
                // key "SourceModel" and returns it with result code 107.
                // SourceSubscriptionActivity checks for that exact code and key.
                final Intent intent = new Intent();
                Bundle data1 = new Bundle();
                SourceModel s=new SourceModel();
                s.tranId="0";
                s.amount=0;
                s.unloadCityName="测试unloadCityName";
                s.unitName="测试unitName";
                s.entId="0";
                s.mediName="测试mediName";
                s.scanNum=0;
                s.unit="0";
                s.loadTime="";
                s.createTime="";
                s.price=0;
                s.statusName="测试statusName";
                s.id="0";
                s.loadCityName="测试loadCityName";
                s.entrustAmount=0;
                s.tranNum="测试tranNum";
                s.status=0;
                s.settlTypeName="测试settlTypeName";
                s.biddingType=0;
                s.tag=0;
                // putSerializable needs SourceModel to be Serializable. The receiving activity
                // casts this extra back to SourceModel.
                data1.putSerializable("SourceModel", s);
                intent.putExtras(data1);
                setResult(107, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * An inner, non-static class, so it can read the outer list1 directly. It keeps only the
     * context used to inflate rows and look up colours.
     */
    public class AddSourceSubAdapter extends BaseAdapter {
        private Context context;

        public AddSourceSubAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list1.size();
        }

        @Override
        public Object getItem(int position) {
            return list1.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions, so an item's id changes if the list order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            AddSourceSubAdapter.ViewHolder holder;
            // A row is inflated only when no recycled view is offered. Recycled rows carry their
            // ViewHolder in the tag, which avoids repeating findViewById.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.yunli_tag_itemview, null);
                holder = new AddSourceSubAdapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AddSourceSubAdapter.ViewHolder) convertView.getTag();
            }
            holder.tvChannel.setText(list1.get(position).getName());
            // The colour is set in both branches because rows are recycled. Otherwise a recycled
            // row that was blue would stay blue for an unselected item.
            if(list1.get(position).isSelect())
            {
                holder.tvChannel.setTextColor(Color.BLUE);
            }
            else
            {
                holder.tvChannel.setTextColor(context.getResources().getColor(R.color.text_999999));
            }
            return convertView;
        }

        /**
         * Caches the tag text view, found once per inflated row.
         */
        class ViewHolder {
            protected TextView tvChannel;
            protected ImageView ivChannel;

            public ViewHolder(View view) {
                tvChannel = (TextView) view.findViewById(R.id.yunli_tag_item);
            }
        }
    }
    /**
     * Works like AddSourceSubAdapter but is backed by list2 for the second grid.
     */
    public class AddSourceSub2Adapter extends BaseAdapter {
        private Context context;

        public AddSourceSub2Adapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public Object getItem(int position) {
            return list2.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            AddSourceSub2Adapter.ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.yunli_tag_itemview, null);
                holder = new AddSourceSub2Adapter.ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AddSourceSub2Adapter.ViewHolder) convertView.getTag();
            }
            holder.tvChannel.setText(list2.get(position).getName());
            // Both colour branches are needed here for the same row-recycling reason as in the
            // first adapter.
            if(list2.get(position).isSelect())
            {
                holder.tvChannel.setTextColor(Color.BLUE);
            }
            else
            {
                holder.tvChannel.setTextColor(context.getResources().getColor(R.color.text_999999));
            }
            return convertView;
        }

        class ViewHolder {
            protected TextView tvChannel;
            protected ImageView ivChannel;

            public ViewHolder(View view) {
                tvChannel = (TextView) view.findViewById(R.id.yunli_tag_item);
            }
        }
    }

}
