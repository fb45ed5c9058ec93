package com.welmerix.mypage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.constants.StoragePaths;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.home.PersonActivity;
import com.welmerix.ui.home.PersonalPartInfoUpdateActivity;
import com.welmerix.ui.tool.CityChooseActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The profile screen: the fields stored for the account, their updates one by one, the avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    @Test
    public void profileShowsTheFieldsStoredForTheAccount() throws IOException {
        AppDriver.start();
        String token = StandIn.createUser("13800004011", "abc123");
        // The profile as another device of the same user left it on the server.
        post("/api/user_SetUserProFile", "token", token, "personalName", "张小明", "personalSex", "1",
                "personalBirthday", "1990-05-20T00:00:00", "residenceProvince", "20", "residenceCity", "247",
                "residenceCounty", "1011", "residenceAddress", "体育西路1号", "emergencyLinkman", "李四",
                "emergencyContactInfo", "13900001234");
        Steps.loginAs("13800004011", "abc123");

        PersonActivity person = AppDriver.launch(PersonActivity.class,
                new Intent(BaseApplication.instance, PersonActivity.class)).get();
        assertEquals("张小明", AppDriver.text(person, R.id.textName));
        assertEquals("男", AppDriver.text(person, R.id.textSex));
        assertEquals("1990-05-20", AppDriver.text(person, R.id.textBirth));
        assertEquals("广东省 天河区", AppDriver.text(person, R.id.textNowAddress));
        assertEquals("李四", AppDriver.text(person, R.id.textEmergencyContact));
    }

    @Test
    public void partInfoUpdatesShowAgainAfterARestart() {
        Steps.startAndLogin("13800004012", "abc123");
        PersonActivity person = AppDriver.launch(PersonActivity.class,
                new Intent(BaseApplication.instance, PersonActivity.class)).get();

        PersonalPartInfoUpdateActivity update = open(person, R.id.relativeUserName);
        AppDriver.type(update, R.id.editPersonName, "王五");
        save(update);

        update = open(person, R.id.relativeSex);
        AppDriver.click(update, R.id.textSex);
        Steps.pickItem(1);
        save(update);

        update = open(person, R.id.relativeBirth);
        AppDriver.click(update, R.id.textBirthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1988, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertEquals("1988-03-09", AppDriver.text(update, R.id.textBirthday));
        save(update);

        update = open(person, R.id.relativeNowAddress);
        AppDriver.click(update, R.id.textNowAddress);
        Steps.forResult(update, CityChooseActivity.class, city -> {
            AppDriver.type(city, R.id.editSearch, "深圳");
            ListView results = city.findViewById(R.id.listResultCities);
            results.performItemClick(null, 0, 0);
        });
        assertEquals("广东省 深圳市", AppDriver.text(update, R.id.textNowAddress));
        AppDriver.type(update, R.id.editNowDetailAddress, "科技园一路1号");
        save(update);

        update = open(person, R.id.relativeEmergencyContact);
        AppDriver.type(update, R.id.editEmergencyContactName, "赵六");
        AppDriver.type(update, R.id.editEmergencyContactNumber, "13900001111");
        save(update);

        JsonObject stored = StandIn.user("13800004012");
        assertEquals("王五", stored.get("personalName").getAsString());
        assertEquals(2, stored.get("personalSex").getAsInt());
        assertEquals("1988-03-09", stored.get("personalBirthday").getAsString());
        assertEquals(248, stored.get("residenceCityId").getAsInt());
        assertEquals("科技园一路1号", stored.get("residenceAddress").getAsString());
        assertEquals("13900001111", stored.get("emergencyContactInfo").getAsString());

        PersonActivity again = AppDriver.launch(PersonActivity.class,
                new Intent(BaseApplication.instance, PersonActivity.class)).get();
        assertEquals("王五", AppDriver.text(again, R.id.textName));
        assertEquals("女", AppDriver.text(again, R.id.textSex));
        assertEquals("1988-03-09", AppDriver.text(again, R.id.textBirth));
        assertEquals("广东省 深圳市", AppDriver.text(again, R.id.textNowAddress));
        assertEquals("赵六", AppDriver.text(again, R.id.textEmergencyContact));
    }

    @Test
    public void avatarUploads() throws IOException {
        Steps.startAndLogin("13800004013", "abc123");
        PersonActivity person = AppDriver.launch(PersonActivity.class,
                new Intent(BaseApplication.instance, PersonActivity.class)).get();
        AppDriver.click(person, R.id.relativeImage);
        Steps.pickItem(1);

        // The gallery hands back a picture, then the crop app writes its square where it was told.
        File picture = new File(StoragePaths.IMAGE_DIR, "gallery.jpg");
        Files.write(picture.toPath(), jpeg(Color.BLUE));
        ShadowActivity.IntentForResult gallery = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(19, gallery.requestCode);
        shadowOf(person).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(21, crop.requestCode);
        byte[] square = jpeg(Color.RED);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), square);
        shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, null);

        AppDriver.waitUntil("上传成功", () -> "上传成功".equals(AppDriver.toast()));
        String path = StandIn.user("13800004013").get("headPortrait02").getAsString();
        assertArrayEquals(square, StandIn.file(path));
        assertEquals(path, UserInfoCache.getInstance().queryUserInfo().headPortrait02);
    }

    @Test
    public void avatarPickedWhileTheScreenWasRecreatedIsCroppedAndUploaded() throws IOException {
        Steps.startAndLogin("13800004014", "abc123");
        ActivityController<PersonActivity> controller = AppDriver.launch(PersonActivity.class,
                new Intent(BaseApplication.instance, PersonActivity.class));
        AppDriver.click(controller.get(), R.id.relativeImage);
        Steps.pickItem(1);
        assertEquals(19, shadowOf(controller.get()).getNextStartedActivityForResult().requestCode);

        // The system recreates the profile screen while the gallery is in front.
        PersonActivity person = controller.recreate().get();
        File picture = new File(StoragePaths.IMAGE_DIR, "gallery2.jpg");
        Files.write(picture.toPath(), jpeg(Color.BLUE));
        shadowOf(person).callOnActivityResult(19, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        assertEquals(21, crop.requestCode);
        byte[] square = jpeg(Color.GREEN);
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), square);
        shadowOf(person).receiveResult(crop.intent, Activity.RESULT_OK, null);

        AppDriver.waitUntil("上传成功", () -> "上传成功".equals(AppDriver.toast()));
        assertArrayEquals(square, StandIn.file(StandIn.user("13800004014").get("headPortrait02").getAsString()));
    }

    private static byte[] jpeg(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static PersonalPartInfoUpdateActivity open(PersonActivity person, int row) {
        AppDriver.click(person, row);
        return Steps.next(person, PersonalPartInfoUpdateActivity.class);
    }

    private static void save(PersonalPartInfoUpdateActivity update) {
        AppDriver.click(update, R.id.btnUpdate);
        AppDriver.waitUntil("设置成功", update::isFinishing);
    }

    /** A request to the server as another client sends it (form fields), checked to succeed. */
    private static void post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(fields[i]).append('=')
                    .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIn.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(body, "0", com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("errcode").getAsString());
    }
}
