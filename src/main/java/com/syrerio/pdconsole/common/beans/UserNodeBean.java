/*
 * Shows one user as a row in a node display: the constructor adds the name as a link column, and
 * loadInfo later fetches the user and appends first name, last name, and the password-valid and
 * account-valid states as the given true and false strings.
 */
package com.syrerio.pdconsole.common.beans;

import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pdconsole.hgl.HglLink;
import com.syrerio.pdconsole.hgl.HglNode;

public class UserNodeBean extends HglNode {
	private final String UserNodeBean_java_sourceCodeID =
		"$Id: @(#)28  1.5 src/pd_web_console/common/java/beans/UserNodeBean.java, pd.web_console, am610, 080214a 04/02/24 09:22:27 @(#) $";

	PDUser user = null;
	boolean info_loaded = false;

	private String trueStr;
	private String falseStr;

	public UserNodeBean(String name, String url, String trueString, String falseString) {
		super(name);
		addColumn(name, HglLink.getLink(name, url, "wclHyperLink"));
		trueStr = trueString;
		falseStr = falseString;
	}

	public void loadInfo(PDContext ctx) throws PDException {
		// The flag is set before the fetch, so the columns are added at most once and a fetch that
		// throws is not retried on later calls.
		if (!info_loaded) {
			info_loaded = true;
			PDMessages msgs = new PDMessages();
			user = new PDUser(ctx, name, msgs);
			addColumn(user.getFirstName());
			addColumn(user.getLastName());
			addColumn(user.isPasswordValid() ? trueStr : falseStr);
			addColumn(user.isAccountValid() ? trueStr : falseStr);
		}
	}
}
