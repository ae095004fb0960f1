/*
 * Holds the form state of one POP for the web console and moves it to and from the server through
 * PDPop. A bean starts either blank, for the create and import pages, or loaded from an existing
 * POP by loadInfo. The setters turn form values such as "on" checkboxes and hour/minute selects
 * into bit masks and minute counts, and they raise *_mod flags so that modify() sends only the
 * changed settings. The static create and clone methods write a whole bean to a new POP. exportPop
 * writes a POP as XML using localized labels, and importPop reads that XML back, optionally
 * Base64-encoded and DES-encrypted, with parsePop creating each POP that does not exist yet. The
 * session copy of the bean is reached through getBean.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.ibm.misc.BASE64Decoder;
import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jadmin.PDTodAccessInfo;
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

public class PopBean extends BaseBean
{
   private final String PopBean_java_sourceCodeID =
"$Id: @(#)35  1.25 src/pd_web_console/pdadmin/java/beans/PopBean.java, pd.web_console, am610, 080214a 05/09/10 12:26:12 @(#) $";



   public static short POP_CREATED = 0;
   public static short POP_EXISTS  = 1;
   public static short POP_FAILED =  2;

   /**
    * Server handle for the POP. It is set by loadInfo or parsePop and stays null in beans built by
    * the first two constructors, so getAttachList, exportPop, modify, addIPAuth and loadIPAuthInfo
    * all need it loaded first.
    */
   private PDPop pop = null;
   /**
    * Admin context used for every server call. It comes from the id constructor, importPop or
    * setContext.
    */
   private PDContext ctx = null;
   /**
    * Extended attributes (AttrValueBean) read from <extendedAttrs> while importing one POP. They
    * are applied after the POP is created and reset to null by clear.
    */
   ArrayList attributes = null;
   /**
    * Object paths (String) read from <attachments> during import, attached one by one after the
    * POP is created.
    */
   ArrayList attachments = null;

   /**
    * The three result groups of importPop: ids created, ids that already existed, and "id plus
    * message" entries for failures.
    */
   ArrayList popsCreated = null;
   ArrayList popsExisted = null;
   ArrayList popsFailed = null;

   private String id = null;
   private String desc = null;
   String key = null;
   String vkey = null;
   /**
    * Bit mask built from PERMIT, DENY, ERROR and ADMIN.
    */
   private long auditLevel = 0;
   /**
    * Holds one of the NONE, INTEGRITY or PRIVACY codes; setQOP refuses any other value.
    */
   private String qop = null;
   private boolean warn = false;
   /**
    * Day bit mask built from SUN to SAT. Both ANY (0) and ALL show every day as checked in
    * getTODDaySelected.
    */
   private long tod_days = 0;
   /**
    * Start and end as minutes after midnight, e.g. 9:30 is 9*60+30 = 570. Start and end both 0
    * means all day.
    */
   private long tod_start_mins = 0;
   private long tod_end_mins = 0;
   /**
    * True for UTC times. It is sent to the server as timezone 1, and local time as 0.
    */
   private boolean tod_utc = false;
   String object = null;
   ArrayList ipauthList = null;
   /**
    * Validity flags set by the setters. validate checks only id_valid, and importPop uses
    * key_valid to decide whether to decrypt.
    */
   private boolean id_valid = true;
   private boolean key_valid = true;
   private boolean vkey_valid = true;
   private boolean object_valid = true;
   private boolean attachObjects = true;
   /**
    * Change flags raised by the setters when a new value differs from the stored one. modify sends
    * only the fields whose flag is set.
    */
   private boolean desc_mod = false;
   private boolean audit_mod = false;
   private boolean qop_mod = false;
   private boolean warn_mod = false;
   private boolean tod_days_times_mod = false;
   /**
    * Page mode flags. setCreate and setImport each clear the other, and getTitle, getHelpPage,
    * getNewMethod and getButtonName choose by them, with create checked first.
    */
   private boolean create = false;
   private boolean clone = false;
   private boolean importPop = false;
   /**
    * Built only by the id constructor. getAttrBean passes it on to the attribute bean.
    */
   private HglTabs tabs = null;
   /**
    * Created lazily by getAttrBean from ctx and pop.
    */
   AttrBean attrBean = null;

   /**
    * Audit bits, combined with OR into auditLevel, e.g. PERMIT|DENY = 3.
    */
   public static final long PERMIT = 0x00000001;
   public static final long DENY = 0x00000002;
   public static final long ERROR = 0x00000004;
   public static final long ADMIN = 0x00000008;

   /**
    * QOP codes as stored in qop and passed to the server.
    */
   public static final String NONE = "0";
   public static final String INTEGRITY = "1";
   public static final String PRIVACY = "2";

   /**
    * Day bits. WEEKDAY 0x3E is MON to FRI (2+4+8+16+32 = 62), WEEKEND 0x41 is SUN plus SAT (1+64 =
    * 65), and ALL 0x7F is all seven bits.
    */
   public static final int ANY = 0x00000000;
   public static final int SUN = 0x00000001;
   public static final int MON = 0x00000002;
   public static final int TUE = 0x00000004;
   public static final int WED = 0x00000008;
   public static final int THU = 0x00000010;
   public static final int FRI = 0x00000020;
   public static final int SAT = 0x00000040;
   public static final int ALL = 0x0000007F;
   public static final int WEEKDAY = 0x0000003E;
   public static final int WEEKEND = 0x00000041;

   /**
    * Minutes per hour, used to turn hour/minute pairs into minute counts and back.
    */
   public static final int MINUTES = 60;
   public static final int OCLOCK = 3600;

   /**
    * Blank bean with defaults: no audit bits, NONE quality, warning off, every day, all-day times
    * and local time. Mode flags keep their field defaults.
    */
   public PopBean (ResourceBundle b)
   {
      super (b);

      id = "";
      key = "";
      vkey = "";
      desc="";
      auditLevel = 0;
      qop = NONE;
      warn = false;
      tod_days = ALL;
      tod_start_mins = 0;
      tod_end_mins = 0;
      tod_utc = false;
      object = "";
   }

   /**
    * Blank bean for the create or import page. importPop true selects import mode and false
    * selects create mode.
    */
   public PopBean (boolean importPop, ResourceBundle b)
   {
      super (b);

      id = "";
      desc= "";
      key = "";
      vkey = "";
      auditLevel = 0;
      qop = NONE;
      warn = false;
      tod_days = ALL;
      tod_start_mins = 0;
      tod_end_mins = 0;
      tod_utc = false;
      object = "";

      create = !importPop;
      this.importPop = importPop;
   }

   /**
    * Opens an existing POP by id for its property pages and builds four tabs whose links each
    * carry this id.
    */
   public PopBean (PDContext ctx, String id, ResourceBundle b)
   throws PDException
   {
      super (b);

      create = false;
      importPop = false;
      this.ctx = ctx;
      key = "";
      vkey = "";
      object = "";
      this.id = id;

      // Needs ctx and id set just above. It throws PDException when the POP cannot be opened, and
      // then no tabs are built.
      loadInfo();

      // Handle tabs
      String[] labels = {getString("generalLink"), getString("attachLink"),
                         getString("ipauthLink"), getString("attrsLink")};

      // The order of links matches the order of labels; each link passes the POP id as the id
      // parameter.
      String[] links = {"pop?method=props&id="+id,
                        "pop?method=attachlist&id="+id,
                        "pop?method=ipauth&id="+id,
                        "pop?method=attrs&id="+id};

      tabs = new HglTabs(labels, links);
   }

   /**
    * Opens the POP named by id through ctx and copies its description, audit mask, QOP, warning
    * mode and time-of-day values into the fields. It keeps the PDPop handle in pop for the later
    * server calls.
    */
   public void loadInfo ()
   throws PDException
   {
      PDMessages msgs = new PDMessages();

      pop = new PDPop (ctx, id, msgs);

      desc = pop.getDescription();
      auditLevel = pop.getAuditLevel();
      qop = pop.getQOP();
      warn = pop.getWarningMode();
      PDTodAccessInfo tod_info = pop.getTodAccessInfo();
      tod_days = tod_info.getDays();
      tod_start_mins = tod_info.getStartTime();
      tod_end_mins = tod_info.getEndTime();
      // Timezone 1 is read as UTC; any other value is read as local time.
      tod_utc = (tod_info.getTimezone() == 1);
   }


   /**
    * Creates a new POP from a bean filled in by the create form. validate throws
    * IllegalArgumentException for an empty id before any server call. Only non-default settings
    * are sent one by one, while the time-of-day is always written.
    */
   public static void create (PDContext ctx, PopBean popbean)
   throws IllegalArgumentException, PDException
   {
      popbean.validate();

      String popid = popbean.id;
      PDMessages msgs = new PDMessages();

      PDPop.createPop(ctx, popid, popbean.desc, (PDAttrs) null, msgs);

      // createPop already receives desc; the description is set again only when it is non-empty.
      if (popbean.desc != null && popbean.desc.length() > 0)
         PDPop.setDescription(ctx, popid, popbean.desc, msgs);

      if (popbean.auditLevel != 0)
         PDPop.setAuditLevel(ctx, popid, popbean.auditLevel, msgs);

      // Only INTEGRITY and PRIVACY lead to a setQOP call; NONE is not sent.
      if (popbean.qop != null &&
          (popbean.qop.equalsIgnoreCase(INTEGRITY) ||
          popbean.qop.equalsIgnoreCase(PRIVACY) )
         )
        PDPop.setQOP(ctx, popid, popbean.qop, msgs);

      if (popbean.warn)
         PDPop.setWarningMode(ctx, popid, true, msgs);

      // 0 = local time, 1 = UTC
      int timezone = 0;
      if (popbean.tod_utc)
         timezone = 1;

      // Days and times go as one object, e.g. days MON|FRI = 34 with 540 to 1020 minutes covers
      // 9:00 to 17:00.
      PDTodAccessInfo tod_info = new PDTodAccessInfo(
                                        popbean.tod_days, popbean.tod_start_mins,
                                        popbean.tod_end_mins,  timezone,
                                        ctx.getLocale(), msgs);

      PDPop.setTodAccessInfo(ctx, popid, tod_info, msgs);
   }

   /**
    * Creates the POP named and described by popbean and copies audit, QOP, warning, time-of-day,
    * extended attributes and IP authorization from clonebean. clonebean must have its pop loaded,
    * because loadIPAuthInfo reads the IP list from it.
    */
   public static void clone (PDContext ctx, PopBean popbean, PopBean clonebean)
   throws IllegalArgumentException, PDException
   {
      popbean.validate();

      String popid = popbean.id;
      PDMessages msgs = new PDMessages();

      PDPop.createPop(ctx, popbean.id, popbean.desc, (PDAttrs) null, msgs);

      if (popbean.desc != null && popbean.desc.length() > 0)
         PDPop.setDescription(ctx, popbean.id, popbean.desc, msgs);

      if (clonebean.auditLevel != 0)
         PDPop.setAuditLevel(ctx, popbean.id, clonebean.auditLevel, msgs);

      if (clonebean.qop != null &&
          (clonebean.qop.equalsIgnoreCase(INTEGRITY) ||
          clonebean.qop.equalsIgnoreCase(PRIVACY) )
         )
        PDPop.setQOP(ctx, popbean.id, clonebean.qop, msgs);

      if (clonebean.warn)
         PDPop.setWarningMode(ctx, popbean.id, true, msgs);

      int timezone = 0;
      if (clonebean.tod_utc)
         timezone = 1;

      PDTodAccessInfo tod_info = new PDTodAccessInfo(
                                        clonebean.tod_days, clonebean.tod_start_mins,
                                        clonebean.tod_end_mins,  timezone,
                                        ctx.getLocale(), msgs);

      PDPop.setTodAccessInfo(ctx, popbean.id, tod_info, msgs);

      // Set the extended attibutes
      AttrBean attrBean = clonebean.getAttrBean();
      // getAttrBean builds the attribute bean on first use from clonebean's ctx and pop. Each
      // attribute is written to the new POP by name.
      if (attrBean != null)
      {
         ArrayList attributes = attrBean.getAttrVals();
         if (attributes != null && attributes.size() > 0)
          for (int j=0; j < attributes.size(); j++)
          {
             AttrValueBean bean = (AttrValueBean)attributes.get(j);
             PDPop.setAttributeValue(ctx, popbean.id, bean.getName(), bean.getValue(), msgs);
          }
      }

      // Set the IP authorization info
      clonebean.loadIPAuthInfo();
      ArrayList ipauth = clonebean.getIPAuthInfo();
      if (ipauth != null &&  ipauth.size() > 0)
      {
         // Converts every IPAuthBean back to a PDPop.IPAuthInfo so that all entries are sent in a
         // single setIPAuthInfo call.
         ArrayList list = new ArrayList(1);
         for (int j=0; j < ipauth.size(); j++)
         {
            IPAuthBean bean = (IPAuthBean)ipauth.get(j);
            list.add(new PDPop.IPAuthInfo(ctx, bean.network, bean.netmask, bean.authLevel, msgs));
         }

         PDPop.setIPAuthInfo(ctx, popbean.id, list, msgs);
      }
   }

   /**
    * Reads an uploaded XML document holding one <pop> or a <pops> list, and creates each POP that
    * does not exist yet. When a key is set, props is treated as Base64 text of DES-encrypted XML
    * and is decrypted before parsing; otherwise it is parsed as UTF-8. Returns three elements in
    * order, created, existed and failed; the last two stay null if nothing fell into them.
    */
   public ArrayList importPop (PDContext ctx, String props)
   throws IllegalArgumentException, java.lang.Exception, ConsoleException,
          NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException
   {
      // validate checks id_valid, so setId must have been called with a non-empty value before
      // importing, or the noFileNameMsg text is thrown.
      validate();

      // Stored for parsePop, which opens and creates POPs through this context.
      this.ctx = ctx;

      DocumentBuilderFactory dbf = null;
      try {
        // Factory and configuration errors are rethrown as ConsoleException carrying the parser's
        // message.
        dbf = DocumentBuilderFactory.newInstance();
      } catch(FactoryConfigurationError e) {
         throw new ConsoleException(e.getMessage());
      }

      DocumentBuilder db = null;
      try {
         // Do not resolve external entities or DTDs from uploaded XML
         dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
         dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         db = dbf.newDocumentBuilder();
      } catch(ParserConfigurationException e) {
         throw new ConsoleException(e.getMessage());
      }

      Document doc = null;
      try {
        InputStream is = null;

        // key_valid starts true, so the decrypt branch is taken unless setKey was called with null
        // or empty text.
        if (isKeyValid())
        {
          is = new ByteArrayInputStream(props.getBytes());
          ByteArrayOutputStream os = new ByteArrayOutputStream();

          // Copies the whole upload into a byte buffer 1024 bytes at a time, so the Base64 text
          // can be decoded in one call.
          byte[] buf = new byte[1024];
          int bytesRead = -1;
          while ((bytesRead = is.read(buf, 0, buf.length)) != -1)
          {
             os.write(buf, 0, bytesRead);
          }
          os.flush();

          BASE64Decoder decoder = new BASE64Decoder();
          is = new ByteArrayInputStream(decoder.decodeBuffer(os.toString()));
          os.close();

          // The "DES" transformation takes the provider's default mode and padding.
          Cipher cipher = Cipher.getInstance("DES");

          DESKeySpec desKeySpec = null;
          try  {
             // DESKeySpec takes the first 8 bytes of the key text and throws InvalidKeyException
             // when there are fewer, so a 5-character key fails here.
             desKeySpec = new DESKeySpec(key.getBytes());
          } catch (InvalidKeyException ke) {
             throw new ConsoleException(ke.getMessage());
          }

          SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
          SecretKey secKey = null;
          try {
            secKey = keyFactory.generateSecret(desKeySpec);
          } catch (InvalidKeySpecException ikse) {
             throw new ConsoleException(ikse.getMessage());
          }

          // Decryption runs lazily as the parser reads from the CipherInputStream, so a wrong key
          // shows up as a parse or padding error in the catch below.
          cipher.init(Cipher.DECRYPT_MODE, secKey);
          is = new CipherInputStream(is, cipher);
        }
        else
        {
          is = new ByteArrayInputStream(props.getBytes("UTF-8"));
        }

        // Any failure in decoding, decrypting or parsing lands in the catch, including the
        // ConsoleExceptions thrown above.
        doc = db.parse(is);
        is.close();
      } catch (Exception e) {
        // Create exception message for client
        StringBuffer sb = new StringBuffer(getString("invalidXmlMsg"));
        // The message is HTML: the localized text and the exception text are joined with <br> for
        // display.
        sb.append("<br>" + e.toString());

        // SAXParseException includes line number info
        if (e instanceof SAXParseException)
        {
          SAXParseException spe = (SAXParseException)e;
          sb.append("<br>Line number: " + spe.getLineNumber());
          sb.append("<br>Column number: " + spe.getColumnNumber());
        }

        // The whole import stops here and no POP is created.
        throw new ConsoleException(sb.toString());
      }

      // The bean can be reused from the session, so results left by an earlier import are emptied
      // before this one starts.
      if (popsCreated != null) popsCreated.clear();
      if (popsExisted != null) popsExisted.clear();
      if (popsFailed != null) popsFailed.clear();

      // Parse the XML using DOM
      if (doc.hasChildNodes())
      {
        NodeList list = doc.getChildNodes();
        if (list != null)
        {
           // popsCreated is always a fresh list at this point; popsExisted and popsFailed are
           // created by parsePop when first needed.
           popsCreated = new ArrayList();
           for (int i=0; i < list.getLength(); i++)
           {
              Node node = list.item(i);
              if (node != null)
              {
               String nodeName = node.getNodeName();
               // Every top-level node must be pops or pop. Any other node, for example a comment
               // named "#comment", raises IllegalArgumentException with the unknownXmlTag message
               // and ends the import partway.
               if (nodeName.equalsIgnoreCase("pops"))
                  parsePops(node.getChildNodes());
               else if (nodeName.equalsIgnoreCase("pop"))
                 parsePop(node.getChildNodes(), true);
               else
               {
                 String excMsg = getParamString("unknownXmlTag", nodeName);
                 throw new IllegalArgumentException(excMsg);
               }
              }
           }
        }
      }

      // Fixed order: created, existed, failed.
      ArrayList popsResults = new ArrayList(3);
      popsResults.add (popsCreated);
      popsResults.add (popsExisted);
      popsResults.add (popsFailed);

      return popsResults;
   }

   public void setContext (PDContext ctx)
   {
      this.ctx = ctx;
   }

   /**
    * Null becomes the empty string; id_valid is true only for a non-empty id.
    */
   public void setId (String t_id)
   {
      id = (t_id == null) ? "" : t_id;
      id_valid = (id.length() > 0);
   }

   public String getId ()
   {
      return id;
   }

   public boolean isIdValid()
   {
      return id_valid;
   }




   /**
    * Null becomes the empty string. desc_mod compares only with the current text, so posting the
    * same new text twice ends with the flag false.
    */
   public void setDescription (String description)
   {
      if (description == null)
         description = "";

      desc_mod = !description.equals(desc);
      desc = description;
   }

   public String getDescription ()
   {
      return desc;
   }


   /**
    * Key for decrypting an import. Null or empty text makes key_valid false, and importPop then
    * parses plain UTF-8.
    */
   public void setKey (String k)
   {
      key = k;
      key_valid = (key != null && key.length() > 0);
   }

   public String getKey ()
   {
      return key;
   }

   public boolean isKeyValid()
   {
      return key_valid;
   }

   public void setVKey (String k)
   {
      vkey = k;
      vkey_valid =  (vkey != null && vkey.length() > 0);
   }

   public String getVKey ()
   {
      return vkey;
   }

   public boolean isVKeyValid()
   {
      return vkey_valid;
   }

   public void setAttachObjects (boolean attach)
   {
      attachObjects = attach;
   }

   public boolean isAttachObjects ()
   {
      return attachObjects;
   }


   /**
    * Checkbox value: only "on", in any case, turns warning mode on. warn_mod records whether the
    * result differs from the current mode.
    */
   public void setWarn (String warn_string)
   {
      boolean tmp = (warn_string != null && warn_string.equalsIgnoreCase("on"));

      warn_mod = (tmp != warn);
      warn = tmp;
   }


   public boolean isWarnOnly ()
   {
      return warn;
   }


   /**
    * Builds the audit mask from four checkbox values, e.g. permit and error set to "on" give 1|4 =
    * 5. audit_mod is true when the mask changed.
    */
   public void setAuditLevel (String permit, String deny, String error, String admin)
   {
      long tmp = 0;

      if (permit != null && permit.equalsIgnoreCase("on"))
         tmp |= PERMIT;

      if (deny != null && deny.equalsIgnoreCase("on"))
         tmp |= DENY;

      if (error != null && error.equalsIgnoreCase("on"))
         tmp |= ERROR;

      if (admin != null && admin.equalsIgnoreCase("on"))
         tmp |= ADMIN;

      audit_mod = (tmp != auditLevel);
      auditLevel = tmp;
   }

   /**
    * True when any bit of type is set, e.g. a mask of 5 with DENY (2) gives false.
    */
   public boolean isAuditLevelSelected (long type)
   {
      return ((auditLevel & type) != 0);
   }

   /**
    * qop must not be null. Values other than the three codes are logged to standard output and
    * leave both qop and qop_mod unchanged.
    */
   public void setQOP (String qop)
   {
      if (qop.equals(NONE) || qop.equals(INTEGRITY) || qop.equals(PRIVACY))
      {
         qop_mod = !(qop.equals(this.qop));
         this.qop = qop;
      }
      else
         System.out.println("PopBean.setQOP() - Invalid QOP type: " + qop);
   }

   /**
    * Marks the matching option of the quality select list.
    */
   public String getQOPSelected (String type)
   {
      return (qop.equals(type) ? "selected" : "");
   }



   /**
    * Turns seven checkbox values into a day mask, e.g. MON and WED give 2|8 = 10. Ticking all
    * seven gives ALL, which is stored as ANY (0).
    */
   public void setDays (String sunday, String monday, String tuesday, String wednesday,
                        String thursday, String friday, String saturday)
   {
      int tmp = 0;

      if (sunday != null && sunday.equalsIgnoreCase("on"))
         tmp |= SUN;

      if (monday != null && monday.equalsIgnoreCase("on"))
         tmp |= MON;

      if (tuesday != null && tuesday.equalsIgnoreCase("on"))
         tmp |= TUE;

      if (wednesday != null && wednesday.equalsIgnoreCase("on"))
         tmp |= WED;

      if (thursday != null && thursday.equalsIgnoreCase("on"))
         tmp |= THU;

      if (friday != null && friday.equalsIgnoreCase("on"))
         tmp |= FRI;

      if (saturday != null && saturday.equalsIgnoreCase("on"))
         tmp |= SAT;

      if (tmp == ALL)
         tmp = ANY;

      // This call never clears tod_days_times_mod, so a change recorded by setDayTimes or an
      // earlier setDays survives, and modify sends the days and times together.
      if (!tod_days_times_mod)
         tod_days_times_mod = (tod_days != tmp);

      tod_days = tmp;
   }




   /**
    * When daytimes is "timed", hour and minute strings become minutes after midnight, e.g. 13 and
    * 45 give 13*60+45 = 825. Any other value means all day: 0, 0 and local time. In timed mode a
    * null or non-numeric field makes Integer.parseInt throw NumberFormatException.
    */
   public void setDayTimes (String daytimes, String starthour, String startminute,
                            String endhour, String endminute, String utc)
   {
      int tmp_start;
      int tmp_end;
      boolean tmp_utc;

      if (daytimes != null && daytimes.equalsIgnoreCase("timed"))
      {
         int start_hour = Integer.parseInt(starthour);
         int start_min = Integer.parseInt(startminute);
         tmp_start = (start_hour * MINUTES) + start_min;

         int end_hour = Integer.parseInt(endhour);
         int end_min = Integer.parseInt(endminute);
         tmp_end = (end_hour * MINUTES) + end_min;

         tmp_utc = (utc != null && utc.equalsIgnoreCase("utc"));
      }
      else
      {
         tmp_start = 0;
         tmp_end = 0;
         tmp_utc = false;
      }


     if (!tod_days_times_mod)
        tod_days_times_mod = (tmp_start != tod_start_mins ||
                              tmp_end != tod_end_mins || tmp_utc != tod_utc);

      tod_start_mins = tmp_start;
      tod_end_mins = tmp_end;
      tod_utc = tmp_utc;
   }

   public String getTODDaySelected (int day)
   {
      // A mask of 0 (ANY) shows every day as checked.
      return ( (tod_days == 0 || ((tod_days & day) != 0)) ? "checked" : "" );
   }

   /**
    * All day means start and end are both 0; getTODTimedSelected is its opposite.
    */
   public String getTODAllDaySelected ()
   {
      return ((tod_start_mins == 0 && tod_end_mins == 0) ? "checked" : "");
   }

   public String getTODTimedSelected ()
   {
      return ((tod_start_mins == 0 && tod_end_mins == 0) ? "" : "checked");
   }

   /**
    * Hour is minutes divided by 60, e.g. 825 gives 13.
    */
   public String getTODStartHourSelected (int hour)
   {
      return ((tod_start_mins/MINUTES) == hour ? "selected" : "");
   }

   /**
    * Minute is the remainder after whole hours, e.g. 825 - 13*60 = 45.
    */
   public String getTODStartMinSelected (int min)
   {
      long start_min = tod_start_mins/MINUTES;

      return ((tod_start_mins - (start_min * MINUTES)) ==  min ? "selected" : "");
   }

   public String getTODEndHourSelected (int hour) 
   {
      return ((tod_end_mins/MINUTES) == hour ? "selected" : "");
   }

   public String getTODEndMinSelected (int min)
   {
      long end_min = tod_end_mins/MINUTES;

      return ((tod_end_mins - (end_min * MINUTES)) == min ? "selected" : "");
   }

   public String getLocalSelected ()
   {
      return (tod_utc ? "" : "checked");
   }

   public String getUTCSelected ()
   {
      return (tod_utc ? "checked" : "");
   }

   /**
    * Null becomes the empty string; object_valid is true only for a non-empty path.
    */
   public void setAttachObject (String obj)
   {
      object = (obj == null) ? "" : obj;
      object_valid = (object.length() > 0);
   }

   public String getAttachObject ()
   {
      return object;
   }

   public boolean isAttachObjectValid()
   {
      return object_valid;
   }

   /**
    * Lists the objects attached to this POP, looked up by the loaded pop's id.
    */
   public ArrayList getAttachList ()
   throws PDException
   {
      PDMessages msgs = new PDMessages();
      return PDProtObject.listProtObjectsByPop(ctx, pop.getId(), msgs);
   }

   public String exportPop ()
   {
      return exportPop(null, null);
   }


   /**
    * Writes this POP as a <pop> element in the shape parsePop reads back. Warning, audit, QOP,
    * time-of-day, attachments and IP authorization are read fresh from the server through pop, not
    * from the bean's fields, and any PDException is rethrown as RuntimeException. When oldStr and
    * newStr are both non-null, each attachment path is passed through WPMUtil.replaceFirst with
    * them.
    */
   public String exportPop (String oldStr, String newStr)
   {
      StringBuffer sb = new StringBuffer();

      sb.append ("<pop>\n");
      sb.append ("   <name>" + HglUtil.encodeXml(id) + "</name>\n");

      if (desc != null && desc.length() > 0)
         sb.append ("   <description>" + HglUtil.encodeXml(desc) + "</description>\n");

      boolean warning = false;
      try {
         warning = pop.getWarningMode();
      } catch (PDException e) { throw new RuntimeException(e); }
      // Always written, as true or false.
      sb.append ("   <warning>" + warning + "</warning>\n");
/*
   <auditLevels>
      <level>Permit</level>
      <level>Deny</level>
   </auditLevels>
*/
      long auditLevel = 0;
      try {
         auditLevel = pop.getAuditLevel();
      } catch (PDException e) { throw new RuntimeException(e); }

      if (auditLevel > 0)
      {
         sb.append ("   <auditLevels>\n");

         // Audit levels, quality and days are written as localized labels from the bundle.
         // parsePop matches them against the same labels, so export and import need bundles of the
         // same locale.
         if ((auditLevel & PopBean.PERMIT) != 0)
            sb.append ("      <level>" + getString("permitLabel") + "</level>\n");

         if ((auditLevel & PopBean.DENY) != 0)
            sb.append ("      <level>" + getString("denyLabel") + "</level>\n");

         if ((auditLevel & PopBean.ERROR) != 0)
            sb.append("      <level>" + getString("errorLabel") + "</level>\n");

         if ((auditLevel & PopBean.ADMIN) != 0)
            sb.append("      <level>" + getString("adminLabel") + "</level>\n");

         sb.append("   </auditLevels>\n");
      }

/*
   <quality>None</quality>
*/
      String quality = null;

      try {
         quality = pop.getQOP();
      } catch (PDException e) { throw new RuntimeException(e); }

      if (quality != null)
      {
         boolean validQOP = false;

         if (quality.equals(NONE)){
            quality = getString("noneLabel");
            validQOP = true;
         }
         else if (quality.equals(INTEGRITY)) {
            quality = getString("integrityLabel");
            validQOP = true;
         }
         else if (quality.equals(PRIVACY)) {
            quality = getString("privacyLabel");
            validQOP = true;
         }

         // Only the three known codes are written; any other code leaves out the <quality>
         // element.
         if (validQOP)
            sb.append ("   <quality>" + quality + "</quality>\n");
      }

/*
   <timeOfDay>
      <daysOfWeek>
         <day>Sunday</day>
         <day>Saturday</day>
      </daysOfWeek>
      <startTime>
         <hour>1</hour>
         <minute>15</minute>
      </startTime>
      <endTime>
         <hour>14</hour>
         <minute>0</minute>
      </endTime>
      <utcTime>true</utcTime>
   </timeOfDay>
*/
      PDTodAccessInfo tod_info = null;
      try {
         tod_info = pop.getTodAccessInfo();
      } catch (PDException e) { throw new RuntimeException(e); }

      if (tod_info != null)
      {
         long tod_days = tod_info.getDays ();
         long tod_start_mins = tod_info.getStartTime ();
         long tod_end_mins = tod_info.getEndTime ();
         boolean tod_utc = (tod_info.getTimezone() == 1);
         long oclock;
         long minutes;

         sb.append ("   <timeOfDay>\n");

         // Do we have *any* day selections?
         if (tod_days != PopBean.ANY)
         {
           sb.append ("      <daysOfWeek>\n");

           if ((tod_days & PopBean.SUN) != 0)
              sb.append ("         <day>" + getString("sundayLabel") + "</day>\n");
           if ((tod_days & PopBean.MON) != 0)
              sb.append ("         <day>" + getString("mondayLabel") + "</day>\n");
           if ((tod_days & PopBean.TUE) != 0)
              sb.append ("         <day>" + getString("tuesdayLabel") + "</day>\n");
           if ((tod_days & PopBean.WED) != 0)
              sb.append ("         <day>" + getString("wednesdayLabel") + "</day>\n");
           if ((tod_days & PopBean.THU) != 0)
              sb.append ("         <day>" + getString("thursdayLabel") + "</day>\n");
           if ((tod_days & PopBean.FRI) != 0)
              sb.append ("         <day>" + getString("fridayLabel") + "</day>\n");
           if ((tod_days & PopBean.SAT) != 0)
              sb.append ("         <day>" + getString("saturdayLabel") + "</day>\n");

           sb.append ("      </daysOfWeek>\n");
         }

         // Do we have a start time?
         if (tod_start_mins > 0)
         {
           // e.g. 825 minutes gives hour 13 and minute 45.
           oclock = tod_start_mins / PopBean.MINUTES;
           minutes = tod_start_mins % PopBean.MINUTES;
           sb.append ("      <startTime>\n");
           sb.append ("         <hour>" + oclock + "</hour>\n");
           sb.append ("         <minute>" + minutes + "</minute>\n");
           sb.append ("      </startTime>\n");
         }

         // Do we have an end time?
         if (tod_end_mins > 0)
         {
           oclock = tod_end_mins / PopBean.MINUTES;
           minutes = tod_end_mins % PopBean.MINUTES;
           sb.append ("      <endTime>\n");
           sb.append ("         <hour>" + oclock + "</hour>\n");
           sb.append ("         <minute>" + minutes + "</minute>\n");
           sb.append ("      </endTime>\n");
         }

         // Are we all day?
         if (tod_start_mins == 0 && tod_end_mins == 0)
           sb.append("      <allDay>true</allDay>\n");

         // Is it UTC?
         if (tod_utc) 
           sb.append ("      <utcTime>" + tod_utc + "</utcTime>\n");

         sb.append ("   </timeOfDay>\n");

      }

/*
   <attachments>
      <attachment>/HOR/domain01/document-root/html/test</attachment>
      <attachment>/3366/domain01/document-root/html/test</attachment>
      <attachment>/BCD/domain01/document-root/html/test</attachment>
   </attachments>
*/
      ArrayList attachList = null;
      try {
         attachList = getAttachList();
      } catch (PDException e) { throw new RuntimeException(e); }

      if (attachList != null && attachList.size() > 0)
      {
         sb.append ("   <attachments>\n");

         String attachment;
         for (int i=0; i < attachList.size(); i++)
         {
            attachment = (String)attachList.get(i);

            // Encode XML characters in the attachments
            if (oldStr != null && newStr != null)
              attachment = WPMUtil.replaceFirst(attachment, oldStr, newStr);
            // The path is XML-encoded after the replacement, so oldStr and newStr match the raw
            // path.
            sb.append ("      <attachment>" + HglUtil.encodeXml(attachment) + "</attachment>\n");
         }

         sb.append ("   </attachments>\n");
      }

/*
   <extendedAttrs>
      <attribute>
         <name>title</name>
         <value>Managed Secure webServer Operations Specialist</value>
      </attribute>
      <attribute>
         <name>department</name>
         <value>Web Operations</value>
      </attribute>
   </extendedAttrs>
*/
      AttrBean attrBean = getAttrBean();
      // getAttrBean creates the attribute bean lazily from ctx and pop.
      if (attrBean != null)
      {
         ArrayList extAttrs = attrBean.getAttrVals();
         if (extAttrs != null && extAttrs.size() > 0)
         {
            sb.append ("   <extendedAttrs>\n");

            AttrValueBean avb;
            for (int i=0; i < extAttrs.size(); i++)
            {
               avb = (AttrValueBean)extAttrs.get(i);
               sb.append ("      <attribute>\n");
               sb.append ("         <name>" + HglUtil.encodeXml(avb.getName()) + "</name>\n");
               sb.append ("         <value>" + HglUtil.encodeXml(avb.getValue()) + "</value>\n");
               sb.append ("      </attribute>\n");
            }

            sb.append ("   </extendedAttrs>\n");
         }
      }

/*
   <ipAuthList>
      <auth>
         <network>1234:5678:9101:3344::</network>
         <netmask>64</netmask>
         <level>Trusted</level>
      </auth>
      <auth>
         <network>4444:5555:6666:7777::</network>
         <netmask>32</netmask>
         <level>Auth_any</level>
      </auth>
   </ipAuthList>
*/
      ArrayList ipauthList = null;
      try {
         ipauthList = pop.getIPAuthInfo();
      } catch (PDException e) { throw new RuntimeException(e); }

      if (ipauthList != null && ipauthList.size() > 0)
      {
         sb.append ("   <ipAuthList>\n");

         IPAuthBean bean = null;
         for (int i=0; i < ipauthList.size(); i++)
         {
            try
            {
               // Wraps each server entry in an IPAuthBean to get the network, netmask and level
               // text written below.
               bean = new IPAuthBean (id, (PDPop.IPAuthInfo)ipauthList.get(i), getBundle());

               sb.append ("      <auth>\n");
               sb.append ("         <network>" + bean.network + "</network>\n");
               sb.append ("         <netmask>" + bean.netmask + "</netmask>\n");
               sb.append ("         <level>" + bean.authLevel + "</level>\n");
               sb.append ("      </auth>\n");
            }
            catch (PDException e) { throw new RuntimeException(e); }
         }

         sb.append ("   </ipAuthList>\n");
      }

      sb.append ("</pop>\n");

      return sb.toString();
   }

   /**
    * Create mode and import mode exclude each other; setting create clears import.
    */
   public void setCreate (boolean set)
   {
      create = set;
      importPop = false;
   }

   public boolean isCreate ()
   {
      return create;
   }

   public void setClone (boolean set)
   {
      clone = set;
   }

   public boolean isClone ()
   {
      return clone;
   }

   /**
    * Setting import clears create.
    */
   public void setImport (boolean set)
   {
      importPop = set;
      create = false;
   }

   public boolean isImport ()
   {
      return importPop;
   }

   /**
    * Sends to the loaded pop only the settings whose _mod flag was raised by the setters. It needs
    * pop and ctx from the id constructor.
    */
   public void modify ()
   throws PDException
   {
      PDMessages msgs = new PDMessages();

      if (desc_mod)
         pop.setDescription(ctx, desc, msgs);

      if (audit_mod)
         pop.setAuditLevel(ctx, auditLevel, msgs);

      if (qop_mod)
         pop.setQOP(ctx, qop, msgs);

      if (warn_mod)
         pop.setWarningMode(ctx, warn, msgs);

      // One flag covers days, times and timezone, so all of them are written together.
      if (tod_days_times_mod)
      {
         int timezone = 0;
         if (tod_utc)
            timezone = 1;

         PDTodAccessInfo tod_info = new PDTodAccessInfo(
                                           tod_days, tod_start_mins, tod_end_mins,
                                           timezone, ctx.getLocale(), msgs);
         pop.setTodAccessInfo(ctx, tod_info, msgs);
      }
   }

   /** 
   * Method to add a new IP address/netmask pair to this POP.
   * @param ipauth IPAuthBean containing IP address/netmask pair
   */
   public void addIPAuth(IPAuthBean ipauth) 
   throws IllegalArgumentException, PDException
   {
      // Collects every missing-field message, separated by <p>, and throws them together.
      // Otherwise the new entry is appended to the POP's current list and the whole list is
      // written back.
      String msg = "";

      if (!ipauth.network_valid)
        msg += getString("ipauthNoNetworkMsg");

      if (!ipauth.netmask_valid)
      {
         if (msg.length() > 0) msg += "<p>";
         msg += getString("ipauthNoNetmaskMsg");
      }

      if (!ipauth.authLevel_valid)
      {
        if (msg.length() > 0) msg += "<p>";
        msg += getString("ipauthNoLevelMsg");
      }

      if (msg.length() > 0)
         throw new IllegalArgumentException(msg);

      ArrayList list = pop.getIPAuthInfo();
      // A POP with no entries may give null; a new list is started then.
      if (list == null)
        list = new ArrayList(1);

      PDMessages msgs = new PDMessages();
      list.add (new PDPop.IPAuthInfo(ctx, ipauth.network, ipauth.netmask, ipauth.authLevel, msgs));
      PDPop.setIPAuthInfo(ctx, id, list, msgs);
   }

   /**
    * Pads to two digits for display, e.g. 5 gives "05" and 30 gives "30".
    */
   public String getMinString (int min)
   {
      if (min < 10)
        return "0" + Integer.toString(min);

      return Integer.toString(min);
   } 

   /**
    * Converts the server's IPAuthInfo list into IPAuthBeans for the pages. ipauthList is left null
    * when the server returns null.
    */
   public void loadIPAuthInfo()
   throws PDException
   {
      ipauthList = null;

      ArrayList list = pop.getIPAuthInfo();
      if (list != null)
      {
         ipauthList = new ArrayList(list.size());

         for (int i=0; i < list.size(); i++)
            ipauthList.add (new IPAuthBean(id, (PDPop.IPAuthInfo)list.get(i), bundle));
      }
   }

   public ArrayList getIPAuthInfo ()
   {
      return ipauthList;
   }


   /**
    * Create mode is checked before import mode, and properties is the fallback.
    */
   public String getTitle ()
   {
      if (create)
         return getString("createPopTitle");

      if (importPop)
         return getString("importPopTitle");

      return getString("popPropTitle");
   }

   public String getHelpPage ()
   {
      if (create)
         return getString("popCreateHelpPage", null);

      if (importPop)
         return getString("popImportHelpPage", null);

      return getString("popPropHelpPage", null);
   }

   /**
    * Form action for the page: createapply, export or modify.
    */
   public String getNewMethod ()
   {
      if (create)
         return "createapply";

      if (importPop)
         return "export";

      return "modify";
   }

   public String getButtonName ()
   {
      if (create)
         return getString("doCreatePB");

      if (importPop)
         return getString("exportPB");

      return getString("applyPB");
   }

   /**
    * Resets the fields that parsePop fills, so the next <pop> in a <pops> list starts from
    * defaults. id and desc become null and id_valid false, so a later <pop> needs its own <name>.
    * ctx, key, mode flags and the result lists are kept.
    */
   public void clear ()
   {
      id = null;
      id_valid = false;
      desc = null;
      auditLevel = 0;
      qop = PopBean.NONE;
      warn = false;
      tod_days = PopBean.ALL;
      tod_start_mins = 0;
      tod_end_mins = 0;
      tod_utc = false;
      object = null;
      ipauthList = null;
      attributes = null;
      attachments = null;
   }

   public HglTabs getTabs()
   {
      return tabs;
   }

   /**
    * Built on first use from the current ctx and pop and given the tabs; later calls return the
    * same bean.
    */
   public AttrBean getAttrBean()
   {
      if (attrBean == null)
      {
         attrBean = new AttrBean(ctx, pop, bundle);
         attrBean.setTabs(tabs);
      }

      return attrBean;
   }

   /**
    * The bean lives in the session under "popbean"; this returns null when none is stored.
    */
   public static PopBean getBean (HttpServletRequest req)
   {
      return (PopBean)req.getSession().getAttribute("popbean");
   }

   /**
    * Reuses the session bean unless none exists or the request has new=true. In those cases a
    * fresh blank bean in import or create mode replaces it in the session.
    */
   public static PopBean getBean (HttpServletRequest req, boolean importPop, ResourceBundle bundle)
   {
      PopBean bean = getBean(req);
      String newpage = req.getParameter ("new");
      boolean refresh = (newpage != null && newpage.equalsIgnoreCase("true"));

      if (bean == null || refresh)
      {
         bean = new PopBean(importPop, bundle);
         req.getSession().setAttribute("popbean", bean);
      }

      return bean;
   }

   /**
    * Only the id is checked. The message names the file in import mode and the POP in the other
    * modes.
    */
   private void validate ()
   throws IllegalArgumentException
   {
      String msg= "";

      if (!id_valid)
      {
        if (importPop)
          msg = getString("noFileNameMsg");
        else
          msg = getString("noPopNameMsg");
      }

      if (msg.length() > 0)
         throw new IllegalArgumentException(msg);
   }


   /**
    * Parse the list of POPs
    * @param nl NodeList of XML Elements
    */
   private void parsePops (NodeList nl)
   throws IllegalArgumentException, java.lang.Exception
   {
      if (nl == null || nl.getLength() <= 0) return;

      int count = nl.getLength();
      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          // "#text" nodes are the whitespace and line breaks between elements.
          if (nodeName.equalsIgnoreCase("#text"))
             continue;
          else if (nodeName.equalsIgnoreCase("pop"))
             parsePop (node.getChildNodes(), true);
          else
          {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
          }
         }
      }
   }


   /**
    * Parse the POP XML
    * One entry in the pops list.
    * @param nl NodeList of XML Elements
    * @return Name of the POP
    */
   public String parsePop (NodeList nl, boolean attachToObject)
   throws IllegalArgumentException, java.lang.Exception
   {
      if (nl == null || nl.getLength() <= 0) return null;

      int count = nl.getLength();
      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
             continue;
          else if (nodeName.equalsIgnoreCase("auditLevels"))
             parsePopAuditLevels(node.getChildNodes()); 
          else if (nodeName.equalsIgnoreCase("attachments"))
             parsePopAttachments(node.getChildNodes()); 
          else if (nodeName.equalsIgnoreCase("timeOfDay"))
             parsePopTimeOfDay(node.getChildNodes()); 
          else if (nodeName.equalsIgnoreCase("ipAuthList"))
             parsePopIpAuthList(node.getChildNodes()); 
          else if (nodeName.equalsIgnoreCase("extendedAttrs"))
             parsePopExtAttrs(node.getChildNodes()); 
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
          else if (nodeName.equalsIgnoreCase("warning"))
          {
             String warnStr = getValue(node);
             // Only "true" changes warn; any other text leaves the current value.
             if (warnStr.equalsIgnoreCase("true"))
                warn = true;
          }
          else if (nodeName.equalsIgnoreCase("quality"))
          {
             String qopStr = getValue(node);
             if (qopStr != null)
             {
               // The value must equal a localized label exactly; anything else is reported with
               // the tag name "quality".
               if (qopStr.equals(getString("noneLabel")))
                  setQOP(PopBean.NONE);
               else if (qopStr.equals(getString("integrityLabel")))
                 setQOP(PopBean.INTEGRITY);
               else if (qopStr.equals(getString("privacyLabel")))
                 setQOP(PopBean.PRIVACY);
               else
               {
                 String excMsg = getParamString("unknownXmlTag", nodeName);
                 throw new IllegalArgumentException(excMsg);
               }
             }
          }
          else
          {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
          }


         } // node != null
      } // End for loop

      // Validate the tag values
      validate();

      // Always record the POP ID
      String newPopId = new String(id);

      // If POP exists add to list
      // Else create the POP
      PDMessages msgs = null;

      // Opening the POP is the existence test: success means it already exists and is only listed,
      // while a PDException leads to creating it.
      try {
         msgs = new PDMessages();
         pop = new PDPop (ctx, id, msgs);

         if (popsExisted == null)
           popsExisted = new ArrayList();

         popsExisted.add(new String(id));
         // The parsed settings are dropped for an existing POP; clear resets them before the next
         // <pop>.
         clear(); // Make sure all values are reset

         return newPopId;
      }
      catch (PDException e) {
         try {
            // Create the POP
            msgs = new PDMessages();
            // Creates the POP and reopens it so the instance setters below work on it.
            PDPop.createPop(ctx, id, desc, (PDAttrs) null, msgs);
            pop = new PDPop(ctx, id, msgs);

            // Set the POP description
            if (desc != null && desc.length() > 0)
              PDPop.setDescription(ctx, id, desc, msgs);

            // Check warning mode
            if (warn)
               pop.setWarningMode(ctx, warn, msgs);

            // QOP
            if (qop != null && qop.length() > 0)
               pop.setQOP(ctx, qop, msgs);

            // Audit Level
            if (auditLevel > 0)
               pop.setAuditLevel(ctx, auditLevel, msgs);

              
            // TOD Access Info
            int timezone = 0;
            // Same timezone coding as everywhere else: 1 for UTC, 0 for local time.
            if (tod_utc)
               timezone = 1;

            // Always written, so a <pop> without <timeOfDay> gets every day and all-day times from
            // the defaults.
            PDTodAccessInfo tod_info = new PDTodAccessInfo(
                                              tod_days, tod_start_mins, tod_end_mins,
                                              timezone, ctx.getLocale(), msgs);
            pop.setTodAccessInfo(ctx, tod_info, msgs);

            // Set attributes if any
            if (attributes != null && attributes.size() > 0)
              for (int j=0; j < attributes.size(); j++)
              {
                 // Each parsed attribute is written by name onto the new POP.
                 AttrValueBean bean = (AttrValueBean)attributes.get(j);
                 pop.setAttributeValue(ctx, bean.getName(), bean.getValue(), msgs);
              }

            // Attach all the objects
            if (attachToObject && isAttachObjects() && attachments != null && attachments.size() > 0)
              for (int j=0; j < attachments.size(); j++)
              {
                 // Each attachment goes through its own AttachBean for this POP id. This only
                 // happens when the caller passed attachToObject and setAttachObjects left
                 // attaching on.
                 String obj = (String)attachments.get(j);
                 AttachBean bean = new AttachBean(ctx, id, AttachBean.POP, getBundle());
                 bean.attach(obj);
              }

            // Set the IP authorization info
            if (ipauthList != null &&  ipauthList.size() > 0)
            {
              // Entries collected from <ipAuthList> are converted and sent in one call.
              ArrayList list = new ArrayList(1);
              for (int j=0; j < ipauthList.size(); j++)
              {
                 IPAuthBean bean = (IPAuthBean)ipauthList.get(j);
                 list.add(new PDPop.IPAuthInfo(ctx, bean.network, bean.netmask, bean.authLevel, msgs));
              }

              pop.setIPAuthInfo(ctx, list, msgs);
            }

            // Add to successfully created list
            if (popsCreated != null)
               popsCreated.add(new String(id));
         }
         catch (java.lang.Exception e1) {
             // Cleanup if something goes wrong
             try {
               // Any failure after creation starts deletes the POP by id, and errors from that
               // delete are ignored.
               PDPop.deletePop(ctx, id, msgs);
            } catch (PDException pde) {}

            // Add POP to the failed list
            if (popsFailed == null)
              popsFailed = new ArrayList();

            ConsoleException ce = new ConsoleException(e1);
            // A failure entry is the id and the message joined by two HTML non-breaking spaces for
            // display.
            popsFailed.add(new String(id + "&nbsp;&nbsp;" + ce.getMessage()));
         }

         // Both the created and the failed paths reset the fields before the next <pop>.
         clear(); // Make sure all values are reset

         return newPopId;
      }
   }


   /**
    * ORs each level onto auditLevel, comparing case-insensitively with the localized labels, e.g.
    * the Permit and Deny labels give 1|2 = 3. auditLevel is 0 at the start of each POP after clear
    * or construction.
    */
   private void parsePopAuditLevels (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

      int count = nl.getLength();
      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
              continue;
          else if (nodeName.equalsIgnoreCase("level"))
          {
             String obj = getValue(node);
             if (obj != null)
             {
               if (obj.equalsIgnoreCase(getString("permitLabel")))
                  auditLevel |= PERMIT;
               else if (obj.equalsIgnoreCase(getString("denyLabel")))
                  auditLevel |= DENY;
               else if (obj.equalsIgnoreCase(getString("errorLabel")))
                 auditLevel |= ERROR;
               else if (obj.equalsIgnoreCase(getString("adminLabel")))
                 auditLevel |= ADMIN;
               else 
               {
                  String excMsg = getParamString("unknownXmlTag", nodeName);
                  throw new IllegalArgumentException(excMsg);
               }
             }
          }
          else
          {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
          }

         } // node != null
      } // End for loop
   }


   /**
    * Starts a new list on each <attachments> element. An empty <attachment/> adds null, because
    * getValue returns null for an element with no children.
    */
   private void parsePopAttachments (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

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

         } // node != null
      } // End for loop
   }

   /**
    * Hands days, start and end to their parsers and reads the utcTime and allDay flags, each of
    * which accepts only true or false in any case.
    */
   private void parsePopTimeOfDay (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

      int count = nl.getLength();
      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
             continue;
          else if (nodeName.equalsIgnoreCase("daysOfWeek"))
             parsePopDaysOfWeek(node.getChildNodes());
          else if (nodeName.equalsIgnoreCase("startTime"))
             parsePopStartTime(node.getChildNodes());
          else if (nodeName.equalsIgnoreCase("endTime"))
             parsePopEndTime(node.getChildNodes());
          else if (nodeName.equalsIgnoreCase("utcTime"))
          {
             String timeStr = getValue(node);
             if (timeStr.equalsIgnoreCase("true"))
                tod_utc = true;
             else if (timeStr.equalsIgnoreCase("false"))
                tod_utc = false;
             else
             {
               String excMsg = getParamString("unknownXmlTag", nodeName);
               throw new IllegalArgumentException(excMsg);
             }
          }
          else if (nodeName.equalsIgnoreCase("allDay"))
          {
             String allDayStr = getValue(node);
             // Children are handled in document order, so an allDay true placed after startTime or
             // endTime wipes those times.
             if (allDayStr.equalsIgnoreCase("true"))
             {
               tod_start_mins = 0;
               tod_end_mins = 0;
             }
             else if (!allDayStr.equalsIgnoreCase("false"))
             {
               String excMsg = getParamString("unknownXmlTag", nodeName);
               throw new IllegalArgumentException(excMsg);
             }
          }
          else
          {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
          }
         } // node != null
      } // End for loop
   }

   /**
    * Starts from 0 and ORs in each named day, e.g. the Sunday and Saturday labels give 1|64 = 65
    * (WEEKEND). A <daysOfWeek> holding only whitespace leaves the mask at 0 (ANY).
    */
   private void parsePopDaysOfWeek (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

      tod_days = 0;
      int count = nl.getLength();

      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
              continue;
          else if (nodeName.equalsIgnoreCase("day"))
          {
             String obj = getValue(node);
             if (obj != null)
             {
               if (obj.equalsIgnoreCase(getString("sundayLabel")))
                  tod_days |= PopBean.SUN;
               else if (obj.equalsIgnoreCase(getString("mondayLabel")))
                  tod_days |= PopBean.MON;
               else if (obj.equalsIgnoreCase(getString("tuesdayLabel")))
                 tod_days |= PopBean.TUE;
               else if (obj.equalsIgnoreCase(getString("wednesdayLabel")))
                 tod_days |= PopBean.WED;
               else if (obj.equalsIgnoreCase(getString("thursdayLabel")))
                  tod_days |= PopBean.THU;
               else if (obj.equalsIgnoreCase(getString("fridayLabel")))
                 tod_days |= PopBean.FRI;
               else if (obj.equalsIgnoreCase(getString("saturdayLabel")))
                 tod_days |= PopBean.SAT;
               else
               {
                 String excMsg = getParamString("unknownXmlTag", nodeName);
                 throw new IllegalArgumentException(excMsg);
               }
             }
          }
          else
          {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
          }

         } // node != null
      } // End for loop
   }

   /**
    * Adds hour*60 and minute onto tod_start_mins rather than assigning them, so it relies on the
    * value being 0 from construction or clear, e.g. hour 1 and minute 15 give 75. Non-numeric text
    * becomes IllegalArgumentException naming the tag.
    */
   private void parsePopStartTime (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

      int count = nl.getLength();

      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
              continue;
          else if (nodeName.equalsIgnoreCase("hour"))
          {
             String hourStr = getValue(node);
             if (hourStr != null && hourStr.length() > 0)
             {
                int start_hour = 0;
                try {
                   start_hour = Integer.parseInt(hourStr);
                   tod_start_mins += (start_hour * PopBean.MINUTES);
                } catch (java.lang.Exception e) { throw new IllegalArgumentException(getParamString("unknownXmlTag", nodeName)); }
             }
          }
          else if (nodeName.equalsIgnoreCase("minute"))
          {
             String minuteStr = getValue(node);
             if (minuteStr != null && minuteStr.length() > 0)
             {
                int start_min = 0;
                try {
                   start_min = Integer.parseInt(minuteStr);
                   tod_start_mins += start_min;
                } catch (java.lang.Exception e) { throw new IllegalArgumentException(getParamString("unknownXmlTag", nodeName)); }
             }
          }
          else
          {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
          }

         } // node != null
      } // End for loop
   }


   /**
    * Same as parsePopStartTime for tod_end_mins, e.g. hour 14 and minute 0 give 840.
    */
   private void parsePopEndTime (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

      int count = nl.getLength();

      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
              continue;
          else if (nodeName.equalsIgnoreCase("hour"))
          {
             String hourStr = getValue(node);
             if (hourStr != null && hourStr.length() > 0)
             {
                int start_hour = 0;
                try {
                   start_hour = Integer.parseInt(hourStr);
                   tod_end_mins += (start_hour * PopBean.MINUTES);
                } catch (java.lang.Exception e) { throw new IllegalArgumentException(getParamString("unknownXmlTag", nodeName)); }
             }
          }
          else if (nodeName.equalsIgnoreCase("minute"))
          {
             String minuteStr = getValue(node);
             if (minuteStr != null && minuteStr.length() > 0)
             {
                int start_min = 0;
                try {
                   start_min = Integer.parseInt(minuteStr);
                   tod_end_mins += start_min;
                } catch (java.lang.Exception e) { throw new IllegalArgumentException(getParamString("unknownXmlTag", nodeName)); }
             }
          }
          else
          {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
          }

         } // node != null
      } // End for loop
   }

   /**
    * Starts a fresh ipauthList; each <auth> child adds one IPAuthBean to it.
    */
   private void parsePopIpAuthList (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

      ipauthList = new ArrayList();
      int count = nl.getLength();

      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
             continue;
         else if (nodeName.equalsIgnoreCase("auth"))
             parsePopIpAuth(node.getChildNodes());
         else
         {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
         }

         } // node != null
      } // End for loop
   }


   /**
    * Builds one IPAuthBean from the network, netmask and level children and appends it to
    * ipauthList, which parsePopIpAuthList creates first.
    */
   private void parsePopIpAuth (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

      // id here is the value at the moment this element is reached, so it depends on <name> coming
      // earlier in the <pop>.
      IPAuthBean ipAuthBean = new IPAuthBean(id, getBundle());
      int count = nl.getLength();

      for (int i=0; i < count; i++)
      {
         Node node = nl.item(i);
         if (node != null)
         {
          String nodeName = node.getNodeName();

          if (nodeName.equalsIgnoreCase("#text"))
             continue;
         else if (nodeName.equalsIgnoreCase("network"))
         {
             String network = getValue(node);
             ipAuthBean.setNetwork(network);
         }
         else if (nodeName.equalsIgnoreCase("netmask"))
         {
             String netmask = getValue(node);
             ipAuthBean.setNetmask(netmask);
         }
         else if (nodeName.equalsIgnoreCase("level"))
         {
             String level = getValue(node);
            ipAuthBean.setAuthLevel(level);
         }
         else
         {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
         }

         } // node != null
      } // End for loop

      ipauthList.add(ipAuthBean);
   }

   /**
    * Starts a fresh attributes list; each <attribute> child adds one AttrValueBean.
    */
   private void parsePopExtAttrs (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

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
             parsePopExtAttr (node.getChildNodes());
          else
         {
             String excMsg = getParamString("unknownXmlTag", nodeName);
             throw new IllegalArgumentException(excMsg);
         }

         } // node != null
      } // End for loop
   }

   /**
    * Fills one AttrValueBean from the name and value children and appends it to attributes.
    */
   private void parsePopExtAttr (NodeList nl)
   {
      if (nl == null || nl.getLength() <= 0) return;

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

         } // node != null
      } // End for loop

      attributes.add(attrValBean);
   }

   /**
    * Returns the trimmed text of the element's first child, e.g. <name> ab </name> gives "ab". It
    * gives null for a text node itself, for an element with no children, or when the child's value
    * cannot be read. Only the first child is read.
    */
   private String getValue (Node node)
   {
      String name = node.getNodeName();
      if (name.equals("#text"))
        return null;

      String value = null;
      if (node.hasChildNodes())
      {
        node = node.getFirstChild();

        try {
          value = node.getNodeValue();

          if (value != null && value.length() > 0)
             value = value.trim();
        }
        catch (DOMException de) {
           value = null;
        }
      }

      return value;
    }
}
