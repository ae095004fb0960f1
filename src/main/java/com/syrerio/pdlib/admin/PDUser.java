/*
 * Wraps one user in the native admin store. Getters read attributes from memPointer, the handle
 * fetched at construction. Group membership changes, flag and password updates, and deletion go
 * through native calls that take the session handle from PDContext and the user id. The static
 * create and importUser first write the user and then construct a PDUser by name, so the result
 * carries a handle to the stored record. getSSOCreds turns native credential handles into SSOCred
 * objects.
 */
package com.syrerio.pdlib.admin;

public class PDUser extends PDObject 
{
  public static int IVADMIN_USER_DCEAUTHMETH = 0;
  public static int IVADMIN_USER_LDAPAUTHMETH = 1;

  /**
   * id stays the name passed in, while memPointer comes from the native lookup by that name.
   */
  public PDUser(PDContext context, String user_id) throws PDException {
    super(context, user_id);
    memPointer = get(context.memPointer, user_id);
  }

  /**
   * With setDN true the string is resolved as a DN by getByDN. In either branch id is replaced by
   * the native id read back from the handle, so a DN lookup still leaves a plain id for the later
   * name-based calls.
   */
  public PDUser(PDContext context, String user_id, boolean setDN) throws PDException {
    if (setDN)
        memPointer = getByDN(context.memPointer, user_id);
    else
        memPointer = get(context.memPointer, user_id);
    this.context = context;
    this.id = getNativeId();
  }

  private native void addToGroup(int context, String groupName, String userName) throws PDException;
  public void addToGroup(String group)
                  throws PDException
  {
    // The native argument order is group, then user, so this.id goes last.
    addToGroup(context.memPointer, group, this.id);
  }

  private native static void create(int context, String user_id, 
	String unique_name, String common_name, 
	String surname, String passwd, int count, String[] group_ids, 
	boolean sso_user, boolean no_pwd_policy) throws PDException;

  public static PDUser create(PDContext context,
                           String user_id,
                           String unique_name,
                           String common_name,
                           String surname,
                           String passwd,
                           String[] group_ids,
                           boolean sso_user,
   	                   boolean no_pwd_policy ) 
                         throws PDException
  {
    // Null surname and common name become empty strings before the native call; unique_name,
    // passwd and group_ids are passed unchanged.
    if( surname == null ) surname = "";
    if( common_name == null ) common_name = "";
    // The native side receives the group count separately. A null group_ids array is sent with
    // count 0, and a three-element array with count 3.
    int count = 0;
    if( group_ids != null )
      count = group_ids.length;

    create(context.memPointer, user_id, unique_name, common_name, 
	surname, passwd, count, group_ids, sso_user, no_pwd_policy);
    // Fetches the newly stored user by user_id so the returned object holds a handle.
    return new PDUser(context, user_id);
  }

  private native void delete(int context, String userName, boolean deleteFromRegistry) throws PDException;
  public void delete(boolean deleteFromRegistry)
              throws PDException
  {
    delete(context.memPointer, this.id, deleteFromRegistry);
  }

  private native int get(int context, String user_id)
               throws PDException;

  public int getAuthMech()
  {
    return getAuthMech(memPointer);
  }

  private native int getAuthMech(int memPointer);

  private native int getByDN(int context, String userDN) 
                   throws PDException;

  public String getCN()
  {
    return getCN(memPointer);
  }

  private native String getCN(int memPointer);

  public String getDN()
  {
    return getDN(memPointer);
  }

  private native String getDN(int memPointer);

  public String getDescription()
  {
    return getDescription(memPointer);
  }

  private native String getDescription(int memPointer);

  /**
   * Queried by id on each call rather than read from memPointer.
   */
  public String[] getGroupMembership() throws PDException
  {
    return getGroupMembership(context.memPointer, this.id);
  }

  private native String[] getGroupMembership(int context, String userName)
                                             throws PDException;

  public String getNativeId()
  {
    return getNativeId(memPointer);
  }

  private native static String getNativeId(int memPointer);

  public String getSN()
  {
    return getSN(memPointer);
  }

  private native String getSN(int memPointer);

  public SSOCred[] getSSOCreds() throws PDException
  {
    // Each int returned is a credential handle. SSOCred's handle constructor adopts it and reads
    // its id from it. An empty array yields an empty result.
    int[] cred_pointers = getSSOCreds(context.memPointer, this.id);
    SSOCred[] creds = new SSOCred[cred_pointers.length];
    for( int i=0; i<cred_pointers.length; i++ )
    {
      creds[i] = new SSOCred( context, cred_pointers[i] );
    }
    return creds;
  }

  private native int[] getSSOCreds(int context, String user_id) throws PDException;



  private native static void importUser(int context, String user_id, 
				String dn, String group_id, boolean sso_user) throws PDException;

  public static PDUser importUser(PDContext context,
                               String user_id,
                               String dn,
                               String group_id,
                               boolean sso_user)
                        throws PDException
  {
      // The user is imported before the lookup below, which fetches it by the same user_id.
      importUser(context.memPointer, user_id, dn, group_id, sso_user);
      return new PDUser(context, user_id);
  }

  public boolean isAccountValid()
  {
    return isAccountValid(memPointer);
  }

  private native boolean isAccountValid(int memPointer);

  public boolean isPasswordValid()
  {
    return isPasswordValid(memPointer);
  }

  private native boolean isPasswordValid(int memPointer);

  public boolean isSSOUser()
  {
    return isSSOUser(memPointer);
  }

  private native boolean isSSOUser(int memPointer);

  private native static String[] list(int context, String filter, int max) throws PDException;
  public static String[] list(PDContext context,
                           String query_filter,
                           int max_ret)
                    throws PDException
  {
    return list(context.memPointer, query_filter, max_ret);
  }

  private native static String[] listByDN(int context, String filter, int max) throws PDException;

  public static String[] listByDN(PDContext context, String filter, int max) throws PDException{
    return listByDN( context.memPointer, filter, max );
  }

  private native void removeFromGroup(int context, String groupName, String userName) throws PDException;
  public void removeFromGroup(String group)
                       throws PDException
  {
    removeFromGroup(context.memPointer, group, this.id);
  }

  private native void setAccountValid(int context, String userName, boolean valid) throws PDException;
  public void setAccountValid(boolean valid)
                       throws PDException
  {
    setAccountValid(context.memPointer, this.id, valid);
  }

  public void setAuthMech(int auth_mech)
                                 throws PDException
  {
    setAuthMech( context.memPointer, this.id, auth_mech);
  }

  private native void setAuthMech(int context, String userName, int auth_mech) throws PDException;

  private native void setDescription(int context, String userName, String newDescription) throws PDException;
  public void setDescription(String new_description)
                      throws PDException
  {
    setDescription(context.memPointer, this.id, new_description);
  }

  private native void setPassword(int context, String userName, String newPassword) throws PDException;
  public void setPassword(String new_password)
                   throws PDException
  {
    setPassword(context.memPointer, this.id, new_password);
  }

  private native void setPasswordValid(int context, String userName, boolean valid) throws PDException;
  public void setPasswordValid(boolean valid)
                        throws PDException
  {
    setPasswordValid(context.memPointer, this.id, valid);
  }

  private native void setSSOUser(int context, String userName, boolean sso_user) throws PDException;
  public void setSSOUser(boolean sso_user)
                  throws PDException
  {
    setSSOUser(context.memPointer, this.id, sso_user);
  }
}
