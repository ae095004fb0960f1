/*
 * Reads and writes the dynurl file on a chosen server through PD server tasks. setServers fills a
 * server select box, and loadDynUrl runs the read task and keeps both the server and the text.
 * setDynUrl writes new text to the server kept by the last load, so a load must come first.
 * getError inspects each task reply and turns a non-zero error code into a ConsoleException that
 * carries the server's result lines.
 */
package com.syrerio.pdconsole.pdadmin.beans;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class DynUrlBean extends BaseBean {

   private final String DynUrlBean_java_sourceCodeID = "$Id: @(#)09  1.10 src/pd_web_console/pdadmin/java/beans/DynUrlBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:24 @(#) $";

   String server;
   String text;
   
   HglSelect select_server = null;
   boolean showResults = false;


   public DynUrlBean(ResourceBundle b) {
      super(b);
   }

   
   /**
    * A null list leaves the select null. The entry whose name equals servername is preselected,
    * and index 0 is used when none matches.
    */
   public void setServers(ArrayList list, String servername) {
      select_server = null;
      
      ArrayList avs = null;
      if (list != null) {
         avs = new ArrayList(list.size());
         int selected = 0;

         for (int i=0; i < list.size(); ++i) {
            String name = (String)list.get(i);
            avs.add(new AttrValue(name, name));

            if (name.equals(servername))
               selected = i;
         }

         select_server = new HglSelect(getString("serverNameLabel"), "servername", avs);
         select_server.setNumSelected(selected);
      }
   }
   
   
   public HglSelect getServers() {
      return select_server;
   }
   
   
   public String getDynUrlText() {
      return text != null ? text : "";
   }
   

   public String getServer() {
      return server != null ? server : "";
   }


   public void loadDynUrl(PDContext ctx, String server)
      throws ConsoleException
   {
      // showResults and server are set before the task runs, so they keep their new values even if
      // the read fails.
      showResults = true;
      this.server = server;
      ArrayList entries = null;
     
      String file = null;
      
      try {
         PDMessages msgs = new PDMessages();
         PDAttrs inData = new PDAttrs(ctx, true);
         PDAttrs outData = new PDAttrs(ctx, true);
         
         String task = "file dynurl read";
         PDServer.performTask(ctx, server, task, inData, outData, msgs);         
         // An error reply throws here, before any file contents are read.
         getError( outData );
         
         // get azn api server task service results.
         Collection values = outData.getValues("file_contents");
         // When several file_contents values come back, the last one wins. When there are none,
         // text is left null, which getDynUrlText reports as an empty string.
         Iterator i_val = values.iterator();
         while ( i_val.hasNext() ){
            PDAttrValue value = (PDAttrValue)i_val.next();
            file = value.getValue().toString();

         }
      }
      catch (PDException e) {throw new ConsoleException(e);}
      
      text = file;    
   }
   
   
   public void setDynUrl(PDContext ctx, String dynurl)
      throws ConsoleException
   {
      // Carriage returns are stripped, so text posted as "a\r\nb" is written as "a\nb"; a null
      // argument writes an empty file.
      if (dynurl != null) {
         StringBuffer buf = new StringBuffer(dynurl.length());
         for (int i=0; i < dynurl.length(); ++i) {
            char c = dynurl.charAt(i);
            if (c != '\r')
               buf.append(c);
         }
         dynurl = buf.toString();
      }
      else
         dynurl = "";

      
      try {
         PDMessages msgs = new PDMessages();
         String task = "file dynurl write";
         
         PDAttrs inData = new PDAttrs(ctx, true);
         PDAttrs outData = new PDAttrs(ctx, true);
         
         inData.add("file_contents", dynurl);
         // Writes to the server stored by loadDynUrl, since this method takes no server argument.
         PDServer.performTask(ctx, server, task, inData, outData,  msgs);         
         
         getError( outData );
      }
      catch (PDException e) {throw new ConsoleException(e);}
   }
   
   
   public boolean showResults() {
      return showResults;
   }


   public static DynUrlBean getBean(HttpServletRequest req) {
      return (DynUrlBean)req.getSession().getAttribute("dynurlbean");
   }
 
   String ERRCODE = "ws-admin-errcode";
   String RESULTS = "azn_admin_svc_results";
   private void getError( PDAttrs outData ) throws ConsoleException {
      long errcode = 0;
      // Each errcode value drops its first two characters and parses the rest as hex; for example,
      // a remainder of 1f gives 31. The last value wins, and no value at all leaves the code at 0.
      Collection values = outData.getValues(ERRCODE);
      Iterator i_val = values.iterator();
      while (i_val.hasNext()) {
         PDAttrValue value = (PDAttrValue)i_val.next();
         String code = ((String)value.getValue()).substring(2);
         errcode = Long.parseLong(code, 16);
      }
      
      if (errcode != 0 ) {
         // get azn api server task service results.
         values = outData.getValues(RESULTS);
         i_val = values.iterator();
         String err = "";
         // Result lines are joined with <br> to form the exception message.
         while (i_val.hasNext()) {
            PDAttrValue value = (PDAttrValue)i_val.next();
            err += value.getValue().toString();
            if (i_val.hasNext())
               err += "<br>";
         }
        
         throw new ConsoleException( err );
      }
   }
}
