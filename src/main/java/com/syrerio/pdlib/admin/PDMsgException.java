/*
 * Exception that carries a PDResponse; the response's messages become the text of both getMessage
 * and toString.
 */
package com.syrerio.pdlib.admin;

public class PDMsgException extends Exception {
  
   private PDResponse response;
   
   public PDMsgException(PDResponse response) {
     super();
     this.response = response;
   }
   
   public String getMessage() {
      return getPDMessages();
   }
   
   /**
    * Joins each message from index 0 to getCount()-1, each followed by ".\n". Messages "a" and "b"
    * give "a.\nb.\n", and zero messages give "".
    */
   public String getPDMessages() {
      StringBuffer sb = new StringBuffer("");
      
      int count = response.getCount();
      for (int i=0; i<count; i++)
          sb.append(response.getMessage(i)).append(".\n");
      return sb.toString();
   }
      
   public PDResponse getResponse() {
     return response;
   }
   
   public String toString() {
     return getPDMessages();
   }
   
}
