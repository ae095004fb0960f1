/*
 * Exception for SMS failures that keeps its wrapped cause in its own field instead of Exception's
 * built-in cause; getCause, printStackTrace, getMessage and toString all read that field, so
 * output includes the wrapped throwable.
 */
package com.syrerio.pdconsole.pdadmin.beans;

/**
  * Exception utility class for storing exceptions caught during SMS processing.
  *
  */
public class SMSException extends Exception {

   private final String SMSException_java_sourceCodeID =
      "$Id: @(#)01  1.1 src/pd_web_console/pdadmin/java/beans/" +
      "SMSException.java, pd.web_console, am610, 080214a 05/03/08 22:02:47 @(#) $";

   /**
    * Set only by the constructors that take a Throwable; null otherwise.
    */
   private  Throwable m_wrappedThrowable;

   public SMSException() {
   }

   public SMSException( String msg )
   {
      super( msg );
   }

   /**
    * No message is set here, so getMessage returns only the wrapper part.
    */
   public SMSException( Throwable t )
   {
      m_wrappedThrowable = t;
   }


   public SMSException( String msg, Throwable t ) {
      super( msg );
      m_wrappedThrowable = t;
   }

   /**
    * getCause Retrieves the exception that caused the SMSException
    * @return a Throwable exception
    */
   public Throwable getCause() {
      return m_wrappedThrowable;
   }

   public void printStackTrace() {
      // Prints this trace first, then the wrapped throwable's trace as a separate trace.
      super.printStackTrace();
      if ( m_wrappedThrowable != null ) {
         m_wrappedThrowable.printStackTrace();
      }
   }

   public String getMessage() {

      // Message "Failed" with cause IOException("x") gives "Failed<p>Wrappered
      // Exception:<br>java.io.IOException: x"; with neither, the result is "".
      StringBuffer sb = new StringBuffer();
	  if ( super.getMessage() != null ) {
         sb.append( super.getMessage() );
	  }

      if ( getCause() != null ) {
          sb.append( "<p>Wrappered Exception:<br>" );
          sb.append( getCause().toString() );
      }
      return sb.toString();
   }

   public String toString() {
      // Returns the message alone, without the class name that Throwable.toString would add.
      return getMessage();
   }
}
