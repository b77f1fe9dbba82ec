/*
 * Subclass keeps List<AppealOptionItemBean> at runtime so Gson can deserialize it.
 */
package setting.mainland.provider

import com.google.gson.reflect.TypeToken
import app.config3.AppealOptionItemBean

class AppealOptionsTypeToken : TypeToken<List<AppealOptionItemBean>>()
