/*
 * Holds the state of a template topic page as LiveData. The title starts from the topic name in
 * the arguments. loadTopicDetail fetches the topic on the view model scope, then fills the title,
 * description, view count, cover tag and list of category tabs. hasItems follows items, giving
 * observers one flag for an empty or filled tab list.
 */
package com.pelneren.moss.business.feed.impl.home.templates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.log2.Logger
import app.paging.BaseViewModel
import feed.templates.TemplatesRepository
import feed.templates.TopicSubBlockTab
import kotlinx.coroutines.launch

class TemplatesViewModel(private val args: TemplatesFragment.Args): BaseViewModel() {

    private companion object {
        const val DEFAULT_TITLE = "Templates"
        const val TAG = "TemplatesViewModel"

    }

    class TemplatesViewModelFactory(private val args: TemplatesFragment.Args): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TemplatesViewModel(args) as T
        }
    }


    /**
     * An empty topic name gives the default title until a successful detail load replaces it.
     */
    val titleState = MutableLiveData(
        args.topicName.ifEmpty {
            DEFAULT_TITLE
        }
    )

    val descriptionState: MutableLiveData<String> = MutableLiveData("")

    val tagState: MutableLiveData<String> = MutableLiveData("")

    val subtitleState: MutableLiveData<String> = MutableLiveData("")

    /**
     * -1 stands until a successful load sets it from totalTemplateCount.
     */
    val viewCountState: MutableLiveData<Long> = MutableLiveData(-1)

    val blockId: String = args.initialCategoryTabId

    private val itemsState = MutableLiveData<List<TopicSubBlockTab>>(emptyList())

    val items: LiveData<List<TopicSubBlockTab>> = itemsState

    /**
     * Recomputes on every change to items: an empty or null list gives false, and any tab gives
     * true.
     */
    val hasItems = MediatorLiveData<Boolean>().apply {
        addSource(items) { list ->
            value = !list.isNullOrEmpty()
        }
    }

    val progressState: MutableLiveData<Float> = MutableLiveData(0F)

    fun loadTopicDetail() {
        viewModelScope.launch {
            runCatching {
                TemplatesRepository.fetchTopicDetail(
                    topicId = args.topicId
                )
            }
                .onSuccess {
                    // A null detail clears the tabs but keeps the title and the other fields as
                    // they were.
                    if (it != null) {
                        titleState.value = it.topicName.ifEmpty { DEFAULT_TITLE }
                        descriptionState.value = it.topicDesc
                        viewCountState.value = it.totalTemplateCount
                        itemsState.value = it.subBlockTabs
                        // An empty cover url keeps the previous tag, which starts as an empty
                        // string.
                        if (it.coverUrl.isNotEmpty()) {
                            tagState.value = it.coverUrl
                        }
                    } else {
                        itemsState.value = emptyList()
                    }
                }
                .onFailure {
                    Logger.logError(TAG) {
                        "loadTopicDetail error: ${it.message ?: ""}"
                    }
                    itemsState.value = emptyList()
                }
        }
    }
}
