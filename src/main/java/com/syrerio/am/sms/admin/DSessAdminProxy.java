/*
 * Implements DSessAdmin by passing each call to a SOAP stub that it obtains lazily. The stub is
 * first looked up through JNDI when that is enabled, and otherwise built by
 * DSessAdminServiceLocator. An endpoint set before the stub exists is applied once the stub is
 * created; without one, the stub's own address is recorded. Each remote call retries creation
 * while the stub is null, and throws RemoteException carrying the locator's failure if creation
 * still fails.
 */
package com.syrerio.am.sms.admin;

import java.rmi.RemoteException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class DSessAdminProxy implements DSessAdmin {

   private final String DSessAdminProxy_java_sourceCodeID = "$Id: @(#)58  1.2 src/pd_web_console/sms/client/DSessAdminProxy.java, pd.web_console, am600, 050110a 04/09/13 18:13:43 @(#) $";

   /**
    * When false, _initDSessAdminProxy goes straight to the locator.
    */
   private boolean _useJNDI = true;
   private String _endpoint = null;
   private DSessAdmin dSessAdmin = null;
   /**
    * Holds the latest locator failure as the cause for RemoteException; it is cleared on success.
    */
   private ServiceException _locatorException = null;

   public DSessAdminProxy() {
      _initDSessAdminProxy();
   }

   /**
    * Lookup failures are not thrown here, so dSessAdmin may still be null on return; the locator's
    * failure is kept and reported by the next remote call.
    */
   private void _initDSessAdminProxy() {
      if (_useJNDI) {
         try {
            InitialContext ctx = new InitialContext();
            // Lookup or service errors are swallowed, leaving dSessAdmin null so that the locator
            // path below is tried.
            dSessAdmin = ((DSessAdminService) ctx.lookup("java:comp/env/service/DSessAdminService")).getDSessAdmin();
         } catch (NamingException namingException) {
         } catch (ServiceException serviceException) { }
      }
      
      if (dSessAdmin == null) {
          try {
              dSessAdmin = (new DSessAdminServiceLocator()).getDSessAdmin();
              _locatorException = null;
          } catch (ServiceException serviceException) {
              _locatorException = serviceException;
          }
       }
      
      if (dSessAdmin != null) {
         // A caller-set endpoint overrides the stub's address; otherwise the stub's default
         // address is copied into _endpoint, so getEndpoint reports it.
         if (_endpoint != null)
            ((Stub)dSessAdmin)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
         else
            _endpoint = (String)((Stub)dSessAdmin)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
   }

   public void useJNDI(boolean useJNDI) {
      _useJNDI = useJNDI;
      // Dropping the stub makes the next call rebuild it under the new lookup mode.
      dSessAdmin = null;
   }

   public String getEndpoint() {
      return _endpoint;
   }

   public void setEndpoint(String endpoint) {
      _endpoint = endpoint;
      // With no stub yet, the value is kept and applied when _initDSessAdminProxy creates one.
      if (dSessAdmin != null)
         ((Stub)dSessAdmin)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
   }

   public DSessAdmin getDSessAdmin() {
      if (dSessAdmin == null)
         _initDSessAdminProxy();
      return dSessAdmin;
   }


   public com.syrerio.am.sms.admin.DSessExecuteResponse execute(java.lang.String request, AttributeList inputAttrs) throws RemoteException{
      if (dSessAdmin == null)
         _initDSessAdminProxy();
      // If both lookups failed, dSessAdmin is still null and this call throws
      // RemoteException carrying the locator's error.
      if (dSessAdmin == null)
         throw new RemoteException("DSessAdmin stub could not be created", _locatorException);
      return dSessAdmin.execute(request, inputAttrs);
   }

   public AttributeList getVersion(AttributeList inputAttrs) throws RemoteException{
      if (dSessAdmin == null)
         _initDSessAdminProxy();
      if (dSessAdmin == null)
         throw new RemoteException("DSessAdmin stub could not be created", _locatorException);
      return dSessAdmin.getVersion(inputAttrs);
   }




}
