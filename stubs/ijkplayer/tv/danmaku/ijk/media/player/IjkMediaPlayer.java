// Stand-in for ijkplayer, which no registry serves: loading asks for its native libraries, which are not here, so it fails as the real one would.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    private static boolean loaded;

    public static synchronized void loadLibrariesOnce(Object libLoader) {
        if (loaded) return;
        System.loadLibrary("ijkffmpeg");
        System.loadLibrary("ijksdl");
        System.loadLibrary("ijkplayer");
        loaded = true;
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }
}
