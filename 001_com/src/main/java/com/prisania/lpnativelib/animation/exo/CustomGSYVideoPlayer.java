/*
 * Plays a list of AnimationData entries one after another in a StandardGSYVideoPlayer, wrapping to
 * the first entry after the last. setUp(List, boolean, int) stores the list and index, then hands
 * that entry's URL and title to the base setUp. playNext and playSpecialPosition move the index
 * and check VipStateHelper.checkCartoonState before calling setUp and startPlayLogic. On auto
 * completion the OnAutoComplete listener is called first, then playNext, with the base handling as
 * the fallback. Touch gestures and their dialogs are overridden as no-ops, and cloneParams copies
 * the list, index and listener from one player instance to another.
 */
package com.prisania.lpnativelib.animation.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.prisania.lpnativelib.R;
import com.prisania.lpnativelib.animation.bean.AnimationData;
import com.prisania.lpnativelib.helper.VipStateHelper;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class CustomGSYVideoPlayer extends StandardGSYVideoPlayer {

    private static final String TAG = "CustomGSYVideoPlayer";
    /**
     * Called on every auto completion, before the player tries to advance.
     */
    private OnAutoComplete listener;
    protected int mPlayPosition;
    /**
     * setUp(List, boolean, int) replaces this with the caller's list itself, not a copy, so later
     * changes to that list show up here.
     */
    protected List<AnimationData> mUriList = new ArrayList<>();

    public CustomGSYVideoPlayer(android.content.Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomGSYVideoPlayer(android.content.Context context) {
        super(context);
    }

    public CustomGSYVideoPlayer(android.content.Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /************************* 重载 *****************************/

    @Override
    protected void init(Context context) {
        super.init(context);
        setSurfaceErrorPlay(true);
        setIsTouchWigetFull(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_normal2;
    }

    // Touch gestures and their dialogs are disabled
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
    }

    @Override
    protected void dismissBrightnessDialog() {
    }

    @Override
    protected void dismissProgressDialog() {
    }

    @Override
    protected void dismissVolumeDialog() {
    }

    @Override
    protected void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
    }

    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    @Override
    protected void showBrightnessDialog(float percent) {
    }

    @Override
    protected void onBrightnessSlide(float percent) {
    }

    @Override
    public void onCompletion() {
        // The base completion runs only when the index is outside the list. With three entries at
        // index 2 the method returns; with an empty list at index 0 it calls super.
        releaseNetWorkState();
        if (mPlayPosition < mUriList.size()) {
            return;
        } else {
            super.onCompletion();
        }
    }

    @Override
    public void onAutoCompletion() {

        // The listener fires before playNext, so it hears of the completion even when the next
        // entry is refused.
        if (listener != null) {
            listener.onComplete();
        }
        // A true result means the next entry is already set up and started, so the base
        // auto-completion handling is skipped.
        if (playNext()) {
            return;
        }
        super.onAutoCompletion();
    }

    public void setListener(OnAutoComplete listener) {
        Log.e(TAG, "setListener OnAutoComplete  " + listener);
        this.listener = listener;
    }

    public boolean playNext() {

        // Advances with wraparound: with three entries, index 1 becomes 2 and index 2 becomes 0.
        // On an empty list the index becomes 0 and get throws IndexOutOfBoundsException.
        if (mPlayPosition < mUriList.size() - 1) {
            mPlayPosition++;
        } else {
            mPlayPosition = 0;
        }

        AnimationData data = mUriList.get(mPlayPosition);

        Log.e(TAG, "playNext " + data.getTitle() + " " + data.getVideoUrl());
        // When the check fails, the index stays advanced but the player keeps the previous entry's
        // setup.
        if (VipStateHelper.INSTANCE.checkCartoonState(data.getCourseType(), data.getResourceId())) {
            mSaveChangeViewTIme = 0;
            setUp(mUriList, false, mPlayPosition);
            startPlayLogic();
            return true;
        } else {
            return false;
        }
    }

    public boolean playSpecialPosition(int position) {
        Log.e(TAG, "playSpecialPosition " + position);
        // Only positions at or past the end of the list are rejected; a negative position reaches
        // get and throws.
        if (position >= mUriList.size()) {
            return false;
        }
        mPlayPosition = position;
        AnimationData data = mUriList.get(position);

        if (VipStateHelper.INSTANCE.checkCartoonState(data.getCourseType(), data.getResourceId())) {
            mSaveChangeViewTIme = 0;
            setUp(mUriList, false, mPlayPosition);
            startPlayLogic();
            return true;
        } else {
            // Unlike playNext, a refused entry is still loaded here, just not started.
            mSaveChangeViewTIme = 0;
            setUp(mUriList, false, mPlayPosition);
            return false;
        }
    }

    public boolean uriListIsEmpty() {
        return mUriList.isEmpty();
    }

    public boolean setUp(List<AnimationData> url, boolean cacheWithPlay, int position) {
        // Serializes the whole list to JSON for the log on every call. An out-of-range position
        // makes get throw after the list and index have already been replaced.
        Log.e(TAG, "setUp position " + position + " " + new Gson().toJson(url));
        mUriList = url;
        mPlayPosition = position;

        AnimationData data = url.get(position);
        return setUp(data.getVideoUrl(), cacheWithPlay, data.getTitle());
    }

    @Override
    protected void updateStartImage() {
        // The bottom container is shown on every update. Only the playing state gets the pause
        // icon; error and all other states show the play icon.
        setViewShowState(mBottomContainer, VISIBLE);
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.player_pause_normal);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.player_play_normal);
            } else {
                imageView.setImageResource(R.drawable.player_play_normal);
            }
        }
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both casts assume the two players are CustomGSYVideoPlayer instances. The list is shared
        // by reference, not copied.
        CustomGSYVideoPlayer cfrom = (CustomGSYVideoPlayer) from;
        CustomGSYVideoPlayer cto = (CustomGSYVideoPlayer) to;
        cto.listener = cfrom.listener;
        cto.mPlayPosition = cfrom.mPlayPosition;
        cto.mUriList = cfrom.mUriList;
    }

}
