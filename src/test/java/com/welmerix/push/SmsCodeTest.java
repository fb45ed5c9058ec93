package com.welmerix.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.ui.base.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An SMS arriving while a screen waits for its code (VerifySMSReceiver) fills the code field.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeTest {

    @BeforeClass
    public static void server() {
        AppDriver.prepare();
    }

    /** The register screen, opened from the login screen, with the code sent to this phone. */
    private static RegisterActivity registerWaitingForCode(String phone) {
        LoginActivity login = AppDriver.launch(LoginActivity.class,
                new Intent(BaseApplication.instance, LoginActivity.class).putExtra("isAutoLogin", false)).get();
        AppDriver.click(login, R.id.btnRegister);
        RegisterActivity register = AppDriver.launch(RegisterActivity.class, AppDriver.nextStarted(login)).get();
        AppDriver.type(register, R.id.editPhone, phone);
        AppDriver.type(register, R.id.editPassword, "pass1234");
        AppDriver.click(register, R.id.buttonNext);
        AppDriver.waitUntil("code sent", () -> StandIn.latestCode(phone) != null);
        return register;
    }

    /** The phone receives this text: an SMS-DELIVER PDU in UCS-2, as the radio hands it over. */
    private static void receiveSms(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(0x00);                       // no SMSC address
        pdu.write(0x04);                       // SMS-DELIVER, no more messages
        pdu.write(12);                         // sender: 12 digits, 106900000001
        pdu.write(0x81);
        pdu.writeBytes(new byte[]{0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x10});
        pdu.write(0x00);                       // protocol id
        pdu.write(0x08);                       // UCS-2
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x61, 0x71, 0x00, 0x00, 0x23}); // time stamp
        pdu.write(body.length);
        pdu.writeBytes(body);
        BaseApplication.instance.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsWithTheCodeFillsTheCodeField() {
        RegisterActivity register = registerWaitingForCode("13800002301");

        receiveSms(StandIn.sentTo("13800002301"));
        assertEquals(StandIn.latestCode("13800002301"), AppDriver.text(register, R.id.editSecurityCode));
    }

    @Test
    public void smsFromAnotherSenderIsLeftAlone() {
        RegisterActivity register = registerWaitingForCode("13800002302");

        receiveSms("【快递】您的取件码是482913，请及时取件。");
        assertEquals("", AppDriver.text(register, R.id.editSecurityCode));
    }
}
