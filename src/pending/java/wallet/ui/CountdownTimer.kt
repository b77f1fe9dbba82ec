/*
 * Draws a minutes:seconds countdown as four digit tiles around a colon. CountdownTimer splits the
 * seconds into digits and passes each to CountdownDigit, which layers white bold text over a fixed
 * 52×64 dp background image.
 */
package wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import wallet.resources.Res
import wallet.resources.countdown_timer_digit_bg

/**
 * 倒计时单独数字的组件，如 0
 */
@Composable
fun CountdownDigit(digit: String) {
  // The box fixes the tile size; the image fills it and the text is centred on top.
  Box(
      modifier = Modifier.size(52.dp, 64.dp),
      contentAlignment = Alignment.Center
  ) {
    // 背景图片
    Image(
        painter = painterResource(Res.drawable.countdown_timer_digit_bg),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
    // 数字文字
    Text(
        text = digit,
        fontSize = 32.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 5.44.sp,
        textAlign = TextAlign.Center,
        color = Color.White
    )
  }
}

/**
 * 倒计时数字显示，如 00:00
 */
@Composable
fun CountdownTimer(totalSeconds: Int) {
  // Negative input renders nothing at all.
  if (totalSeconds < 0) return
  // Hours are dropped: 3725 seconds gives 3725 % 3600 = 125, then 125 / 60 = 2 minutes, and 3725 %
  // 60 = 5 seconds, shown as 02:05.
  val minutes = (totalSeconds % 3600) / 60
  val seconds = totalSeconds % 60

  Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically
  ) {
    // Tens digit then units digit, so minutes 2 shows as "0" and "2"; minutes stay below 60, so
    // two digits always suffice.
    CountdownDigit(digit = (minutes / 10).toString())
    CountdownDigit(digit = (minutes % 10).toString())
    Text(
        text = ":",
        modifier = Modifier.width(36.dp).padding(bottom = 4.dp),
        color = Color.White,
        fontWeight = FontWeight.Normal,
        fontSize = 30.sp,
        textAlign = TextAlign.Center
    )
    // Seconds are split the same way, 5 giving "0" and "5".
    CountdownDigit(digit = (seconds / 10).toString())
    CountdownDigit(digit = (seconds % 10).toString())
  }
}
