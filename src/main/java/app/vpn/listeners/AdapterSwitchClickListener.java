package app.vpn.listeners;

import android.view.View;
import android.widget.ArrayAdapter;

import codec.StringDecoder;
import com.belnono.tunnel.activities.OpenVPNClient;

public class AdapterSwitchClickListener implements View.OnClickListener {

    public final OpenVPNClient activity;
    public final ArrayAdapter primaryAdapter;
    public final ArrayAdapter secondaryAdapter;

    public AdapterSwitchClickListener(OpenVPNClient activity, ArrayAdapter primaryAdapter, ArrayAdapter secondaryAdapter) {
        this.activity = activity;
        this.primaryAdapter = primaryAdapter;
        this.secondaryAdapter = secondaryAdapter;
    }

    @Override
    public void onClick(View v) {
        activity.applySwitchState(activity.modeSwitch.isChecked());
        if (activity.modeSwitch.isChecked()) {
            activity.networkSpinner.setAdapter(primaryAdapter);
            activity.networkSpinner.setSelection(activity.prefs.getInt(StringDecoder.decode("Ve+Wc/9u9lxW+JVu5Ur8SnI=\n", "Bor6Fpwakzg=\n"), 0));
        } else {
            activity.networkSpinner.setAdapter(secondaryAdapter);
        }
    }
}
