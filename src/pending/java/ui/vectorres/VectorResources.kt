/*
 * Turns a drawable vector XML resource into an ImageVector. loadVectorResource opens the resource
 * parser and skips to the start, loadVector reads the root and then each node until the document
 * ends, and vectorResource remembers the result within a composition. The configuration-change
 * mask from the resource value is merged with the parser helper's into the returned entry, though
 * loadVectorResource keeps only the vector.
 */
package ui.vectorres

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.annotation.DrawableRes
import org.xmlpull.v1.XmlPullParserException
import ui.vectorres.ImageVectorCache.ImageVectorEntry
import vectorgraphics.ImageVector
import vectorparser.ParserHelper
import vectorparser.VectorParsing

/**
 * 1. 读取 XML -> VectorParser
 */
@Throws(XmlPullParserException::class)
fun loadVector(
    theme: Resources.Theme? = null,
    res: Resources,
    parser: XmlResourceParser,
    configChanges: Int
): ImageVectorEntry {
    val attrs = Xml.asAttributeSet(parser)

    val helper = ParserHelper(parser)
    val root = VectorParsing.readRoot(helper, res, theme, attrs)

    var depth = 0
    while (!VectorParsing.isEndOfDocument(parser)) {
        // readNode takes and returns the current nesting depth, so the value carries over from one
        // node to the next.
        depth = VectorParsing.readNode(helper, res, attrs, theme, root, depth)
        parser.next()
    }

    val totalConfigChanges = configChanges.or(helper.changingConfigurations())
    return ImageVectorEntry(root.build(), totalConfigChanges)
}

/**
 * 2. Compose 读取 vector XML
 */
@Composable
fun ImageVector.Companion.vectorResource(@DrawableRes id: Int): ImageVector {
    val ctx: Context = LocalContext.current
    val res: Resources = LocalResources.current
    val theme = ctx.theme
    // Reloads when the id, resources, theme or configuration changes; otherwise the parsed vector
    // is reused across recompositions.
    val asset = remember(id, res, theme, res.configuration) {
        loadVectorResource(theme, res, id)
    }
    return asset
}

// 3. Compose 读取 vector XML
@Throws(XmlPullParserException::class)
fun ImageVector.Companion.loadVectorResource(theme: Resources.Theme? = null, res: Resources, resId: Int): ImageVector {
    val value = TypedValue()
    // Filled only to read its changingConfigurations, which loadVector merges with the parser's.
    res.getValue(resId, value, true)
    val xmlParser = res.getXml(resId)
    VectorParsing.skipToStart(xmlParser)
    return loadVector(theme, res, xmlParser, value.changingConfigurations).vector
}
