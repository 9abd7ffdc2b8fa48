/*
 * An Android service without binding support: onBind returns null, so it can be started but not
 * bound. Static helpers build its start intent and start it, and a static accessor exposes a
 * player field shared across the process.
 */
package com.pelrorex.tryfits.common.ijk.lib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {

    private static IMediaPlayer player;

    public static Intent newIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    public static void start(Context context) {
        context.startService(newIntent(context));
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static IMediaPlayer getPlayer() {
        return player;
    }
}
