package app.vpn.listeners;

import android.os.Bundle;
import android.widget.Toast;

import base.BaseActivity;
import codec.StringDecoder;
import tunnel.RemoteNotice;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.io.inputstream.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseConfigActivity extends BaseActivity {

    public JSONObject loadConfig() {
        String configFileName = StringDecoder.decode("o8IsigYmXYikyzU=\n", "wK5N+XVDLqY=\n");
        File cppFile = new File(getFilesDir(), configFileName);
        try {
            if (cppFile.exists()) {
                ZipFile archiveFile = new ZipFile(cppFile);
                String entryName = StringDecoder.decode("6pQUUmg=\n", "ifV3Og1E/EM=\n");
                ZipInputStream archiveStream = archiveFile.getInputStream(archiveFile.getFileHeader(entryName));
                StringBuilder configBuilder = new StringBuilder();
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(archiveStream));
                    int readCount;
                    char[] buffer = new char[1024];
                    while ((readCount = reader.read(buffer, 0, 1024)) > 0) {
                        configBuilder.append(buffer, 0, readCount);
                    }
                } catch (Exception ignored) {}

                String configContent = RemoteNotice.decode(configBuilder.toString());
                return new JSONObject(configContent);
            } else {
                String defaultConfig = StringDecoder.decode("mHDUDtQ61YevE6coxEvwvrFa4S7ESvi+qHTYLNtO2YigcNck0l/8vqlnrynUcNaAvGfHeNFvoq20\nEtQOzDjWjbFKrhrGYNbcoWTEL8RL8L68YPka0F7ZiKNk2CzPcqPdoXXQIsRL8L6sWNgK03HNgaxI\n5WTYct6KsEvQDM44zYW2ZfVk21vknbxg+RrMXueLoBPcHthOpoygStckxErWjrxmpy7UOe+qqUju\nCMxco8ShddQixEvwvrFariXIYNaOvGanLtQ576qpSO4PzGKjxKF11CLES/C+sFvTGsZg1tahTtgo\n00yj16h3033RZKaIoErXJMRL3oawcNQ50nD4vqlk2CLbXqaIrnXTGspN+5+8Zu4b1jnavrJg0i7r\nUOfEvUuvKtZvo5ehddgo2GXVgb1IxCzUOdq+vkrXeNlOxYu8YfEaxEr4vrRI7gnQXtmIo2TYLM9k\npoegStckxErWjrxmoxvbOeeLrRPfGspK1r6+StQJ0Uz03aF10CLES/C+vGD5GtBl2YyhZNgq0GXz\niqxa1yTJYPi+rxDQD8xio76yZdws2DnajrxmoyzZX82BqHTYIthk84yvddMayk/8vqh0ryHXOd6+\nsmDUDdtg/NqsW9Qb1HKmpqlk/SXNcK/XqxLMGc442pmyW+UaxmDWxKF11CLES/C+s0qiGuA646O+\nStQJ0Fz416wQ3CfZX9W1oHDXJNJd5I68Ztwb2GTavrJg1y3LOPiLsUvQAMlb1oqwYdMEyXHSgLBL\nwyTIcK+goU7lGsZg1tehddwf2FrWgLxhryrWb6K9oXXYKNhl1YG9TsQs1DnavphVq3Y=\n",
                        "+SKWS4EIl+8=\n");
                JSONObject jsonObject = new JSONObject(RemoteNotice.decode(defaultConfig));
                return jsonObject;
            }
        } catch (Exception e) {}
        return null;
    }

    public JSONArray getServerList() {
        try {
            return loadConfig().getJSONArray(StringDecoder.decode("LFMIuyqQ4A==\n", "fzZ6zU/ik+c=\n"));
        } catch (Exception e) {
            return null;
        }
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isVersionNewer(String currentVersion, String minVersion) {
        String[] maxVersionParts = currentVersion.split(StringDecoder.decode("Px8=\n", "YzEszcfm7XA=\n"));
        String[] versionParts = minVersion.split(StringDecoder.decode("k4U=\n", "z6vws5IgEUs=\n"));
        int i = 0;
        while (i < maxVersionParts.length && i < versionParts.length && maxVersionParts[i].equals(versionParts[i])) {
            i++;
        }
        return i < maxVersionParts.length && i < versionParts.length ? Integer.signum(Integer.valueOf(maxVersionParts[i]).compareTo(Integer.valueOf(versionParts[i]))) > 0 : Integer.signum(maxVersionParts.length - versionParts.length) > 0;
    }
}
