package tunnel;

import android.content.Intent;
import android.os.Build;

import codec.StringDecoder;

import com.belnono.tunnel.activities.ExceptionActivity;
import com.belnono.tunnel.activities.OpenVPNClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public final AppCompatActivity context;

	public CrashHandler(AppCompatActivity context) {
		this.context = context;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		e.printStackTrace();

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);

		StringBuilder errorReport = new StringBuilder();
		errorReport.append(StringDecoder.decode("HESIPVRqfREcRIg9XgEHa3on4VYqCRh1FivwRTESdxEcRIg9VGp9ERxEiB10\n", "Nm6iF35AVzs=\n"));
		errorReport.append(sw.toString());
		errorReport.append(StringDecoder.decode("AgI5nmrZec8iAjmeatMXoF5hUPFguh2jR3pe9RS6HKsoAjmeatl5zyICOZ5K\n", "CCgTtEDzU+U=\n"));
		errorReport.append(StringDecoder.decode("bamsDEfWAw==\n", "L9vNYiPsI4o=\n")).append(Build.BRAND).append("\n");
		errorReport.append(StringDecoder.decode("AX9rmdmG4aU=\n", "RRod8Lrj24U=\n")).append(Build.DEVICE).append("\n");
		errorReport.append(StringDecoder.decode("PWIiVkS+2g==\n", "cA1GMyiE+sQ=\n")).append(Build.MODEL).append("\n");
		errorReport.append(StringDecoder.decode("VteVHQ==\n", "H7OvPUF5/uo=\n")).append(Build.ID).append("\n");
		errorReport.append(StringDecoder.decode("XGPR1zUAWKcs\n", "DBG+s0BjLJ0=\n")).append(Build.PRODUCT).append("\n");
		errorReport.append(StringDecoder.decode("3BOoN7vqeNT8E6g3u+AUt4R01VzDhXLU/BOoN7vqeNT8E6gX\n", "1jmCHZHAUv4=\n"));
		errorReport.append(StringDecoder.decode("RfKZTZM=\n", "FrbSd7M3sXA=\n")).append(Build.VERSION.SDK).append("\n");
		errorReport.append(StringDecoder.decode("85+s/ftu+OqB\n", "ofrAmJodndA=\n")).append(Build.VERSION.RELEASE).append("\n");
		errorReport.append(StringDecoder.decode("VZvB/gQXLFlolM62QQ==\n", "HPWijGF6STc=\n")).append(Build.VERSION.INCREMENTAL).append("\n\n");
		errorReport.append(StringDecoder.decode("NqytXv5AnYwMrP1T+VOdjAvpuVT6UdGXFKyvEYZcyYwUuuceo0CTlQHmqVTvXNOXFqzvBQ==\n", "ZMndMYw0vfg=\n"));
		errorReport.append("\n");

		try {
			Intent intent;
			if (!errorReport.toString().contains(StringDecoder.decode("JWqyp518JnUldKb7vHo2MiJttbSGfC01anazsYd2JxIpZbGwoXw4Pjc=\n", "RATW1fIVQls=\n"))
					&& !errorReport.toString().contains(StringDecoder.decode("32CMroSGQkT7aIvvnoBZQ71nh/zKmkJM73Wu4ZiMUV/ydIbq\n", "nQHojurpNi0=\n"))) {
				intent = new Intent(context, ExceptionActivity.class);
			} else {
				intent = new Intent(context, OpenVPNClient.class);
			}

			intent.putExtra(StringDecoder.decode("tZRuvoA=\n", "0OYc0fJgSWY=\n"), errorReport.toString());
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		} catch (Throwable className) {
			throw new NoClassDefFoundError(className.getMessage());
		}
	}
}
