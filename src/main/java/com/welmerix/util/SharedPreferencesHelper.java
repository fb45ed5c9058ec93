/*
 * Wraps one SharedPreferences file with typed getters and setters for the logged-in user's
 * account, tokens, support contacts and notification state. The constructor opens the file and one
 * editor that every setter reuses, and each setter commits at once, so each call writes
 * synchronously. Support contact getters fall back to AppConstants defaults. The password and
 * phone number are stored RSA-encrypted and decrypted on read. A second block of alias methods
 * forwards to the same keys.
 */
package com.welmerix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.Rsa;
import com.welmerix.constants.AppConstants;
import com.welmerix.entity.EntityUserInfo;

/**
 * Suppresses the lint warning for calling edit() in the constructor without a commit there; the
 * commits happen in the setters.
 */
@SuppressLint("CommitPrefEdits")
public class SharedPreferencesHelper {


	private SharedPreferences preferences = null;
	/**
	 * Shared by all setters; because each put is committed straight away, no pending edits are
	 * left between calls.
	 */
	private SharedPreferences.Editor editor = null;
	/**
	 * A null context leaves both fields null, so any later getter or setter throws
	 * NullPointerException.
	 */
	public SharedPreferencesHelper(Context context, String name, int mode) {
		if (context != null) {
			preferences = context.getSharedPreferences(name, mode);
			editor = preferences.edit();
		}
	}

	/**
	 * Uses the fixed file name with MODE_PRIVATE, so every helper built this way reads and writes
	 * the same file.
	 */
	public SharedPreferencesHelper(Context context) {
		this(context, "insurance.shared",
				Context.MODE_PRIVATE);
	}

	/**
	 * 获取客服电话
	 */
	public String getKefuPhone() {
		String kefu_phone = preferences.getString("KEFU_PHONE", null);
		// Null and empty stored values both fall back to the constant, so saving an empty string
		// restores the default.
		if (TextUtils.isEmpty(kefu_phone)) {
			kefu_phone = AppConstants.SERVICE_PHONE;
		}
		return kefu_phone;
	}

	public void setKefuPhone(String kefuPhone) {
		editor.putString("KEFU_PHONE", kefuPhone);

		editor.commit();
	}

	/**
	 * 获取客服E_mail
	 */
	public String getKefuEmail() {
		String kefu_email = preferences.getString("KEFU_EMAIL", null);
		if (TextUtils.isEmpty(kefu_email)) {
			kefu_email = AppConstants.SERVICE_EMAIL;
		}
		return kefu_email;
	}

	public void setKefuEmail(String KefuEmail) {
		editor.putString("KEFU_EMAIL", KefuEmail);

		editor.commit();
	}

	/**
	 * 获取客服QQ
	 */
	public String getKefuQq() {
		String kefu_qq = preferences.getString("KEFU_QQ", null);
		if (TextUtils.isEmpty(kefu_qq)) {
			kefu_qq = AppConstants.SERVICE_QQ;
		}
		return kefu_qq;
	}

	public void setKefuQq(String KefuQq) {
		editor.putString("KEFU_QQ", KefuQq);

		editor.commit();
	}

	/**
	 * 获取客服微信
	 */
	public String getKefuWeixin() {
		String kefu_weixin = preferences.getString("KEFU_WEIXIN", null);
		if (TextUtils.isEmpty(kefu_weixin)) {
			kefu_weixin = AppConstants.WECHAT_ACCOUNT;
		}
		return kefu_weixin;
	}

	public void setKefuWeixin(String weixin) {
		editor.putString("KEFU_WEIXIN", weixin);

		editor.commit();
	}


    /**
     * 获取SPIDER_CONTACT_FLAG标记
     */
    public int getSpiderContactFlag() {
        // Defaults to 0 when never set.
        return preferences.getInt("SPIDER_CONTACT_FLAG", 0);
    }

	public void setSpiderContactFlag(int spiderContactFlag) {
		editor.putInt("SPIDER_CONTACT_FLAG", spiderContactFlag);
		editor.commit();
	}

	/**
	 * 获取登录账号
	 */
	public String getUsername() {
		return preferences.getString("USERNAME", null);
	}

	public int getAppOpenTime() {
		return preferences.getInt("APP_OPEN_TIME", 0);
	}

	public void setAppOpenTime(int appOpenTime) {
		editor.putInt("APP_OPEN_TIME", appOpenTime);
		editor.commit();
	}


	public void setUsername(String userName) {
		editor.putString("USERNAME", userName);

		editor.commit();
	}


	public void setNickname(String nickname) {
		editor.putString("NICKNAME", nickname);

		editor.commit();
	}
	/**
	 * 获取登录密码
	 */
	public String getLoginPwd() {
		// A value that was never set gives null. A value cleared by setLoginPwd(null) is an empty
		// string and is returned as is, not decrypted. Anything else is decrypted with the private
		// key.
		String pwd = preferences.getString("LOGIN_PWD", null);
		if (pwd != null && !pwd.equals("")) {
			pwd = Rsa.decryptDataFromStr(pwd, AppConstants.RSA_PRIVATE_KEY);
		}
		return pwd;
	}

	/**
	 * Encrypts with the public key that getLoginPwd's private key reverses; null is stored as an
	 * empty string rather than removing the key.
	 */
	public void setLoginPwd(String pwd) {
		if (pwd != null) {
			pwd = Rsa.encryptDataFromStr(pwd, AppConstants.RSA_PUBLIC_KEY);
			editor.putString("LOGIN_PWD", pwd);
		} else {
			editor.putString("LOGIN_PWD", "");
		}

		editor.commit();
	}

	/**
	 * 获取登录者手机号
	 */
	public String getPhoneNumber() {
		// Same storage rule as the password: absent gives null, empty gives empty, and anything
		// else is decrypted.
		String phone = preferences.getString("PHONE_NUMBER", null);
		if (phone != null && !phone.equals("")) {
			phone = Rsa.decryptDataFromStr(phone, AppConstants.RSA_PRIVATE_KEY);
		}
		return phone;
	}

	public void setPhoneNumber(String phoneNumber) {
		if (phoneNumber != null) {
			phoneNumber = Rsa.encryptDataFromStr(phoneNumber, AppConstants.RSA_PUBLIC_KEY);
			editor.putString("PHONE_NUMBER", phoneNumber);
		} else {
			editor.putString("PHONE_NUMBER", "");
		}

		editor.commit();
	}

	/**
	 * 获取用户邮箱
	 */
	public String getEmail() {
		return preferences.getString("EMAIL", null);
	}

	public void setEmail(String email) {
		editor.putString("EMAIL", email);

		editor.commit();
	}

	/**
	 * 获取邮箱状态
	 */
	public int getEmailState() {
		return preferences.getInt("EMAIL_STATE", 0);
	}

	public void setEmailState(int emailState) {
		editor.putInt("EMAIL_STATE", emailState);

		editor.commit();
	}

	/**
	 * 获取企业应用Token
	 */
	public String getEnterpriseToken() {
		return preferences.getString("ENTERPRISE_TOKEN", null);
	}

	public void setEnterpriseToken(String token) {
		// Null is saved as an empty string, so after clearing, getEnterpriseToken returns "" and
		// returns null only if the key was never written.
		editor.putString("ENTERPRISE_TOKEN", token == null ? "" : token);

		editor.commit();
	}

	/**
	 * 当前用户的令牌
	 */
	public String getToken() {
		return preferences.getString("TOKEN", null);
	}

	public void setToken(String token) {
		// Same null-to-empty rule as the enterprise token.
		editor.putString("TOKEN", token == null ? "" : token);

		editor.commit();
	}

	/**
	 * 获得当前用户的头像
	 */
	public String getImageUrl() {
		return preferences.getString("IMAGE_URL", null);
	}

	public void setImageUrl(String imageUrl) {
		// Logs the full URL at info level before saving.
		MLog.i("OperateSharedPreferences", " setImgUrl imgUrl = " + imageUrl);
		editor.putString("IMAGE_URL", imageUrl);
		editor.commit();
	}

	/**
	 * 获取紧急联系电话
	 */
	public String getUrgencyPhone() {
		return preferences.getString("URGENCY_PHONE", null);
	}

	public void setUrgencyPhone(String urgencyPhone) {
		editor.putString("URGENCY_PHONE", urgencyPhone);
		editor.commit();
	}

	public void setOpenid(String openid) {
		editor.putString("OPENID", openid);
		editor.commit();
	}

	public String getOpenid() {
		return preferences.getString("OPENID", null);
	}

	/**
	 *
	 * @param thirdType 三方账号登录类型
	 */
	public void setThirdType(int thirdType) {
		editor.putInt("THIRD_TYPE", thirdType);
		editor.commit();
	}

	public int getThirdType() {
		return preferences.getInt("THIRD_TYPE", 0);
	}

	/**
	 * 获取当前用户的CMS头像地址
	 */
	public String getImageCmsUrl() {
		return preferences.getString("IMAGE_CMS_URL", null);
	}

	public void setImageCmsUrl(String imageCmsUrl) {
		MLog.i("OperateSharedPreferences", " setImgCMSUrl imgCMSUrl = " + imageCmsUrl);
		editor.putString("IMAGE_CMS_URL", imageCmsUrl);
		editor.commit();
	}

	/**
	 * 获取通知ID
	 */
	public int getNotificationId() {
		return preferences.getInt("SHARED_PREFERENCE_NOTIFICATION_ID", 0);
	}

	public void setNotificationId(int notificationId) {
		editor.putInt("SHARED_PREFERENCE_NOTIFICATION_ID", notificationId);

		editor.commit();
	}

	/**
	 * 获取通知Tag
	 */
	public String getNotificationTag() {
		// Defaults to an empty string, unlike most string getters here, which default to null.
		return preferences.getString("SHARED_PREFERENCE_NOTIFICATION_TAG", "");
	}

	public void setNotificationTag(String notificationTag) {
		editor.putString("SHARED_PREFERENCE_NOTIFICATION_TAG", notificationTag);

		editor.commit();
	}

	/*
	 * 以下名称与上面的键相同：客服信息即 KEFU_*，登录账号即 USERNAME，密码即 LOGIN_PWD，
	 * 三方账号即 OPENID/THIRD_TYPE，手机号即 PHONE_NUMBER，昵称即 NICKNAME，邮箱状态即 EMAIL_STATE，
	 * 通讯录标记即 SPIDER_CONTACT_FLAG，最近一条聊天通知即通知 Tag。
	 */
	public void setServicePhone(String phone) { setKefuPhone(phone); }

	public String getServiceEmail() { return getKefuEmail(); }

	public void setServiceEmail(String email) { setKefuEmail(email); }

	public String getServiceQQ() { return getKefuQq(); }

	public void setServiceQQ(String qq) { setKefuQq(qq); }

	public void setServiceWeiXin(String weixin) { setKefuWeixin(weixin); }

	public String getLoginAccount() { return getUsername(); }

	public void setLoginAccount(String account) { setUsername(account); }

	public String getLoginPassword() { return getLoginPwd(); }

	/**
	 * Routed through setLoginPwd, so the value is encrypted before storage.
	 */
	public void setPassword(String pwd) { setLoginPwd(pwd); }

	public String getThirdPlatformId() { return getOpenid(); }

	public int getThirdPlatformType() { return getThirdType(); }

	public String getPhone() { return getPhoneNumber(); }

	/**
	 * Encrypted the same way, through setPhoneNumber.
	 */
	public void setMobilePhone(String phone) { setPhoneNumber(phone); }

	public void setAccountName(String accountName) { setNickname(accountName); }

	public int getEmailVerifyState() { return getEmailState(); }

	public void setEmailCheck(int state) { setEmailState(state); }

	public void setContact(int flag) { setSpiderContactFlag(flag); }

	/**
	 * Returns an empty string when no tag has been stored.
	 */
	public String getLastChatKey() { return getNotificationTag(); }

	public void setLastChatKey(String chatKey) { setNotificationTag(chatKey); }

	/**
	 * 头像裁剪后的图片路径
	 */
	public String getCropImagePath() {
		return preferences.getString("CROP_IMAGE_PATH", null);
	}

	public void setCropImagePath(String path) {
		editor.putString("CROP_IMAGE_PATH", path);
		editor.commit();
	}

	/**
	 * 保存当前用户信息；传 null 时(登录过期)清除令牌和用户信息，
	 * 登录账号和密码保留，供重新登录使用。
	 */
	public void setUserInfo(EntityUserInfo userInfo) {
		// Each helper call commits on its own, so the null branch makes six separate writes.
		// Afterwards both tokens and the phone number read as empty strings, the email as null,
		// and the email state as 0.
		if (userInfo == null) {
			setToken(null);
			setEnterpriseToken(null);
			setNickname(null);
			setPhoneNumber(null);
			setEmail(null);
			setEmailState(0);
		} else {
			// The non-null branch leaves both tokens, the account and the password untouched, and
			// stores emailCheck as 1 for true and 0 for false.
			setNickname(userInfo.accountName);
			setPhoneNumber(userInfo.mobilePhone);
			setEmail(userInfo.email);
			setEmailState(userInfo.emailCheck ? 1 : 0);
		}
	}

}
