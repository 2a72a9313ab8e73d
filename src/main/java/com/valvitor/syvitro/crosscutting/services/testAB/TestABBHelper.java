/*
 * Wraps a context and a configuration object. The configuration's assigned version id is read once
 * at construction and kept in the public version field.
 */
package com.valvitor.syvitro.crosscutting.services.testAB;

import android.content.Context;

import com.valvitor.syvitro.domain.configurations.AppConfiguration;

public class TestABBHelper<T extends AppConfiguration> {

    public Context mContext;
    public int version;
    private T config;

    public TestABBHelper(Context context, T appConfig){
        this.mContext = context;
        this.config = appConfig;
        // getVersion reads config, so config must be assigned before this call; the int is copied
        // here and does not follow later changes.
        this.version = getVersion();
    }

    private  int getVersion(){
        return config.getAssignedVersionId();
    }


}
