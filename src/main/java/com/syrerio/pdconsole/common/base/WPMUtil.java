package com.syrerio.pdconsole.common.base;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Static helpers for request forwarding, locale-aware lookup of images and help pages, and
 * line-by-line parsing of multipart/form-data bodies.
 */
public class WPMUtil
{
    private final String WPMUtil_java_sourceCodeID = "$Id: @(#)17  1.20 src/pd_web_console/common/java/base/WPMUtil.java, pd.web_console, am610, 080214a 05/09/12 11:00:41 @(#) $";

    public static boolean debug = true;
    public static String encoding = "UTF-8";

    public static String REQ_IMAGE = "<img src=\"images/field_required.gif\">";
    public static String ERR_IMAGE = "<img src=\"images/field_error.gif\">";
    public static String REQ_CLASS = "\"entry-field-required\"";
    public static String ERR_CLASS = "\"entry-field-error\"";
    public static String RO_CLASS = "\"info-field\" readonly";

    public static String BOUNDARY_TAG   = "boundary=";
    public static String CONTENT_TYPE_TAG = "multipart/form-data";
    public static String CONTENT_DOWNLOAD_TAG = "application/x-download;charset=UTF-8";
    public static String CONTENT_DISPOSITION_TAG = "Content-Disposition";
    public static String CONTENT_ATTACHMENT_TAG = "attachment; filename=";

    public static String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n";

    /**
     * Take a message and delegate it to the JSP message handler.
     * @param srv
     * @param req
     * @param res
     */
    public static void msg( HttpServlet srv, HttpServletRequest req,
                            HttpServletResponse res )
    {
        forward( srv, req, res, "/msg.jsp" );
    }

    /**
     * Forward a request to the given page.
     * @param srv
     * @param req
     * @param res
     * @param url
     */
    public static void forward( HttpServlet srv, HttpServletRequest req,
                                HttpServletResponse res, String url )
    {
        // The dispatcher is null when the path cannot be resolved. All failures here are printed
        // to standard output and swallowed, so the caller cannot tell whether the forward
        // happened.
        RequestDispatcher d = srv.getServletContext().getRequestDispatcher(url);
        if ( d != null )
        {
            try
            {
                d.forward( req, res );
            }
            catch (IOException e)
            {
                System.out.println("IOException WPMUtil.forward() " + e.getMessage());
            }
            catch (ServletException e)
            {
                // Prefixing "" turns a null message into the text "null" before the root cause is
                // appended.
                String msg = "" + e.getMessage();
                Throwable exc = e.getRootCause();
                if ( exc != null )
                {
                    exc.printStackTrace();
                    msg += "\n" + exc + "\n" + exc.getMessage();
                }
                System.out.println("ServletException WPMUtil.forward(" +
                                   url + ") " + msg );
            }
        }
        else
        {
            System.out.println("ERROR: WPMUtil.forward(): " +
                               "Dispatcher == null, " +
                               "URL probably not found: " + url );
        }
    }

    /**
     * Get a URL path for a WPM image, trying the session locale first,
     * then the language, then English, then the plain images folder.
     * 
     * @param request
     * @param context
     * @param key
     * @param def
     * @return the image path, or null if none exists
     */
    public static String getImage( HttpServletRequest request, 
                                   ServletContext context, String key, 
                                   String def )
    {
        // The option key names the image file, and def is used when the key is absent.
        String value = WPMOptions.getOption(key, def);
        String imageFile = (value == null ? def : value);

        String image_path = null;
        String filePath = null;
        // Candidates are tried from most to least specific, e.g. for "pt_BR": images/pt_BR/x.gif,
        // images/pt/x.gif, images/en/x.gif, then images/x.gif.
        String useLocale = (String)request.getSession().getAttribute("useLocale");

        image_path = "images" + "/" + useLocale + "/" + imageFile;

        // getRealPath can return null, for instance when the web application is not expanded on
        // disk; the exception that follows is caught and the next candidate is tried.
        filePath = context.getRealPath( image_path );
        try
        {
            // Backslashes become forward slashes, which java.io.File accepts on every platform.
            File f = new File( filePath.replace( '\\', '/' ) );
            if ( f.exists() )
            {
                return image_path;
            }
        } 
        catch (Exception e) 
        {
        }
        
        /* 
         * Replace the locale with one less specific. For example pt_BR becomes
         * pt. If useLocale has no underscore then nothing changes.
         */
        int index = useLocale.indexOf("_");
        // Requiring index > 0 keeps a leading underscore from producing an empty locale folder.
        if ( index > 0 )
        {
            useLocale = useLocale.substring( 0, index );

            // Check localized version of image file
            image_path = "images" + "/" + useLocale + "/" + imageFile;

            filePath = context.getRealPath( image_path );
            try
            {
                File f = new File( filePath.replace( '\\', '/' ) );
                if ( f.exists() )
                {
                    return image_path;
                }
            } 
            catch (Exception e) 
            {
            }
        }

        // Check english version of image file
        image_path = "images" + "/" + "en" + "/" + imageFile;

        filePath = context.getRealPath( image_path );
        try
        {
            File f = new File( filePath.replace( '\\', '/' ) );
            if ( f.exists() )
            {
                return image_path;
            }
        } 
        catch (Exception e) 
        {
        }
        
        // Check basic image file
        image_path = "images" + "/" + imageFile;

        filePath = context.getRealPath( image_path );
        try
        {
            File f = new File( filePath.replace( '\\', '/' ) );
            // Last candidate; null means no variant of the image exists.
            return ( f.exists() ? image_path : null);
        } 
        catch (Exception e) 
        {
        }
        return null;
    }

    /** 
     * Get URL path for a WPM help page, trying the request locale first,
     * then the language, then English.
     * 
     * @param request
     * @param context
     * @param helpPage
     * @return the help page path, or null if none exists
     */
    public static String getHelpPage( HttpServletRequest request, 
                                      ServletContext context, String helpPage )
    {
        String help_path = null;
        String filePath = null;

        String language = null;
        String country = null;
        // Candidates run from language_country to language to English, e.g. help/fr_CA/p.html,
        // help/fr/p.html, then help/en/p.html.
        Locale locale = request.getLocale();
        if ( locale != null )
        {
            language = locale.getLanguage();
            country = locale.getCountry();
        }

        // These defaults apply only when the request has no locale.
        if ( language == null )
            language = "en";
        if ( country == null )
            country = "US";

        help_path = "help" + "/" + language + "_" + country + "/" + helpPage;

        filePath = context.getRealPath( help_path );
        try
        {
            File f = new File( filePath.replace( '\\', '/' ) );
            if ( f.exists() )
            {
                return help_path;
            }
        } 
        catch (Exception e) 
        {
        }
        
        help_path = "help" + "/" + language + "/" + helpPage;

        filePath = context.getRealPath( help_path );
        try
        {
            File f = new File( filePath.replace( '\\', '/' ) );
            if ( f.exists() )
            {
                return help_path;
            }
        } 
        catch (Exception e) 
        {
        }

        // Check english version of help file
        help_path = "help" + "/" + "en" + "/" + helpPage;

        filePath = context.getRealPath( help_path );
        try
        {
            File f = new File( filePath.replace( '\\', '/' ) );
            return ( f.exists() ? help_path : null);
        } 
        catch (Exception e) 
        {
        }
        return null;
    }

    /**
     * Read from the request ServletInputStream and save the results into a String.
     *
     * @param request
     * @return the data read so far, or null if the request is not multipart
     * @throws IOException
     */
    public static String readServletIS(HttpServletRequest request)
            throws IOException, UnsupportedEncodingException
    {
        request.getQueryString();
        String contentType = request.getContentType();
        if (contentType == null) return null;
        // Only multipart bodies are read; any other content type yields null.
        if (contentType != null && !contentType.startsWith(CONTENT_TYPE_TAG)) return null;

        String encoding = request.getCharacterEncoding();
        if (encoding == null) encoding = WPMUtil.encoding;
        ServletInputStream is = null;

        StringBuffer sb = new StringBuffer();
        try
        {
            is = request.getInputStream();
            if (is == null) return null;

            // readLine stops at a newline or when the buffer is full, so lines longer than 8192
            // bytes arrive in pieces and are joined unchanged.
            int arraySize = 8192;
            byte[] bytesRead = new byte[arraySize];
            int numBytesRead = -1;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();

            do {
                // A return of -1 means end of stream and ends the loop.
                numBytesRead = is.readLine(bytesRead, 0, bytesRead.length);
                if (numBytesRead > 0) {
                    // only use the bytes actually read (ignore leftovers at end of array)
                    bytes.write(bytesRead, 0, numBytesRead);
                }
            } while (numBytesRead != -1);
            sb.append( new String(bytes.toByteArray(), encoding) );
        }
        catch ( Exception e )
        {
        }
        finally
        {
            try { is.close(); } catch ( Exception e ) {}
        }
        return sb.toString();
    }

    /**
     * Get a field out of a multipart/form-data
     *
     * @param request
     * @param input the complete request
     * @param param the field name
     *
     * @return the field value
     */
    public static String getParameter( HttpServletRequest request, 
                                       String input, String param )
    {
        request.getQueryString();
        String contentType = request.getContentType();
        // Requests that are not multipart use the container's normal parameter lookup.
        if ( contentType == null )
        {
            return request.getParameter(param);
        }
        else if ( contentType != null && 
                  ! contentType.startsWith(CONTENT_TYPE_TAG) )
        {
            return request.getParameter(param);
        }

        request.getCharacterEncoding();

        String paramValue = null;
        BufferedReader reader = null;

        try
        {
            // The input is encoded and decoded with the platform default charset.
            ByteArrayInputStream is = 
                new ByteArrayInputStream( input.getBytes() );
            if ( is == null ) return null;

            reader = new BufferedReader( new InputStreamReader( is ) );

            String str = null;
            do
            {
                str = reader.readLine();
                if ( str != null )
                {
                    // The part header line holds name="param"; a blank line follows it, and then
                    // the value.
                    String searchStr = "name=\""+param+"\"";
                    int index = str.indexOf(CONTENT_DISPOSITION_TAG); 
                    if ( index >= 0 )
                    {
                        index = str.indexOf(searchStr);
                        if ( index >= 0 )
                            break;
                    }
                }
            } while ( str != null );

            // Skip the unneeded lines and retrieve the real value
            str = reader.readLine();
            // Only the first line of a multi-line value is returned. If no header matched, the
            // reader is at end of input and null is returned.
            paramValue = reader.readLine();
            if ( paramValue != null )
            {
                paramValue = paramValue.trim();
            }
        }
        catch ( Exception e )
        {
        }
        finally
        {
            try { reader.close(); } catch ( Exception e ) {}
        }
        return paramValue;
    }

    /**
     * Get the contents of an uploaded file out of
     * a multipart/form-data
     *
     * @param request
     * @param input   the complete request
     * 
     * @return the file contents
     */
    public static String getFileContents( HttpServletRequest request, 
                                          String input )
    {
        request.getQueryString();
        String contentType = request.getContentType();
        // Without a content type there is no boundary and no body to search.
        if ( contentType == null )
        {
            return null;
        }

        String eofString = null;
        // The boundary follows "boundary=", e.g. "multipart/form-data; boundary=XyZ" gives "XyZ",
        // and the file part ends at a line starting with "--XyZ".
        int index = contentType.indexOf(BOUNDARY_TAG);
        if ( index >= 0 )
        {
            index += BOUNDARY_TAG.length();
            eofString = contentType.substring(index);
        }

        String encoding = request.getCharacterEncoding();
        if ( encoding == null ) encoding = WPMUtil.encoding;

        String fileContents = null;

        String fileName = null;
        String fileContentType = null;

        BufferedReader reader = null;

        try
        {
            ByteArrayInputStream is = 
                new ByteArrayInputStream( input.getBytes( encoding  ) );
            if ( is == null ) return fileContents;

            reader = new BufferedReader( new InputStreamReader( is, encoding ) );

            String str = null;
            do
            {
                str = reader.readLine();
                if ( str != null )
                {
                    // Find the Content-Disposition line
                    index = str.indexOf(CONTENT_DISPOSITION_TAG); 
                    if ( index >= 0 )
                    {
                        // Get the file name:
                        String searchStr = "filename=";
                        // The first disposition line that has a filename marks the file part.
                        index = str.indexOf(searchStr);
                        if ( index >= 0 )
                        {
                            // The extra 1 skips the opening quote, e.g. filename="a.txt" gives
                            // a.txt. An empty name leaves fileName null.
                            str = str.substring(index+searchStr.length()+1);
                            index = str.indexOf("\"");
                            if ( index > 0 )
                            {
                                fileName = str.substring(0, index);
                            }
                            break;
                        }
                    }
                }
            } while ( str != null );

            //---------------------------------------------
            // Get the "Content-Type:" line
            //---------------------------------------------
            str = reader.readLine();
            // The part's Content-Type line directly follows its disposition line.
            if ( str != null )
            {
                String searchStr = "Content-Type:";
                index = str.indexOf(searchStr);
                if ( index >= 0 )
                {
                    fileContentType = str.substring( index+
                                                     searchStr.length()+1 );
                    fileContentType = fileContentType.trim();
                }
            }

            //---------------------------------------------
            // Read the file contents
            //---------------------------------------------
            StringBuffer sb = new StringBuffer();
            do
            {
                // BufferedReader strips CR and LF, and lines are rejoined with "\n", so CRLF files
                // come back with LF endings.
                str = reader.readLine();
                if ( str != null )
                {
                    if ( str.startsWith("--" + eofString) )
                    {
                        break;
                    }
                    sb.append( str ).append( "\n" );
                }
            } while ( str != null );
            // Trimming removes the blank separator line and the trailing newline, but also any
            // whitespace at either end of the file itself.
            fileContents = sb.toString().trim();
        }
        catch ( Exception e )
        {
        }
        return fileContents;
    }

    /**
     * Replace the first occurence of a pattern in a string with a new
     * string. Handle the special case of the pattern being "/".
     * @param str
     * @param pattern
     * @param replace
     * @return the resulting string
     */
    public static String replaceFirst( String str, String pattern, String replace)
    {
        // Pattern "/" is never searched for: the replacement is prepended, e.g. ("a/b", "/", "x")
        // gives "xa/b". Otherwise only the first match changes, e.g. ("a/b/c", "b", "x") gives
        // "a/x/c". An empty pattern matches at 0 and also prepends, and a missing pattern returns
        // a copy.
        int s = 0;
        int e = 0;
        StringBuffer sb = new StringBuffer();
        // Special case: pattern = "/"
        if (pattern.equals("/"))
        {
            sb.append(replace);
            sb.append(str);
            return sb.toString();
        }
        if ((e = str.indexOf(pattern)) >= 0)
        {
            sb.append(str.substring(s, e));
            sb.append(replace);
            s = e + pattern.length();
        }
        sb.append(str.substring(s));
        return sb.toString();
    }

    /**
     * Obtains the installation path to Policy Director.
     * @return the path to Policy Director
     */
    public static String getAmHome()
    {
        // The "amconf" key holds the path of a file in the install's etc folder, e.g.
        // "/opt/PD/etc/pd.conf" gives "/opt/PD". A missing bundle or key throws
        // MissingResourceException to the caller.
        String amPath = null;
                
        // Obtain the amconf bundle
        ResourceBundle bundle = ResourceBundle.getBundle("amconf");
        if (bundle != null)
        {
            // Obtain the configuration file path from the "amconf" key.
            String propsPath = bundle.getString("amconf");
            if (propsPath != null && propsPath.length() > 0)
            {
                // The file lives in <install>/etc/; go up two levels
                // to reach the installation directory.
                File propsFile    = new File(propsPath);
                File etcDir = propsFile.getParentFile();
                File amDir  = etcDir.getParentFile();
                amPath = amDir.getAbsolutePath();
            }
        }

        return amPath;
    }
}
