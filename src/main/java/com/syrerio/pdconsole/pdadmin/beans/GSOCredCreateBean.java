package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDSSOCred;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * This bean provides data for the GSO credential create page in the management console.
 */

public class GSOCredCreateBean
   extends BaseBean
{
   private final String BANNERID =
      "$Id: @(#)68  1.8 src/pd_web_console/pdadmin/java/beans/GSOCredCreateBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:17 @(#) $";

   private String gsoid = null,
                  userid = null,
                  ssoid  = null,
                  pwd    = null,
                  vpwd   = null;

   /**
    * gsotype true means "Web Resource" and false means "Resource Group". All validity flags start
    * true, so a fresh form shows no errors, and validate() passes for any field whose setter was
    * never called.
    */
   private boolean gsotype = true,
                   gsoid_valid  = true,
                   ssoid_valid  = true,
                   pwd_valid    = true,
                   vpwd_valid   = true,
                   pwds_match   = true;


   /**
    * Constructs a new instance for creating a GSO credential.
    *
    * @param userid     The user id that owns this credential.
    * @param bundle     ResourceBundle used to access required resource strings.
    */
   public GSOCredCreateBean(String userid, ResourceBundle bundle)
   { 
      super(bundle);

      this.userid = userid;
      gsoid = "";
      ssoid = "";
      pwd   = "";
      vpwd  = "";
      gsotype = true;
   }


   /**
    * Constructs a new instance for an existing GSO credential.
    *
    * @param ctx        Current session context.
    * @param gsorsc     Name of SSO resource or resource group.
    * @param type       GSO resource type.
    * @param userid     The user id that owns this credential.
    * @param bundle     ResourceBundle used to access required resource strings.
    */
   public GSOCredCreateBean(PDContext ctx, String gsorsc, String type, String userid, ResourceBundle bundle)
      throws PDException
   {
      super(bundle);

      // Get data for specified credential
      PDMessages msgs = new PDMessages();
      PDSSOCred  cred = new PDSSOCred(ctx, gsorsc, type, userid, msgs);

      // Get data from the credential that we will need
      this.userid = userid;
      gsoid  = gsorsc;
      ssoid  = cred.getUser();
      // gsotype is true only for the exact string "Web Resource". Any other type string is treated
      // as a resource group.
      gsotype = type.equals("Web Resource");
   }


   /**
    * Creates a GSO credential.
    *
    * @param ctx     Current session context.
    * @param c       The bean holding the data for the new credential.
    *
    * @exception IllegalArgumentException    Missing input data.
    * @exception PDException
    */
   public static void create(PDContext ctx, GSOCredCreateBean c)
      throws IllegalArgumentException, PDException
   {
      // Validation runs before anything is sent, so no credential is created while a field is
      // missing or the passwords differ.
      c.validate();

      String type = (c.gsotype) ? "Web Resource" : "Resource Group";
      PDMessages msgs = new PDMessages();
      PDSSOCred.createSSOCred(ctx, c.gsoid, type, c.userid,
                          c.ssoid, c.pwd.toCharArray(), msgs);
   }


   public String getUserId() { return userid; }


   public void setGSOId(String id) {
      gsoid = (id != null) ? id : "";
      gsoid_valid = gsoid.length() > 0;
   }

   public String getGSOId() {
      return gsoid;
   }

   public boolean isGSOIdValid() {
      return gsoid_valid;
   }

   /**
    * The form sends "gso" for a web resource. A null value or any other value selects a resource
    * group.
    */
   public void setType(String type) { gsotype = (type != null) && type.equals("gso"); }

   public boolean getType() { return gsotype; }

   public void setSSOId(String id) {
      ssoid = (id != null) ? id : "";
      ssoid_valid = ssoid.length() > 0;
   }

   public String getSSOId() {
      return ssoid;
   }

   public boolean isSSOIdValid() {
      return ssoid_valid;
   }

   public void setPwd(String pwd, String vpwd)
   {
      this.pwd  = (pwd  != null) ? pwd  : "";
      this.vpwd = (vpwd != null) ? vpwd : "";
      // Validity is tested on the raw arguments, so null and "" both count as missing.
      pwd_valid  = (pwd  != null) && (pwd.length() > 0);
      vpwd_valid = (vpwd != null) && (vpwd.length() > 0);

      if(pwd_valid && vpwd_valid)
      {
         if(pwd.equals(vpwd))
            pwds_match = true;
         else
         {
            pwds_match = false;
            // On a mismatch both stored passwords are blanked so the form is not refilled with
            // them. isPwdValid() and isVPwdValid() then return false through pwds_match.
            this.pwd = this.vpwd = "";
         }
      }
      else
         pwds_match = true; // disable matching error message until fields are valid
   }

   public String getPwd() {
      return pwd;
   }

   public boolean isPwdValid() {
      return (pwds_match && pwd_valid);
   }

   public String getVPwd() {
      return vpwd;
   }

   public boolean isVPwdValid() {
      return (pwds_match && vpwd_valid);
   }

   public boolean getPwdsMatch() { return pwds_match; }


   /**
    * Returns the GSOCredCreateBean for the current request.
    */
   public static GSOCredCreateBean getBean(HttpServletRequest req) {
      final String attrname = "gsocredcreatebean";
      return (GSOCredCreateBean)req.getSession().getAttribute(attrname);
   }

   /**
    * Returns the GSOCredCreateBean for the current request.
    */
   public static GSOCredCreateBean getBean(HttpServletRequest req, String userid,ResourceBundle bundle)
   {
      final String attrname = "gsocredcreatebean";
      GSOCredCreateBean bean = getBean(req);

      String newpage = req.getParameter("new");
      boolean refresh = (newpage != null) && newpage.equalsIgnoreCase("true");
      // The session bean is reused across requests unless the request carries new=true. In that
      // case it is replaced by an empty form for the given user.
      if(bean==null || refresh) {
         bean = new GSOCredCreateBean(userid,bundle);
         req.getSession().setAttribute(attrname,bean); 
      }
      return bean;
   }


   private void validate()
      throws IllegalArgumentException
   {
      // Every failing check appends its message followed by "<p>", so one exception reports all
      // invalid fields together.
      String msg = "";

      if(!gsoid_valid)
         msg += getString("noGSONameMsg")+"<p>";
      if(!ssoid_valid)
         msg += getString("noSSOUserId")+"<p>";
      if(!pwd_valid)
         msg += getString("noPwdMsg")+"<p>";
      if(!vpwd_valid)
         msg += getString("noVPwdMsg")+"<p>";
      if(!pwds_match)
         msg += getString("pwdsDontMatchMsg")+"<p>";
      if(msg.length() > 0)
         throw new IllegalArgumentException(msg);
   }
}
