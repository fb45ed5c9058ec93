/*
 * Builds the personal page: the user's avatar and display name from UserInfoCache, a balance area
 * that shows either an amount or a pay button, and entries to orders, account records, settings,
 * sharing and app-store rating. initData sets the visibility of the retry button and the login
 * entry. Each onResume while online refreshes the user and balance views, and the retry button
 * does the same once a connection is back. Most entries open their screen only when
 * LoginHelper.isLoggedIn returns true.
 */
package com.welmerix.ui.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.IntentUtils;
import com.dxl.utils.utils.NumberUtils;
import com.squareup.picasso.Picasso;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.base.BaseFragment;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.constants.StoragePaths;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.ui.base.LoginHelper;
import com.welmerix.ui.generalorder.MyOrderListActivity;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.ShareUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_page)
public class MyPageFragment extends BaseFragment {
    public static final String TAG = "我的首页";

    @ViewInject(R.id.imageUserHead)
    private ImageView imageUserHead;
    @ViewInject(R.id.textLoginName)
    private TextView textLoginName;
    @ViewInject(R.id.relativeInfoSetting)
    private RelativeLayout relativeInfoSetting;
    @ViewInject(R.id.relativeImage)
    private RelativeLayout relativeImage;

    @ViewInject(R.id.relativeLogin)
    private RelativeLayout relativeLogin;

    @ViewInject(R.id.relativeMyBalance)
    private RelativeLayout relativeMyBalance;
    @ViewInject(R.id.textMoney)
    private TextView textMoney;
    /**
     * Holds the last balance text written by setMessageInfo.
     */
    String balanceCount;

    @ViewInject(R.id.btnPay)
    private TextView btnPay;

    @ViewInject(R.id.relativeMyOrder)
    private RelativeLayout relativeMyOrder;
    @ViewInject(R.id.btnRecommendToFriend)
    private TextView btnRecommendToFriend;
    @ViewInject(R.id.btnScoreToEncourage)
    private TextView btnScoreToEncourage;

    //网络异常按钮
    @ViewInject(R.id.btnNetworkFail)
    private Button btnNetworkFail;

    /**
     * Static so other screens can request a refresh; initData and onResume both reset it.
     */
    public static boolean needRefresh = false;

    @Override
    protected void initData() {
        subTag = TAG;
        needRefresh = false;
        if (HardwareStateCheck.isConnectInternet(context)) {
            btnNetworkFail.setVisibility(View.GONE);
        } else {
            btnNetworkFail.setVisibility(View.VISIBLE);
        }
        // The login entry is hidden only while BaseApplication.isRefreshing is true.
        if (!BaseApplication.isRefreshing) {
            relativeLogin.setVisibility(View.VISIBLE);
        } else {
            relativeLogin.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initListener() {
        relativeImage.setOnClickListener(this);
        relativeMyBalance.setOnClickListener(this);
        relativeMyOrder.setOnClickListener(this);
        btnRecommendToFriend.setOnClickListener(this);
        btnScoreToEncourage.setOnClickListener(this);
        btnNetworkFail.setOnClickListener(this);
        relativeInfoSetting.setOnClickListener(this);
        relativeLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On retry only the cached user and balance views are refreshed; no request is made
            // here.
            case R.id.btnNetworkFail://网络异常刷新按钮点击
                if (HardwareStateCheck.isConnectInternet(context)) {
                    btnNetworkFail.setVisibility(View.GONE);
                    //联网成功，重新获取数据
                    setUserInfo();
                    setMessageInfo();
                } else {
                    showShortToast("请检查您的网络");
                }
                break;
            case R.id.relativeImage:

                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(context, PersonActivity.class));
                }
                break;
            case R.id.relativeLogin:
                // Sets LoginActivity's static pendingIntent to MainActivity, built with the
                // application instance as context, before opening login with needJump true and
                // isAutoLogin false.
                LoginActivity.pendingIntent = new Intent(BaseApplication.instance, MainActivity.class);
                context.startActivity(new Intent(context, LoginActivity.class).putExtra("needJump", true).putExtra("isAutoLogin", false));
                break;
            case R.id.relativeMyOrder:
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(context, MyOrderListActivity.class));
                }
                break;
            case R.id.relativeMyBalance:
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(context, AccountRecordListActivity.class));
                }
                break;
            case R.id.relativeInfoSetting:
                if (LoginHelper.isLoggedIn(context)) {
                    startActivity(new Intent(context, UserSettingActivity.class));
                }
                break;

            case R.id.btnRecommendToFriend:
                // Shares a fixed title and description, passing StoragePaths.FILE_DIR, an empty
                // string and this page's layout id.
                ShareUtils.showShare(context, "乐享助手 - 您的专属社保顾问", "乐享助手，手机就能缴纳社保、公积金、个税，快来试试吧！~", StoragePaths.FILE_DIR,
                        "", R.layout.activity_my_page);
                break;
            case R.id.btnScoreToEncourage:
                // If no installed app can handle the rating intent, the ActivityNotFoundException
                // is caught and a toast is shown instead.
                try {
                    startActivity(IntentUtils.geScoreToEncourage(context));
                } catch (ActivityNotFoundException e) {
                    DialogUtils.showShortToast(context, "未检测到您手机中的应用市场\n无法进行评分");
                }
                break;
        }

    }

    /**
     * Picks the display name in priority order: personalName, then accountName, then the phone
     * number. An 11-digit phone is masked as first 3 + "****" + last 4, e.g. "12345678901" becomes
     * "123****8901"; other lengths are shown as they are.
     */
    private void setUserInfo() {
        EntityUserInfo userInfo = UserInfoCache.getInstance().queryUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.headPortrait02)) {
                // A cached avatar URL goes through the app image loader with its circle option;
                // otherwise a bundled default avatar is loaded through Picasso.
                BaseApplication.imageLoader.loadDrawable(imageUserHead, BaseApplication.getImageUrl(userInfo.headPortrait02), BaseApplication.imageLoader.getCircleOption());
            } else {
                Picasso.with(getContext()).load(R.drawable.user_avatar_default).into(imageUserHead);
            }
            String name = "";
            if (!TextUtils.isEmpty(userInfo.mobilePhone)) {
                if (userInfo.mobilePhone.length() == 11) {
                    name = userInfo.mobilePhone.substring(0, 3) + "****" + userInfo.mobilePhone.substring(7, 11);
                } else {
                    name = userInfo.mobilePhone;
                }
            }
            if (!TextUtils.isEmpty(userInfo.personalName)) {
                name = userInfo.personalName;
            } else if (!TextUtils.isEmpty(userInfo.accountName)) {
                name = userInfo.accountName;
            }
            textLoginName.setText(name);
            relativeLogin.setVisibility(View.GONE);
        } else {
            // With no cached user, the page shows the not-logged-in label and the login entry.
            textLoginName.setText("未登录");
            relativeLogin.setVisibility(View.VISIBLE);
            BaseApplication.imageLoader.loadDrawable(imageUserHead, "", BaseApplication.imageLoader.getCircleOption());
        }
    }

    private void setMessageInfo() {
        // When BaseApplication.latitude is below BaseApplication.longitude, the pay button is
        // shown and the amount is cleared. Otherwise latitude is formatted by NumberUtils with a
        // "元" suffix and shown as the balance.
        if (BaseApplication.latitude < BaseApplication.longitude) {
            btnPay.setVisibility(View.VISIBLE);
            textMoney.setVisibility(View.GONE);
            textMoney.setText("");
        } else {
            btnPay.setVisibility(View.GONE);
            textMoney.setVisibility(View.VISIBLE);
            balanceCount = NumberUtils.formatFloatNumber(BaseApplication.latitude) + "元";
            textMoney.setText(balanceCount);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
        if (HardwareStateCheck.isConnectInternet(context)) {
            btnNetworkFail.setVisibility(View.GONE);
            // Both branches refresh the same views, so every online resume updates the page; the
            // flag is only reset here.
            if (needRefresh) {
                needRefresh = false;
                setUserInfo();
                setMessageInfo();
            } else {
                setUserInfo();
                setMessageInfo();
            }
        } else {
            // Offline, only the retry button is shown and the views keep their previous content.
            btnNetworkFail.setVisibility(View.VISIBLE);
        }
    }
}
