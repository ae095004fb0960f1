/*
 * Base class for the wrappers, holding the session context, a native handle where -1 means none,
 * and the id string that getId and getName both return.
 */
package com.syrerio.pdlib.admin;

public abstract class PDObject 
{
  protected PDContext context;
  protected int memPointer=-1;
  protected String id;

  public PDObject()
  {
  }

  public PDObject(PDContext context, String id) 
  {
    this.context = context;
    this.id = id;
  }

  public void finalize()
  {
    // Frees only when a handle is held, then resets it to -1 so a second call cannot free the same
    // handle again.
    if ((memPointer != -1))
    {
      ivadminFree(memPointer);
      memPointer = -1;
    }
  }
  public abstract String getDescription();
  public String getId()
  {
    return id;
  }
  public String getName()
  {
    return id;
  }
  private native void ivadminFree(int memPointer);
}
