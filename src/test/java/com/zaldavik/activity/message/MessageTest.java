package com.zaldavik.activity.message;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.business.paiche.DispatchOrderActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.manage.ProfileTest;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 72 (message centre) and 74 (typed notice lists). */
public class MessageTest extends AppTest {

    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void messageCentreRoutesADispatchMessageToItsOrder() {
        registerAndLogin("2");
        Map<String, Object> message = new HashMap<>();
        message.put("msgType", "DISPATCH_CAR");
        message.put("msgTitle", "派车通知");
        message.put("msgContent", "苏A12345 已派车");
        message.put("status", 0);
        message.put("msgParams", Collections.singletonMap("id", "task9"));
        String id = (String) server.seed("message", message).get("id");
        MainActivity main = ProfileTest.openMineTab();
        click(main, R.id.ll_news);
        Intent next = nextStarted(main);
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity list = start(MessageListActivity.class, next);
        assertTrue(screenText(list.findViewById(R.id.rv_content)).contains("派车通知"));
        clickRow(list.findViewById(R.id.rv_content), 0);
        Intent order = nextStarted(list);
        assertEquals(DispatchOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("task9", order.getStringExtra("taskId"));
        assertEquals("DISPATCH_CAR", order.getStringExtra("msgType"));
        assertEquals(id, order.getStringExtra("ids"));
    }

    @Test
    public void systemNoticeListShowsTheNoticeBox() {
        registerAndLogin("1");
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", "n1");
        notice.put("noticeType", "1");
        notice.put("noticeCreateTime", "2024-03-05 10:00");
        Map<String, Object> box = new HashMap<>();
        box.put("messageList", Collections.singletonMap("list", Collections.singletonList(notice)));
        server.seed("notice", box);
        MessageSystemListActivity list = start(MessageSystemListActivity.class, new Intent().putExtra("flag_update_new_num", 1));
        String shown = screenText(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2024-03-05 10:00"));
    }
}
