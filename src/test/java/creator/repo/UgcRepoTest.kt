/*
 * Runs UgcRepo's calls against the local API server, covering two flows. In the first, presets are
 * created, pinned, edited, searched and deleted. In the second, an uploaded image yields one
 * detected subject, which is added to the character library. Before each test the server is
 * started, networking is initialized and the test app context is installed, in that order, so
 * repository calls have a server to reach.
 */
package creator.repo

import android.net.Uri
import app.media.model.GetPresetListReq
import app.media.model.SearchPresetReq
import app.upload2.VideoUploadHelper
import appenv.installTestAppContext
import kotlinx.coroutines.runBlocking
import localapi.CreatorRoutes
import localapi.LocalApiServer
import network.NetworkInitTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UgcRepoTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        LocalApiServer.start()
        NetworkInitTask().onPreCreate(app)
        installTestAppContext(app)
    }

    /**
     * The user's preset list (type USER_PRESET_TYPE, page 1, 30 items); an absent list becomes
     * empty.
     */
    private fun mine() = runBlocking {
        UgcRepo.fetchCreationOptions(GetPresetListReq(CreatorRoutes.USER_PRESET_TYPE, 1, 30))!!.requireData().presets.orEmpty()
    }

    @Test
    fun presetsAreCreatedPinnedEditedFoundAndDeleted() = runBlocking {
        // `fetchTaskStatus` is called here with a title and a prompt, and returns the preset it
        // creates.
        val first = UgcRepo.fetchTaskStatus("Beach", "waves at sunset")!!.requireData().preset!!
        val second = UgcRepo.fetchTaskStatus("Snow", "a snowy forest path")!!.requireData().preset!!
        // Only the first preset is flagged with `true`.
        assertTrue(UgcRepo.updateShownFlag(first.id!!, true).isSuccess)
        // Filtered to the two new ids, so other presets on the server do not affect the order
        // checked.
        assertEquals(listOf(first.id, second.id), mine().map { it.id }.filter { it == first.id || it == second.id })

        // Renames the second preset and changes its prompt; the search below finds it by a word
        // that is only in the new prompt.
        assertTrue(UgcRepo.reportAction(second.id!!, "Snowfall", "snow falling on pines").isSuccess)
        val found = UgcRepo.fetchMediaResult(SearchPresetReq("pines", false, 1, 30))!!.requireData().presets.orEmpty()
        assertEquals(listOf("Snowfall"), found.map { it.title })

        // After removal the preset is gone from the user's list.
        assertTrue(UgcRepo.removeTask(first.id!!)!!.isSuccess)
        assertFalse(mine().any { it.id == first.id })
        // A second removal of the same id reports failure.
        assertFalse("a missing preset fails", UgcRepo.removeTask(first.id!!)!!.isSuccess)
    }

    @Test
    fun aDetectedSubjectJoinsTheCharacterLibraryOnceConfirmed() = runBlocking {
        // Writes 2048 bytes into a cache file, so there is a real file to upload.
        val image = File(app.cacheDir, "face.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val upload = VideoUploadHelper.upload(Uri.fromFile(image), durationMs = 0, fileScene = 1)
        // The cast fails the test unless the upload succeeded.
        val fileId = (upload as VideoUploadHelper.UploadResult.Success).fileId

        // The detection must find exactly one subject; `single()` throws otherwise.
        val subject = UgcRepo.fetchTemplate(fileId)!!.requireData().subjectDetectInfoList!!.single()
        val face = UgcRepo.fetchWorkDetail(fileId)
        assertEquals(subject.cdnUrl, face.requireData().cdnUrl)
        // Before it is saved, the subject is not yet in the library.
        assertFalse(UgcRepo.fetchTemplateList()!!.requireData().any { it.characterID == subject.characterID })

        assertTrue(UgcRepo.saveToCharacterLib(listOf(subject.characterID))!!.isSuccess)
        val library = UgcRepo.fetchTemplateList()!!.requireData()
        // The library entry points back to the uploaded file's id.
        assertEquals(fileId, library.first { it.characterID == subject.characterID }.file!!.fileID)
    }
}
