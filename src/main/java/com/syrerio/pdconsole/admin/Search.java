/*
 * Matches names, ignoring case, against a pattern in which "*" stands for any run of characters.
 * The constructor splits the pattern into pieces, with null marking a leading or trailing "*", and
 * matches checks the first piece as a prefix, the middle pieces left to right, and the last piece
 * as a suffix.
 */
package com.syrerio.pdconsole.admin;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class Search {

	ArrayList list = null;
	
	public Search(String pattern) {
		
		this.initSearch(pattern);
	}
	
	private void initSearch(String pattern)	{
		
		if (pattern == null || pattern.length() == 0) {
			
			System.out.println("no pattern");
			return;
		}
		
		this.list = new ArrayList();

		// A pattern without "*" is compared whole with equalsIgnoreCase. A null or empty pattern,
		// or one made only of "*", leaves no pieces and matches everything.
		if(pattern.indexOf("*") == -1) {
			
			list.add(pattern);	
			return;
		}
		StringTokenizer st = new StringTokenizer(pattern, "*");

		if (st.countTokens() == 0) 
			
			return;
		
		int i = 0;

		// "*ab*cd" gives [null, "ab", "cd"]. Matching "xabycd" finds "ab" at index 1, which moves
		// idx to 3, then "cd" must end the string at or after index 3.
		while (st.hasMoreTokens()) {

			String t = st.nextToken();
			
			if (i++ == 0 && pattern.charAt(0) == '*')
				
				list.add(null);
			
			list.add(t.toLowerCase());
		}
		
		if(pattern.charAt(pattern.length() - 1) == '*')
			
			list.add(null);			
	}
	
	public boolean matches(String string) {

		// no pattern matches everything
		int len = list == null ? 0 : list.size();

		if(len == 0) 

			return true;
			
		else if(len == 1)
			
			return ((String) list.get(0)).equalsIgnoreCase(string);
					
		string = string.toLowerCase();

		int idx = 0;
	
		for (int i = 0; i < len; i++) {

			String s = (String) list.get(i);
			
			if (i == 0) {
			
				if (s != null) {

					if (!string.startsWith(s))

						return false;
						
					idx += s.length();
				}
			}
			else if (i == len - 1) {
			
				// The last piece must sit at the end of the string, at or after idx.
				if(s != null)
			
					return string.length() - s.length() >= idx && string.endsWith(s);
			}
			else {
			
				if (idx >= string.length()) 

					return false;

				int idx2 = 0;

				if((idx2 = string.indexOf(s, idx)) == -1)

					return false;
					
				idx = idx2 + s.length();
			}
		}
		return true;
	}
}
