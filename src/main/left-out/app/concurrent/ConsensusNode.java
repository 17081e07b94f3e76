/*
 * Settles a single decision for the node with a compare-and-set on _consensus, which starts as
 * NO_DECISION. decide asks the subclass to prepare a value from the proposal and tries to install
 * it. If another thread installed a value first, decide uses that value instead. On every path the
 * settled value is passed to onDecided and returned.
 */
package app.concurrent;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import marker.Marker;
import kotlinx.coroutines.internal.AtomicKt;

public abstract class ConsensusNode extends NavigationCallbackAlt {

    /**
     * Updater bound by name to _consensus.
     */
    public static final AtomicReferenceFieldUpdater consensusUpdater;

    static {
        consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConsensusNode.class, Object.class, "_consensus");
    }

    private volatile Object _consensus = AtomicKt.NO_DECISION;

    @Override
    public final Object decide(Object proposal) {
        AtomicReferenceFieldUpdater updater = consensusUpdater;
        Object c = updater.get(this);
        if (c == AtomicKt.NO_DECISION) {
            // prepareProposal runs only while no decision is recorded, and its result is discarded
            // if another thread decides first.
            Marker updated = prepareProposal(proposal);
            // Re-read because another caller may have decided while prepareProposal ran.
            c = updater.get(this);
            if (c == AtomicKt.NO_DECISION) {
                Object curCon;
                boolean z;
                while (true) {
                    // The loop repeats only when the CAS fails while the field still reads
                    // NO_DECISION; once any other value appears, this thread's proposal loses.
                    if (updater.compareAndSet(this, AtomicKt.NO_DECISION, updated)) {
                        z = true;
                        curCon = updated;
                        break;
                    }
                    curCon = updater.get(this);
                    if (curCon != AtomicKt.NO_DECISION) {
                        z = false;
                        break;
                    }
                }
                if (z) {
                    c = curCon;
                } else {
                    c = updater.get(this);
                }
            }
        }
        onDecided(proposal, c);
        return c;
    }

    public abstract Marker prepareProposal(Object proposal);

    public abstract void onDecided(Object proposal, Object decision);
}
