package com.welmerix.orders;

import static com.welmerix.orders.OrderSteps.createOrder;
import static com.welmerix.orders.OrderSteps.serverOrder;
import static com.welmerix.orders.OrderSteps.startLoggedIn;
import static com.welmerix.orders.OrderSteps.tap;
import static com.welmerix.orders.OrderSteps.waitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.welveria.xchat.content.FileContent;
import com.github.welveria.xchat.content.ImageContent;
import com.github.welveria.xchat.model.msg.ChatMsgType;
import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.StoragePaths;
import com.welmerix.standin.server.StandInServer;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.ui.generalorder.ChatMessageAdapter;
import com.welmerix.ui.generalorder.DownloadAndSeeDetailActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.ui.generalorder.HandleResultListActivity;
import com.welmerix.ui.generalorder.RelatedDocumentsActivity;
import com.welmerix.ui.generalorder.UploadFileForGeneralOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** Results and their files, files uploaded to an order, and the order's related documents. */
@RunWith(RobolectricTestRunner.class)
public class OrderFilesTest {

    static {
        StandIn.ensureStarted();
    }

    private static File localFile(String name, String content) throws IOException {
        File file = new File(BaseApplication.instance.getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Waits for the download screen's size lookup, downloads the file and opens it. */
    private static Intent downloadAndOpen(DownloadAndSeeDetailActivity download) {
        AppDriver.waitUntil("download offered", () -> AppDriver.text(download, R.id.btnDownload).equals("下载文件"));
        AppDriver.click(download, R.id.btnDownload);
        AppDriver.waitUntil("downloaded", () -> AppDriver.text(download, R.id.btnDownload).equals("使用其他应用打开"));
        assertEquals("文件已保存在：" + StoragePaths.CACHE_DIR, AppDriver.toast());
        AppDriver.click(download, R.id.btnDownload);
        Intent intent;
        while ((intent = AppDriver.nextStarted(download)) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError("the file was not opened");
    }

    /** The chat has the file message back from the server (stored, no longer only sending). */
    private static boolean sentFile(ChatMessageAdapter messages) {
        for (int i = 0; i < messages.getCount(); i++) {
            ChatMessage message = messages.getMessage(i);
            if (message.message.getType() == ChatMsgType.RX && message.message.msg instanceof FileContent) {
                return true;
            }
        }
        return false;
    }

    /** The chat has a message of exactly this content class back from the server. */
    private static boolean sent(ChatMessageAdapter messages, Class<?> content) {
        for (int i = 0; i < messages.getCount(); i++) {
            ChatMessage message = messages.getMessage(i);
            if (message.message.getType() == ChatMsgType.RX && message.message.msg.getClass() == content) {
                return true;
            }
        }
        return false;
    }

    /** Picks this file through the picker the detail screen opens for the tapped entry. */
    private static void pick(GeneralServiceRecordDetailActivity detail, int entry, File file) {
        AppDriver.click(detail, R.id.buttonMore);
        AppDriver.click(detail, entry);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aResultsPageThatFailedComesOnTheNextPull() {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006046"));
        for (int i = 1; i <= 10; i++) {
            StandIn.control("order-result", "orderId", detail.orderId, "content", "办理进度 " + i);
        }
        AppDriver.click(detail, R.id.btnImageRight);
        AppDriver.click(detail, R.id.btnResult);
        HandleResultListActivity results = AppDriver.open(HandleResultListActivity.class);
        AppDriver.waitUntil("first page", () -> results.resultList.size() == 10);

        int port = URI.create(StandIn.baseUrl()).getPort();
        StandIn.control("stop");
        try {
            AppDriver.waitUntil("the server down", () -> StandInServer.port() == -1);
            results.onFooterLoad(null);
            waitToast("服务器繁忙，请稍候重试");
        } finally {
            StandInServer.start(port);
        }
        assertEquals(10, results.resultList.size());
        assertEquals(View.GONE, results.findViewById(R.id.relativeNoData).getVisibility());

        results.onFooterLoad(null);
        AppDriver.waitUntil("second page", () -> results.resultList.size() == 11);
    }

    @Test
    public void aFileLeftUnsentDoesNotMakeTheNextPictureAFile() throws IOException {
        BaseApplication.isChatConnected = false; // a chat connected earlier in this JVM left it set
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006045"));
        File file = localFile("社保卡.txt", "卡号 6222");
        File picture = new File(BaseApplication.instance.getFilesDir(), "社保卡.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));

        pick(detail, R.id.tvSendFile, file);
        AppDriver.click(detail, R.id.buttonBigPicClose);
        pick(detail, R.id.tvSendPic, picture);
        AppDriver.click(detail, R.id.btnSendPic);
        AppDriver.waitUntil("picture sent as a picture", () -> sent(detail.messageAdapter, ImageContent.class));

        pick(detail, R.id.tvSendFile, file);
        AppDriver.click(detail, R.id.btnSendPic);
        AppDriver.waitUntil("file sent as a file", () -> sent(detail.messageAdapter, FileContent.class));
    }

    @Test
    public void resultsListAndAResultFileDownloads() throws IOException {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006041"));
        StandIn.control("order-result", "orderId", detail.orderId, "content", "已为您办理公积金开户",
                "fileName", "开户回执.png", "filePath", "results/receipt.png", "fileSize", "0");
        StandIn.control("order-result", "orderId", detail.orderId, "content", "首月公积金已缴存");

        AppDriver.click(detail, R.id.btnImageRight);
        AppDriver.click(detail, R.id.btnResult);
        HandleResultListActivity results = AppDriver.open(HandleResultListActivity.class);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        AppDriver.waitUntil("results", () -> results.resultList.size() == 3);
        AppDriver.idle(300);
        assertEquals(View.GONE, results.findViewById(R.id.relativeNoData).getVisibility());
        assertEquals("首月公积金已缴存", ((TextView) list.getChildAt(0).findViewById(R.id.textDes)).getText().toString());
        assertEquals("您的公积金代缴申请已受理。", ((TextView) list.getChildAt(2).findViewById(R.id.textDes)).getText().toString());

        View withFile = list.getChildAt(1);
        tap(list, withFile.findViewById(R.id.relativeShowMoreInfo));
        ListView files = withFile.findViewById(R.id.listViewResult);
        assertEquals(1, files.getChildCount());
        tap(list, files.getChildAt(0));
        DownloadAndSeeDetailActivity download = AppDriver.open(DownloadAndSeeDetailActivity.class);
        assertEquals("开户回执.png", AppDriver.text(download, R.id.textFileName));

        Intent view = downloadAndOpen(download);
        assertEquals("image/*", view.getType());
        File saved = new File(Uri.parse(view.getDataString()).getPath());
        assertTrue(saved.getPath().startsWith(StoragePaths.CACHE_DIR));
        assertArrayEquals(StandIn.file("results/receipt.png"), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void uploadScreenNeedsATitleAndAttachesTheFileToTheOrder() throws IOException {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006042"));
        File file = localFile("社保卡.txt", "卡号 6222");
        // Nothing in the app starts this screen; it is given the extras its code reads.
        UploadFileForGeneralOrderActivity upload = AppDriver.launch(UploadFileForGeneralOrderActivity.class,
                new Intent(detail, UploadFileForGeneralOrderActivity.class).putExtra("filePath", file.getPath())
                        .putExtra("orderId", detail.orderId)).get();
        AppDriver.click(upload, R.id.btnUploadFile);
        assertEquals("请输入标题", AppDriver.toast());

        AppDriver.type(upload, R.id.editTitle, "社保卡");
        AppDriver.type(upload, R.id.editUploadFileDescribed, "正面");
        AppDriver.click(upload, R.id.btnUploadFile);
        AppDriver.waitUntil("uploaded", upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        JsonObject record = serverOrder(detail.orderId).getAsJsonArray("records").get(0).getAsJsonObject();
        assertEquals("社保卡", record.get("fileName").getAsString());
        assertEquals("正面", record.get("fileRemark").getAsString());
        assertEquals("卡号 6222", new String(StandIn.file(record.get("filePath").getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void fileSentFromTheDetailIsARelatedDocumentAndDownloads() throws IOException {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006043"));
        File file = localFile("劳动合同.pdf", "%PDF-1.4 劳动合同");
        AppDriver.click(detail, R.id.buttonMore);
        AppDriver.click(detail, R.id.tvSendFile);
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("劳动合同.pdf", AppDriver.text(detail, R.id.textFileName));
        AppDriver.click(detail, R.id.btnSendPic);
        AppDriver.waitUntil("file sent", () -> sentFile(detail.messageAdapter));

        AppDriver.click(detail, R.id.btnImageRight);
        AppDriver.click(detail, R.id.btnRelatedDocuments);
        RelatedDocumentsActivity documents = AppDriver.open(RelatedDocumentsActivity.class);
        ListView list = documents.findViewById(R.id.listViewRelatedDocuments);
        AppDriver.waitUntil("file listed", () -> list.getAdapter().getCount() == 1);
        AppDriver.idle(300);
        list.performItemClick(list.getChildAt(0), 0, 0);
        DownloadAndSeeDetailActivity download = AppDriver.open(DownloadAndSeeDetailActivity.class);
        assertEquals("劳动合同.pdf", AppDriver.text(download, R.id.textFileName));
        Intent view = downloadAndOpen(download);
        assertEquals("application/pdf", view.getType());
        assertEquals("%PDF-1.4 劳动合同", new String(Files.readAllBytes(new File(Uri.parse(view.getDataString()).getPath()).toPath()),
                StandardCharsets.UTF_8));
    }

    @Test
    public void voiceThePlayerCannotOpenShowsFailureAndIsNotSent() throws Exception {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006044"));
        int rows = detail.messageAdapter.getCount();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, a player call in a wrong state fails instead of being ignored
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        ShadowMediaPlayer.setMediaInfoProvider(source -> null); // the player cannot open the clip
        AppDriver.click(detail, R.id.buttonVoice);
        View button = detail.findViewById(R.id.buttonPressAndSay);
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Field controller = GeneralServiceRecordDetailActivity.class.getDeclaredField("chatController");
        controller.setAccessible(true);
        Object recording = controller.get(detail);
        Field recorder = recording.getClass().getDeclaredField("recorder");
        recorder.setAccessible(true);
        ShadowMediaRecorder shadow = Shadow.extract(recorder.get(recording));
        try (FileOutputStream out = new FileOutputStream(shadow.getOutputPath())) {
            out.write(new byte[3000]);
        }
        AppDriver.idle(2000);
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.idle(500);
        assertEquals("语音录制失败", AppDriver.toast());
        assertEquals(rows, detail.messageAdapter.getCount());
    }
}
