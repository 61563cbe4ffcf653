/*
 * Checks the subscription list, its detail screen for vehicle and goods lines, and deleting a
 * line. Capacity and a supply are created through the presenters, while subscriptions are seeded
 * straight into the backend. SubscriptionListActivity starts with flag_nsubscription 1 for vehicle
 * lines and 0 for goods lines. Tapping a row starts SubscriptionListDetailActivity with the row's
 * model and tab position, and the detail header counts the matching entries. Steps build on each
 * other: the second line copies the first, and after the delete the goods line reuses the second.
 */
package com.zaldavik.lipengtest;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.fragment.HomeFragmentTest;
import com.zaldavik.model.reponseModel.SubscriptModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My route subscriptions (the platform records them; the app has no add screen) and their detail. */
public class SubscriptionTest extends AppTest {

    @Test
    public void listsVehicleSubscriptionsAndOpensDetail() {
        registerAndLogin("2");
        for (String end : new String[]{"杭州市", "上海市"}) {   // capacity published on the line, and off it
            com.zaldavik.model.requestModel.CapacitySaveRequest capacity = new com.zaldavik.model.requestModel.CapacitySaveRequest();
            capacity.loadCityName = "宁波市";
            capacity.unloadCityName = end;
            capacity.telephone = "13900000026";
            // onFail throws, so a failed save stops the test before any count is checked.
            new com.zaldavik.presenter.TransportPrensent(new com.zaldavik.contract.ITransportContract.View() {
                public void onSuccess(String tag, Object result) { }

                public void onFail(String tag, String msg) { throw new AssertionError(msg); }
            }).saveCapacity(capacity);
            idle();
        }
        Map<String, Object> line = new HashMap<>();
        line.put("queryType", "2");
        line.put("beginAreaName", "宁波市");
        line.put("endAreaName", "杭州市");
        // Only the 宁波市 to 杭州市 capacity matches this line, so the detail must count one entry, not
        // two.
        server.seed("subscribe", line);
        SubscriptionListActivity list = start(SubscriptionListActivity.class, new Intent().putExtra("flag_nsubscription", 1));
        RecyclerView rows = list.findViewById(R.id.rv_content);
        String shown = HomeFragmentTest.rows(rows);
        assertTrue(shown, shown.contains("宁波市") && shown.contains("杭州市"));
        HomeFragmentTest.clickRow(rows, 0);
        Intent next = nextStarted(list);
        assertEquals(SubscriptionListDetailActivity.class.getName(), next.getComponent().getClassName());
        // tabPosition repeats the flag the list was started with. The row's SubscriptModel travels
        // under the same flag_nsubscription key.
        assertEquals(1, next.getIntExtra("tabPosition", -1));
        assertEquals("宁波市", ((SubscriptModel) next.getSerializableExtra("flag_nsubscription")).beginAreaName);
        SubscriptionListDetailActivity detail = start(SubscriptionListDetailActivity.class, next);
        assertEquals("共1条运力，更新了1条", text(detail, R.id.tv_all));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) detail.findViewById(R.id.rv_content)).getAdapter()).getData().size());
        Map<String, Object> second = new HashMap<>(line);
        // The second line copies the first but drops id, so seeding it yields a separate record
        // instead of targeting the first.
        second.remove("id");
        second.put("beginAreaName", "南京市");
        server.seed("subscribe", second);
        // A fresh list activity is started so that it fetches both lines.
        list = start(SubscriptionListActivity.class, new Intent().putExtra("flag_nsubscription", 1));
        rows = list.findViewById(R.id.rv_content);
        HomeFragmentTest.rows(rows);
        tap(list.getWindow().getDecorView(), "删除路线");   // the rows show their delete icons
        // laidOut forces a layout so the view holder at position 1, the 南京市 line, exists before
        // its delete icon is read.
        View delete = HomeFragmentTest.laidOut(rows).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete);
        assertShown(delete);
        delete.performClick();
        // Deletion waits for the confirm dialog, after which the reloaded rows keep only the 宁波市
        // line.
        AccountTest.confirmDialog();
        shown = HomeFragmentTest.rows(rows);
        assertTrue(shown, shown.contains("宁波市") && !shown.contains("南京市"));
        com.zaldavik.model.requestModel.PublicGoodsRequest goods = new com.zaldavik.model.requestModel.PublicGoodsRequest();   // 正丁醇 on a goods line, its places as the publish form names them
        goods.goods = new com.zaldavik.model.requestModel.PublicGoodsRequest.GoodsBean();
        goods.goods.mediName = "正丁醇";
        goods.goods.amount = "25";
        goods.loadAddress = new com.zaldavik.model.requestModel.PublicGoodsRequest.AddressBean();
        // The supply's cities carry a province prefix, while the goods subscription below names
        // the bare cities 南京市 and 深圳市. The detail must still count this supply once.
        goods.loadAddress.cityName = "江苏省/南京市";
        goods.unloadAddress = new com.zaldavik.model.requestModel.PublicGoodsRequest.AddressBean();
        goods.unloadAddress.cityName = "广东省/深圳市";
        new com.zaldavik.presenter.SupplyPresent(new com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest.Quiet()).saveSupply(goods);
        idle();
        // The goods line reuses second, which still starts at 南京市 and has no id, now with
        // queryType 1 and 深圳市 as its end.
        second.put("queryType", "1");
        second.put("endAreaName", "深圳市");
        server.seed("subscribe", second);
        // Flag 0 opens the goods list, and the detail of its first row must report one matching
        // supply.
        list = start(SubscriptionListActivity.class, new Intent().putExtra("flag_nsubscription", 0));
        HomeFragmentTest.clickRow(list.findViewById(R.id.rv_content), 0);
        assertEquals("共1条货源，更新了1条", text(start(SubscriptionListDetailActivity.class, nextStarted(list)), R.id.tv_all));
    }
}
