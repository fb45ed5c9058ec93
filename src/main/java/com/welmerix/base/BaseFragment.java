/*
 * Base class for the app's support-library fragments. When the view is created, it injects the
 * layout through xUtils and runs initView, setStatusBar, initData and initListener in that order.
 * It refreshes the shared static context and mActivity from the host at create, view creation and
 * resume. It also reports page analytics under subTag and closes shared dialogs on pause. If the
 * host implements BackHandledInterface, each start tells the host that this fragment is the
 * selected one.
 */
package com.welmerix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dxl.utils.utils.MLog;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.StatusBarUtils;

import org.xutils.x;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public static Context context;
    /**
     * Static and shared by every fragment instance, so it holds the host of whichever fragment
     * last ran onCreate, onCreateView or onResume.
     */
    public static Activity mActivity;

    protected View view;
    public  String subTag;


    protected BackHandledInterface mBackHandledInterface;
    public void onCreate(Bundle savedInstanceState) {

        mActivity = this.getActivity();
        context = mActivity;
        super.onCreate(savedInstanceState);
        // The host is kept as BackHandledInterface only when it implements it; otherwise the field
        // stays null.
        if (!(getActivity() instanceof BackHandledInterface)) {
            // The Activity does not implement the BackHandledInterface
        } else {
            // Set this fragment to be the current selected Fragment
            this.mBackHandledInterface = (BackHandledInterface)this.getActivity();

        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the annotated layout and binds fields, returning the root view that init
        // and setClickable then use.
        view = x.view().inject(this, inflater, container);

        mActivity = this.getActivity();
        context = mActivity;

        init();
        //防止下层被点击
        view.setClickable(true);
        return this.view;
    }

    protected void setStatusBar(){
        // Any exception is logged rather than thrown, so a status bar failure does not stop init
        // from reaching initData.
        try {
            StatusBarUtils.setStatusBarColor(mActivity,ContextCompat.getColor(context, R.color.white));
        } catch (Exception ex) {
            MLog.e("BaseFragment", "setStatusBar" + ex.toString());
        }
    }

    public void init() {

        // Falls back to the host activity in case no earlier step has set the shared context.
        if (null == context) {
            context = getActivity();
        }
        initView();
        setStatusBar();
        initData();
        initListener();
    }

    protected abstract void initData();

    public boolean onBackPressed() {
        return false;
    }

    public void showShortToast(final String text) {
        DialogUtils.showShortToast(context, text);
    }

    public void showLongToast(final String text) {
        DialogUtils.showLongToast(context, text);
    }

    protected void initView() {

    }

    protected void initListener() {

    }

    protected boolean onBack() {
        return false;
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the host has saved its state,
     * instead of throwing; the change may then be lost if that state is restored.
     */
    protected void closeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.remove(this);
        tx.hide(this);
        tx.commitAllowingStateLoss();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Mark this fragment as the selected Fragment.
        if (getActivity() instanceof BackHandledInterface) {
            this.mBackHandledInterface.setSelectedFragment(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mActivity = this.getActivity();
        context = mActivity;
        MobclickAgent.onPageStart(subTag); //统计页面

        MobclickAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();

        DialogUtils.closeProgressDialog();
        DialogUtils.closeMessageDialog();
        DialogUtils.closeItemDialog();
        MobclickAgent.onPageEnd(subTag);

        MobclickAgent.onPause(context);
    }


}
