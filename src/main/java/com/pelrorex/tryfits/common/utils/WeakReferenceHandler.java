package com.pelrorex.tryfits.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A Handler on the main looper that holds its owner only weakly, so pending messages do not keep
 * the owner alive. Callers subclass it and override handleMessage.
 */
public class WeakReferenceHandler extends Handler {

    protected final WeakReference<Object> ownerRef;

    public WeakReferenceHandler(Object owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<>(owner);
    }
}
