/*
 * Stand-in for the admin API's PDServer: the servers named in stubs/pdserver.properties `servers`;
 * their tasks are handed on to WebServerStandIn.
 */
package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDServer {
    public static ArrayList listServers(PDContext ctx, PDMessages msgs) throws PDException {
        return new ArrayList(Arrays.asList(PDContext.getConfig("servers", "").split("\\s*,\\s*")));
    }
    public static void performTask(PDContext ctx, String serverName, String task, PDAttrs inData, PDAttrs outData, PDMessages msgs) throws PDException {
        WebServerStandIn.performTask(serverName, task, inData, outData);
    }
}
