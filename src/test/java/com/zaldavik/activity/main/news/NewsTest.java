/*
 * Seeds news of two types, then checks that the list's first tab shows only type 1 and that
 * tapping a row opens its detail with the HTML stripped. The list must be measured and laid out by
 * hand before a row can be clicked, because view holders exist only after layout.
 */
package com.zaldavik.activity.main.news;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.AppTest;
import com.zaldavik.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Industry news list by tab, then the news detail. */
public class NewsTest extends AppTest {

    /**
     * The summary is derived from the title, and the seeded record is returned with whatever
     * fields the server adds.
     */
    static Map<String, Object> news(String type, String title, String content) {
        Map<String, Object> n = new HashMap<>();
        n.put("type", type);
        n.put("title", title);
        n.put("summary", title + "摘要");
        n.put("content", content);
        return server.seed("news", n);
    }

    @Test
    public void readsNewsOfFirstTabAndItsDetail() {
        news("1", "危化品运输新规", "<p>自下月起施行</p>");
        news("2", "展会预告", "<p>展会</p>");
        NewsListActivity list = start(NewsListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        String shown = screenText(rows);
        // Type 2 news must not show on the first tab, which proves the tab filters by type.
        assertTrue(shown, shown.contains("危化品运输新规") && !shown.contains("展会预告"));
        // Measures at a width of 1080 and up to 4000 high, then lays out, so the first row gets a
        // view holder; without this findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = nextStarted(list);
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailActivity detail = start(NewsDetailActivity.class, next);
        assertEquals("新闻详情", text(detail, R.id.tv_title_name));
        // The detail shows the content without its paragraph tags, trimmed of surrounding
        // whitespace.
        assertEquals("自下月起施行", text(detail, R.id.wv_content).trim());
    }
}
