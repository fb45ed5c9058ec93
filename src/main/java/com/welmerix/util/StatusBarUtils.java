/*
 * Colors the status bar and asks for dark status bar icons, choosing among a MIUI path, a path for
 * devices that report SmartBar, and the API 23 system flag. setStatusBarColor is the entry point:
 * it skips screens taller than the ratio limit and sets window flags for API 21 or API 19. It then
 * hands the color to a tint helper and pads the activity's content view. The vendor paths reach
 * hidden fields and methods by reflection and report failure by returning false rather than
 * throwing.
 */
package com.welmerix.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.welmerix.R;
import com.welmerix.constants.AppConstants;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 设置状态栏颜色
 */
public class StatusBarUtils {

    /** 设置4.4 版本透明状态栏色**/
    public static void setStatusBarColor(Activity activity,int colorPrimary){
        // 长宽比超过1.86的全面屏手机不做处理
        boolean isNormalScreen = AppConstants.SCREEN_HEIGHT/AppConstants.SCREEN_WIDTH <= 1.86;
        // Screens whose height over width exceeds 1.86 keep the system default bar; below API 19
        // the method also changes nothing.
        if (!isNormalScreen) return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			//去除状态栏上面的半透明的黑色层
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 内容布局显示到状态栏
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			//添加Flag把状态栏设为可绘制模式
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(colorPrimary);
			setupStatusBar(activity, colorPrimary, false);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//透明状态栏
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			//透明导航栏
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			// On API 19 the bar itself is translucent, so the tint view is given the transparency
			// color.
			setupStatusBar(activity, ContextCompat.getColor(activity, R.color.transparency), false);
		}

	}

	/**
	 * 设置状态栏颜色
	 *
	 * @param activity    需要设置的activity
	 * @param color       状态栏颜色值
	 * @param lightStatusBar 状态栏字体是否高亮
	 */
	private static void setupStatusBar(Activity activity, int color, boolean lightStatusBar) {
		StatusBarTintHelper helper = new StatusBarTintHelper(activity);
		helper.setTintColor(color);
		helper.setStatusBarTintEnabled(true);
		// Assumes setContentView has already run. Without a first child this throws
		// NullPointerException, and a first child that is not a ViewGroup throws
		// ClassCastException.
		ViewGroup contentView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Fitting system windows pads the content below the status bar, since the window flags let
		// it draw underneath.
		contentView.setFitsSystemWindows(true);
		contentView.setClipToPadding(true);
		setLightStatusBarMode(activity, lightStatusBar);
	}

	/**
	 * 设置状态栏字间高亮
	 *
	 * @param activity
	 * @param lightStatusBar 状态栏字间是否高亮, true 高亮，false 不高亮
	 */
	private static void setLightStatusBarMode(Activity activity, boolean lightStatusBar) {
		// Both branches pass true, so dark icons are requested either way. With the flag false,
		// the vendor checks run first: MIUI, then SmartBar, then API 23.
		if (lightStatusBar) {
			setMarshmallowLightStatusBar(activity, true);
		} else {
			if (isMiuiRom()) {
				setMiuiLightStatusBar(activity, true);
			} else if (isSmartBarDevice()) {
				setMeizuLightStatusBar(activity, true);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				setMarshmallowLightStatusBar(activity, true);
			}
		}
	}

	/**
	 * 是否是 MIUI ROM
	 *
	 * @return
	 */
	public static boolean isMiuiRom() {
		boolean isMIUI = false;
		try {
			BuildProperties prop = BuildProperties.getInstance();
			// Any one of the three properties being present is enough; an IOException while
			// reading them counts as not MIUI.
			isMIUI = prop.getProp("ro.miui.ui.version.code", null) != null ||
					prop.getProp("ro.miui.ui.version.name", null) != null ||
					prop.getProp("ro.miui.internal.storage", null) != null;
		} catch (final IOException e) {
		}
		return isMIUI;
	}

	/**
	 * 是否是带 SmartBar 的魅族设备
	 *
	 * @return
	 */
	public static boolean isSmartBarDevice() {
		boolean isMeizu = false;
		try {
			Class<?> classType = Build.class;
			// getMethod throws when Build has no public hasSmartBar, so the result is true exactly
			// when that method exists; the method is never invoked.
			Method hasSmartBarMethod = classType.getMethod("hasSmartBar");
			if (hasSmartBarMethod != null) {
				isMeizu = true;
			}
		} catch (Exception e) {
		}
		return isMeizu;
	}

	/**
	 * 设置小米状态栏字间是否高亮
	 *
	 * @param activity
	 * @param lightStatusBar 状态栏字间是否高亮, true 高亮，false 不高亮
	 * @return
	 */
	public static boolean setMiuiLightStatusBar(Activity activity, boolean lightStatusBar) {
		boolean result = false;
		Window window = activity.getWindow();
		if (window != null) {
			// On API 23 and up the lightStatusBar argument is not consulted, and the visibility is
			// replaced by the light status bar flag alone.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				//这个是【黑色】
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			} else {
				Class clazz = window.getClass();
				try {
					Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
					Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
					int darkModeFlag = field.getInt(layoutParams);
					// setExtraFlags takes a value and a mask, so passing the flag as both sets it,
					// and passing 0 with the flag as mask clears it.
					Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
					if (lightStatusBar) {
						extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
					} else {
						extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
					}
					result = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 设置魅族状态栏字间是否高亮
	 *
	 * @param activity
	 * @param lightStatusBar 状态栏字间是否高亮, true 高亮，false 不高亮
	 * @return
	 */
	public static boolean setMeizuLightStatusBar(Activity activity, boolean lightStatusBar) {
		boolean result = false;
		Window window = activity.getWindow();
		if (window != null) {
			try {
				WindowManager.LayoutParams lp = window.getAttributes();
				Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
				Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
				darkFlag.setAccessible(true);
				meizuFlags.setAccessible(true);
				// The static flag is read with a null receiver. For example, with a bit of 0x4 and
				// flags of 0x1, setting gives 0x5 and clearing gives 0x1.
				int bit = darkFlag.getInt(null);
				int value = meizuFlags.getInt(lp);
				if (lightStatusBar) {
					value |= bit;
				} else {
					value &= ~bit;
				}
				meizuFlags.setInt(lp, value);
				// Writing the attributes back is what makes the window apply the changed
				// meizuFlags.
				window.setAttributes(lp);
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 设置android 6.0 的 状态栏字体为黑色
	 *
	 * @param activity
	 * @param lightStatusBar 状态栏字间是否高亮, true 高亮，false 不高亮
	 * @return
	 */
	public static boolean setMarshmallowLightStatusBar(Activity activity, boolean lightStatusBar) {
		boolean result = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (lightStatusBar) {
				// setSystemUiVisibility replaces every flag, so LAYOUT_STABLE set earlier is
				// dropped here, and passing false clears them all.
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			} else {
				activity.getWindow().getDecorView().setSystemUiVisibility(0);
			}
			result = true;
		}
		return result;
	}
}
