/*
 * Models one serializable feed entry that may hold nested child entries, with helpers that work
 * out its readiness, content and card type from the video asset or the children.
 */
package bean.video

import com.pelneren.moss.common.bean.video.CardType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedItemBean(
	val id : String                             = "",
	val createTime : Long                        = 0,
	@SerialName("videoAsset")
	var generateAssetBean :GenerateAssetBean2? = null,
	val items :List<FeedItemBean> ? = null,
	val cardType : Int                           = -1,
	var like :LikeBean                           ? =  null,
	val author : AuthorBean? = null,
	@SerialName("post")
	val publish : PublishBean? = null,
	val extra : ExtraInfo2? = null,
	var labelInfoList : List<LabelInfo2> ? = null,
)
{
	fun firstItemOrSelf() : FeedItemBean = this.items?.firstOrNull() ?: this
	/**
	 * With a non-null items list only the children count, so an empty list gives false; with null
	 * items the entry's own asset decides, and the result is null when that asset is missing too.
	 */
	fun hasReadyVideo() :Boolean? = this.items?.any { it.generateAssetBean?.isStatusInGroupThree() == true } ?: this.generateAssetBean?.isStatusInGroupThree()
	/**
	 * An empty items list counts as no content.
	 */
	fun hasContent() :Boolean = generateAssetBean != null || this.items.isNullOrEmpty().not()
	// Matches the asset's generator type first, then falls back to the card type.
	fun resolveCardType() : CardType
	{
		val assetType = this.generateAssetBean?.let {asset->
			CardType.entries.firstOrNull { it.typeValue == asset.getGeneratorTypeValue() }
		}
		// When neither value matches any entry, the result is NotSupported.
		return assetType ?: CardType.entries.firstOrNull { it.typeValue == this.cardType } ?: CardType.NotSupported
	}
	fun hasSupportedCardType() : Boolean = resolveCardType().isSupported
}
