/*
 * Builds DSessAdminSoapBindingStub instances on the web services engine's client Service base
 * class. getDSessAdmin() parses a fixed default address and hands it to getDSessAdmin(URL), which
 * creates the stub, sets the WSDD port name and reports engine faults as ServiceException. The
 * generic JAX-RPC methods getPort, getPorts and getCalls answer only for the single port whose
 * local name is "DSessAdmin", and getPorts builds its set of port names on first use.
 */
package com.syrerio.am.sms.admin;

public class DSessAdminServiceLocator extends com.ibm.ws.webservices.engine.client.Service implements com.syrerio.am.sms.admin.DSessAdminService {

   private final String DSessAdminServiceLocator_java_sourceCodeID = "$Id: @(#)60  1.2 src/pd_web_console/sms/client/DSessAdminServiceLocator.java, pd.web_console, am600, 050110a 04/09/13 18:13:44 @(#) $";

    public DSessAdminServiceLocator() { }
    
    public String getDSessAdminAddress() {
        return DSessAdmin_address;
    }
    
    /**
     * Default endpoint, parsed into a URL again on each getDSessAdmin() call.
     */
    private final String DSessAdmin_address = "http://localhost:9080/DSess/services/DSessAdmin";
    
    public String getDSessAdminWSDDPortName() {
        return DSessAdminWSDDPortName;
    }
    
    public void setDSessAdminWSDDPortName(String name) {
        DSessAdminWSDDPortName = name;
    }
    
    /**
     * A setter change affects only stubs created afterwards.
     */
    private String DSessAdminWSDDPortName = "DSessAdmin";
    
    public com.syrerio.am.sms.admin.DSessAdmin getDSessAdmin() throws javax.xml.rpc.ServiceException {
        java.net.URL endpointURL = null;
        try {
            endpointURL = new java.net.URL(DSessAdmin_address);
        } catch (java.net.MalformedURLException e) {
            // Returns null instead of throwing; DSessAdminProxy then holds a null stub and throws
            // RemoteException with no cause.
            return null;
        }
        return getDSessAdmin(endpointURL);
    }
    
    public com.syrerio.am.sms.admin.DSessAdmin getDSessAdmin(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            DSessAdminSoapBindingStub _stub = new DSessAdminSoapBindingStub(portAddress, this);
            _stub.setPortName(getDSessAdminWSDDPortName());
            return _stub;
        }
        catch (com.ibm.ws.webservices.engine.WebServicesFault e) {
            // A stub construction fault is reported as a ServiceException.
            throw new javax.xml.rpc.ServiceException(e);
        }
    }
    
  
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
      try {
         // True only when the argument is DSessAdmin or a subinterface of it; a null argument
         // throws NullPointerException, which the catch below turns into ServiceException.
         if (com.syrerio.am.sms.admin.DSessAdmin.class.isAssignableFrom(serviceEndpointInterface)) {
            com.syrerio.am.sms.admin.DSessAdminSoapBindingStub _stub = new com.syrerio.am.sms.admin.DSessAdminSoapBindingStub(new java.net.URL(DSessAdmin_address), this);
            _stub.setPortName(getDSessAdminWSDDPortName());
            return _stub;
         }
      }
      catch (Throwable t) {
         // Any failure, including a malformed address, reaches the caller as ServiceException.
         throw new javax.xml.rpc.ServiceException(t);
      }
      throw new javax.xml.rpc.ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
   }  

  
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // Only the local part is compared, so the namespace of portName is ignored.
        String inputPortName = portName.getLocalPart();
        if ("DSessAdmin".equals(inputPortName)) {
            return getDSessAdmin();
        }
        else  {
            throw new javax.xml.rpc.ServiceException();
        }
    }

    public javax.xml.namespace.QName getServiceName() {
        return com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://admin.sms.am.syrerio.com","DSessAdminService");
    }

    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built once and then reused; later calls iterate over the same set.
        if (ports == null) {
            ports = new java.util.HashSet();
			ports.add(new javax.xml.namespace.QName("http://admin.sms.am.syrerio.com", "DSessAdmin"));
        }
        return ports.iterator();
    }    
    
   
  public javax.xml.rpc.Call[] getCalls(javax.xml.namespace.QName portName) throws javax.xml.rpc.ServiceException {
    if (portName == null) throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");     
    // Returns two calls, one for execute and one for getVersion, in that order.
    if (portName.getLocalPart().equals("DSessAdmin")) {
    return new javax.xml.rpc.Call[] {
       this.createCall(portName, "execute"), 
       this.createCall(portName, "getVersion")};
    }
    throw new javax.xml.rpc.ServiceException("WSWS3062E: Error: portName should not be null.");
  }

}
