/*
 * Mutable size holder whose state is 0 while no size is set and 1 once a Size comes through the
 * constructor.
 */
package app.pipeline;

import android.util.Size;

public final class SizeState {
    public static final SizeState DEFAULT = new SizeState();
    public int state = 0;
    public Size size = null;

    public SizeState(){}
    public SizeState(Size size){
        this.size = size;
        this.state = 1;
    }
}
