/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.pelneren.moss.common.ui.viewpager.viewpager2.widget;

public final class PlaceholderWidgetA {
}
