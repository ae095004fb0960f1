/*
 * Stand-in for the authorization API's principal: a registry user whose credential (PAC) is its id.
 */
package com.syrerio.pd.jazn;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDException;
import java.nio.charset.StandardCharsets;

public class PDPrincipal {
    private final String userName;

    public PDPrincipal(PDAuthorizationContext authCtx, String userName) throws PDException {
        if (!PDUser.exists(userName)) {
            throw new PDException(0x13212070, "The user " + userName + " is not in the registry.");
        }
        this.userName = userName;
    }

    public byte[] getPAC(PDAuthorizationContext authCtx) throws PDException {
        return userName.getBytes(StandardCharsets.UTF_8);
    }
}
