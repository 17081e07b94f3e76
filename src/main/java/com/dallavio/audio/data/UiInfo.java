/*
 * Holds the key settings screen's state in one mutable bean. There are two lists of choices and
 * ten slots, each holding the function chosen for one gesture on one earbud. uiActionList gives
 * the gestures (ClickType) and uiFunctionList the functions (FunctionType) on offer. The slots are
 * separate fields, five per side, for one, two, three, four and long clicks. No setter checks that
 * a slot's function appears in uiFunctionList or that its gesture appears in uiActionList. Lists
 * are stored by reference, so changes to a list passed in show through the getters.
 */
package com.dallavio.audio.data;

import app.device.model.ClickType;
import app.device.model.FunctionType;

import java.util.List;

/**
 * The key settings screen state: the gestures and functions the product offers, and the function bound to each gesture of each earbud.
 */
public class UiInfo {
    /**
     * The gestures the screen offers; it is null until set. The ten slots exist whether or not
     * their gesture appears here.
     */
    private List<ClickType> uiActionList;
    /**
     * The functions a gesture can be bound to; it is null until setUiFunctionList is called.
     */
    private List<FunctionType> uiFunctionList;
    /**
     * Left earbud slots; each starts null, and this class gives null no meaning beyond "not set".
     */
    private FunctionType leftOneClickFunction;
    private FunctionType leftTwoClickFunction;
    private FunctionType leftThreeClickFunction;
    private FunctionType leftLongClickFunction;
    /**
     * The four-click slot comes after the long-click one, and toString prints them in this
     * declaration order.
     */
    private FunctionType leftFourClickFunction;
    /**
     * Right earbud slots, matching the left ones field for field; the two sides are set
     * independently.
     */
    private FunctionType rightOneClickFunction;
    private FunctionType rightTwoClickFunction;
    private FunctionType rightThreeClickFunction;
    private FunctionType rightLongClickFunction;
    private FunctionType rightFourClickFunction;

    public List<ClickType> getUiActionList() {
        return uiActionList;
    }

    public void setUiActionList(List<ClickType> uiActionList) {
        this.uiActionList = uiActionList;
    }

    public List<FunctionType> getUiFunctionList() {
        return uiFunctionList;
    }

    public void setUiFunctionList(List<FunctionType> uiFunctionList) {
        this.uiFunctionList = uiFunctionList;
    }

    public FunctionType getLeftOneClickFunction() {
        return leftOneClickFunction;
    }

    public void setLeftOneClickFunction(FunctionType leftOneClickFunction) {
        this.leftOneClickFunction = leftOneClickFunction;
    }

    public FunctionType getLeftTwoClickFunction() {
        return leftTwoClickFunction;
    }

    public void setLeftTwoClickFunction(FunctionType leftTwoClickFunction) {
        this.leftTwoClickFunction = leftTwoClickFunction;
    }

    public FunctionType getLeftThreeClickFunction() {
        return leftThreeClickFunction;
    }

    public void setLeftThreeClickFunction(FunctionType leftThreeClickFunction) {
        this.leftThreeClickFunction = leftThreeClickFunction;
    }

    public FunctionType getLeftLongClickFunction() {
        return leftLongClickFunction;
    }

    public void setLeftLongClickFunction(FunctionType leftLongClickFunction) {
        this.leftLongClickFunction = leftLongClickFunction;
    }

    public FunctionType getLeftFourClickFunction() {
        return leftFourClickFunction;
    }

    public void setLeftFourClickFunction(FunctionType leftFourClickFunction) {
        this.leftFourClickFunction = leftFourClickFunction;
    }

    public FunctionType getRightOneClickFunction() {
        return rightOneClickFunction;
    }

    public void setRightOneClickFunction(FunctionType rightOneClickFunction) {
        this.rightOneClickFunction = rightOneClickFunction;
    }

    public FunctionType getRightTwoClickFunction() {
        return rightTwoClickFunction;
    }

    public void setRightTwoClickFunction(FunctionType rightTwoClickFunction) {
        this.rightTwoClickFunction = rightTwoClickFunction;
    }

    public FunctionType getRightThreeClickFunction() {
        return rightThreeClickFunction;
    }

    public void setRightThreeClickFunction(FunctionType rightThreeClickFunction) {
        this.rightThreeClickFunction = rightThreeClickFunction;
    }

    public FunctionType getRightLongClickFunction() {
        return rightLongClickFunction;
    }

    public void setRightLongClickFunction(FunctionType rightLongClickFunction) {
        this.rightLongClickFunction = rightLongClickFunction;
    }

    public FunctionType getRightFourClickFunction() {
        return rightFourClickFunction;
    }

    public void setRightFourClickFunction(FunctionType rightFourClickFunction) {
        this.rightFourClickFunction = rightFourClickFunction;
    }

    @Override
    public String toString() {
        // Prints both lists through their own toString, then all ten slots, left side first.
        return "UiInfo{" + "uiActionList=" + uiActionList + ", " + "uiFunctionList=" + uiFunctionList + ", " + "leftOneClickFunction=" + leftOneClickFunction + ", " + "leftTwoClickFunction=" + leftTwoClickFunction + ", " + "leftThreeClickFunction=" + leftThreeClickFunction + ", " + "leftLongClickFunction=" + leftLongClickFunction + ", " + "leftFourClickFunction=" + leftFourClickFunction + ", " + "rightOneClickFunction=" + rightOneClickFunction + ", " + "rightTwoClickFunction=" + rightTwoClickFunction + ", " + "rightThreeClickFunction=" + rightThreeClickFunction + ", " + "rightLongClickFunction=" + rightLongClickFunction + ", " + "rightFourClickFunction=" + rightFourClickFunction + "}";
    }
}
