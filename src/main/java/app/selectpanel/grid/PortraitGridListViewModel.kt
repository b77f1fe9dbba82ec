/*
 * Loads one non-paged list of character templates from the repository and turns it into selectable
 * grid items. fetchPage asks UgcRepo for the template list and logs the count. processLoadResult
 * keeps only CharacterItem entries whose file has both a file id and a prompt image, and wraps
 * each one in a MediaItem. It takes each item's selection, index and disabled state from the
 * attached view.
 */
package app.selectpanel.grid

import android.net.Uri
import android.os.Bundle
import app.list.LabelState
import app.list.PageData
import app.log2.Logger
import app.media.MediaItem
import app.media.model.CharacterItem
import app.network.response.isSuccess
import app.network.response.requireData
import com.pelneren.moss.business.creator.api.bean.SelectMediaPanelParam
import creator.repo.UgcRepo
import app.list.ListItem
import select.panel.adapter.SelectMediaBinder

class PortraitGridListViewModel(
    val param: SelectMediaPanelParam
) : SelectGridListViewModel() {
    companion object {
        const val TAG = "PortraitGridListVM"
    }

    /**
     * While this is null, every item is built unselected, enabled and with index 0.
     */
    var view: DataLoader? = null

	override suspend fun processLoadResult(pageData: PageData, loadType: LabelState): List<ListItem> =
		pageData.items.mapNotNull { item ->
			(item as? CharacterItem)?.let { characterItem ->
				characterItem.file?.let { file ->
					// Only characters with both a file id and a prompt image can be shown
					if (!file.fileID.isNullOrEmpty() && !file.promptImgUrl.isNullOrEmpty()) {
						val mediaItem = MediaItem(
							mediaId = file.fileID.hashCode().toLong(),
							uri = Uri.parse(file.promptImgUrl ?: ""),
							displayName = "",
							mimeType = "image/jpeg",
							duration = 0,
							dateModified = 0,
							isVideo = false,
							portraitCharacterId = characterItem.characterID,
							portraitFileId = file.fileID,
							portraitCharacterUrl = file.promptImgUrl
						)
						SelectMediaBinder.SelectMediaItem(
							mediaItem = mediaItem,
							selected = view?.isSelected(mediaItem.mediaId) ?: false,
							index = view?.indexOfMedia(mediaItem.mediaId) ?: 0,
							disabled = view?.isDisabled(mediaItem) ?: false,
						)
					} else {
						null
					}
				}
			}
		}

	private fun describeLoadResult(characters: List<CharacterItem>?): String {
		return buildString {
			append("loadDataAsync: characters=${characters?.size}")
		}
	}

	override suspend fun fetchPage(
		loadType: LabelState,
		byDispatch: Boolean,
		extra: Bundle?
	): PageData {
		// A null response or one failing isSuccess leaves characters null, so the page reports
		// failure with an empty list.
		val characters = UgcRepo.fetchTemplateList()?.takeIf { it.isSuccess() }?.requireData()
		Logger.logInfo(TAG) { describeLoadResult(characters) }
		// hasMore is always false, so the whole list arrives as one page.
		return PageData(
			success = characters != null,
			hasMore = false,
			items = characters ?: emptyList()
		)
	}
}
