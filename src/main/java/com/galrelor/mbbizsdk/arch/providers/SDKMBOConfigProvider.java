/*
 * Lazily provides one IMBOConfig, defaulting to the MBOConfig singleton, which useMBOConfig can
 * swap out.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.MBOConfig;

public class SDKMBOConfigProvider {
    private static IMBOConfig instance;

    private SDKMBOConfigProvider(){}

    public static IMBOConfig getInstance() {
        if(instance == null){
            instance = MBOConfig.getInstance();
            instance.init();
        }
        return instance;
    }

    public static void useMBOConfig(IMBOConfig config){
        // With null, the old instance's clearInstance runs, and the next getInstance fetches and
        // inits MBOConfig anew.
        if(instance!=null && config==null){
            instance.clearInstance();
        }

        instance = config;
    }
}
