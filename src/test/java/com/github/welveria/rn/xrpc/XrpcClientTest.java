package com.github.welveria.rn.xrpc;

import com.facebook.react.ReactPackage;
import com.github.welveria.promise.Promise;
import com.github.welveria.rn.helper.ReactNativeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Requests go to the JS side (the chat peer stand-in) and come back through RNXRPCModule.
 */
@RunWith(RobolectricTestRunner.class)
public class XrpcClientTest {

    public static <T> T await(Promise<T> promise) throws Throwable {
        final CountDownLatch settled = new CountDownLatch(1);
        promise.onComplete(new Runnable() {
            @Override
            public void run() {
                settled.countDown();
            }
        });
        assertTrue("promise not settled", settled.await(10, TimeUnit.SECONDS));
        return promise.get();
    }

    @Test
    public void requestMadeBeforeTheContextIsReplayedAndAnswered() throws Throwable {
        ReactNativeHelper.init(RuntimeEnvironment.getApplication(), false,
                Collections.<ReactPackage>singletonList(new RpcPackage(new HashMap<>())));
        XrpcClient client = new XrpcClient(ReactNativeHelper.getBridge());
        Promise<XrpcResult> early = client.request("xchat.api.chat.list", new Object[0], null);
        ReactNativeHelper.start();

        XrpcResult result = await(early);
        assertEquals(0, result.args.getArray(0).size());

        try {
            await(client.request("xchat.api.no.such", null, null));
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("NO_METHOD"));
        }
    }
}
