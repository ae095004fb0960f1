/*
 * Reads a native response handle whose entries are indexed from 0 to getCount()-1. getCode,
 * getMessage and getModifier each take that index, while getOK reports on the response as a whole.
 */
package com.syrerio.pdlib.admin;

public class PDResponse extends PDObject
{

  /**
   * Adopts an existing handle; context and id are left null.
   */
  public PDResponse(int memPointer) throws PDException {
     this.memPointer = memPointer;
  }

  public int getCode(int i)
  {
    return getCode(memPointer, i);
  }

  private native int getCode(int memPointer, int i);

  public int getCount()
  {
    return getCount(memPointer);
  }

  private native int getCount(int memPointer);

  public String getDescription()
  {
    return "";
  }

  public String getMessage(int i)
  {
    return getMessage(memPointer, i);
  }

  private native String getMessage(int memPointer, int i);

  public int getModifier(int i)
  {
    return getModifier(memPointer, i);
  }

  private native int getModifier(int memPointer, int i);

  public boolean getOK()
  {
    return getOK(memPointer);
  }

  private native boolean getOK(int memPointer);
}
