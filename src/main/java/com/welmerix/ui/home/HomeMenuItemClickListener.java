/*
 * Opens the target of a tapped home menu entry through CustomMenuJumper, but only for a logged-in
 * user.
 */
package com.welmerix.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.MLog;
import com.welmerix.base.BaseFragment;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.ui.base.LoginHelper;
import com.welmerix.util.CustomMenuJumper;

/**
 * 点击菜单的监听
 */
class HomeMenuItemClickListener implements AdapterView.OnItemClickListener {

    final HomeFragment fragment;

    HomeMenuItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When the login check fails, nothing further happens in this listener.
        if (LoginHelper.isLoggedIn(BaseFragment.context)) {
            MLog.i("ServiceFragment", "onItemClick position = " + position);
            // position maps straight onto fragment.entityMenuList, so that list must stay in the
            // same order as the grid's items.
            EntityMenu entityMenu = fragment.entityMenuList.get(position);
            MLog.i("ServiceFragment","onItemClick entityMenu = " + entityMenu.toString());
            CustomMenuJumper.getInstance().jump(BaseFragment.context, entityMenu);
        }
    }
}
