/*
 * Hosts two child fragments, the information list and the Q&A list, in the information_content
 * container and switches between them from two text tabs. initData resolves the two tab colours
 * and creates both fragments; initFragment stores them in tab order and adds only the first.
 * onClick recolours the tabs and sets nowTab, then showFragmentTab adds the chosen fragment on
 * first use, shows it, hides the other, and calls onResume and onPause on the fragments by hand.
 */
package com.welmerix.ui.information;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_information)
/** 资讯和问答两个Tab的页面 */
public class InformationFragment extends BaseFragment {
    public static final String TAG = "InformationFragment";//输出Log日志用的TAG
    @ViewInject(R.id.textInformation)
    TextView textInformation;//资讯
    @ViewInject(R.id.textQuestion)
    TextView textQuestion;//问答

    private InformationTabFragment informationTabFragment;//资讯Fragment
    private QuestionFragment questionFragment;//问答Fragment
    /**
     * Order must match the nowTab values set in onClick: index 0 is informationTabFragment, index
     * 1 is questionFragment.
     */
    private ArrayList<Fragment> fragments;//用于管理的Fragment

    /**
     * Starts at 0 to match initFragment, which adds and shows only the information fragment at
     * first.
     */
    private int nowTab = 0;//当前所在的Tab的索引
    private int textColor;//亮色字体
    private int gray;//暗色字体

    protected void initData() {
        subTag = TAG;

        textColor = ContextCompat.getColor(context, R.color.text_orange);
        gray = ContextCompat.getColor(context, R.color.text_hint_color_deep);

        //资讯Fragment
        informationTabFragment = new InformationTabFragment();
        //问答Fragment
        questionFragment = new QuestionFragment();
        //添加Fragment
        initFragment();
    }

    protected void initListener() {
        textInformation.setOnClickListener(this);
        textQuestion.setOnClickListener(this);
    }

    public void onClick(View v) {
        // Captured before nowTab changes so showFragmentTab can pause the fragment that was
        // showing.
        int oldTab = nowTab;//记录旧的Tab的位置
        switch (v.getId()) {
            case R.id.textInformation: {//信息
                textInformation.setTextColor(textColor);
                textQuestion.setTextColor(gray);
                nowTab = 0;
                showFragmentTab(oldTab);
                break;
            }
            case R.id.textQuestion: {//问题
                nowTab = 1;
                textInformation.setTextColor(gray);
                textQuestion.setTextColor(textColor);
                showFragmentTab(oldTab);
                break;
            }
        }
    }

    /**
     * 显示对应的Fragment
     *
     * @param oldTab 旧的Tab的位置
     */
    private void showFragmentTab(int oldTab) {
        // fragments is only set by initFragment, so this method needs initData to have run first.
        Fragment fg = fragments.get(nowTab);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            /* 先判断Fragment是否已经添加,
             * 若已添加就调用onResume,未添加就添加
             */
        if (fg.isAdded()) {
            // An already added fragment gets onResume called directly, because showing and hiding
            // a fragment does not move it through its lifecycle.
            fg.onResume();
        } else {
            // First visit to a tab, e.g. the first tap on 问答: questionFragment is added in this
            // transaction, which is committed last, after the show and hide transactions in the
            // loop below.
            transaction.add(R.id.information_content, fg);
        }

        //暂停旧的Fragment
        if (oldTab != nowTab) {
            // Tapping the tab that is already current skips this pause but still calls onResume on
            // that fragment above.
            fragments.get(oldTab).onPause();
        }

        //显示新的Fragment
        for (int i = 0; i < fragments.size(); i++) {
            Fragment oldFg = fragments.get(i);
            // Each fragment gets its own transaction, so one tab switch commits one transaction
            // per entry plus the outer one.
            FragmentTransaction oldTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (nowTab == i) {//需要显示新的Fragment
                oldTransaction.show(oldFg);
            } else {//需要隐藏旧的Fragment
                oldTransaction.hide(oldFg);
            }
            // Allowing state loss avoids an exception when the activity state is already saved, at
            // the price that this change may not be restored.
            oldTransaction.commitAllowingStateLoss();
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 添加Fragment
     */
    private void initFragment() {
        //初始化Fragment管理
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragments = new ArrayList<Fragment>();
        fragments.add(informationTabFragment);
        fragments.add(questionFragment);
        // Only the information fragment is added here; questionFragment is added lazily by
        // showFragmentTab on its first selection.
        transaction.add(R.id.information_content, informationTabFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
    }
}
