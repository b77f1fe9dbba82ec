package app.compose3;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ComposeTabHost {

  @Composable
  void RenderTabs(@NotNull List<Placeholder> fragments, @NotNull Function0<Unit> onRefresh, @Nullable Composer composer, int changed);

  void reset();

  @NotNull
  List<String> getLabels();

}
