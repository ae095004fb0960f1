package com.syrerio.pdconsole.delegate.base;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Matches strings against a pattern in which '*' stands for any run of characters.
 */
public class Search
{
	ArrayList list = null;

	public Search( String pattern )
	{
		initSearch( pattern );
	}

	/**
	 * Letter case is ignored, with or without '*' in the pattern. For
	 * "a*b" the string must start with "a" and end with "b".
	 */
	public boolean matches( String string )
	{
		// no pattern matches everything
		int len = list == null ? 0 : list.size();

		if ( len == 0 )
			return true;
		if ( len == 1 )
		{
			return (((String)list.get( 0 )).equalsIgnoreCase( string ));
		}

		string = string.toLowerCase();

		String s;
		int idx = 0, idx2;
		for ( int i = 0; i < len; i++ )
		{
			s = (String)list.get( i );

			// if first token then the pattern must match at the beginning (unless null)
			if ( i == 0 )
			{
				if ( s != null )
				{
					if ( !string.startsWith( s ) )
					{
						return false;
					}
					idx += s.length();
				}
			}
			// if last token then the pattern must match at the end (unless null)
			else if ( i == len-1 )
			{
				if ( s != null )
					return string.length() - s.length() >= idx && string.endsWith( s );
			}
			// otherwise the pattern must be found somewhere
			else
			{
				if ( idx >= string.length() )
				{
					return false;
				}
				if ( (idx2 = string.indexOf( s, idx )) == -1 )
				{
					return false;
				}
				idx = idx2 + s.length();
			}
		}
		return true;
	}

	private void initSearch( String pattern )
	{
		if (pattern == null || pattern.length() == 0) {
			System.out.println("no pattern");
			return;
		} 

		list = new ArrayList();
		if ( pattern.indexOf( '*' ) == -1 )
		{
			list.add( pattern );
			return;
		}

		// Empty tokens are skipped, so "a**b" acts as "a*b", and "*" alone leaves an empty list
		// that matches everything.
		StringTokenizer st = new StringTokenizer( pattern, "*" );
		if ( st.countTokens() == 0 )
			return;

		String t;
		int i = 0;
		while ( st.hasMoreTokens() )
		{
			t = st.nextToken();
			if ( i++ == 0 )
			{
				// A leading or trailing '*' adds a null token, so that end is not anchored. For
				// example, "*a*" becomes [null, "a", null].
				if ( pattern.charAt( 0 ) == '*' )
					list.add( null );
			}
			list.add( t.toLowerCase() );
		}
		if ( pattern.charAt( pattern.length()-1 ) == '*' )
			list.add( null );
	}
}
