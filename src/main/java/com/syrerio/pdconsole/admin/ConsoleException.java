/*
 * Wraps either a PDException message or a plain message in one checked exception, recording the
 * source kind in excType together with an optional name. When the static debug flag is set, the
 * constructors that take a name print it and a stack trace to standard output.
 */
package com.syrerio.pdconsole.admin;

import com.syrerio.pdlib.admin.PDException;

public class ConsoleException extends java.lang.Exception
{
	public static final int MSG_EXCEPTION	= 0x01;
	public static final int PD_EXCEPTION	= 0x02;

	int excType = PD_EXCEPTION;

	String name = null;
	public static boolean debug = true;

	public ConsoleException( PDException e )
	{
		super( e.getMessage() );
		excType = PD_EXCEPTION;
		if ( debug )
			e.printStackTrace();
	}

	public ConsoleException( PDException e, String name )
	{
		super( e.getMessage() );
		this.name = name;
		excType = PD_EXCEPTION;
		if ( debug )
		{
			System.out.println( name );
			e.printStackTrace();
		}
	}

	public ConsoleException( String msg )
	{
		super( msg );
		excType = MSG_EXCEPTION;
		// Dumps the stack whatever debug holds.
		Thread.dumpStack();
	}

	public ConsoleException( String msg, String name )
	{
		super( msg );
		this.name = name;
		excType = MSG_EXCEPTION;
		if ( debug )
		{
			System.out.println( name );
			Thread.dumpStack();
		}
	}

	public String getName( )
	{
		return name;
	}

	public long getStatus( )
	{
		return 0;
	}

	public int getType( )
	{
		return excType;
	}

	public void setName( String name )
	{
		this.name = name;
	}
}
