package com.syrerio.pdconsole.pdadmin.beans;

import com.ibm.misc.BASE64Decoder;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDProtObjectSpace;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.HglTabs;
import com.syrerio.pdconsole.hgl.HglUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

public class ObjectBean extends BaseBean {

	private final String ObjectBean_java_sourceCodeID = "$Id: @(#)33  1.22 src/pd_web_console/pdadmin/java/beans/ObjectBean.java, pd.web_console, am610, 080214a 05/09/10 12:26:12 @(#) $";

	// object creation statuses
	public static short PO_CREATED = 0; // object created

	public static short PO_EXISTS = 1; // object already exists

	public static short PO_FAILED = 2; // object creation failed

	private PDContext ctx = null;

	private PDProtObject object = null;

	private String id = null;

	private String desc = null;

	private String regcont = null;

	private String key = null;

	private String vkey = null;

	private boolean policyAttachable = true;

	private boolean objectExists = false;

	private String acl = null;

	private String pop = null;

	private String rule = null;

	private ArrayList attributes = null;

	private ArrayList objectsCreated = null;

	private ArrayList objectsExisted = null;

	private ArrayList objectsFailed = null;

	// valid flags
	private boolean id_valid = true;

	private boolean regcont_valid = false;

	private boolean key_valid = false;

	private boolean vkey_valid = false;

	// other flags
	private boolean createGroups = false; // create groups from import data

	private boolean isObjectSpace = false;

	private boolean isCreate = true;

	private boolean isImport = false;

	// modification flags
	private boolean desc_mod = false;

	private boolean pol_mod = false;

	private boolean acl_mod = false;

	private boolean pop_mod = false;

	private boolean rule_mod = false;

	// tabs for the object properties page
	HglTabs tabs = null;

	// attribute bean used for object properties page
	AttrBean attrBean = null;

	/**
	 * Creates a new <i>ObjectBean </i>instance for the
	 * <i>objectCreate.jsp</i> page. This object will be stored on the
	 * session and is used to contain information entered by the user on the
	 * create objects page. If the object does not already exist on the
	 * session, it will be created. Otherwise the existing object will be
	 * reused.
	 * 
	 * @param bundle
	 *            The <i>ResourceBundle</i> contains the console application
	 *            language properties information and message strings.
	 */
	public ObjectBean(ResourceBundle bundle) {
		super(bundle);

		// initialize null strings
		id = "";
		desc = "";
		regcont = "";
		key = "";
		vkey = "";
		acl = "";
		pop = "";
		rule = "";

	}

	/**
	 * Creates a new <i>ObjectBean </i>instance for the
	 * <i>objProperties.jsp</i> page. This object contains information for
	 * an object already existing on the policy server.
	 * 
	 * @param ctx
	 *            A <i>PDContext</i> instance which contains the current
	 *            <i>Context</i> information for the login connection.
	 * @param id
	 *            A <code>String</code> which contains the name of the object
	 *            to be accessed.
	 * @param bundle
	 *            The <i>ResourceBundle</i> contains the console application
	 *            language properties information and message strings.
	 * @throws PDException
	 *             If there is a problem loading the object information.
	 */
	public ObjectBean(PDContext ctx, String id, ResourceBundle bundle)
			throws PDException {
		super(bundle);

		this.ctx = ctx;
		PDMessages msgs = new PDMessages();

		// get object information
		object = new PDProtObject(ctx, id, (PDAttrs) null, (PDAttrs) null, msgs);
		this.id = id;
		desc = object.getDescription();
		if (desc == null)
			desc = "";
		policyAttachable = object.isPolicyAttachable();
		objectExists = PDProtObject.exists(ctx, id, msgs);

		// initialize the other strings
		acl = object.getAclId();
		if (acl == null)
			acl = "";
		pop = object.getPopId();
		if (pop == null)
			pop = "";
		rule = object.getAuthzRuleId();
		if (rule == null)
			rule = "";

		key = "";
		vkey = "";

		// set up the tabs for the object properties page
		String[] labels = { getString("generalLink"), getString("attrsLink") };
		String[] links = { "os?method=props&id=" + encodeParam(id),
				"os?method=attrs&id=" + encodeParam(id) };
		tabs = new HglTabs(labels, links, 0);

	}

	/**
	 * Creates a new protected object on the policy server. This method
	 * creates an <i>PDProtObject</i> or an <i>PDProtObjectSpace</i>
	 * depending on the <i>isOS</i> parameter.
	 * 
	 * @param ctx
	 *            A <i>PDContext</i> instance which contains the current
	 *            <i>Context</i> information for the login connection.
	 * @param objbean
	 *            An <i>ObjectBean</i> instance which contains the information
	 *            for the protected object.
	 * @param isOS
	 *            <b>true </b> to create an object space, <b>false </b> to
	 *            create a protected object.
	 * @throws IllegalArgumentException
	 *             If the object name is null or not properly entered.
	 * @throws PDException
	 *             If there is an error when performing this operation.
	 */
	public static void create(PDContext ctx, ObjectBean objbean, boolean isOS) throws IllegalArgumentException, PDException {
		objbean.validate();
		PDMessages msgs = new PDMessages();
		if (isOS) {
			PDProtObjectSpace.createProtObjectSpace(ctx, objbean.id,
					objbean.desc, msgs);
		} else {
			PDProtObject.createProtObject(ctx, objbean.id, objbean.desc,
					objbean.policyAttachable, (String) null, (PDAttrs) null,
					msgs);
		}
	}
	
	/**
	 * Imports an object or an object space into WPM by creating the object
	 * based upon parsing parameter <i>props</i>. The parameter is an XML
	 * string containing either object information or an object space node
	 * with object(s) information underneath.
	 * 
	 * <p>
	 * Note: Exception messages may have new lines in them and should be
	 * converted to HTML before being printed into a file.
	 * 
	 * @param ctx -
	 *            A <i>PDContext</i> instance which contains the current
	 *            <i>Context</i> information for the login connection.
	 * @param props -
	 *            An object or object space properties file in XML.
	 * @param wpmUser -
	 *            The WPM user name the objects are being imported to. Used
	 *            for admin group names.
	 * @return An <i>ArrayList</i> of <i>ArrayLists</i> arranged as
	 *         follows: In index 0 is the <i>ArrayList</i> of names of
	 *         objects that were created. In index 1 is the <i>ArrayList</i>
	 *         of names of objects already existing. In index 2 is the
	 *         <i>ArrayList</i> of names of objects that were attempted but
	 *         failed to be created.
	 * @throws IllegalArgumentException
	 *             If any arguments are invalid.
	 * @throws PDException
	 *             If an error occurs when attempting the object import.
	 * @throws ConsoleException
	 *             If there is a problem decrypting or parsing the data.
	 * @throws NoSuchPaddingException
	 * @throws InvalidKeyException
	 * @throws NoSuchAlgorithmException
	 */
	public ArrayList importObject(PDContext ctx, String props, String wpmUser)
			throws IllegalArgumentException, PDException, ConsoleException,
			NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
		validate();
		this.ctx = ctx;
		DocumentBuilderFactory dbf = null;
		DocumentBuilder db = null;
		Document doc = null;

		// parse the XML input string
		try {
			dbf = DocumentBuilderFactory.newInstance();
		} catch (FactoryConfigurationError e) {
			throw new ConsoleException(e.getMessage());
		}
		try {
			// do not resolve external entities in the imported data
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setExpandEntityReferences(false);
			db = dbf.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new ConsoleException(e.getMessage());
		}
		try {

			// decrypt XML data if key is valid
			InputStream is = null;
			if (isKeyValid() == true) {

				// Base64 decode the input string back into the encrypted
				// data
				is = new ByteArrayInputStream(props.getBytes());
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int bytesRead = -1;
				while ((bytesRead = is.read(buf, 0, 1024)) != -1) {
					os.write(buf, 0, bytesRead);
				}
				os.flush();

				BASE64Decoder decoder = new BASE64Decoder();
				is = new ByteArrayInputStream(decoder.decodeBuffer(os.toString()));
				os.close();

				// decrypt the input data stream
				Cipher cipher = Cipher.getInstance("DES");
				DESKeySpec desKeySpec = null;
				try {
					desKeySpec = new DESKeySpec(key.getBytes());
				} catch (InvalidKeyException ke) {
					throw new ConsoleException(ke.getMessage());
				}

				SecretKeyFactory keyFactory = SecretKeyFactory
						.getInstance("DES");

				SecretKey secKey = null;
				try {
					secKey = keyFactory.generateSecret(desKeySpec);
				} catch (InvalidKeySpecException ikse) {
					throw new ConsoleException(ikse.getMessage());
				}

				cipher.init(Cipher.DECRYPT_MODE, secKey);
				is = new CipherInputStream(is, cipher);
			} else {
				is = new ByteArrayInputStream(props.getBytes("UTF-8"));

			}

			// parse the input stream
			doc = db.parse(is);
			is.close();
		} catch (Exception e) {
			StringBuffer sb = new StringBuffer(getString("invalidXmlMsg"));
			sb.append("<br>" + e.toString());
			if (e instanceof SAXParseException) {
				SAXParseException spe = (SAXParseException) e;
				sb.append("<br>Line number: " + spe.getLineNumber());
				sb.append("<br>Column number: " + spe.getColumnNumber());
			}
			throw new ConsoleException(sb.toString());
		}

		// clear the object status lists
		if (objectsCreated != null)
			objectsCreated.clear();
		if (objectsExisted != null)
			objectsExisted.clear();
		if (objectsFailed != null)
			objectsFailed.clear();

		// start processing nodes in the XML document
		if (doc.hasChildNodes()) {
			NodeList list = doc.getChildNodes();
			if (list != null) {

				// set up the lists to track object status
				objectsCreated = new ArrayList();

				// loop through each of the XML children nodes
				for (int i = 0; i < list.getLength(); i++) {
					Node node = list.item(i);
					if (node != null) {
						String nodeName = node.getNodeName();
						if (nodeName.equalsIgnoreCase("objectSpace")) {
							parseObjects(node.getChildNodes(), wpmUser);
						} else if (nodeName.equalsIgnoreCase("object")) {
							parseObject(node.getChildNodes(), wpmUser);
						} else {
							String excMsg = getParamString("unknownXmlTag",
									nodeName);
							throw new IllegalArgumentException(excMsg);

						}
					}
				}
			}
		}

		// create the return list which contains the status of the objects
		ArrayList poResults = new ArrayList(3);
		poResults.add(objectsCreated);
		poResults.add(objectsExisted);
		poResults.add(objectsFailed);
		return poResults;
	}

	/**
	 * Sets the name for this protected object.
	 * 
	 * @param id
	 *            A <code>String</code> which contains the name of the
	 *            protected object to be checked.
	 */
	public void setId(String id) {
		this.id = id;
		id_valid = (id != null && id.length() > 0);
	}

	/**
	 * Gets the name of the protected object.
	 * 
	 * @return A <code>String</code> which contains the name for this
	 *         protected object.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns if the object name entered is valid or not.
	 * 
	 * @return A <code>boolean</code> that returns <b>true </b>if the
	 *         object name is valid, or <b>false </b> if the object name is
	 *         invalid.
	 */
	public boolean getIdValid() {
		return id_valid;
	}

	/**
	 * Sets the key for this object import operation.
	 * 
	 * @param newKey
	 *            - A <code>String</code> that contains the key entered by
	 *            the user.
	 */
	public void setKey(String newKey) {
		key = newKey;
		key_valid = (key != null && key.length() > 0);
	}

	/**
	 * Gets the key for this protected object.
	 * 
	 * @return A <code>String</code> that contains the key for the object
	 *         import operation.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Returns if the key entered is valid or not.
	 * 
	 * @return A <code>boolean</code> that returns <b>true </b>if the key
	 *         is valid, or <b>false </b> if the key is invalid.
	 */
	public boolean isKeyValid() {
		return key_valid;
	}

	/**
	 * Sets the verification key for this object import operation.
	 * 
	 * @param newVKey
	 *            - A <code>String</code> that contains the key entered by
	 *            the user.
	 */
	public void setVKey(String newVKey) {
		vkey = newVKey;
		vkey_valid = (vkey != null && vkey.length() > 0);
	}

	/**
	 * Gets the verification key for this protected object.
	 * 
	 * @return A <code>String</code> that contains the key for the object
	 *         import operation.
	 */
	public String getVKey() {
		return vkey;
	}

	/**
	 * Returns if the verification key entered is valid or not.
	 * 
	 * @return A <code>boolean</code> that returns <b>true </b>if the
	 *         verifiction key is valid, or <b>false </b> if the key is
	 *         invalid.
	 */
	public boolean isVKeyValid() {
		return vkey_valid;
	}

	/**
	 * Sets the create groups flag.
	 * 
	 * @param create -
	 *            Set to <b>true </b> if groups should be created, <b>false </b>
	 *            otherwise.
	 * 
	 */
	public void setCreateGroups(boolean create) {
		createGroups = create;
	}

	/**
	 * Returns true if the groups in the GOs should be created.
	 * 
	 * @return boolean - Returns the create groups flag as set.
	 */
	public boolean isCreateGroups() {
		return createGroups;
	}

	/**
	 * Sets the isObjectSpace flag.
	 * 
	 * @param isObjectSpace -
	 *            Set to <b>true </b> if the object is an object space, or
	 *            <b>false </b> if the object is a protected object.
	 */
	public void setObjectSpace(boolean isObjectSpace) {
		this.isObjectSpace = isObjectSpace;
	}

	/**
	 * Returns true if the object is a protected object space.
	 * 
	 * @return boolean - Returns the isObjectSpace flag as set.
	 */
	public boolean isObjectSpace() {
		return isObjectSpace;
	}

	/**
	 * Sets the isImport flag.
	 * 
	 * @param importing -
	 *            Set to <b>true </b> if the object is being imported, or <b>false </b>
	 *            otherwise.
	 */
	public void setImport(boolean importing) {
		this.isImport = importing;
		this.isCreate = !importing;
	}

	/**
	 * Returns true if the object is being imported.
	 * 
	 * @return boolean - Returns the isImport flag as set.
	 */
	public boolean isImport() {
		return isImport;
	}

	/**
	 * Sets the description of the protected object. Used to set the
	 * description after entry by the user.
	 * 
	 * @param description -
	 *            A <code>String</code> that contains the desc enterd by the
	 *            user.
	 */
	public void setDescription(String description) {
		if (description == null)
			description = "";
		desc_mod = !description.equals(desc);
		desc = description;
	}

	/**
	 * Gets the description of this protected object.
	 * 
	 * @return A <code>String</code> that contains the description of this
	 *         protected object.
	 */
	public String getDescription() {
		return desc;
	}

	/**
	 * Sets the registry container for this protected object. Used to set the
	 * value after entry by the user.
	 * 
	 * @param cont -
	 *            A <code>String</code> that contains the registry container
	 *            entered by the user.
	 */
	public void setRegCont(String cont) {
		regcont = cont;
		regcont_valid = (regcont != null && regcont.length() > 0);
	}

	/**
	 * Gets the registry container for this protected object.
	 * 
	 * @return A <code>String</code> that contains the registry container
	 *         name.
	 */
	public String getRegCont() {
		return regcont;
	}

	/**
	 * Returns the registry container entered is valid or not.
	 * 
	 * @return A <code>boolean</code> that returns <b>true </b> if the
	 *         registry container is valid, or <b>false </b> if the registry
	 *         container is invalid.
	 */
	public boolean isRegContValid() {
		return regcont_valid;
	}

	/**
	 * Sets the policy attachable capability for this protected object. The
	 * parameter is expected to be either <b>on </b> or <b>off </b>, that
	 * would be entered by the user as a condition
	 * <b> of attaching a policy to the object. Any other value will be
	 * interpreted as <b>false </b>.
	 * 
	 * @param value -
	 *            A <code>String</code> that should contain either
	 *            <b>on </b> or <b>off </b>.
	 */
	public void setPolicyAttachable(String value) {
		boolean tmp = (value != null && value.equalsIgnoreCase("on"));
		pol_mod = (tmp != policyAttachable);
		policyAttachable = tmp;
	}

	/**
	 * Gets the policy attachable capability for this protected object as a
	 * string value appropriate for an HTML check box. If the object is
	 * policy attachable, this method returns a <code>String</code> that
	 * contains the value <b>checked </b>
	 * <b>. Othewise, this method returns an empty <code>String</code>
	 * indicating that the object can not have a policy attached to it.
	 * 
	 * @return A <code>String</code> that contains the value
	 *         <b>checked </b> or an empty <code>String</code>.
	 */
	public String getPolicyAttachableSelected() {
		return (policyAttachable) ? "checked" : "";
	}
	
	/**
	 * Sets the ACL that should be attached to this protected object. The
	 * string paramenter <i>tacl</i> is a string that contains an ACL for
	 * attaching to the object during object creation, using basic input. This
	 * string is compared to what was previously set and if different, will trigger
	 * the change filter for that item on the next modify for this object.
	 * 
	 * @param tacl -
	 *            A <code>String</code> that contains the name of the ACL to
	 *            be attached.
	 */
	public void setAcl(String tacl) {
		if (tacl == null)
			tacl = "";
		acl_mod = !tacl.equals(acl);
		acl = tacl;
	}

	/**
	 * Gets the ACL that is to be attached to this protected object.
	 * 
	 * @return A <code>String</code> that contains the name of the ACL that
	 *         to be attached.
	 */
	public String getAcl() {
		return acl;
	}

	/**
	 * Sets the POP that should be attached to this protected object. The
	 * string paramenter <i>tpop</i> is a string that contains a POP for
	 * attaching to the object during object creation, using basic input. This
	 * string is compared to what was previously set and if different, will trigger
	 * the change filter for that item on the next modify for this object.
	 * 
	 * @param tpop -
	 *            A <code>String</code> that contains the name of the POP to
	 *            be attached.
	 */
	public void setPop(String tpop) {
		if (tpop == null)
			tpop = "";
		pop_mod = !tpop.equals(pop);
		pop = tpop;
	}

	/**
	 * Gets the POP that is to be attached to this protected object.
	 * 
	 * @return A <code>String</code> that contains the name of the POP that
	 *         to be attached.
	 */
	public String getPop() {
		return pop;
	}

	/**
	 * Sets the authorization rule that should be attached to this protected object. The
	 * string paramenter <i>trule</i> is a string that contains a authorization rule for
	 * attaching to the object during object creation, using basic input. This
	 * string is compared to what was previously set and if different, will trigger
	 * the change filter for that item on the next modify for this object.
	 * 
	 * @param trule -
	 *            A <code>String</code> that contains the name of the authorization 
	 *            rule to be attached.
	 */
	public void setRule(String trule) {
		if (trule == null)
			trule = "";
		rule_mod = !trule.equals(rule);
		rule = trule;
	}

	/**
	 * Gets the authorization rule that is to be attached to this protected object.
	 * 
	 * @return A <code>String</code> that contains the name of the authorization
	 *         rule that to be attached.
	 */
	public String getRule() {
		return rule;
	}

	/**
	 * Clears the data for this object. The session data is cleared after an
	 * object has been successfully created. The data should also be cleared
	 * if the create process is canceled by the user.
	 */
	public void clear() {
		id = null;
		id_valid = false;
		desc = null;
		policyAttachable = true;
		objectExists = false;
		isObjectSpace = false;
		acl = null;
		pop = null;
		rule = null;
		attributes = null;
	}

	public HglTabs getTabs() {
		return tabs;
	}

	/**
	 * Gets the AttrBean for this object, creating it on first use.
	 * 
	 * @return The <i>AttrBean</i> for this object.
	 */
	public AttrBean getAttrBean() {
		if (attrBean == null) {
			attrBean = new AttrBean(ctx, object, bundle);
			attrBean.setTabs(tabs);
		}
		return attrBean;
	}

	/**
	 * Modifies the object that was selected for modification by the user.
	 * 
	 * @throws PDException
	 *             If there is an error when performing this operation.
	 */
	public void modify() throws PDException {
		PDMessages msgs = new PDMessages();

		// update the description if it was changed
		if (desc_mod)
			object.setDescription(ctx, desc, msgs);

		// update policy attachable capability
		if (pol_mod)
			object.setPolicyAttachable(ctx, policyAttachable, msgs);

		// attach the ACL if it is to be attached
		if (acl_mod) {
			if (acl != null && acl.length() > 0)
				object.attachAcl(ctx, acl, msgs);
			else
				object.detachAcl(ctx, msgs);
		}

		// attach the POP if it is to be attached
		if (pop_mod) {
			if (pop != null && pop.length() > 0)
				object.attachPop(ctx, pop, msgs);
			else
				object.detachPop(ctx, msgs);
		}

		// attach the authorization rule if it is to be attached
		if (rule_mod) {
			if (rule != null && rule.length() > 0)
				object.attachAuthzRule(ctx, rule, msgs);
			else
				object.detachAuthzRule(ctx, msgs);
		}
	}

	/**
	 * Exports the current object by marshalling all of its data into XML.
	 * This is the method that handles the XML tagging for a single object.
	 * <p>
	 * Note: This method will export the object's referenced POPs, ACLs, and
	 * AUTHZ rules but it will not export the groups within the ACLs. This
	 * functionality is left to the caller of this method. Groups in ACLs
	 * should be exported separately using the <i>AclBean </i>object and
	 * logic.
	 * 
	 * @return A <code>String</code> containing the XML text.
	 */
	public String exportObject() {
		return exportObject(null, null);
	}

	/**
	 * Exports the current object by marshalling all of its data into XML.
	 * This is the method that handles the XML tagging for a single object.
	 * <p>
	 * Note: This method will export the object's referenced POPs, ACLs, and
	 * AUTHZ rules but it will not export the groups within the ACLs. This
	 * functionality is left to the caller of this method. Groups in ACLs
	 * should be exported separately using the <i>AclBean </i>object and
	 * logic.
	 * <p/>
	 * <p>
	 * The <i>String </i> parameters <i>oldStr </i> and <i>newStr </i> are
	 * used to replace the first occurrence of <i>oldStr </i> in the object
	 * name and are passed on to the ACL, POP and rule exports.
	 * 
	 * @param oldStr
	 *            A string that should be replaced in the objects being
	 *            exported.
	 * @param newStr
	 *            A string that should replace the <i>oldStr </i> string on
	 *            export.
	 * @return A <code>String</code> containing the XML text.
	 */
	public String exportObject(String oldStr, String newStr) {
		StringBuffer sb = new StringBuffer();
		sb.append("<object>\n");

		// check the return string for replacement and replace it if needed
		String name = id;
		if (oldStr != null && newStr != null) {
			name = WPMUtil.replaceFirst(id, oldStr, newStr);
		}
		sb.append("   <name>" + HglUtil.encodeXml(name) + "</name>\n");

		if (desc != null && desc.length() > 0)
			sb.append("   <description>" + HglUtil.encodeXml(desc)
					+ "</description>\n");
		sb.append("   <isObjectSpace>" + isObjectSpace + "</isObjectSpace>\n");
		sb.append("   <policyAttachable>" + policyAttachable
				+ "</policyAttachable>\n");
		sb.append("   <objectExists>" + objectExists + "</objectExists>\n");

		// add the extended attributes ArrayList to the XML
		AttrBean attrBean = getAttrBean();
		if (attrBean != null) {
			ArrayList extAttrs = attrBean.getAttrVals();
			if (extAttrs != null && extAttrs.size() > 0) {
				sb.append("   <extendedAttrs>\n");
				for (int i = 0; i < extAttrs.size(); i++) {
					AttrValueBean avb = (AttrValueBean) extAttrs.get(i);
					sb.append("      <attribute>\n");
					sb.append("         <name>" + HglUtil.encodeXml(avb.getName())
							+ "</name>\n");
					sb.append("         <value>" + HglUtil.encodeXml(avb.getValue())
							+ "</value>\n");
					sb.append("      </attribute>\n");

				}
				sb.append("   </extendedAttrs>\n");
			}
		}

		// add the rest of the data to the XML
		if (acl != null && acl.length() > 0) {
			try {
				AclBean aclBean = new AclBean(ctx, acl, bundle);
				String aclStr = aclBean.exportAcl(oldStr, newStr);
				sb.append(aclStr);
			} catch (PDException e) {
				// keep the attachment by name when the ACL cannot be loaded
				sb.append("   <attachedAcl>" + HglUtil.encodeXml(acl) + "</attachedAcl>\n");
			}
		}

		if (pop != null && pop.length() > 0) {
			try {
				PopBean popBean = new PopBean(ctx, pop, bundle);
				String popStr = popBean.exportPop(oldStr, newStr);
				sb.append(popStr);
			} catch (PDException e) {
				// keep the attachment by name when the POP cannot be loaded
				sb.append("   <attachedPop>" + HglUtil.encodeXml(pop) + "</attachedPop>\n");
			}
		}

		if (rule != null && rule.length() > 0) {
			try {
				RuleBean ruleBean = new RuleBean(ctx, rule, bundle);
				String ruleStr = ruleBean.exportRule(oldStr, newStr);
				sb.append(ruleStr);
			} catch (PDException e) {
				// keep the attachment by name when the rule cannot be loaded
				sb.append("   <attachedRule>" + HglUtil.encodeXml(rule) + "</attachedRule>\n");
			}
		}
		sb.append("</object>\n");
		return sb.toString();
	}

	// URL-encodes a request parameter value
	private static String encodeParam(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	// bean creation static method
	public static ObjectBean getBean(HttpServletRequest req) {
		return (ObjectBean) req.getSession().getAttribute("objectbean");
	}

	/**
	 * Parse the object nodes under an object space node of the XML
	 * document and create any object that doesn't exist.
	 * 
	 * @param nl -
	 *            XML object nodes to be parsed.
	 * @throws IllegalArgumentException
	 */
	private void parseObjects(NodeList nl, String wpmUser) throws IllegalArgumentException,
			PDException, ConsoleException {
		if (nl != null && nl.getLength() > 0) {

			// loop through each of nodes which will be objects
			int count = nl.getLength();
			for (int i = 0; i < count; i++) {
				Node node = nl.item(i);
				if (node != null) {
					String nodeName = node.getNodeName();
					if (!nodeName.equalsIgnoreCase("#text")) {
						if (nodeName.equalsIgnoreCase("object")) {
							parseObject(node.getChildNodes(), wpmUser);
						} else {
							String excMsg = getParamString("unknownXmlTag",
									nodeName);
							throw new IllegalArgumentException(excMsg);
						}
					}
				}
			}
		}
	}

	/**
	 * Parse the object node and check for existence. If the object does
	 * exist, skip it and continue to the next object, or create it if it
	 * doesn't already exist.
	 * 
	 * @param nl -
	 *            XML object node to be parsed.
	 * @throws IllegalArgumentException
	 */
	private void parseObject(NodeList nl, String wpmUser) throws IllegalArgumentException,
			PDException, ConsoleException {
		if (nl != null && nl.getLength() > 0) {
			// clear the ACL/POP/rule attributes
			setAcl("");
			setPop("");
			setRule("");

			// loop through each of the Object attribute nodes
			int count = nl.getLength();
			for (int i = 0; i < count; i++) {
				Node node = nl.item(i);
				if (node != null) {
					String nodeName = node.getNodeName();
					if (nodeName.equalsIgnoreCase("#text")) {
						continue;
					} else if (nodeName.equalsIgnoreCase("extendedAttrs")) {
						parseObjectExtAttrs(node.getChildNodes());
					} else if (nodeName.equalsIgnoreCase("name")) {
						String name = getValue(node);
						setId(name);
					} else if (nodeName.equalsIgnoreCase("description")) {
						String desc = getValue(node);
						setDescription(desc);
					} else if (nodeName.equalsIgnoreCase("objectExists")) {
						String doesExist = getValue(node);
						if (doesExist.equalsIgnoreCase("true"))
							objectExists = true;
						else
							objectExists = false;
						setObjectSpace(isObjectSpace);
					} else if (nodeName.equalsIgnoreCase("isObjectSpace")) {
						String isOS = getValue(node);
						if (isOS.equalsIgnoreCase("true"))
							isObjectSpace = true;
						else
							isObjectSpace = false;
						setObjectSpace(isObjectSpace);
					} else if (nodeName.equalsIgnoreCase("policyAttachable")) {
						String isAttach = getValue(node);
						if (isAttach.equalsIgnoreCase("true"))
							setPolicyAttachable("on");
						else
							setPolicyAttachable("off");
					} else if (nodeName.equalsIgnoreCase("attachedAcl")) {
						String acl = getValue(node);
						if (acl != null && acl.length() > 0)
							setAcl(acl);
					} else if (nodeName.equalsIgnoreCase("acl")) {
						String acl = null;
						try {
							AclBean aclBean = new AclBean(bundle);
							aclBean.setContext(ctx);
							aclBean.setCreateGroups(isCreateGroups());
							if (isRegContValid())
								aclBean.setRegCont(getRegCont());
							acl = aclBean
							        .parseAcl(node.getChildNodes(), false, wpmUser);
							if (acl != null && acl.length() > 0) {
								aclBean = new AclBean(ctx, acl, bundle);
								acl = aclBean.getId();
							}
						} catch (ConsoleException ce) {
							// this is rethrown for special console handling
							throw ce;
						} catch (PDException pe) {
							throw pe;
						} catch (Exception e) {
							throw new ConsoleException(e.toString());
						}
						if (acl != null && acl.length() > 0)
							setAcl(acl);
					} else if (nodeName.equalsIgnoreCase("attachedPop")) {
						String pop = getValue(node);
						if (pop != null && pop.length() > 0)
							setPop(pop);
					} else if (nodeName.equalsIgnoreCase("pop")) {
						String pop = null;
						try {
							PopBean popBean = new PopBean(bundle);
							popBean.setContext(ctx);
							pop = popBean.parsePop(node.getChildNodes(), false);
							if (pop != null && pop.length() > 0) {
								popBean = new PopBean(ctx, pop, bundle);
								pop = popBean.getId();
							}
						} catch (ConsoleException ce) {
							// this is rethrown for special console handling
							throw ce;
						} catch (PDException pe) {
							throw pe;
						} catch (Exception e) {
							throw new ConsoleException(e.toString());
						}
						if (pop != null && pop.length() > 0)
							setPop(pop);
					} else if (nodeName.equalsIgnoreCase("attachedRule")) {
						String rule = getValue(node);
						if (rule != null && rule.length() > 0)
							setRule(rule);
					} else if (nodeName.equalsIgnoreCase("rule")) {
						String rule = null;
						try {
							RuleBean ruleBean = new RuleBean(bundle);
							ruleBean.setContext(ctx);
							rule = ruleBean
							        .parseRule(node.getChildNodes(), false);
							if (rule != null && rule.length() > 0) {
								ruleBean = new RuleBean(ctx, rule, bundle);
								rule = ruleBean.getId();
							}
						} catch (ConsoleException ce) {
							// this is rethrown for special console handling
							throw ce;
						} catch (PDException pe) {
							throw pe;
						} catch (Exception e) {
							throw new ConsoleException(e.toString());
						}
						if (rule != null && rule.length() > 0)
							setRule(rule);
					} else {
						String excMsg = getParamString("unknownXmlTag", nodeName);
						throw new IllegalArgumentException(excMsg);
					}
				}
			}

			// ensure that entered information is valid
			validate();

			// create the protected object if the flag is set
			boolean objectCreated = false;
			if (objectExists == true) {

				// first, check if the object already exists, to handle the
				// case where
				// objectExists is set to true in the data file when it
				// actually doesn't
				// exist. Catch any objectNotFound error, ignore it and create
				// the
				// object
				boolean exists = false;
				PDMessages msgs = null;
				try {
					msgs = new PDMessages();
					exists = PDProtObject.exists(ctx, id, msgs);
					if (exists) {

						// object exists, add to objects existing list
						if (objectsExisted == null)
							objectsExisted = new ArrayList();
						objectsExisted.add(new String(id));
					}
				} catch (PDException pe) {
					// ignore the exception
				}

				if (!exists) {
					try {
						msgs = new PDMessages();
						if (isObjectSpace) {
							PDProtObjectSpace.createProtObjectSpace(ctx, id,
									this.desc, msgs);
						} else {
							PDProtObject.createProtObject(ctx, id, this.desc,
									policyAttachable, (String) null,
									(PDAttrs) null, msgs);
						}
						objectCreated = true;
					} catch (PDException pe) {

						// object creation failed, add it to objects failed list
						if (objectsFailed == null)
							objectsFailed = new ArrayList();
						objectsFailed.add(new String(id));

						// rethow the exception
						throw pe;
					}
				}
			}

			// Now set the attributes and attach the ACL/POP/rule to the object
			try {
				PDMessages msgs = new PDMessages();

				// set up attributes for the object
				if (attributes != null && attributes.size() > 0) {
					for (int j = 0; j < attributes.size(); j++) {
						AttrValueBean bean = (AttrValueBean) attributes.get(j);
						PDProtObject.setAttributeValue(ctx, id, bean.getName(),
								bean.getValue(), msgs);
					}
				}

				// attach the ACL if it exists
				if (this.acl != null && this.acl.length() > 0) {
					PDProtObject.attachAcl(ctx, id, this.acl, msgs);
				}

				// attach the POP if it exists
				if (this.pop != null && this.pop.length() > 0) {
					PDProtObject.attachPop(ctx, id, this.pop, msgs);
				}

				// attach the rule if it exists
				if (this.rule != null && this.rule.length() > 0) {
					PDProtObject.attachAuthzRule(ctx, id, this.rule, msgs);
				}

				if (objectCreated) {
					objectsCreated.add(new String(id));
				}
			} catch (PDException e) {

				// need to clean up the created object if it was created
				if (objectCreated) {
					PDMessages msgs = new PDMessages();
					try {
						if (isObjectSpace)
							PDProtObjectSpace.deleteProtObjectSpace(ctx, id,
									msgs);
						else
							PDProtObject.deleteProtObject(ctx, id, msgs);
					} catch (PDException pe2) {
						// ignore the exception
					}
				}

				// rethrow the original exception
				throw e;
			}
			clear();
		}
	}

	/**
	 * Parses the extended attributes node and adds all of the attribute name and
	 * values to an <code>ArrayList</code> that can be set as the attributes
	 * for the object that is to be created.
	 * 
	 * @param nl -
	 *            The extended attributes node from the XML document.
	 * @throws IllegalArgumentException
	 */
	private void parseObjectExtAttrs(NodeList nl) {
		if (nl != null && nl.getLength() > 0) {

			attributes = new ArrayList();
			int count = nl.getLength();
			for (int i = 0; i < count; i++) {
				Node node = nl.item(i);
				if (node != null) {
					String nodeName = node.getNodeName();
					if (nodeName.equalsIgnoreCase("#text")) {
						continue;
					} else if (nodeName.equalsIgnoreCase("attribute")) {
						parseObjectExtAttr(node.getChildNodes());
					} else {
						String excMsg = getParamString("unknownXmlTag", nodeName);
						throw new IllegalArgumentException(excMsg);
					}
				}
			}
		}
	}

	/**
	 * Parses the extended attribute node and adds the attribute name and
	 * value to an <code>ArrayList</code> that can be set as an attribute for
	 * the object that is to be created.
	 * 
	 * @param nl -
	 *            The extended attribute node from the Object node in the XML
	 *            document.
	 * @throws IllegalArgumentException
	 */
	private void parseObjectExtAttr(NodeList nl) {
		if (nl != null && nl.getLength() > 0) {
			AttrValueBean attrValBean = new AttrValueBean();
			int count = nl.getLength();
			for (int i = 0; i < count; i++) {
				Node node = nl.item(i);
				if (node != null) {
					String nodeName = node.getNodeName();
					if (nodeName.equalsIgnoreCase("#text")) {
						continue;
					} else if (nodeName.equalsIgnoreCase("name")) {
						String name = getValue(node);
						attrValBean.setName(name);
					} else if (nodeName.equalsIgnoreCase("value")) {
						String value = getValue(node);
						attrValBean.setValue(value);
					} else {
						String excMsg = getParamString("unknownXmlTag", nodeName);
						throw new IllegalArgumentException(excMsg);
					}
				}
			}
			attributes.add(attrValBean);
		}
	}

	/**
	 * Returns the value from the text part of the XML node. Also will decode for
	 * any XML aliased data to decode it back to the original character.
	 */
	private String getValue(Node node) {
		String name = node.getNodeName();
		// check if it is a text node and return null
		if (name.equals("#text"))
			return null;

		String value = null;
		if (node.hasChildNodes() == true) {
			node = node.getFirstChild();
			try {
				value = node.getNodeValue();
				if (value != null && value.length() > 0)
					value = value.trim();
			} catch (DOMException de) {
				// ignore this exception and just return null
				value = null;
			}
		}
		return HglUtil.decodeXml(value);
	}

	/**
	 * Validates the data entered on this page. Any errors are processed and a
	 * message is returned if there are any errors.
	 * 
	 * @throws IllegalArgumentException
	 *             If there is a problem with the data entered on this page.
	 *             The exception message contains a description of the errors
	 *             which occurred.
	 */
	private void validate() throws IllegalArgumentException {
		String msg = "";
		if (!id_valid) {
            if(isImport)
            {
                msg = getString("noFileNameMsg");
            }
            else
            {
                msg = getString("noObjectNameMsg");
            }
		}
		if (isCreateGroups() && !regcont_valid) {
			msg += getString("noRegContainerMsg");
		}
		if (msg.length() > 0)
			throw new IllegalArgumentException(msg);
	}

}
