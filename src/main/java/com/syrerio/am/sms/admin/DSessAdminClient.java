package com.syrerio.am.sms.admin;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * Calls the session admin web service through one proxy per thread and moves to the next URL after
 * a RemoteException. All threads share the current URL index.
 */
public class DSessAdminClient
{
  public final static String CLASSNAME = "com.syrerio.am.sms.admin.client.DSessAdminClient";

  private final String DSessAdminClient_java_sourceCodeID = "$Id: @(#)67  1.3 src/pd_web_console/sms/client/DSessAdminClient.java, pd.web_console, am600, 050110a 04/09/22 02:28:48 @(#) $";

  public  final static String DSESS_ADMIN_IF_VERSION        = "6.0.0.0";

    // Instance variables
    private PrintWriter _traceWriter;
    private int _maxRetries;
    private int _workingUrl;   /* index of the URL currently being used. */
    private ArrayList     _urls;       /* URLs to the web service */
    private ThreadLocal   _proxy;      /* per-thread DSessAdminProxy */

/*
 * Constructors.
 */
/**
 *	DSessAdminClient Constructor
 *
 *      Initializes an instance of a DSessAdminClient (the object that provides 
 *      the proxy for an SMS function invocation).
 *
 *      maxRetries -  Maximum number of retries that this proxy will attempt 
 *                    in case the interface invocation fails due to a problem 
 *                    with the network connection itself. 
 *                    N.B. specifying a value of zero indicates that the proxy 
 *                    will not perform any retries.  
 *                    
 *      urls       -  List of Java strings providing the values of the URLS for 
 *                    the web services to which SMS functions will be directed.
*/
public DSessAdminClient(int maxRetries, ArrayList urls)
  throws IllegalArgumentException
{
  String url = null,trimmedURL = null, lowerCaseURL = null;
  boolean http = false, https = false;
  Random prng;               /* pseudo random number generator */

  // Zero is allowed and means a single attempt per call.
  if (maxRetries < 0)
    throw new IllegalArgumentException("maxRetries:" + maxRetries);
  /* initialize instance variables. */
  this._maxRetries = maxRetries;
  if (urls == null)
    throw new IllegalArgumentException("urls:null");
   else if (urls.size() == 0)
    throw new IllegalArgumentException("urls.size():0");
   else {
    /* verify list of urls for legal syntax and reject if all url's are  
     * are not either http or https.  Build an array list of the trimmed URL strings.
     */
    Iterator listIterator=urls.iterator();
    _urls = new ArrayList();   /* List of http|https based URLs */

    while (listIterator.hasNext())
    {
      url = (String)  listIterator.next();
      // Only the lower-cased copy is checked, and the trimmed URL is stored with its original
      // case. A null entry throws NullPointerException and a non-String entry throws
      // ClassCastException.
      trimmedURL = url.trim();
      lowerCaseURL = trimmedURL.toLowerCase();
      if (lowerCaseURL.startsWith("http://"))
      {
        http = true;  /* keep track, so that mixtures can be rejected. */
        if (https)
          throw new IllegalArgumentException("urls:" + url);
        else /* add the properly trimmed URL to the ArrayList */
          _urls.add(trimmedURL);
      }
      else if (lowerCaseURL.startsWith("https://"))
      {
        https = true;  /* keep track, so that mixtures can be rejected. */
        if (http)
          throw new IllegalArgumentException("urls:" + url);
        else
          _urls.add(trimmedURL);   
      }
      else
        throw new IllegalArgumentException("urls:" + url);
    }
  }
	/* initialize the client constants. */
	DSessAdminClientConstants.initialize();
  /* set _workingUrl to a pseudorandom value in the range [0,urls.size()-1] */
  prng = new Random();
  // Starts at a random index so that separate clients do not all begin on the first URL. With
  // three URLs the index is 0, 1 or 2.
  _workingUrl = prng.nextInt(_urls.size());
  _proxy = new ThreadLocal();
  /* added for SMS Performance tracing */
  _traceWriter = null;
  /* end section added for SMS Performance tracing */
}

/* constructor second flavor that takes an additional PrintWriter parameter, 
 * This is used in conjunction with performance tracing. 
 */
public DSessAdminClient(int maxRetries, ArrayList urls, PrintWriter traceWriter)
{
  /* Call the original constructor. */
  this(maxRetries,urls);
  /* set the trace writer */
  _traceWriter = traceWriter;
}

/**
* PUBLIC METHODS
*/

/* This method returns any attributes returned by the getVersion method of
 * the admin interface. */
public AttributeList getVersion() throws java.rmi.RemoteException
{
  DSessAdminProxy proxy;
  AttributeList outAttrs;
  // With maxRetries 2, a call is tried at most three times, each retry on the next URL. After the
  // last failure, that RemoteException is rethrown.
  int retries = _maxRetries;   /* counter for retries */
	
  proxy = getProxy();

/* on a RemoteException, retry up to _maxRetries times with the next URL before giving up */
  for (;;) 
  {
    try {
      // getVersion sends no input attributes.
      outAttrs = proxy.getVersion(null);
    }
    catch (java.rmi.RemoteException firstRemotException)
    {
      if (retries > 0)
      {
        chooseNewUrl(proxy);
        if (--retries >= 0)
          continue;
         else {
          outAttrs = null;
         }
      }
      else
        throw firstRemotException;
    }
    break;
  }  /* endfor */
  return outAttrs;
}

public DSessExecuteResponse execute(String module, AttributeList inAttrs)
throws java.rmi.RemoteException
{
  DSessAdminProxy proxy;
  DSessExecuteResponse response;
  int retries = _maxRetries;

  proxy = getProxy();

  /* put the expected interface version number in the version attribute. */
  if (inAttrs == null)
    inAttrs = new AttributeList();
  // Changes the caller's list in place, replacing any existing version attribute. This is done
  // before the loop so that every retry sends the same version.
  inAttrs.assignAttribute(
    DSessAdminClientConstants.versionAttr, DSESS_ADMIN_IF_VERSION);

  /* on a RemoteException, retry up to _maxRetries times with the next URL before giving up */
  for (;;) {
 // Same retry rule as getVersion: at most maxRetries + 1 attempts.
 try {
      response = proxy.execute(module,inAttrs);
    } 
  catch (java.rmi.RemoteException firstRemotException)
  {
    if (retries > 0)
    {
      chooseNewUrl(proxy);
      if (--retries >= 0)
        continue;
       else {
        response = null;
      }
    }
    else
      throw firstRemotException;
  }
  break;
  }
  return response;
}

/**
 * PRIVATE METHODS
 * Returns this thread's proxy, pointed at the current working URL.
 */
private DSessAdminProxy getProxy()
{
  DSessAdminProxy proxy;
  String url;
  /* get the instance thread specific copy of the proxy.  If none, then create it */
  proxy = (DSessAdminProxy) _proxy.get();
  // Each thread creates its proxy once and reuses it afterwards.
  if (proxy == null)
  {
    proxy = new DSessAdminProxy();

    _proxy.set(proxy);
  }
  /* set the endpoint of the retrieved or created proxy to the web service url. */
  synchronized (_urls)
  {
    // The endpoint is reset on every call, so a URL change made after another thread's failure is
    // picked up on this thread's next call.
    url = (String)_urls.get(_workingUrl);
  }
  proxy.setEndpoint(url);
  if (_traceWriter != null)
  {
    _traceWriter.println("Using proxy (" + proxy + ") with endpoint " + 
                         proxy.getEndpoint());
  }
  return proxy;
}

/* choose a new url to try when communication errors are detected.
 *     - update _workingUrl to be the value of _workingUrl+1 MOD num URLs 
 *       in the *ArrayList* _urls
 *     - retrieve the URL identified by _workingUrl from the ArrayList _urls.
 *     - select the new URL in _proxy.
 */
private void chooseNewUrl(DSessAdminProxy proxy)
{
  String url;   /* new url */
  /* Scope the synchronization block as CLOSE as possible */
	int NewworkingURL = 0;
  synchronized (_urls)
	{
	  // Wraps round: with three URLs, index 2 becomes 0. The new index is kept locally so the
	  // lookup below uses this call's result even if another thread advances it meanwhile.
	  _workingUrl = (_workingUrl + 1) % _urls.size();
		NewworkingURL = _workingUrl;
  }//end synchronize block
	url = (String)_urls.get(NewworkingURL);

  // Only this thread's proxy is repointed. Other threads pick up the new index on their next
  // getProxy.
  proxy.setEndpoint(url); 
  if (_traceWriter != null)
  {
    _traceWriter.println("Chose new URL for proxy ("  + proxy + 
                         ") - new endpoint " + proxy.getEndpoint());
  }
}
} // end DSessAdminClient Implementation.
