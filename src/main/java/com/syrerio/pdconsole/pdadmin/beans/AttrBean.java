/*
 * Backs the attribute pages for an ACL, a protected object or a POP. The constructor records which
 * of the three kinds the wrapped object is, and every later method branches on that type code to
 * call the matching PD class. loadAttrList re-reads the object by name and builds an HglList with
 * one row per name/value pair, plus create and delete buttons. getAttrVals keeps a lazily filled
 * flat list of AttrValueBean pairs, which setAttr uses to remove old values before it writes a new
 * one. When a protected object takes its attributes from another object, the list is shown
 * read-only.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pd.jadmin.PDAcl;
import com.syrerio.pd.jadmin.PDPop;
import com.syrerio.pd.jadmin.PDProtObject;
import com.syrerio.pd.jutil.PDAttrs;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglButton;
import com.syrerio.pdconsole.hgl.HglList;
import com.syrerio.pdconsole.hgl.HglNode;
import com.syrerio.pdconsole.hgl.HglTabs;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class AttrBean extends BaseBean {

   private final String AttrBean_java_sourceCodeID = "$Id: @(#)25  1.20 src/pd_web_console/pdadmin/java/beans/AttrBean.java, pd.web_console, am610, 080214a 05/08/26 11:20:48 @(#) $";

   private PDContext ctx = null;
   /**
    * Holds the PD object passed to the constructor; loadAttrList replaces it with a newly
    * constructed object of the same kind and name.
    */
   private Object obj = null;
   private String name = null;
   private String servlet = null;

   /**
    * One of ACL, POP or OBJ, set once in the constructor; every branch that is neither ACL nor OBJ
    * treats the object as a POP.
    */
   private int type = 0;
   private static int ACL = 1;
   private static int POP = 2;
   private static int OBJ = 3;
     
   private HglTabs tabs = null;

   private HglList attrList = null;
   /**
    * Cache filled by getAttrVals; null means not yet loaded, and setAttr sets it to null to force
    * a re-read.
    */
   private ArrayList attrVals = null;
   /**
    * True when the object's attributes come from a different object; loadAttrList then hides the
    * delete button and the select column.
    */
   private boolean poEffExtAttrs = false;
   private String poEffExtAttrsObj = null;

   public AttrBean(PDContext ctx, Object obj, ResourceBundle b) {
      super(b);
      try {
         // PDAcl is tested first, then PDProtObject, then PDPop; any other object is rejected with
         // IllegalArgumentException before ctx and obj are stored.
         if (obj instanceof PDAcl) {
            type = ACL;
            name = ((PDAcl)obj).getId();
         }
         else if (obj instanceof PDProtObject) {
            name = ((PDProtObject)obj).getId();
            type = OBJ;
         }
         else if (obj instanceof PDPop) {
            name = ((PDPop)obj).getId();
            type = POP;
         }
         else
            throw new IllegalArgumentException();
      }
      catch (PDException e) {}

      this.ctx = ctx;
      this.obj = obj;
   }


   public String getId() {
      return name;
   }


   public void setAttr(AttrValueBean attr)
      throws IllegalArgumentException, PDException
   {
      // validate throws IllegalArgumentException with the collected messages before any server
      // call is made.
      attr.validate(bundle);
      // A single-valued attribute is replaced rather than added to. The cache is dropped and
      // reloaded so the deletes act on current server values, then every existing value with the
      // same name is removed. For example, existing color=red and color=blue with a new
      // color=green deletes both before green is set.
      if (!attr.getMultiValues()) {
         // delete named attr
         attrVals = null;
         getAttrVals();

         if (attrVals != null) {
            for (int i=0; i < attrVals.size(); ++i) {
               AttrValueBean av = (AttrValueBean)attrVals.get(i);
               if (av.getName().equals(attr.getName()))
                  deleteAttr(av);
            }
         }
      }

      PDMessages msgs = new PDMessages();
      // Multi-valued attributes skip the deletes above, so the new value is added next to any
      // existing ones.
      if (type == ACL)
         ((PDAcl)obj).setAttributeValue(ctx, attr.getName(), attr.getValue(), msgs);
      else if (type == OBJ)
         ((PDProtObject)obj).setAttributeValue(ctx, attr.getName(), attr.getValue(), msgs);
      else
         ((PDPop)obj).setAttributeValue(ctx, attr.getName(), attr.getValue(), msgs);
   }


   public void deleteAttr(AttrValueBean av)
      throws PDException
   {
      // Removes one name/value pair from whichever kind of object the bean wraps; the cached
      // attrVals list is not updated here.
      PDMessages msgs = new PDMessages();
      if (type == ACL)
         ((PDAcl)obj).deleteAttributeValue(ctx, av.getName(), av.getValue(), msgs);
      else if (type == OBJ)
         ((PDProtObject)obj).deleteAttributeValue(ctx, av.getName(), av.getValue(), msgs);
      else
         ((PDPop)obj).deleteAttributeValue(ctx, av.getName(), av.getValue(), msgs);
   }

   public ArrayList getAttrVals() {
      // Built only when the cache is empty. Each value becomes its own AttrValueBean, so a name
      // with values x and y yields two entries. A PDException part-way through leaves whatever
      // entries were already added.
      if (attrVals == null) {
         attrVals = new ArrayList();
         try {
            if (type == ACL) {
               ArrayList names = ((PDAcl)obj).getAttributeNames();
               for (int i=0; names != null && i < names.size(); ++i) {
                  String name = (String)names.get(i);
                  ArrayList values = ((PDAcl)obj).getAttributeValues(name);
                  for (int j=0; values != null && j < values.size(); ++j) {
                     String value = (String)values.get(j);
                     attrVals.add( new AttrValueBean(name, value) );
                  }
               }
            }
            else if (type == OBJ) {
               ArrayList names = ((PDProtObject)obj).getAttributeNames();
               for (int i=0; names != null && i < names.size(); ++i) {
                  String name = (String)names.get(i);
                  ArrayList values = ((PDProtObject)obj).getAttributeValues(name);
                  for (int j=0; values != null && j < values.size(); ++j) {
                     String value = (String)values.get(j);
                     attrVals.add( new AttrValueBean(name, value) );
                  }
               }
            }
            else {
               ArrayList names = ((PDPop)obj).getAttributeNames();
               for (int i=0; names != null && i < names.size(); ++i) {
                  String name = (String)names.get(i);
                  ArrayList values = ((PDPop)obj).getAttributeValues(name);
                  for (int j=0; values != null && j < values.size(); ++j) {
                     String value = (String)values.get(j);
                     attrVals.add( new AttrValueBean(name, value) );
                  }
               }
            }
         }
         catch (PDException e) {}
      }

      return attrVals;
   }



   public HglList getAttrList() {
      return attrList;
   }

   public void setEffectiveExtAttrs( boolean value ) {
      this.poEffExtAttrs = value;
   }

   public boolean isEffectiveExtAttrs( ) {
      return poEffExtAttrs;
   }

   public void setEffectiveExtAttrsObj( String objName ) {
      this.poEffExtAttrsObj = objName;
   }

   public String getEffectiveExtAttrsObj( ) {
      return poEffExtAttrsObj;
   }


   public void loadAttrList()
      throws Exception
   {
      // init list for this screen
      attrList = new HglList(bundle, this.getServlet());
      attrList.setShowOptionsButton(false);
      attrList.setShowFiltersButton(false);

      // create button
      String id = null;
      // The object is rebuilt from its name so the list reflects current server state. The button
      // id is the literal type for ACL and POP, and the object name for a protected object.
      PDMessages msgs = new PDMessages();
      if (type == ACL) {
         id = "ACL";
         obj = new PDAcl(ctx, name, msgs);
      }
      else if (type == POP) {
         id = "POP";
         obj = new PDPop(ctx, name, msgs);
      }
      else {
         id = name;
         obj = new PDProtObject(ctx, name, (PDAttrs)null, (PDAttrs)null, msgs);

         // Only a protected object can inherit attributes; the flag is set when its effective
         // attribute object id differs from its own id. This method never clears the flag, so a
         // true value set earlier through setEffectiveExtAttrs stays.
         if ( ( (PDProtObject)obj ).getEffectiveAttributeObjectId() != null ) {
            PDProtObject tmpObj = (PDProtObject)obj;
            String objId = tmpObj.getId();
            String effAttrObjId = tmpObj.getEffectiveAttributeObjectId();

            if ( effAttrObjId != null && ! objId.equals( effAttrObjId ) )
            poEffExtAttrs = true;
         }
      }
      // For an OBJ named "/a" this yields location='os?method=attrcreate&new=true&id=%2Fa'.
      String location = "location='" + getServlet() + "?method=attrcreate&new=true&id=" + URLEncoder.encode(id, "UTF-8") + "'";

      // The create button navigates to the servlet for this type (acl, os or pop) with
      // method=attrcreate.
      HglButton pb = new HglButton(getString("createPB"), location);
      attrList.addButton(pb);

      // Deleting selected rows is offered only for the object's own attributes.
      if (!poEffExtAttrs) {
         AttrValue[] inputs = { new AttrValue("method", "attrdelete"), new AttrValue("id", getId()) };

         pb = new HglButton(getString("deletePB"), inputs);
         attrList.addSelectedButton(pb);
      }

      // These extra parameters, sent with list actions, route back to the attrs method with
      // loadattrs set to false.
      AttrValue[] inputs2 = { new AttrValue("method", "attrs"), new AttrValue("loadattrs", "false") };
      attrList.setExtraParams(inputs2);

      if (poEffExtAttrs)
         attrList.setShowSelectColumn(false);

      // set headers
      HglList.Header headers[] = {
         new HglList.Header( getString("selectLabel")),
         new HglList.Header( getString("attrNameTitle")),
         new HglList.Header( getString("attrValueTitle"))
      };
      attrList.setHeaders(headers);

      // load entry list
      ArrayList entries = new ArrayList();
      ArrayList names = null;
      ArrayList values = null;

      if (type == ACL) {
         names = ( (PDAcl)obj).getAttributeNames();

         for (int i=0; names != null && i < names.size(); ++i) {
            String name = (String)names.get(i);
            values = ( (PDAcl)obj).getAttributeValues(name);

            for (int j=0; values != null && j < values.size(); ++j) {
               String value = (String)values.get(j);
               // The row key joins name and value with "::", the form that AttrValueBean(String)
               // splits back at its first "::"; for example, name owner and value bob give the key
               // owner::bob.
               String tmp = name + "::" + value;
               HglNode entry = new HglNode(tmp);

               entry.addColumn(name);
               entry.addColumn(value);

               entries.add(entry);
            }
         }
      }

      else if (type == OBJ) {
         // Inherited attributes are read from the effective source, and that source's id is kept
         // in poEffExtAttrsObj.
         if (poEffExtAttrs) {
            poEffExtAttrsObj = ((PDProtObject)obj).getEffectiveAttributeObjectId();
            names = ((PDProtObject)obj).getEffectiveAttributeNames();
         }
         else
            names = ( (PDProtObject)obj).getAttributeNames();

         for (int i=0; names != null && i < names.size(); ++i) {
            String name = (String)names.get(i);
            if (poEffExtAttrs)
               values = ((PDProtObject)obj).getEffectiveAttributeValues(name);
            else
               values = ((PDProtObject)obj).getAttributeValues(name);

            for (int j=0; values != null && j < values.size(); ++j) {
               String value = (String)values.get(j);
               String tmp = name + "::" + value;
               HglNode entry = new HglNode(tmp);

               entry.addColumn(name);
               entry.addColumn(value);

               entries.add(entry);
            }
         }
      }

      else {
         names = ( (PDPop)obj).getAttributeNames();

         for (int i=0; names != null && i < names.size(); ++i) {
            String name = (String)names.get(i);
            values = ( (PDPop)obj).getAttributeValues(name);

            for (int j=0; values != null && j < values.size(); ++j) {
               String value = (String)values.get(j);
               String tmp = name + "::" + value;
               HglNode entry = new HglNode(tmp);

               entry.addColumn(name);
               entry.addColumn(value);

               entries.add(entry);
            }
         }
      }
      // An object with no attributes gives an empty list, not null.
      attrList.setList((HglNode[])entries.toArray(new HglNode[0]));

   }


   public HglTabs getTabs() {
      return tabs;
   }

   public void setTabs(HglTabs tabs) {
      this.tabs = tabs;
   }



   public String getTitle() {
      if (type == ACL)
         return getString("aclPropTitle");
      else if (type == OBJ)
         return getString("protObjTitle");
      else
         return getString("popPropTitle");
   }

   public String getHelpPage() {
      return getHelpPage(false);
   }

   public String getHelpPage(boolean isCreate) {
      // isCreate selects the create-page help key over the list-page key for the same type.
      if (type == ACL)
         return isCreate ? getString("aclAttrCreateHelpPage") : getString("aclAttrsHelpPage");
      else if (type == OBJ)
         return isCreate ? getString("objAttrCreateHelpPage") : getString("objAttrsHelpPage");
      else
         return isCreate ? getString("popAttrCreateHelpPage") : getString("popAttrsHelpPage");
   }


   public String getNameLabel() {
      if (type == ACL)
         return getString("aclNameLabel");
      else if (type == OBJ)
         return getString("protObjIdLabel");
      else
         return getString("popNameLabel");
   }

   public String getServlet() {
      // These names form the servlet path in the create button's location and are passed to the
      // HglList.
      if (type == ACL)
         return "acl";
      else if (type == OBJ)
         return "os";
      else
         return "pop";
   }

   public static AttrBean getBean(HttpServletRequest req) {
      // Returns null when no bean is stored under "attrbean" in the session.
      return (AttrBean)req.getSession().getAttribute("attrbean");
   }

}
