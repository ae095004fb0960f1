/*
 * Stand-in for the vendor JCE provider: a provider that adds nothing, so the JDK's own providers serve.
 */
package com.ibm.crypto.provider;

import java.security.Provider;

public class IBMJCE extends Provider {
    public IBMJCE() {
        super("IBMJCE", 1.0, "stand-in provider that adds no services");
    }
}
