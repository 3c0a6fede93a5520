package app.vpn;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.service.UDPService;

import codec.StringDecoder;

import core.ConnectionState;
import core.Notifier;

import listeners.DnsResponseListener;
import listeners.TunnelResponseListener;

import java.io.File;
import java.io.PrintWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

import core.DnsProxyThread;
import core.TunnelForwarder;
import core.VpnConfig;
import core.VpnHelper;

import com.android.volley.toolbox.StringRequest;

import request.RequestQueueProvider;

import tunnel.ConfigStore;
import tunnel.ProcessReaderThread;

import ip.IpNetwork;

public class VpnTunnelThread extends Thread {
    public Context context;
    public File configFile;
    public UDPService vpnService;
    public ProcessReaderThread stdoutReader;
    public ProcessReaderThread stderrReader;
    public ConfigStore config;
    public Process process;

    @Override
    public void interrupt() {
        if (stdoutReader != null) {
            stdoutReader.stopped = true;
            stdoutReader.interrupt();
            stdoutReader = null;
        }
        if (stderrReader != null) {
            stderrReader.stopped = true;
            stderrReader.interrupt();
            stderrReader = null;
        }
        if (process != null) {
            process.destroy();
            process = null;
        }

        if (configFile != null && configFile.exists()) {
            configFile.delete();
        }

        super.interrupt();
    }

    @Override
    public void run() {
        String bindAddress = config.getDnsHost();
        InetAddress[] addresses = new InetAddress[0];

        try {
            addresses = InetAddress.getAllByName(bindAddress);
        } catch (UnknownHostException unknownHostException) {
        }

        try {
            Inet4Address addr = null;

            for (InetAddress inetAddress : addresses) {
                if (inetAddress instanceof Inet4Address) {
                    addr = (Inet4Address) inetAddress;
                    break;
                }
            }
            // Without an IPv4 address this throws and is handled below
            bindAddress = addr.getHostAddress();
        } catch (Exception exception) {
            String err = String.valueOf(exception);
            if (err.contains(StringDecoder.decode("tj2g2Z3JWjS1c+/a18JMLPkh5d7Y1Uo2ujY=\n",
                    "2VOAuL2nL1g=\n"))) {
                new Thread(new TunnelStopper(this)).start();
            }
        }
        bindAddress += StringDecoder.decode("yOF1H2waEa/H43Uf\n",
                "8tNFL1wqPJ0=\n");
        String secondField = StringDecoder.decode("xiHPUQ==\n",
                "rU6tNEo/Cx0=\n");
        String thirdField;
        if (config.isCustom()) {
            thirdField = ConfigStore.prefs.getString(StringDecoder.decode("8IaH66GHSaLGkQ==\n",
                    "o+P1ncT1HNE=\n"), "");
        } else {
            thirdField = config.getUsername();
        }

        thirdField += StringDecoder.decode("EQ==\n",
                "K2ORkqxggU0=\n");

        if (config.isCustom()) {
            thirdField += ConfigStore.prefs.getString(StringDecoder.decode("EtiQyR2eWkwyzg==\n",
                    "Qb3iv3jsCi0=\n"), "");
        } else {
            thirdField += config.getPassword();
        }

        String fourthField = StringDecoder.decode("6w==\n",
                "2ushtJjZP8k=\n");
        String fifthField = StringDecoder.decode("aQ==\n",
                "W/MRfhsKOmw=\n");
        String sixthField = StringDecoder.decode("Vg==\n",
                "ZRkcDr6qt8c=\n");
        String ninthField = StringDecoder.decode("c8yQIZw2\n", "QvWmF6wOYME=\n");
        String tenthField = StringDecoder.decode("lN2gA6ag9neX2acA\n", "pe2XMJGUx08=\n");
        String seventhField = StringDecoder.decode("i1nLvk9eEjqLUc2gR0A=\n", "umv8kH9wIhQ=\n");

        String configContent = String.format(StringDecoder.decode("Nj2tawnewHk7Uv9pEY2HLj4VoUELjYdkL1H+aRGNhy4+FaFBC42HajhD5RRY2dcpdxevbliPiQFt\nF68+W/LIaT1Er3ELiNYnRxetaU/C0mUSWu87WI+fK2hEoUELjYd5KEP/MgmXhS4+G4drC4/XbjlF\n9BRCw9FuP0HsJwmXhTphPa1rCd7KaCZEuGkRjd4BbRetawnBzHg5UuNpEY2HLj4Vh2sL0IkBbRev\nIkXewGg4RehpEY3ReThSoUELjYdoLBW3awmI1ilhPa1rCd/AaDto+iJFycp8ElTiJUWPnytoRKFB\nC42HeShU+xRcxMtvIkCvcQuI1gEw\n",
                        "TTeNSyutpQs=\n"),
                bindAddress, secondField, thirdField, fourthField, fifthField, sixthField, seventhField, "",
                ninthField, tenthField);

        File file = this.context.getFilesDir();
        String configPath = file.getPath();
        this.configFile = new File(configPath, StringDecoder.decode("zwWgoUV067DfBaA=\n", "rGrOxywTxdo=\n"));

        configContent = configContent.replace("\n", "");

        boolean written;
        try {
            PrintWriter printWriter = new PrintWriter(this.configFile);
            printWriter.println(configContent);
            printWriter.flush();
            printWriter.close();
            written = true;
        } catch (Exception exc) {
            exc.printStackTrace();
            written = false;
        }

        if (!written) {
            interrupt();
            return;
        }

        ApplicationInfo appInfo = this.context.getApplicationInfo();
        String libDir = appInfo.nativeLibraryDir;

        File binaryFile = new File(libDir, StringDecoder.decode("BXMtS5Du9xEGaCpKkf2xDAY=\n",
                "aRpPP/WNn38=\n"));
        String binaryPath = binaryFile.getAbsolutePath();
        String configFilePath = this.configFile.getAbsolutePath();

        String[] fullCmd = {binaryPath, StringDecoder.decode("MjA0ginG\n",
                "UVxd50eyR5E=\n"), StringDecoder.decode("xDBtQdPmy2k=\n",
                "6R0OLr2Aog4=\n"), configFilePath};
        ProcessReaderThread.ReaderListener readerListener = new ProcessReaderThread.ReaderListener() {
            @Override
            public void onLine(String line) {
                if (line.contains(StringDecoder.decode("UA7Hw0mGlHVsJPA=\n",
                        "BUqX4zvz+hs=\n"))) {
                    UDPService vpnService = VpnTunnelThread.this.vpnService;

                    Locale l = Locale.getDefault();
                    try {
                        VpnService.Builder builder = vpnService.new Builder();

                        String[] vpnDNSAddresses = new String[2];
                        vpnDNSAddresses[0] = StringDecoder.decode("pRBTR1qlBQ==\n",
                                "nT5raWKLPXQ=\n");
                        vpnDNSAddresses[1] = StringDecoder.decode("lOCIFDHtjA==\n",
                                "rM6wOgXDuJE=\n");

                        String server = new ConfigStore(vpnService).getDnsHost();

                        try {
                            InetAddress[] addresses = InetAddress.getAllByName(server);

                            Inet4Address addr = null;

                            for (InetAddress inetAddress : addresses) {
                                if (inetAddress instanceof Inet4Address) {
                                    addr = (Inet4Address) inetAddress;
                                    break;
                                }
                            }
                            server = addr.getHostAddress();
                        } catch (UnknownHostException unknownHostException) {
                        }

                        String[] dnsFirewallRoutes = {
                                server,
                                StringDecoder.decode("P5TJ6Vxycg==\n",
                                        "B7rxx2RcSqM=\n"),
                                StringDecoder.decode("uHY9pGr5pA==\n",
                                        "gFgFil7XkAQ=\n")};
                        StringBuilder addrLog = new StringBuilder(StringDecoder.decode("3iABCJM5OH8=\n",
                                "jE90fPZKAl8=\n"));
                        StringBuilder routeLog = new StringBuilder(StringDecoder.decode("KDeHDxdV4DICO54OFkOkTVo=\n",
                                "eljye3ImwHc=\n"));
                        vpnService.tunnelState = VpnHelper.createAddresses();
                        for (int i = 0; i < dnsFirewallRoutes.length; i++) {
                            server = dnsFirewallRoutes[i];
                            vpnService.tunnelSession.routes.add(new VpnConfig.RouteEntry(new IpNetwork(server, 32, 1), false));
                        }

                        Locale.setDefault(new Locale(StringDecoder.decode("4Os=\n", "hYUPkW4LH14=\n")));
                        builder.addAddress(vpnService.tunnelState.address, vpnService.tunnelState.prefix);
                        vpnService.tunnelSession.routes.add(new VpnConfig.RouteEntry(new IpNetwork(
                                StringDecoder.decode("PSDhq5WdVw==\n", "DQ7RhaWzZ1M=\n"), 0, 1), true));
                        vpnService.tunnelSession.routes.add(new VpnConfig.RouteEntry(new IpNetwork(StringDecoder.decode("MLcu45e12l8=\n", "AYcA07mF9G8=\n"), 8, 1), false));
                        vpnService.tunnelSession.routes.add(new VpnConfig.RouteEntry(new IpNetwork(vpnService.tunnelState.network, vpnService.tunnelState.prefix, 1), false));

                        for (int i = 0; i < 2; i++) {
                            server = vpnDNSAddresses[i];
                            try {
                                vpnService.tunnelSession.routes.add(new VpnConfig.RouteEntry(new IpNetwork(server, 32, 1), true));
                            } catch (IllegalArgumentException ignored) {
                            }

                        }

                        builder.setMtu(1500);

                        for (VpnConfig.RouteEntry route : vpnService.tunnelSession.getRoutes(true)) {
                            addrLog.append(String.format(StringDecoder.decode("b4JluSs=\n",
                                    "SvFKnE9bqmw=\n"), route.getAddress(), route.prefix));
                            addrLog.append(StringDecoder.decode("x44=\n", "666bnVX9CwU=\n"));
                        }
                        addrLog.deleteCharAt(addrLog.lastIndexOf(StringDecoder.decode("LZA=\n",
                                "AbAzsHpmXMU=\n")));

                        for (VpnConfig.RouteEntry route : vpnService.tunnelSession.getRoutes(false)) {
                            routeLog.append(String.format(StringDecoder.decode("7S10M40=\n", "yF5bFunTXN4=\n"), route.getAddress(), route.prefix));
                            routeLog.append(StringDecoder.decode("zkE=\n", "4mE+YyIBhgM=\n"));
                        }
                        routeLog.deleteCharAt(routeLog.lastIndexOf(StringDecoder.decode("fGk=\n", "UEnwg0CYTVY=\n")));
                        vpnService.log(addrLog.toString());
                        vpnService.log(routeLog.toString());

                        VpnConfig.RouteEntry excludedRange = new VpnConfig.RouteEntry(
                                new IpNetwork(StringDecoder.decode("wQehyEhAYpXD\n",
                                        "8zWV5nhuUrs=\n"), 3, 1), true);

                        for (VpnConfig.RouteEntry candidate : vpnService.tunnelSession.getRouteCandidates()) {
                            try {
                                if (excludedRange.overlaps(candidate)) {
                                    vpnService.log(StringDecoder.decode("r82HhkIq5/6W76DSBUPt5ZXpoN8DEPSwi/K8yAdZoA==\n",
                                            "+Z3JvGJjgJA=\n") + candidate.toString());
                                } else {
                                    builder.addRoute(candidate.getAddress(), candidate.prefix);
                                }

                            } catch (IllegalArgumentException iae) {
                                vpnService.log(StringDecoder.decode("vo8hxfZwnmOJijHS52baC8w=\n",
                                        "7OBUsZMDvjE=\n") + candidate + " " + iae.getLocalizedMessage());
                            }
                        }
                        builder.setSession(vpnService.getString(R.string.app_name));
                        vpnService.tunFd = builder.establish();

                        if (vpnService.tunFd == null) {
                            vpnService.log(StringDecoder.decode("Vz2tfwMwfBxPPKdtVzhjAgM8tyxNPiwATDujaVFxfB5GJaV+RjUsA1F1s21QcX4JVTqvaUd/\n",
                                    "I1XEDCNRDGw=\n"));
                        } else {
                            int basePort = 8091;
                            int localPort = VpnHelper.findFreePort(basePort, 10);


                            String localEndpoint = String.format(StringDecoder.decode("zNSrGWI=\n",
                                    "6aeRPAZ9wq0=\n"), vpnService.tunnelState.address, localPort);

                            vpnService.readThread = new DnsProxyThread(vpnService, vpnDNSAddresses, 53, vpnService.tunnelState.address, localPort);
                            vpnService.readThread.listener = new DnsResponseListener(vpnService);
                            vpnService.readThread.start();

                            vpnService.writeThread = new TunnelForwarder(vpnService, vpnService.tunFd, 1500, vpnService.tunnelState.serverAddress,
                                    StringDecoder.decode("LBHz45DdKdQsEfPjkg==\n",
                                            "HiTGzaLoHPo=\n"), StringDecoder.decode("ZUj9Zn15TwllQPt4dWc=\n",
                                    "VHrKSE1Xfyc=\n"), StringDecoder.decode("eJKZsFoG35R4mpmtWhg=\n",
                                    "SaCunmoo77o=\n"), localEndpoint, true);
                            vpnService.writeThread.listener = new TunnelResponseListener(vpnService);
                            vpnService.writeThread.start();
                            vpnService.log(StringDecoder.decode("sZNE4VLrtTG3lEP6TuK6MbeJX/te6Q==\n",
                                    "w/wxlTuF0hE=\n"));
                            vpnService.tunnelSession.routes.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = String.valueOf(e);
                        vpnService.log(StringDecoder.decode("SkZKvm2+exUZVEqldY1PYRk=\n",
                                "OTIrzBnoK1s=\n") + message);
                    } finally {
                        Locale.setDefault(l);
                    }
                    Notifier.post(StringDecoder.decode("kOTB50mMpu+X\n",
                            "06uPqQzP8qo=\n"), StringDecoder.decode("dyUEFo9R39BDBXRVlFfD0EEVMVI=\n",
                            "ImFUNvs5rbU=\n"), R.string.app_name, ConnectionState.CONNECTED);

                    String firstValue = VpnTunnelThread.this.config.getUsername();
                    VpnTunnelThread.this.config.getPassword();
                    String buildModel = Build.MODEL;
                    String secureSetting = Settings.Secure.getString(VpnTunnelThread.this.context.getContentResolver(),
                            StringDecoder.decode("jZ0pYrbFDfyFlw==\n",
                                    "7PNNENmsaaM=\n"));

                    String requestUrl = String.format(StringDecoder.decode("ucbZG7KvmICiwsQPpOfZyqXE3QXv7c7V/tPdAu702cuj3cQP7vHS2bjRyFS05tLdv9PADvywxIm1\n19sCovDoxrWPiBjn8dLZuNHINKz608q9j4gY\n",
                                    "0bKta8GVt68=\n"), firstValue,
                            secureSetting, buildModel);

                    StringRequest jsonRequest = new StringRequest(requestUrl, new StatusJsonCallback(VpnTunnelThread.this), new NoOpErrorCallback(VpnTunnelThread.this));
                    RequestQueueProvider.getInstance(VpnTunnelThread.this.context).add(jsonRequest);
                    return;
                }
                if (line.contains(StringDecoder.decode("s1xiOGjaYwupEywvec5pF7YTIyl50HAMqUo=\n",
                        "3TNCSg25BmU=\n")) || line.contains(StringDecoder.decode("8DVb421q9hPZdELuen2zR9U4W+pmevYE2TpU5m97pAbCPV3h\n",
                        "tlQyjwgO1mc=\n"))) {
                    return;
                }

                if (line.contains(StringDecoder.decode("LQmr01zysVQjDg==\n",
                        "THzfu3yXwyY=\n"))) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VpnTunnelThread.this.vpnService.getApplicationContext(), StringDecoder.decode("TaxtxJO3D+ZFoXjKirAf5w==\n",
                                    "BMIbpf/ea8Y=\n"), Toast.LENGTH_SHORT).show();
                        }
                    });
                    new Thread(new TunnelStopper(VpnTunnelThread.this)).start();
                    VpnTunnelThread.this.vpnService.stopTunnel();
                } else if (line.contains(StringDecoder.decode("DTuDu0YzoMJZN4P1RTetzxA7gug=\n",
                        "eVTsmytSzrs=\n"))) {

                } else {
                    return;
                }
            }
        };
        try {
            this.process = new ProcessBuilder(fullCmd).redirectErrorStream(true).start();
            this.stdoutReader = new ProcessReaderThread(this.process.getInputStream(), readerListener);
            this.stderrReader = new ProcessReaderThread(this.process.getErrorStream(), readerListener);

            this.stdoutReader.stopped = false;
            this.stdoutReader.start();
            this.stderrReader.stopped = false;
            this.stderrReader.start();
            this.process.waitFor();
        } catch (Exception exc) {
            return;
        }
        return;

    }

    public VpnTunnelThread(Context ctx, UDPService vpn) {
        this.context = ctx;
        this.vpnService = vpn;
        this.config = new ConfigStore(ctx);
    }
}
