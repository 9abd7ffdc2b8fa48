/*
 * Colors an activity's status bar and picks light or dark icons from the color's brightness. A
 * static block sets statusBarMode once from the SDK level and RomUtils checks. setStatusBarColor
 * then takes the Lollipop path, which sets the window's status-bar color, or the KitKat path,
 * which sets the translucent flag and adds a tagged colored View. Light colors first pass through
 * adjustColorForMode.
 */
package com.pelrorex.tryfits.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class StatusBarUtils {
    private static final int TRANSLUCENT_COLOR = Color.parseColor("#20000000");//半透明黑色
    // 2：不处理；3：状态栏颜色按亮度换算；4：使用原色，亮色时切换为亮色状态栏
    private static int statusBarMode = 0;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (RomUtils.isMiuiRom() || RomUtils.isFlymeRom()) {
                statusBarMode = 3;
            } else {
                statusBarMode = 4;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (RomUtils.isMiuiLightStatusBarSupported() || RomUtils.isFlymeLightStatusBarSupported()) {
                statusBarMode = 4;
            } else {
                statusBarMode = 3;
            }
        } else {
            statusBarMode = 2;//4.4以下不需要处理
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int color, boolean isDrawerView) {
        if (statusBarMode == 2) {//android4.4以下不支持，直接返回
            return;
        }

        Window window = activity.getWindow();
        // Pure white has brightness 255, so it counts as light.
        boolean isColorLight = getBrightness(color) > 225;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLollipopStatusBar(window, color, isColorLight, isDrawerView);
        } else {
            setKitKatStatusBar(window, color, isColorLight, isDrawerView);
        }
        // Light mode (dark icons) is set only for a light color in mode 4. Every other case sets
        // dark mode.
        if (isColorLight && statusBarMode == 4) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        }
    }


    /**
     * 获取颜色亮度的方法
     *
     * @return int类型，变化范围在0~255之间
     */
    public static int getBrightness(@ColorInt int color) {
        // The weights sum to 128, so shifting by 7 divides by 128 and keeps the result within
        // 0–255. Example: pure red gives 255*38>>7 = 75.
        return (Color.red(color) * 38 + Color.green(color) * 75 + Color.blue(color) * 15) >> 7;
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setKitKatStatusBar(Window window,
                                          @ColorInt int color, boolean isColorLight, boolean isDrawerView) {
        //设置状态栏半透明
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //在状态栏位置添加一个和状态栏高度一样的View，作为状态栏背景
        ViewGroup contentView = window.getDecorView().findViewById(android.R.id.content);
        // The tag lets repeated calls reuse one background View instead of adding another each
        // time.
        View statusBarView = contentView.findViewWithTag("StatusBarView");
        if (statusBarView == null) {
            statusBarView = new View(window.getContext());
            statusBarView.setTag("StatusBarView");
            int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(window.getContext());
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
            statusBarView.setLayoutParams(layoutParams);
            contentView.addView(statusBarView);
        }

        View parent = contentView.getChildAt(0);
        // When isDrawerView is false, the content's first child is padded clear of the translucent
        // bar; when true, it is not.
        parent.setFitsSystemWindows(!isDrawerView);
        //设置颜色
        statusBarView.setBackgroundColor(isColorLight ? adjustColorForMode(color) : color);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setLollipopStatusBar(Window window,
                                            @ColorInt int color, boolean isColorLight, boolean isDrawerView) {

        if (isDrawerView) {
            //让布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so that
        // setStatusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(isColorLight ? adjustColorForMode(color) : color);

    }

    public static int adjustColorForMode(
            @ColorInt int color) {
        // Mode 3 returns the opaque grey of the color's brightness. Mode 4 keeps the color, and
        // any other mode returns 0.
        int result = color;
        if (statusBarMode == 3) {
            int brightness = getBrightness(color);
            // Example: light cyan (200,255,255) has brightness 238 and becomes grey
            // rgb(238,238,238).
            result = Color.rgb(brightness, brightness, brightness);
        } else if (statusBarMode != 4) {
            result = 0;
        }
        return result;
    }
}
