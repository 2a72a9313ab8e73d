/*
 * Adds an RSA public key getter and a brand flag to the library build-config contract.
 */
package com.valvitor.syvitro.crosscutting;

public interface IMyBuildConfig extends com.syvitro.library.crosscutting.IMyBuildConfig {

    String getRsaCryptoPublicKey();

    boolean isBestJobs();

}
