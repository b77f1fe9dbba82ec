/*
 * Supplies a fixed list of fifteen startup task instances through ItemSource, with the class bound
 * to that interface by ComponentBinding. The list is built once per RuleSet instance when the
 * field initializes. getItems returns that same list on each call, so every caller sees the same
 * task objects in the declared order.
 */
package app.checks;

import annotations.ComponentBinding;

import app.data.ItemSource;

import app.init3.UmengInitTask;
import app.init3.UserGrowthInitTask;

import app.init2.AccountInitTask;
import app.init2.ApmInitTask;
import app.init2.AppRetentionInitTask;
import app.init2.AsgardInitTask;
import app.init2.CoilInitTask;
import app.init2.CommonFixInitTask;
import app.init2.LoggerInitTask;
import app.init2.MMPSdkInitTask;
import app.init2.MmkvInitTask;
import app.init2.MossLogInitTask;
import app.init2.SensorDataInitTask;
import inittasks.StartupInitTask;
import app.init2.TraceInitTask;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import startup.AppInitTask;

@ComponentBinding(ItemSource.class)
public final class RuleSet implements ItemSource {
    /**
     * The order of the array is the order of the returned list, so adding or moving a task here
     * changes where consumers see it.
     */
    @NotNull
    public final List<AppInitTask> rules = CollectionsKt.listOf(new AppInitTask[]{new MmkvInitTask(), new StartupInitTask(), new UmengInitTask(), new UserGrowthInitTask(), new AccountInitTask(), new MossLogInitTask(), new CommonFixInitTask(), new ApmInitTask(), new SensorDataInitTask(), new AsgardInitTask(), new AppRetentionInitTask(), new LoggerInitTask(), new TraceInitTask(), new MMPSdkInitTask(), new CoilInitTask()});

    @Override
    @NotNull
    public List<AppInitTask> getItems() {
        return this.rules;
    }
}
