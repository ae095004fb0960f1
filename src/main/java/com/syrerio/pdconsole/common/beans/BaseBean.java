package com.syrerio.pdconsole.common.beans;

import com.syrerio.pdconsole.hgl.ResourceFile;

import java.util.ResourceBundle;

/**
 * Base class for a simple bean.  The main purpose of this class is
 * to centralize the code for extracting English and NLS strings from
 * a resource bundle; any bean that has a resource bundle should
 * extend this one to get those functions.
 *
 */
public class BaseBean {

    private final String BaseBean_java_sourceCodeID =
        "$Id: @(#)66  1.5 src/pd_web_console/common/java/beans/BaseBean.java, " +
        "pd.web_console, am610, 080214a 04/02/24 09:22:17 @(#) $";

    protected ResourceBundle bundle = null;

    /**
     * Main constructor.
     */
    public BaseBean(ResourceBundle bundle) {
	this.bundle = bundle;
    }

    /**
     * Returns the resource bundle.
     */
    public ResourceBundle getBundle() {
	return bundle;
    }

    /**
     * Gets a string from the resource bundle.
     *
     * @param res  The resource name.
     * @param def  The default value to use if the resource can't be found.
     * @return     The resource, or default value.
     */
    public String getString(String res, String def) {
	return ResourceFile.getString(bundle, res, def);
    }

    /**
     * Gets a string from the resource bundle.
     *
     * @param res  The resource name.
     * @return     The resource, or the resource name itself as the default
     *             if it can't be found.
     */
    public String getString(String res) {
	return ResourceFile.getString(bundle, res, res);
    }

    /**
     * Gets a string from the resource bundle, replacing "{0}" with
     * an additional parameter.
     *
     * @param res  The resource name.
     * @param param  The parameter to insert into the string.
     * @return     The resource with param inserted.
     */
    public String getParamString(String res, String param) {
	return ResourceFile.getParamString(bundle, res, param);
    }

    /**
     * Gets a string from the resource bundle, encoded for injection
     * into a Javascript "" string.
     *
     * @param res  The resource name.
     * @return     The resource, or the resource name itself as the default
     *             if it can't be found.
     */
    public String getJsString(String res) {
	return ResourceFile.getString(bundle, res, res, true);
    }

}
