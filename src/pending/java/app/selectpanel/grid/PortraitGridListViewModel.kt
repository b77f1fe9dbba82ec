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

    var view: DataLoader? = null

	override suspend fun toGridItems(pageData: PageData, loadType: LabelState): List<ListItem> =
		pageData.itemList.mapNotNull { item ->
			(item as? CharacterItem)?.let { characterItem ->
				characterItem.file?.let { file ->
					// Only characters with both a file id and a prompt image can be shown
					if (!file.fileId.isNullOrEmpty() && !file.promptImgUrl.isNullOrEmpty()) {
						val mediaItem = MediaItem(
							mediaId = file.fileId.hashCode().toLong(),
							uri = Uri.parse(file.promptImgUrl ?: ""),
							path = "",
							mimeType = "image/jpeg",
							duration = 0,
							dateAdded = 0,
							isVideo = false,
							characterId = characterItem.characterId,
							assetId = file.fileId,
							assetUrl = file.promptImgUrl
						)
						SelectMediaBinder.SelectMediaItem(
							mediaItem = mediaItem,
							isSelected = view?.isSelected(mediaItem.mediaId) ?: false,
							selectedIndex = view?.indexOfMedia(mediaItem.mediaId) ?: 0,
							isDisabled = view?.isDisabled(mediaItem) ?: false,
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

	override suspend fun loadDataAsync(
		loadType: LabelState,
		byDispatch: Boolean,
		extra: Bundle?
	): PageData {
		// A failed response and a null result both give null here, which turns into an
		// unsuccessful page with an empty list.
		val characters = UgcRepo.fetchTemplateList()?.takeIf { it.isSuccess() }?.requireData()
		Logger.logInfo(TAG) { describeLoadResult(characters) }
		return PageData(
			success = characters != null,
			hasMore = false,
			itemList = characters ?: emptyList()
		)
	}
}
