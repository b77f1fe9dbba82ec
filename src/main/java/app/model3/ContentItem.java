package app.model3;

import org.jetbrains.annotations.NotNull;

/**
 * getCreatedAt returns a boxed Long, so unboxing it without a null check can throw.
 */
public interface ContentItem<T> {
  /**
   * Get the unique identifier for this content
   */
  @NotNull
  String getId();

  /**
   * Get the display title for this content
   */
  @NotNull
  String getTitle();

  /**
   * Get the category this content belongs to
   */
  @NotNull
  String getCategory();

  /**
   * Get the content data
   */
  @NotNull
  T getData();

  /**
   * Get the timestamp when this content was created
   */
  @NotNull
  Long getCreatedAt();
}
