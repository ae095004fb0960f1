package com.syrerio.pdconsole.hgl;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.StringTokenizer;

public class HglUtil
{
	private final String sourceCodeID = "$Id: @(#)32  1.8 src/pd_web_console/hgl/HglUtil.java, pd.web_console, am610, 080214a 05/09/10 12:25:54 @(#) $";
	public static String encoding = "UTF-8";

	/**
	 * encodes URL query part. Does not attempt to encode parts already
	 * containing % coded bytes.
	 * 
	 * @param url
	 * @return
	 */
	public static String encodeURL(String url)
	{
		if (url == null) return url;		
		// Any '%' is taken as already encoded, so such a string is returned unchanged. URLEncoder
		// turns spaces into '+' and '/' into "%2F".
		if (url.indexOf('%') != -1)	return url;

		try
		{
			return URLEncoder.encode(url, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
		}
		// Returns the input when the encoding is not supported.
		return url;
	}
	public static String decodeURL(String url)
	{
		try
		{
			return URLDecoder.decode(url, encoding);
		}
		catch (UnsupportedEncodingException e)
		{
		}
		return url;
	}
	/**
	 * converts a relative or absolute URL so that it can
	 * be inserted into an HTML page. Does not encode "/" in url,
	 * only encodes '?' param part of url.
	 * Use encodeURL() to encode full URL.
	 * 
	 * @param url
	 * @return
	 */
	public static String encode(String url)
	{
		if (url == null) return url;

		int index = url.indexOf("?");

		// Only values after '?' are encoded, so "srv?path=a b" becomes "srv?path=a+b". A URL with
		// no '?', or one starting with '?', is returned as is.
		if (index > 0)
		{
				StringBuffer sb = new StringBuffer();

				String tmp = url.substring(0, index+1);
				sb.append(tmp);
				
				String params = url.substring(index + 1);
				
				boolean singleQuote = false;
				
				// indicates that we are processing JavaScript code
				if (url.indexOf("location='") != -1 && params.endsWith("'"))
				{
					singleQuote = true;
					params = params.substring(0, params.length() -1);
				}

				// Empty parameters between "&&" are dropped. A parameter without '=' is encoded
				// whole.
				StringTokenizer st = new StringTokenizer(params, "&");
				int count = st.countTokens();
				for(int i = 1; i <= count; i++)
				{
					String token = st.nextToken();
					index = token.indexOf("=");
					sb.append(token.substring(0, index+1));
					sb.append(encodeURL(token.substring(index + 1)));

					if (i < count)
						sb.append("&");

				}
				if (singleQuote)
					sb.append("'");

				return sb.toString();
		}
		return url;		

	}	
	public static String encodeHtml(String s)
	{
		if (s == null) return s;
		// '&' must be replaced first, or the '&' of the entities added below would be escaped
		// again.
		s = replaceStr(s, "&","&amp;");
		s = replaceStr(s, "<","&lt;");
		s = replaceStr(s, ">","&gt;");
		s = replaceStr(s, "\"","&quot;");
		s = replaceStr(s, "'","&rsquo;");

		return s;
	}	
	public static String decodeHtml(String s)
	{
		if (s == null) return s;
		s = replaceStr(s, "&lt;","<");
		s = replaceStr(s, "&gt;",">");
		s = replaceStr(s, "&quot;","\"");
		s = replaceStr(s, "&rsquo;","'");
		// "&amp;" is decoded last so "&amp;lt;" becomes "&lt;" rather than "<".
		s = replaceStr(s, "&amp;","&");

		return s;
	}	
	public static String encodeXml(String s)
	{
		if (s == null) return s;
		s = replaceStr(s, "&","&amp;");
		s = replaceStr(s, "<","&lt;");
		s = replaceStr(s, ">","&gt;");

		return s;
	}	
	public static String decodeXml(String s)
	{
		if (s == null) return s;
		s = replaceStr(s, "&lt;","<");
		s = replaceStr(s, "&gt;",">");

		return s;
	}	
	public static String replaceStr(String str, String pattern, String replace)
	{
		int s = 0;
		int e = 0;

		if (str == null) return str;
		
		StringBuffer sb = new StringBuffer();

		// Matches are replaced left to right without overlap, and replacement text is not searched
		// again. "aaa" with "aa" replaced by "b" gives "ba".
		while ((e = str.indexOf(pattern, s)) >= 0)
		{
			sb.append(str.substring(s, e));
			sb.append(replace);
			s = e + pattern.length();
		}
		sb.append(str.substring(s));
		return sb.toString();
	}
}
