/*
 * Edits one part of the cached user profile at a time: the updateType extra, the view id of the
 * row that opened the screen, picks which of five sections is shown and what the update button
 * submits. Current values come from UserInfoCache, while a sex dialog, a TimeSelector and
 * CityChooseActivity collect new ones. submitUpdate sends a single UserAccountApi.setUserProfile
 * call with a PartInfoUpdateCallback, passing empty strings or zeros for the fields not being
 * edited. provinceId, cityId and countyId are shared by loadUserInfo, onActivityResult and the
 * address submit.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.data.CityDao;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.network.UserAccountApi;
import com.welmerix.ui.tool.CityChooseActivity;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;
import com.welmerix.util.ServiceDateUtils;
import com.welmerix.view.TimeSelector;

import org.xutils.view.annotation.ViewInject;

/**
 * 修改个人信息界面(姓名/性别/生日/现居地/紧急联系人)
 */
public class PersonalPartInfoUpdateActivity extends BaseActivity {

    @ViewInject(R.id.relativeUserName)
    RelativeLayout userNameLayout;
    @ViewInject(R.id.relativeUserSex)
    RelativeLayout userSexLayout;
    @ViewInject(R.id.relativeUserBirth)
    RelativeLayout userBirthLayout;
    @ViewInject(R.id.relativeNowAddress)
    RelativeLayout nowAddressLayout;
    @ViewInject(R.id.relativeEmergencyContact)
    RelativeLayout emergencyLayout;
    @ViewInject(R.id.editPersonName)
    EditText personNameEdit;
    @ViewInject(R.id.textSex)
    TextView sexText;
    @ViewInject(R.id.textBirthday)
    TextView birthdayText;
    @ViewInject(R.id.textNowAddress)
    TextView nowAddressText;
    @ViewInject(R.id.editNowDetailAddress)
    EditText nowDetailAddressEdit;

    @ViewInject(R.id.editEmergencyContactName)
    EditText emergencyNameEdit;
    @ViewInject(R.id.editEmergencyContactNumber)
    EditText emergencyNumberEdit;


    /**
     * Dialog labels; position 0 maps to sexIndex 1 and position 1 to sexIndex 2 in the sex picker.
     */
    String[] genderItems = {"男", "女"};
    /**
     * Sex code sent on submit: 1 or 2 after a pick in the dialog, otherwise its default 0.
     */
    int sexIndex;
    /**
     * View id of the row that opened this screen: R.id.relativeName, relativeSex, relativeBirth,
     * relativeNowAddress or relativeEmergencyContact.
     */
    int updateType;
    /**
     * Residence region ids, loaded from the cached user info and replaced when a city is chosen;
     * countyId is 0 for a two-level choice.
     */
    private int provinceId;
    private int cityId;
    private int countyId;

    private TimeSelector timeSelector;
    /**
     * Start value for the time picker. It keeps the last non-empty birthday text, so an empty
     * label reuses the previous value, or "" the first time.
     */
    private String birthdayValue = "";

    private CityDao cityDao;
    /**
     * Cached profile; loadUserInfo replaces a missing one with a new empty EntityUserInfo, so it
     * is not null after that call.
     */
    EntityUserInfo userInfo;

    EntityMenu menuEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_part_info_update);
        subTag = "修改部分个人信息页面";
        init();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // With no extra, updateType is 0: no case below matches, so every section keeps its layout
        // visibility and the update button submits nothing.
        updateType = intent.getIntExtra("updateType", 0);
        menuEntity=(EntityMenu) intent.getSerializableExtra("entity1");
        switch (updateType) {
            case R.id.relativeName:
                userNameLayout.setVisibility(View.VISIBLE);
                userSexLayout.setVisibility(View.GONE);
                userBirthLayout.setVisibility(View.GONE);
                nowAddressLayout.setVisibility(View.GONE);
                emergencyLayout.setVisibility(View.GONE);
                break;
            case R.id.relativeSex:
                userSexLayout.setVisibility(View.VISIBLE);
                userNameLayout.setVisibility(View.GONE);
                userBirthLayout.setVisibility(View.GONE);
                nowAddressLayout.setVisibility(View.GONE);
                emergencyLayout.setVisibility(View.GONE);
                break;
            case R.id.relativeBirth:
                userBirthLayout.setVisibility(View.VISIBLE);
                userNameLayout.setVisibility(View.GONE);
                userSexLayout.setVisibility(View.GONE);
                nowAddressLayout.setVisibility(View.GONE);
                emergencyLayout.setVisibility(View.GONE);
                break;
            case R.id.relativeNowAddress:
                userBirthLayout.setVisibility(View.GONE);
                userNameLayout.setVisibility(View.GONE);
                userSexLayout.setVisibility(View.GONE);
                nowAddressLayout.setVisibility(View.VISIBLE);
                emergencyLayout.setVisibility(View.GONE);
                break;
            case R.id.relativeEmergencyContact:
                userBirthLayout.setVisibility(View.GONE);
                userNameLayout.setVisibility(View.GONE);
                userSexLayout.setVisibility(View.GONE);
                nowAddressLayout.setVisibility(View.GONE);
                emergencyLayout.setVisibility(View.VISIBLE);
                break;
        }

        // cityDao must exist before loadUserInfo, which looks up the residence city through it.
        cityDao = new CityDao(context);

        loadUserInfo();
    }

    @Override
    protected void initListener() {
        // The picker reports the chosen date through a TimeSelectedListener that receives this
        // activity.
        timeSelector = new TimeSelector(this, new TimeSelectedListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.textSex:
                // Picking a sex only changes the label and sexIndex; nothing is sent until the
                // update button is pressed.
                DialogUtils.showItemDialog(context, "选择性别", genderItems,
                    new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> parent, View view, int item, long id) {
                            switch (item) {
                                case 0:
                                    sexIndex = 1;
                                    sexText.setText("男");
                                    break;
                                case 1:
                                    sexIndex = 2;
                                    sexText.setText("女");
                                    break;
                            }
                            DialogUtils.closeItemDialog();
                        }
                    });
                break;
            case R.id.textNowAddress:
                // The layout id doubles as the request code, and onActivityResult matches the same
                // value to read the chosen city; the isShow and CityType 3 extras go to
                // CityChooseActivity.
                startActivityForResult(new Intent(context, CityChooseActivity.class).putExtra("isShow", true).putExtra("CityType", 3),R.layout.activity_personal_part_info_update);
                break;
            case R.id.textBirthday:
                String text = birthdayText.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    birthdayValue = text;
                }
                // The current text is handed over with the format yyyy-MM-dd, and the picker is
                // set to year, month and day only.
                timeSelector.setTime(birthdayValue, "", "yyyy-MM-dd");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.show();
                break;
            case R.id.btnUpdate:
                // Each section submits only its own fields; the rest go as "" or 0.
                switch (updateType) {
                    case R.id.relativeSex:
                        submitUpdate("", sexIndex, "", 0, 0, 0, "", "", "");
                        break;
                    case R.id.relativeBirth:
                        String birthday = birthdayText.getText().toString().trim();
                        // The birthday label is sent as shown, with no local check.
                        submitUpdate("", 0, birthday, 0, 0, 0, "", "", "");
                        break;
                    case R.id.relativeEmergencyContact:
                        String ecName = emergencyNameEdit.getText().toString().trim();
                        String ecNumber = emergencyNumberEdit.getText().toString().trim();
                        // The contact name goes through InputValidator with the label 紧急联系人; the
                        // number only has to be non-empty.
                        if (InputValidator.validateInput(context, false, ecName, "紧急联系人")) {
                            if (TextUtils.isEmpty(ecNumber)) {
                                showShortToast("请填联系方式");
                            } else {
                                submitUpdate("", 0, "", 0, 0, 0, "", ecName, ecNumber);
                            }
                        }
                        break;
                    case R.id.relativeName:
                        String userName = personNameEdit.getText().toString().trim();
                        // The name goes through the same validator with an empty label, which is
                        // the only local check before submit.
                        if (InputValidator.validateInput(context, false, userName, "")) {
                            submitUpdate(userName, 0, "", 0, 0, 0, "", "", "");
                        }
                        break;
                    case R.id.relativeNowAddress:
                        String detailAddress = nowDetailAddressEdit.getText().toString().trim();
                        // cityId of 0 means neither the cache nor CityChooseActivity supplied a
                        // city, so only a toast is shown.
                        if (cityId <= 0) {
                            showShortToast("请选择当前居住地");
                        } else if (TextUtils.isEmpty(detailAddress)) {
                            showShortToast("请填写详细地址");
                        } else {
                            submitUpdate("", 0, "", provinceId, cityId, countyId, detailAddress, "", "");
                        }
                        break;
                }
                break;
        }
    }

    // 提交更新
    private void submitUpdate(String personalName, int personalSex, String personalBirthday,
                              int provinceId,int cityId,int countyId,String detailAddress,String emergencyLinkman,String emergencyContactInfo) {
        // setUserProfile takes the birthday before the sex, unlike this method, and the callback
        // takes cityId before provinceId. The values are routed to match those orders, so keep all
        // three in step when adding a field. The callback also receives every submitted value.
        UserAccountApi.getInstance().setUserProfile(
            personalName, personalBirthday, personalSex,provinceId,cityId,countyId, detailAddress, emergencyLinkman, emergencyContactInfo,
            new PartInfoUpdateCallback(this, this, personalName, personalSex,
                personalBirthday, cityId,provinceId,countyId, detailAddress, emergencyLinkman, emergencyContactInfo));
    }

    // 读取缓存的用户信息并显示
    private void loadUserInfo() {
        // When queryUserInfo gives null, the views keep their layout defaults and userInfo becomes
        // a new empty EntityUserInfo.
        userInfo = UserInfoCache.getInstance().queryUserInfo();
        if (userInfo != null) {

            personNameEdit.setText(userInfo.personalName);

            // Sex code 0 shows an empty label; any code other than 0, 1 or 2 leaves the label
            // unchanged.
            switch (userInfo.personalSex) {
                case 0:
                    sexText.setText("");
                    break;
                case 1:
                    sexText.setText("男");
                    break;
                case 2:
                    sexText.setText("女");
                    break;
            }
            String birthday = userInfo.personalBirthday;
            // Only values of at least 10 characters are passed through
            // ServiceDateUtils.substringYyyyMmDd and shown; shorter ones leave the label
            // untouched.
            if (!TextUtils.isEmpty(birthday) && birthday.length() >= 10) {
                birthday = ServiceDateUtils.substringYyyyMmDd(birthday);
                birthdayText.setText(birthday);
            }

            cityId = userInfo.residenceCityId;
            provinceId=userInfo.residenceProvinceId;
            countyId=userInfo.residenceCountyId;
            // The most specific level wins: a non-zero county id is looked up first, otherwise the
            // city id. With both 0, myCity stays null and the formatter returns an empty string.
            EntityNewCity myCity = null;
            if (countyId != 0) {
                myCity = cityDao.findCity(userInfo.residenceCountyId, "");
            } else if (cityId != 0) {
                myCity = cityDao.findCity(userInfo.residenceCityId, "");
            }
            nowAddressText.setText(CityNameFormatter.formatCityName(myCity));
            nowDetailAddressEdit.setText(userInfo.residenceAddress);
            emergencyNameEdit.setText(userInfo.emergencyLinkman);
            emergencyNumberEdit.setText(userInfo.emergencyContactInfo);
        } else {
            userInfo = new EntityUserInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data keeps the previous region ids.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case R.layout.activity_personal_part_info_update:
                    data.getStringExtra("cityName");
                    EntityNewCity city=(EntityNewCity)data.getSerializableExtra("city");
                    // A result without a city extra changes nothing.
                    if(city != null){
                        // A city with no FirstName is a two-level entry: SecondId is the province
                        // and ID the city, so countyId becomes 0. Otherwise FirstId, SecondId and
                        // ID give province, city and county; e.g. 1, 12 and 123 set provinceId 1,
                        // cityId 12 and countyId 123.
                        if(TextUtils.isEmpty(city.FirstName)){
                            provinceId=city.SecondId;
                            cityId=city.ID;
                            countyId=0;
                        }else{
                            provinceId=city.FirstId;
                            cityId=city.SecondId;
                            countyId=city.ID;
                        }
                        nowAddressText.setText(CityNameFormatter.formatCityName(city));

                    }
                    break;
            }
        }
    }
}
