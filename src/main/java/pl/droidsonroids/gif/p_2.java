package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Task that schedules the next frame update using the delay returned for the current frame.
 */
public class p_2 extends SafeRunnable {
    public p_2(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void doWork() {
        // 获取下一帧的播放时间
        long delay = mGifDrawable.mNativeInfoHandle.renderFrame(mGifDrawable.mBuffer);
        // A negative delay stops the timing: the next render time becomes Long.MIN_VALUE and the
        // running flag is cleared, so nothing more is scheduled.
        if (delay >= 0) {
            mGifDrawable.mNextFrameRenderTime = SystemClock.uptimeMillis() + delay;
            if (mGifDrawable.isVisible() && mGifDrawable.mIsRunning) {
                // 计划下一次更新任务
                if (!mGifDrawable.mIsRenderingTriggeredOnDraw) {
                    // Removes any queued copy of this task first so only one pending run remains.
                    mGifDrawable.mExecutor.remove(this);
                    mGifDrawable.mRenderTaskSchedule = mGifDrawable.mExecutor.schedule(this, delay, TimeUnit.MILLISECONDS);
                }
            }
            // Sends a message only when there are listeners and the current frame is the last one,
            // frame count - 1.
            if (!(mGifDrawable.mListeners.isEmpty() || mGifDrawable.getCurrentFrameIndex() != mGifDrawable.mNativeInfoHandle.getNumberOfFrames() - 1)) {
                GifDrawable gifDrawable = mGifDrawable;
                gifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(gifDrawable.getCurrentLoop(), mGifDrawable.mNextFrameRenderTime);
            }
        } else {
            mGifDrawable.mNextFrameRenderTime = Long.MIN_VALUE;
            mGifDrawable.mIsRunning = false;
        }
        // Posts message -1 at once when the drawable is visible and no such message is queued, so
        // one is never queued twice.
        if (mGifDrawable.isVisible() && !mGifDrawable.mInvalidationHandler.hasMessages(-1)) {
            mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
