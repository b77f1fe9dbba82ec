package inspection.db;

import hw.l_2;

import org.jetbrains.annotations.NotNull;

import r5.M_2;
import r5.g0_2;
import r5.p0_2;

@M_2
public interface InspectionResultDao {
  /**
   * onConflict 1 agrees with the INSERT OR REPLACE in the implementation, so a clashing row is
   * replaced.
   */
  @g0_2(onConflict = 1)
  void insert(@NotNull InspectionEntity entity);

  /**
   * Returns null when no row matches.
   */
  @l_2
  @p0_2(
      value = "SELECT * FROM inspection_results WHERE image_uri = :imageUri AND inspection_type = :inspectionType LIMIT 1"
  )
  InspectionEntity findByImageAndType(@NotNull String imageUri, @NotNull String inspectionType);

  @p0_2(value = "DELETE FROM inspection_results")
  void deleteAll();

  @p0_2(value = "DELETE FROM inspection_results WHERE created_at < :timestamp")
  void deleteOlderThan(long timestamp);
}
