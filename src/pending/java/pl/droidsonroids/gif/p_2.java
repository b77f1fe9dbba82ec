package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Task that schedules the next frame update using the delay returned for the current frame.
 */
public class p_2 extends q_2 {
    public p_2(GifDrawable gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void a() {
        // 获取下一帧的播放时间
        long delay = this.a.g.B(this.a.f);
        // A negative delay stops the timing: c becomes Long.MIN_VALUE and b is cleared, so nothing
        // more is scheduled.
        if (delay >= 0) {
            this.a.c = SystemClock.uptimeMillis() + delay;
            if (this.a.isVisible() && this.a.b) {
                // 计划下一次更新任务
                if (!this.a.l) {
                    // Removes any queued copy of this task first so only one pending run remains.
                    this.a.a.remove(this);
                    this.a.p = this.a.a.schedule(this, delay, TimeUnit.MILLISECONDS);
                }
            }
            // Sends a message only when h is not empty and e() equals the last frame index, n() -
            // 1.
            if (!(this.a.h.isEmpty() || this.a.e() != this.a.g.n() - 1)) {
                GifDrawable gifDrawable = this.a;
                gifDrawable.m.sendEmptyMessageAtTime(gifDrawable.u(), this.a.c);
            }
        } else {
            this.a.c = Long.MIN_VALUE;
            this.a.b = false;
        }
        // Posts message -1 at once when the drawable is visible and no such message is queued, so
        // one is never queued twice.
        if (this.a.isVisible() && !this.a.m.hasMessages(-1)) {
            this.a.m.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
