// Stand-in for the PPDai loan SDK (not served here): its loan screens are not available, so
// initLaunch only logs the hand-off.
package com.ppdai.loan;

import android.content.Context;
import android.util.Log;

public class PPDLoanAgent {
    private static final PPDLoanAgent INSTANCE = new PPDLoanAgent();

    public static PPDLoanAgent getInstance() {
        return INSTANCE;
    }

    public void initLaunch(Context context, String mobile) {
        Log.i("PPDLoanAgent", "launch for " + mobile);
    }
}
