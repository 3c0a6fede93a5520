package app.vpn.listeners;

import android.view.View;
import android.widget.RadioGroup;

import codec.StringDecoder;
import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.activities.OpenVPNClient;

public class ProtocolRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final OpenVPNClient activity;

    public ProtocolRadioListener(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View checkedView = group.findViewById(checkedId);
        int protocolIndex = group.indexOfChild(checkedView);
        activity.prefsEditor.putInt(StringDecoder.decode("YCJAyljhBuxDFEfVUuEZ7FM=\n", "N0ciuTeCbYk=\n"), protocolIndex).apply();

        if (checkedId == R.id.ssl_websocket_btn) {
            activity.websocketLayout.setVisibility(View.VISIBLE);
        } else {
            activity.websocketLayout.setVisibility(View.GONE);
        }
    }
}
