/*
 * Defines Long type codes and a PrivilegeBean extension that tests buttonType against the codes 7
 * and 8.
 */
package app.wallet

import com.pelneren.moss.common.bean.wallet.PrivilegeBean

const val TYPE_ONE = 1L
const val TYPE_TWO = 2L
const val TYPE_THREE = 3L
const val TYPE_FOUR = 4L
/**
 * Holds the same value 1 as TYPE_ONE.
 */
const val TYPE_ONE_ALT = 1L
const val TYPE_SEVEN = 7L
const val TYPE_EIGHT = 8L
const val TYPE_TWELVE = 12L
const val TYPE_THIRTEEN = 13L
const val TYPE_FOURTEEN = 14L
const val TYPE_FIFTEEN = 15L
const val TYPE_SIXTEEN = 16L

fun PrivilegeBean.isSpecialPrivilege() = (buttonType == 7L) || (buttonType == 8L)
