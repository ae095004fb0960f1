package com.syrerio.pdconsole.pdadmin.beans;

import com.ibm.misc.BASE64Decoder;
import com.syrerio.pd.jadmin.PDAuthzRule;
import com.syrerio.pd.jadmin.PDProtObject;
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

/**
 * Bean used to create/modify individual rules.
 *
 */
public class RuleBean  extends BaseBean {
   private final String RuleBean_java_sourceCodeID = "$Id: @(#)72  1.21 src/pd_web_console/pdadmin/java/beans/RuleBean.java, pd.web_console, am610, 080214a 05/09/10 12:25:47 @(#) $";
   
   /** Return value for importing rules: rule was created */
   public static short RULE_CREATED=0;
   /** Return value for importing rules: rule already exists so not imported */
   public static short RULE_EXISTS=1;
   /** Return value for importing rules: rule failed to import */
   public static short RULE_FAILED=2;
 
   private PDAuthzRule rule = null;
   private PDContext ctx = null;
   ArrayList attachments = null;
   ArrayList rulesCreated = null;
   ArrayList rulesExisted = null;
   ArrayList rulesFailed = null;
   
   private String id = null;
   private String desc = null;
   private String key=null, vkey=null;
   private String text = null;
   private String failReason = null;
   
   private boolean id_valid = true;
   private boolean key_valid = true;
   private boolean vkey_valid = true;
   private boolean text_valid = true;
   private boolean attachObjects = true;
   
   private boolean desc_mod = false;
   private boolean text_mod = false;
   private boolean fail_mod = false;
   private boolean create = true;
   private boolean clone = false;
   private boolean importRule = false;
   private HglTabs tabs = null;
   
/** Initialize this bean: rule creation.
 * This bean is always re-created when entering the rule creation page
 * so that any previously entered values are lost.
 *
 * @param bundle The resource bundle used to retrieve text strings
 * for the target presentation locale.
 */    
   public RuleBean(ResourceBundle bundle) {   
      super(bundle);
      create = true;
      importRule=false;
      id="";
      key="";
      vkey="";
      desc="";
      text="";
      failReason="";
   }
   
/** Initialize this bean: rule creation.
 * This bean is always re-created when entering the rule creation page
 * so that any previously entered values are lost.
 *
 * @param importRule true if this rule should be treated as an import.
 * @param bundle The resource bundle used to retrieve text strings
 * for the target presentation locale.
 */    
   public RuleBean(boolean importRule, ResourceBundle bundle) {   
      super(bundle);
      this.create = !importRule;
      this.importRule = importRule;
      id="";
      key="";
      vkey="";
      desc="";
      text="";
      failReason="";
   }
   
/** Initialize this bean: rule property display.
 *
 *
 * @param ctx The user ldap context.
 * @param ruleName Name of the rule.
 * @param bundle The resource bundle used to retrieve text strings
 * for the target presentation locale.
 */    
   public RuleBean(PDContext ctx, String ruleName, ResourceBundle bundle) throws com.syrerio.pd.jutil.PDException {
      super(bundle);
      this.create = false;
      this.importRule=false;
      this.ctx = ctx;
      this.key="";
      this.vkey="";
      PDMessages msgs = new PDMessages(); 
      this.rule = new PDAuthzRule(ctx, ruleName, msgs);
      this.id = ruleName;
      this.desc = this.rule.getDescription();
      this.text = this.rule.getRuleText();
      this.failReason = this.rule.getFailReason();
      String[] labels={getString("generalLink"),getString("attachLink")};
		String[] links={"rule?method=props&id="+ruleName, "rule?method=attachlist&id="+ruleName};
      tabs = new HglTabs(labels, links);
   }
   
/** Create a new authorization rule from this bean data.
 * @param ctx PDContext of caller.
 * @param rulebean The new rule.
 */    
   public static void create(PDContext ctx, RuleBean rulebean) throws IllegalArgumentException, com.syrerio.pd.jutil.PDException {
      rulebean.validate();
      PDMessages msgs = new PDMessages(); 
      PDAuthzRule.createAuthzRule(ctx, rulebean.id, rulebean.desc, rulebean.text, 
                                  rulebean.failReason, msgs);
         
   }

/** Clone an existing authorization rule
 * @param ctx PDContext of caller.
 * @param rulebean The new rule (name and description).
 * @param clonebean The rule to be cloned (text and failure reason).
 */    
   public static void clone(PDContext ctx, RuleBean rulebean, RuleBean clonebean) throws IllegalArgumentException, com.syrerio.pd.jutil.PDException {
      rulebean.validate();
      PDMessages msgs = new PDMessages(); 
      PDAuthzRule.createAuthzRule(ctx, rulebean.id, rulebean.desc, clonebean.text, 
                                  clonebean.failReason, msgs);
         
   }

   
/** Create authorization rules from the given XML data.
 * @param ctx the user's ldap context.
 * @param props rule properties (XML).
 * @return An ArrayList containing the lists of rules that were
 * created, exist, and failed to import
 */    
   public ArrayList importRule(PDContext ctx, String props) 
      throws IllegalArgumentException, Exception, 
      ConsoleException, NoSuchAlgorithmException, NoSuchPaddingException, 
      InvalidKeyException {
      
      if(!this.id_valid)
         throw new IllegalArgumentException(getString("noFileNameMsg"));
      this.ctx = ctx;
      DocumentBuilderFactory dbf = null;
      DocumentBuilder db;
      try{
         dbf = DocumentBuilderFactory.newInstance();
         db = null;
      } catch(FactoryConfigurationError e) {
         throw new ConsoleException(e.getMessage());
      }
      Document doc;
      try{
         // Do not resolve external entities from the uploaded XML
         dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         dbf.setXIncludeAware(false);
         dbf.setExpandEntityReferences(false);
         db = dbf.newDocumentBuilder();
         doc = null;
      }catch(ParserConfigurationException e) {
         throw new ConsoleException(e.getMessage());
      }
         
      try {
         InputStream is = null;
         if(isKeyValid()) {
            is = new ByteArrayInputStream(props.getBytes());
            
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int bytesRead = -1;
            while((bytesRead = is.read(buf, 0, 1024)) != -1) {
               os.write(buf, 0, bytesRead);
            }
            os.flush();
            BASE64Decoder decoder = new BASE64Decoder();
            is = new ByteArrayInputStream(decoder.decodeBuffer(os.toString()));
            os.close();

            Cipher cipher = Cipher.getInstance("DES");
            DESKeySpec desKeySpec = null;
            try {
               desKeySpec = new DESKeySpec(this.key.getBytes());
            } catch(InvalidKeyException ke) {
               throw new ConsoleException(ke.getMessage());
            }
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secKey = null;
            try {
               secKey = keyFactory.generateSecret(desKeySpec);
            } catch(InvalidKeySpecException ikse) {
               throw new ConsoleException(ikse.getMessage());
            }
            cipher.init(Cipher.DECRYPT_MODE, secKey);
            is = new CipherInputStream(is, cipher);
            
         } else {
            is = new ByteArrayInputStream(props.getBytes("UTF-8"));
         }
         doc = db.parse(is);
         is.close();
      } catch(Exception e) {
         StringBuffer sb = new StringBuffer(getString("invalidXmlMsg"));
         sb.append("<br>"+e.toString());
         if(e instanceof SAXParseException) {
            SAXParseException spe = (SAXParseException)e;
            sb.append("<br>Line number: "+spe.getLineNumber());
            sb.append("<br>Column number: "+spe.getColumnNumber());
         }
         throw new ConsoleException(sb.toString());
      }
      
      if(rulesCreated != null)
         rulesCreated.clear();
      if(rulesExisted != null)
         rulesExisted.clear();
      if(rulesFailed != null)
         rulesFailed.clear();
      if(doc.hasChildNodes()) {
         NodeList list = doc.getChildNodes();
         if(list != null) {
            rulesCreated = new ArrayList();
            for(int i=0; i<list.getLength(); i++) {
               Node node = list.item(i);
               if(node != null) {
                  String nodeName = node.getNodeName();
                  if(nodeName.equalsIgnoreCase("rules"))
                     parseRules(node.getChildNodes());
                  else if(nodeName.equalsIgnoreCase("rule"))
                     parseRule(node.getChildNodes(), true);
                  else {
                     String excMsg = getParamString("unknownXmlTag", nodeName);
                     throw new IllegalArgumentException(excMsg);
                  }
               }
            }
         }
      }
      ArrayList rulesResults = new ArrayList(3);
      rulesResults.add(rulesCreated);
      rulesResults.add(rulesExisted);
      rulesResults.add(rulesFailed);
      return rulesResults;
   }

/** Set the PDContext (used for property display update).
 *
 * @param ctx The user's ldap context.
*/
   public void setContext(PDContext ctx) {
      this.ctx = ctx;
   }

/** Set the rule name.
 *
 * @param id rule name.
*/
   public void setId(String id) {
      this.id = id;
      this.id_valid = (id!=null && id.length()>0) ? true : false;
   }

/** Set the rule description. null is converted to "".
 *
 * @param description rule description.
 */
   public void setDescription(String description) {
      if(description==null)
         description="";
      this.desc_mod = (!description.equals(this.desc)) ? true : false;
      this.desc = description;
   }

/** Set the rule text. null is converted to "".
 *
 * @param newtext rule text.
 */
   public void setRuleText(String newtext) {
      if(newtext == null)
         newtext="";
      this.text_mod = (!newtext.equals(this.text)) ? true : false;
      this.text = newtext;
      this.text_valid = (this.text!=null && this.text.length()>0) ? true : false;
   }

/** Set the rule failure reason. null is converted to "".
 *
 * @param newfail rule failure reason.
 */
   public void setFailReason(String newfail) {
      if(newfail==null)
         newfail="";
      this.fail_mod = (!newfail.equals(this.failReason)) ? true : false;
      this.failReason = newfail;
   }

/** Save the changes.
 * @throws com.syrerio.pd.jutil.PDException
 */
   public void modify() throws com.syrerio.pd.jutil.PDException {
      PDMessages msgs = new PDMessages(); 
      if(this.desc_mod)
         this.rule.setDescription(this.ctx, this.desc, msgs);
      if(this.text_mod)
         this.rule.setRuleText(this.ctx, this.text, msgs);
      if(this.fail_mod)
         this.rule.setFailReason(this.ctx, this.failReason, msgs);
   }

/** Get the rule name.
 *
 * @return The rule name.
 */   
   public String getId() {
      return this.id;
   }

/** Validates the rule name.
 *
 * @return true if the rule name is in the correct format.
 */   
   public boolean isIdValid() {
      return this.id_valid;
   }

/** Set the import key.
 *
 * @param k import key.
*/
   public void setKey(String k) {
      this.key = k;
      this.key_valid = (this.key!=null && this.key.length()>0) ? true : false;
   }

/** Get the import key.
 *
 * @return The import key.
*/
   public String getKey() {
      return this.key;
   }
      
/** Validates the import key.
 *
 * @return true if the import key is in the correct format.
 */   
   public boolean isKeyValid() {
      return this.key_valid;
   }

/** Set the import key verify value.
 *
 * @param k verify import key value.
*/
   public void setVKey(String k) {
      this.vkey = k;
      this.vkey_valid = (this.vkey!=null && k.length()>0) ? true : false;
   }

/** Get the import key verify value.
 *
 * @return The verify import key value.
*/
   public String getVKey() {
      return this.vkey;
   }
      
/** Validates the verify import key value.
 *
 * @return true if the verify import key value is in the correct format.
 */   
   public boolean isVKeyValid() {
      return this.vkey_valid;
   }

/** Get the rule description.
 *
 * @return The rule description.
 */   
   public String getDescription() {
      return this.desc;
   }

/** Get the rule text.
 *
 * @return The rule text.
 */   
   public String getText() {
      return this.text;
   }
 
/** Validates the rule text.
 *
 * @return true if the rule text is in the correct format.
 */   
   public boolean isTextValid() {
      return this.text_valid;
   }

/** Get the rule failure reason.
 *
 * @return The rule failure reason.
 */   
   public String getFailReason() {
      return this.failReason;
   }

/** Set whether or not to attach objects
 *
 * @param attach Attach objects
 */
   public void setAttachObjects(boolean attach) {
      this.attachObjects = attach;
   }

/** Returns whether or not to attach objects.
 *
 * @return true if rule should be attached to objects
 */
   public boolean isAttachObjects() {
      return this.attachObjects;
   }

/** Set whether this is a create or modify request
 *
 * @param c True if create, false otherwise
 */
   public void setCreate(boolean c) {
      this.create = c;
   }

/** Returns whether this is a create request.
 *
 * @return true if rule is for creation
 */
   public boolean isCreate() {
      return this.create;
   }

/** Set whether this is a clone or other request
 *
 * @param c True if clone, false otherwise
 */
   public void setClone(boolean c) {
      this.clone = c;
      if(c) 
         setCreate(false);
   }

/** Returns whether this is a clone request.
 *
 * @return true if rule is for clone
 */
   public boolean isClone() {
      return this.clone;
   }
   
/** Set whether this is an import or other request
 *
 * @param c True if import, false otherwise
 */
   public void setImport(boolean c) {
      this.importRule = c;
   }
   
/** Returns whether this is an import request.
 *
 * @return true if rule is for import
 */
   public boolean isImport() {
      return this.importRule;
   }

/** Get the list of protected objects attached to this rule
 *
 * @return A list of protected objects 
 */
   public ArrayList getAttachList() throws PDException {
      PDMessages msgs = new PDMessages(); 
      return PDProtObject.listProtObjectsByAuthzRule(this.ctx, this.id, msgs);
   }

/** Render this rule as XML.
 * @return XML representing this rule
 */
    public String exportRule() {
       return exportRule(null, null);
    }
   
/** Render this rule as XML.
 * @param oldObj String to replace
 * @param newObj Replacement string
 * @return XML representing this rule
 */
   public String exportRule(String oldObj, String newObj) {
      StringBuffer sb = new StringBuffer();
      sb.append("<rule>\n");
      sb.append("   <name>"+HglUtil.encodeXml(this.id)+"</name>\n");
      if(this.desc != null && this.desc.length()>0)
         sb.append("   <description>"+HglUtil.encodeXml(this.desc)+"</description>\n");
      if(this.failReason != null && this.failReason.length()>0)
         sb.append("   <failReason>"+HglUtil.encodeXml(this.failReason)+"</failReason>\n");
      ArrayList attachList = null;
      try{
         attachList = getAttachList();
      } catch(PDException e) {
         throw new IllegalStateException(e.getMessage(), e);
      }
      if(attachList != null && attachList.size()>0) {
         sb.append("   <attachments>\n");
         for(int i=0; i<attachList.size(); i++) {
            String attachment = (String)attachList.get(i);
            if(oldObj != null && newObj != null)
               attachment = WPMUtil.replaceFirst(attachment, oldObj, newObj);
            sb.append("      <attachment>"+HglUtil.encodeXml(attachment)+"</attachment>\n");
         }
         sb.append("   </attachments>\n");
      }
      if(this.text != null && this.text.length()>0)
         sb.append("   <text>"+HglUtil.encodeXml(this.text)+"</text>\n");
      sb.append("</rule>\n");
      return sb.toString();
   }
   
/** Returns the page title.
 *
 * @return The page title.
 */
   public String getTitle() {
      if(create)
         return getString("createRuleTitle");
      else if(clone)
         return getString("cloneRuleTitle");
      else if(importRule)
         return getString("importRuleTitle");
      return getString("rulePropTitle");
   }

/** Returns the help page.
 *
 * @return The help page.
 */
   public String getHelpPage() {
      if(create)
         return getString("ruleCreateHelpPage");
      else if(clone)
         return getString("ruleCloneHelpPage");
      else if(importRule)
         return getString("ruleImportHelpPage");
      return getString("rulePropHelpPage",null);
   }
   
/** Returns the action to perform.
 *
 * @return The new action.
 */
   public String getNewMethod() {
      if(create)
         return "createapply";
      else if(clone)
         return "cloneapply";
      else if(importRule)
         return "importapply";
      return "modify";
   }
   
/** Returns the action button name.
 *
 * @return The action button name.
 */
   public String getButtonName() {
      if(create)
         return getString("doCreatePB");
      else if(clone)
         return getString("clonePB");
      else if(importRule)
         return getString("doImportPB");
      return getString("applyPB");
   }

/** Sets the tabs for this page.
 */
   public void setTabs(HglTabs tabs) {
      this.tabs = tabs;
   }
   
/** Returns the tabs for this page.
 */
   public HglTabs getTabs() {
      return this.tabs;
   }
   
/** Clear secure data out of the bean.
 */
   public void clear() {
      this.id = null;
      this.id_valid = false;
      this.desc = null;
      this.text = null;
      this.text_valid = false;
      this.failReason = null;
      this.attachments = null;
   }

/** Retrieve the bean from the user's session.
 *
 * @param req The HttpServletRequest.
 * @return The bean, or null if one is not found.
 */
   public static RuleBean getBean(HttpServletRequest req) {
      return (RuleBean)req.getSession().getAttribute("rulebean");
   }
   
/** Retrieve the bean from the user's session. If the bean does not yet exist,
 * a new one is created.
 *
 * @param req The HttpServletRequest.
 * @param bundle The resource bundle used to retrieve text strings
 * for the target presentation locale.
 * @return The bean.
 */
   public static RuleBean getBean(HttpServletRequest req, boolean importRule, ResourceBundle bundle) {
      RuleBean rule = getBean(req);
      String newpage = req.getParameter("new");
      boolean refresh = (newpage!=null && newpage.equalsIgnoreCase("true")) ? true : false;
      if(rule==null || refresh) {
         rule = new RuleBean(importRule, bundle);
         req.getSession().setAttribute("rulebean", rule);
      }
      return rule;
   }

/** Validate the bean data.
 */
   private void validate() throws IllegalArgumentException {
      String msg="";
      if(!this.id_valid) {
         if(this.importRule)
            msg = getString("noFileNameMsg");
         else
            msg = getString("noRuleNameMsg");
      }
      if(!this.text_valid)
         msg += "<p>" + getString("noRuleTextMsg");
      if(msg.length() > 0) 
         throw new IllegalArgumentException(msg);
   }

/** Parse a <code>node</code> containing rules.
 *
 * @param nl The list of nodes that make up this rule.
 */
   private void parseRules(NodeList nl) throws Exception, ConsoleException {
      if(nl != null && nl.getLength() > 0) {
         int count = nl.getLength();
         for(int i=0; i<count; i++) {
            Node node = nl.item(i);
            if(node != null) {
               String nodeName = node.getNodeName();
               if(! nodeName.equalsIgnoreCase("#text")) {
                  if(nodeName.equalsIgnoreCase("rule"))
                     parseRule(node.getChildNodes(), true);
                  else {
                     String excMsg = getParamString("unknownXmlTag", nodeName);
                     throw new IllegalArgumentException(excMsg);
                  }
               }
            }
         }

      }
   }

/** Parse a <code>node</code> representing a rule.
 *
 * @param nl The list of nodes that make up this rule.
 * @param attachToObject true if rules should be attached to objects.
 * @return The name of the rule. If the node list is empty, 
 * null is returned.
 */
   public String parseRule(NodeList nl, boolean attachToObject) throws Exception, ConsoleException {
      if(nl != null && nl.getLength() > 0) {
         int count = nl.getLength();
         for(int i=0; i<count; i++) {
            Node node = nl.item(i);
            if(node != null) {
               String nodeName = node.getNodeName();
               if(! nodeName.equalsIgnoreCase("#text")) {
                  if(nodeName.equalsIgnoreCase("attachments"))
                     parseRuleAttachments(node.getChildNodes());
                  else if(nodeName.equalsIgnoreCase("name")) {
                     String name = getValue(node);
                     setId(name);
                  } else if(nodeName.equalsIgnoreCase("description")) {
                     String desc = getValue(node);
                     setDescription(desc);
                  } else if(nodeName.equalsIgnoreCase("text")) {
                     String text = getValue(node);
                     setRuleText(text);
                  } else if(nodeName.equalsIgnoreCase("failReason")) {
                     String failReason = getValue(node);
                     setFailReason(failReason);
                  } else {
                     String excMsg = getParamString("unknownXmlTag", nodeName);
                     throw new IllegalArgumentException(excMsg);
                  }
               }
            }
         }
         validate();
         String newRuleId = new String(this.id);
         PDMessages msgs = null;
         try{
            msgs = new PDMessages(); 
            this.rule = new PDAuthzRule(this.ctx, this.id, msgs);
            if(rulesExisted == null)
               rulesExisted = new ArrayList();
            rulesExisted.add(new String(this.id));
            clear();
            return newRuleId;
         }catch (PDException e) {
            try{
               msgs = new PDMessages(); 
               PDAuthzRule.createAuthzRule(this.ctx, this.id, this.desc, this.text, this.failReason, msgs);
               this.rule = new PDAuthzRule(this.ctx, this.id, msgs);
               if(attachToObject && isAttachObjects()) {
                  if(this.attachments != null && attachments.size()>0)
                     for(int j=0; j<this.attachments.size(); j++) {
                     String obj = (String)attachments.get(j);
                     AttachBean bean = new AttachBean(this.ctx, this.id, AttachBean.RULE, getBundle());
                     bean.attach(obj);
                  }
               }
               if(rulesCreated!=null)
                  rulesCreated.add(new String(this.id));
            }catch(Exception e1) {
               try{
                  PDAuthzRule.deleteAuthzRule(this.ctx, this.id, msgs);
               }catch(PDException e2) {}
               if(rulesFailed == null)
                  rulesFailed = new ArrayList();
               ConsoleException ce = new ConsoleException(e1);
               rulesFailed.add(new String(this.id + "&nbsp;&nbsp;" + ce.getMessage()));
            }
            clear();
            return newRuleId;
         }
      }
      return null;
   }

/** Gather the list of objects to which we should attach this rule.
 *
 * @param nl The list of nodes that make up this rule attachment.
 */
   private void parseRuleAttachments(NodeList nl) {
      if(nl != null && nl.getLength() > 0) {
         this.attachments = new ArrayList();
         int count = nl.getLength();
         for(int i=0; i<count; i++) {
            Node node = nl.item(i);
            if(node != null) {
               String nodeName = node.getNodeName();
               if(! nodeName.equalsIgnoreCase("#text")) {
                  if(nodeName.equalsIgnoreCase("attachment")) {
                     String obj = getValue(node);
                     this.attachments.add(obj);
                  } else {
                     String excMsg = getParamString("unknownXmlTag", nodeName);
                     throw new IllegalArgumentException(excMsg);
                  }
               }
            }
         }
      }
   }

/** Get the value of the element represented by <code>node</code>.
 *
 * @param node The node whose value is to be retrieved.
 */
   private String getValue(Node node) {
      String name = node.getNodeName();
      if(name.equals("#text"))
         return null;
      String value = null;
      
      if(node.hasChildNodes()) {
         node = node.getFirstChild();
         try{
            value = node.getNodeValue();
            if(value != null && value.length()>0)
               value = value.trim();
         }catch(DOMException de) {
            value = null;
         }
      }
      return value;
   }
  
}
