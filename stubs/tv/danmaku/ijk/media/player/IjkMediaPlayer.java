// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which no registry
// serves. It plays through android.media.MediaPlayer (see AndroidMediaPlayer). Options are
// accepted but change nothing: MediaPlayer never starts on its own after preparing, and has no
// equivalent of the codec options or of the ffmpeg filter chain "vf0" (mirror, speed, blur,
// loop). The static native setup is a no-op.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AndroidMediaPlayer {

    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public static final int IJK_LOG_SILENT = 8;

    public IjkMediaPlayer() {
    }

    /**
     * No native library to load. The real loader parameter is only ever passed as null here.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOption(int category, String name, long value) {
    }
}
