/*
 * Starts two screens directly from hand-built intents and checks what each one shows and where it
 * leads. The nearby-services page is checked through the URL its WebView loads last, and the car
 * card is checked through its labels and the dial intent it starts after a confirmation dialog.
 */
package com.zaldavik.activity.main;

import android.content.Intent;
import android.webkit.WebView;

import com.zaldavik.AppTest;
import com.zaldavik.R;
import com.zaldavik.activity.account.AccountTest;
import com.zaldavik.model.DispatchOrderDetailModel2;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The nearby-services map page and the dispatched-car card, both started by intent. */
public class InfoScreensTest extends AppTest {

    @Test
    public void aroundServiceSearchesTheNamedPlaceAtTheGivenPosition() {
        Intent intent = new Intent().putExtra("title", "加油站").putExtra("lat", 39.97).putExtra("lng", 116.46);
        AroundServiceDetailActivity page = start(AroundServiceDetailActivity.class, intent);
        assertEquals("加油站", text(page, R.id.tv_title_name));
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        // The title must appear in the query percent-encoded as UTF-8, so any change to how the
        // page encodes the name breaks this check.
        assertTrue(url, url.contains("mapSearch.html?name=%E5%8A%A0%E6%B2%B9%E7%AB%99"));
        // The location is written longitude first, then latitude, so lat 39.97 and lng 116.46
        // become 116.46,39.97.
        assertTrue(url, url.contains("location=116.46,39.97"));
    }

    @Test
    public void dispatchCardShowsTheCarAndCallsItsDriver() {
        DispatchOrderDetailModel2 car = new DispatchOrderDetailModel2();
        car.setCarNum("京A12345");
        car.setUnloadDetailAddress("天津港");
        car.mainName = "王师傅";
        car.mainTelephone = "13900001111";
        car.assistantName = "李师傅";
        car.assistantTelephone = "13900002222";
        // The model is passed whole as the data extra, so it must survive being put into an
        // Intent.
        DispatchCarDetailsActivity card = start(DispatchCarDetailsActivity.class, new Intent().putExtra("data", car));
        assertEquals("京A12345", text(card, R.id.tv_car_num));
        assertEquals("天津港", text(card, R.id.tv_unload_address));
        assertEquals("王师傅", text(card, R.id.tv_name));
        assertEquals("李师傅", text(card, R.id.tv_name2));
        click(card, R.id.tv_phone);
        // Calling only happens after the confirmation dialog is accepted.
        AccountTest.confirmDialog();
        // The phone link calls the main driver's number, not the assistant's.
        assertEquals("tel:13900001111", nextStarted(card).getDataString());
    }
}
