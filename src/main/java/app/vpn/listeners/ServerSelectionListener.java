package app.vpn.listeners;

import android.view.View;
import android.widget.AdapterView;

import codec.StringDecoder;
import com.belnono.tunnel.activities.OpenVPNClient;
import tunnel.ConfigStore;

public class ServerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final OpenVPNClient activity;

    public ServerSelectionListener(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            String selectedServer = activity.networkList.get(position)[0];
            ConfigStore.editor.putInt(StringDecoder.decode("8LqS49tXujHms4X2ykChPfOwk/zKTKos\n", "o//AtZ4F5WI=\n"), position).apply();
            ConfigStore.editor.putString(StringDecoder.decode("H9GFnlTJ9wYJ2JKLRd7sCgLVmo0=\n", "TJTXyBGbqFU=\n"), selectedServer).apply();
        } catch (Exception ignored) {}

        activity.customLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
