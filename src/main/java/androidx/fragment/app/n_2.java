package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * DialogFragment under its shrunk name. Subclasses build their dialog in Z and hook the lifecycle
 * through x (create), I (start), G (resume) and B (destroy); a1 is the dialog shown, C records that
 * a hook ran; isShowing is isAdded.
 */
public abstract class n_2 extends DialogFragment {

    public Dialog a1;

    public boolean C;

    public abstract Dialog Z();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.a1 = Z();
        return this.a1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        I();
    }

    @Override
    public void onResume() {
        super.onResume();
        G();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        B();
    }

    /** Called after the fragment is created; DialogFragment's own work is already done. */
    public void x(Bundle savedInstanceState) {
        this.C = true;
    }

    /** Called once the dialog is started and shown. */
    public void I() {
        this.C = true;
    }

    /** Called when the fragment resumes. */
    public void G() {
        this.C = true;
    }

    /** Called when the fragment is destroyed; the dialog is gone by then. */
    public void B() {
        this.C = true;
        this.a1 = null;
    }

    public final boolean isShowing() {
        return isAdded();
    }
}
