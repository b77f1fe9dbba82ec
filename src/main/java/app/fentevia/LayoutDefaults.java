package app.fentevia;

/**
 * Compile-time int constants, inlined into callers; changing one needs those callers rebuilt.
 */
public final class LayoutDefaults {
  /**
   * Default maximum number of frames
   */
  public static final int DEFAULT_MAX_FRAMES = 16;

  /**
   * Default frame rate
   */
  public static final int DEFAULT_FRAME_RATE = 19;

  /**
   * Default scale mode
   */
  public static final int DEFAULT_SCALE_MODE = 1;

  /**
   * Default loop mode
   */
  public static final int DEFAULT_LOOP_MODE = 2;
}
