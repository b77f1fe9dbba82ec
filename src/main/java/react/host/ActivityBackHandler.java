/*
 * Joins React Native's back-button callback with ActivityEventHandler in one type.
 */
package react.host;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public interface ActivityBackHandler extends DefaultHardwareBackBtnHandler, ActivityEventHandler {
}
