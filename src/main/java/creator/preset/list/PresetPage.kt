package creator.preset.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.creator.preset.LocalPresetViewModel
import welrotec.WelroTecPage

@Composable
fun PresetListPage(){
    val viewModel = LocalPresetViewModel.current
    // Collected with lifecycle awareness, so the query stops updating while the page is below the
    // started state.
    val searchQuery = viewModel.searchQuery.collectAsStateWithLifecycle()
    Column(modifier=Modifier.fillMaxWidth().padding(horizontal = 12.dp), ){
        // top spacing above the search bar
        Spacer(modifier= Modifier.height(12.dp))
        SearchBar()
        Box(modifier=Modifier.fillMaxWidth(),contentAlignment= Alignment.Center) {

            // The list always stays composed, even during a search.
            PresetTabBar(memuListProvider = { viewModel.buildPresetMenuItems(it) })
            // WelroTecPage is drawn after PresetList in the same centered Box, so while the
            // query is non-empty it sits on top of the full list instead of replacing it.
            if(searchQuery.value.isNotEmpty()) {
                WelroTecPage(searchText = searchQuery.value, memuListProvider = { viewModel.buildPresetMenuItems(it) })
            }

        }


    }
}
