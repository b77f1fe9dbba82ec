/*
 * Callers run init once, then build players with Builder, which reads the config VideoLoader got
 * from init. Each player is given a model and a surface or texture, prepared and played, and
 * reports through its listeners. PlayerManager is one such caller and shares a single instance.
 */
package player;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import app.protocol.PlayerEventListener;
import app.video.VideoModel;
import config.LoaderConfig;
import kotlin.Pair;
import media.loader.VideoLoader;

/**
 * The app's player engine: one video (with an optional separate audio track) played on a surface
 * or texture. {@link PlayerAdapter} plays it through Media3's ExoPlayer, reading through
 * {@link VideoCacheManager}'s cache. {@link #init} runs once at start (LoggerInitTask) before any
 * player is built.
 */
public interface AudioPlayer {

    /**
     * End is the state PlayerManager treats as a finished item.
     */
    enum PlayerState { Idle, Ready, Buffering, End }

    enum ScaleType { CENTER, CENTER_CROP }

    /** Hands the loader its config: cache size, logging, and the preload pool. */
    static void init(LoaderConfig config) {
        VideoLoader.INSTANCE.initialize(config);
    }

    /** Builds a player over the config given to {@link #init}. */
    final class Builder {
        public AudioPlayer build(Context context) {
            return build(context, false);
        }

        public AudioPlayer build(Context context, boolean muted) {
            // The last argument is false whatever muted is. Muting is applied afterwards through
            // mute, before the player is returned.
            AudioPlayer player = new PlayerAdapter(context, VideoLoader.INSTANCE.getConfig(), false);
            if (muted) player.mute();
            return player;
        }
    }

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    /**
     * PlayerManager calls setModel, prepare and play in that order for each new item.
     */
    void setModel(VideoModel model);

    long getCurrentPosition();

    long getDuration();

    void seekTo(long time);

    boolean isPlaying();

    Pair<Integer, Integer> getVideoSize();

    void setScaleType(ScaleType scaleType);

    void setSurfaceView(SurfaceView surfaceView);

    void clearSurfaceView(SurfaceView surfaceView);

    void setTextureView(TextureView textureView);

    void clearTextureView(TextureView textureView);

    void setPauseAtEndOfMedia(boolean pause);

    void setLooping(boolean looping);

    /** Keeps the screen on while the video's surface is shown. */
    void setKeepScreenOn(boolean keepScreenOn);

    /** When set, a new video starts loading as soon as it is set, before prepare is asked. */
    void setPreload(boolean preload);

    void prepare();

    boolean isLoading();

    void mute();

    void unmute();

    void addListener(PlayerListener listener);

    void addEventListener(PlayerEventListener listener);

    void pause();

    void stop();

    void play();

    PlayerState getState();

    /**
     * PlayerManager drops its reference after release and builds a new player on the next play, so
     * a released player is never reused.
     */
    void release();
}
