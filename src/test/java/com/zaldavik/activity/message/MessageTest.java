/*
 * Checks the message centre and its typed notice lists against records seeded on the test server.
 * It covers a dispatch message that routes to its order, the system and car-source notice lists,
 * deleting a message by long press and a notice by swipe, and the per-type counts the
 * MessageFragment shows. swipeLeft fakes a finger drag with raw MotionEvents. rowShowing finds a
 * row by its screen text and returns null when none shows it, which the delete tests use to prove
 * a row is gone.
 */
package com.zaldavik.activity.message;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.activity.business._model.entity.MessageModel;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseDetailActivity;
import com.zaldavik.activity.business.myfabuhuoyuan.MyReleaseSourceTest;
import com.zaldavik.activity.business.paiche.DispatchOrderActivity;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.activity.manage.ProfileTest;
import com.zaldavik.fragment.MessageFragment;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.presenter.UserPresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The message centre and the typed notice lists. */
public class MessageTest extends AppTest {



    /** Drags a row of the laid-out list to the left, as a finger does, and lets the swipe animation end. */
    static void swipeLeft(RecyclerView list, int position) {
        // Events are aimed at the vertical centre of the row so that every one of them lands on
        // that row.
        View row = laidOut(list).findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        int width = list.getWidth();
        long t = SystemClock.uptimeMillis();
        // The drag starts at 0.9 of the list width and moves 0.1 per step over eight moves 20 ms
        // apart, down to 0.1: a left swipe across 80% of the width in 180 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, width * (0.9f - i * 0.1f), y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 180, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        // Two seconds of main-looper time let the swipe animation, and any delete request it
        // starts, finish before the caller checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    static RecyclerView.ViewHolder rowShowing(RecyclerView list, String text) {
        // Scans rows in adapter order and returns the first whose text contains the wanted string,
        // so a text shared by two rows yields the earlier one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = laidOut(list).findViewHolderForAdapterPosition(i);
            if (screenText(row.itemView).contains(text)) return row;
        }
        return null;
    }

    @Test
    public void messageCentreRoutesADispatchMessageToItsOrder() {
        registerAndLogin("2");
        Map<String, Object> message = new HashMap<>();
        message.put("msgType", "DISPATCH_CAR");
        message.put("msgTitle", "派车通知");
        message.put("msgContent", "苏A12345 已派车");
        message.put("status", 0);
        // msgParams carries the id the centre passes on as taskId.
        message.put("msgParams", Collections.singletonMap("id", "task9"));
        String id = (String) server.seed("message", message).get("id");
        MainActivity main = ProfileTest.openMineTab();
        click(main, R.id.ll_news);
        Intent next = nextStarted(main);
        assertEquals(MessageListActivity.class.getName(), next.getComponent().getClassName());
        MessageListActivity list = start(MessageListActivity.class, next);
        assertTrue(screenText(list.findViewById(R.id.rv_content)).contains("派车通知"));
        // Tapping the message starts DispatchOrderActivity with three extras: the task id from
        // msgParams, the message type, and the message's own server id as ids.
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
        // Notice records are nested as messageList.list inside the notice box the server returns.
        box.put("messageList", Collections.singletonMap("list", Collections.singletonList(notice)));
        server.seed("notice", box);
        // The list loads on start, so the seeded time shows without any tap.
        MessageSystemListActivity list = start(MessageSystemListActivity.class, new Intent().putExtra("flag_update_new_num", 1));
        String shown = screenText(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("2024-03-05 10:00"));
    }

    @Test
    public void carSourceNoticeShowsOccupiedAndAvailableCapacity() {
        registerAndLogin("1");
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", "c1");
        notice.put("noticeType", "2");
        notice.put("totalCapacity", "30");
        notice.put("occupationCapacity", "10");
        notice.put("availableCapacity", "20");
        server.seed("notice", Collections.singletonMap("messageList", Collections.singletonMap("list", Collections.singletonList(notice))));
        RecyclerView list = start(MessageCarSourceListActivity.class).findViewById(R.id.rv_content);
        View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        // Occupied and available capacity are shown from their seeded fields with a 吨 suffix;
        // total capacity is not checked.
        assertEquals("10吨", ((TextView) row.findViewById(R.id.tv_occupy_trans)).getText().toString());
        assertEquals("20吨", ((TextView) row.findViewById(R.id.tv_now_trans)).getText().toString());
    }

    @Test
    public void longPressDeletesAMessageAndTheListReloadsWithoutIt() {
        registerAndLogin("2");
        Map<String, Object> message = new HashMap<>();
        message.put("msgType", "COMPLETED_TRANSPORT");
        message.put("msgTitle", "运输完成通知");
        message.put("status", 0);
        String id = (String) server.seed("message", message).get("id");
        MessageListActivity list = start(MessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        // A long press plus the confirm dialog deletes the message on the server; the same
        // RecyclerView, reloaded, must then no longer show the row.
        rowShowing(rows, "运输完成通知").itemView.performLongClick();
        AccountTest.confirmDialog();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("message").stream().noneMatch(m -> id.equals(m.get("id"))));
        assertNull(rowShowing(rows, "运输完成通知"));
    }

    @Test
    public void messageCentreCountsNoticesAndASwipeDeletesOne() {
        String shipper = registerAndLogin("1");
        // Both supplies are published by the first account, so the carrier's two quotes notify it.
        String first = MyReleaseSourceTest.publishSupply(0), second = MyReleaseSourceTest.publishSupply(0);
        registerAndLogin("2");   // a carrier quotes on both: two 报价通知 for the shipper
        MyReleaseSourceTest.quote(first, "200");
        MyReleaseSourceTest.quote(second, "210");
        // The shipper logs back in so that the two quote notices are its own; abc12345 must match
        // the password the account was registered with.
        new UserPresenter(new Answers()).login(shipper, "abc12345");
        idle();
        MessageListActivity centreList = start(MessageListActivity.class);
        rowShowing(centreList.findViewById(R.id.rv_content), "报价通知\n您发布的货源收到了新的报价：甲醇\n").itemView.performClick();   // a tapped notice's screen reads it
        // The ids extra of the started detail screen is the tapped notice's id, which is used
        // below to tell the tabs apart.
        String tapped = start(MyReleaseDetailActivity.class, nextStarted(centreList)).getIntent().getStringExtra("ids");
        for (int tab = 0; tab < 2; tab++) {   // 未读 keeps the other notice, 已读 lists the tapped one
            centreList = start(MessageListActivity.class);
            ((TabLayout) centreList.findViewById(R.id.staurs_tab)).getTabAt(tab).select();
            idle();
            List<?> listed = ((BaseQuickAdapter<?, ?>) ((RecyclerView) centreList.findViewById(R.id.rv_content)).getAdapter()).getData();
            // Each tab must list exactly one notice, and it is the tapped one exactly when tab is
            // 1 (已读); on tab 0 the equality is false, so the untapped notice is the one listed.
            assertTrue(listed.size() == 1 && tapped.equals(((MessageModel.ListEntity) listed.get(0)).id) == (tab == 1));
        }
        Map<String, Object> notice = new HashMap<>();
        notice.put("id", "n7");
        notice.put("noticeType", "1");
        notice.put("noticeCreateTime", "2024-04-01 09:00");
        Map<String, Object> box = new HashMap<>();
        // Every type total is set to zero except systemMessageTotal, which is one, so the centre's
        // system row shows a count of one.
        for (String total : new String[]{"supplyMessageTotal", "invitationOfferMessageTotal", "offerMessageTotal",
                "activityMessageTotal", "capacityMessageTotal"}) box.put(total, 0);
        box.put("systemMessageTotal", 1);
        box.put("messageList", Collections.singletonMap("list", Collections.singletonList(notice)));
        server.seed("notice", box);
        MainActivity main = start(MainActivity.class);
        // The fragment is added straight into the main activity's content with commitNow, so its
        // view exists for the checks right after idle.
        MessageFragment centre = new MessageFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        idle();
        RecyclerView types = laidOut(centre.getView().findViewById(R.id.rv_content));
        assertTrue(screenText(types), screenText(types).contains("您收到了1条系统提醒，请及时查看!"));
        // The quote row counts one although two quotes were made, since one was read by tapping
        // above; its time is the last message record's noticeCreateTime.
        assertTrue(screenText(types), screenText(types).contains("您收到了1条报价通知，请及时查看!\n" + last("message").get("noticeCreateTime")));
        // Position 3 is the system-notice row, and it starts the system list with
        // flag_update_new_num set to 1.
        clickRow(types, 3);
        Intent next = nextStarted(main);
        assertEquals(MessageSystemListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("flag_update_new_num", 0));
        MessageSystemListActivity list = start(MessageSystemListActivity.class, next);
        RecyclerView rows = list.findViewById(R.id.rv_home_content);
        // Swiping the only row deletes it, which leaves the adapter data empty.
        swipeLeft(rows, 0);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        RecyclerView quotes = start(MessageShipperOfferListActivity.class).findViewById(R.id.fqz_recycler_view);   // the box's notice, then the two quotes'
        ((SmartRefreshLayout) centre.getView().findViewById(R.id.refreshLayout)).autoRefresh();   // pulled down, the centre counts neither quote notice: opening their list read both
        idle();
        assertTrue(screenText(laidOut(types)), screenText(laidOut(types)).contains("报价通知\n暂无最新消息"));
        // Position 1 holds a quote notice; its id is kept to check that it stays gone after the
        // list is opened again.
        String gone = ((NoticeCommonListItemModel) ((BaseQuickAdapter<?, ?>) quotes.getAdapter()).getData().get(1)).getId();
        swipeLeft(quotes, 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        List<?> left = ((BaseQuickAdapter<?, ?>) ((RecyclerView) start(MessageShipperOfferListActivity.class).findViewById(R.id.fqz_recycler_view)).getAdapter()).getData();
        // Opening the list again loads it anew, so the two remaining items without the deleted id
        // show that the delete reached the server.
        assertTrue(left.size() == 2 && left.stream().noneMatch(n -> gone.equals(((NoticeCommonListItemModel) n).getId())));   // it stays deleted
    }
}
