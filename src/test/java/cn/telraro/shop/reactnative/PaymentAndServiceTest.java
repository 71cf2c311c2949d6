/*
 * Drives the Wxpay, Alipay and NativeSobotManager modules with a recording Promise, and checks
 * their toasts, answers and log lines.
 */
package cn.telraro.shop.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.telraro.shop.AppTestCase;
import cn.telraro.shop.MainActivity;
import cn.telraro.shop.R;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PaymentAndServiceTest extends AppTestCase {

    /**
     * Capacity 2, so a third answer would make add throw.
     */
    private final BlockingQueue<Object> answers = new ArrayBlockingQueue<>(2);
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            answers.add(value);
        }

        @Override
        public void reject(String code, String message) {
            // Rejections are recorded as "code: message" so they can be compared as one string.
            answers.add(code + ": " + message);
        }
    };

    @Test
    public void wxpayWithoutWechatInstalledSaysSoAndRejects() {
        startMain();
        NativeWxpay wxpay = module("Wxpay");
        // Robolectric has no other apps installed, so pay shows a toast and rejects with code
        // wxpay and the same text.
        wxpay.pay(Arguments.createMap(), promise);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertEquals("手机上没有安装微信", text.getText().toString());
        assertEquals("wxpay: 手机上没有安装微信", answers.poll());
    }

    @Test
    public void alipayPromiseGetsTheUnpaidAnswer() throws Exception {
        startMain();
        NativeAlipay alipay = module("Alipay");
        alipay.pay("order=1", promise);
        // The answer comes from MainActivity's background payment thread, hence the timed poll;
        // null would mean nothing arrived within 10 seconds.
        Object answer = answers.poll(10, TimeUnit.SECONDS);
        // An unpaid order comes back with resultStatus "6001".
        assertEquals("6001", JSON.parseObject((String) answer, Map.class).get("resultStatus"));
    }

    @Test
    public void sobotOpensFromCurrentActivityLeavingOutEmptyNameAndAvatar() {
        MainActivity activity = startMain();
        NativeSobotManager sobot = module("NativeSobotManager");
        // An empty name and avatar are left out and logged as null. partnerid is built as dztg_ +
        // name + (mobile) + _ + uid, so "Li", "139" and "u2" give dztg_Li(139)_u2.
        sobot.showSobot("", "u1", "138", "", null);
        sobot.showSobot("Li", "u2", "139", "http://localhost/a.png", null);
        String empty = ShadowLog.getLogsForTag("ZCSobotApi").get(0).msg;
        String full = ShadowLog.getLogsForTag("ZCSobotApi").get(1).msg;
        assertTrue(empty.startsWith("open chat from " + activity));
        assertTrue(empty.endsWith("user_name=null, face=null, partnerid=dztg_(138)_u1"));
        assertTrue(full.endsWith("user_name=Li, face=http://localhost/a.png, partnerid=dztg_Li(139)_u2"));
    }
}
