/*
 * Loads extended-attribute definitions from the WEB-INF files whose names end in ExtAttrs.xml, and
 * uses them to back a web form for choosing and editing an object attribute. Loading runs once, on
 * the first static lookup, and fills a static list of per-path instances plus three fixed ones:
 * generic, ACL and POP. Each lookup stores its chosen instance in the HTTP session under
 * "objectattr". Later calls on that instance build the type select, name field and value field for
 * the current attribute. selectAttr switches the current attribute using the "attrtype" request
 * parameter.
 */
package com.syrerio.pdconsole.pdadmin.beans;

import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.beans.BaseBean;
import com.syrerio.pdconsole.hgl.AttrValue;
import com.syrerio.pdconsole.hgl.HglBase;
import com.syrerio.pdconsole.hgl.HglSelect;
import com.syrerio.pdconsole.hgl.HglTextField;
import com.syrerio.pdconsole.hgl.ResourceFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 *	The ObjectAttr Bean class.
 */
public class ObjectAttr extends BaseBean {

    private final String ObjectAttr_java_sourceCodeID = "$Id: %Z%%M%  %I% %W% %E% %U% %Z% $";
    /**
     * Slash-separated pattern tested by matches against request ids; "" for the generic instance,
     * which matches every id.
     */
    String path = null;
    String blade_name = null;
    /**
     * Built lazily by getAttrTypeField; selectAttr dereferences it without a null check, so that
     * getter must already have built it.
     */
    HglSelect attrTypeField = null;
    HglTextField attrNameField = null;
    /**
     * Option i+1 of the type select corresponds to entry i here, because option 0 is the generic
     * entry.
     */
    ArrayList attrs = new ArrayList();
    /**
     * Current whenever no defined attribute type is selected; its name is typed in by the user.
     */
    private AttrValueBean genericAttr = null;
    AttrValueBean currentAttr = null;

    /**
     * Static, so every session whose id resolves to the same path shares one instance and its form
     * state.
     */
    private static ArrayList objectAttrs = new ArrayList();
    private static ObjectAttr genericObjectAttr = null;
    private static ObjectAttr aclObjectAttr = null;
    private static ObjectAttr popObjectAttr = null;

    /**
     * Set before loadXML runs, so if loading throws, the flag stays true and later calls do not
     * load again.
     */
    private static boolean objectAttrsLoaded = false;

    /**
     * A null path becomes "", and matches treats "" as matching every id.
     */
    public ObjectAttr( ResourceBundle bundle, String path ) {
	super(bundle);
	this.path = (path == null)? "" : path;

	genericAttr = new AttrValueBean();
	currentAttr = genericAttr;
    }

    public String getPath( ) { return path; }

    /**
     * The select and the generic attribute are reset before searching, so an empty or unknown
     * attrtype leaves the generic attribute current. Example: with attrs [a, b] and attrtype "b",
     * the loop stops at i=1, selects option 2 and makes b current.
     */
    public void selectAttr( HttpServletRequest req ) {
	String attr_type = req.getParameter("attrtype");

	attrTypeField.setNumSelected(0);
	genericAttr.clear( true );
	currentAttr = genericAttr;

	if( attr_type == null || attr_type.length() <= 0 )
	    return;

	for( int i=0; i<attrs.size(); i ++ ) {
	    AttrValueBean avb = (AttrValueBean)attrs.get( i );
	    if( avb.getName().equals(attr_type) ) {
		attrTypeField.setNumSelected(i+1);
		currentAttr = avb;
		currentAttr.clear( false );
		break;
	    }
	}
    }

    public AttrValueBean getCurrentAttrValue( ) { return currentAttr; }

    /**
     * Built once and cached; returns "" while no attributes are defined. The return type is Object
     * because the result is either that String or the select.
     */
    public Object getAttrTypeField( ) {
	if( attrTypeField == null ) {
	    if( attrs.size() <= 0 )
		return "";

	    ArrayList options = new ArrayList( attrs.size() );
	    String gen_name = getString( "genericAttrName" );
	    // The generic entry comes first, with the localized genericAttrName as both its label and
	    // its value.
	    options.add( new AttrValue( gen_name, gen_name ) );
	    for( int i=0; i<attrs.size(); i ++ ) {
		AttrValueBean avb = (AttrValueBean)attrs.get( i );
		String name = avb.getName();
		// Each label is the blade name, two spaces, then the name; the value submitted is the name
		// alone.
		options.add( new AttrValue( avb.getBladeName() + 
				"  " + name, name ) );
	    }
	    HglSelect sel =
		new HglSelect( getString("attrTypeLabel"), "attrtype" );
	    // The onChange attribute passes the select element to a page-side selectAction function.
	    sel.setAttrs( "onChange=\"selectAction(this)\"" );
	    sel.setOptions(options);
	    attrTypeField = sel;
	}
	return attrTypeField;
    }

    public Object getAttrNameField( ) {
	// A defined attribute has a fixed name, so it is sent back as a hidden attrname input rather
	// than an editable field.
	if( currentAttr != genericAttr )
	    return 
		"<input type=\"hidden\" name=\"attrname\" value=\"" + 
		currentAttr.getName() + "\"";

	if( attrNameField == null ) {
	    HglTextField tf = 
		new HglTextField( HglTextField.REQ, true, 
		    getString("attrNameLabel"), "attrname");
	    attrNameField = tf;
	}

	// The single cached text field is refreshed on every call from whichever attribute is current.
	attrNameField.setValid( currentAttr.isNameValid() );
	attrNameField.setValue( currentAttr.getName() );

	return attrNameField;
    }

    /**
     * Both this getter and getHelpMsg delegate to whichever attribute selectAttr or clear last
     * made current.
     */
    public HglBase getAttrValueField( ) {
	return (currentAttr.getAttrValueField( bundle ));
    }

    public String getHelpMsg( ) {
	return (currentAttr.getHelpMsg());
    }	

    /**
     * Returns whatever the last lookup stored in the session, or null if none has run in this
     * session.
     */
    public static ObjectAttr getObjectAttr( HttpServletRequest req ) {
	return (ObjectAttr)req.getSession().getAttribute("objectattr");
    }

    public static ObjectAttr getObjectAttr( HttpServletRequest req, 
	ServletContext context, ResourceBundle bundle ) 
	throws ConsoleException {

	// Each of the three static lookups runs this same first-load check before answering.
	if( !objectAttrsLoaded ) {
	    objectAttrsLoaded = true;
	    loadXML( context, bundle );
	}

        // Without an id nothing is stored in the session and the caller gets null.
        String obj_id = req.getParameter("id");
	if( obj_id == null || obj_id.length() == 0 ) {
	    System.out.println(
	    	"ObjectAttr.getObjectAttr() : \"id\" not specified");
	    return null;
	}

	ObjectAttr objAttr = null;
	for( int i=0; i<objectAttrs.size(); i ++ ) {
	    ObjectAttr oa = (ObjectAttr)objectAttrs.get(i);
	    String match_path = oa.getPath();
	    if( matches(obj_id, match_path) ) {
		if( objAttr != null ) {
		    StringTokenizer st = new StringTokenizer( match_path, "/" );
		    StringTokenizer st2 = new StringTokenizer( objAttr.getPath(), "/" );
		    if( st.countTokens() > st2.countTokens() ) {
			objAttr = oa;
		    }
		} else {
		    objAttr = oa;
		}
	    }
	}

	// The ACL and POP instances are not in objectAttrs, so an id that matches no pattern falls
	// back to the generic instance.
	if( objAttr == null )
	    objAttr = genericObjectAttr;

	req.getSession().setAttribute("objectattr", objAttr);
	String new_s = req.getParameter( "new" );
	// Only the exact value "true" of the "new" parameter resets the shared instance to a blank
	// form.
	boolean refresh = ((new_s != null) && new_s.equals("true"));
	if( refresh && objAttr != null ) 
	    objAttr.clear();
	return objAttr;
    }

    public static ObjectAttr getAclAttr( HttpServletRequest req, 
	ServletContext context, ResourceBundle bundle ) 
	throws ConsoleException {

	if( !objectAttrsLoaded ) {
	    objectAttrsLoaded = true;
	    loadXML( context, bundle );
	}
	// No id matching is done; every caller gets the single ACL instance built by loadXML.
	req.getSession().setAttribute("objectattr", aclObjectAttr);
	return aclObjectAttr;
    }

    public static ObjectAttr getPopAttr( HttpServletRequest req, 
	ServletContext context, ResourceBundle bundle ) 
	throws ConsoleException {

	if( !objectAttrsLoaded ) {
	    objectAttrsLoaded = true;
	    loadXML( context, bundle );
	}
	// Same as getAclAttr, but for the POP instance.
	req.getSession().setAttribute("objectattr", popObjectAttr);
	return popObjectAttr;
    }

    /**
     * Compares the pattern and the id segment by segment. Because StringTokenizer skips empty
     * tokens, "/a//b" compares the same as "a/b".
     */
    private static boolean matches( String object_id, String match_path ) {
	if( match_path == null || match_path.length() == 0 )
	    return true;

	// Exact string equality is tried first, before any segment comparison.
	if( object_id.equals(match_path) )
	    return true;

	StringTokenizer obj_st = new StringTokenizer( object_id, "/" );
	StringTokenizer match_st = new StringTokenizer( match_path, "/" );

	String match = null;
	String obj = null;
	boolean ignore = false;

	while( obj_st.hasMoreTokens() ) {
	    obj = obj_st.nextToken();
	    if( !match_st.hasMoreTokens() )
		return false;
	    match = match_st.nextToken();
	    // "*" stands for exactly one id segment of any value.
	    if( match.equals("*") ) {
		continue;
	    } else if( match.equals("***") ) {
		if( match_st.hasMoreTokens() ) {
		    match = match_st.nextToken();
		    boolean found = false;
		    while( obj_st.hasMoreTokens() ) {
			obj = obj_st.nextToken();
			if( obj.equals(match) )
			    found = true;
		    }
		    if( !found )
			return false;
		} else {
		    return true;
		}
	    } else {
		if( !match.equals(obj) )
		    return false;
	    }
	}
	// Pattern segments left over after the id is exhausted mean no match, so "a/b" does not match
	// id "a".
	if( match_st.hasMoreTokens() )
	    return false;

	return true;
    }

    /**
     * Resets the form widgets and every attribute, then makes the generic attribute current again;
     * getObjectAttr calls this when the request has new=true.
     */
    private void clear( ) {
	if( attrNameField != null )
	    attrNameField.setValue( "" );
	if( attrTypeField != null )
	    attrTypeField.setNumSelected( 0 );

	for( int i=0; i<attrs.size(); i++ ) {
	    ((AttrValueBean)attrs.get(i)).clear( false );
	}

	currentAttr = genericAttr;
	genericAttr.clear( true );
    }

    private static void loadXML( ServletContext context, 
				 ResourceBundle bundle ) 
					throws ConsoleException {

	// The three fixed instances are created before the directory scan, so they exist even when no
	// definition file is found.
	genericObjectAttr = new ObjectAttr(bundle, null);
	aclObjectAttr = new ObjectAttr(bundle, "ACL");
	popObjectAttr = new ObjectAttr(bundle, "POP");

	String xmlPath = context.getRealPath("WEB-INF");
	File xmlDir = new File(xmlPath);
	if( !xmlDir.isDirectory() )
	    return;
	FilenameFilter filter = new FilenameFilter() {
	    public boolean accept(File dir, String name) {
		return name.endsWith("ExtAttrs.xml");
	    }
	};
	// Files from every matching name are parsed in the order listFiles returns them, and their
	// attributes are appended in that order.
	File[] attrFiles = xmlDir.listFiles(filter);
        if( attrFiles == null || attrFiles.length == 0 )
	    return;

	for( int index=0; index<attrFiles.length; index++ ) {
            // parse the xml file
            Document doc = null;
            try {
                DocumentBuilderFactory dbf = 
                    DocumentBuilderFactory.newInstance();
                // do not resolve external entities
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                doc = db.parse(attrFiles[index]);
            } catch (ParserConfigurationException e) {
		// Every parser setup, parse or I/O failure is rethrown as ConsoleException, which stops
		// loading of the files still left.
		throw new ConsoleException(e.getMessage());
            } catch (FactoryConfigurationError e) {
                throw new ConsoleException(e.getMessage());
            } catch (SAXParseException spe) {
                // get the exception created by the parse call above.
                StringBuffer sb = new StringBuffer(spe.toString());
                // The line and column are joined with <br> so the message reads correctly when
                // shown as HTML.
                sb.append("<br>Line number: " + spe.getLineNumber());
                sb.append("<br>Column number: " + spe.getColumnNumber());
		throw new ConsoleException(sb.toString());
            } catch (SAXException se) {
		throw new ConsoleException(se.getMessage());
            } catch (IOException ie) {
		throw new ConsoleException(ie.getMessage());
            } 

            if( doc.hasChildNodes() ) {
                NodeList list = doc.getChildNodes();
                if( list == null ) {

                } else {
                    for( int i=0; i<list.getLength(); i++ ) {
                        Node node = list.item(i);
                        if( node != null ) {
			    String nodeName = node.getNodeName();
			    // Each top-level node must be named attr_defs; a node with any other name throws
			    // IllegalArgumentException.
			    if( nodeName.equalsIgnoreCase("attr_defs") ) {
                                NodeList attr_list = node.getChildNodes();
                                for( int j=0; j<attr_list.getLength(); j++ ) {
                                    node = attr_list.item( j );
                                    if( node != null ) {
					nodeName = node.getNodeName();
					// Inside attr_defs, whitespace text is skipped and each attrs element is
					// parsed; any other child throws.
					if( nodeName.equalsIgnoreCase("#text") ) {

					} else if( nodeName.equalsIgnoreCase("attrs") ) {
					    parseObjectList( node.getChildNodes(), bundle );
					}
					else {
					    String excMsg = "Unknown XML Tag: " + nodeName;
					    throw new IllegalArgumentException(excMsg);
					}
				    }
				}
			    } else {
                                String excMsg = "unknown XML Tag: " + nodeName;
                                throw new IllegalArgumentException(excMsg);
			    }
			}
		    }
		}
	    } 
	}
    }

    /**
     * The first pass finds the blade name (the last name child wins), so it applies to object, ACL
     * and POP siblings that come before it. If no name child exists, a message is logged and
     * parsing continues with a null blade name.
     */
    private static void parseObjectList( NodeList list, ResourceBundle bundle ) {
	String blade_name = null;
	Node node = null;
        for( int i=0; i<list.getLength(); i++ ) {
            node = list.item(i);
            if( node == null )
                continue;
	    String nodeName = node.getNodeName();
	    if( nodeName.equalsIgnoreCase("name") ) {
	    	blade_name = getValue( node );
            }
        }

	if( blade_name == null ) {
	    System.out.println( 
		"ObjectAttr.parseAttrs() : No blade name specified for attrs" );
	}

        for( int i=0; i<list.getLength(); i++ ) {
            node = list.item(i);
            if( node == null )
                continue;
            String nodeName = node.getNodeName();
            if( nodeName.equalsIgnoreCase("#text") ) {

            } else if( nodeName.equalsIgnoreCase("name") ) {

            } else if( nodeName.equalsIgnoreCase("object") ) {
		parseObject( node, blade_name, bundle );
	    } else if( nodeName.equalsIgnoreCase("ACL") ) {
		parseACL( node, blade_name, bundle );
	    } else if( nodeName.equalsIgnoreCase("POP") ) {
		parsePOP( node, blade_name, bundle );
            } else {
		System.out.println("ObjectAttr.parseAttrs(), unknown XML tag : " +
					nodeName );
	    }
	}
    }

    /**
     * Attributes from every ACL block, in any file, collect on the one shared ACL instance.
     */
    private static void parseACL( Node node, String blade_name, ResourceBundle bundle ) {
	NodeList list = node.getChildNodes();
	if( list == null )
	    return;

	ArrayList object_list = new ArrayList( 1 );
	// The one-element list lets parseAttrList treat the ACL instance like the instances
	// parseObject collects.
	object_list.add( aclObjectAttr );
	parseAttrList( list, object_list, blade_name, bundle );
    }

    private static void parsePOP( Node node, String blade_name, ResourceBundle bundle ) {
	NodeList list = node.getChildNodes();
	if( list == null )
	    return;

	ArrayList object_list = new ArrayList( 1 );
	object_list.add( popObjectAttr );
	parseAttrList( list, object_list, blade_name, bundle );
    }

    /**
     * Each path child finds or creates the instance for that path, so a path repeated across files
     * or blocks merges its attributes into one instance. When an object element has several paths,
     * each path's instance gets the same attributes.
     */
    private static void parseObject( Node node, String blade_name, ResourceBundle bundle ) {
	NodeList list = node.getChildNodes();
	if( list == null )
	    return;

	ObjectAttr oa = null;
	String path = null;
	ArrayList object_list = new ArrayList();

	for( int i=0; i<list.getLength(); i++ ) {
	    node = list.item(i);
	    String nodeName = node.getNodeName();
	    if( nodeName.equalsIgnoreCase("path") ) {
		path = getValue( node );
		// An empty path abandons the whole object element. Instances already registered for
		// earlier paths in it stay in objectAttrs but get no attributes from it.
		if( path == null || path.length() == 0 ) {
		    System.out.println(
			"ObjectAttr.parseObject() : PATH == NULL");
		    return;
		}

		oa = null;
		// check if there is already one
		for( int j=0; j<objectAttrs.size(); j ++ ) {
		    ObjectAttr tmp = (ObjectAttr)objectAttrs.get(j);
		    if( tmp.path.equals(path) ) {
			oa = tmp;
		    }
		}
		if( oa == null ) {
		    oa = new ObjectAttr( bundle, path );
		    objectAttrs.add( oa );
		}
		object_list.add( oa );
	    }
	}
	parseAttrList( list, object_list, blade_name, bundle );
    }

    /**
     * Each instance in object_list receives its own clone() result rather than a shared bean. path
     * children are skipped here because parseObject has already handled them.
     */
    private static void parseAttrList( NodeList list, ArrayList object_list, 
			String blade_name, ResourceBundle bundle ) {
	for( int i=0; i<list.getLength(); i++ ) {
	    Node node = list.item(i);
	    String nodeName = node.getNodeName();
	    if( nodeName.equalsIgnoreCase("#text") ) 
		continue;

	    if( nodeName.equalsIgnoreCase("string_attr") ) {
		AttrValueBean avb = parseStringAttr( node, blade_name, bundle );
		if( avb != null ) {
		    for( int j=0; j<object_list.size(); j++ ) {
			((ObjectAttr)object_list.get(j))
					.attrs.add( avb.clone() );
		    }
		}
	    } else if( nodeName.equalsIgnoreCase("integer_attr") ) {
		IntegerAttrValueBean avb = parseIntegerAttr( node, blade_name, bundle );
		if( avb != null ) {
		    for( int j=0; j<object_list.size(); j++ ) {
			((ObjectAttr)object_list.get(j))
					.attrs.add( avb.clone() );
		    }
		}
	    } else if( nodeName.equalsIgnoreCase("path") ) {
		// ignore
		continue;
	    }
	    else {
		System.out.println("ObjectAttr.parseObject(), unknown XML tag : " +
					nodeName );
	    }
	}
    }

    /**
     * Builds a single-valued string attribute by default. Its name, valid values, multi-value and
     * no-value flags and help message come from child elements.
     */
    private static AttrValueBean parseStringAttr( Node s_node, String blade_name, 
						  ResourceBundle bundle ) {
	NodeList list = s_node.getChildNodes();
	if( list == null ) 
	    return null;

	AttrValueBean av = new AttrValueBean();
	av.setMultiValues( false );
	av.setBladeName( blade_name );

	for( int i=0; i<list.getLength(); i++ ) {
	    Node node = list.item(i);
	    String nodeName = node.getNodeName();
	    if( nodeName.equalsIgnoreCase("#text") )
		continue;
	    if( nodeName.equalsIgnoreCase("name") ) {
		av.setName(getValue(node));
	    } else if( nodeName.equalsIgnoreCase("valid_values") ) {
		getValidValues(av, node);
	    } else if( nodeName.equalsIgnoreCase("multi_values") ) {
		av.setMultiValues(getBooleanValue(node));
	    } else if( nodeName.equalsIgnoreCase("no_value") ) {
		av.setNoValue(getBooleanValue(node));
	    } else if( nodeName.equalsIgnoreCase("help_msg") ) {
		String tmpMsg = getValue(node); 
		// The help_msg text is given to ResourceFile.getString twice after the bundle.
		av.setHelpMsg(ResourceFile.getString(bundle, tmpMsg, tmpMsg));
	    } else {
		System.out.println("ObjectAttr.parseStringAttr(), unknown XML tag : " +
				nodeName );
	    }
	}

	return av;
    }

    /**
     * Each value child adds one valid value, in document order. An empty <value/> passes on the
     * null that getValue returns.
     */
    private static void getValidValues( AttrValueBean av, Node s_node ) {
	if( s_node.hasChildNodes() ) {
	    NodeList list = s_node.getChildNodes();
	    for( int i=0; i<list.getLength(); i++ ) {
		Node node = list.item(i);
		String nodeName = node.getNodeName();
		if( nodeName.equalsIgnoreCase("#text") )
		    continue;
		if( nodeName.equalsIgnoreCase("value") ) {
		    av.addValidValue( getValue(node) );
		} else {
		    System.out.println("ObjectAttr.getValidValue(), unknown XML tag : " +
				nodeName );
		}
	    }
	}
    }

    /**
     * Same child handling as parseStringAttr, plus a range element that sets integer bounds.
     */
    private static IntegerAttrValueBean parseIntegerAttr( Node i_node, String blade_name,
						  ResourceBundle bundle ) {
	NodeList list = i_node.getChildNodes();
	if( list == null ) 
	    return null;

	IntegerAttrValueBean av = new IntegerAttrValueBean();
	av.setMultiValues( false );
	av.setBladeName( blade_name );

	for( int i=0; i<list.getLength(); i++ ) {
	    Node node = list.item(i);
	    String nodeName = node.getNodeName();
	    if( nodeName.equalsIgnoreCase("#text") )
		continue;
	    if( nodeName.equalsIgnoreCase("name") ) {
		av.setName(getValue(node));
	    } else if( nodeName.equalsIgnoreCase("range") ) {
		getRange(av, node);
	    } else if( nodeName.equalsIgnoreCase("valid_values") ) {
		getValidValues(av, node);
	    } else if( nodeName.equalsIgnoreCase("multi_values") ) {
		av.setMultiValues(getBooleanValue(node));
	    } else if( nodeName.equalsIgnoreCase("no_value") ) {
		av.setNoValue(getBooleanValue(node));
	    } else if( nodeName.equalsIgnoreCase("help_msg") ) {
		String tmpMsg = getValue(node); 
		av.setHelpMsg(ResourceFile.getString(bundle, tmpMsg, tmpMsg));
	    } else {
		System.out.println("ObjectAttr.parseInteger(), unknown XML tag : " +
				nodeName );
	    }
	}

	return av;
    }

    private static void getRange( IntegerAttrValueBean av, Node i_node ) {
	if( i_node.hasChildNodes() ) {
	    NodeList list = i_node.getChildNodes();
	    for( int i=0; i<list.getLength(); i++ ) {
		Node node = list.item(i);
		String nodeName = node.getNodeName();
		if( nodeName.equalsIgnoreCase("#text") )
		    continue;
		if( nodeName.equalsIgnoreCase("min")  ) {
		    // Integer.parseInt throws NumberFormatException on non-numeric text, and on the null
		    // from an empty min or max element. Nothing here catches it, so it propagates out of
		    // loadXML.
		    av.setMin( Integer.parseInt(getValue(node)) );
		} else if(nodeName.equalsIgnoreCase("max")  ) {
		    av.setMax( Integer.parseInt(getValue(node)) );
		} else {
		    System.out.println("ObjectAttr.getValidValue(), unknown XML tag : " +
				nodeName );
		}
	    }
	}
    }

    /**
     * Only the text "true", in any case, gives true; a missing or empty value gives false.
     */
    private static boolean getBooleanValue( Node node ) {
	String val = getValue( node );
	return ((val!=null && val.equalsIgnoreCase("true")));
    }

    /**
     * Reads only the first child's value and trims it. Example: <name> foo </name> gives "foo".
     * Returns null for a text node itself or for an element with no children.
     */
    private static String getValue( Node node ) {
	String value = null;
	String name = node.getNodeName();
	if( name.equals("#text" ) )
	    return null;
	if( node.hasChildNodes() ) {
	    node = node.getFirstChild();
	    try {
		value = node.getNodeValue();
		if( value != null && value.length() > 0 )
		    value = value.trim();
	    } catch( DOMException de ){
		value = null;
	    }
	}
	return value;
    }
}
