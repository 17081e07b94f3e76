package app.manager;

import common.SharedComponent;

/**
 * Holds one SharedComponent, built with argument 3 when this class is first initialized.
 */
public abstract class SharedComponentHolder {
   public static final SharedComponent instance = new SharedComponent(3);
}
