package com.syrerio.pdconsole.pdadmin.beans;

import com.ibm.misc.BASE64Decoder;
import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDAclEntry;
import com.syrerio.pd.jadmin.PDAclEntryAnyOther;
import com.syrerio.pd.jadmin.PDAclEntryUnAuth;
import com.syrerio.pd.jadmin.PDActionGroup;
import com.syrerio.pd.jadmin.PDGroup;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyGroupName;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.WPMUtil;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglListListener;
import com.syrerio.pdconsole.hgl.HglNode;
import com.syrerio.pdconsole.hgl.HglTabs;
import com.syrerio.pdconsole.hgl.HglUtil;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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

/* Class : AclBean
 *
 * This class is used for policy management.
 */
public class AclBean extends BaseBean implements HglListListener
{
    private final String AclBean_java_sourceCodeID =
       "$Id: @(#)21  1.27 src/pd_web_console/pdadmin/java/beans/AclBean.java, pd.web_console, am610, 100519a 09/11/17 19:32:57 @(#) $";

    
    public static short ACL_CREATED = 0;
    public static short ACL_EXISTS  = 1;
    public static short ACL_FAILED  = 2;
    
    String id;
    String desc;
    String regcont;
    String key, vkey;
    ArrayList entries;           // list of AclEntryBean
    ArrayList attributes;
    ArrayList attachments;
    ArrayList aclsCreated;       // list of the acl names that were created
    ArrayList aclsExisted;       // list of the acl names that already exsisted
    ArrayList aclsFailed;        // list of the acl names that failed creation
    ArrayList aclEntryGroups;    // list of the groups that have permissions in acl entries
    String object;               // object to be attached when creating ACL

    // The Acl bean is valid by default. However this flag is set to
    // false during creation if the user forgets to enter the ACL name.
    private boolean id_valid = true;
    private boolean regcont_valid = false;
    private boolean key_valid = false;
    private boolean vkey_valid = false;
    private boolean object_valid = true;
    private boolean createGroups = false;
    private boolean attachObjects = true;
    protected boolean isCreate = false;
    protected boolean isImport = false;
    protected boolean isClone = false;
    
    PDAcl acl;
    PDContext ctx;
    boolean desc_mod;
    
    HglTabs tabs;
    AttrBean attrBean;
    
    private HglList list;       // the first membership list built by this bean
    
    /**
     * Create empty AclBean to create a new acl on
     * 
     * @param resource bundle for this session
     */
    public AclBean(ResourceBundle b)
    {
        super(b);
        
        acl = null;
        ctx = null;
        desc_mod = false;
        
        id = "";
        id_valid = true;
        desc = "";
        regcont = "";
        key = "";
        vkey = "";
        entries = null;
        object = null;
        tabs = null;
        attrBean = null;
        list = null;
        
        isCreate = true;
    }
    
    /**
     * Create AclBean to import an acl on
     * 
     * @param isImport - whether or not we are importing acl(s)
     * @param resource bundle for this session
     */
    public AclBean(boolean isImport, ResourceBundle b)
    {
        super(b);
        
        acl = null;
        ctx = null;
        desc_mod = false;
        
        id = "";
        id_valid = true;
        desc = "";
        regcont = "";
        key = "";
        vkey = "";
        entries = null;
        object = null;
        tabs = null;
        attrBean = null;
        list = null;
        
        this.isImport = isImport;
    }
    
    /**
     * Create AclBean with all information for an acl.
     * 
     * @param ctx - User Context
     * @param aclid - name of the acl
     * @param Resource bundle for this session 
     */
    public AclBean(PDContext ctx, String aclid, ResourceBundle b) throws PDException
    {
        super(b);
        
        PDMessages msgs = new PDMessages();
        acl = new PDAcl(ctx, aclid, msgs);
        this.ctx = ctx;
        desc_mod = false;
        
        id = aclid;
        desc = acl.getDescription();
        key = "";
        vkey = "";
        object = "";
        
        ArrayList allgroups = PDActionGroup.listActionGroups(ctx, msgs);
        
        entries = new ArrayList();
        HashMap users = acl.getPDAclEntriesUser();
        if (users != null && users.size() > 0)
        {
            for (Iterator iter = users.values().iterator(); iter.hasNext();)
            {
                entries.add(new AclEntryBean(ctx, aclid, allgroups, (PDAclEntry) iter.next(), false, bundle));
            }
        }
        
        HashMap groups =  acl.getPDAclEntriesGroup();
        if (groups != null && groups.size() > 0)
        {
            for (Iterator iter = groups.values().iterator(); iter.hasNext();)
            {
                entries.add(new AclEntryBean(ctx, aclid, allgroups, (PDAclEntry) iter.next(), false, bundle));
            }
        }
        
        PDAclEntryAnyOther anyother = acl.getPDAclEntryAnyOther();
        if (anyother != null)
            entries.add(new AclEntryBean(ctx, aclid, allgroups, anyother, false, bundle));
        
        PDAclEntryUnAuth unauth = acl.getPDAclEntryUnAuth();
        if (unauth != null)
            entries.add(new AclEntryBean(ctx, aclid, allgroups, unauth, false, bundle));

        String[] labels = {getString("generalLink"), getString("attachLink"), getString("attrsLink")};
        String[] links = {"acl?method=props&id=" + aclid, "acl?method=attachlist&id=" + aclid, "acl?method=attrs&id=" + aclid};
        tabs = new HglTabs(labels, links);
        attrBean = null;
    }    
    
    /**
     * Create an acl from the information in an an AclBean object.
     *
     * @param ctx - user context
     * @param aclbean - the bean object
     */
    public static void create(PDContext ctx, AclBean aclbean) throws IllegalArgumentException, PDException
    {
        aclbean.validate();
        
        PDMessages msgs = new PDMessages();
        PDAcl.createAcl(ctx, aclbean.id, aclbean.desc, (HashMap) null, (HashMap) null, (PDAclEntryAnyOther) null,
                        (PDAclEntryUnAuth) null, (PDAttrs) null, msgs);
    }
    
    /**
     * Clone an acl from the information in an an AclBean object.
     *
     * @param ctx - user context
     * @param aclbean - the bean object of the clone acl
     * @param clonebean - the bean object with the clone's acl entries
     * @param wpmUser - the wpm user if it exists in the acl list
     */
    public static void clone(PDContext ctx, AclBean aclbean, AclBean clonebean, String wpmUser) throws IllegalArgumentException, PDException
    {
        aclbean.validate();
        
        ArrayList entries = null;
        AttrBean attrBean = null;
        
        if (clonebean != null)
        {
            entries = clonebean.getEntries();
            attrBean = clonebean.getAttrBean();
        }
        
        // create the acl
        PDMessages msgs = new PDMessages();
        PDAcl.createAcl(ctx, aclbean.id, aclbean.desc, (HashMap) null, (HashMap) null, (PDAclEntryAnyOther) null,
                        (PDAclEntryUnAuth) null, (PDAttrs) null, msgs);
        
        // set up clone acl entry permissions and handle the wpm user
        boolean deleteUser = true;
        if (entries != null && entries.size() > 0)
        {
            for (int j = 0; j < entries.size(); j++)
            {
                AclEntryBean bean =  (AclEntryBean) entries.get(j);
                bean.setAclId(aclbean.id);
                String perms = bean.getPermString();
                bean.setActions((perms != null) ? perms : "");
                bean.setEntry(ctx);
                if (bean.getType() == AclEntryBean.USER)
                {
                    if (wpmUser != null &&
                        bean.getId().equals(wpmUser))
                        deleteUser = false;
                }                        
            }
        }
        if (deleteUser)
        {
            // delete the wpmUser that got added as an acl entry user
            PDAcl.removePDAclEntryUser(ctx, aclbean.id, wpmUser, msgs);
        }
        
        // set up clone ext attribute values
        if (attrBean != null)
        {
            ArrayList attributes = attrBean.getAttrVals();
            if (attributes != null && attributes.size() > 0)
            {
                for (int j = 0; j < attributes.size(); j++)
                {
                    AttrValueBean bean = (AttrValueBean) attributes.get(j);
                    PDAcl.setAttributeValue(ctx, aclbean.id, bean.getName(), bean.getValue(), msgs);
                }
            }
        }
    }
    
    /**
     * Import an acl from an XML document.
     *
     * @param ctx    the user context
     * @param xml    the xml document
     * @param wpmUser - the wpm user if it exists in the acl list
     */
    public ArrayList importAcl(PDContext ctx, String xml, String wpmUser) throws IllegalArgumentException,
                                                                                 Exception,
                                                                                 ConsoleException,
                                                                                 NoSuchAlgorithmException,
                                                                                 NoSuchPaddingException,
                                                                                 InvalidKeyException
    {
        validate();
        this.ctx = ctx;
        
        // create the local DOM document parser and parse xml
        DocumentBuilderFactory dbf = null;
        try 
        {
            dbf = DocumentBuilderFactory.newInstance();
        }
        catch (FactoryConfigurationError e)
        {
            throw new ConsoleException(e.getMessage());
        }

        DocumentBuilder db = null;
        try 
        {
            // do not resolve external entities or DTDs of the imported document
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            db = dbf.newDocumentBuilder();
        }
        catch (ParserConfigurationException e)
        {
            throw new ConsoleException(e.getMessage());
        }

        Document doc = null;
        try 
        {
            InputStream is = null;
      
            // if a key is specified use it to decrypt the input
            if (isKeyValid())
            {
                // placing the input stream into a byte-array to read it in again.
                is = new ByteArrayInputStream(xml.getBytes());
      
                // read in the data from the input stream (remember, it has been Base64 encoded)
                ByteArrayOutputStream os = new ByteArrayOutputStream();
      
                byte buf[] = new byte[ 1024 ];
                int bytesRead = -1;
      
                while ((bytesRead = is.read(buf, 0, buf.length)) != -1)
                   os.write(buf, 0, bytesRead);
      
                os.flush();
      
                BASE64Decoder decoder=new BASE64Decoder();
                is = new ByteArrayInputStream(decoder.decodeBuffer(os.toString()));
      
                os.close();
      
                Cipher cipher = Cipher.getInstance("DES");
        
                DESKeySpec desKeySpec = null;
                try
                {
                   desKeySpec = new DESKeySpec(key.getBytes());
                }
                catch (InvalidKeyException ke)
                {
                   throw new ConsoleException(ke.getMessage());
                }
        
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secKey = null;
                try
                {
                   secKey = keyFactory.generateSecret(desKeySpec);
                }
                catch (InvalidKeySpecException ikse)
                {
                   throw new ConsoleException(ikse.getMessage());
                }
      
                cipher.init(Cipher.DECRYPT_MODE, secKey);
                is = new CipherInputStream(is, cipher);
            }
            else
            {
               is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            }
            
            doc = db.parse(is);
            is.close();
        }
        catch (Exception e)
        {
            StringBuffer sb = new StringBuffer(getString("invalidXmlMsg"));
            sb.append("<br>" + e.toString());
            if (e instanceof SAXParseException)
            {
                SAXParseException spe = (SAXParseException) e;
                sb.append("<br>Line number: " + spe.getLineNumber());
                sb.append("<br>Column number: " + spe.getColumnNumber());
            }
            throw new ConsoleException(sb.toString());
        }
        
        if (aclsCreated != null)
            aclsCreated.clear();
        if (aclsExisted != null)
            aclsExisted.clear();
        if (aclsFailed != null)
            aclsFailed.clear();
        
        if (doc.hasChildNodes()) 
        {
            NodeList list = doc.getChildNodes();
            if (list != null)
            {
                aclsCreated = new ArrayList();
                
                for (int i=0; i < list.getLength(); i++)
                {
                    Node node = list.item(i);
                    if (node != null)
                    {
                        String nodeName = node.getNodeName();
                        if (nodeName.equalsIgnoreCase("acls"))
                        {
                            // loop through list of <acl> DOM nodes
                            parseAcls(node.getChildNodes(), wpmUser);
                        }
                        else if (nodeName.equalsIgnoreCase("acl"))
                        {
                            // parse single <acl> tag
                            parseAcl(node.getChildNodes(), true, wpmUser);
                        }
                        else
                        {
                            String excMsg = getParamString("unknownXmlTag", nodeName);
                            throw new IllegalArgumentException(excMsg);
                        }
                    }
                }
            }
        }
        
        ArrayList aclsResults = new ArrayList(3);
        aclsResults.add(aclsCreated);
        aclsResults.add(aclsExisted);
        aclsResults.add(aclsFailed);
        return aclsResults;
    }
    
    /**
     * Modify the create acl bean description field.
     *
     * @throws PDException
     */
    public void modify() throws PDException
    {
        if (desc_mod)
        {
            PDMessages msgs = new PDMessages();
            acl.setDescription(ctx, desc, msgs);
        }
    }
    
    /**
     * Sets the acl user context.
     *
     * @param ctx : User Context
     */
    public void setContext(PDContext ctx)
    {
        this.ctx = ctx;
    }
    
    /**
     * Set the id (ACL Name) of the acl bean that we are creating.
     *
     * @param id_t The Id to set.
     */
    public void setId(String id_t)
    {
        this.id = ((id_t == null) ? "" : id_t);
        this.id_valid = (this.id != null && this.id.length() > 0);
    }
    
    /**
     * Get the id (ACL Name) of the acl bean that we are creating.
     * @return id_t The Id to get.
     */
    public String getId()
    {
        return id;
    }
    
    /**
     * Set the create flag
     *
     * @param set true if we are creating an acl, otherwise false
     */
    public void setCreate(boolean set)
    {
        isCreate = set;
    }
    
    /**
     * Get the create flag
     *
     * @return true if we are creating an acl, otherwise false
     */
    public boolean isCreate()
    {
        return isCreate;
    }
    
    /**
     * Set the clone flag
     *
     * @param set true if we are cloning an acl, otherwise false
     */
    public void setClone(boolean set)
    {
        isClone = set;
    }
    
    /**
     * Get the clone flag
     *
     * @return true if we are cloning an acl, otherwise false
     */
    public boolean isClone()
    {
        return isClone;
    }
    
    /**
     * Set the import flag
     *
     * @param set true if we are importing an acl, otherwise false
     */
    public void setImport(boolean set)
    {
        isImport = set;
    }
    
    /**
     * Get the import flag
     *
     * @return true if we are importing an acl, otherwise false
     */
    public boolean isImport()
    {
        return isImport;
    }
    
    /**
     * Gets the Id validity
     *
     * @return true if a valid ACL name has been specified, otherwise false
     */
    public boolean isIdValid()
    {
        return id_valid;
    }
    
    /**
     * Set the description of the ACL.
     *
     * @param d description
     */
    public void setDescription(String d)
    {
        if (d == null) d = "";
        desc_mod = (!d.equals(desc));
        desc = d;
    }
    
    /**
     * Set the registry container of the ACL to create.
     *
     * @param cont registry container name
     */
    public void setRegCont(String cont)
    {
        this.regcont = cont;
        this.regcont_valid = (this.regcont != null && this.regcont.length() > 0);
    }
    
    /**
     * Gets the Registry Container
     *
     * @return Registry Container 
     */
    
    public String getRegCont()
    {
        return regcont;
    }
    
    /**
     * Gets the Registry Container validity
     *
     * @return true if a valid Registry Container name has been specified, otherwise false
     */
    public boolean isRegContValid()
    {
        return regcont_valid;
    }
    
    /**
     * Set the key to encrypt/decrypt an ACL.
     *
     * @param k key to encrypt/decrypt an ACL
     */
    public void setKey(String k)
    {
        this.key = k;
        this.key_valid = (k != null && k.length() > 0);
    }
    
    /**
     * Gets the Key used to decrypt an ACL to import.
     *
     * @return Key used to decrypt an ACL to import
     */
    public String getKey()
    {
        return key;
    }
    
    /**
     * Gets the Key validity
     *
     * @return true if a valid Key has been specified to decrypt, otherwise false
     */
    public boolean isKeyValid()
    {
        return key_valid;
    }
    
    /**
     * Set the verify key to encrypt/decrypt an ACL.
     *
     * @param k key to encrypt/decrypt an ACL
     */
    public void setVKey(String k)
    {
        this.vkey = k;
        this.vkey_valid = (k != null && k.length() > 0);
    }
    
    /**
     * Gets the Verify Key used to decrypt an ACL to import.
     *
     * @return Verify Key used to decrypt an ACL to import
     */
    public String getVKey()
    {
        return vkey;
    }
    
    /**
     * Gets the Verify Key validity
     *
     * @return true if a valid Verify Key has been specified to decrypt, otherwise false
     */
    public boolean isVKeyValid()
    {
        return vkey_valid;
    }
    
    /**
     * Set the create groups flag for an acl file import
     *
     * @param create true if create groups in the Entry field if they do not exist, otherwise false
     */
    public void setCreateGroups(boolean create)
    {
        this.createGroups = create;
    }
    
    /**
     * Gets whether to create groups in the Entry field if they do not exist
     *
     * @return true if create groups in the Entry field if they do not exist, otherwise false
     */
    public boolean isCreateGroups()
    {
        return createGroups;
    }
    
    /**
     * Set the attach objects flag for an acl file import
     *
     * @param attach true if attach acls to objects, otherwise false
     */
    public void setAttachObjects(boolean attach)
    {
        this.attachObjects = attach;
    }
    
    /**
     * Gets whether to attach acls to objects.
     *
     * @return true if attach acls to objects, otherwise false
     */
    public boolean isAttachObjects()
    {
        return attachObjects;
    }
    
    /**
     * Get description of ACL.
     *
     * @return ACL description
     */
    public String getDescription()
    {
        return desc;
    }
    
    /**
     * Get list of entries for ACL.
     *
     * @return ArrayList of entries (ACLEntryBean)
     */
    public ArrayList getEntries()
    {
        return entries;
    }
    
    /**
     * Get the entry specified by the type and id.
     * 
     * @param type - type of entry AclEntryBean.USER, AclEntryBean.GROUP, ...
     * @param id the user or group id (only used if type is user or group)
     * @return AclEntryBean for specifying entry type, or null if not found
     */
    public AclEntryBean getEntry(int type, String id)
    {
        if (entries != null && entries.size() > 0)
        {
            for (int i=0; i < entries.size(); i++)
            {
                AclEntryBean entry =  (AclEntryBean) entries.get(i);
                if (type == entry.getType()) 
                {
                    if (!(type == AclEntryBean.USER || type == AclEntryBean.GROUP))
                    {
                        return entry;
                    }
                    else if (id.equals(entry.getId()))
                        return entry;
                }                        
            }
        }
        
        return null;
    }
    
    /**
     * Sets the entry object to attach to.
     *
     * @param obj - The protected object
     */
    public void  setAttachObject(String obj)
    {
       object = ((obj == null) ? "" : obj);
       object_valid = (object.length() > 0);
    }
    
    /**
     * Clears the entry object to attach to of previous value
     */
    public void clearAttachObject()
    {
      object = "";
      object_valid = true;
    }
    
    /**
     * gets the entry object to attach to.
     *
     * @return object - The protected object
     */
    public String  getAttachObject()
    {
        return object;
    }
    
    /**
     * gets whether the entry object is invalid
     *
     * @return true if the entry object is valid, false if not
     */
    public boolean  getAttachObjectValid()
    {
        return object_valid;
    }
    
    /**
     * get the objects an acl is attached to for an existing acl
     *
     * @return list of objects
     */
    public ArrayList getAttachList()  throws PDException
    {
         PDMessages msgs = new PDMessages();
         return PDProtObject.listProtObjectsByAcl(ctx, id, msgs);
    }
    
    public String exportAcl()
    {
       return exportAcl(null, null);
    }
    
    // Gets the export string stream based on exporting to xml.
    //
    public String exportAcl(String oldStr, String newStr)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<acl>\n");
        sb.append("   <name>" + HglUtil.encodeXml(id) + "</name>\n");
        if (desc != null && desc.length() > 0)
        {
            sb.append("   <description>" + HglUtil.encodeXml(desc) + "</description>\n");
        }
        
        if (entries != null && entries.size() > 0)
        {
            sb.append("   <entries>\n");
            for (int i=0; i < entries.size(); i++)
            {
                sb.append("      <entry>\n");
                AclEntryBean entry = (AclEntryBean) entries.get(i);
                int type = entry.getType();
                if (type == AclEntryBean.USER || type == AclEntryBean.GROUP)
                {
                    String id = entry.getId();
                    if (id != null && id.length() > 0)
                        sb.append("         <name>" + HglUtil.encodeXml(id) + "</name>\n");
                }
                sb.append("         <type>" + getString(entry.getTypeString()) + "</type>\n");
                sb.append("         <permissions>" + entry.getPermString() + "</permissions>\n");
                sb.append("      </entry>\n");
            }
            sb.append("   </entries>\n");
        }
        
        ArrayList attachList = null;
        try
        {
            attachList = getAttachList();
        }
        catch (PDException e)
        {
            throw new RuntimeException(e);
        }
        
        if (attachList != null && attachList.size() > 0)
        {
            sb.append("   <attachments>\n");
            for (int i=0; i < attachList.size(); i++)
            {
                String attachment = (String)attachList.get(i);
                 // replace the object name given a old and new string
                if (oldStr != null && newStr != null)
                {
                    attachment = WPMUtil.replaceFirst(attachment, oldStr, newStr);
                }
                sb.append("      <attachment>" + HglUtil.encodeXml(attachment) + "</attachment>\n");
            }
            sb.append("   </attachments>\n");
        }
        
        AttrBean attrBean = getAttrBean();
        if (attrBean != null)
        {
            ArrayList extAttrs =  attrBean.getAttrVals();
            if (extAttrs != null && extAttrs.size() > 0)
            {
                sb.append("   <extendedAttrs>\n");
                for (int i=0; i < extAttrs.size(); i++)
                {
                    AttrValueBean avb = (AttrValueBean) extAttrs.get(i);
                    sb.append("      <attribute>\n");
                    sb.append("         <name>" + HglUtil.encodeXml(avb.getName()) + "</name>\n");
                    sb.append("         <value>" + HglUtil.encodeXml(avb.getValue()) + "</value>\n");
                    sb.append("      </attribute>\n");
                }
                sb.append("   </extendedAttrs>\n");
            }
        }
        
        sb.append("</acl>\n");
        return sb.toString();
    }
    
    
    /**
     * Clears the parsed entries, attributes, attachments and entry groups of this bean
     */
    public void clear()
    {
        this.id = this.id;
        this.desc = this.desc;
        
        this.entries = null;
        this.attributes = null;
        this.attachments = null;
        this.aclEntryGroups = null;
    }
    
    /**
     * Get tabs for ACL pages.
     *
     * @return the HglTabs object
     */
    public HglTabs getTabs()
    {
        return tabs;
    }
    
    /**
     * Get attribute bean after modifying the acl
     * @return AttrBean
     */
    public AttrBean getAttrBean()
    {
        if (attrBean == null)
        {
            attrBean = new AttrBean(ctx, acl, bundle);
            attrBean.setTabs(tabs);
        }  
        return attrBean;
    }
        
    /**
     * Gets the acl bean for this process.
     *
     * @param req        HTTP Request object
     * @return AclBean
     */
    public static AclBean getBean(HttpServletRequest req)
    {
        // check if the bean already exists in the session
        return (AclBean) req.getSession().getAttribute("aclbean");
    }
    
    /**
     * Gets the acl bean for this process, and ensures it is not null by either
     * creating it or getting it out of the session.
     *
     * @param ctx        the user context
     * @param req        HTTP Request object
     * @return AclBean
     */
    public static AclBean getBean(PDContext ctx, HttpServletRequest req, String aclid, ResourceBundle bundle) throws PDException
    {
        AclBean acl = getBean(req);
        if (acl == null)
        {
            // bean not in session so create it from the acl id via the
            // console user context, and save it in the session.
            acl = new AclBean(ctx, aclid, bundle);
            req.getSession().setAttribute("aclbean", acl);
        }
        return acl;
    }
    
    /**
     * Gets the acl bean for this process, and ensures it is not null by either
     * getting it out of the session or creating it.
     *
     * @param req        HTTP Request object
     * @param isImport   whether or not this is an import from a file
     * @param bundle resource bundle for this session
     * @return AclBean
     */
    public static AclBean getBean(HttpServletRequest req, boolean isImport, ResourceBundle bundle)
    {
        AclBean acl = getBean(req);
        String newpage = req.getParameter("new");
        boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));
        if (acl == null || refresh)
        {
            // bean not in session or a new page was requested, so create it and save it in the session.
            acl = new AclBean(isImport, bundle);
            req.getSession().setAttribute("aclbean", acl);
        }
        return acl;
    }
    
    /**
     *  Get a list of the acls in which a particular user or group has an entry.
     *
     *  @param id   user or group name
     *  @param isGroup  true if this is a group, otherwise false if this is a user.
     *  @param user User of user (only used if isGroup is false)
     *  @param ctx User Context
     *  @param bundle  resource bundle for the session
     *  @return list of the acl memberships
     */
    public HglList getAclMemberList(String id, boolean isGroup, PDUser user, PDContext ctx, ResourceBundle bundle) throws PDException
    {
        HglList.Header[] headers = null;
        HglList aclMembershipList = null;  
        if (isGroup)
        {
            headers = new HglList.Header[4];
            headers[0] = new HglList.Header(ResourceFile.getString(bundle, "selectLabel"));
            headers[1] = new HglList.Header(ResourceFile.getString(bundle, "aclNameLabel"));
            headers[2] = new HglList.Header(ResourceFile.getString(bundle, "aclAttachedLabel"));
            headers[3] = new HglList.Header(ResourceFile.getString(bundle, "aclPermsLabel"));
            aclMembershipList = new HglList(bundle, "group", this); 
        }
        else
        {
            headers = new HglList.Header[5];
            headers[0] = new HglList.Header(ResourceFile.getString(bundle, "selectLabel"));
            headers[1] = new HglList.Header(ResourceFile.getString(bundle, "aclNameLabel"));
            headers[2] = new HglList.Header(ResourceFile.getString(bundle, "groupNameLabel"));
            headers[3] = new HglList.Header(ResourceFile.getString(bundle, "aclAttachedLabel"));
            headers[4] = new HglList.Header(ResourceFile.getString(bundle, "aclPermsLabel"));
            aclMembershipList = new HglList(bundle, "user", this);
        }
        
        aclMembershipList.setHeaders(headers);
        aclMembershipList.setShowSelectColumn(false);
        aclMembershipList.setShowButtonRow(false);
        
        AttrValue[] attrs = {new AttrValue("method", "acls"), new AttrValue("id", id)};
        aclMembershipList.setExtraParams(attrs);
        
        ArrayList groups = null;
        if (!isGroup)
        {
            groups = user.getGroups();
        }
        int type = isGroup ? AclEntryBean.GROUP : AclEntryBean.USER;
        PDMessages msgs = new PDMessages();
        ArrayList acls = PDAcl.listAcls(ctx, msgs);
        if (acls != null)
        {
            for (int i=0; i < acls.size(); i++)
            {
                String aclid = (String) acls.get(i);
                AclBean aclbean = new AclBean(ctx, aclid, bundle);
                ArrayList entries = aclbean.getEntries();
                if (entries != null && entries.size() > 0)
                {
                    for (int j=0; j < entries.size(); j++)
                    {
                        AclEntryBean entry =  (AclEntryBean) entries.get(j);
                        String ent_id = entry.getId();
                        boolean makeEntry = false;
                        String groupName = null;
                        if (isGroup)
                        {
                            if  (entry.getType() == AclEntryBean.GROUP &&
                                id.equals(ent_id))
                                makeEntry = true;
                        }
                        else if (entry.getType() == AclEntryBean.USER)
                        {
                            if  (id.equals(ent_id))    
                                makeEntry = true;
                        }
                        else if (groups != null)
                        {
                            for (int k=0; k < groups.size(); k++)
                            {
                                if  (ent_id.equals(groups.get(k)))
                                {
                                    groupName =  (String) groups.get(k);
                                    makeEntry = true;
                                    break;
                                }
                            }
                        }
                        if (makeEntry) 
                        {
                            HglNode n = new HglNode(aclid);
                            HglLink link = new HglLink(aclid, "acl?method=props&id=" + aclid);
                            n.addColumn(aclid, link);
                            if (!isGroup)
                            {
                                if (groupName != null)
                                    n.addColumn("", groupName);
                                else
                                    n.addColumn("", "");
                            }
                            
                            // get all the protected objects this acl is attached to
                            ArrayList objList = PDProtObject.listProtObjectsByAcl(ctx, aclid, msgs);
                            if (objList != null && objList.size() > 0)
                            {
                                String objs = (String) objList.get(0);
                                for (int k=1; k < objList.size(); k++)
                                {
                                    objs = objs + ", " + objList.get(k);
                                }
                                
                                n.addColumn(objs, objs);
                            }
                            else
                            {
                                 n.addColumn("", "");
                            }
                            n.addColumn("", entry.getLongPermString());
                            aclMembershipList.add(n);
                            break;
                        }                        
                    }
                }
            }
        }
        if (list == null) list = aclMembershipList;
        return aclMembershipList;
    }
    
    
    /**
     *  Trace stub for showing ACL entries; only prints a trace line.
     *
     *  @param iter     the entries
     *  @param num      number of entries
     */
    public void showEntries(Iterator iter, int num) throws Exception
    {
        System.out.println("aclBean.showEntries() : Enter/Exit ");
    }
    
    /**
     * Validate the user entered fields
     */
    private void validate() throws IllegalArgumentException
    {
        String msg = "";
        if (!id_valid)
        {
            if (isImport)
                msg = getString("noFileNameMsg");
            else
               msg = getString("noAclNameMsg");
        }
        
        if (isCreateGroups() && !regcont_valid)
            msg = msg + getString("noRegContainerMsg");
        
        if (msg.length() > 0)
        {
            throw new IllegalArgumentException(msg);
        }
    }
    
    /**
     * Parse the list of <acl> elements in the XML document.
     *       
     * @param nl - the node list
     * @param wpmUser - the wpm user if it exists in the acl list
     */
    private void parseAcls(NodeList nl, String wpmUser) throws IllegalArgumentException, ConsoleException, Exception
    {
        if (nl == null || nl.getLength() <= 0)
             return;
        
        int count = nl.getLength();
        
        for (int i=0; i < count; i++)
        {
            Node node = nl.item(i);
            if (node != null)
            {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("#text"))
                    continue;
                else if (nodeName.equalsIgnoreCase("acl"))
                    parseAcl(node.getChildNodes(), true, wpmUser);
                else
                {
                    String excMsg = getParamString("unknownXmlTag", nodeName);
                    throw new IllegalArgumentException(excMsg);
                }
            }
        }
    }
    
    /**
     * Parse an <acl> tag in the XML document.
     *       
     * @param nl - the node list
     * @param attachToObject - true if acls should be attached, otherwise false
     * @param wpmUser - the wpm user if it exists in the acl list
     */
    public String parseAcl(NodeList nl, boolean attachToObject, String wpmUser) throws IllegalArgumentException, ConsoleException, Exception
    {
        if (nl == null || nl.getLength() <= 0)
            return null;
        
        boolean objectImport = !attachToObject;
        
        int count = nl.getLength();
        
        for (int i=0; i < count; i++)
        {
            Node node = nl.item(i);
            if (node != null)
            {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("#text"))
                    continue;
                else if (nodeName.equalsIgnoreCase("entries"))
                    parseAclEntries(node.getChildNodes());
                else if (nodeName.equalsIgnoreCase("attachments"))
                    parseAclAttachments(node.getChildNodes());
                else if (nodeName.equalsIgnoreCase("extendedAttrs"))
                    parseAclExtAttrs(node.getChildNodes());
                else if (nodeName.equalsIgnoreCase("name"))
                {
                    String name = getValue(node);
                    setId(name);
                }
                else if (nodeName.equalsIgnoreCase("description"))
                {
                    String desc = getValue(node);
                    setDescription(desc);
                }
                else
                {
                    String excMsg = getParamString("unknownXmlTag", nodeName);
                    throw new IllegalArgumentException(excMsg);
                }
            }
        }
        
        validate();
        
        // save the new Acl name and check to see if acl already exists.
        String newAclId = new String(id);                   
        PDMessages msgs = null;
        
        try
        {
            msgs = new PDMessages();
            acl = new PDAcl(ctx, id, msgs);
            // Acl exists
            if (aclsExisted == null)
                aclsExisted = new ArrayList();
            aclsExisted.add(new String(id));
        }
        catch (PDException e)
        {
            // Acl does't exist so try to create it and then create its entries
            try 
            {
                // create the acl
                msgs = new PDMessages();
                PDAcl.createAcl(ctx, id, desc, (HashMap) null, (HashMap) null, (PDAclEntryAnyOther) null,
                                (PDAclEntryUnAuth) null, (PDAttrs) null, msgs);
                
                // create the group entries if create groups option is on and if any were specified
                if (isCreateGroups() && aclEntryGroups != null && aclEntryGroups.size() > 0)
                {
                    for (int j=0; j < aclEntryGroups.size(); j++)
                    {
                        String grpName = (String)aclEntryGroups.get(j);
                        
                        // try to get the group if it already exists
                        PDGroup pdgroup = null;
                        try
                        {
                            pdgroup = new PDGroup(ctx, grpName, msgs);
                        }
                        catch (PDException e1)
                        {
                            // Failed to get the group so create it if it does not already exist
                            StringBuffer sb = new StringBuffer();
                            sb.append("cn=").append(grpName);
                            sb.append(",").append(getRegCont());
                            String regUID = sb.toString();
                            PDGroup.createGroup(ctx, grpName, new PDRgyGroupName(regUID), (String)"", (String)"", msgs);
                        }
                    }
                }
                
                // set up acl entry permissions and handle the wpm user
                boolean deleteUser = true;
                if (entries != null && entries.size() > 0)
                {
                    for (int j = 0; j < entries.size(); j++)
                    {
                        AclEntryBean bean =  (AclEntryBean) entries.get(j);
                        bean.setAclId(id);
                        String perms = bean.getPermString();
                        bean.setActions((perms != null) ? perms : "");
                        try 
                        {
                            bean.setEntry(ctx);
                        }
                        catch (Exception e1)
                        {
                            StringBuffer sb = new StringBuffer(getString("createAclEntryError"));
                            if (bean.getType() == AclEntryBean.USER)
                              sb.append(getString("userStr"));
                            else if (bean.getType() == AclEntryBean.GROUP)
                              sb.append(getString("groupStr"));
                            sb.append("&nbsp;&nbsp;" + bean.getId());
                            sb.append(":<br>" + ConsoleException.getExceptionMsg(e1));
                            ConsoleException ce = new ConsoleException(sb.toString());
                            throw ce;
                        }
                        
                        if (bean.getType() == AclEntryBean.USER)
                        {
                            if (wpmUser != null &&
                                bean.getId().equals(wpmUser))
                                deleteUser = false;
                        }                        
                    }
                }
                
                if (deleteUser)
                {
                    // delete the wpmUser that got added as an acl entry user
                    PDAcl.removePDAclEntryUser(ctx, id, wpmUser, msgs);
                }
                
                // set up ext attributes
                if (attributes != null && attributes.size() > 0)
                {
                    for (int j = 0; j < attributes.size(); j++)
                    {
                        AttrValueBean bean = (AttrValueBean) attributes.get(j);
                        PDAcl.setAttributeValue(ctx, id, bean.getName(), bean.getValue(), msgs);
                    }
                }
                
                // attach the acl to the protected objects
                if (attachToObject && isAttachObjects() && attachments != null && attachments.size() > 0)
                {
                    for (int j = 0; j < attachments.size(); j++)
                    {
                        String obj = (String) attachments.get(j);
                        AttachBean bean = new AttachBean(ctx, id, AttachBean.ACL, getBundle());
                        bean.attach(obj);
                    }
                }
                
                if (aclsCreated != null)
                    aclsCreated.add(new String(id));
            }
            catch (Exception e1)
            {
                try
                {
                    PDAcl.deleteAcl(ctx, id, msgs);
                }
                catch (PDException e2) {}
                
                if (aclsFailed == null)
                    aclsFailed = new ArrayList();
                
                ConsoleException ce = new ConsoleException(e1);
                
                // if this is not an import of an acl file then throw an exception
                //  if this was an acl import, do not throw an exception,
                //  rather save the error and continue on to the next acl
                if (objectImport)
                    throw ce;

                aclsFailed.add(new String(id + "&nbsp;&nbsp;" + ce.getMessage()));
            }
        }
        
        clear(); // clear this object
        
        return newAclId;
    }
    
    /**
     * Parse the list of <entry> element in the XML document's ACL.
     *
     * @param nl - the node list
     */
    private void parseAclEntries(NodeList nl)
    {
        if (nl == null || nl.getLength() <= 0)
             return;
        
        entries = new ArrayList();
        
        int count = nl.getLength();
        
        for (int i=0; i < count; i++)
        {
            Node node = nl.item(i);
            if (node != null)
            {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("#text"))
                    continue;
                else if (nodeName.equalsIgnoreCase("entry"))
                    parseAclEntry(node.getChildNodes());
                else
                {
                    String excMsg = getParamString("unknownXmlTag", nodeName);
                    throw new IllegalArgumentException(excMsg);
                }
            }
        }
    }
    
    /**
     * Parse an <entry> element in the XML document's ACL.
     *
     * @param nl - the Node List
     */  
    private void parseAclEntry(NodeList nl)
    {
        if (nl == null || nl.getLength() <= 0)
             return;
        
        AclEntryBean aclEntryBean = new AclEntryBean(ctx, null, false, getBundle());
        
        int count = nl.getLength();
        
        for (int i=0; i < count; i++)
        {
            Node node = nl.item(i);
            if (node != null)
            {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("#text"))
                    continue;
                else if (nodeName.equalsIgnoreCase("name"))
                {
                    String name = getValue(node);
                    aclEntryBean.setId(name);
                }
                else if (nodeName.equalsIgnoreCase("type"))
                {
                    String type = getValue(node);
                    aclEntryBean.setType(type);
                }
                else if (nodeName.equalsIgnoreCase("permissions"))
                {
                    String permissions = getValue(node);
                    aclEntryBean.setPermString(permissions);
                }
                else
                {
                    String excMsg = getParamString("unknownXmlTag", nodeName);
                    throw new IllegalArgumentException(excMsg);
                }
            }
        }
        
        // keep track of the group entries if createGroups flag is indicated
        if (aclEntryBean.getType() == AclEntryBean.GROUP)
        {
           if (aclEntryGroups == null)
               aclEntryGroups = new ArrayList();
           if (!aclEntryGroups.contains(aclEntryBean.getId())) 
                aclEntryGroups.add(aclEntryBean.getId());
        }
            
        entries.add(aclEntryBean);
    }
    
    /**
     * Parse the list of <attachment> element in the XML document's ACL.
     *
     * @param nl - the node list
     */
    private void parseAclAttachments(NodeList nl)
    {
        if (nl == null || nl.getLength() <= 0)
             return;
        
        attachments = new ArrayList();
        
        int count = nl.getLength();
        
        for (int i=0; i < count; i++)
        {
            Node node = nl.item(i);
            if (node != null)
            {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("#text"))
                    continue;
                else if (nodeName.equalsIgnoreCase("attachment"))
                {
                    String obj = getValue(node);
                    attachments.add(obj);
                }
                else
                {
                    String excMsg = getParamString("unknownXmlTag", nodeName);
                    throw new IllegalArgumentException(excMsg);
                }
            }
        }
    }
    
    /**
     * Parse the list of <attribute> element in the XML document's ACL.
     *
     * @param nl - the node list
     */
    private void parseAclExtAttrs(NodeList nl)
    {
        if (nl == null || nl.getLength() <= 0)
             return;
        
        attributes = new ArrayList();
        
        int count = nl.getLength();
        
        for (int i=0; i < count; i++)
        {
            Node node = nl.item(i);
            if (node != null)
            {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("#text"))
                    continue;
                else if (nodeName.equalsIgnoreCase("attribute"))
                    parseAclExtAttr(node.getChildNodes());
                else
                {
                    String excMsg = getParamString("unknownXmlTag", nodeName);
                    throw new IllegalArgumentException(excMsg);
                }
            }
        }
    }
    
    /**
     * Parse an <attribute> element in the XML document's ACL.
     *
     * @param nl - the Node List
     */  
    private void parseAclExtAttr(NodeList nl)
    {
        if (nl == null || nl.getLength() <= 0)
             return;
        
        AttrValueBean attrValBean = new AttrValueBean();
        
        int count = nl.getLength();
        
        for (int i=0; i < count; i++)
        {
            Node node = nl.item(i);
            if (node != null)
            {
                String nodeName = node.getNodeName();
                if (nodeName.equalsIgnoreCase("#text"))
                    continue;
                else if (nodeName.equalsIgnoreCase("name"))
                {
                    String name = getValue(node);
                    attrValBean.setName(name);
                }
                else if (nodeName.equalsIgnoreCase("value"))
                {
                    String value = getValue(node);
                    attrValBean.setValue(value);
                }
                else
                {
                    String excMsg = getParamString("unknownXmlTag", nodeName);
                    throw new IllegalArgumentException(excMsg);
                }
            }
        }
        
        attributes.add(attrValBean);
    }
    
    /**
     * Get the value for a DOM Node in an XML document.
     *
     * @param node - the DOM node
     * @return the node's value
     */
    private String getValue(Node node)
    {
        String name = node.getNodeName();

        if (name.equals("#text"))
            return null; // it should never get here since we do not call
                         // for this node name

        String value = null;
        if ( node.hasChildNodes() )
        {
            node = node.getFirstChild();
            try
            {
                value = node.getNodeValue();
                if (value != null && value.length() > 0)
                {
                    value = value.trim();
                }
            }
            catch (DOMException de)
            {
                value = null;
            }
        }

        return HglUtil.decodeXml(value);
    }
    
}
