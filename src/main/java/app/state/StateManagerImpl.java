/*
 * Keeps a lifecycle owner with its view-model store and, when dumped, writes each on its own line
 * after the given prefix.
 */
package app.state;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class StateManagerImpl extends StateManager {
    public final LifecycleOwner owner;
    public final ViewModelStore store;

    public StateManagerImpl(LifecycleOwner owner, ViewModelStore store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // With a two-space prefix the output is two println lines: "  owner=" plus the owner's
        // toString, then "  store=" plus the store's.
        writer.print(prefix);
        writer.print("owner=");
        writer.println(owner);
        writer.print(prefix);
        writer.print("store=");
        writer.println(store);
    }
}
