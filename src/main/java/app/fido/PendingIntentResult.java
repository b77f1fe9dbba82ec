package app.fido;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

/**
 * FIDO2 동작을 위한 {@link android.app.PendingIntent}를 감싸는 결과
 */
@Deprecated
public interface PendingIntentResult {
	/**
	 * 시작할 {@link android.app.PendingIntent}가 있으면 true를 반환합니다.
	 */
	boolean hasPendingIntent();

	/**
	 * 이 결과가 가진 {@link android.app.PendingIntent}를 시작합니다.
	 *
	 * @param activity 인텐트를 시작할 액티비티
	 * @param requestCode 결과에 대한 요청 코드
	 * @throws IntentSender.SendIntentException 시작 중 오류가 발생한 경우
	 */
	void launchPendingIntent(@NonNull Activity activity, int requestCode) throws IntentSender.SendIntentException;
}
