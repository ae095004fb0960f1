/*
 * Wraps either a message key or another exception for the console, tagging it MSG_EXCEPTION or
 * PD_EXCEPTION and carrying an optional name. The exception-based constructors get their text from
 * getExceptionMsg, which flattens PDException messages into one HTML string. When the static debug
 * flag is set, every constructor prints a stack trace; WPMOptions sets the flag from the debug
 * option when it loads.
 */
package com.syrerio.pdconsole.common.base;

import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessage;
import com.syrerio.pd.jutil.PDMessages;

public class ConsoleException extends Exception
{
    private final String ConsoleException__sourceCodeID = "$Id: @(#)40  1.1.1.6 src/pd_web_console/common/java/base/ConsoleException.java, pd.web_console, am610, 080214a 04/11/19 13:28:55 @(#) $";

    public static final int MSG_EXCEPTION = 1;
    public static final int PD_EXCEPTION = 2;

    /**
     * Each constructor sets this, so the default only matters to code that never runs a
     * constructor.
     */
    int excType = PD_EXCEPTION;
    String name = null;
    /**
     * Stays true until WPMOptions loads and copies the debug option into it.
     */
    public static boolean debug = true;
    
    /**
     * Constructor
     *
     * @param msg the error message associated with this exception
     */
    public ConsoleException (String msg)
    {
        super(msg);
        excType = MSG_EXCEPTION;
        if ( debug )
            Thread.dumpStack();
    }

    /**
     * Constructor
     *
     * @param msg the error message associated with this exception
     * @param name the name associated with this exception
     */
    public ConsoleException (String msg, String name)
    {
        super(msg);
        this.name = name;
        excType = MSG_EXCEPTION;
        if ( debug )
        {
            System.out.println(name);
            Thread.dumpStack();
        }
    }

    /**
     * Constructor
     *
     * @param e the exception associated with this ConsoleException
     */
    public ConsoleException (Exception e)
    {
        // The call to super must come first, so the message is computed by a static method rather
        // than with instance state.
        super(getExceptionMsg(e));
        excType = PD_EXCEPTION;
        if ( debug )
            e.printStackTrace();
    }

    /**
     * Constructor
     *
     * @param e the exception associated with this ConsoleException
     * @param name the name associated with this exception
     */
    public ConsoleException (Exception e, String name)
    {
        super(getExceptionMsg(e));
        this.name = name;
        excType = PD_EXCEPTION;
        if ( debug )
            e.printStackTrace();
    }

    /**
     * Returns 0 for every exception of this class.
     */
    public long getStatus()
    {
        return 0;
    }
    public int getType()
    {
        return excType;
    }
    public void setName( String name )
    {
        this.name = name;
    }
    public String getName()
    {
        return name;
    }
    public static String getExceptionMsg( Exception e )
    {
        String msg = null;
        if ( e instanceof PDException )
        {
            PDMessages msgs = ((PDException)e).getMessages();
            if ( msgs != null && msgs.size() > 0 )
            {
                // Starting from an empty string keeps += from prefixing the result with "null".
                msg = "";
                for ( int i = 0; i < msgs.size(); i++ )
                {
                    PDMessage pdmsg = (PDMessage)msgs.elementAt(i);
                    // A message with code 4660 gives "text (0x1234)<br>", and several messages are
                    // joined in order.
                    msg += pdmsg.getMsgText() + " (0x" + 
                           Long.toHexString(pdmsg.getMsgCode()) + ")<br>";
                }
            }
            else
            {
                // With no PD messages the cause's message is used; with no cause the result is
                // null.
                Throwable t = ((PDException)e).getCause();
                if ( t != null )
                {
                    msg = t.getMessage();
                }
            }
        }
        else
        {
            msg = e.getMessage();
        }
        return msg;
    }
}
