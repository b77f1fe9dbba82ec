/*
 * Filters raw text field input by character count or by byte length in a charset. Each remembered
 * filter holds a MutableState flag that its handler sets on overflow. A LaunchedEffect keyed on
 * that flag calls onTooLong, waits 2000 ms and then clears the flag, so repeated overflow within
 * that window gives one notification. The remember variants must be called from composition.
 */
package app.common3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay
import java.nio.charset.Charset

/**
 * 获取字符集长度超限标志
 */
private fun isCharsetExceeded(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * 设置字符集长度超限标志
 */
private fun setCharsetExceeded(flag: MutableState<Boolean>, exceeded: Boolean) {
    flag.value = exceeded
}

/**
 * 获取字符长度超限标志
 */
private fun isLengthExceeded(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * 设置字符长度超限标志
 */
private fun setLengthExceeded(flag: MutableState<Boolean>, exceeded: Boolean) {
    flag.value = exceeded
}

/**
 * 获取文本框整体超限标志
 */
private fun isTextFieldExceeded(flag: MutableState<Boolean>): Boolean = flag.value

/**
 * 设置文本框整体超限标志
 */
private fun setTextFieldExceeded(flag: MutableState<Boolean>, exceeded: Boolean) {
    flag.value = exceeded
}

/**
 * 通用字符长度限制过滤
 */
fun applyLengthLimit(
    newValue: String,
    maxLength: Int,
    onAccepted: (String) -> Unit,
    onTooLong: (() -> Unit)? = null,
) {
    // The limit is inclusive. Longer input is dropped without truncation, and onTooLong runs on
    // every rejected value.
    if (newValue.length <= maxLength) {
        onAccepted(newValue)
    } else {
        onTooLong?.invoke()
    }
}

/**
 * remember 版本：按字符集字节长度限制（默认 GB2312）
 */
@Composable
fun rememberCharsetLengthLimitFilter(
    maxLength: Int,
    charset: Charset = Charset.forName("GB2312"),
    onValueChange: (String) -> Unit,
    onTooLong: (() -> Unit)? = null,
): (String) -> Unit {
    val lengthExceeded = remember { mutableStateOf(false) }

    // Keyed on the flag, so the effect restarts when the flag turns true and again when it is
    // cleared; the run for false does nothing.
    LaunchedEffect(isCharsetExceeded(lengthExceeded)) {
        if (isCharsetExceeded(lengthExceeded)) {
            onTooLong?.invoke()
            delay(2000)
            setCharsetExceeded(lengthExceeded, false)
        }
    }

    return { newValue ->
        val bytes = newValue.toByteArray(charset)

        // Size is measured in the charset's encoding, so one Chinese character in GB2312 counts as
        // 2 against maxLength.
        if (bytes.size <= maxLength) {
            onValueChange(newValue)
        } else {
            // 截取字节到 maxLength
            val sourceBytes = newValue.toByteArray(charset)
            val cutBytes = sourceBytes.sliceArray(0 until maxLength.coerceAtMost(sourceBytes.size))

            // GB2312/GBK 中文占 2 字节：若在字符中间被截断，丢弃最后 1 字节
            var trailingHighBytes = 0
            var k = cutBytes.size - 1
            // Counts trailing bytes with the high bit set, and an odd count is taken to mean the
            // cut split a two-byte character. Example: 'a' plus three Chinese characters is 7
            // bytes. With maxLength 4 the cut keeps 'a' and 3 high bytes, so one byte is dropped,
            // giving 'a' and one character.
            while (k > -1 && cutBytes[k] < 0) {
                trailingHighBytes++
                k--
            }
            val finalBytes = if (trailingHighBytes % 2 > 0 && cutBytes.size > 1) {
                sourceBytes.copyOfRange(0, cutBytes.size - 1)
            } else {
                cutBytes
            }
            val cutValue = String(finalBytes, charset)
            onValueChange(cutValue)
            // Truncated text is still delivered, and the flag stays true until the effect clears
            // it.
            if (!isCharsetExceeded(lengthExceeded)) {
                setCharsetExceeded(lengthExceeded, true)
            }
        }
    }
}

/**
 * remember 版本：限制字符长度（非字节）
 */
@Composable
fun rememberLengthLimitFilter(
    maxLength: Int,
    onValueChange: (String) -> Unit,
    onTooLong: (() -> Unit)? = null,
): (String) -> Unit {
    val lengthExceeded = remember { mutableStateOf(false) }

    LaunchedEffect(isLengthExceeded(lengthExceeded)) {
        if (isLengthExceeded(lengthExceeded)) {
            onTooLong?.invoke()
            delay(2000)
            setLengthExceeded(lengthExceeded, false)
        }
    }

    return { newValue ->
        if (newValue.length <= maxLength) {
            onValueChange(newValue)
        } else {
            // Oversized input is dropped rather than cut, so the field keeps its previous value.
            if (!isLengthExceeded(lengthExceeded)) {
                setLengthExceeded(lengthExceeded, true)
            }
        }
    }
}

/**
 * 高阶组合函数：自动管理 text 状态，内置长度过滤，返回 (text, onValueChange, isExceeded)
 */
@Composable
fun rememberTextFieldWithLengthFilter(
    text: String = "",
    maxLength: Int,
    onTooLong: (() -> Unit)? = null,
): Triple<String, (String) -> Unit, Boolean> {
    // Shadows the parameter, which only seeds the state on first composition; later changes to it
    // are ignored.
    val text = remember { mutableStateOf(text) }
    val lengthExceeded = remember { mutableStateOf(false) } // 当前输入是否超限，作为返回值的第三项
    val exceedFlag = remember { mutableStateOf(false) } // 只用于 onTooLong 触发

    LaunchedEffect(isTextFieldExceeded(exceedFlag)) {
        if (isTextFieldExceeded(exceedFlag)) {
            onTooLong?.invoke()
            delay(2000) // 提示时长
            setTextFieldExceeded(exceedFlag, false)
        }
    }

    val onValueChange: (String) -> Unit = { newValue ->
        if (newValue.length <= maxLength) {
            text.value = newValue
            lengthExceeded.value = false
        } else {
            // text keeps its old value. This flag clears on the next accepted input, separately
            // from the timed exceedFlag.
            lengthExceeded.value = true
            if (!isTextFieldExceeded(exceedFlag)) {
                setTextFieldExceeded(exceedFlag, true)
            }
        }
    }

    return Triple(text.value, onValueChange, lengthExceeded.value)
}
