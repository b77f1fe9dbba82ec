package com.zalmevel.app.ultron.core.setting;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 更新设置
 */
public interface IUltronSetting {


    /**
     * 更新配置
     */
    void update(@NotNull JSONObject contentJSON);
}
