package com.zaldavik.activity.main;

import android.content.Intent;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NoticeModel;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 15: a platform notice from the home marquee (HomeFragment sends no notice request, so it is started by intent). */
public class NoticeDetailTest extends AppTest {

    @Test
    public void showsNoticeTextWithoutMarkup() {
        NoticeModel notice = new NoticeModel();
        notice.setTitle("系统维护通知");
        notice.setContent("<p>今晚<b>22点</b>维护</p>");
        NoticeDetailActivity screen = start(NoticeDetailActivity.class,
                new Intent().putExtra("flag_notice", notice));
        assertEquals("公告详情", text(screen, R.id.tv_title_name));
        assertEquals("今晚22点维护", text(screen, R.id.wv_content).trim());
    }
}
