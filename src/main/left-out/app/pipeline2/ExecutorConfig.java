/*
 * Snapshot of the full device quirk list taken at construction, with a cached flag for one quirk.
 */
package app.pipeline2;

import java.util.concurrent.Executor;

import app.concurrent2.SerialExecutor;
import app.devicequirks.DeviceQuirkList;
import app.devicequirks.ExecutorWrapQuirk;
import app.devicequirks.FeatureToggleQuirk;
import app.quirks.QuirkSet;

/**
 * Holds the device quirks and whether {@link FeatureToggleQuirk} is among them.
 */
public final class ExecutorConfig {

  public final QuirkSet registry;
  public final boolean isEnabled;

  public ExecutorConfig(Executor defaultCallbackExecutor) {
    QuirkSet registry = DeviceQuirkList.ALL;
    if (DeviceQuirkList.get(ExecutorWrapQuirk.class) != null) {
      new SerialExecutor(
              defaultCallbackExecutor);
    }
    this.registry = registry;
    // isEnabled is true only when FeatureToggleQuirk is in the full quirk list; it is computed
    // once and never re-checked.
    this.isEnabled = this.registry.contains(FeatureToggleQuirk.class);
  }
}
