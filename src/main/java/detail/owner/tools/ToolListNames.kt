package detail.owner.tools

import model2.GetToolListResp
import model2.ToolCategory
import model2.ToolItem

/** A tool list of [toolList] under [categoryList] (the built-in sample list). */
internal fun ToolListResp(toolList: List<ToolItem> = emptyList(), categoryList: List<ToolCategory> = emptyList()): GetToolListResp =
    GetToolListResp(toolList, categoryList)
