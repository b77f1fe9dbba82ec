/*
 * Wraps a single MotionSource value, exposed as the read-only tab property.
 */
package ui.panel.camera

import app.creator.panel.MotionSource

class TabWrapper(val tab: MotionSource)
