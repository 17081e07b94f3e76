/*
 * Holds one snapshot of battery state for a pair of earbuds: a level and a charging flag for each
 * of the left bud, the right bud and the case, plus a battery type. It is a plain mutable bean.
 * Each setter stores its argument as given and checks no range, so nothing here keeps levels
 * between 0 and 100. Ints start at 0, flags at false and the type at null until set.
 */
package com.dallavio.audio.data;

import app.device.model.BatteryType;

/**
 * Battery levels (percent) and charging state of the left and right earbud and of the case.
 */
public class BatteryInfo {
    /**
     * A level of 0 is both the default and a real reading, and this class cannot tell "empty" from
     * "never set" apart.
     */
    private int leftBattery;
    private int rightBattery;
    private int caseBattery;
    private boolean leftCharging;
    private boolean rightCharging;
    private boolean caseCharging;
    /**
     * May stay null; toString then prints batteryType=null rather than throwing.
     */
    private BatteryType batteryType;

    public int getLeftBattery() {
        return leftBattery;
    }

    public void setLeftBattery(int leftBattery) {
        this.leftBattery = leftBattery;
    }

    public int getRightBattery() {
        return rightBattery;
    }

    public void setRightBattery(int rightBattery) {
        this.rightBattery = rightBattery;
    }

    public int getCaseBattery() {
        return caseBattery;
    }

    public void setCaseBattery(int caseBattery) {
        this.caseBattery = caseBattery;
    }

    public boolean isLeftCharging() {
        return leftCharging;
    }

    public void setLeftCharging(boolean leftCharging) {
        this.leftCharging = leftCharging;
    }

    public boolean isRightCharging() {
        return rightCharging;
    }

    public void setRightCharging(boolean rightCharging) {
        this.rightCharging = rightCharging;
    }

    public boolean isCaseCharging() {
        return caseCharging;
    }

    public void setCaseCharging(boolean caseCharging) {
        this.caseCharging = caseCharging;
    }

    public BatteryType getBatteryType() {
        return batteryType;
    }

    public void setBatteryType(BatteryType batteryType) {
        this.batteryType = batteryType;
    }

    @Override
    public String toString() {
        // Joins every field in declaration order for logging; plain string concatenation handles
        // the null type.
        return "BatteryInfo{" + "leftBattery=" + leftBattery + ", " + "rightBattery=" + rightBattery + ", " + "caseBattery=" + caseBattery + ", " + "leftCharging=" + leftCharging + ", " + "rightCharging=" + rightCharging + ", " + "caseCharging=" + caseCharging + ", " + "batteryType=" + batteryType + "}";
    }
}
