package com.syrerio.pdconsole.pdadmin.beans;

import com.ibm.misc.BASE64Decoder;
import com.syrerio.pd.jadmin.PDServer;
import com.syrerio.pd.jutil.PDAttrValue;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglSelect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * JunctionBean provides the beans for Junction console.
 * It extends BaseBean and implements the methods offered by the "junction".
 */
public class JunctionBean extends BaseBean {
	private final String JunctionBean_java_sourceCodeID = "$Id: @(#)22  1.38.2.1 src/pd_web_console/pdadmin/java/beans/JunctionBean.java, pd.web_console, am610, 110120a 10/04/22 05:30:10 @(#) $"; //$NON-NLS-1$

    /**
	 * contains the listing of junctions on the webseal server
	 */
	private TreeSet junctionList=null;
	
	/**
	 * flag for whether we should show the results
	 */
	private boolean showresults=false;
	
	/**
	 * is this jxn create or modify?
	 */
	protected boolean isCreate=false;
	
	/**
	 * is this adding a server or modify
	 */
	protected boolean isAddServer=false;
	
	/**
     * junction id identifies the junction
     */
    private String id=null;
	
	/**
	 * the webseal server that this junction acts on
	 */
	private String websealServer=null;
	
	/**
	 * the junction type (tcp, ssl, etc)
	 */
	private String type=null;
	
	/**
	 * the junction local directory (only for type=local)
	 */
	private String localDir=null;

	/**
	 * the target host for junction target servers
	 */
	private String targetHost=null;
	
	/**
	 * the target port for junction target servers
	 */
	private String targetPort=null;
	
	/**
	 * the proxy host in a proxyjunction type 
	 */
	private String proxyHost=null;
	
	/**
	 * the proxy port in a proxyjunction type 
	 */
	private String proxyPort=null;
	
	/**
	 * the virtual host in a junction. 
	 */
	private String virtualHost=null;

    /**
     * the script query URL in a junction where a script must be run.
     */
    private String scriptUrl=null;

	/**
     * the distinguished name of a junction SSL target server.
     */
    private String serverDn=null;

	/**
     * the uuid of a junction server.
     */
    private String serverUuid=null;

	/**
     * the stateful uuid of a junction server.
     */
    private String statefulUuid=null;

	/**
     * Resource name of the Global Signon Authorization
     */
    private String resourceName=null;

	/**
     * basic auth header type for this junction
     */
    private String basicAuthType=null;

	/**
     * mutual auth user name
     */
    private String mutAuthUser=null;

	/**
     * mutual auth user password
     */
    private String mutAuthPasswd=null;

	/**
     * mutual auth webseal certificate
     */
    private String mutAuthCert=null;

	/**
     * keyfile for generating LTPA cookies
     */
    private String ssoKeyfile=null;

	/**
     * keyfile password for generating LTPA cookies
     */
    private String ssoPasswd=null;

    /**
     * form single signon configuration file 
     */
    private String ssoConfFile=null;

    /**
     * partner server for virtual host junction
     */
    private String vhostPartner=null;
    
    /**
     * SMS replication set for servers in junction
     */
    private String smsReplica=null;
    
    /**
     * junction hard threashold limit
     */
    private String hardLimit=null;
    
    /**
     * junction soft threashold limit
     */
    private String softLimit=null;
    
    /**
     * junction local bind address
     */
    private String localIPAddr=null;
    
    /**
     * junction request encoding type
     */
    private String reqEncoding=null;
    
    /**
     * selected client https headers for junction
     */
	private long clientHeaders=0;
	
    /**
     * is this a virtual host junction
     */
    private boolean virtHostJxn=false;
    
    /**
     * local_tcp for local junctions
     */
    private boolean localTcp=false;
    
    /**
     * validation for delegation support
     */
    private boolean delegate=false;
    
    /**
     * validation for stateful junctions
     */
    private boolean stateful=false;
    
    /**
     * validation for case insensitive
     */
    private boolean caseInsensitive=false;
    
    /**
     * validation for win32 file system support
     */
    private boolean win32FsSupport=false;
    
    /**
     * junction script flags
     */
    private boolean onfocusScript=false;
    private boolean trailerScript=false;
    private boolean remoteClient=false;

    /**
     * WebSEAL mapping of Domino server cookies
     */
    private boolean websealCookies=false;

    /**
     * Preserve format of cookie names
     */
    private boolean preserveCookies=false;
    
    /**
     * Append path to Domino cookie names
     */
    private boolean addCookiePath=false;

    /**
     * script insertion for xml files
     */
    private boolean scriptSupport=false;
    private boolean scriptCookieHead=false;
    private boolean scriptCookieToSpec=false;
    
    /**
     * junction rule reason supplied
     */
    private boolean booleanRule=false;
    
    /**
     * junction transparent path
     */
    private boolean transparentPath=false;
    
    /**
     * mutual auth using basic
     */
    private boolean mutAuthBasic=false;
    
    /**
     * mutual auth using webseal cert
     */
    private boolean mutAuthWebSealCert=false;
    
    /**
     * single sign for LTPA cookies
     */
    private boolean ssoLtpaCookie=false;

    /**
     * single sign for LTPA V2 cookies
     */
    private boolean ssoLtpaVersion2=true;
    
    /**
     * is an SMS virtual host partner set
     */
    private boolean vhostPartnerSelected=false;
    
    /**
     * validation for SPNEGO support
     */
    private boolean spnegoSsoSupport=false;
    
    /**
     * are parameters valid?
     */
    protected boolean id_valid=true;
    protected boolean targetHost_valid=true;
    protected boolean targetPort_valid=true;
    protected boolean localDir_valid=true;
    protected boolean proxyHost_valid=true;
    protected boolean proxyPort_valid=true;
    protected boolean resourceName_valid=true;
    protected boolean ssoKeyfile_valid=true;
    protected boolean ssoPasswd_valid=true;
    protected boolean mutAuthUser_valid=true;
    protected boolean mutAuthPasswd_valid=true;
    protected boolean mutAuthCert_valid=true;

    /**
     * token for parsing XML
     */    
    public static final String SERVER_STR="Server ";      	 /* Junction server string */
    public static final String TYPE_STR="JUCTYPE";
    public static final String LOCAL_TCP="LOCAL_TCP";
    public static final String VIRTUAL_HOST_JCT="VIRTUALHOSTJCT";
    public static final String TYPE_LOCAL_DIR_STR="DFSLOCDIR";
    public static final String HARD_LIMIT_STR="HARDLIMIT";
    public static final String SOFT_LIMIT_STR="SOFTLIMIT";
    public static final String LOCAL_IP_ADDR_STR="LOCALADDRESS";
    public static final String AUTH_MODE_STR="BASICAUTH";
    public static final String AUTH_MODE_GSO_STR="use GSO";
    public static final String AUTH_GSO_RES_STR="GSOTARGET";
    public static final String STATEFUL_STR="STATEFUL";
    public static final String SCRIPTING_STR="SCRIPTCOOKIE";
    public static final String SCRIPTCOOKIEHEAD_STR="SCRIPTCOOKIEHEAD";
    public static final String SCRIPTCOOKIETOSPEC_STR="SCRIPTCOOKIETOSPEC";
    public static final String SCRIPTING_ONFOCUS_STR="SCRIPTCOOKIEUSEFOCUS";
    public static final String SCRIPTING_TRAILER_STR="SCRIPTCOOKIETRAILER";
    public static final String BOOLEAN_RULE_STR="RULEREASON";
    public static final String TRANSPARENT_PATH_STR="TRANSPARENTPATH";
    public static final String DELEGATION_STR="IVSSL";
    public static final String MUT_AUTH_STR="MUTAUTHCERT";
    public static final String MUT_AUTH_BASIC_STR="MUTAUTHBA";
    public static final String MUT_AUTH_BASIC_UP_STR="MUTAUTHBAUP";
    public static final String MUT_AUTH_WEB_STR="MUTAUTHCERT";
    public static final String MUT_AUTH_WEB_CERT_STR="MUTAUTHCERTLABEL";
    public static final String AUTH_HEADER_STR="CLIENTID";
    public static final String REMOTE_HEADER_STR="REMOTEADDRESS";
    public static final String INSERT_HEADER_STR="do not insert";
    public static final String LTPA_KEYFILE_STR="LTPAKEYFILE";
    public static final String LTPA_KEYFILE_PWD_STR="LTPAKEYFILEPASSWD";
    public static final String LTPA_VERSION2_STR="LTPAVERSION2";
    public static final String WEB_COOKIES_STR="SESSIONCOOKIE";
    public static final String PRESERVE_COOKIES_STR="PRESERVECOOKIENAMES";
    public static final String ADD_COOKIE_PATH_STR="COOKIENAMEINCLUDEPATH";
    public static final String FORMS_SSO_STR="FSSOCONFFILE";
    public static final String PARTNER_STR="PARTNER";
    public static final String ISPARTNER_STR="ISPARTNER";
    public static final String SMS_REPLICA_STR="REPLICASET";
    public static final String ENCODING_STR="REQUESTENCODING";
    public static final String KERBEROS_SSO_STR="TFIMJCTSSO";

    /**
     * Values used to display client establishment headers for a junction
     */
    public static final String AUTH_HEADER_ALL_STR="all";
    public static final String AUTH_HEADER_USER_STR="us";
    public static final String AUTH_HEADER_OLD_USER_L_STR="ln";
    public static final String AUTH_HEADER_NEW_USER_L_STR="longname";
    public static final String AUTH_HEADER_GROUPS_STR="gr";
    public static final String AUTH_HEADER_CREDS_STR="cr";
    
    /**
     * Used for finding junction server information
     */
    public static final String SERVER_UUID_STR="UUID";
    public static final String SERVER_HOST_STR="HOST";
    public static final String SERVER_PORT_STR="PORT";
    public static final String SERVER_VHOST_STR="VIRTHOSTNM";
    public static final String SERVER_DN_STR="SERVERDN";
    public static final String SERVER_URL_STR="URLQC";
    public static final String SERVER_CASE_STR="CASEINS";
    public static final String SERVER_WIN_STR="WIN32SUP";
    public static final String SERVER_PROXY_HOST_STR="TCPHOST";
    public static final String SERVER_PROXY_PORT_STR="TCPPORT";
    public static final String SERVER_STATUS_STR="STATUS";
    public static final String SERVER_TOTREQ_STR="TOTREQ";
    
    
    /**
     * TAM jsp token values for logic like (if n=="no")
     */
    public static final String BOOLEAN_NO_STR="no";
    public static final String TCP = "tcp";
    public static final String TCP_PROXY = "tcpproxy";
    public static final String SSL = "ssl";
    public static final String SSL_PROXY = "sslproxy";
    public static final String LOCAL = "local";
    public static final String TCP_LOCAL = "localtcp";
	public static final String SSL_LOCAL = "localssl";
    public static final String FILTER = "filter";
    public static final String IGNORE = "ignore";
    public static final String SUPPLY = "supply";
    public static final String GSO = "gso";

    /**
     * Header Values for Client Establishment
     */
    public static final long IV_USER = 0x01;
	public static final long IV_USER_L = 0x02;
	public static final long IV_GROUPS = 0x04;
	public static final long IV_CREDS = 0x08;
    public static final long IV_ALL = IV_USER | IV_USER_L | IV_GROUPS | IV_CREDS;
    
    /**
     * Selects
     */
    HglSelect jxn_type = null;
    HglSelect encoding_type = null;
    HglSelect select_webseal_server = null;
    ArrayList virtJxnList = null;
    HglSelect basic_auth_type = null;
    
    /**
     * server list
     */
    private ArrayList jxnServers=null;
    
    /**
     * junction types
     */
    public static final int UNKNOWN=0;
    public static final int JUNCTION=1;
    public static final int VIRTUAL_HOST=2;
    private int jxnType=UNKNOWN;
    
    /**
     * encoding type for junction
     */
    public static final String UTF8_BIN="utf8_bin";
	public static final String UTF8_URI="utf8_uri";
	public static final String LCP_BIN="lcp_bin";
	public static final String LCP_URI="lcp_uri";
    
	/**
	 * The Server class contains all information for a junction server
	 *
	 */
	private class Server {
		/**
		 * server id
		 */
		String id=null;
		
		/**
		 * server hostname for junctions
		 */
		String hostname=null;
		
		/**
		 * server proxy hostname
		 */
		String prxyhostname=null;
		
		/**
		 * virtualhost server
		 */
		String virHostname=null;
		
		/**
		 * server distinguished name (for SSL junctions)
		 */
		String dn=null;
		
		/**
		 * script URL for junctions to run
		 */
		String scriptUrl=null;
		
		/**
		 * uuid in stateful junctions
		 */
		String statefulUuid=null;
		
		/**
		 * case insensitive support
		 */
		boolean caseInsensitive=false;
		
		/**
		 * win32 filesystem support
		 */
		boolean win32URL=false;
		
		/**
		 * server port for junctions
		 */
		int port=0;
		
		/**
		 * server port for proxy
		 */
		int prxyPort=0;
		
		/**
		 * junction server status will be up or down
		 */
		String status=null;
		
		/**
		 * total request count for junction server
		 */
		int totReq=0;
			
		/**
		 * Accessors
		 */
		String getId() {
			return id;
		}
		
		String getHostname() {
			return hostname;
		}

		String getProxyHostname() {
			return prxyhostname;
		}
	
		String getVirHostname() {
			return virHostname;
		}
				
		String getDn() {
			return dn;
		}

		String getScriptUrl() {
			return scriptUrl;
		}

		String getStatefulUuid() {
			return statefulUuid;
		}
		
		boolean getCase() {
			return caseInsensitive;
		}
		
		boolean getWin32URL() {
			return win32URL;
		}
		
		int getPort() {
			return port;
		}
				
		int getProxyPort() {
			return prxyPort;
		}
		
		String getStatus() {
			return status;
		}
		
		int getTotReq() {
			return totReq;
		}
			
		/**
		 * Mutators
		 */
		void setId(String value) {
			id = value;
		}
		
		void setHostname(String value) {
			hostname = value;
		}

		void setProxyHostname(String value) {
			prxyhostname = value;
		}
	
		void setVirHostname(String value) {
			virHostname = value;
		}
				
		void setDn(String value) {
			dn = value;
		}

		void setScriptUrl(String value) {
			scriptUrl = value;
		}

		void setStatefulUuid(String value) {
			statefulUuid = value;
		}
		
		void setCase(boolean value) {
			caseInsensitive = value;
		}
		
		void setWin32URL(boolean value) {
			win32URL = value;
		}
		
		void setPort(int value) {
			port = value;
		}
				
		void setProxyPort(int value) {
			prxyPort = value;
		}
		
		void setStatus(String value) {
			status = value;
		}

		void setTotReq(int value) {
			totReq = value;
		}	
	}
	
    
	/**
	 * Constructor that creates an empty instance of JunctionBean for adding
	 * 
	 * @param junctionType Type of junction (junction, virthost)
	 * @param b resource bundle to use
	 */
	public JunctionBean(String junctionType, ResourceBundle b){
		super(b);
		isCreate=true;
		isAddServer=false;
		init();
		if (junctionType==null) {
			throw new IllegalArgumentException();
		} else if (junctionType.equals("junction")) {
			jxnType=JUNCTION;
		} else if (junctionType.equals("virthost")) {
			jxnType=VIRTUAL_HOST;
            virtHostJxn=true;
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Constructor used to show the junction on the Webseal server 
	 * 
	 * @param ctx context to use for authenticating
	 * @param id ID of junction to show
	 * @param websealServer server's name to connect to
	 * @param junctionType Type of junction (junction, virthost)
	 * @param b resource bundle to use
	 * 
	 * @exception ConsoleException if error occurs
	 */
	public JunctionBean(PDContext ctx, String id, String websealServer, 
							String junctionType, ResourceBundle b) throws ConsoleException {
		super(b);
		isCreate=false;
		isAddServer=false;
		init();
		
		this.id=id;
		this.websealServer=websealServer;
		if (junctionType==null) {
			throw new IllegalArgumentException();
		} else if (junctionType.equals("junction")) {
			jxnType=JUNCTION;
		} else if (junctionType.equals("virthost")) {
			jxnType=VIRTUAL_HOST;
            virtHostJxn=true;
		} else {
			throw new IllegalArgumentException();
		}
		this.showJunction(ctx);
	}
	
	/**
	 * initializes the JunctionBean each time
	 * 
	 */
	public void init() {
		id="";
		type=TCP;
		delegate=false;
		localDir="";
		targetHost="";
		targetPort="";
		proxyHost="";
		proxyPort="";
		virtualHost="";
		scriptUrl="";
		serverDn="";
		serverUuid="";
		statefulUuid="";
		resourceName="";
		basicAuthType="";
		mutAuthUser="";
		mutAuthPasswd="";
		mutAuthCert="";	
		ssoKeyfile="";
		ssoPasswd="";
		ssoConfFile="";
		vhostPartner="";
		smsReplica="";
        hardLimit="";
		softLimit="";
		localIPAddr="";
		reqEncoding="";
		clientHeaders=0;
        localTcp=false;
        virtHostJxn=false;
		stateful=false;
		caseInsensitive=false;
		win32FsSupport=false;
		onfocusScript=false;
		trailerScript=false;
		remoteClient=false;
		websealCookies=false;
		preserveCookies=false;
		addCookiePath=false;
		scriptSupport=false;
		scriptCookieHead=false;
		scriptCookieToSpec=false;
		booleanRule=false;
		transparentPath=false;
		mutAuthBasic=false;
		mutAuthWebSealCert=false;
		ssoLtpaCookie=false;	
        ssoLtpaVersion2=false;
        if (isCreate) {
            ssoLtpaVersion2=true;
        }
        vhostPartnerSelected=false;
        spnegoSsoSupport=false;
        
		id_valid=true;
		targetHost_valid=true;
		targetPort_valid=true;
		localDir_valid=true;
		proxyHost_valid=true;
		proxyPort_valid=true;
		resourceName_valid=true;
		ssoKeyfile_valid=true;
		ssoPasswd_valid=true;
		mutAuthUser_valid=true;
		mutAuthPasswd_valid=true;
		mutAuthCert_valid=true;
	}

	/**
	 * Used to set if a junction is being created or modified
	 * 
	 * @param set Value to indicate if the junction is being created
	 */
	public void setCreate(boolean set){
		isCreate=set;
	}

	/**
	 * Used to know if a junction being created or modified
	 * 
	 * @return boolean is a junction being created or modified
	 */
	public boolean isCreate(){
		return isCreate;
	}

	/**
	 * Used to set if a server is being added to a junction
	 * 
	 * @param set Value to indicate if a server is being added to a junction
	 */
	public void setAddServer(boolean set){
		isAddServer=set;
	}

	/**
	 * Used to know if a server is being added to a junction
	 * 
	 * @return boolean is a server is being added to a junction
	 */
	public boolean isAddServer() {
		return isAddServer;
	}
	
    /**
     * Webseal servers bean
     * 
     * @param list list of servers from policy server
     * @param websealServer server to preselect
     */
    public void setWebsealServers(ArrayList list, String websealServer) {
        select_webseal_server = null;
        showresults=false;
        ArrayList avs = null;
        if (list != null) {
        	avs = new ArrayList(list.size());
        	int selected=0;
            for( int i=0; i< list.size(); i++ ) {
                String name = (String)list.get(i);
                avs.add(new AttrValue(name, name));
                if (name.equals(websealServer)) selected=i;
            }
            select_webseal_server = new HglSelect(getString("serverNameLabel"), "websealservername", avs);
            select_webseal_server.setNumSelected(selected);
            select_webseal_server.setAttrs("onChange=\"return serverChange(this)\"");
        }
        this.websealServer = websealServer;
    }
    
	/**
	 * Returns the bean parameters for the select
	 * 
	 * @return HglSelect
	 */
	public HglSelect getWebsealServers() {
		return select_webseal_server;
	}

	/**
	 * Get the listing of virtual junctions
	 * 
	 * @param ctx context to authenticate with
	 * @param websealServer server name to retrieve list
	 * @param createType create type for virtual hosts
	 */
	public void setVirtualHostList(PDContext ctx, String websealServer, String createType) {
		showresults=false;
		try {
			PDMessages msgs = new PDMessages();
			PDAttrs inData = new PDAttrs(ctx, true);
			PDAttrs outData = new PDAttrs(ctx, true);
			String task="virtualhost list";
			String firstWebsealServer=null;
			if ((websealServer!=null) && (websealServer.length() > 0)) {
				PDServer.performTask(ctx, websealServer, task, inData, outData, msgs);
			} else {
				Iterator iter = getWebsealServers().getOptions().iterator();
				AttrValue firstServer = (AttrValue)iter.next();
				firstWebsealServer = (String)firstServer.value;
				PDServer.performTask(ctx, firstWebsealServer, task, inData, outData, msgs);
			}
			getError(outData);
			Collection values = outData.getValues(RESULTS);
			Iterator i_val = values.iterator();
			PDAttrValue value = (PDAttrValue)i_val.next();
			StringTokenizer st = new StringTokenizer((String)value.getValue());
			if (st.hasMoreTokens()) {
				virtJxnList = new ArrayList();
				while (st.hasMoreTokens()) {
					String name = st.nextToken();
					JunctionBean tmpBean = new JunctionBean(ctx, name, (websealServer!=null?websealServer:firstWebsealServer), "virthost", getBundle());
					if (createType.equals(TCP)) {
						if (tmpBean.isTypeSelected(SSL)) {
							virtJxnList.add(name);
						}
					}
					if (createType.equals(TCP_PROXY)) {
						if (tmpBean.isTypeSelected(SSL_PROXY)) {
							virtJxnList.add(name);
						}
					}
					if (createType.equals(SSL)) {
						if (tmpBean.isTypeSelected(TCP)) {
							virtJxnList.add(name);
						}
					}
					if (createType.equals(SSL_PROXY)) {
						if (tmpBean.isTypeSelected(TCP_PROXY)) {
							virtJxnList.add(name);
						}
					}
					if (createType.equals(TCP_LOCAL)) {
						if (tmpBean.isTypeSelected(SSL_LOCAL)) {
							virtJxnList.add(name);
						}
					}
					if (createType.equals(SSL_LOCAL)) {
						if (tmpBean.isTypeSelected(TCP_LOCAL)) {
							virtJxnList.add(name);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
    /**
     * Get the listing of virtual junctions
     * 
     * @return ArrayList of virtual host junctions
     */
    public ArrayList getVirtualHostList() {
    	return virtJxnList;
    }
    
    /**
	 * Returns the bean parameters for the basic auth select
	 * 
	 * @return HglSelect
	 */
	public HglSelect getBasicAuthTypes() {
		basic_auth_type=null;
		ArrayList avs = new ArrayList();
		avs.add(new AttrValue(getString("filterAuthLabel"), FILTER));
		avs.add(new AttrValue(getString("ignoreAuthLabel"), IGNORE));
        avs.add(new AttrValue(getString("supplyAuthLabel"), SUPPLY));
        avs.add(new AttrValue(getString("gsoType"), GSO));
    	int selected=0;
    	for (int i=0; i<avs.size(); i++) {
    		AttrValue av = (AttrValue)avs.get(i);
    		if (basicAuthType.equals(av.value)) {
    			selected=i;
    		}
    	}
		basic_auth_type = new HglSelect(getString("typeLabel"), "basicauth", avs);
		basic_auth_type.setNumSelected(selected);
        basic_auth_type.setAttrs("onChange=\"return basicAuthChange(this)\"");
		return basic_auth_type;
	}
	
	/**
	 * Set the basic authentication type
	 * 
	 * @param value basic authentication type
	 */
	public void setBasicAuthType(String value){
		if (value == null) {
			value = "";
		}
 		basicAuthType = value;
   }
   
	/**
	 * Get the basic authentication type
	 * 
	 * @return basic authentication type
	 */
	public String getBasicAuthType(){
		return (basicAuthType!=null?basicAuthType:"");
	}

    /**
	 * Returns the bean parameters for the select
	 * 
	 * @return HglSelect
	 */
	public HglSelect getTypes() {
		jxn_type=null;
		ArrayList avs = new ArrayList();
		avs.add(new AttrValue(getString("tcpTypeLabel"), TCP));
		avs.add(new AttrValue(getString("tcpProxyTypeLabel"), TCP_PROXY));
		avs.add(new AttrValue(getString("sslTypeLabel"), SSL));
		avs.add(new AttrValue(getString("sslProxyTypeLabel"), SSL_PROXY));
        if (jxnType==JUNCTION) {
            avs.add(new AttrValue(getString("localTypeLabel"), LOCAL));
        } else {
            avs.add(new AttrValue(getString("tcpLocalTypeLabel"), TCP_LOCAL));
            avs.add(new AttrValue(getString("sslLocalTypeLabel"), SSL_LOCAL));
        }
        int selected=0;
    	for (int i=0; i<avs.size(); i++) {
    		AttrValue av = (AttrValue)avs.get(i);
    		if (type.equals(av.value)) {
    			selected=i;
    			break;
    		}
    	}
    	jxn_type = new HglSelect(getString("typeLabel"), "type", avs);
		jxn_type.setNumSelected(selected);
        jxn_type.setAttrs("onChange=\"return typeChange(this)\"");
		return jxn_type;
	}
	
	/**
	 * Set the junction type
	 * 
	 * @param value junction type
	 */
	public void setType(String value){
		if (value == null) {
			value = "";
		}
 		type = value;
   }
   
	/**
	 * Get the junction type
	 * 
	 * @return junction type
	 */
	public String getType(){
		return type;
	}
	
	/**
	 * Set the webseal server
	 * 
	 * @param value webseal server
	 */
	public void setWebsealServer(String value){
		if (value == null) {
			value = "";
		}
 		websealServer = value;
   }
   
	/**
	 * Get the webseal server
	 * 
	 * @return webseal server
	 */
	public String getWebsealServer(){
		return (websealServer!=null?websealServer:"");
	}
    
	/**
	 * Return the list of servers for this junction server
	 * 
	 * @return junction server list
	 */
	public ArrayList listJxnServers() {
		ArrayList list = new ArrayList();
		if (jxnServers == null) return null;

		for (int i=0; i< jxnServers.size(); i++) {
			Server s = (Server)jxnServers.get(i);
			list.add(s.getHostname());
		}
		return list;
	}
	
	/**
	 * Show the particular junction
	 * 
	 * @param ctx context to authenticate with
	 * 
	 * @exception ConsoleException when error occurs
	 */
	public void showJunction(PDContext ctx) throws ConsoleException {
		
		String task="show " + id;
		if (jxnType==VIRTUAL_HOST) {
			task="virtualhost show " + id;
		}
		PDMessages messages = new PDMessages();
		PDAttrs outData=null;
		
		try {
            outData = new PDAttrs(ctx, true);
			PDServer.performTask(ctx, websealServer, task, null, outData, messages);
            getError(outData);
		} catch (PDException e ) {
			throw new ConsoleException(e);
		}

		Collection values = outData.getValues(RESULTS);
		if (values != null) {
			Iterator iter = (Iterator)values.iterator();
			PDAttrValue val = (PDAttrValue)iter.next();
		}
		
        values = outData.getValues("xml_data");
        if (values != null) {
			Iterator iter = (Iterator)values.iterator();
        	PDAttrValue val = (PDAttrValue)iter.next();
        	parseJunction((String)val.getValue());
        }
	}
	
	/**
	 * Load the listing of junctions on a particular webseal server
	 * 
	 * @param ctx context for authenticating
	 * @param websealServer name of the webseal server to list junctions on
	 */
	public void loadJunctions(PDContext ctx, String websealServer) throws ConsoleException {
		this.websealServer=websealServer;
		junctionList=null;
		try {
			PDMessages msgs = new PDMessages();
			PDAttrs inData = new PDAttrs(ctx, true);
			PDAttrs outData = new PDAttrs(ctx, true);
			String task="list";
			if (jxnType==VIRTUAL_HOST) {
				task="virtualhost list";
			}
			PDServer.performTask(ctx, websealServer, task, inData, outData, msgs);
			getError(outData);
			Collection values = outData.getValues(RESULTS);
			Iterator i_val = values.iterator();
			PDAttrValue value = (PDAttrValue)i_val.next();
			
			StringTokenizer st = new StringTokenizer((String)value.getValue());
			junctionList = new TreeSet();
			while (st.hasMoreTokens()) {
				junctionList.add(st.nextToken());
			}
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
		showresults=true;
	}
	
	/**
	 * Get the results of a list command on the web server
	 * 
	 * @return TreeSet of all junctions found
	 */
	public TreeSet getResults() {
		return junctionList;
	}

	/**
	 * Flag to indicate to show results
	 * 
	 * @return Whether to show results of list
	 */
	public boolean showResults() {
		return showresults;
	}
	
	/**
	 * Creates the particular junction
	 * 
	 * @param ctx context to authenticate with
	 * 
	 * @exception IllegalArgumentException when some error occurs
	 * @exception ConsoleException when error occurs
	 */
	public void create(PDContext ctx, JunctionBean jxnbean) throws IllegalArgumentException, ConsoleException {
		String task="create " + getOptions(jxnbean) + " " + jxnbean.getId();
		if (jxnType==VIRTUAL_HOST) {
			task="virtualhost create " + getOptions(jxnbean) + " " + jxnbean.getId();
		}
		jxnbean.validate();
		PDMessages messages = new PDMessages();
		try {
            PDAttrs outData = new PDAttrs(ctx, true);
            PDServer.performTask(ctx, jxnbean.getWebsealServer(), task, null, outData, messages);
            getError(outData);
		} catch (PDException e ) {
			throw new ConsoleException(e);
		}
	}

	/**
	 * Modifies a particular junction
	 * 
	 * @param ctx context to authenticate with
	 * 
	 * @exception IllegalArgumentException when error occurs
	 * @exception ConsoleException when error occurs
	 */
	public void modify(PDContext ctx, JunctionBean jxnbean) throws IllegalArgumentException, ConsoleException {
		String task="create " + getOptions(jxnbean) + " -f " + jxnbean.getId();
		if (jxnType==VIRTUAL_HOST) {
			task="virtualhost create " + getOptions(jxnbean) + " -f " + jxnbean.getId();
		}
		jxnbean.validate();
		PDMessages messages = new PDMessages();
		PDAttrs outData=null;
		try {
			outData = new PDAttrs(ctx, true);
			PDServer.performTask(ctx, jxnbean.getWebsealServer(), task, null, outData, messages);
            getError(outData);
		} catch (PDException e) {
            String errMsg = e.getMessage();
            task="create " + getOptions(jxnbean) + " " + jxnbean.getId();
            if (jxnType==VIRTUAL_HOST) {
                task="virtualhost create " + getOptions(jxnbean) + " " + jxnbean.getId();
            }
            try {
                PDServer.performTask(ctx, jxnbean.getWebsealServer(), task, null, outData, messages);
                getError(outData);
            } catch (PDException pde) {
                errMsg += "\n" + pde.getMessage();
            }
            throw new ConsoleException(errMsg);
		} 
	}
	
	/**
	 * Delete the particular junction
	 * 
	 * @param ctx context to authenticate with
	 * 
	 * @exception ConsoleException when error occurs
	 */
	public void deleteJunction(PDContext ctx, PDMessages msgs) throws ConsoleException {
		String task="delete " + id;
		if (jxnType==VIRTUAL_HOST) {
			task="virtualhost delete " + id;
		}
		try {
			PDAttrs outData = new PDAttrs(ctx, true);
			PDServer.performTask(ctx, websealServer, task, null, outData, msgs);
            getError(outData);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}
	
	/**
	 * Remove the server from the junction
	 * 
	 * @param ctx context to authenticate with
	 * @param msgs messages used for command
	 * @param serverName hostname of server to remove
	 * 
	 * @exception ConsoleException when error occurs
	 */
	public void removeServer(PDContext ctx, PDMessages msgs, String serverName) throws ConsoleException {
		
		Server deleteServer = findServer(serverName);
		if (deleteServer == null) throw new ConsoleException("removeServer: serverName is NULL");
		
		String task="remove -i " + deleteServer.getId() + " " + id;
		if (jxnType==VIRTUAL_HOST) {
			task="virtualhost remove -i " + deleteServer.getId() + " " + id;
		}
		try {
			PDAttrs outData = new PDAttrs(ctx, true);
			PDServer.performTask(ctx, websealServer, task, null, outData, msgs);
            getError(outData);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}

	/**
	 * Add the server to the junction
	 * 
	 * @param ctx context to authenticate with
	 * @param msgs messages used for command
	 * @param serverName hostname of server to add
	 * @param jxnbean jxn bean containing all the server's details
	 * 
	 * @exception ConsoleException when error occurs
	 */
	public void addServer(PDContext ctx, PDMessages msgs, String serverName, JunctionBean jxnbean) throws IllegalArgumentException, ConsoleException {
		String task="add " + getServerOptions(jxnbean) + " " + id;
		
		if (jxnType==VIRTUAL_HOST) {
			task="virtualhost add " + getServerOptions(jxnbean) + " " + id;
		}
		
		jxnbean.validateServer();
		
		try {
			PDAttrs outData = new PDAttrs(ctx, true);
			PDServer.performTask(ctx, websealServer, task, null, outData, msgs);
            getError(outData);
		} catch (PDException e) {
			throw new ConsoleException(e);
		}
	}

   /**
	 * Modify the server in the junction
	 * 
	 * @param ctx context to authenticate with
	 * @param msgs messages used for command
	 * @param server hostname of server to modify
	 * @param jxnbean jxn bean containing all the server's details
	 * 
	 * @exception ConsoleException when error occurs
	 */
	public void modifyServer(PDContext ctx, PDMessages msgs, String server, JunctionBean jxnbean) 
											throws IllegalArgumentException, ConsoleException {
		removeServer(ctx, msgs, server);
		addServer(ctx, msgs, server, jxnbean);
	}
	
	/**
	 * Returns the bean associated with the HttpServletRequest.
	 * 
	 * @param req HttpServletRequest to get the bean from
	 * 
	 * @exception ClassNotFoundException when bean does not exist
	 */
	public static JunctionBean getBean(HttpServletRequest req) throws ClassNotFoundException {
		JunctionBean bean = (JunctionBean) req.getSession().getAttribute("jxnbean");
		
		if ( bean == null ) {
			throw new ClassNotFoundException("JunctionBean");
		}
		
		return bean;
	}

	/**
	 * Creates a bean for the given junction and stores it in the user's
	 * session. Returns null if the ID, server or junction type is empty.
	 * 
	 * @param ctx context for authenticating
	 * @param req HttpServletRequest whose session stores the bean
	 * @param id the Junction's id
	 * @param websealServer the Webseal server's name
	 * @param junctionType the type of jxn (junction, virthost)
	 * @param bundle the resource bundle to use (locale)
	 * 
	 * @return JunctionBean the bean to return
	 * 
	 * @exception ConsoleException when error occurs
	 */
	public static JunctionBean getBean(PDContext ctx, HttpServletRequest req, 
							String id, String websealServer, String junctionType, ResourceBundle bundle) throws ConsoleException {
		if ((id == null) || (id.length() == 0)) {
			return null;
		}
		if ((websealServer == null) || (websealServer.length() == 0)) {
			return null;
		}
		if ((junctionType==null) || (junctionType.length() == 0)) {
			return null;
		}

		JunctionBean bean = new JunctionBean(ctx, id, websealServer, junctionType, bundle);
		req.getSession().setAttribute("jxnbean", bean);
		return bean;
	}

	/**
	 * Returns the bean associated with the HttpServletRequest. If no bean
	 * exists, or the "new" request parameter is "true", an empty one is
	 * created and stored in the user's session.
	 * 
	 * @param req HttpServletRequest to get the bean from
	 * @param junctionType junction type
	 * @param bundle resource bundle
	 * 
	 * @return JunctionBean the bean to return
	 */
	public static JunctionBean getBean(HttpServletRequest req, String junctionType, ResourceBundle bundle) {
		JunctionBean bean=null;
		try {
			bean = getBean(req);
		} catch (ClassNotFoundException e) {}

		String newpage = req.getParameter("new");
		boolean refresh = ( ( newpage != null ) &&
		                    newpage.equalsIgnoreCase("true") );
		if (( bean == null ) || refresh ) {
			bean = new JunctionBean(junctionType, bundle);
			req.getSession().setAttribute("jxnbean", bean);
		}
		return bean;
	}

	/**
	 * Returns "selected" field if true for select*.inc
	 * 
	 * @param value HTML type value
	 * 
	 * @return HTML text for select field
	 */
	public String getTypeSelected(String value) {
		return (type.equals(value)?"selected":"");
	}
	
	/**
	 * Return the title of the servlet
	 * 
	 * @return String of title
	 */
	public String getTitle() {
		String tmpStr="";
		if (isCreate) {
			if (jxnType==JUNCTION) {
				tmpStr= getString("createJunctionTitle");
			} else {
				tmpStr= getString("createVirtualHostTitle");
			}
		} else {
			if (jxnType==JUNCTION) {
				tmpStr= getString("junctionPropTitle");
			} else {
				tmpStr= getString("virtualHostPropTitle");
			}
		}
		return tmpStr;
	}
	
	/**
	 * Return the title of the servlet for all the servers in the junction
	 * 
	 * @return String of servlet added
	 */
	public String getServerTitle() {
		String tmpStr="";
		if (isAddServer) {
			if (jxnType==JUNCTION) {
				tmpStr= getString("addJunctionServersTitle");
			} else {
				tmpStr= getString("addVirtualHostServersTitle");
			}
		} else {
			if (jxnType==JUNCTION) {
				tmpStr= getString("modJunctionServersTitle");
			} else {
				tmpStr= getString("modVirtualHostServersTitle");
			}
		}
		return tmpStr;
	}

	/**
	 * Return the help page URL of the servlet
	 * 
	 * @return String of help page
	 */
	public String getHelpPage() {
        if (isCreate) {
            if (jxnType==JUNCTION) {
                if (isTypeSelected(TCP)) {
                    return getString("junctionCreateTcpHelpPage", null);
                } else  if (isTypeSelected(TCP_PROXY)) {
                    return getString("junctionCreateTcpPrxyHelpPage", null);
                } else  if (isTypeSelected(SSL)) {
                    return getString("junctionCreateSslHelpPage", null);
                } else  if (isTypeSelected(SSL_PROXY)) {
                    return getString("junctionCreateSslPrxyHelpPage", null);
                } else  if (isTypeSelected(LOCAL)) {
                    return getString("junctionCreateLocalHelpPage", null);
                }
            } else {
                if (isTypeSelected(TCP)) {
                    return getString("virtualHostCreateTcpHelpPage", null);
                } else  if (isTypeSelected(TCP_PROXY)) {
                    return getString("virtualHostCreateTcpPrxyHelpPage", null);
                } else  if (isTypeSelected(SSL)) {
                    return getString("virtualHostCreateSslHelpPage", null);
                } else  if (isTypeSelected(SSL_PROXY)) {
                    return getString("virtualHostCreateSslPrxyHelpPage", null);
                } else  if (isTypeSelected(TCP_LOCAL)) {
                    return getString("virtualHostCreateTcpLocalHelpPage", null);
                } else  if (isTypeSelected(SSL_LOCAL)) {
                    return getString("virtualHostCreateSslLocalHelpPage", null);
                }
            }
        } else {
            if (jxnType==JUNCTION) {
                return getString("junctionPropHelpPage", null);
            } else {
                return getString("virtualHostPropHelpPage", null);
            }
        }
        return null;
	}

	/**
	 * Return the help page URL of the servlet for adding all the servers
	 * 
	 * @return String of help page
	 */
	public String getServerHelpPage() {
		String tmpStr="";
		if (isAddServer) {
			if (jxnType==JUNCTION) {
				tmpStr= getString("junctionAddServersHelpPage");
			} else {
				tmpStr= getString("virtualHostAddServersHelpPage");
			}
		} else {
			if (jxnType==JUNCTION) {
				tmpStr= getString("junctionModServersHelpPage");
			} else {
				tmpStr= getString("virtualHostModServersHelpPage");
			}
		}
		return tmpStr;
	}

	/**
	 * Returns the proper name of the method associated with the form submit
	 * 
	 * @return String of the method
	 */
	public String getNewMethod() {
       return (isCreate?"junctioncreateapply":"junctionmodify");
	}

	/**
	 * Returns the proper name of the method associated with the form submit
	 * when adding the servers
	 * 
	 * @return String of the method
	 */
	public String getServerNewMethod() {
       return (isAddServer?"junctionaddserverapply":"junctionservermodify");
	}
	
	/**
	 * Set the junction's unique ID
	 * 
	 * @param value junction ID
	 */
	public void setId(String value){
		if (value == null) {
			value = "";
		}
 		id = value;
 		if (id.length()==0) {
 			id_valid=false;
 			return;
 		} else {
 			char[] idBuffer = id.toCharArray();
 			for (int i=0; i<idBuffer.length; i++) {
 				if (Character.isSpaceChar(idBuffer[i])) {
 					id_valid=false;
 					return;
 				}
 			}
 		}
 		id_valid=true;
   }
   
	/**
	 * Get the junction's unique ID
	 * 
	 * @return junction ID
	 */
	public String getId(){
		return id;
	}
	
	/**
	 * Has the user entered in a valid junction ID?
	 * 
	 * @return boolean whether junction ID is valid
	 */
	public boolean isIdValid() {
		return id_valid;
	}
	
	/**
	 * Set the junction's local directory
	 * 
	 * @param value junction local directory
	 */
	public void setLocalDir(String value){
		if (value == null) {
			value = "";
		}
 		localDir = value;
 		localDir_valid=(localDir.length() > 0);
   }
   
	/**
	 * Get the junction's local directory
	 * 
	 * @return junction local directory
	 */
	public String getLocalDir(){
		return localDir;
	}
	
	/**
	 * Has the user entered in a valid junction local directory?
	 * 
	 * @return boolean whether junction local directory is valid
	 */
	public boolean isLocalDirValid() {
		return localDir_valid;
	}
	
	/**
	 * Set the junction's target host
	 * 
	 * @param value junction target host
	 */
	public void setTargetHost(String value){
		if (value == null) {
			value = "";
		}
 		targetHost = value;
 		targetHost_valid=(targetHost.length() > 0);
   }
   
	/**
	 * Get the junction's target host
	 * 
	 * @return junction target host
	 */
	public String getTargetHost(){
		return targetHost;
	}
	
	/**
	 * Has the user entered in a valid junction target host?
	 * 
	 * @return boolean whether junction target host is valid
	 */
	public boolean isTargetHostValid() {
		return targetHost_valid;
	}
	
	/**
	 * Set the junction's target port
	 * 
	 * @param value junction target port
	 */
	public void setTargetPort(String value){
		if (value == null) {
			value = "";
		}
 		targetPort = value;
 		targetPort_valid=(targetPort.length() > 0);
   }
   
	/**
	 * Get the junction's target port
	 * 
	 * @return junction target port
	 */
	public String getTargetPort(){
		return targetPort;
	}
	
	/**
	 * The target port is always accepted; a default port is used when empty.
	 * 
	 * @return boolean always true
	 */
	public boolean isTargetPortValid() {
		return true;
	}
	
	/**
	 * Set the junction's proxy host
	 * 
	 * @param value junction proxy host
	 */
	public void setProxyHost(String value){
		if (value == null) {
			value = "";
		}
 		proxyHost = value;
 		proxyHost_valid=(proxyHost.length() > 0);
   }
   
	/**
	 * Get the junction's proxy host
	 * 
	 * @return junction proxy host
	 */
	public String getProxyHost(){
		return proxyHost;
	}
	
	/**
	 * Has the user entered in a valid junction proxy host?
	 * 
	 * @return boolean whether junction proxy host is valid
	 */
	public boolean isProxyHostValid() {
		return proxyHost_valid;
	}
	
	/**
	 * Set the junction's proxy port
	 * 
	 * @param value junction proxy port
	 */
	public void setProxyPort(String value){
		if (value == null) {
			value = "";
		}
 		proxyPort = value;
 		proxyPort_valid=(proxyPort.length() > 0);
   }
   
	/**
	 * Get the junction's proxy port
	 * 
	 * @return junction proxy port
	 */
	public String getProxyPort(){
		return proxyPort;
	}
	
	/**
	 * Has the user entered in a valid junction proxy port?
	 * 
	 * @return boolean whether junction proxy port is valid
	 */
	public boolean isProxyPortValid() {
		return proxyPort_valid;
	}

	/**
	 * Set the virtual hostname
	 * 
	 * @param value virtual hostname
	 */
	public void setVirtualHost(String value){
		if (value == null) {
			value = "";
		}
		virtualHost = value;
   }
   
	/**
	 * Get the virtual hostname
	 * 
	 * @return virtual hostname
	 */
	public String getVirtualHost(){
		return virtualHost;
	}

    /**
	 * Set the script url
	 * 
	 * @param value script url
	 */
	public void setScriptUrl(String value){
		if (value == null) {
			value = "";
		}
		scriptUrl = value;
   }
   
	/**
	 * Get the script url
	 * 
	 * @return script url
	 */
	public String getScriptUrl(){
		return scriptUrl;
	}
    
    /**
	 * Set the DN
	 * 
	 * @param value dn
	 */
	public void setDn(String value){
		if (value == null) {
			value = "";
		}
		serverDn = value;
   }
   
	/**
	 * Get the dn
	 * 
	 * @return dn
	 */
	public String getDn(){
		return serverDn;
	}
    
    /**
	 * Set the uuid
	 * 
	 * @param value uuid
	 */
	public void setUuid(String value){
		if (value == null) {
			value = "";
		}
		serverUuid = value;
   }
	/**
	 * Get the uuid
	 * 
	 * @return uuid
	 */
	public String getUuid(){
		return serverUuid;
	}
    
    /**
	 * Set the stateful uuid
	 * 
	 * @param value stateful uuid
	 */
	public void setStatefulUuid(String value){
		if (value == null) {
			value = "";
		}
		statefulUuid = value;
   }
	/**
	 * Get the stateful uuid
	 * 
	 * @return stateful uuid
	 */
	public String getStatefulUuid(){
		return statefulUuid;
	}
    
    /**
	 * Set the resource_name
	 * 
	 * @param value resource_name
	 */
	public void setResourceName(String value){
		if (value == null) {
			value = "";
		}
		resourceName = value;
        if ((basicAuthType != null) && (basicAuthType.equals(GSO))) {
            resourceName_valid=(resourceName.length()>0);
        }
   }
	/**
	 * Get the resource_name
	 * 
	 * @return resource_name
	 */
	public String getResourceName(){
		return resourceName;
	}
    
	/**
	 * Has the user entered in a valid resource name?
	 * 
	 * @return boolean whether resource name is valid
	 */
	public boolean isResourceNameValid() {
		return resourceName_valid;
	}
	
    /**
	 * Set the mutAuthUser
	 * 
	 * @param value mutuAuth user
	 */
	public void setMutAuthUser(String value){
		if (value == null) {
			value = "";
		}
		mutAuthUser = value;
        if (mutAuthBasic) {
            mutAuthUser_valid=(mutAuthUser.length()>0);
        }
   }
	/**
	 * Get the mutAuthUser
	 * 
	 * @return mutAuthUser
	 */
	public String getMutAuthUser(){
		return mutAuthUser;
	}
    
	/**
	 * Has the user entered in a mutuAuth user name?
	 * 
	 * @return boolean whether user name is valid
	 */
	public boolean isMutAuthUserValid() {
		return mutAuthUser_valid;
	}
	
    /**
	 * Set the mutAuthPasswd
	 * 
	 * @param value mutuAuth passwd
	 */
	public void setMutAuthPasswd(String value){
		if (value == null) {
			value = "";
		}
		mutAuthPasswd = value;
        if (mutAuthBasic) {
            mutAuthPasswd_valid=(mutAuthPasswd.length()>0);
        }
   }
	/**
	 * Get the mutAuthPasswd
	 * 
	 * @return mutAuthPasswd
	 */
	public String getMutAuthPasswd(){
		return mutAuthPasswd;
	}
    
	/**
	 * Has the user entered in a valid mutuAuth password?
	 * 
	 * @return boolean whether password is valid
	 */
	public boolean isMutAuthPasswdValid() {
		return mutAuthPasswd_valid;
	}
	
    /**
	 * Set the mutAuthCert 
	 * 
	 * @param value mutAuthCert
	 */
	public void setMutAuthCert(String value){
		if (value == null) {
			value = "";
		}
		mutAuthCert = value;
        if (mutAuthWebSealCert) {
            mutAuthCert_valid=(mutAuthCert.length()>0);
        }
   }
	/**
	 * Get the mutAuthCert 
	 * 
	 * @return mutAuthCert
	 */
	public String getMutAuthCert(){
		return mutAuthCert;
	}
    
	/**
	 * Has the user entered in a mutuAuth certificate?
	 * 
	 * @return boolean whether certificate is valid
	 */
	public boolean isMutAuthCertValid() {
		return mutAuthCert_valid;
	}
    
	/**
	 * Set the ssoKeyfile
	 * 
	 * @param value ssoKeyfile
	 */
	public void setSsoKeyfile(String value){
		if (value == null) {
			value = "";
		}
		ssoKeyfile = value;
        if (ssoLtpaCookie) {
            ssoKeyfile_valid=(ssoKeyfile.length()>0);
        }
   }
	/**
	 * Get the ssoKeyfile
	 * 
	 * @return ssoKeyfile
	 */
	public String getSsoKeyfile(){
		return ssoKeyfile;
	}
    
	/**
	 * Has the user entered in a SSO key file?
	 * 
	 * @return boolean whether ssoKeyFile is valid
	 */
	public boolean isSsoKeyfileValid() {
		return ssoKeyfile_valid;
	}
	
    /**
	 * Set the ssoPasswd 
	 * 
	 * @param value ssoPasswd 
	 */
	public void setSsoPasswd(String value){
		if (value == null) {
			value = "";
		}
		ssoPasswd = value;
        if (ssoLtpaCookie) {
            ssoPasswd_valid=(ssoPasswd.length()>0);
        }
   }
	/**
	 * Get the ssoPasswd 
	 * 
	 * @return ssoPasswd 
	 */
	public String getSsoPasswd(){
		return ssoPasswd;
	}
    
	/**
	 * Has the user entered in a SSO password?
	 * 
	 * @return boolean whether SSO password is valid
	 */
	public boolean isSsoPasswdValid() {
		return ssoPasswd_valid;
	}
	
	/**
	 * Set the ssoConfFile
	 * 
	 * @param value ssoConfFile
	 */
	public void setSsoConfFile(String value){
		if (value == null) {
			value = "";
		}
		ssoConfFile = value;
   }
	/**
	 * Get the ssoConfFile
	 * 
	 * @return ssoConfFile 
	 */
	public String getSsoConfFile(){
		return ssoConfFile;
	}
	
    /**
	 * Set the vhostPartner 
	 * 
	 * @param value vhostPartner 
	 */
	public void setVhostPartner(String value){
		if (value == null) {
			value = "";
		}
		vhostPartner = value;
   }
	/**
	 * Get the vhostPartner 
	 * 
	 * @return vhostPartner 
	 */
	public String getVhostPartner(){
		return vhostPartner;
	}
	
	/**
	 * Set the vhostPartnerSelected 
	 * 
	 * @param value vhostPartnerSelected 
	 */
	public void setVhostPartnerSelected(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		vhostPartnerSelected = tmp;
	}
	
	/**
	 * Get the vhostPartnerSelected 
	 * 
	 * @return vhostPartnerSelected 
	 */
	public boolean isVhostPartnerSelected(){
		return vhostPartnerSelected;
	}

	/**
	 * Set the smsReplica 
	 * 
	 * @param value smsReplica 
	 */
	public void setSmsReplica(String value){
		if (value == null) {
			value = "";
		}
		smsReplica = value;
   }
	/**
	 * Get the smsReplica 
	 * 
	 * @return smsReplica 
	 */
	public String getSmsReplica(){
		return smsReplica;
	}

	/**
	 * Returns the bean parameters for the select
	 * 
	 * @return HglSelect
	 */
	public HglSelect getEncodingTypes() {
		encoding_type=null;
		ArrayList avs = new ArrayList();
		avs.add(new AttrValue(UTF8_URI, UTF8_URI));
		avs.add(new AttrValue(UTF8_BIN, UTF8_BIN));
		avs.add(new AttrValue(LCP_URI, LCP_URI));
        avs.add(new AttrValue(LCP_BIN, LCP_BIN));
        int selected=0;
    	for (int i=0; i<avs.size(); i++) {
    		AttrValue av = (AttrValue)avs.get(i);
    		if (reqEncoding.equals(av.value)) {
    			selected=i;
    			break;
    		}
    	}
    	encoding_type = new HglSelect(getString("encodingLabel"), "reqencoding", avs);
		encoding_type.setNumSelected(selected);
		return encoding_type;
	}

	/**
	 * Set the reqEncoding 
	 * 
	 * @param value reqEncoding 
	 */
	public void setReqEncoding(String value){
		if (value == null) {
			value = "";
		}
		reqEncoding = value;
   }
	/**
	 * Get the reqEncoding 
	 * 
	 * @return reqEncoding 
	 */
	public String getReqEncoding(){
		return reqEncoding;
	}

	/**
	 * Set the hardLimit 
	 * 
	 * @param value hardLimit 
	 */
	public void setHardLimit(String value){
		if (value == null) {
			value = "";
		}
        if (value.length()>0) {
            try {
            	int i = Integer.parseInt(value);
            	if (i==0) value = "";
            } catch (NumberFormatException e) {
                value="";
            }
        }
		hardLimit = value;
   }
	/**
	 * Get the hardLimit 
	 * 
	 * @return hardLimit 
	 */
	public String getHardLimit(){
		return hardLimit;
	}
	
	/**
	 * Set the softLimit 
	 * 
	 * @param value softLimit 
	 */
	public void setSoftLimit(String value){
		if (value == null) {
			value = "";
		}
        if (value.length()>0) {
            try {
            	int i = Integer.parseInt(value);
            	if (i==0) value = "";
            } catch (NumberFormatException e) {
                value="";
            }
        }
        softLimit = value;
   }
	/**
	 * Get the softLimit 
	 * 
	 * @return softLimit 
	 */
	public String getSoftLimit(){
		return softLimit;
	}
	
	/**
	 * Set the localIPAddr 
	 * 
	 * @param value localIPAddr 
	 */
	public void setLocalIPAddr(String value){
		if (value == null) {
			value = "";
		}
		localIPAddr = value;
   }
	/**
	 * Get the localIPAddr 
	 * 
	 * @return localIPAddr
	 */
	public String getLocalIPAddr(){
		if (localIPAddr == null) {
			localIPAddr = "";
		}
		return localIPAddr;
	}
	
	/**
	 * Set the headers; each argument is "on" when the header is selected
	 * 
	 * @param ivuser iv-user header
	 * @param ivuserl iv-user-l header
	 * @param ivgroups iv-groups header
	 * @param ivcreds iv-creds header
	 */
	public void setHeaders(String ivuser, String ivuserl, String ivgroups, String ivcreds){
		long tmp=0;
        if ((ivuser!=null) && (ivuser.equalsIgnoreCase("on"))) {
            tmp |= IV_USER;
        }
        if ((ivuserl!=null) && (ivuserl.equalsIgnoreCase("on"))) {
            tmp |= IV_USER_L;
        }
        if ((ivgroups!=null) && (ivgroups.equalsIgnoreCase("on"))) {
            tmp |= IV_GROUPS;
        }
        if ((ivcreds!=null) && (ivcreds.equalsIgnoreCase("on"))) {
            tmp |= IV_CREDS;
        }
		clientHeaders = tmp;
	}
	
	/**
	 * Checks whether the particular type is selected
	 * 
	 * @param value type to check
	 */
	public boolean isTypeSelected(String value) {
		return (type.equals(value));
	}
	
	/**
	 * Gets the headers found for this junction
	 * 
	 * @return headers
	 */
	public long getHeaderSelected() {
		return clientHeaders;
	}

	/**
	 * Checks whether the particular header is selected
	 * 
	 * @param type header type to check
	 */
	public boolean isHeaderSelected(long type) {
		return (clientHeaders & type)!=0;
	}
	
	/**
	 * Set the caseInsensitive 
	 * 
	 * @param value caseInsensitive 
	 */
	public void setCaseInsensitive(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		caseInsensitive = tmp;
	}
	
	/**
	 * Get the caseInsensitive 
	 * 
	 * @return caseInsensitive 
	 */
	public boolean isCaseInsensitive(){
		return caseInsensitive;
	}

	/**
	 * Set the delegate 
	 * 
	 * @param value delegate 
	 */
	public void setDelegate(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		delegate = tmp;
	}
	
	/**
	 * Get the Delegate 
	 * 
	 * @return Delegate 
	 */
	public boolean isDelegate(){
		return delegate;
	}
	
	/**
	 * Set the stateful 
	 * 
	 * @param value stateful 
	 */
	public void setStateful(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		stateful = tmp;
	}
	
	/**
	 * Get the stateful 
	 * 
	 * @return stateful 
	 */
	public boolean isStateful(){
		return stateful;
	}
	
	/**
	 * Set the WIN32 File System support 
	 * 
	 * @param value win32FsSupport 
	 */
	public void setWin32FsSupport(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		win32FsSupport = tmp;
	}
	
	/**
	 * Get the win32FsSupport 
	 * 
	 * @return win32FsSupport 
	 */
	public boolean isWin32FsSupport(){
		return win32FsSupport;
	}
	
	/**
	 * Set the onfocus script 
	 * 
	 * @param value onFocus 
	 */
	public void setOnFocus(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		onfocusScript = tmp;
	}
	
	/**
	 * Get the onFocus
	 * 
	 * @return onFocus 
	 */
	public boolean isOnFocus(){
		return onfocusScript;
	}
	
	/**
	 * Set the trailer script 
	 * 
	 * @param value trailer
	 */
	public void setTrailer(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		trailerScript = tmp;
	}
	
	/**
	 * Get the trailer script
	 * 
	 * @return trailer 
	 */
	public boolean isTrailer(){
		return trailerScript;
	}

	/**
	 * Set the local_tcp 
	 * 
	 * @param value localTcp
	 */
	public void setLocalTcp(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		localTcp = tmp;
	}
	
	/**
	 * Get the local_tcp 
	 * 
	 * @return localTcp
	 */
	public boolean isLocalTcp(){
		return localTcp;
	}
    
	/**
	 * Set the virtHostJxn 
	 * 
	 * @param value virtHostJxn
	 */
	public void setVirtHostJxn(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		virtHostJxn = tmp;
	}
	
	/**
	 * Get the virtHostJxn 
	 * 
	 * @return virtHostJxn
	 */
	public boolean isVirtHostJxn(){
		return virtHostJxn;
	}

	/**
	 * Set the remote client 
	 * 
	 * @param value remoteClient
	 */
	public void setRemoteClient(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		remoteClient = tmp;
	}
	
	/**
	 * Get the remoteClient 
	 * 
	 * @return remoteClient
	 */
	public boolean isRemoteClient(){
		return remoteClient;
	}

	/**
	 * Set the WebSEAL Cookies 
	 * 
	 * @param value websealCookies
	 */
	public void setWebsealCookies(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		websealCookies = tmp;
	}
	
	/**
	 * Get the WebSEAL Cookies 
	 * 
	 * @return websealCookies
	 */
	public boolean isWebsealCookies(){
		return websealCookies;
	}
	
	/**
	 * Set the Preserve Cookies 
	 * 
	 * @param value preserveCookies
	 */
	public void setPreserveCookies(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		preserveCookies = tmp;
	}
	
	/**
	 * Get the Preserve Cookies 
	 * 
	 * @return preserveCookies
	 */
	public boolean isPreserveCookies(){
		return preserveCookies;
	}
	
	/**
	 * Set the Cookie Path
	 * 
	 * @param value addCookiePath
	 */
	public void setAddCookiePath(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		addCookiePath = tmp;
	}
	
	/**
	 *  Get the Cookie Path
	 * 
	 * @return addCookiePath
	 */
	public boolean isAddCookiePath(){
		return addCookiePath;
	}

	/**
	 * Set the script supported 
	 * 
	 * @param value scriptSupport
	 */
	public void setScriptSupport(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		scriptSupport = tmp;
	}
	
	/**
	 * Get the script supported 
	 * 
	 * @return scriptSupport
	 */
	public boolean isScriptSupport(){
		return scriptSupport;
	}
	
	/**
	 * Set the SPNEGO support 
	 * 
	 * @param value spnegoSsoSupport
	 */
	public void setSpnegoSsoSupport(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		spnegoSsoSupport = tmp;
	}
	
	/**
	 * Get the SPNEGO support
	 * 
	 * @return spnegoSsoSupport
	 */
	public boolean isSpnegoSsoSupport(){
		return spnegoSsoSupport;
	}
	
	/**
	 * Get the script Cookie in head
	 * 
	 * @return scriptCookieHead
	 */
	public boolean isScriptCookieHead(){
		return scriptCookieHead;
	}
    
	/**
	 *  Get the script Cookie to Spec
	 * 
	 * @return scriptCookieToSpec
	 */
	public boolean isScriptCookieToSpec(){
		return scriptCookieToSpec;
	}
    
	/**
	 * Set the boolean Rule
	 * 
	 * @param value booleanRule
	 */
	public void setBooleanRule(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		booleanRule = tmp;
	}
	
	/**
	 * Get the boolean Rule
	 * 
	 * @return booleanRule
	 */
	public boolean isBooleanRule(){
		return booleanRule;
	}
	
	/**
	 * Set the transparentPath 
	 * 
	 * @param value transparentPath
	 */
	public void setTransparentPath(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		transparentPath = tmp;
	}
	
	/**
	 * Get the transparentPath 
	 * 
	 * @return transparentPath
	 */
	public boolean isTransparentPath(){
		return transparentPath;
	}
	
	/**
	 * Set the mutAuthBasic 
	 * 
	 * @param value mutAuthBasic
	 */
	public void setMutAuthBasic(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		mutAuthBasic = tmp;
	}
	
	/**
	 * Get the mutAuthBasic 
	 * 
	 * @return mutAuthBasic
	 */
	public boolean isMutAuthBasic(){
		return mutAuthBasic;
	}
	
	/**
	 * Set the mutAuthWebSealCert 
	 * 
	 * @param value mutAuthWebSealCert
	 */
	public void setMutAuthWebSealCert(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		mutAuthWebSealCert = tmp;
	}
	
	/**
	 * Get the mutAuthWebSealCert 
	 * 
	 * @return mutAuthWebSealCert
	 */
	public boolean isMutAuthWebSealCert(){
		return mutAuthWebSealCert;
	}
	
	/**
	 * Set the ssoLtpaCookie 
	 * 
	 * @param value ssoLtpaCookie
	 */
	public void setSsoLtpaCookie(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		ssoLtpaCookie = tmp;
	}
	
	/**
	 * Get the ssoLtpaCookie 
	 * 
	 * @return ssoLtpaCookie
	 */
	public boolean isSsoLtpaCookie(){
		return ssoLtpaCookie;
	}
	
    /**
	 * Set the ssoLtpaVersion2
	 * 
	 * @param value ssoLtpaVersion2
	 */
	public void setSsoLtpaVersion2(String value){
		boolean tmp = ((value != null) && (value.equalsIgnoreCase("on")));
		ssoLtpaVersion2 = tmp;
	}
	
	/**
	 * Get the ssoLtpaVersion2
	 * 
	 * @return ssoLtpaVersion2
	 */
	public boolean isSsoLtpaVersion2(){
		return ssoLtpaVersion2;
	}
    
	/**
	 * Perform the validation to create the junction.
	 * Throw an Exception if it is invalid.
	 * 
	 * @exception IllegalArgumentException if the bean is in an illegal state
	 */
	public void validate() throws IllegalArgumentException {
		
		String msg = "";
		if (!id_valid) { 
			msg += getString("nullNameMsg")+"<p>" ; 
		} 
		if (isCreate) {
			if (!type.startsWith("local")) {
				if (!targetHost_valid) { 
					msg += getString("nullTargetHostMsg")+"<p>" ; 
				}
			} else {
				if (!localDir_valid) { 
					msg += getString("nullLocalDirMsg")+"<p>" ; 
				}
			} 
			if ((type.equals(TCP_PROXY)) || (type.equals(SSL_PROXY))) {
				if (!proxyHost_valid) { 
					msg += getString("nullProxyHostMsg")+"<p>" ; 
				}
				if (!proxyPort_valid) { 
					msg += getString("nullProxyPortMsg")+"<p>" ; 
				}
			}
		}
		
		/* Checks for Thresholds */
		if ((hardLimit.length()==0) && (softLimit.length() > 0)) { 
			msg += getString("nullHardLimitMsg")+"<p>" ; 
		}
		if (hardLimit.length()>0) {
            try {
            	int h = Integer.parseInt(hardLimit);
            	if ((h<0) || (h > 100)) {
            		msg += getString("limitBoundsErrMsg")+"<p>" ; 
            	}
            } catch (NumberFormatException e) {
            	msg += getString("limitBoundsErrMsg")+"<p>" ; 
            }
		}
		if (softLimit.length()>0) {
            try {
            	int h = Integer.parseInt(softLimit);
            	if ((h<0) || (h > 100)) {
            		msg += getString("limitBoundsErrMsg")+"<p>" ; 
            	}
            } catch (NumberFormatException e) {
            	msg += getString("limitBoundsErrMsg")+"<p>" ; 
            }
		}
		if ((hardLimit.length()>0) && (softLimit.length()>0)) {
            try {
        		int h = Integer.parseInt(hardLimit);
            	int s = Integer.parseInt(softLimit);
            	if (h < s) {
            		msg += getString("nullHardLimitMsg")+"<p>" ; 
            	}
            } catch (NumberFormatException e) {
        		msg += getString("nullHardLimitMsg")+"<p>" ; 
        	}
		}
		if (localIPAddr!=null) {
			if (localIPAddr.length()>0) {
				try {
					InetAddress.getByName(localIPAddr);
					int ipv6 = localIPAddr.indexOf(':');
					StringTokenizer countDot = new StringTokenizer(localIPAddr, ".");
					if (ipv6 < 0) {
						if (countDot.countTokens() != 4) {
							msg += getString("invalidIPAddrErrMsg")+"<p>" ; 
						}
					} else {
						if ((countDot.countTokens() != 1) && (countDot.countTokens() != 4)) {
							msg += getString("invalidIPAddrErrMsg")+"<p>" ; 
						}
					}
				} catch (Exception e) {
					msg += getString("invalidIPAddrErrMsg")+"<p>" ; 
				}
			}
		} else {
			setLocalIPAddr("");
		}
		if (!type.startsWith("local")) {
			if (basicAuthType.equals(GSO)) {
				if (resourceName.length()==0) { 
					msg += getString("nullResourceNameMsg")+"<p>" ; 
				}
			}
		}
		if (jxnType==VIRTUAL_HOST) {
			if (type.startsWith("local")) {
				if (virtualHost.length()==0) {
					msg += getString("nullVirtualHostMsg")+"<p>" ; 
				}
			}
		}
		if (!type.startsWith("local")) {
			if (ssoLtpaCookie) {
				if (!ssoKeyfile_valid) { 
					msg += getString("nullKeyFileMsg")+"<p>" ; 
				}
				if (!ssoPasswd_valid) { 
					msg += getString("nullKeyFilePasswordMsg")+"<p>" ; 
				}
			}
		}
        if ((type.equals(SSL)) || (type.equals(SSL_PROXY))) {
			if (mutAuthBasic) {
				if (!mutAuthUser_valid) { 
					msg += getString("nullMutAuthUserNameMsg")+"<p>" ; 
				}
				if (!mutAuthPasswd_valid) { 
					msg += getString("nullMutAuthUserPasswordMsg")+"<p>" ; 
				}
			} 
			if (mutAuthWebSealCert) {
				if (!mutAuthCert_valid) { 
					msg += getString("nullMutAuthCertificateMsg")+"<p>" ; 
				}
			}
		}
		if (vhostPartnerSelected) {
			if ((vhostPartner == null) || (vhostPartner.length() == 0)) {
				msg += getString("nullPartnerMsg")+"<p>" ; 
			}
		}
		
		if (msg.length() != 0) {
			throw new IllegalArgumentException(msg);
		}
	}

    /**
	 * Perform the validation to add a server to the junction
	 * Throw an Exception if it is invalid.
	 * 
	 * @exception IllegalArgumentException if the bean is in an illegal state
	 */
	public void validateServer() throws IllegalArgumentException {
		
		String msg = "";
		
        if (!isTargetHostValid()) { 
			msg += getString("nullTargetHostMsg")+"<p>" ; 
		} 
		if ((getType().equals(TCP_PROXY)) || (getType().equals(SSL_PROXY))) {
			if (!isProxyHostValid()) { 
				msg += getString("nullProxyHostMsg")+"<p>" ; 
			}
			if (!isProxyPortValid()) { 
				msg += getString("nullProxyPortMsg")+"<p>" ; 
			}
		}

		if (msg.length() != 0) {
			throw new IllegalArgumentException(msg);
		}
	}

	/**
	 * Parses the XML that is in the output. It determines what junction
	 * attributes contain.
	 * 
	 * @param props the junction XML data
	 */
    private void parseJunction(String props) throws ConsoleException {
	    DocumentBuilderFactory dbf=null;
        DocumentBuilder db=null;
        Document doc=null;
        

        try {
            dbf = DocumentBuilderFactory.newInstance();
        } catch (FactoryConfigurationError e) {
            throw new ConsoleException(e.getMessage());
        }

	    
        try {
            // do not resolve external entities or DTDs
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setExpandEntityReferences(false);
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new ConsoleException(e.getMessage());
        }

		try {
			ByteArrayInputStream is = new ByteArrayInputStream(props.getBytes("UTF-8"));
	        doc = db.parse(is);
		} catch (SAXException se) {
			throw new ConsoleException(se.getMessage());
	    } catch (IOException ie) {
	    	throw new ConsoleException(ie.getMessage());
	    }
		
		Node node;
		if (doc.hasChildNodes()) {
			NodeList list = doc.getChildNodes();
            if (list != null){
	            for (int i = 0; i < list.getLength(); i++) {
	            	node = list.item(i);
	            	if (node != null) {
			            String name = node.getNodeName();
			            name = node.getNodeName();
						if (name.equals("JUNCTION")) {
							list = node.getChildNodes();
				            if (list != null){
								for (i = 0; i < list.getLength(); i++) {
									node = list.item(i);
									if (node != null) {
										getValue(node);
									}
								}
				            }
	            		}
	            	}
	            }
            }
        }
		if (isVirtHostJxn()) {
			String type = getType();
			if ((type != null) && (type.startsWith(LOCAL))) {
		    	if (isLocalTcp()) {
		    		setType(TCP_LOCAL);
		    	} else {
		    		setType(SSL_LOCAL);
		    	}
			}
		}
		
        NodeList serverUuid=null;
        NodeList serverHost=null;
        NodeList serverPort=null;
		NodeList serverVHost=null;
        NodeList serverDN=null;
		NodeList serverURL=null;
        NodeList serverCase=null;
		NodeList serverWin32=null;
		NodeList serverPrxyHost=null;
		NodeList serverPrxyPort=null;
		NodeList serverStatus=null;
		NodeList serverTotReq=null;
		try {
			serverUuid = doc.getElementsByTagName(SERVER_UUID_STR);
			serverHost = doc.getElementsByTagName(SERVER_HOST_STR);
			serverPort = doc.getElementsByTagName(SERVER_PORT_STR);
			serverVHost = doc.getElementsByTagName(SERVER_VHOST_STR);
            serverDN = doc.getElementsByTagName(SERVER_DN_STR);
            serverURL = doc.getElementsByTagName(SERVER_URL_STR);
            serverCase = doc.getElementsByTagName(SERVER_CASE_STR);
            serverWin32 = doc.getElementsByTagName(SERVER_WIN_STR);
			serverPrxyHost = doc.getElementsByTagName(SERVER_PROXY_HOST_STR);
			serverPrxyPort = doc.getElementsByTagName(SERVER_PROXY_PORT_STR);
			serverStatus = doc.getElementsByTagName(SERVER_STATUS_STR);
			serverTotReq = doc.getElementsByTagName(SERVER_TOTREQ_STR);
			getServerValues(serverUuid, serverHost, serverPort, serverVHost, serverDN, serverURL, serverCase, serverWin32, serverPrxyHost, serverPrxyPort, serverStatus, serverTotReq);
		} catch (DOMException de){
			throw new ConsoleException(de.getMessage());
		}
	}
    
	/**
	 * Parses the XML node name and value for a particular junction property
	 * 
	 * @param node the node
	 */
	private void getValue(Node node) throws ConsoleException {
		String value=null;
		String name = node.getNodeName();
		if (name.equals("#text")) return;
		if (node.hasChildNodes()) {
			node = node.getFirstChild();
			try {
				value = node.getNodeValue();
			} catch (DOMException de) {
				throw new ConsoleException(de.getMessage());
			}
		}
        setJxnProps(name, value);
	}
    
	/**
	 * Sets the junction properties for the specific name and value
	 * 
	 * @param name the tag name
	 * @param value the tag value
	 */
	private void setJxnProps(String name, String value) {
		if (name.equals(TYPE_STR)) {
			type=value;
		} else if (name.equals(TYPE_LOCAL_DIR_STR)) {
			localDir=value;
		} else if (name.equals(HARD_LIMIT_STR)) {
			hardLimit=value;
		} else if (name.equals(SOFT_LIMIT_STR)) {
			softLimit=value;
		} else if (name.equals(LOCAL_IP_ADDR_STR)) {
			if (localIPAddr != null) {
				localIPAddr=value;
			} else {
				localIPAddr="";
			}
		} else if (name.equals(AUTH_MODE_STR)) {
            if (value.equals(AUTH_MODE_GSO_STR)) {
                basicAuthType=GSO;
            } else {
                basicAuthType=value;
            }
		} else if (name.equals(AUTH_GSO_RES_STR)) {
			resourceName=value;
		} else if (name.equals(AUTH_HEADER_STR)) {
			String jxnAuthHeaderStr=null;
			boolean jxnAuthHeader=false;
			if (value.indexOf(INSERT_HEADER_STR) != -1) {
				jxnAuthHeader=false;
			} else {
				jxnAuthHeader=true;
				jxnAuthHeaderStr=value;
			}
			if (jxnAuthHeader) {
				if (jxnAuthHeaderStr.indexOf(AUTH_HEADER_USER_STR)!=-1) clientHeaders |= IV_USER;
				if (jxnAuthHeaderStr.indexOf(AUTH_HEADER_OLD_USER_L_STR)!=-1) clientHeaders |= IV_USER_L;
				if (jxnAuthHeaderStr.indexOf(AUTH_HEADER_NEW_USER_L_STR)!=-1) clientHeaders |= IV_USER_L;
				if (jxnAuthHeaderStr.indexOf(AUTH_HEADER_GROUPS_STR)!=-1) clientHeaders |= IV_GROUPS;
				if (jxnAuthHeaderStr.indexOf(AUTH_HEADER_CREDS_STR)!=-1) clientHeaders |= IV_CREDS;
				if (jxnAuthHeaderStr.indexOf(AUTH_HEADER_ALL_STR)!=-1) clientHeaders |= IV_ALL;
			}
		} else if (name.equals(LOCAL_TCP)) {
            localTcp=true;
        } else if (name.equals(VIRTUAL_HOST_JCT)) {
            virtHostJxn=true;
		} else if (name.equals(REMOTE_HEADER_STR)) {
			remoteClient=true;
		} else if (name.equals(STATEFUL_STR)) {
			stateful=true;
		} else if (name.equals(SCRIPTING_STR)) {
			scriptSupport=true;
		} else if (name.equals(KERBEROS_SSO_STR)) {
			spnegoSsoSupport=true;
		} else if (name.equals(SCRIPTCOOKIEHEAD_STR)) {
			scriptCookieHead=true;
		} else if (name.equals(SCRIPTCOOKIETOSPEC_STR)) {
			scriptCookieToSpec=true;
		} else if (name.equals(SCRIPTING_ONFOCUS_STR)) {
			onfocusScript=true;
		} else if (name.equals(SCRIPTING_TRAILER_STR)) {
			trailerScript=true;
		} else if (name.equals(BOOLEAN_RULE_STR)) {
			booleanRule=true;
		} else if (name.equals(TRANSPARENT_PATH_STR)) {
			transparentPath=true;
		} else if (name.equals(DELEGATION_STR)) {
			delegate=true;
		} else if (name.equals(MUT_AUTH_BASIC_STR)) {
			mutAuthBasic=true;
		} else if (name.equals(MUT_AUTH_WEB_STR)) {
			mutAuthWebSealCert=true;
		} else if (name.equals(MUT_AUTH_BASIC_UP_STR)) {
            BASE64Decoder bd = new BASE64Decoder();
		    String userPasswd = null;
            try {
                // decoded form is "user\npassword\0"
                userPasswd = new String(bd.decodeBuffer(value));
                int userIndex = userPasswd.indexOf('\n');
                mutAuthUser = userPasswd.substring(0, userIndex);
                int passwdIndex = userPasswd.lastIndexOf('\0');
                mutAuthPasswd=userPasswd.substring(userIndex+1, passwdIndex);
            } catch (IOException ioe) {
            }
		} else if (name.equals(MUT_AUTH_WEB_CERT_STR)) {
			mutAuthCert=value;
		} else if (name.equals(WEB_COOKIES_STR)) {
			websealCookies=true;
		} else if (name.equals(PRESERVE_COOKIES_STR)) {
			preserveCookies=true;
		} else if (name.equals(ADD_COOKIE_PATH_STR)) {
			addCookiePath=true;
		} else if (name.equals(LTPA_KEYFILE_STR)) {
			ssoKeyfile=value;
            ssoLtpaCookie=true;
		} else if (name.equals(LTPA_KEYFILE_PWD_STR)) {
			ssoPasswd=value;
            ssoLtpaCookie=true;
		} else if (name.equals(LTPA_VERSION2_STR)) {
			ssoLtpaVersion2=true;
            ssoLtpaCookie=true;
		} else if (name.equals(PARTNER_STR)) {
			vhostPartner=value;
		} else if (name.equals(ISPARTNER_STR)) {
			vhostPartnerSelected=true;
		} else if (name.equals(SMS_REPLICA_STR)) {
			smsReplica=value;
		} else if (name.equals(FORMS_SSO_STR)) {
			ssoConfFile=value;
        } else if (name.equals(SERVER_VHOST_STR)) {
	        virtualHost=value;
		} else if (name.equals(ENCODING_STR)) {
			reqEncoding=value;
		}
	}

	/**
	 * Parses the XML node names and values for the junction servers,
	 * one server per entry of the UUID list
	 * 
	 * @param uuid the UUID node list; the other lists are indexed alike
	 */
	private void getServerValues(NodeList uuid, NodeList host, NodeList port, NodeList vhost, NodeList dn, NodeList url, NodeList caseSens, NodeList win32, NodeList prxyHost, NodeList prxyPort, NodeList status, NodeList totReq) throws ConsoleException {
		for (int i = 0; i < uuid.getLength(); i++) {
			Node node = uuid.item(i);
			String name = node.getNodeName();
			if (name.equals("#text")) continue;
        
			String uuidValue=null;
			if (node.hasChildNodes()) {
				node = node.getFirstChild();
				if (node != null) {
					try {
						uuidValue = node.getNodeValue();
					} catch (DOMException de) {
						throw new ConsoleException(de.getMessage());
					}
				}
			}

        	String hostValue=null;
			node = host.item(i);
        	if (node != null) {
        		name = node.getNodeName();
				if (node.hasChildNodes()) {
					node = node.getFirstChild();
					if (node != null) {
						try {
							hostValue = node.getNodeValue();
						} catch (DOMException de) {
							throw new ConsoleException(de.getMessage());
						}
					}
				}
        	}
        	
        	String portValue=null;
			node = port.item(i);
        	if (node != null) {
        		name = node.getNodeName();
				if (node.hasChildNodes()) {
					node = node.getFirstChild();
					if (node != null) {
						try {
							portValue = node.getNodeValue();
						} catch (DOMException de) {
							throw new ConsoleException(de.getMessage());
						}
					}
				}
        	}
        	
       		String vhostValue=null;
       		node = vhost.item(i);
			if (node != null) {
				name = node.getNodeName();
				if (node.hasChildNodes()) {
					if (node != null) {
						node = node.getFirstChild();
						try {
							vhostValue = node.getNodeValue();
                       } catch (DOMException de) {
							throw new ConsoleException(de.getMessage());
						}
					}
				}
        	}
		
		   	String dnValue=null;
        	node = dn.item(i);
        	if (node != null) {
        		name = node.getNodeName();
				if (node.hasChildNodes()) {
					node = node.getFirstChild();
					if (node != null) {
						try {
							dnValue = node.getNodeValue();
						} catch (DOMException de) {
							throw new ConsoleException(de.getMessage());
						}
					}
				}
        	}

          	String urlValue=null;
        	node = url.item(i);
        	if (node != null) {
        		name = node.getNodeName();
				if (node.hasChildNodes()) {
					node = node.getFirstChild();
					if (node != null) {
						try {
							urlValue = node.getNodeValue();
						} catch (DOMException de) {
							throw new ConsoleException(de.getMessage());
						}
					}
				}
        	}

          	String prxyHostValue=null;
			if ((prxyHost != null) && (prxyHost.getLength() > 0)) {
				node = prxyHost.item(i);
				if (node != null) {
					name = node.getNodeName();
					if (node.hasChildNodes()) {
						node = node.getFirstChild();
						if (node != null) {
							try {
								prxyHostValue = node.getNodeValue();
							} catch (DOMException de) {
								throw new ConsoleException(de.getMessage());
							}
						}
					}
				}
			}

			String prxyPortValue=null;
			if ((prxyPort != null) && (prxyPort.getLength() > 0)) {
        		node = prxyPort.item(i);
        		if (node != null) {
        			name = node.getNodeName();
					if (node.hasChildNodes()) {
						node = node.getFirstChild();
						if (node != null) {
							try {
								prxyPortValue = node.getNodeValue();
							} catch (DOMException de) {
								throw new ConsoleException(de.getMessage());
							}
						}
					}
        		}
        	}
			
			boolean caseFlag=false;
			if ((caseSens != null) && (caseSens.getLength() > 0)) {
        		for (int j = 0; j < caseSens.getLength(); j++) {
        			node = caseSens.item(j);
        			if ((node != null) && (node.getParentNode() == uuid.item(i).getParentNode())) {
        				caseFlag=true;
        			}
				}
        	}
        	
			boolean win32Flag=false;
		 	if ((win32 != null) && (win32.getLength() > 0)) {
        		for (int j = 0; j < win32.getLength(); j++) {
        			node = win32.item(j);
        			if ((node != null) && (node.getParentNode() == uuid.item(i).getParentNode())) {
        				win32Flag=true;
        			}
				}
        	}
        	
        	String statusValue=null;
			node = status.item(i);
        	if (node != null) {
        		name = node.getNodeName();
				if (node.hasChildNodes()) {
					node = node.getFirstChild();
					try {
						statusValue = node.getNodeValue();
					} catch (DOMException de) {
						throw new ConsoleException(de.getMessage());
					}
				}
        	}

        	String totReqValue=null;
		 	if ((totReq != null) && (totReq.getLength() > 0)) {
		 		node = totReq.item(i);
        		if (node != null) {
        			name = node.getNodeName();
					if (node.hasChildNodes()) {
						node = node.getFirstChild();
						try {
							totReqValue = node.getNodeValue();
						} catch (DOMException de) {
							throw new ConsoleException(de.getMessage());
						}
					}
        		}
        	}	

			Server server = new Server();
			if (jxnServers==null) jxnServers = new ArrayList();
			jxnServers.add(server);						
			server.setId((uuidValue!=null?uuidValue:""));
			server.setHostname((hostValue!=null?hostValue:""));
			server.setPort(Integer.parseInt(portValue));
			server.setVirHostname((vhostValue!=null?vhostValue:""));
    		if (isVirtHostJxn()) {
    			if (vhostValue != null) {
    				setVirtualHost(vhostValue);
    			}
    		}
			server.setDn((dnValue!=null?dnValue:""));
			server.setScriptUrl((urlValue!=null?urlValue:""));
			server.setCase(caseFlag);
			server.setWin32URL(win32Flag);
			server.setProxyHostname((prxyHostValue!=null?prxyHostValue:""));
			if (prxyPortValue != null) server.setProxyPort(Integer.parseInt(prxyPortValue));
			if (isStateful()) {
				server.setStatefulUuid((uuidValue!=null?uuidValue:""));
			}
			server.setStatus((statusValue!=null?statusValue:""));
			if (totReqValue != null) server.setTotReq(Integer.parseInt(totReqValue));
		}
	}

    /**
     * String constants used for getting results from web server
     */
    String ERRCODE="ws-admin-errcode";
    String RESULTS="azn_admin_svc_results";

    /**
     * Throws a ConsoleException with the result text if the output
     * carries a non-zero error code
     */
    private void getError(PDAttrs outData) throws ConsoleException {
        long errcode=0;

        Collection values = outData.getValues(ERRCODE);
        Iterator i_val = values.iterator();
        while (i_val.hasNext()) {
            PDAttrValue value = (PDAttrValue)i_val.next();
            String code = ((String)value.getValue()).substring(2);
            errcode = Long.parseLong(code, 16);
        }

        values = outData.getValues(RESULTS);
        i_val = values.iterator();
        String err="";
        while (i_val.hasNext()) {
            PDAttrValue value = (PDAttrValue)i_val.next();
            err += value.getValue().toString();
            if (i_val.hasNext()) err += "<br>";
        }

        if (errcode != 0) {
            throw new ConsoleException(err);
        }
    }

	/**
	 * Prepares a string with options that is ready to pass in to task
	 * 
	 * @param jxn the junction bean
	 * 
	 * @return String the options in a string
	 */
	private String getOptions(JunctionBean jxn) {
		StringBuffer sb = new StringBuffer();
		
		int port=80;
		String type = jxn.getType();
		if ((type != null) && (type.startsWith(TCP))) {
			port=80;
		} else if ((type != null) && (type.startsWith(SSL))) {
			port=443;
		}

		/* JUNCTION TYPE */
		sb.append(" -t ").append(type);

		/* Client headers */
		if ((type != null) && (!type.startsWith("local"))) {
			long headers = jxn.getHeaderSelected();
			if (headers>0) {
				sb.append(" -c ");
				if (jxn.isHeaderSelected(IV_USER)) sb.append("iv_user,");
				if (jxn.isHeaderSelected(IV_USER_L)) sb.append("iv_user_l,");
				if (jxn.isHeaderSelected(IV_GROUPS)) sb.append("iv_groups,");
				if (jxn.isHeaderSelected(IV_CREDS)) sb.append("iv_creds,");
                sb.deleteCharAt(sb.length()-1);
			}
		}
	
		if (jxn.isRemoteClient()) {
			sb.append(" -r ");
		}

		if (jxn.isWebsealCookies()) {
			sb.append(" -k ");
		}
	
		if (jxn.isPreserveCookies()) {
			sb.append(" -n ");
		}
	
		if (jxn.isAddCookiePath()) {
			sb.append(" -I ");
		}
		
		if ((type != null) && (!type.startsWith("local"))) {
			if (jxn.isCaseInsensitive())  {
				sb.append(" -i ");
			}
		}
		
		String targethost = jxn.getTargetHost();
		if (targethost!=null) {
			if (targethost.length() > 0) {
				sb.append(" -h ").append(targethost);
			}
		}
		
		String target_port = jxn.getTargetPort();
		if ((type != null) && (!type.startsWith("local"))) {
			if ((target_port!=null) && (target_port.length() > 0)) {
				try {
					int tmpPort = Integer.parseInt(target_port);
					if (tmpPort > 0) {
						sb.append(" -p ").append(target_port);
					} else {
						sb.append(" -p ").append(port);
					}
				} catch (NumberFormatException e) {
					/* do nothing -- invalid port */
				}
			} else {
				sb.append(" -p ").append(port);
			}
		}
		
		String proxy_host = jxn.getProxyHost();
		if (proxy_host!=null) {
			if (proxy_host.length() > 0) {
				sb.append(" -H ").append(proxy_host);
			}
		}
		
		String proxy_port = jxn.getProxyPort();
		if (proxy_port!=null) {
			if (proxy_port.length() > 0) {
				try {
					int tmpPort = Integer.parseInt(proxy_port);
					if (tmpPort > 0) {
						sb.append(" -P ").append(proxy_port);
					}
				} catch (NumberFormatException e) {
					/* do nothing -- invalid port */
				}
			}
		}

		String server_dn = jxn.getDn();
		if (server_dn != null) {
			if (server_dn.length() > 0) {
                sb.append(" -D ").append("\"").append(server_dn).append("\"");
			}
		}
		
		String script_url = jxn.getScriptUrl();
		if (script_url != null) {
			if (script_url.length() > 0) {
				sb.append(" -q ").append(script_url);
			}
		}
		
		if ((type != null) && (!type.startsWith("local"))) {
			if (jxn.isStateful()) {
				sb.append(" -s ");
			}
		}
		
		String statefuluuid = jxn.getStatefulUuid();
		if (statefuluuid != null) {
			if (statefuluuid.length() > 0) {
				sb.append(" -u ").append(statefuluuid);
			}
		}

        String basicAuthRes = jxn.getResourceName();
        if ((basicAuthRes!=null) && (basicAuthRes.length() > 0)) {
             String batype = jxn.getBasicAuthType();
             if ((batype != null) && (batype.equals(GSO))) {
                sb.append(" -T ").append(basicAuthRes);
         	}
		}
		
		String server_virtual = jxn.getVirtualHost();
		if (server_virtual != null) {
			if (server_virtual.length() > 0) {
				sb.append(" -v ").append(server_virtual);
			}
		}
		
		if ((type != null) && (!type.startsWith("local"))) {
			if (jxn.isWin32FsSupport())  {
				sb.append(" -w ");
			}
		}
		
		if (jxn.isBooleanRule()) {
			sb.append(" -R ");
		}
		
		if (jxn.isTransparentPath()) {
			sb.append(" -x ");
		}

		if (jxn.isSpnegoSsoSupport()) {
			sb.append(" -Y ");
		}

		if (jxn.isScriptSupport()) {
			sb.append(" -j ");
			if (jxn.isOnFocus() || jxn.isTrailer() || jxn.isScriptCookieHead() || jxn.isScriptCookieToSpec()) {
				sb.append(" -J ");
				if (jxn.isOnFocus()) {
					sb.append("onfocus,");
				}
			
				if (jxn.isTrailer()) {
					sb.append("trailer,");
				}
            	if (jxn.isScriptCookieHead() && !jxn.isTrailer()) {
					sb.append("inhead,");
				}
            	if (jxn.isScriptCookieToSpec() && !jxn.isOnFocus()) {
                	sb.append("xhtml10,");
                }
                sb.deleteCharAt(sb.length()-1);
			}
		}

		String configFile = jxn.getSsoConfFile();
		if ((configFile != null) && (configFile.length() > 0)) {
			sb.append(" -S ").append(configFile);
		}	

		if (jxn.isVhostPartnerSelected()) {
			String vhostPair = jxn.getVhostPartner();
			if ((vhostPair != null) && (vhostPair.length() > 0)) {
				sb.append(" -g ").append(vhostPair);
			}
		}

		String replica = jxn.getSmsReplica();
		if ((replica != null) && (replica.length() > 0)) {
			sb.append(" -z ").append(replica);
		}

		if ((type != null) && (!type.startsWith("local"))) {
			String encoding = jxn.getReqEncoding();
			if ((encoding != null) && (encoding.length() > 0)) {
				sb.append(" -e ").append(encoding);
			}
		}
		
		String hardLimit = jxn.getHardLimit();
		if ((hardLimit != null) && (hardLimit.length() > 0)) {
			sb.append(" -L ").append(hardLimit);
		}	
		
		String softLimit = jxn.getSoftLimit();
		if ((softLimit != null) && (softLimit.length() > 0)) {
			sb.append(" -l ").append(softLimit);
		}
		
		String localIPAddr = jxn.getLocalIPAddr();
		if ((localIPAddr != null) && (localIPAddr.length() > 0)) {
			sb.append(" -a ").append(localIPAddr);
		}
		
		if ((type != null) && (!type.startsWith(LOCAL))) {
			if (jxn.isDelegate())  {
				sb.append(" -C ");
			}
		}
		
        String mutAuthCert = jxn.getMutAuthCert();
		if ((mutAuthCert != null) && (mutAuthCert.length() > 0)) {
			sb.append(" -K ").append(mutAuthCert);
		}
        
        if (jxn.isMutAuthBasic()) {
			sb.append(" -B ");
		} else if ((type != null) && (!type.startsWith(LOCAL))) {
            String baType = jxn.getBasicAuthType();
            if ((baType != null) && (baType.length() > 0)) {
                sb.append(" -b ").append(baType);
    		}
        }
        
        String mutAuthUser = jxn.getMutAuthUser();
		if ((mutAuthUser != null) && (mutAuthUser.length() > 0)) {
			sb.append(" -U ").append(mutAuthUser);
		}

		String mutAuthPasswd = jxn.getMutAuthPasswd();
		if ((mutAuthPasswd != null) && (mutAuthPasswd.length() > 0)) {
			sb.append(" -W ").append(mutAuthPasswd);
		}
        
		if (jxn.isSsoLtpaCookie()) {
			sb.append(" -A ");
			String keyFile = jxn.getSsoKeyfile();
			if ((keyFile != null) && (keyFile.length() > 0)) {
				sb.append(" -F ").append(keyFile);
			}
			String keyFilePasswd = jxn.getSsoPasswd();
			if ((keyFilePasswd != null) && (keyFilePasswd.length() > 0)) {
				sb.append(" -Z ").append(keyFilePasswd);
			}
			if (jxn.isSsoLtpaVersion2()) {
				sb.append(" -2 ");
			}
		}

		String localdir = jxn.getLocalDir();
		if (localdir != null) {
			if (localdir.length() > 0) {
				sb.append(" -d ").append(localdir);
			}
		}
		
		return sb.toString();
	}

	/**
	 * Prepares a string with options that is ready to pass in to task
	 * for adding a server
	 * 
	 * @param jxn the junction bean
	 * 
	 * @return String the options in a string
	 */
	private String getServerOptions(JunctionBean jxn) {
		String type = jxn.getType();
		StringBuffer sb = new StringBuffer();

		int port=80;
        if (jxn.isCaseInsensitive())  {
			sb.append(" -i ");
		}

		String targethost = jxn.getTargetHost();
		setTargetHost(targethost);
		if (targethost!=null) {
			if (targethost.length() > 0) {
				sb.append(" -h ").append(targethost);
			}
		}
		
		String target_port = jxn.getTargetPort();
		if ((type != null) && (!type.startsWith("local"))) {
			if ((target_port!=null) && (target_port.length() > 0)) {
				sb.append(" -p ").append(target_port);
			} else {
				sb.append(" -p ").append(port);
			}
		}
		
		String proxy_host = jxn.getProxyHost();
		setProxyHost(proxy_host);
		if (proxy_host!=null) {
			if (proxy_host.length() > 0) {
				sb.append(" -H ").append(proxy_host);
			}
		}
		
		String proxy_port = jxn.getProxyPort();
		setProxyPort(proxy_port);
		if (proxy_port!=null) {
            if (proxy_port.length() > 0) {
				try {
					int tmpPort = Integer.parseInt(proxy_port);
					if (tmpPort > 0) {
						sb.append(" -P ").append(proxy_port);
					}
				} catch (NumberFormatException e) {
					/* do nothing -- invalid port */
				}
			}
		}

		String server_dn = jxn.getDn();
		if (server_dn != null) {
			if (server_dn.length() > 0) {
				sb.append(" -D ").append("\"").append(server_dn).append("\"");
			}
		}
		
		String script_url = jxn.getScriptUrl();
		if (script_url != null) {
			if (script_url.length() > 0) {
				sb.append(" -q ").append(script_url);
			}
		}
		
		String statefuluuid = jxn.getStatefulUuid();
		if (statefuluuid != null) {
			if (statefuluuid.length() > 0) {
				sb.append(" -u ").append(statefuluuid);
			}
		}
		
		if (jxn.isVirtHostJxn() == false) {
				String server_virtual = jxn.getVirtualHost();
			if (server_virtual != null) {
				if (server_virtual.length() > 0) {
					sb.append(" -v ").append(server_virtual);
				}
			}
		}

		if (jxn.isWin32FsSupport())  {
			sb.append(" -w ");
		}

		return sb.toString();
	}

    /**
	 * Get the server ID from the hostname
	 * 
	 * @param hostname name of the server
	 * 
	 * @return String server ID
	 */
	public String getServerId(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getId():"");
	}

    /**
	 * Get the server name from the specific hostname
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return String hostname
	 */
	public String getServerHostname(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getHostname():"");
	}

   /**
	 * Get the server port
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return int port number
	 */
	public int getServerPort(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getPort():80);
	}

    /**
	 * Get the server proxy hostname
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return String proxy hostname
	 */
	public String getServerProxyHostname(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getProxyHostname():"");
	}

    /**
	 * Get the server proxy port
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return int proxy port
	 */
	public int getServerProxyPort(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getProxyPort():80);
	}

    /**
	 * Get the server virtual hostname
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return String virtual hostname
	 */
	public String getServerVirHostname(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getVirHostname():"");
	}
	
    /**
	 * Get the server DN
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return String DN
	 */
	public String getServerDn(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getDn():"");
	}

	/**
	 * Get the server UUID
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return String uuid
	 */
	public String getServerUuid(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getId():"");
	}

    /**
	 * Get the server script URL
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return String script URL
	 */
	public String getServerScriptUrl(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getScriptUrl():"");
	}

    /**
	 * Get the server stateful UUID
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return String stateful uuid
	 */
	public String getServerStatefulUuid(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getStatefulUuid():"");
	}

    /**
	 * Get the server case
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return case
	 */
	public boolean getServerCase(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getCase():false);
	}

    /**
	 * Get the server win32 URL
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return win32 URL
	 */
	public boolean getServerWin32URL(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getWin32URL():false);
	}

	/**
	 * Get the server status
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return server status
	 */
	public String getServerStatus(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getStatus():"");
	}

	/**
	 * Get the total request for the server
	 * 
	 * @param hostname hostname of server
	 * 
	 * @return total server requests
	 */
	public int getServerTotReq(String hostname) {
		Server server = findServer(hostname);
		return (server != null?server.getTotReq():0);
	}

	/**
	 * Return the server entry found
	 * 
	 * @param hostname server hostname
	 * 
	 * @return Server entry
	 */
	private Server findServer(String hostname) {
		if (jxnServers==null) return null;
        
		for (int i=0; i< jxnServers.size(); i++) {
			Server s = (Server)jxnServers.get(i);
			if (s.getHostname().equals(hostname)) {
				return s;
			}
		}
		return null;
	}
}
