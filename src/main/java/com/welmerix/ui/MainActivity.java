package com.welmerix.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dxl.utils.utils.ContactsUtils;
import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.ListUtils;
import com.google.gson.Gson;
import com.tencent.android.tpush.service.XGPushServiceV3;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.base.BackHandledInterface;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.base.BaseFragment;
import com.welmerix.network.ContactsService;
import com.welmerix.ui.home.HomeFragment;
import com.welmerix.ui.home.MyPageFragment;
import com.welmerix.ui.information.InformationFragment;
import com.welmerix.util.DialogUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.util.List;
import java.util.Map;

/**
 * 主界面: hosts the Home, Information and My page tabs. It is not in BaseApplication's activity
 * list; logout and login finish it through the static mainActivity.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, BackHandledInterface {

    /** 当前主界面, cleared on destroy only while it still points to this instance */
    public static MainActivity mainActivity;

    @ViewInject(R.id.textTabHome)
    TextView tabHome;
    @ViewInject(R.id.textTabInformation)
    TextView tabInformation;
    @ViewInject(R.id.textTabMyPage)
    TextView tabMyPage;

    /** Tab order: 0 首页, 1 资讯, 2 我的 */
    private Fragment[] fragments;
    private TextView[] tabs;
    private BaseFragment selectedFragment;
    private MainServiceConnection serviceConnection;
    private int textColor;//亮色字体
    private int gray;//暗色字体

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseActivity.context = this;
        super.onCreate(savedInstanceState);
        mainActivity = this;
        setContentView(R.layout.activity_main);
        x.view().inject(this);
        textColor = ContextCompat.getColor(this, R.color.text_orange);
        gray = ContextCompat.getColor(this, R.color.text_hint_color_deep);
        fragments = new Fragment[]{new HomeFragment(), new InformationFragment(), new MyPageFragment()};
        tabs = new TextView[]{tabHome, tabInformation, tabMyPage};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);

        serviceConnection = new MainServiceConnection(this);
        bindService(new Intent(this, XGPushServiceV3.class), serviceConnection, Context.BIND_AUTO_CREATE);
        if (!HardwareStateCheck.isConnectInternet(this)) {
            DialogUtils.showMessageDialog(this, "提示", "您的网络出错了，请检查网络连接", "确定", null,
                    new MainClickListener(this), null);
        }
        // 上传通讯录, when the login told so
        if (BaseApplication.isRefreshing && BaseApplication.preferences.getSpiderContactFlag() == 1) {
            new UploadContactsTask().execute();
        }
        // 点击推送启动的App: jump to the message's screen
        if (BaseApplication.isNotificationEnabled && BaseApplication.receivedPushMessage != null) {
            new Handler().postDelayed(new ReceiveMessageRunnable(this, BaseApplication.receivedPushMessage), 1000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textTabHome:
                showTab(0);
                break;
            case R.id.textTabInformation:
                showTab(1);
                break;
            case R.id.textTabMyPage:
                showTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * 显示对应的Tab: the fragment is added on its first selection, the others are hidden.
     */
    private void showTab(int tab) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == tab) {
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.mainContent, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(i == tab ? textColor : gray);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setSelectedFragment(BaseFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        BaseActivity.context = this;
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        DialogUtils.closeMessageDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unbindService(serviceConnection);
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 读取手机通讯录并上传; the result goes to MainActivityResultCallback, which ignores it.
     */
    class UploadContactsTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            List<Map<String, String>> contacts = new ContactsUtils().getPhoneContacts(MainActivity.this);
            return ListUtils.isEmpty(contacts) ? null : new Gson().toJson(contacts);
        }

        @Override
        protected void onPostExecute(String contacts) {
            if (contacts != null) {
                ContactsService.getInstance().uploadContacts(contacts, new MainActivityResultCallback(this, MainActivity.this));
            }
        }
    }
}
