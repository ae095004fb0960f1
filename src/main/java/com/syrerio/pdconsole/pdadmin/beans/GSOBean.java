/*
 * Form bean for a PDSSOResource, used both to create a resource and to show an existing one. The
 * create flag picks the title, help page and button text; the constructor that loads a resource
 * from the server clears it. The static create method validates the bean and then creates the
 * resource from its id and description. Beans are fetched from the HTTP session under "gsobean".
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDSSOResource;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class GSOBean extends BaseBean {

   private final String GSOBean_java_sourceCodeID = "$Id: @(#)29  1.5 src/pd_web_console/pdadmin/java/beans/GSOBean.java, pd.web_console, am610, 080214a 04/02/24 09:26:34 @(#) $";

   private String id = null;
   private String desc = null;
   /**
    * Updated by setId and reset to true by clear; validate reads only this flag.
    */
   private boolean id_valid = true;
   private boolean create = true;

   public GSOBean(ResourceBundle b) {
      super(b);
      id = "";
      desc = "";
   }

   public GSOBean(String id, String desc, ResourceBundle b) {
      super(b);
      this.id = id;
      this.desc = desc;
   }


   /**
    * Loads the description of an existing resource and marks the bean as not for creation; any
    * PDException from the lookup propagates to the caller.
    */
   public GSOBean(PDContext ctx, String id, ResourceBundle b)
      throws PDException
   {
      super(b);
      PDMessages msgs = new PDMessages();
      PDSSOResource gso = new PDSSOResource(ctx, id, msgs);
      this.id = id;
      this.desc = gso.getDescription();
      this.create = false;

   }


   public static void create(PDContext ctx, GSOBean gsobean)
      throws IllegalArgumentException, PDException
   {
      // Throws IllegalArgumentException with the noGSONameMsg text, before any server call, when
      // the id has been marked invalid.
      gsobean.validate();
      PDMessages msgs = new PDMessages();
      PDSSOResource.createSSOResource(ctx, gsobean.id, gsobean.desc, msgs);
   }


   public boolean isCreate() {
      return create;
   }

   public void setCreate(boolean s) {
      create = s;
   }

   public void clear() {
      id = "";
      id_valid = true;
      desc = "";
   }

   public void setId(String id) {
      this.id = id;
      // A null or empty id marks the bean invalid, which makes create fail.
      id_valid = (id != null && id.length() > 0);
   }

   public String getId() {
      return id;
   }

   public boolean isIdValid() {
      return id_valid;
   }

   public void setDescription(String d) {
      this.desc = d;
   }

   public String getDescription() {
      return desc;
   }


   public String getTitle() {
      return create ? getString("gsoCreateTitle") : getString("gsoPropTitle");
   }

   public String getHelpPage() {
      return create ? getString("gsoCreateHelpPage", null) : getString("gsoPropHelpPage", null);
   }

   public String getButtonName() {
      // A page for an existing resource offers delete instead of create.
      return create ? getString("doCreatePB") : getString("deletePB");
   }


   public static GSOBean getBean(HttpServletRequest req) {
      // Returns null when no bean is stored under "gsobean" in the session.
      return (GSOBean)req.getSession().getAttribute("gsobean");
   }


   private void validate()
      throws IllegalArgumentException
   {
      String msg = "";

      if (!id_valid)
         msg = getString("noGSONameMsg");

      if (msg.length() > 0)
         throw new IllegalArgumentException(msg);
   }

}
