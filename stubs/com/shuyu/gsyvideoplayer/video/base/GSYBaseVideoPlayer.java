// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer, a video renderer: it draws no video. It keeps
// the player's states and the order of its VideoAllCallBack events (start prepared -> prepared ->
// auto complete / complete), and fullscreen as a second player laid over the activity's content.
// Its views are built in code, not inflated from getLayoutId().
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Bumped to drop a pending "prepared" when the player is released or prepared again
    private int mPrepareGeneration;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mSaveChangeViewTIme;
    protected boolean mIfCurrentIsFullscreen;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mThumbPlay;
    protected boolean mIsTouchWiget;
    protected boolean mIsTouchWigetFull;
    protected boolean mSurfaceErrorPlay;
    protected boolean mStartAfterPrepared = true;
    protected VideoAllCallBack mVideoAllCallBack;

    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mThumbImageViewLayout;
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    // The project's layout has no fullscreen button, so this stays null
    protected ImageView mFullscreenButton;

    // The fullscreen copy of this player while it shows, and on that copy the player it came from
    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mFullOrigin;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract void startPlayLogic();

    protected abstract void updateStartImage();

    /** Builds the surface, thumb, start button and bottom bar. */
    protected void init(Context context) {
        FrameLayout surface = new FrameLayout(context);
        surface.setBackgroundColor(Color.BLACK);
        surface.setOnClickListener(v -> {
            if (mVideoAllCallBack == null) {
                return;
            }
            if (mIfCurrentIsFullscreen) {
                mVideoAllCallBack.onClickBlankFullscreen(mUrl, mTitle, this);
            } else {
                mVideoAllCallBack.onClickBlank(mUrl, mTitle, this);
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureViewContainer = surface;

        FrameLayout thumb = new FrameLayout(context);
        thumb.setOnClickListener(v -> {
            if (mThumbPlay && mCurrentState == CURRENT_STATE_NORMAL) {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartThumb(mUrl, mTitle, this);
                }
                startPlayLogic();
            }
        });
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mThumbImageViewLayout = thumb;

        ImageView start = new ImageView(context);
        start.setOnClickListener(v -> clickStartIcon());
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStartButton = start;

        LinearLayout bottom = new LinearLayout(context);
        bottom.setMinimumHeight((int) (40 * getResources().getDisplayMetrics().density));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBottomContainer = bottom;
        setStateAndUi(mCurrentState);
    }

    private void clickStartIcon() {
        boolean full = mIfCurrentIsFullscreen;
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    if (full) mVideoAllCallBack.onClickStopFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (mVideoAllCallBack != null) {
                    if (full) mVideoAllCallBack.onClickResumeFullscreen(mUrl, mTitle, this);
                    else mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
                }
                // Resuming only sets the state. GSYVideoPlayer also starts the shared media player
                // again.
                setStateAndUi(CURRENT_STATE_PLAYING);
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            case CURRENT_STATE_ERROR:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                }
                startPlayLogic();
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                }
                startPlayLogic();
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean showThumb = state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR;
        mThumbImageViewLayout.setVisibility(showThumb ? VISIBLE : INVISIBLE);
        updateStartImage();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Ends whatever the shared manager was playing (onCompletion), takes it over, and reports
     * prepared on the next main-loop turn.
     */
    protected void prepareVideo() {
        GSYBaseVideoPlayer previous = GSYVideoManager.listener();
        if (previous != null) {
            previous.onCompletion();
        }
        GSYVideoManager.setListener(this);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        int generation = ++mPrepareGeneration;
        mHandler.post(() -> {
            if (generation == mPrepareGeneration) {
                getCurrentPlayer().onPrepared();
            }
        });
    }

    protected void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        setStateAndUi(mStartAfterPrepared ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** The video played to its end. */
    public void onAutoCompletion() {
        mPrepareGeneration++;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
    }

    /** Playback ended for this player, e.g. another one took the manager over. */
    public void onCompletion() {
        mPrepareGeneration++;
        if (GSYVideoManager.listener() == this) {
            GSYVideoManager.setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mUrl, mTitle, this);
        }
    }

    public void onVideoPause() {
        // Only the state changes here. GSYVideoPlayer also pauses the shared media player.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void release() {
        // Playback is shared: releasing the windowed player ends its fullscreen copy's too
        if (mFullPlayer != null) {
            mFullPlayer.release();
        }
        mPrepareGeneration++;
        if (GSYVideoManager.listener() == this) {
            GSYVideoManager.setListener(null);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PAUSE;
    }

    /** The fullscreen copy while it shows, else this player. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Lays a copy of this player (same class, built with fullFlag true) over the activity's
     * content and hands playback to it. The bars are not touched.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return this;
        }
        if (mFullPlayer != null) {
            return mFullPlayer;
        }
        ViewGroup content = GSYVideoManager.contentOf(context);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(content.getContext(), true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        cloneParams(this, full);
        full.mFullOrigin = this;
        mFullPlayer = full;
        content.addView(full, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (GSYVideoManager.listener() == this) {
            GSYVideoManager.setListener(full);
        }
        full.setStateAndUi(full.mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Called on the fullscreen copy: removes it and gives its state back to the windowed player. */
    public void quitWindowFullscreen() {
        GSYBaseVideoPlayer origin = mFullOrigin;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (origin == null) {
            return;
        }
        origin.mFullPlayer = null;
        mFullOrigin = null;
        cloneParams(this, origin);
        if (GSYVideoManager.listener() == this) {
            GSYVideoManager.setListener(origin);
        }
        origin.setStateAndUi(origin.mCurrentState);
        if (origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitFullscreen(origin.mUrl, origin.mTitle, origin);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCurrentState = from.mCurrentState;
        to.mPrepareGeneration = from.mPrepareGeneration;
        to.mThumbPlay = from.mThumbPlay;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mSurfaceErrorPlay = from.mSurfaceErrorPlay;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
    }

    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setSurfaceErrorPlay(boolean surfaceErrorPlay) {
        mSurfaceErrorPlay = surfaceErrorPlay;
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** This stand-in registers no network listener, so there is nothing to release. */
    protected void releaseNetWorkState() {
    }

    // Gesture hooks. This stand-in detects no drag or double tap, so nothing calls them.
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
    }

    protected void touchDoubleUp(MotionEvent e) {
    }

    protected void onBrightnessSlide(float percent) {
    }
}
