/*
 * Declares a JAX-RPC service that exposes the default DSessAdmin address and returns a DSessAdmin
 * stub, bound either to that address or to a given URL.
 */
package com.syrerio.am.sms.admin;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface DSessAdminService extends Service {
    public String getDSessAdminAddress();

    public com.syrerio.am.sms.admin.DSessAdmin getDSessAdmin() throws ServiceException;

    public com.syrerio.am.sms.admin.DSessAdmin getDSessAdmin(URL portAddress) throws ServiceException;
}
