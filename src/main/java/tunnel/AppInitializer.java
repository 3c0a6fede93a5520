package tunnel;

import android.content.Context;

import codec.StringDecoder;

public class AppInitializer {
    public static AppInitializer instance;

    static {
        StringDecoder.decode("RF/qKIaGeLhhVw==\n", "CDCJQ8XpFt4=\n");
        StringDecoder.decode("jkboxpp3mA==\n", "3ieRqvUW/J8=\n");
        StringDecoder.decode("fE4P0AN4jg==\n", "LwBGmGwL+lg=\n");
        StringDecoder.decode("1VaZAV8=\n", "hST2eSZAz3Q=\n");
        StringDecoder.decode("ivU5Bn1b/DKu\n", "2odWfgQLk0A=\n");
        StringDecoder.decode("tn0nanjUbAw=\n", "8xNGCBSxO18=\n");
        StringDecoder.decode("CPnVRYtZy9ks6Q==\n", "XIy7K+41n6A=\n");
        StringDecoder.decode("GhKSPW9X51c=\n", "SlPBbjgYtRM=\n");
        StringDecoder.decode("dvMPemtW7OZ66Aw=\n", "O7xNMycTs6I=\n");
        StringDecoder.decode("71jLqeCG0jk=\n", "qx2d4KPDm30=\n");
        StringDecoder.decode("MvRdHYYeq78/7A==\n", "cLgSXs1B+fA=\n");
        StringDecoder.decode("NUFijqL7fq8xTXc=\n", "cBkyx/C+Ies=\n");
        StringDecoder.decode("hG/dS7EgEQ==\n", "ySqOGPBnVIM=\n");
    }

    public AppInitializer(Context context) {
    }
}
