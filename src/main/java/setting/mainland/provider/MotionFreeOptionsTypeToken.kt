/*
 * Subclass keeps List<MotionFreeBean> at runtime so Gson can deserialize it.
 */
package setting.mainland.provider

import com.google.gson.reflect.TypeToken
import app.media.model.MotionFreeBean

class MotionFreeOptionsTypeToken : TypeToken<List<MotionFreeBean>>()
