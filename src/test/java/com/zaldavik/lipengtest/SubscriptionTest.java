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

/** Job 26: my route subscriptions (the platform records them; the app has no add screen) and their detail. */
public class SubscriptionTest extends AppTest {

    @Test
    public void listsVehicleSubscriptionsAndOpensDetail() {
        registerAndLogin("1");
        Map<String, Object> line = new HashMap<>();
        line.put("queryType", "2");
        line.put("beginAreaName", "宁波市");
        line.put("endAreaName", "杭州市");
        server.seed("subscribe", line);
        SubscriptionListActivity list = start(SubscriptionListActivity.class, new Intent().putExtra("flag_nsubscription", 1));
        RecyclerView rows = list.findViewById(R.id.rv_content);
        String shown = HomeFragmentTest.rows(rows);
        assertTrue(shown, shown.contains("宁波市") && shown.contains("杭州市"));
        HomeFragmentTest.clickRow(rows, 0);
        Intent next = nextStarted(list);
        assertEquals(SubscriptionListDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tabPosition", -1));
        assertEquals("宁波市", ((SubscriptModel) next.getSerializableExtra("flag_nsubscription")).beginAreaName);
        start(SubscriptionListDetailActivity.class, next);
        Map<String, Object> second = new HashMap<>(line);
        second.remove("id");
        second.put("beginAreaName", "南京市");
        server.seed("subscribe", second);
        list = start(SubscriptionListActivity.class, new Intent().putExtra("flag_nsubscription", 1));
        rows = list.findViewById(R.id.rv_content);
        HomeFragmentTest.rows(rows);
        tap(list.getWindow().getDecorView(), "删除路线");   // the rows show their delete icons
        View delete = HomeFragmentTest.laidOut(rows).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_delete);
        assertShown(delete);
        delete.performClick();
        AccountTest.confirmDialog();
        shown = HomeFragmentTest.rows(rows);
        assertTrue(shown, shown.contains("宁波市") && !shown.contains("南京市"));
    }
}
