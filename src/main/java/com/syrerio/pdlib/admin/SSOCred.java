/*
 * Wraps a single sign-on credential, keyed in the store by a DN, a type and a unique name.
 * Instances come either from a native handle, as returned by list or PDUser.getSSOCreds, taking id
 * from that handle, or from a lookup by the three keys, taking id as the DN. delete and modify
 * rebuild the key from id plus getType and getUserId read from the handle.
 */
package com.syrerio.pdlib.admin;

public class SSOCred extends PDObject 
{
  public static int IVADMIN_SSOCRED_SSOWEB  = 0;
  public static int IVADMIN_SSOCRED_SSOGROUP = 1;

  /**
   * Adopts an existing handle and reads id from it, so later delete and modify calls send the DN
   * the store reports.
   */
  public SSOCred(PDContext context, int ssoPointer)
               throws PDException
  {
    this.memPointer = ssoPointer;
    this.context = context;
    this.id = getNativeId();
  }

  public SSOCred(PDContext context,
              String dn,
              int type,
              String unique_name)
       throws PDException
  {
    // id is the DN passed in, and the handle comes from the lookup on all three keys.
    super(context, dn);
    memPointer = get(context.memPointer, dn, type, unique_name);
  }

  private native static void create(int context, String web_id, int type, String unique_name, String social_id, String password) throws PDException;
  public static SSOCred create(PDContext context,
                            String web_id,
                            int type,
                            String unique_name,
                            String social_id,
                            String password)
                     throws PDException
  {
    create(context.memPointer, web_id, type, unique_name, social_id, password);
    // Re-fetches using web_id as the DN, with the same type and unique name used for creation.
    return new SSOCred(context, web_id, type, unique_name);
  }

  public void delete()
              throws PDException
  {
    // The DN comes from id, while type and user id are read from the handle.
    delete(context.memPointer, this.id, this.getType(), this.getUserId());
  }

  private native void delete(int context, String dn, int type, String unique_name) throws PDException;

  private native int get(int context, String dn, int type, String unique_name)
               throws PDException;

  public String getDescription()
  {
    return "";
  }

  public String getNativeId()
  {
    return getNativeId(this.memPointer);
  }

  private native static String getNativeId( int memPointer );

  public String getSSOPwd()
  {
    return getSSOPwd(memPointer);
  }

  private native static String getSSOPwd(int memPointer);

  public String getSSOUser()
  {
    return getSSOUser(memPointer);
  }

  private native static String getSSOUser(int memPointer);

  public int getType()
  {
    return getType(memPointer);
  }

  private native static int getType(int memPointer);

  public String getUserId()
  {
    return getUserId(memPointer);
  }

  private native static String getUserId(int memPointer);

  private native static int[] list( int context, String dn ) throws PDException;

  public static SSOCred[] list(PDContext context, String dn )
                throws PDException
  {
    // Each int is a credential handle for dn, wrapped one by one; an empty array gives an empty
    // result.
    int[] cred_pointers = list(context.memPointer, dn);

    SSOCred[] creds = new SSOCred[cred_pointers.length];
    for( int i=0; i<cred_pointers.length; i++ )
    {
      creds[i] = new SSOCred( context, cred_pointers[i] );
    }
    return creds;
  }

  private native void modify(int context, String dn, int type, String unique_name, String social_id, String password) throws PDException;
  public void modify(String social_name,
                     String password)
              throws PDException
  {
    // Only the social name and password are new values; the key is rebuilt the same way as in
    // delete.
    modify(context.memPointer, this.id, getType(), getUserId(), social_name, password);
  }
}
