/*
 * Wraps a protected object policy. Instances come from a lookup by name or, through the
 * package-private constructor, from a handle another object already holds, as
 * ProtectedObject.getPop does. Getters for attributes, audit level, time-of-day settings, QOP and
 * warn mode read from memPointer. Setters, attach, detach, find and delete reach the store by name
 * through the session handle. The audit and day constants are single-bit flags that combine by OR,
 * as the ALL, WEEKDAY and WEEKEND values show.
 */
package com.syrerio.pdlib.admin;

public class Pop extends PDObject
{
  /**
   * Audit levels are single bits, and IVADMIN_AUDIT_ALL is 1+2+4+8 = 15, all four together.
   */
  public static final int IVADMIN_AUDIT_NONE = 0;
  public static final int IVADMIN_AUDIT_PERMIT = 1;
  public static final int IVADMIN_AUDIT_DENY = 2;
  public static final int IVADMIN_AUDIT_ERROR = 4;
  public static final int IVADMIN_AUDIT_ADMIN = 8;
  public static final int IVADMIN_AUDIT_ALL = 15;
  public static final int IVADMIN_ANY = 0;
  /**
   * Each day is one bit, from Sunday 1 to Saturday 64. IVADMIN_ALL = 127 sets all seven bits,
   * IVADMIN_WEEKDAY = 2+4+8+16+32 = 62 covers Monday to Friday, and IVADMIN_WEEKEND = 1+64 = 65
   * covers Sunday and Saturday.
   */
  public static final int IVADMIN_SUN = 1;
  public static final int IVADMIN_MON = 2;
  public static final int IVADMIN_TUE = 4;
  public static final int IVADMIN_WED = 8;
  public static final int IVADMIN_THU = 16;
  public static final int IVADMIN_FRI = 32;
  public static final int IVADMIN_SAT = 64;
  public static final int IVADMIN_ALL = 127;
  public static final int IVADMIN_WEEKDAY = 62;
  public static final int IVADMIN_WEEKEND = 65;
  public static final int IVADMIN_MINUTES = 60;
  public static final int IVADMIN_OCLOCK = 3600;

  /**
   * Adopts a handle obtained elsewhere and takes id from it, so later name-based calls send the
   * name the store reports.
   */
  Pop(PDContext context, int memPointer) 
  {
    this.memPointer = memPointer;
    this.context = context;
    this.id = getNativeId();
  }

  /**
   * id is the given name, and memPointer comes from the native lookup by that name.
   */
  public Pop(PDContext context, String description) throws PDException 
  {
    super(context, description);
    memPointer = get(context.memPointer, description);
  }

  private native void attach(int context, String popName, String objectName) throws PDException;
  public void attach(String objectSpaceName)
              throws PDException
  {
    attach(context.memPointer, this.id, objectSpaceName);
  }

  private native static void create(int context, String popName) throws PDException;

  public static Pop create(PDContext context, String description)
                    throws PDException
  {
    create(context.memPointer, description);
    // Looks the new policy up by the same name so the returned object has a handle.
    return new Pop(context, description);
  }

  public void delete()
              throws PDException
  {
    delete(context.memPointer, this.id);
  }

  private native void delete(int context, String popName) throws PDException;

  private native void deleteAttr(int context, String popName, String attributeKey) throws PDException;
  public void deleteAttr(String attribute_key)
                  throws PDException
  {
    deleteAttr(context.memPointer, this.id, attribute_key);
  }

  private native void deleteAttrValue(int context, String popName, String attributeKey, String attributeValue) throws PDException;;
  public void deleteAttrValue(String attribute_key,
                              String attribute_value)
                       throws PDException
  {
    deleteAttrValue(context.memPointer, this.id, attribute_key, attribute_value);
  }

  private native void detach(int context, String objectName) throws PDException;
  public void detach(String objectSpaceName)
              throws PDException
  {
    // Only the object space name is sent; unlike attach, the policy's own id is not passed.
    detach(context.memPointer, objectSpaceName);
  }

  public String[] find()
                throws PDException
  {
    return find(context.memPointer, this.id);
  }

  private native String[] find(int context, String popName) throws PDException;

  private native int get(int context, String description)
               throws PDException;

  private native String[] getAttr(int memPointer, String attributeKey);
  /**
   * Reads from the handle, whereas setAttrValue writes to the store by name.
   */
  public String[] getAttrValues(String attribute_key)
  {
    return getAttr(memPointer, attribute_key);
  }

  public String[] getAttrs()
                throws PDException
  {
    // Lists attribute keys from the handle held since construction.
    return getAttrs(memPointer);
  }

  private native String[] getAttrs(int memPointer) throws PDException;

  public int getAuditLevel()
  {
    return getAuditLevel(memPointer);
  }

  public native int getAuditLevel(int memPointer);

  public String getDescription()
  {
    return getDescription(memPointer);
  }

  public native String getDescription(int memPointer);

  public String getNativeId()
  {
    return getNativeId(memPointer);
  }

  private native static String getNativeId(int memPointer);

  public String getQOP()
  {
    return getQOP(memPointer);
  }

  public native String getQOP(int memPointer);

  public int getTODDays()
  {
    return getTODDays(memPointer);
  }

  public native int getTODDays(int memPointer);

  public int getTODEndMinutes()
  {
    return getTODEndMinutes(memPointer);
  }

  public native int getTODEndMinutes(int memPointer);

  public int getTODStartMinutes()
  {
    return getTODStartMinutes(memPointer);
  }

  public native int getTODStartMinutes(int memPointer);

  public boolean getTOD_UTC()
  {
    return getTOD_UTC(memPointer);
  }

  public native boolean getTOD_UTC(int memPointer);

  public boolean getWarnMode()
  {
    return getWarnMode(memPointer);
  }

  public native boolean getWarnMode(int memPointer);

  private native static String[] list(int context) throws PDException;

 public static String[] list(PDContext context) throws PDException
  {
    String[] list = list(context.memPointer);
    return list;
  }

  private native void setAttr(int context, String popName, String attributeKey, String attributeValue) throws PDException;
  public void setAttrValue(String attribute_key,
                        String attribute_value)
                 throws PDException
  {
    setAttr(context.memPointer,this.id, attribute_key, attribute_value);
  }

  public void setAuditLevel(int audit_level)
                     throws PDException
  {
    setAuditLevel(context.memPointer, this.id, audit_level);
  }

  public native void setAuditLevel(int context, String popName, int audit_level) throws PDException;

  public native void setDescription(int context, String popName, String description) throws PDException;
  public void setDescription(String description)
                      throws PDException
  {
    setDescription(context.memPointer, this.id, description);
  }

  public native void setQOP(int context, String popName, String qopstring) throws PDException;
  public void setQOP(String qopstring)
              throws PDException
  {
    setQOP(context.memPointer, this.id, qopstring);
  }

  public void setTOD(int days, 
                     int start_minutes, 
                     int end_minutes, 
                     boolean utc_tod)
              throws PDException
  {
    // days is an OR of the day constants, for example IVADMIN_WEEKDAY; the start and end values
    // and the UTC flag are passed through unchanged.
    setTOD(context.memPointer, this.id, days, start_minutes, end_minutes, utc_tod);
  }

  public native void setTOD(int context, String popname, int days, int startMinutes, int endMinutes, boolean tz) throws PDException;

  public native void setWarnMode(int context, String popName, boolean set)
                throws PDException;
  public void setWarnMode(boolean set)
               throws PDException
  {
    setWarnMode(context.memPointer, this.id, set);
  }
}
