package tools

import feed.home.repo.ToolEntry

/** 获取工具网格列表响应 */
public data class GetAllToolsResp(
    val entries: List<ToolEntry> = emptyList(),
    val hasNext: Boolean = false,
)
