/*
 * Wraps one group held by the native admin library: a constructor resolves a group name or DN
 * through the session handle in PDContext into a native group handle kept in memPointer. Getters
 * such as getCN and getDescription read from that handle. Membership changes, description updates
 * and deletion pass the session handle plus the group id to native calls instead. Static methods
 * create, import and list groups without an instance, and create builds a PDGroup right away so
 * the returned object is loaded from the newly stored group.
 */
package com.syrerio.pdlib.admin;

public class PDGroup extends PDObject
{
  /**
   * PDObject sets context and id to the given name before the native lookup, so id is the caller's
   * string and not the name the store reports.
   */
  public PDGroup(PDContext context, String group_id) throws PDException{
    super(context, group_id);
    memPointer = get(context.memPointer, group_id);
  }

  /**
   * When setDN is true, group_id is treated as a DN. In both branches id is then read back from
   * the loaded handle with getNativeId, so it holds the native id rather than a DN. The lookup
   * uses the context parameter directly, which is why this.context can be assigned after it.
   */
  public PDGroup(PDContext context, String group_id, boolean setDN) throws PDException{
    if (setDN)
        memPointer = getByDN(context.memPointer, group_id);
    else
        memPointer = get(context.memPointer, group_id);
    this.context = context;
    this.id = getNativeId();
  }

  private native static void addMember(int context, String groupName, String userName) throws PDException;

  public void addMember(String userName)
                 throws PDException
  {
    addMember(context.memPointer, this.id, userName);
  }

  private native static void create(int context, String group_id, String description, 
                                        String creationDN, String creationGroup) throws PDException;

  public static PDGroup create(PDContext context,
                            String new_group_id,
                            String description,
                            String creationDN,
                            String creationGroup)
                     throws PDException
  {
    // The group is stored first because the constructor below fetches it by the same name to
    // obtain a handle.
    create(context.memPointer, new_group_id, description, creationDN, creationGroup);
    return new PDGroup(context, new_group_id);
  }

  private native void delete(int context, String groupName, boolean deleteFromRegistry) throws PDException;
  public void delete(boolean deleteFromRegistry)
              throws PDException
  {
    delete(context.memPointer, this.id, deleteFromRegistry);
  }

  private native int get(int context, String group_id)
               throws PDException;

  private native int getByDN(int context, String groupDN)
                   throws PDException;

  /**
   * Reads from the handle fetched at construction rather than querying the store again by id.
   */
  public String getCN()
  {
    return getCN(memPointer);
  }

  private native static String getCN(int memPointer);

  public String getDN()
  {
    return getDN(memPointer);
  }

  private native static String getDN(int memPointer);

  public String getDescription()
  {
    return getDescription(memPointer);
  }

  private native static String getDescription(int memPointer);
  public String[] getMembers()
                  throws PDException
  {
    // Queries the store by id on each call instead of reading memPointer.
    return getMembers(context.memPointer, this.id);
  }

  private native static String[] getMembers(int context, String groupName)
                       throws PDException;

  public String getNativeId()
  {
    return getNativeId(memPointer);
  }

  private native static String getNativeId(int memPointer);

  private native static void importGroup(int context, String group_id, String description, String dn) throws PDException;
  public static void importGroup(PDContext context,
                               String group_id,
                               String description,
                               String dn)
                  throws PDException
  {
    importGroup(context.memPointer, group_id, description, dn);
  }

  private native static String[] list(int context, String filter, int max)
                    throws PDException;
  public static String[] list(PDContext context,
                           String query_filter,
                           int max_ret)
                    throws PDException
  {
    return list(context.memPointer, query_filter, max_ret);
  }

  private native static String[] listByDN(int context, String filter, int max)
                       throws PDException;

  public static String[] listByDN(PDContext context,
                               String query_filter,
                               int max_ret)
                       throws PDException
  {
    return listByDN(context.memPointer, query_filter, max_ret);
  }

  private native static void removeMember(int context, String groupName, String memberName) throws PDException;
  public void removeMember(String user_id)
                    throws PDException
  {
    removeMember(context.memPointer, this.id, user_id);
  }

  private native static void setDescription(int context, String groupName, String newDescription) throws PDException;
  public void setDescription(String new_description)
                      throws PDException
  {
    setDescription(context.memPointer, this.id, new_description);
  }
}
