package com.syrerio.am.sms.admin;

import java.util.ArrayList;

/**
 * Class DSessExecuteResponse
 */
public class DSessExecuteResponse {
    private static final String DSessExecuteResponse_java_sourceCodeID = "$Id: @(#)64  1.2 src/pd_web_console/sms/client/DSessExecuteResponse.java, pd.web_console, am600, 050110a 04/09/13 18:13:46 @(#) $";

    private int _result;
    /**
     * Never null: both constructors create it, and it is only ever appended to.
     */
    private ArrayList _outAttrs;

    public final static String CLASSNAME = "com.syrerio.am.sms.admin.DSessExecuteResponse";

    /**
     * Constructor
     */
    public DSessExecuteResponse() {
        this(0);
    }

    /**
     * Constructor
     */
    public DSessExecuteResponse(int result) {
        _result = result;
        _outAttrs = new ArrayList();
    }

    /**
     * Get method for result
     *
     * @return result
     */
    public int getResult() {
        return _result;
    }

    /**
     * set method for result
     *
     * @param result
     */
    public void setResult(int result) {
        _result = result;
    }

    /**
     * get method for outAttrs
     *
     * @return outAttrs
     */
    public AttributeList[] getOutAttrs() {
        // Returns a fresh array each time. An empty list gives a zero-length array, never null.
        AttributeList[] outAttrs = new AttributeList[_outAttrs.size()];
        _outAttrs.toArray(outAttrs);
        return outAttrs;
    }

    /**
     * set method for outAttrs
     *
     * @param outAttrs
     */
    public void setOutAttrs(AttributeList[] outAttrs) {
        // Appends to the existing list rather than replacing it. A null array throws
        // NullPointerException.
        for (int i = 0; i < outAttrs.length; i++) {
            addOutAttr(outAttrs[i]);
        }
    }

    /**
     * add method for outAttrs
     *
     * @param attr
     */
    public void addOutAttr(AttributeList attr) {
        _outAttrs.add(attr);
    }

    public String toString() {
        StringBuffer b = new StringBuffer();
        b.append("{result=" + _result + ", outAttrs=" + _outAttrs.toString());
        return b.toString();
    }

}
