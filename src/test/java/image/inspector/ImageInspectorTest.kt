/*
 * Tests the image inspector from the service registry and the Room DAO behind its cache. An
 * unreadable image with nothing cached yields an empty map. Once a row for the image and the Face
 * target is stored, loadDetails parses that row's JSON into InspectionResult.Face. The DAO test
 * shows there is one row per image and type, that rows are deleted by creation time, and that all
 * rows can be cleared.
 */
package image.inspector

import android.net.Uri
import annotations.ClaymoreServiceLoader
import com.pelneren.moss.common.inspector.impl.db.InspectionDatabase
import inspection.db.InspectionEntity
import inspector.api.InspectionResult
import inspector.api.InspectorDataSource
import inspector.api.InspectorTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageInspectorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The URI points at a file that cannot be read, so only cached rows can produce results.
     */
    private val uri = Uri.parse("file:///nonexistent/photo.jpg")

    @Test
    fun cachedResultsAreServedAndUnreadableImagesGiveNone() = runBlocking {
        val inspector = ClaymoreServiceLoader.loadFirst(InspectorDataSource::class.java)
        assertTrue(inspector is ImageInspectorImpl)
        // Nothing cached and the image cannot be read: no result, nothing stored.
        assertEquals(emptyMap<InspectorTarget, InspectionResult>(), inspector.loadDetails(context, uri, setOf(InspectorTarget.Face)))

        val dao = InspectionDatabase.getDatabase(context).getInspectionDao()
        // The DAO calls run on Dispatchers.IO. The cache is keyed by the URI string and the
        // target's label.
        withContext(Dispatchers.IO) {
            assertNull(dao.findByImageAndType(uri.toString(), InspectorTarget.Face.label))
            dao.insert(InspectionEntity(imageUri = uri.toString(), inspectionType = InspectorTarget.Face.label, resultJson = """{"hasFace":true}"""))
        }
        // The stored row now answers without the image being read.
        assertEquals(
            mapOf(InspectorTarget.Face to InspectionResult.Face(true)),
            inspector.loadDetails(context, uri, setOf(InspectorTarget.Face))
        )
    }

    @Test
    fun theDaoReplacesPerImageAndTypeAndDeletesByAge() = runBlocking(Dispatchers.IO) {
        val dao = InspectionDatabase.getDatabase(context).getInspectionDao()
        dao.insert(InspectionEntity(imageUri = "a", inspectionType = "face_detection", resultJson = "{}", createdAt = 100))
        // The same image and type again: replaced, not duplicated (unique index + REPLACE).
        dao.insert(InspectionEntity(imageUri = "a", inspectionType = "face_detection", resultJson = """{"hasFace":false}""", createdAt = 300))
        dao.insert(InspectionEntity(imageUri = "b", inspectionType = "face_detection", resultJson = "{}", createdAt = 200))
        assertEquals("""{"hasFace":false}""", dao.findByImageAndType("a", "face_detection")!!.resultJson)
        // deleteOlderThan(300) removes b, created at 200, but keeps a, created at 300, so a row
        // exactly at the bound stays.
        dao.deleteOlderThan(300)
        assertNull(dao.findByImageAndType("b", "face_detection"))
        assertEquals(300L, dao.findByImageAndType("a", "face_detection")!!.createdAt)
        // deleteAll clears the remaining row a as well.
        dao.deleteAll()
        assertNull(dao.findByImageAndType("a", "face_detection"))
    }
}
