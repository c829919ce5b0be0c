// Stand-in for the BQS device-fingerprint SDK (not served here): the token identifying this device
// for the risk service is a random one, kept for the process.
package com.bqs.risk.df.android;

import java.util.UUID;

public class BqsDF {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    /** getTokenKey() */
    public static String l() {
        return TOKEN;
    }
}
