/*
 * Holds the state for the all-tools screen. loadCategoryTabs fetches the tab list in
 * viewModelScope and publishes it through categoryTabs, and hasTabs follows that list to say
 * whether any tab exists. The title comes straight from the Args, and Factory builds the model
 * from them.
 */
package com.pelneren.moss.business.feed.impl.home.tools

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.log2.Logger
import app.paging.BaseViewModel
import kotlinx.coroutines.launch
import tools.AllToolsRepository
import tools.ToolCategoryTab

class AllToolsViewModel(private val args: AllToolsFragment.Args) : BaseViewModel() {
    companion object {
        private const val TAG = "AllToolsViewModel"
    }

    val title: String = args.title
    private val mutableCategoryTabs = MutableLiveData<List<ToolCategoryTab>>(emptyList())
    val categoryTabs: LiveData<List<ToolCategoryTab>> = mutableCategoryTabs

    /**
     * Updates only while observed; once observed it takes the current list at once, so the initial
     * empty list gives false.
     */
    val hasTabs: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(categoryTabs) {
            value = !it.isNullOrEmpty()
        }
    }

    val loadingProgress = MutableLiveData<Float>(0f)

    fun loadCategoryTabs() {
        viewModelScope.launch {
            runCatching {
                AllToolsRepository.getToolTabs()
            }.onSuccess { tabs ->
                mutableCategoryTabs.value = tabs ?: emptyList()
            }.onFailure { error ->
                Logger.error(TAG) { "loadCategoryTabs error: ${error.message.orEmpty()}" }
                // A failure publishes an empty list, as a null result does, so hasTabs turns false
                // instead of keeping earlier tabs.
                mutableCategoryTabs.value = emptyList()
            }
        }
    }

    class Factory(private val args: AllToolsFragment.Args) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AllToolsViewModel(args) as T
        }
    }
}
