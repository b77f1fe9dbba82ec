/*
 * Room data access interface for the inspection_results table: insert a row, find one row by image
 * URI and inspection type, and delete all rows or only those created before a timestamp.
 */
package inspection.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


@Dao
public interface InspectionResultDao {
  /**
   * Strategy 1 matches the INSERT OR REPLACE statement that InspectionResultDaoImpl runs.
   */
  @Insert(onConflict = 1)
  void insert(@NotNull InspectionEntity entity);

  @Nullable
  @Query(
      value = "SELECT * FROM inspection_results WHERE image_uri = :imageUri AND inspection_type = :inspectionType LIMIT 1"
  )
  InspectionEntity findByImageAndType(@NotNull String imageUri, @NotNull String inspectionType);

  @Query(value = "DELETE FROM inspection_results")
  void deleteAll();

  @Query(value = "DELETE FROM inspection_results WHERE created_at < :timestamp")
  void deleteOlderThan(long timestamp);
}
