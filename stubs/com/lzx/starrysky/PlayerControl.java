// Stand-in for StarrySky's PlayerControl (com.lzx.starrysky), which no registry serves. It plays the
// list in-process on android.media.MediaPlayer, on the main thread, and publishes PlaybackStage
// states. Java, so that Kotlin may write both isPlaying and isPlaying().
package com.lzx.starrysky;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.control.OnPlayCompleteCallback;
import com.lzx.starrysky.intercept.InterceptCallback;
import com.lzx.starrysky.intercept.StarrySkyInterceptor;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.service.OnStopByTimedOffCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerControl {
    private static final String TAG = "StarrySky";
    /** Plays the list in order; with the loop flag it wraps to the first song. */
    public static final int REPEAT_MODE_NONE = 100;
    /** Repeats the current song; without the loop flag it stops after it. */
    public static final int REPEAT_MODE_ONE = 200;
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<PlaybackStage> playbackState = new MutableLiveData<>();
    private final List<SongInfo> playList = new ArrayList<>();
    private List<StarrySkyInterceptor> interceptors = Collections.emptyList();

    private MediaPlayer player;
    private boolean prepared;
    private boolean startWhenPrepared;
    private long pendingSeek = -1;
    private SongInfo currentSong;
    private int currentIndex = -1;
    private String stage = PlaybackStage.IDLE;
    // Bumped for every play request, so a late interceptor answer for an older request is ignored
    private int playRequest;

    private int repeatMode = REPEAT_MODE_NONE;
    private boolean isLoop;

    private OnPlayProgressListener progressListener;
    private OnPlayCompleteCallback completeCallback;

    private Runnable timedOff;
    private boolean stopAfterCurrentSong;
    private boolean timedOffPause;
    private OnStopByTimedOffCallback timedOffCallback;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player == null || !prepared || !isPlaying()) {
                return;
            }
            if (progressListener != null) {
                progressListener.onPlayProgress(player.getCurrentPosition(), player.getDuration());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    void setInterceptors(List<StarrySkyInterceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public MutableLiveData<PlaybackStage> playbackState() {
        return playbackState;
    }

    public boolean isPlaying() {
        return PlaybackStage.PLAYING.equals(stage);
    }

    public boolean isPaused() {
        return PlaybackStage.PAUSE.equals(stage);
    }

    public String getNowPlayingSongUrl() {
        return currentSong == null ? "" : currentSong.getSongUrl();
    }

    /** Where the current song sits in the play list, or -1. */
    public int getNowPlayingIndex() {
        return currentSong == null ? -1 : indexOf(currentSong.getSongId());
    }

    /** The index last played from, kept after a stop. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void playMusic(List<SongInfo> songInfos, int index) {
        playList.clear();
        playList.addAll(songInfos);
        playAt(index);
    }

    public void playMusicById(String songId) {
        int index = indexOf(songId);
        if (index < 0) {
            Log.w(TAG, "playMusicById: no song " + songId + " in the play list");
            return;
        }
        playAt(index);
    }

    public void updatePlayList(List<SongInfo> songInfos) {
        playList.clear();
        playList.addAll(songInfos);
        currentIndex = currentSong == null ? -1 : indexOf(currentSong.getSongId());
    }

    public void pauseMusic() {
        if (isPlaying()) {
            player.pause();
            handler.removeCallbacks(progressTick);
            publish(PlaybackStage.PAUSE);
        } else if (PlaybackStage.BUFFERING.equals(stage)) {
            startWhenPrepared = false;
            publish(PlaybackStage.PAUSE);
        }
    }

    public void restoreMusic() {
        if (!isPaused() || player == null) {
            return;
        }
        if (prepared) {
            startPlayer();
        } else {
            startWhenPrepared = true;
            publish(PlaybackStage.BUFFERING);
        }
    }

    public void stopMusic() {
        if (player == null && !isPaused() && !isPlaying()) {
            return;
        }
        releasePlayer();
        publish(PlaybackStage.IDLE);
    }

    public void replayCurrMusic() {
        playAt(currentIndex);
    }

    public void skipToNext() {
        int next = currentIndex + 1;
        if (next >= playList.size()) {
            if (!isLoop) {
                return;
            }
            next = 0;
        }
        playAt(next);
    }

    public void skipToPrevious() {
        int previous = currentIndex - 1;
        if (previous < 0) {
            if (!isLoop) {
                return;
            }
            previous = playList.size() - 1;
        }
        playAt(previous);
    }

    public void seekTo(long pos) {
        seekTo(pos, false);
    }

    /** Seeks; a seek before the song is prepared is applied once it is. */
    public void seekTo(long pos, boolean isPlayWhenPaused) {
        if (player == null) {
            return;
        }
        if (prepared) {
            player.seekTo((int) pos);
        } else {
            pendingSeek = pos;
        }
        if (isPlayWhenPaused && isPaused()) {
            restoreMusic();
        }
    }

    public void setRepeatMode(int repeatMode, boolean isLoop) {
        this.repeatMode = repeatMode;
        this.isLoop = isLoop;
    }

    public void stopByTimedOff(long time, boolean isPause, boolean isFinishCurrSong) {
        stopByTimedOff(time, isPause, isFinishCurrSong, null);
    }

    /**
     * After time ms, pauses (isPause) or stops playback, then tells the callback. With
     * isFinishCurrSong a playing song is first let finish. A time of 0 or less only cancels the
     * timer running.
     */
    public void stopByTimedOff(long time, boolean isPause, boolean isFinishCurrSong,
                               OnStopByTimedOffCallback callback) {
        if (timedOff != null) {
            handler.removeCallbacks(timedOff);
            timedOff = null;
        }
        stopAfterCurrentSong = false;
        if (time <= 0) {
            return;
        }
        timedOffPause = isPause;
        timedOffCallback = callback;
        timedOff = () -> {
            timedOff = null;
            if (isFinishCurrSong && isPlaying()) {
                stopAfterCurrentSong = true;
            } else {
                timeIsUp();
            }
        };
        handler.postDelayed(timedOff, time);
    }

    public void setOnPlayProgressListener(OnPlayProgressListener listener) {
        progressListener = listener;
    }

    public void setCompleteCallback(OnPlayCompleteCallback callback) {
        completeCallback = callback;
    }

    private void timeIsUp() {
        if (timedOffPause) {
            pauseMusic();
        } else {
            stopMusic();
        }
        if (timedOffCallback != null) {
            timedOffCallback.onTimeIsUp();
        }
    }

    private int indexOf(String songId) {
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).getSongId().equals(songId)) {
                return i;
            }
        }
        return -1;
    }

    /** Runs the interceptors in order; the song plays only if every one goes on. */
    private void playAt(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        intercept(playList.get(index), index, 0, ++playRequest);
    }

    private void intercept(SongInfo song, int index, int interceptor, int request) {
        if (request != playRequest) {
            return;
        }
        if (interceptor >= interceptors.size()) {
            play(song, index);
            return;
        }
        interceptors.get(interceptor).process(song, new InterceptCallback() {
            private boolean answered;

            @Override
            public void onNext(SongInfo songInfo) {
                if (answered) {
                    return;
                }
                answered = true;
                intercept(songInfo == null ? song : songInfo, index, interceptor + 1, request);
            }

            @Override
            public void onInterrupt(String msg) {
                if (answered || request != playRequest) {
                    return;
                }
                answered = true;
                Log.i(TAG, "interrupted " + song.getSongId() + ": " + msg);
                currentIndex = index;
                currentSong = song;
                releasePlayer();
                publish(PlaybackStage.ERROR);
            }
        });
    }

    private void play(SongInfo song, int index) {
        releasePlayer();
        currentIndex = index;
        currentSong = song;
        publish(PlaybackStage.SWITCH);
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (mp != player) {
                return;
            }
            prepared = true;
            if (pendingSeek >= 0) {
                mp.seekTo((int) pendingSeek);
                pendingSeek = -1;
            }
            if (startWhenPrepared) {
                startPlayer();
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (mp == player) {
                onSongCompleted();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) {
                Log.w(TAG, "MediaPlayer error " + what + "/" + extra + " on " + song.getSongUrl());
                releasePlayer();
                publish(PlaybackStage.ERROR);
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(song.getSongUrl());
            startWhenPrepared = true;
            publish(PlaybackStage.BUFFERING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot play " + song.getSongUrl(), e);
            releasePlayer();
            publish(PlaybackStage.ERROR);
        }
    }

    private void startPlayer() {
        player.start();
        publish(PlaybackStage.PLAYING);
        handler.removeCallbacks(progressTick);
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    private void onSongCompleted() {
        handler.removeCallbacks(progressTick);
        if (stopAfterCurrentSong) {
            stopAfterCurrentSong = false;
            timeIsUp();
            return;
        }
        if (completeCallback != null && completeCallback.onPlaybackCompletion()) {
            // Handled by the callback: stay on this song, which restoreMusic plays again
            if (!isPaused()) {
                publish(PlaybackStage.PAUSE);
            }
            return;
        }
        // Only REPEAT_MODE_ONE is handled separately here, and any other mode goes on in list
        // order. StarrySky's shuffle and reverse modes choose the next song differently.
        if (repeatMode == REPEAT_MODE_ONE) {
            if (isLoop) {
                playAt(currentIndex);
            } else {
                releasePlayer();
                publish(PlaybackStage.IDLE);
            }
        } else if (currentIndex + 1 < playList.size() || (isLoop && !playList.isEmpty())) {
            skipToNext();
        } else {
            releasePlayer();
            publish(PlaybackStage.IDLE);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        startWhenPrepared = false;
        pendingSeek = -1;
    }

    /** Sets the stage at once and delivers it on the main thread, in order. */
    private void publish(String newStage) {
        stage = newStage;
        PlaybackStage value = new PlaybackStage(newStage, currentSong);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playbackState.setValue(value);
        } else {
            handler.post(() -> playbackState.setValue(value));
        }
    }
}
