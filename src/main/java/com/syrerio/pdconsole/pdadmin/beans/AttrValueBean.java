/*
 * Holds one attribute name/value pair together with the rules a form applies to it. These rules
 * cover whether name and value may be empty, whether the value must come from a fixed list,
 * whether it replaces or joins other values of the same name, and whether the user enters a value
 * at all. validate checks the rules and throws with the messages to show. getAttrValueField builds
 * the matching HTML input: a hidden field, a select or a text field.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglBase;
import com.syrerio.pdconsole.hgl.HglSelect;
import com.syrerio.pdconsole.hgl.HglTextField;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ArrayList;
import java.util.ResourceBundle;

public class AttrValueBean implements Cloneable {

   private final String AttrValueBean_java_sourceCodeID = "$Id: @(#)26  1.11 src/pd_web_console/pdadmin/java/beans/AttrValueBean.java, pd.web_console, am610, 080214a 05/02/15 16:07:06 @(#) $";

   protected String name = null;
   protected String value = null;
   protected boolean name_valid = true;
   protected boolean value_valid = true;
   /**
    * True means a new value is added beside existing ones; false makes AttrBean.setAttr remove
    * existing values of the same name first.
    */
   protected boolean multi_values = true;
   protected boolean no_value = false;
   protected HglBase attrValueField = null;
   /**
    * Allowed values for the attribute; an empty list allows any value, and so does a list holding
    * only "*".
    */
   protected ArrayList valid_values = new ArrayList();
   protected String help_msg = null;
   protected String blade_name = null;
   

   public AttrValueBean() {
      name = "";
      value = "";
   }

   public AttrValueBean(String name, String value) {
      this.name = name == null ? "" : name;
      this.value = value == null ? "" : value;
   }


   /**
    * Parses a row key of the form name::value at the first "::", so "a::b::c" gives name a and
    * value b::c. A null key or a key without "::" throws.
    */
   public AttrValueBean(String attr)
   throws IllegalArgumentException {
      if (attr == null){
         throw new IllegalArgumentException();}
      int i = attr.indexOf("::");
      if (i >= 0) {
         name = attr.substring(0, i);
         value = attr.substring(i + 2);
      }
      else{
         throw new IllegalArgumentException();}
   }

   /**
    * The copy shares the source's valid_values list, so addValidValue on either bean is seen by
    * both. attrValueField is not copied, so the copy builds its own field on first use.
    */
   public AttrValueBean(AttrValueBean avb) {
      name = avb.name;
      value = avb.value;
      name_valid = avb.name_valid;
      value_valid = avb.value_valid;
      multi_values = avb.multi_values;
      no_value = avb.no_value;
      valid_values = avb.valid_values;
      help_msg = avb.help_msg;
      blade_name = avb.blade_name;
   }

   public Object clone() {
      return new AttrValueBean(this);
   }

   public void clear(boolean clearName) {
      if (clearName)
         name = "";
      // The validity flags are reset so that a cleared form shows no error marks.
      value = "";
      name_valid = true;
      value_valid = true;
   }


   public void setName(String name) {
      this.name = name;
   }


   public String getName() {
      return name;
   }

   public boolean isNameValid() {
      return name_valid;
   }

   public void addValidValue(String value) {
      valid_values.add(value);
   }
   
   
   public void setValue(String value) {
      // Surrounding whitespace is trimmed, so an all-space value becomes empty and fails validate.
      this.value = value == null ? null : value.trim();
   }
   
   
   public String getValue() {
      return value;
   }

   public boolean isValueValid() {
      return value_valid;
   }

   public void validate(ResourceBundle bundle)
      throws IllegalArgumentException
   {
      String msg = "";

      // Both flags are recomputed on every call; an empty name or an empty value is invalid.
      name_valid = name != null && name.length() > 0;
      value_valid = value != null && value.length() > 0;

      if (!name_valid)
         msg = ResourceFile.getString(bundle, "noAttrNameMsg");
      // Messages are joined with <p>, so a missing name and a missing value together give both
      // texts in one exception.
      if (!value_valid)
         msg += "<p>" + ResourceFile.getString(bundle, "noAttrValueMsg");

      if (value_valid && name_valid) {
         // The allowed-value check runs only when both parts are present. A value outside a
         // non-empty list, other than the list holding only "*", marks the value invalid.
         if (valid_values.size() == 1 && valid_values.get(0).equals("*"))
            ; // no validation of attr value
         else if (valid_values.size() > 0 && !valid_values.contains(value)) {
            value_valid = false;
            msg += "<p>" + ResourceFile.getString(bundle, "notValidValueMsg");
         }
      }

      if (msg.length() > 0)
         throw new IllegalArgumentException(msg);
   }
   
   
   public void setMultiValues(boolean set) {
      multi_values = set;
   }
   
   public boolean getMultiValues() {
      return multi_values;
   }
   
   
   public void setNoValue(boolean set) {
      no_value = set;
      // A no-value attribute is always single-valued, so setting it replaces any earlier value.
      if (no_value)
         multi_values = false;
   }
   
   public boolean getNoValue() {
      return no_value;
   }
   
   public void setHelpMsg(String msg) {
      help_msg = msg;
   }
   
   public String getHelpMsg() {
      return help_msg;
   }
   
   public void setBladeName(String blade) {
      blade_name = blade;
   }
   
   public String getBladeName() {
      return blade_name;
   }

   private String DEFAULT_VALUE = "1";

   public HglBase getAttrValueField(ResourceBundle bundle) {
      if (attrValueField == null) {
         // The field is built once and cached; a no-value attribute submits the fixed
         // DEFAULT_VALUE in a hidden attrvalue input.
         if (no_value) {
            StringBuffer sb = new StringBuffer();
            sb.append("<input type=\"hidden\" name=\"attrvalue\" value=\"" + DEFAULT_VALUE + "\">");
            attrValueField = new HglBase(sb);
         }
         else if (valid_values != null && valid_values.size() > 0 && !valid_values.contains("*")) {
            ArrayList options = new ArrayList(valid_values.size());
            for (int i=0; i < valid_values.size(); ++i) {
               String val = (String)valid_values.get(i);
               options.add(new AttrValue(val, val));
            }
            HglSelect select = new HglSelect(ResourceFile.getString(bundle, "attrValueLabel"), "attrvalue");
            select.setOptions(options);
            attrValueField = select;
         }
         else {
            attrValueField = new HglTextField(HglTextField.REQ, isValueValid(), ResourceFile.getString(bundle, "attrValueLabel"), "attrvalue");
         }
      }

      // Only a text field is refreshed with the current value and validity on each call; a cached
      // select or hidden field is returned unchanged.
      if (attrValueField instanceof HglTextField) {
         ((HglTextField)attrValueField).setValue(getValue());
         ((HglTextField)attrValueField).setValid(isValueValid());
      }

      return attrValueField;
   }
}
