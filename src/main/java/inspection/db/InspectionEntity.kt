package inspection.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index on image URI and inspection type makes a second row for the same pair conflict
 * on insert.
 */
@Entity(
    tableName = "inspection_results",
    indices = [Index(value = ["image_uri", "inspection_type"], unique = true)]
)
data class InspectionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "image_uri")
    val imageUri: String,

    @ColumnInfo(name = "inspection_type")
    val inspectionType: String,

    @ColumnInfo(name = "result_json")
    val resultJson: String,

    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis()
)
