package tunnel;

import android.content.Context;
import android.content.SharedPreferences;

import codec.StringDecoder;

public class ConfigStore {
    public static ConfigStore instance;

    public Context context;
    public static EncryptedPreferences prefs;
    public static SharedPreferences.Editor editor;

    public final String encodedBlob = StringDecoder.decode("GQb0gWAdjlsfHL2QeweOTwgF6YsuHedPcBj4iWEd4R8pL8+ySzvbdzU5ycRdLNZpPzjCtEE70DUZ\nA+2MaxukURUE+O5vHPBXWgTyimtj5UoOArCRfQz2EgoL7pcEG+FbExj4h3pE414OD+qFd0ngWhxb\nl5drHeFRDEreqEcsymslKdi2Wkm0NQwP74YuWo4DGQuj7iNEqRJXKNijRyekfD84ya1IIMd+Li+w\nySNEqTU3I9SnQz3HfDsw7INPHs19Ow3UsU8I1X07GtC3PA3dfQszzYdPWtReTQn3jnle50g+O8Su\nRQbedhIc/qpPOMFzcCjMpXkt/no0J9yXSSi1aj8r6pNLOrYGEz33pWsv8w8DJ9mlPSTudgMn9610\nJP5xGyzq1HQkwH5JJ/eldyTudgBg0J5ACMl+QhLZsE8lxlg0PN+lQyTGeg4cxIhhHuNlQh3ZtVcj\nz1AgI/WSbSfFbj8o37VPLeNmSivQrUkjxVA9KJelQy+wCS889NZBXPRlCg75q14Q/mpIL+StfBu8\ncQgaxZV9UcZTIwLIjnYm53wIAdCOSBy2eEMC9tNfIN4LCyWt7kk+0mUKOvW9ZVz1aBFB0ZxNGvZG\nCDnygT4IsXcbG9Sda1HGeTAHxbI+Aq9wVVn40mVZsmo9JPSNPQ78fS077aIEXvYQSCnktUIc9wY1\nOe21XjD3RTgT35J6AvNWOCvyy1hQvFUeGvDPSz/xCQ4r+qlMKMV4EA3Ej3kO3WYNIsy9SmPSbUol\n36ZXLMJ4KCDQiSFC3lI2EsvUPF7vXhIO67dXQtFeLjnQoWEuxQ4vDtSTXC3Jej0r26NcI8lSVUHH\niUIRjmlKWKqPbwHgSSkztrFvPddQKCX2oVoo1HIrWuqneTDAaSs72aBPO8hdSCD8g2Y4xk87L96P\ndiXeDh0t7YM3HsA1GVPvkHcm1HsOENypTA7KaTI40KFMPcV7OzvVy0Mo93g7W8iASh7Vejsd1KZM\nA8VxOA32lWYC7XhDHa2mTzj3eXAr3KtMDtV8Sgylk2xc7EY/JdihVl+wU0I73qp+EOAQLSb3i2ss\nsV0/QeWKRwrPelEy7aFhLdZlDR/6qGEQ1VsZYNWvb1rlbTIk7K9+O7N3TFOrvEQ74VBOQe2LbS3h\nRhBd76VaC8sKHjDwt0Mn6XIACO6OXwzcSgJaxY55BN52Mh+XgUoiyVocLvTUVA/tZRcEyNZgA+lr\nFAnkvkUR8g5CI/aOeRq0cgMJpbR6KPxGSBv5h09UuTVXR7DJIyzKe1op2LZaIMJ2OSvJoSNEqRJX\nYKHLbQi6\n",
            "emqd5A5phD8=\n");

    static {
        StringDecoder.decode("JcHXhhcvQ7cSoqSgB15mjgzr4qYHX26OFcXbpBhbT7gdwdSsEUpqjhTWrKEXZUCwAdbE8BJ6NJ0J\no9eGDy1AvQz7rZIFdUDsHNXHpwdeZo4B0fqSE0tPuB7V26QMZzXtHMTTqgdeZo4R6duCEGRbsRH5\n5uwbZ0i6DfrThA0tW7UL1PbsGE5yrQHR+pIPS3G7HaLflhtbMLwd+9SsB19AvgHXpKYXLHmaFPnt\ngA9JNfQcxNeqB15mjgzrra0LdUC+AdekphcseZoU+e2HD3c19BzE16oHXmaODerQkgV1QOYc/9ug\nEFk15xXG0PUScTC4HfvUrAdeSLYNwdexEWVujhTV26oYSzC4E8TQkglYba8B1+2TFSxMjg/R0aYo\nRXH0APqsohV6NaccxNugG3BDsQD5x6QXLEyOA/vU8BpbU7sB0PKSB19ujgn57YETS0+4HtXbpAxx\nMLcd+9SsB19AvgHXoJMYLHG7EKLckglfQI4D+9eBElli7RzE06oHXmaOAdH6khNwT7wc1duiE3Bl\nuhHr1KwKdW6OEqHThw93NY4P1N+kGyxMvgHXoKQaSluxFcXbqhtxZbwSxNCSCVpqjhXFrKkULEiO\nD9HXhRh1auoR6teTF2cwlhTV/q0OZTnnFqPPkQ0tTKkP6uaSBXVA9BzE16oHXmaODvuhkiMvdZMD\n+9eBE0lu5xGh368aSkOFHcHUrBFIcr4B19+TG3FMjg/R1KUILW67DPrTiApOQLoN0NCMCmREsA36\nwKwLZTmQHP/mkgV1QOccxN+XG09AsAHQrKIVejSNHMTboBtwQ7EA/8ekFyxMjiXkqP4=\n",
                "RJOVw0IdAd8=\n");
    }

    public ConfigStore(Context context) {
        StringDecoder.decode("gMPx5JEsz6SM1fjzhD3Yv4PJ7/WNM8+5\n", "04a9odJ4iuA=\n");
        StringDecoder.decode("4xa1Ad4QVYHvA6sLxR1Plf8BrRvWAUk=\n", "sFP5RJ1EEMU=\n");
        this.context = context;
        prefs = new EncryptedPreferences(context);
        editor = prefs.edit();
    }

    public static ConfigStore getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    public static String mask(String str) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            s.append(StringDecoder.decode("yg==\n", "4K96rYm+rGg=\n"));
        }
        return s.toString();
    }

    // GETTER
    public boolean isActive() {
        return prefs.getBoolean(StringDecoder.decode("fX/sB3C7PS5qdOgab7swPn1j\n", "ODGtRTz+Ymg=\n"), false);
    }

    public String getPassword() {
        return prefs.getString(StringDecoder.decode("qgeGnY4xiS4=\n", "+kbVztl+22o=\n"), "");
    }

    public String getName() {
        return prefs.getString(StringDecoder.decode("0eYZc4L0DmjS4A==\n", "gbRWK9urRic=\n"), "");
    }

    public String getHost() {
        return prefs.getString(StringDecoder.decode("S0jTwKPcFJlJTg==\n", "GxqcmPqDRNY=\n"), "")
                .replace(StringDecoder.decode("XPE=\n", "DNFVIwc52Xk=\n"), "");
    }

    public String getDnsHost() {
        return prefs.getString(StringDecoder.decode("U+c3cOLv9U4=\n", "ALR/L6qgpho=\n"), "");
    }

    public String getServer() {
        return prefs.getString(StringDecoder.decode("Hw3L9UtRRuAJBNzgWkZd7AIJ1OY=\n", "TEiZow4DGbM=\n"), "");
    }

    public int getIntValue() {
        return prefs.getInt(StringDecoder.decode("dKMvXayfHe15piQ=\n", "IPZhE+nTQrk=\n"), 0);
    }

    public String getUsername() {
        return prefs.getString(StringDecoder.decode("rhOxAnqXsU0=\n", "+0D0UDTW/Ag=\n"), "");
    }

    // CHECK
    public boolean isCustom() {
        return prefs.getBoolean(StringDecoder.decode("epXZD7NzdEN4mcYUvXp0VneByBe5\n", "OcCKW/w+KxM=\n"), false);}

    public boolean isUdpMode() {
        return prefs.getBoolean(StringDecoder.decode("hOhX+ot/\n", "zbsIr88vo8E=\n"), false);
    }

    // SETTER OR EDITOR
    public void setActive(boolean bool) {
        editor.putBoolean(StringDecoder.decode("LTBKQ9WNkAw6O05eyo2dHC0s\n", "aH4LAZnIz0o=\n"), bool).apply();
    }

    public void setServer(String server) {
        editor.putString(StringDecoder.decode("owObU7WrxiegBQ==\n", "81HUC+z0jmg=\n"), server).apply();
    }
}
