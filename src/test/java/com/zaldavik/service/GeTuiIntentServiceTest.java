/*
 * Checks that the Getui push service turns a pass-through message into the activity its type field
 * names. deliver sets up the service and wraps the JSON payload as UTF-8 bytes in a
 * GTTransmitMessage. It passes the message to onReceiveMessageData, idles, and returns the next
 * activity the application started, or null when none started.
 */
package com.zaldavik.service;

import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.zaldavik.AppTest;
import com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A Getui pass-through message opens the screen its type names. */
public class GeTuiIntentServiceTest extends AppTest {

    static Intent deliver(String payload) {
        GeTuiIntentService service = Robolectric.setupService(GeTuiIntentService.class);
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, message);
        idle();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void entrustMessageOpensTheCommissionOrder() {
        // The message's id arrives as the entrId extra, its type as msgType and its messageId as
        // ids.
        Intent started = deliver("{\"type\":\"RECEIVE_CONFIRM_ENTRUST\",\"id\":\"e42\",\"messageId\":\"m7\"}");
        assertEquals(CommissionOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("e42", started.getStringExtra("entrId"));
        assertEquals("RECEIVE_CONFIRM_ENTRUST", started.getStringExtra("msgType"));
        assertEquals("m7", started.getStringExtra("ids"));
    }

    @Test
    public void unknownTypeOpensNothing() {
        // deliver returns null in both cases, so neither an unknown type nor a missing one starts
        // an activity.
        assertNull(deliver("{\"type\":\"SOMETHING_ELSE\",\"id\":\"1\"}"));
        assertNull(deliver("{\"id\":\"1\"}"));   // nor does one without a type
    }
}
