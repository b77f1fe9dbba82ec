/*
 * One process-wide timer and one LiveData count: each tick writes the seconds left, rounded up,
 * and the finish writes 0. setPhone only records a number; it neither starts nor resets the timer.
 */
package user.login.countdown

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The resend countdown of the SMS code, shared by the phone and code pages: the number it was sent
 * to and the seconds left before another code may be asked for.
 */
object CaptchaCountdown {
    const val SECONDS = 60

    private val seconds = MutableLiveData(0)
    val remainingSeconds: LiveData<Int> get() = seconds

    private var sentTo: String? = null
    val phone: String? get() = sentTo

    fun setPhone(phone: String?) {
        sentTo = phone
    }

    val timer: CountDownTimer = object : CountDownTimer(SECONDS * 1000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Rounds up, so 59001 ms left shows 60 and 58500 ms shows 59.
            seconds.value = ((millisUntilFinished + 999) / 1000).toInt()
        }

        override fun onFinish() {
            seconds.value = 0
        }
    }
}
