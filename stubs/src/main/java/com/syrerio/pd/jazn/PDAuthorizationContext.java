/*
 * Stand-in for the authorization API's context: opens the same in-memory policy server as PDContext.
 */
package com.syrerio.pd.jazn;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import java.net.URL;
import java.util.Locale;

public class PDAuthorizationContext {
    public PDAuthorizationContext(Locale locale, URL configUrl) throws PDException {
        new PDContext(locale, configUrl);
    }

    public void close() throws PDException {
    }
}
