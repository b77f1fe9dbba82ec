/*
 * Renders a height-capped, scrollable list of benefit rows and a separate clickable row that leads
 * to all benefits. BenefitsList draws one BenefitRow per input string, in list order. BenefitRow
 * and ViewAllBenefitsRow share the same layout: a 20dp icon, an 8dp gap and text grouped at the
 * start, with a 14dp icon at the far end. ViewAllBenefitsRow takes a click callback, which does
 * nothing by default.
 */
package wallet.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.theme.TextStyleSelector
import app.meta.StringResourcesFactory
import org.jetbrains.compose.resources.painterResource
import wallet.resources.Res
import wallet.resources.ic_arrow_right
import wallet.resources.ic_benefit_cube
import wallet.resources.ic_benefit_dot
import wallet.resources.ic_check

/**
 * 权益列表
 * 最大高度 138dp，可纵向滚动
 */
@Composable
internal fun BenefitsList(
    benefits: List<String>,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. heightIn comes before verticalScroll, so the visible area stops
    // at 138dp while the content inside can be taller. Padding comes after the scroll, so it moves
    // with the content instead of insetting the viewport.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 138.dp)
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // An empty list gives an empty column. Duplicate strings each get their own row, since
        // rows are emitted in plain order without keys.
        benefits.forEach { benefit ->
            BenefitRow(text = benefit)
        }
    }
}

/**
 * 单个权益项
 * 图标 20dp, 右侧勾选图标 14dp
 */
@Composable
private fun BenefitRow(text: String) {
    // SpaceBetween puts the icon-and-text group at the start and the check mark at the far end of
    // the full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner row keeps the dot, gap and text together as one child, so SpaceBetween spaces
        // only this group against the check icon.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // 左侧权益点
            Image(
                painter = painterResource(Res.drawable.ic_benefit_dot),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            Spacer(modifier = Modifier.width(8.dp))

            // 权益文字
            Text(
                text = text,
                color = WalletColors.benefitText,
                style = TextStyleSelector.currentStyle().bodyMediumStyle,
            )
        }

        // 勾选图标
        Image(
            painter = painterResource(Res.drawable.ic_check),
            contentDescription = "Included",
            modifier = Modifier.size(14.dp),
        )
    }
}

/**
 * 查看全部权益行
 * 显示"查看全部"且可点击
 */
@Composable
internal fun ViewAllBenefitsRow(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // clickable covers the whole full-width row, so a tap anywhere along it, including the empty
    // middle, calls onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description marks this icon as decorative for accessibility; the text
            // beside it carries the meaning.
            Image(
                painter = painterResource(Res.drawable.ic_benefit_cube),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The label is looked up by key on each composition rather than passed in, unlike
            // BenefitRow, which receives its text.
            Text(
                text = StringResourcesFactory.create()
                    .getString("subscription_page_level1_view_all_benefits"),
                color = WalletColors.viewAllText,
                style = TextStyleSelector.currentStyle().bodyMediumStyle,
            )
        }

        // Unlike the start icons, the arrow has a content description, so accessibility services
        // announce it.
        Image(
            painter = painterResource(Res.drawable.ic_arrow_right),
            contentDescription = "More",
            modifier = Modifier.size(14.dp),
        )
    }
}
