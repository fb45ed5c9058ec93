/*
 * Collects the household city, household type and social insurance base for the calculator and
 * opens SICalcDetailActivity with them. The household city comes back from CityChooseActivity
 * through onActivityResult under request code 17. The type is picked in a dialog listing the
 * registered_nature names, handled by SICalcItemClickListener. Once the payment-city,
 * household-city and type labels all have text, refreshQueryState asks InsuranceCalcApi for the
 * base limits, handled by BaseNumberCallback. When baseNumberInfo is set, it bounds the base
 * validateAndCalculate accepts, and choosing a city clears it along with the typed base.
 */
package com.welmerix.ui.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.constants.StoragePaths;
import com.welmerix.dto.DtoQueryBaseNumber;
import com.welmerix.entity.EntityNewCity;
import com.welmerix.network.InsuranceCalcApi;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.ShareUtils;

import org.xutils.view.annotation.ViewInject;

public class SICalcSplashActivity extends BaseActivity {

    /**
     * 缴费城市
     */
    @ViewInject(R.id.tvProvinceCity)
    private TextView provinceCityText;
    /**
     * 户口所在城市
     */
    @ViewInject(R.id.tvHouseholdCity)
    private TextView householdCityText;
    /**
     * 户口性质
     */
    @ViewInject(R.id.tvHouseholdProperty)
    TextView householdPropertyText;
    /**
     * 最低五险基数
     */
    @ViewInject(R.id.cbInsuranceBaseMinimum)
    CheckBox minimumBaseCheckBox;
    /**
     * 五险基数
     */
    @ViewInject(R.id.etBaseInsurance)
    EditText baseInsuranceInput;
    /**
     * 计算五险按钮
     */
    @ViewInject(R.id.btnCalculate)
    Button calculateButton;
    /**
     * 无数据布局
     */
    @ViewInject(R.id.relativeNoData)
    RelativeLayout noDataLayout;
    /**
     * Hidden together with the calculate button by updateCalcVisibility when the minimum base is
     * 0.
     */
    @ViewInject(R.id.rlBaseInsurance)
    private RelativeLayout baseInsuranceLayout;

    /**
     * 户口性质名
     */
    String[] natureNames;
    /**
     * 户口性质值
     */
    int[] natureIds;
    /**
     * 选中城市的上级城市Id
     */
    int provinceCityId;
    /**
     * 选中城市的上级城市名称
     */
    String provinceCityName;

    /**
     * 户口类型
     */
    int householdPropertyType = 0;
    /**
     * 户口所在城市id
     */
    int cityId;
    /**
     * 户口所在城市名称
     */
    String cityName;
    /**
     * 社保查询参数
     */
    DtoQueryBaseNumber baseNumberInfo;
    /**
     * 查询基数准备
     */
    boolean queryReady = false;
    /**
     * 缴费城市名
     */
    String insuredCityName = "广州市";
    /**
     * 户口所在城市
     */
    String householdCityName = "广州市";
    /**
     * 社保基数
     */
    private String baseInsuranceValue;
    /**
     * 上一查询缴费城市
     */
    int lastQueryCityId = 0;

    /**
     * 缴纳城市id（取缴纳城市）
     */
    int toCityId = 247;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_si_calc);
        subTag = "社保计算器测算界面";
        init();
    }

    @Override
    protected void initData() {
        //户口性质数据
        natureNames = getResources().getStringArray(R.array.registered_nature);
        // The dialog in onClick lists natureNames; natureIds are loaded alongside them from a
        // separate resource.
        natureIds = getResources().getIntArray(R.array.registered_nature_id);
    }

    @Override
    protected void initListener() {
        // 勾选最低社保基数
        minimumBaseCheckBox.setOnCheckedChangeListener(new SecurityNumberCheckListener(this));
        // 输入基数
        baseInsuranceInput.addTextChangedListener(new SecurityNumberTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        Intent i;
        switch (v.getId()) {
            case R.id.buttonReturn:
                //返回
                finish();
                break;
            case R.id.rlHouseholdDetail:
                //户口所在地
                i = new Intent(context, CityChooseActivity.class);
                i.putExtra("isShow", true);
                i.putExtra("CityType", 3);
                // Request code 17 is the only one onActivityResult acts on; isShow and CityType 3
                // are passed to CityChooseActivity.
                startActivityForResult(i, 17);
                break;
            case R.id.rlHouseholdPropertyDetail:
                //户口性质
                DialogUtils.showItemDialog(context, "请选择户口性质", natureNames, new SICalcItemClickListener(this));
                break;
            case R.id.btnCalculate:
                validateAndCalculate();
                break;
            case R.id.btnImageRight:
                // Shares a fixed recommendation text, so unlike the detail page it needs no
                // computed data.
                ShareUtils.showShare(context, "亲亲小保 - 您的专属社保顾问", "发现一款计算相当准确的社保计算器，推荐大家使用", StoragePaths.FILE_DIR, "", R.layout.activity_si_calc);
                break;
        }
    }

    /**
     * 校验最低社保基数
     *
     * @param checkBox 最低社保基数
     */
    public void validateCheckBox(CheckBox checkBox) {
        //如果缴费城市内容为空
        if (TextUtils.isEmpty(provinceCityText.getText().toString().trim())) {
            // Checks the payment city, the household city and the type, in that order. The first
            // empty label gets a toast and unchecks the box, so the minimum-base option can't stay
            // on with incomplete input. When all three labels are filled, nothing happens.
            DialogUtils.showShortToast(this, "请选择缴费城市");
            checkBox.setChecked(false);
            return;
        }
        //如果页面户口城市内容为空
        if (TextUtils.isEmpty(householdCityText.getText().toString().trim())) {
            DialogUtils.showShortToast(this, "请选择户口所在地");
            checkBox.setChecked(false);
            return;
        }
        //如果页面户口性质内容为空
        if (TextUtils.isEmpty(householdPropertyText.getText().toString().trim())) {
            DialogUtils.showShortToast(this, "请选择户口性质");
            checkBox.setChecked(false);
            return;
        }
    }

    /**
     * 页面校验后打开明细页面
     */
    private void validateAndCalculate() {
        //如果页面户口城市内容为空
        if (TextUtils.isEmpty(householdCityText.getText().toString().trim())) {
            // Checks run in order and stop at the first failure, each with its own toast. The
            // payment-city label is not checked here, unlike in validateCheckBox.
            DialogUtils.showShortToast(this, "请选择户口所在地");
            return;
        }
        //如果页面户口性质内容为空
        if (TextUtils.isEmpty(householdPropertyText.getText().toString().trim())) {
            DialogUtils.showShortToast(this, "请选择户口性质");
            return;
        }
        //如果页面编辑框为空
        if (TextUtils.isEmpty(baseInsuranceInput.getText().toString().trim())) {
            DialogUtils.showShortToast(this, "请填写社保基数");
            return;
        }
        //解析输入基数
        double baseInput = parseBaseInput(baseInsuranceInput);
        // NaN means parseBaseInput has already shown its toast.
        if (Double.isNaN(baseInput)) {
            return;
        }

        // A minimum of 0 in the queried limits is read as the city not offering the five
        // insurances. When baseNumberInfo is null, because no limits were loaded or they were
        // reset after a city change, both limit checks are skipped.
        if (baseNumberInfo != null && baseNumberInfo.si_MinSecurityNumber == 0) {
            showShortToast("您选择的城市暂时未开通缴纳五险");
            return;
        }
        // The bounds are inclusive: with limits 2000 and 20000, 1999 is rejected while 2000 and
        // 20000 pass.
        if (baseNumberInfo != null && (baseNumberInfo.si_MinSecurityNumber > baseInput || baseInput > baseNumberInfo.si_MaxSecurityNumber)) {
            DialogUtils.showShortToast(this, "五险基数不在缴纳范围内");
            return;
        }

        //保存基数并打开明细页面
        baseInsuranceValue = baseInsuranceInput.getText().toString().trim();
        Intent openDetailIntent = buildDetailIntent();
        startActivity(openDetailIntent);
    }

    /**
     * @param baseInsuranceInput 一个编辑框
     * @return 输入的基数，为空时为0，无法解析时为NaN
     */
    private double parseBaseInput(EditText baseInsuranceInput) {
        // Unparseable text shows a toast and returns NaN instead of throwing, so the caller
        // can stop.
        double baseInput = 0;
        if (!TextUtils.isEmpty(baseInsuranceInput.getText().toString().trim())) {
            try {
                baseInput = Double.parseDouble(baseInsuranceInput.getText().toString().trim());
            } catch (Exception e) {
                showShortToast("请输入正确的基数");
                baseInput = Double.NaN;
            }
        }
        return baseInput;
    }

    /**
     * 构建开启明细页面
     *
     * @return 明细页面的Intent
     */
    private Intent buildDetailIntent() {
        // The extra keys must match SICalcDetailActivity.loadExtras. provinceCity carries the
        // payment-city label, and fromCityId carries the cityId set by applySelectedCity.
        Intent detailIntent = new Intent(this, SICalcDetailActivity.class);
        Bundle data = new Bundle();
        // 参保城市
        data.putString("provinceCity", provinceCityText.getText().toString().trim());
        //参保城市id
        data.putInt("toCityId", toCityId);
        // 户口所在城市
        data.putString("householdCity", householdCityText.getText().toString().trim());
        //户口所在城市id
        data.putInt("fromCityId", cityId);
        //户口类型
        data.putInt("householdPropertyCount", householdPropertyType);
        // baseInsuranceValue is null until validateAndCalculate sets it; the detail page maps a
        // null or empty base to 0.
        data.putString("baseInsurance", baseInsuranceValue);
        detailIntent.putExtras(data);
        return detailIntent;
    }

    /**
     * 刷新准备查询
     */
    final void refreshQueryState() {
        // queryReady turns true as soon as the request is sent, not when the response arrives; if
        // any label is empty, no request is made.
        if (TextUtils.isEmpty(provinceCityText.getText()) || TextUtils.isEmpty(householdCityText.getText()) || TextUtils.isEmpty(householdPropertyText.getText())) {
            queryReady = false;
        } else {
            queryBaseNumber();
            queryReady = true;
        }
    }

    /**
     * 查询缴费基数
     * 参数：缴纳城市id、户口性质、户口城市cityId
     */
    private void queryBaseNumber() {
        // Sends the payment-city id, household type and household-city id; BaseNumberCallback
        // receives the limits.
        InsuranceCalcApi.getInstance().getSecurityNumberCfg(toCityId, householdPropertyType, cityId, new BaseNumberCallback(this, this));
    }

    /**
     * 显示计算按钮
     *
     * @param minimumBase 最低基数，为0时显示无数据
     */
    void updateCalcVisibility(double minimumBase) {
        // A minimum of 0 hides the base field and calculate button and shows the no-data layout;
        // any other value reverses this.
        if (minimumBase == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            calculateButton.setVisibility(View.GONE);
            baseInsuranceLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.GONE);
            calculateButton.setVisibility(View.VISIBLE);
            baseInsuranceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing result data or a missing city leaves the form untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            EntityNewCity city = (EntityNewCity) data.getSerializableExtra("city");
            String cityNames = data.getStringExtra("cityName");
            if (city != null) {
                //重设基数
                baseNumberInfo = null;
                baseInsuranceInput.setText("");
                baseInsuranceInput.setHint("");
                switch (requestCode) {
                    case 17://户口所在地
                        // The label is set before applySelectedCity, because refreshQueryState
                        // there checks this label's text.
                        householdCityText.setText(cityNames);
                        applySelectedCity(city);
                        break;
                }
            }
        }
    }

    /** 选中城市后的数据保存和页面刷新 */
    private void applySelectedCity(EntityNewCity city) {
        //存入上级城市id和名称
        if (TextUtils.isEmpty(city.FirstName)) {
            // When FirstName is empty, the parent comes from the Second fields, otherwise from the
            // First fields. cityId then becomes the third query parameter and the fromCityId
            // extra.
            provinceCityId = city.SecondId;
            provinceCityName = city.SecondName;
        } else {
            provinceCityId = city.FirstId;
            provinceCityName = city.FirstName;
        }
        //存入户口城市cityId
        cityId = city.ID;
        cityName = city.Name;
        //刷新准备查询缴费城市基数
        refreshQueryState();
    }

}
