/*
 * Keeps one process-wide stack of BaseActivity instances. pushActivity adds an activity and
 * finishActivity ends and removes one. Once the stack is empty it is set to null, and the next
 * push rebuilds it. Every instance method is synchronized, so the null checks and the changes to
 * the stack reference happen under one lock.
 */
package com.pelrorex.tryfits.common.utils;

import android.support.v4.app.ActivityCompat;

import com.pelrorex.tryfits.common.activity.BaseActivity;

import java.util.Stack;

public class ActivityStack {
    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private volatile static ActivityStack instance;
    private Stack<BaseActivity> activityStack = new Stack<>();

    private ActivityStack() {
    }

    /**
     * 双重检查锁定的单例。
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    Logger.logInfo("StackManager", "堆栈管理器实例被创建");
                }
            }
        }
        return instance;
    }

    /**
     * 取得当前栈的大小。
     */
    public synchronized int size() {
        // The stack is null after destroyIfEmpty has run, and that case counts as empty.
        return activityStack == null ? 0 : activityStack.size();
    }

    public synchronized void finishActivity(BaseActivity activity) {
        if (activity != null) {
            // The activity is finished even if it was never pushed; only removal, logging and the
            // empty check depend on membership.
            ActivityCompat.finishAfterTransition(activity);

            if (activityStack != null && activityStack.remove(activity)) {
                Logger.logInfo("StackManager", activity + "被弹出栈");
                destroyIfEmpty();
            }
        }
    }

    /**
     * 压入一个activity。
     */
    public synchronized void pushActivity(BaseActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
            Logger.logInfo("StackManager", "栈被重建");
        }
        if (activityStack.add(activity)) {
            Logger.logInfo("StackManager", activity + "被压入栈");
        }
    }

    public synchronized void destroyIfEmpty() {
        if (activityStack != null && activityStack.size() == 0) {
            activityStack = null;
            Logger.logInfo("StackManager", "栈已清空，并且被销毁");
        }
    }

}
