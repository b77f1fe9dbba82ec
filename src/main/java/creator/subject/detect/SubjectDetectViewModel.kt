/*
 * Runs subject detection on a media item and publishes the outcome through LiveData for the UI.
 * detectSubject shows a non-cancelable loading state and fetches the detection result. It then
 * records an analytics event with timing and counts, and drops subjects below a density-based
 * size. Finally it either publishes the list with an initial selection, or switches to an error
 * state. selectSubject can only pick from the list that detectSubject last published.
 * saveToCharacterLib starts a background save and does not wait for it.
 */
package creator.subject.detect

import analytics.Event
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.common3.setValueOrPost
import app.executor.Dispatchers
import app.log2.Logger
import app.paging.LoadingState
import app.paging.MessageState
import app.paging.NetworkErrorState
import app.paging.StatefulViewModel
import app.status.CreateType
import appenv.AppContext
import com.pelneren.moss.business.creator.api.bean.NativeMedia
import com.pelneren.moss.business.creator.impl.R
import com.pelneren.moss.common.bean.ugc.Position
import com.pelneren.moss.common.bean.ugc.SubjectDetectInfo
import com.pelneren.moss.common.util.ResourceUtils
import creator.repo.UgcRepo
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubjectDetectViewModel : StatefulViewModel() {

    /**
     * Set only after a successful detection that kept at one subject at least, to the response's
     * newFileID. It is separate from characterIdLive, which receives the media URL.
     */
    var characterId: String? = null
    val characterIdLive = MutableLiveData<String>()
    val selectedSubjectLive = MutableLiveData<SubjectDetectInfo>()
    val subjectListLive = MutableLiveData<List<SubjectDetectInfo>>()

    // 识别的最小主体的尺寸，主体的长宽都应该大于它，否则会被过滤
    private val minSubjectSize = min(ResourceUtils.getDensity(AppContext.getAppContext().getApplication()), 3.0f) * 30

    /**
     * A null position counts as zero size and fails. Both sides must be at least minSubjectSize,
     * and equality passes. At density 2.0 the threshold is 60, so width 60 with height 59 fails.
     * Density 3.5 is capped at 3, giving 90.
     */
    fun isLargeEnough(position: Position?): Boolean {
        return position?.width ?: 0f >= minSubjectSize && position?.height ?: 0f >= minSubjectSize
    }

    suspend fun detectSubject(media: NativeMedia, fragment: Fragment, createType: CreateType) {
        characterIdLive.setValueOrPost(media.url)

        // 加入“识别中”状态
        state.setValueOrPost(LoadingState(content = ResourceUtils.getStringRes(R.string.app_h5_IG_SR_recognizing), cancelable = false))
        // elapsedRealtime is monotonic, so the reported duration is not affected by wall-clock
        // changes during the fetch.
        val startDetectTime = SystemClock.elapsedRealtime()
        // A null result is treated as a failure both in the analytics fields below and in the
        // branch that follows.
        val result = UgcRepo.fetchTemplate(media.fileId)
        // 埋点：检测性能数据
        analytics.Event(
            "character_detection_result",
            mutableMapOf<String, Any>(
                "function" to createType.value,
                "result_type" to (if (result?.isSuccess == true) 1 else 0),
                "error_message" to if (result?.isSuccess == true) "" else result?.status?.errorMessage ?: "no subject detected",
                "duration" to (SystemClock.elapsedRealtime() - startDetectTime),
                "image_type" to media.type.toString(),
                "subject_count" to (result?.payload?.subjectDetectInfoList?.size ?: 0)
            )
        ).trackFragment(fragment)

        // The analytics event is sent before this check, so it is recorded for failures too.
        if (result != null && result.isSuccess) {
            val subjectDetectResp = result.requireData()
            val detectSubjectList = subjectDetectResp.subjectDetectInfoList
                // 过滤掉太小的主体
                ?.filter { isLargeEnough(it.position) } ?: emptyList()
            // An empty list here can mean the response had no list or every subject was too small.
            // Both cases show the same error state as a failed request.
            if (detectSubjectList.isEmpty()) {
                // 识别失败
                state.setValueOrPost(NetworkErrorState())
                return
            }
            state.setValueOrPost(MessageState())

            Logger.d("SubjectDetectViewModel") { "detectSubjectList: $detectSubjectList" }
            subjectListLive.setValueOrPost(detectSubjectList)
            // Prefers the subject whose characterID matches the media's characterId, otherwise the
            // first one. first() cannot throw here because the list was checked non-empty above.
            selectedSubjectLive.setValueOrPost(detectSubjectList.firstOrNull { it.characterID == media.characterId } ?: detectSubjectList.first())
            characterId = subjectDetectResp.newFileID
        } else {
            state.setValueOrPost(NetworkErrorState())
        }
    }

    /**
     * Does nothing if no list has been published yet or no subject matches. The `?: return` leaves
     * the whole function, so the selection stays unchanged.
     */
    fun selectSubject(characterId: String) {
        subjectListLive.value?.let { subjects ->
            selectedSubjectLive.setValueOrPost(subjects.firstOrNull { it.characterID == characterId } ?: return)
        }
    }

    fun saveToCharacterLib(characterIds: List<String>) {
        // A new scope is created per call and not kept, so the save is not cancelled with the
        // ViewModel. Its result or failure is not reported back.
        CoroutineScope(Dispatchers.IO).launch {
            UgcRepo.saveToCharacterLib(characterIds)
        }
    }
}
