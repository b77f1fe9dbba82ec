package app.model3;

import hw.l_2;

/**
 * getCreatedAt returns a boxed Long, so unboxing it without a null check can throw.
 */
public interface ContentItem<T> {
  /**
   * Get the unique identifier for this content
   */
  @l_2
  String getId();

  /**
   * Get the display title for this content
   */
  @l_2
  String getTitle();

  /**
   * Get the category this content belongs to
   */
  @l_2
  String getCategory();

  /**
   * Get the content data
   */
  @l_2
  T getData();

  /**
   * Get the timestamp when this content was created
   */
  @l_2
  Long getCreatedAt();
}
