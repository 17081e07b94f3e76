/*
 * Holds one r_2 instance, fixed at construction.
 */
package app.device2;

import androidx.room.r_2;

public final class DeviceModelHolder {
  public final r_2 model;

  public DeviceModelHolder(r_2 model) {
    this.model = model;
  }
}
