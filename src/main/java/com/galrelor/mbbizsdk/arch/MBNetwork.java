package com.galrelor.mbbizsdk.arch;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;

/**
 * The SDK's Volley network: Volley's BasicNetwork over the given HTTP stack. The auth queue uses it
 * as is; MBONetwork adds the token refresh before each request.
 */
public class MBNetwork extends BasicNetwork {
    public MBNetwork(BaseHttpStack httpStack) {
        super(httpStack);
    }
}
