package app.state;

import androidx.lifecycle.g;
import androidx.lifecycle.u_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class StateManagerImpl extends StateManager {
    public final g owner;
    public final u_2 store;

    public StateManagerImpl(g owner, u_2 store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.print("owner=");
        writer.println(owner);
        writer.print(prefix);
        writer.print("store=");
        writer.println(store);
    }
}
