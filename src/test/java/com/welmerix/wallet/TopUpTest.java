package com.welmerix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.UrlConstants;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.account.AccountJDPaymentActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.account.AccountSelectTopUpActivity;
import com.welmerix.ui.account.AccountTopUpActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** 充值: the channels with their fees, Alipay and WeChat (unpaid here) and the JD page. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostRecordingWebView.class)
public class TopUpTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    @After
    public void unpaidAgain() {
        PayTask.setResult(null);
    }

    /** 我的余额 → 充值: the channel list. */
    static AccountSelectTopUpActivity channels(String phone) {
        AccountRecordListActivity balance = Wallet.balance(Wallet.myPage(phone).get());
        AppDriver.click(balance, R.id.btnPay);
        return AppDriver.open(AccountSelectTopUpActivity.class);
    }

    /** The channel's amount page with this amount typed in. */
    static AccountTopUpActivity amount(AccountSelectTopUpActivity channels, int row, String amount) {
        AppDriver.click(channels, row);
        AccountTopUpActivity topUp = AppDriver.open(AccountTopUpActivity.class);
        AppDriver.type(topUp, R.id.editTopUpMoney, amount);
        return topUp;
    }

    static JsonArray recharges(String phone) {
        return StandIn.user(phone).getAsJsonArray("recharges");
    }

    @Test
    public void eachChannelShowsItsFee() {
        AccountSelectTopUpActivity channels = channels("13800005011");
        assertEquals("暂免手续费", AppDriver.text(channels, R.id.textJdFee));
        assertEquals("限时免手续费", AppDriver.text(channels, R.id.textJdInfo));
        assertEquals(View.VISIBLE, channels.findViewById(R.id.relativeWeiXinPay).getVisibility());
        assertEquals("0.6%手续费", AppDriver.text(channels, R.id.textWeiXinFee));
        assertEquals("0.6%手续费", AppDriver.text(channels, R.id.textAlipayFee));
        assertEquals("手续费0.6%", AppDriver.text(channels, R.id.textAlipayInfo));
        assertEquals("暂免手续费", AppDriver.text(channels, R.id.textUnionpayFee));

        // the fee is grossed up: 100 at 0.6% costs 0.60, 100.60 in all
        AccountTopUpActivity alipay = amount(channels, R.id.relativeAliPay, "100");
        assertEquals("0.60", AppDriver.text(alipay, R.id.textFee));
        assertEquals("100.60", AppDriver.text(alipay, R.id.textTotalMoney));
        assertTrue(AppDriver.text(alipay, R.id.textTips).startsWith("上述手续费由支付宝收取，您实际需支付100.60元"));
        // JD takes no fee: no fee rows
        AccountTopUpActivity jd = amount(channels, R.id.relativeJdPay, "100");
        assertEquals(View.GONE, jd.findViewById(R.id.relativeFee).getVisibility());
    }

    @Test
    public void alipayEndsUnpaid() {
        AccountTopUpActivity alipay = amount(channels("13800005012"), R.id.relativeAliPay, "100");
        AppDriver.click(alipay, R.id.buttonTopUp);
        AppDriver.waitUntil("the pay result", () -> "支付失败，请联系社保顾问".equals(AppDriver.toast()));
        assertFalse(alipay.isFinishing());
        JsonObject recharge = recharges("13800005012").get(0).getAsJsonObject();
        assertEquals("alipay", recharge.get("channel").getAsString());
        assertEquals(10060, recharge.get("totalFee").getAsLong());
        assertEquals(60, recharge.get("poundageFee").getAsLong());
        assertEquals("未支付", recharge.get("status").getAsString());

        // still being confirmed by Alipay
        PayTask.setResult("resultStatus={8000};memo={};result={}");
        AppDriver.click(alipay, R.id.buttonTopUp);
        AppDriver.waitUntil("the pay result", () -> "支付结果确认中".equals(AppDriver.toast()));
        assertFalse(alipay.isFinishing());
    }

    @Test
    public void weChatEndsUnpaid() {
        ShadowLog.clear();
        AccountTopUpActivity weChat = amount(channels("13800005013"), R.id.relativeWeiXinPay, "50");
        assertEquals("50.30", AppDriver.text(weChat, R.id.textTotalMoney));
        AppDriver.click(weChat, R.id.buttonTopUp);
        AppDriver.waitUntil("the recharge", () -> recharges("13800005013").size() == 1);
        JsonObject recharge = recharges("13800005013").get(0).getAsJsonObject();
        assertEquals("wechat", recharge.get("channel").getAsString());
        assertEquals(5030, recharge.get("totalFee").getAsLong());
        assertEquals("未支付", recharge.get("status").getAsString());
        // the pay request went to WeChat, which is not installed: the page stays
        String prepay = "prepayId=wx" + recharge.get("orderNo").getAsString();
        AppDriver.waitUntil("the pay request", () -> ShadowLog.getLogsForTag("WXAPI").stream()
                .anyMatch(log -> log.msg.contains(prepay) && log.msg.contains("not installed")));
        assertFalse(weChat.isFinishing());
    }

    @Test
    public void jdOpensItsPage() throws Exception {
        AccountRecordListActivity.needReload = false; // static, left from an earlier test
        AccountTopUpActivity jd = amount(channels("13800005014"), R.id.relativeJdPay, "100");
        AppDriver.click(jd, R.id.buttonTopUp);
        AccountJDPaymentActivity page = AppDriver.open(AccountJDPaymentActivity.class);
        PostRecordingWebView web = Shadow.extract((WebView) page.findViewById(R.id.webView));
        assertEquals(StandIn.baseUrl() + "/mobile/pay/jdpay.jsp", web.postedUrl);
        assertEquals(UrlConstants.JD_PAY_URL, web.postedUrl);
        assertEquals("token=" + URLEncoder.encode(BaseApplication.getPersonalToken(), StandardCharsets.UTF_8) + "&fee=100.0",
                web.postedData);
        assertTrue(AccountRecordListActivity.needReload);

        // what the page shows when the web view posts there
        HttpURLConnection post = (HttpURLConnection) new URL(web.postedUrl).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(web.postedData.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("支付未完成"));
        assertEquals("jdpay", recharges("13800005014").get(0).getAsJsonObject().get("channel").getAsString());
    }

    /** A channel the server's fee list leaves out comes with no fee config: no fee, the typed amount is paid. */
    @Test
    public void channelWithoutFeeConfigTopsUpTheTypedAmount() {
        channels("13800005016");
        AccountTopUpActivity alipay = AppDriver.launch(AccountTopUpActivity.class,
                new Intent(BaseApplication.instance, AccountTopUpActivity.class).putExtra("TOP_UP_TYPE", 3)).get();
        AppDriver.type(alipay, R.id.editTopUpMoney, "100");
        assertEquals("100.00", AppDriver.text(alipay, R.id.textTotalMoney));
        AppDriver.click(alipay, R.id.buttonTopUp);
        AppDriver.waitUntil("the recharge", () -> recharges("13800005016").size() == 1);
        assertEquals(10000, recharges("13800005016").get(0).getAsJsonObject().get("totalFee").getAsLong());
    }

    @Test
    public void zeroAmountIsRefused() {
        AccountTopUpActivity alipay = amount(channels("13800005015"), R.id.relativeAliPay, "0");
        AppDriver.click(alipay, R.id.buttonTopUp);
        assertEquals("请输入要充值的金额", AppDriver.toast());
        AppDriver.idle(300);
        assertEquals(0, recharges("13800005015").size());
    }
}
