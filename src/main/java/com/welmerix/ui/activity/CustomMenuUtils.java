/*
 * Lazily created singleton that starts a share for a menu entry. jumpToMenu first checks the
 * cached user's name, then fetchAndShare asks the server for share content for the member id in
 * menu.id, and GeneralizeCallback opens the share panel with the reply. When the name check fails,
 * a dialog appears instead; its confirm button opens the name editor with the same menu.
 */
package com.welmerix.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.network.GeneralizeApi;
import com.welmerix.util.DialogUtils;

/**
 * 菜单分享跳转工具
 */
public class CustomMenuUtils {
	private static CustomMenuUtils instance;

	public static CustomMenuUtils getInstance() {
		if (instance == null) {
			instance = new CustomMenuUtils();
		}
		return instance;
	}

	/**
	 * 跳转
	 */
	public void jumpToMenu(Context context, EntityMenu menu) {
		if (checkUserName(context, menu)) {
			fetchAndShare(context, menu);
		}
	}

	/**
	 * 直接调用分享
	 *
	 * @param menu    菜单参数：id（使用：membId）
	 */
	public void fetchAndShare(Context context, EntityMenu menu) {
		// A null or non-numeric menu.id is only logged, and the request still goes out with membId
		// 0.
		long membId = 0;
		try {
			membId = Long.parseLong(menu.id);
		} catch (Exception e) {
			MLog.e("CustomMenuUtils", "detachJump" + e.toString());
		}
		GeneralizeApi.getInstance()
				.getBargainActivity(ConstantTokenType.PERSONAL_TOKEN,
						membId,
						new GeneralizeCallback(this, context));
	}

	/**
	 * 检查用户名
	 * 用户名为空，则先去设置用户信息
	 *
	 * @param menu    跳转菜单
	 * @return false：检查未通过（弹出设置姓名提示）；true：检查通过（可后续继续）
	 */
	private boolean checkUserName(Context context, EntityMenu menu) {
		EntityUserInfo userInfo = UserInfoCache.getInstance().queryUserInfo();

		// The condition holds only for a cached user with an empty name; when no user is cached at
		// all, the check passes.
		if ((userInfo == null || TextUtils.isEmpty(userInfo.personalName))
				&& userInfo != null) {// 只检查用户信息的用户名是否为空
			DialogUtils.showMessageDialog(context, "提示",
					"您好，为了让好友更容易识别您，分享活动需要先填写您的姓名。\n点击设置姓名",
					"设置", "取消",
					new PersonalNameClickListener(this, context, menu),
					new DismissClickListener(this));
			return false;
		}
		return true;
	}

}
