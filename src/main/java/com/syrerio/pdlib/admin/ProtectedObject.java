/*
 * Wraps one node of the protected object space, named by a slash-separated path. The full path is
 * kept in fullName and sent with each native change, such as ACL and policy attachment,
 * attributes, description, type, rename, deletion and child listing, while id holds only the last
 * segment. Getters read from memPointer, fetched at construction. getAcl and getPop turn native
 * handles into PDAcl and Pop objects, with 0 meaning that none is attached. setName is the only
 * method that rewrites fullName and id after construction.
 */
package com.syrerio.pdlib.admin;

public class ProtectedObject extends PDObject
{
  /**
   * The full path is used for every name-based native call, because id alone drops the parent
   * segments.
   */
  protected String fullName;
  
  public static int IVADMIN_PROTOBJ_TYPE_UNKNOWN             = 0;
  public static int IVADMIN_PROTOBJ_TYPE_DOMAIN              = 1;
  public static int IVADMIN_PROTOBJ_TYPE_FILE                = 2;
  public static int IVADMIN_PROTOBJ_TYPE_PROGRAM             = 3;
  public static int IVADMIN_PROTOBJ_TYPE_DIR                 = 4;
  public static int IVADMIN_PROTOBJ_TYPE_JNCT                = 5;
  public static int IVADMIN_PROTOBJ_TYPE_WEBSEAL_SVR         = 6;
  public static int IVADMIN_PROTOBJ_TYPE_NETSEAL_SVR         = 7;
  public static int IVADMIN_PROTOBJ_TYPE_EXTERN_AUTH_SVR     = 8;
  public static int IVADMIN_PROTOBJ_TYPE_HTTP_SVR            = 9;
  public static int IVADMIN_PROTOBJ_TYPE_NON_EXIST_OBJ       = 10;
  public static int IVADMIN_PROTOBJ_TYPE_CONTAINER           = 11;
  public static int IVADMIN_PROTOBJ_TYPE_LEAF                = 12;
  public static int IVADMIN_PROTOBJ_TYPE_PORT                = 13;
  public static int IVADMIN_PROTOBJ_TYPE_APP_CONTAINER       = 14;
  public static int IVADMIN_PROTOBJ_TYPE_APP_LEAF            = 15;
  public static int IVADMIN_PROTOBJ_TYPE_MGMT_OBJ            = 16;
  public static int IVADMIN_PROTOBJ_TYPE_NETSEAL_NET         = 17;

  public ProtectedObject(PDContext context, String description) throws PDException
  {
    super(context, description);
    // The lookup uses the whole path before id is shortened below.
    memPointer = get(context.memPointer, description);
    fullName = description;
    // Redefine ID to be only the name, not the whole path
    if( !(description.equals("/")) ){
      this.id = description.substring(description.lastIndexOf("/") + 1);
    }
  }

  private native void attachAcl(int context, String objectName, String name) throws PDException;
  public void attachAcl(String name)
               throws PDException
  {
    attachAcl(context.memPointer, this.fullName, name);
  }

  private native void attachPop(int context, String objectName, String name) throws PDException;
  public void attachPop(String name)
             throws PDException
  {
    attachPop(context.memPointer, this.fullName, name);
  }

  private native static void create(int context, String objectName, String description, int type) throws PDException;

  public static ProtectedObject create(PDContext context,
                                  String objectName,
                                  String description,
                                  int type )
                           throws PDException
  {
    create( context.memPointer, objectName, description, type);
    // Re-fetches by objectName so the returned object has its handle and the shortened id.
    return new ProtectedObject(context, objectName);
  }

  public void delete()
              throws PDException
  {
    delete(context.memPointer, this.fullName);
  }

  private native void delete(int context, String objectName) throws PDException;

  private native void deleteAttr(int context, String objectName, String attributeKey) throws PDException;
  public void deleteAttr(String attribute_key)
                  throws PDException
  {
    deleteAttr(context.memPointer, this.fullName, attribute_key);
  }

  private native void deleteAttrValue(int context, String objectName, String attributeKey, String attributeValue) throws PDException;
  public void deleteAttrValue(String attribute_key, String attribute_value)
                       throws PDException
  {
    deleteAttrValue(context.memPointer, this.fullName, attribute_key, attribute_value);
  }

  public void detachAcl()
               throws PDException
  {
    detachAcl(context.memPointer, this.fullName);
  }

  private native void detachAcl(int context, String objectName) throws PDException;

  public void detachPop()
                 throws PDException
  {
    detachPop(context.memPointer, this.fullName);
  }

  private native void detachPop(int context, String objectName) throws PDException;

  private native static int get(int context, String description)
                      throws PDException;

  public PDAcl getAcl()
  {
    // A handle of 0 means no ACL is attached and gives null; any other value is wrapped in a
    // PDAcl.
    int aclp = getAcl(memPointer);
    if( aclp != 0 )
      return new PDAcl(context, aclp);
    return null;
  }

  private native int getAcl(int memPointer);

  private native String[] getAttr(int memPointer, String attributeKey);
  public String[] getAttrValues(String attribute_key)
  {
    return getAttr(memPointer, attribute_key);
  }

  public String[] getAttrs()
                throws PDException
  {
    return getAttrs(memPointer);
  }

  private native String[] getAttrs( int memPointer ) throws PDException;

  public String[] getChildren()
  throws PDException
  {
    // Lists the children of this node through the static native list, keyed by the full path.
    return list(context.memPointer, this.fullName);
  }

  public String getDescription()
  {
    return getDescription(memPointer);
  }

  private native String getDescription(int memPointer);

  public String getFullName()
  {
    return fullName;
  }

  public String getNativeId()
  {
    return getNativeId(memPointer);
  }

  private native String getNativeId(int memPointer);

  public Pop getPop()
  {
    // Uses the same rule of 0 meaning none; the package-private Pop constructor adopts the handle
    // and reads the policy's id from it.
    int pop = getPop(memPointer);
    if( pop != 0 )
      return new Pop(context, pop);
    return null;
  }

  private native int getPop(int memPointer);

  public int getType()
  {
    return getType(memPointer);
  }

  private native int getType(int memPointer);

  public boolean isPopAttachable()
  {
    return isPopAttachable(memPointer);
  }

  private native boolean isPopAttachable(int memPointer);

  private native static String[] list(int context, String parentName) throws PDException;

 private native static String[] listByAcl(int context, String aclName) throws PDException;

  public static String[] listByAcl(PDContext context, String aclName)
                        throws PDException
  {
    // Static query for objects by ACL name, needing no instance.
    return listByAcl(context.memPointer, aclName);
  }

  private native void setAttr(int context, String objectName, String attributeKey, String attributeValue) throws PDException;
  public void setAttrValue(String attribute_key,
                           String attribute_value)
                 throws PDException
  {
    setAttr(context.memPointer, this.fullName, attribute_key, attribute_value);
  }

  private native void setDescription(int context, String objectName, String newDescription) throws PDException;
  public void setDescription(String new_description)
                      throws PDException
  {
    setDescription(context.memPointer, this.fullName, new_description);
  }

  private native void setName(int context, String objectName, String newName) throws PDException;
  public void setName(String new_name)
               throws PDException
  {
    // The native rename runs first with the old path; if it throws, fullName and id keep their old
    // values.
    setName(context.memPointer, this.fullName, new_name);
    // Keeps the parent part up to and including the last slash and appends the new name, so
    // "/web/host/old.html" renamed to "new.html" becomes "/web/host/new.html". memPointer is not
    // re-fetched, so getters still read the handle from construction.
    this.fullName = this.fullName.substring(0, this.fullName.lastIndexOf("/") + 1) + new_name;
    this.id = new_name;
  }

  private native void setPopAttachable(int context, String objectName, boolean set) throws PDException;
  public void setPopAttachable(boolean set)
                        throws PDException
  {
    setPopAttachable(context.memPointer, this.fullName, set);
  }

  public void setType(int type)
               throws PDException
  {
    setType(context.memPointer, this.fullName, type);
  }

  private native void setType(int context, String objectName, int type) throws PDException;
}
