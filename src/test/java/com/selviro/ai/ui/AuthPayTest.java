/*
 * Checks that the payment screen loads its charge list from a mock account server, shows and
 * preselects a price, and refuses to pay on activation. A dispatcher answers the charge-list path
 * with eight charges and every other path with an empty data object, so any request the screen
 * makes succeeds. The intent carries the device's name, MAC, bid and pid that the activity is
 * opened with.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import app.manager.AppConfigHolder;
import app.remote.OriginalSoundClient;

import com.dallavio.audio.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthPayTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        OriginalSoundClient.api = null;
        server.shutdown();
    }

    @Test
    public void pricesShownAndPaymentWithoutWeChatIsRefused() throws Exception {
        StringBuilder charges = new StringBuilder();
        // Charge i has salePrice 10 + i, so c0 to c7 cost 10 to 17. All eight share the same old
        // price, discount flag and time fields, and the first entry gets no leading comma.
        for (int i = 0; i < 8; i++) {
            charges.append(i == 0 ? "" : ",").append("{\"chargeId\":\"c").append(i)
                    .append("\",\"salePrice\":\"").append(10 + i).append("\",\"oldPrice\":\"99\",\"isDiscount\":\"0\",\"timeType\":\"4\",\"timeCount\":\"1\"}");
        }
        String chargeList = "{\"errorCode\":0,\"message\":\"ok\",\"data\":[" + charges + "]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().endsWith("getChargeList") ? chargeList
                        : "{\"errorCode\":0,\"message\":\"ok\",\"data\":{}}");
            }
        });
        server.start();
        AppConfigHolder.config.accountBaseUrl = server.url("/").toString();
        OriginalSoundClient.api = null;
        Intent intent = new Intent().putExtra("device_name", "Buds").putExtra("device_mac", "AA:BB:CC:DD:EE:FF")
                .putExtra("device_bid", "B1").putExtra("device_pid", "P2");

        AuthPayActivity pay = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        TextView price = pay.findViewById(R.id.tv_price_1);
        // Polls for up to 50 × 100 ms = 5 s, idling the main looper each time, until the price
        // text is filled in.
        for (int i = 0; i < 50 && price.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The price_1 views show charge c1, whose salePrice is 10 + 1 = 11, and that row starts
        // out selected.
        assertEquals("¥11", price.getText().toString());
        assertTrue(pay.findViewById(R.id.ll_price_1).isSelected());

        ((CheckBox) pay.findViewById(R.id.cb_user_agree_check)).setChecked(true);
        pay.findViewById(R.id.tv_activate_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click ends in the not-installed toast. Two requests in all reached the server, the
        // charge list and one answered with the empty data object, and afterwards no payment is
        // left marked as in progress.
        assertEquals(pay.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.getRequestCount());
        assertTrue(!pay.paymentInProgress);
    }
}
