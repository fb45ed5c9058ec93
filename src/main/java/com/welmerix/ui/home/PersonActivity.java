/*
 * Shows the signed-in user's profile and runs the avatar change flow. loadUserInfo fills the views
 * from UserInfoCache and runs again on resume when needRefresh is set. Tapping a profile row opens
 * PersonalPartInfoUpdateActivity, with the row's id in "updateType". The avatar flow chains
 * activity results. showAvatarPicker picks a target path and stores it in preferences. Permission
 * result 19 opens the gallery and 22 the camera. Either pick is checked and then cropped into that
 * path under request 21. The 21 result shows the cropped file and uploads it.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.GetFileFromMobileUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.StoragePaths;
import com.welmerix.data.CityDao;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.network.UserAccountApi;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.ServiceDateUtils;

import java.io.File;

import org.xutils.view.annotation.ViewInject;

/***
 * Description: 个人信息
 * <p>
 */
public class PersonActivity extends BaseActivity{

    /**
     * Being public static, it can be set without a reference to this activity; onResume clears it
     * and reloads the views once.
     */
    public static boolean needRefresh = false;
    GetFileFromMobileUtils mobileFileUtils;
    /**
     * Target file of the crop. It is also stored in preferences because the field is lost if the
     * activity is recreated while the camera or gallery is in front.
     */
    private String photoPath ;
    private CityDao cityLookup;
    @ViewInject(R.id.textName)
    public TextView textName;
    @ViewInject(R.id.textSex)
    public TextView textSex;
    @ViewInject(R.id.textBirth)
    public TextView textBirth;
    @ViewInject(R.id.textNowAddress)
    public TextView textNowAddress;
    @ViewInject(R.id.textEmergencyContact)
    public TextView textEmergencyContact;
    @ViewInject(R.id.imageUserHead)
    ImageView imageUserHead;
    EntityUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_account);

        subTag = "我的信息页面";

        init();
    }

    @Override
    protected void initData() {

        needRefresh = false;

        cityLookup = new CityDao(context);
        mobileFileUtils = new GetFileFromMobileUtils(this);

        loadUserInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnLogout:
                // The dialog takes two listeners, one for each button; both get this activity.
                DialogUtils.showMessageDialog(context, "注销登录", "确定注销登录吗?", "确定", "取消", new LogoutClickListener(this), new AccountClearClickListener(this));
                break;
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.relativeImage:
                showAvatarPicker();
                break;
            case R.id.relativeUserName:
                // The user-name row sends R.id.relativeName, not its own id relativeUserName, as
                // the update type.
                startActivity(new Intent(context , PersonalPartInfoUpdateActivity.class).putExtra("updateType", R.id.relativeName));
                break;
            case R.id.relativeSex:
                startActivity(new Intent(context , PersonalPartInfoUpdateActivity.class).putExtra("updateType", R.id.relativeSex));
                break;
            case R.id.relativeBirth:
                startActivity(new Intent(context , PersonalPartInfoUpdateActivity.class).putExtra("updateType", R.id.relativeBirth));
                break;
            case R.id.relativeNowAddress:
                startActivity(new Intent(context , PersonalPartInfoUpdateActivity.class).putExtra("updateType", R.id.relativeNowAddress));
                break;
            case R.id.relativeEmergencyContact:
                startActivity(new Intent(context , PersonalPartInfoUpdateActivity.class).putExtra("updateType", R.id.relativeEmergencyContact));
                break;
        }
    }

    private void showAvatarPicker() {

        // The current date string makes each pick's file name unique. For example, IMAGE_DIR plus
        // the date text plus ".jpg".
        photoPath = StoragePaths.IMAGE_DIR + DateUtils.getNowStringDate3() + ".jpg";
        BaseApplication.preferences.setCropImagePath(photoPath);

        String[] items = {"手机拍照", "手机图库"};
        DialogUtils.showItemDialog(context, "", items, new AvatarSourceItemClickListener(this));
    }

    private void loadUserInfo() {

        userInfo = UserInfoCache.getInstance().queryUserInfo();

        if(userInfo != null) {

            // The stored portrait value goes through getImageUrl before loading. An empty
            // value shows the default avatar.
            if(!TextUtils.isEmpty(userInfo.headPortrait02)) {
                BaseApplication.imageLoader.loadDrawable(imageUserHead, BaseApplication.getImageUrl(userInfo.headPortrait02), BaseApplication.imageLoader.getCircleOption());
            } else {
                imageUserHead.setImageResource(R.drawable.user_avatar_default);
            }

            String userName = userInfo.personalName;
            textName.setText(userName);

            // Values other than 0, 1 and 2 leave the text view as it was.
            switch (userInfo.personalSex) {
                case 0:
                    textSex.setText("");
                    break;
                case 1:
                    textSex.setText("男");
                    break;
                case 2:
                    textSex.setText("女");
                    break;
            }

            String birth = userInfo.personalBirthday;

            // Strings shorter than 10 characters are skipped, so a malformed date leaves the view
            // as it was.
            if(!TextUtils.isEmpty(birth) && birth.length() >= 10) {
                textBirth.setText(ServiceDateUtils.substringYyyyMmDd(birth));
            }

            EntityNewCity city = null;

            // The county id wins over the city id. If both are 0, city stays null and the
            // formatter gets null.
            if (userInfo.residenceCountyId != 0) {
                city = cityLookup.findCity(userInfo.residenceCountyId, "");
            } else if (userInfo.residenceCityId != 0) {
                city = cityLookup.findCity(userInfo.residenceCityId, "");
            }

            textNowAddress.setText(CityNameFormatter.formatCityName(city));
            textEmergencyContact.setText(userInfo.emergencyLinkman);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading, so each set causes only one reload.
        if(needRefresh) {
            needRefresh = false;
            loadUserInfo();
        }
    }

    /**
     * Falls back to the path saved by showAvatarPicker when the field is empty, for example after
     * the activity was recreated.
     */
    public String getPhotoPath() {
        if(TextUtils.isEmpty(photoPath))
            photoPath = BaseApplication.preferences.getCropImagePath();
        return photoPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results of any request are ignored, so the views stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the crop step that requests 19 and 22 start. The cropped file is shown
                // right away and then uploaded.
                case 21:

                    if(TextUtils.isEmpty(getPhotoPath())) {
                        showShortToast("图片读取错误");
                    } else {

                        File file = new File(getPhotoPath());

                        if (file.exists()) {
                            BaseApplication.imageLoader.loadDrawable(imageUserHead, getPhotoPath(), BaseApplication.imageLoader.getCircleOption());

                            // The two zeros and the callback go to uploadHeadImage as given. The
                            // callback gets this activity and its context.
                            UserAccountApi.getInstance().uploadHeadImage(getPhotoPath(), 0, 0, new HeadImageUploadCallback(this, context));

                        } else {
                            showShortToast("图片读取错误");
                        }
                    }

                    break;
                case 19:
                    // Goes through getPhotoPath, which also restores the field from preferences.
                    if(TextUtils.isEmpty(getPhotoPath())) {
                        showShortToast("图片读取错误");
                    } else {
                        // getLibPath turns the gallery result into a file path, which is
                        // URI-decoded before the checks.
                        String middlePath = mobileFileUtils.getLibPath(context, data);
                        if(TextUtils.isEmpty(middlePath)) {
                            showShortToast("图片读取错误，您可以尝试拍照上传");
                        } else {
                            // This local variable hides the field; the crop below writes to
                            // this.photoPath, the target chosen in showAvatarPicker.
                            String photoPath = Uri.decode(middlePath);
                            boolean checkFile = mobileFileUtils.checkFileClass(photoPath);
                            // The type check runs before the size check, and either failure ends
                            // the whole result handling with a toast.
                            if(!checkFile) {
                                showShortToast("请选择支持的文件类型");
                                return;
                            }
                            boolean checkFileSize = mobileFileUtils.checkFileSize(photoPath);
                            if(!checkFileSize) {
                                showShortToast("文件大小不得超出10M，请重新选择");
                                return;
                            }
                            File middleFile = new File(photoPath);
                            if(middleFile.exists()) {
                                mobileFileUtils.cropPhoto(photoPath, this.photoPath, 21);
                            } else {
                                showShortToast("图片读取错误");
                            }
                        }
                    }
                    break;
                case 22:

                    // The camera's own output file is the crop source. It is checked with the size
                    // limit only, not the type check that gallery picks get.
                    String takePhotoPath = mobileFileUtils.resultFromCamera();
                    if(TextUtils.isEmpty(getPhotoPath()) || TextUtils.isEmpty(takePhotoPath)) {
                        showShortToast("图片读取错误");
                    } else {
                        boolean checkFileSize = mobileFileUtils.checkFileSize(takePhotoPath);
                        if(!checkFileSize) {
                            showShortToast("文件大小不得超出10M，请重新选择");
                            return;
                        }
                        File takePhotoFile = new File(takePhotoPath);
                        if(takePhotoFile.exists()) {
                            mobileFileUtils.cropPhoto(takePhotoPath, this.photoPath, 21);
                        } else {
                            showShortToast("图片读取错误");
                        }
                    }

                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 19:
                // An empty grantResults array, as when the request is interrupted, is treated like
                // a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A false return means the gallery could not be opened; the toast reports the
                    // SD card as unavailable.
                    if(!mobileFileUtils.getImageFromSdCard(19)) {
                        showLongToast("SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    DialogUtils.showShortToast(context, "请同意小保的存储空间权限\n以正常使用图片选择功能");
                }
                break;
            case 22:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The camera is told to write into StoragePaths.IMAGE_DIR, the same folder
                    // showAvatarPicker uses for the crop target.
                    if(!mobileFileUtils.getImageFromCamera(22, StoragePaths.IMAGE_DIR)) {
                        showLongToast("SD卡不可用,请检查SD卡状态");
                    }
                } else {
                    DialogUtils.showShortToast(context, "请同意小保的存储空间权限\n以正常使用图片选择功能");
                }
                break;
        }
    }
}
