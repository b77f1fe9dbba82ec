// Stand-in for Tencent GDT's action names (com.qq.gdt.action.ActionType, not served); see GDTAction.
package com.qq.gdt.action

object ActionType {
    const val START_APP = "START_APP"
}
