/*
 * Shows seeded platform notices through the home marquee and through the notice detail screen. The
 * first test seeds two notices before MainActivity starts, so the marquee loads both; it then taps
 * each title in turn and checks that the notice reaches the next screen as the flag_notice extra.
 * The second test builds a notice by hand and checks that its HTML body is shown as plain text.
 */
package com.zaldavik.activity.main;

import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NoticeModel;
import com.zaldavik.views.UPMarqueeView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A platform notice from the home marquee. */
public class NoticeDetailTest extends AppTest {

    @Test
    public void homeMarqueeOpensEachNotice() {
        for (String title : new String[]{"系统维护通知", "春节放假通知"}) {
            Map<String, Object> notice = new HashMap<>();
            notice.put("title", title);
            notice.put("content", "<p>" + title + "</p>");
            // The terminal and terrace values are what the marquee query needs for these notices
            // to be listed.
            notice.put("terminal", "2");
            notice.put("terrace", "3");
            server.seed("information", notice);
        }
        MainActivity main = start(MainActivity.class);
        UPMarqueeView marquee = main.findViewById(R.id.upm_notice);
        for (String title : new String[]{"系统维护通知", "春节放假通知"}) {
            // The notice is tapped by its visible title, so each one must be the marquee's current
            // item when tapped.
            tap(marquee, title);
            assertEquals(title, ((NoticeModel) nextStarted(main).getSerializableExtra("flag_notice")).getTitle());
            // Moving the marquee on makes the next notice's title the visible one for the next
            // round of the loop.
            marquee.showNext();
        }
    }

    @Test
    public void showsNoticeTextWithoutMarkup() {
        NoticeModel notice = new NoticeModel();
        notice.setTitle("系统维护通知");
        notice.setContent("<p>今晚<b>22点</b>维护</p>");
        NoticeDetailActivity screen = start(NoticeDetailActivity.class,
                new Intent().putExtra("flag_notice", notice));
        assertEquals("公告详情", text(screen, R.id.tv_title_name));
        // The tags are dropped from the content, and trim removes any whitespace left around the
        // text.
        assertEquals("今晚22点维护", text(screen, R.id.wv_content).trim());
    }
}
