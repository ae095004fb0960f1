/*
 * Wraps a PDUser for the console, works out the user's delegated-administration standing from
 * group membership, and answers permission questions about it. Both constructors end by calling
 * setType, which reads the user's groups, strips suffixes such as "-Users" or "-DomainAdmins" to
 * turn them into domain paths, fills the domains and roles lists and ORs the matching level bits
 * into type. getType, isAdmin and isUser then query that state, and the can* methods are called on
 * the target user with the acting user as the argument. Setters forward changes to the PD API and
 * wrap PDException in ConsoleException; getBean keeps one instance per HTTP session.
 */
package com.syrerio.pdconsole.delegate.base;

import com.syrerio.pd.jadmin.PDSSOCred;
import com.syrerio.pd.jadmin.PDSSOResource;
import com.syrerio.pd.jadmin.PDUser;
import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import com.syrerio.pd.jutil.PDRgyUserName;
import com.syrerio.pdconsole.common.base.ConsoleException;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class
ConsoleUser {
	private final String ConsoleUser_java_sourceCodeID = "$Id: @(#)41  1.23 src/pd_web_console/delegate/java/base/ConsoleUser.java, pd.web_console, am610, 080214a 07/04/17 13:32:19 @(#) $";

	/**
	 * Level bits, each a distinct power of two so they can be ORed into type; a higher value means
	 * more authority, which is why the checks below compare them with >= and >.
	 */
	public static final int USER = 1;
	public static final int SUPPORT = 2;
	public static final int ADMIN = 4;
	public static final int SENIOR_ADMIN = 8;
	public static final int DOMAIN_ADMIN = 16;
	public static final int PD_ADMIN = 32;

	/**
	 * Id given at construction; delete and syncGSO use it, so it stays null if the second
	 * constructor could not read the id.
	 */
	String userid = null;

	PDUser user = null;
	PDContext ctx = null;
	/**
	 * Bitmask OR of every level found in the user's groups by setType; for example, membership in
	 * a -Users group and a -Admins group gives 1|4 = 5.
	 */
	int type = 0;
	/**
	 * DomainGroup entries, one per level group, with the domain path in '/' form.
	 */
	ArrayList domains = new ArrayList();
	/**
	 * Role names taken from groups ending in -R, keeping only the last path segment.
	 */
	ArrayList roles = new ArrayList();
	/**
	 * The user's group names from PDUser.getGroups, with any '@' part removed for some registry
	 * types; DomainRole.getUsersRoles reads this field directly.
	 */
	ArrayList allGroups = null;

	public
	ConsoleUser(PDContext ctx, String id)
		throws ConsoleException
	{
		this.userid = id;
		this.ctx = ctx;

		try
		{
			PDMessages msgs = new PDMessages();
			user = new PDUser(ctx, id, msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}

		// Must run after user and ctx are set, because it reads the groups and the registry type
		// through them.
		setType();
	}

	public
	ConsoleUser(PDContext ctx, PDUser user)
		throws ConsoleException
	{
		this.user = user;
		this.ctx = ctx;

		try
		{
			// If this fails, userid stays null, and delete and syncGSO then pass that null on.
			userid = user.getId();
		}
		catch (PDException _e)
		{
			// ignored; userid stays null
		}

		setType();
	}

	public int
	getType(String domainid, boolean thisDomainOnly)
	{
		// A null or empty domain yields 0, meaning no level.
		if (domainid == null || domainid.length() == 0) return 0;

		// Callers may pass the dash form of a domain id, but domains holds the slash form, so it
		// is converted before comparing.
		domainid = domainid.replace('-', '/');

		int type = 0;

		for (int i=0; i<domains.size(); i++)
		{
			DomainGroup dg = (DomainGroup)domains.get(i);

			if (dg.getType() <= type) continue; // we already have this type or higher

			if (thisDomainOnly)
			{
				if (domainid.equalsIgnoreCase(dg.getId()))
					type = dg.getType();
			}
			else
			{
				// Matches the domain itself or any ancestor. "sales-east" becomes "sales/east",
				// and an entry "sales" matches through the prefix "sales/", so a parent-domain
				// level carries down; an entry "sal" does not match.
				if (domainid.equals(dg.getId()) || domainid.startsWith(dg.getId() + "/"))
					type = dg.getType();
			}
		}

		// The result is the highest single level matched, not a bitmask.
		return type;
	}

	/**
	 * Because type is a bitmask, any bit above USER makes it exceed 1: USER alone (1) gives false,
	 * and USER|SUPPORT (3) gives true.
	 */
	public boolean
	isAdmin()
	{
		// is our user type greater than user?  If so, then we're an admin
		return (type > USER);
	}

	public boolean
	isPDAdmin()
	{
		return ((type & PD_ADMIN) != 0);
	}

	public boolean
	isAdmin(String domain, int admintype)
	{
		if (isPDAdmin()) return true;

		if (domain == null || domain.length() == 0) return false;

		// Both the overall bitmask and the level in this domain or an ancestor must reach
		// admintype; type >= admintype holds whenever any bit at or above admintype is set.
		return (type >= admintype && getType(domain, false) >= admintype);
	}

	public boolean
	isUser(String domainid)
	{
		if (domainid == null || domainid.length() == 0) return false;

		domainid = domainid.replace('-', '/');

		for (int i=0; i<domains.size(); i++)
		{
			DomainGroup dg = (DomainGroup)domains.get(i);

			// Only plain membership counts here; an admin level in the same domain does not make
			// this true, and ancestors are not matched.
			if (dg.getType() != USER) continue;

			if (domainid.equals(dg.getId())) return true;
		}
		return false;
	}

	public Collection
	getDomains()
	{
		// Returns the list held by this object, so a later setType changes what callers see.
		return domains;
	}

	public Collection
	getRoles()
	{
		return roles;
	}

	public String
	getId()
	{
		try
		{
			return user.getId();
		}
		catch (PDException _e)
		{
			return null;
		}
	}

	public String
	getDescription()
	{
		try
		{
			return user.getDescription();
		}
		catch (PDException _e)
		{
			return null;
		}
	}

	public void
	setDescription(String desc)
		throws ConsoleException
	{
		try
		{
			PDMessages msgs = new PDMessages();
			user.setDescription(ctx, desc, msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public void
	setPassword(String pwd)
		throws ConsoleException
	{
		try
		{
			PDMessages msgs = new PDMessages();
			user.setPassword(ctx, pwd.toCharArray(), msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public void
	syncGSO(String pwd, String gsoid)
		throws ConsoleException
	{
		try
		{
			PDMessages msgs = new PDMessages();

			try
			{
				new PDSSOResource(ctx, gsoid, msgs);
			}
			catch (PDException _e)
			{
				// the PD object isn't a SSO object.  don't do anything
				return;
			}

			// to remove any dangling/incorrect registry info
			try
			{
				PDSSOCred.deleteSSOCred(ctx, gsoid, "Web Resource", userid, msgs);
			}
			catch (PDException _e)
			{
				// if the registry information doesn't exist, we need to create it
			}

			// userid serves both as the credential owner and as the user name stored in the
			// credential.
			PDSSOCred.createSSOCred(ctx, gsoid, "Web Resource", userid, userid,
				pwd.toCharArray(), msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public String
	getCN()
	{
		try
		{
			return user.getFirstName();
		}
		catch (PDException _e)
		{
			return null;
		}
	}

	public String
	getSN()
	{
		try
		{
			return user.getLastName();
		}
		catch (PDException _e)
		{
			return null;
		}
	}

	public String
	getDN()
	{
		try
		{
			return user.getRgyName();
		}
		catch (PDException _e)
		{
			return null;
		}
	}


	public boolean
	isAccountValid()
	{
		try
		{
			return user.isAccountValid();
		}
		catch (PDException _e)
		{
			// A read failure reports the account as valid rather than throwing.
			return true;
		}
	}

	public void
	setAccountValid(boolean set)
		throws ConsoleException
	{
		try
		{
			PDMessages msgs = new PDMessages();
			user.setAccountValid(ctx, set, msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public boolean
	isPasswordValid()
	{
		try
		{
			return user.isPasswordValid();
		}
		catch (PDException _e)
		{
			// A read failure reports the password as valid rather than throwing.
			return true;
		}
	}

	public void
	setPasswordValid(boolean set)
		throws ConsoleException
	{
		try
		{
			PDMessages msgs = new PDMessages();
			user.setPasswordValid(ctx, set, msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public boolean
	isGSOUser()
	{
		return user.isSSOUser();
	}

	public void
	setGSOUser(boolean set)
		throws ConsoleException
	{
		try
		{
			PDMessages msgs = new PDMessages();
			user.setSSOUser(ctx, set, msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public void
	delete(boolean deleteFromRegistry)
		throws ConsoleException
	{
		try
		{
			PDMessages msgs = new PDMessages();
			// Uses the id stored at construction, not user.getId().
			PDUser.deleteUser(ctx, this.userid, deleteFromRegistry, msgs);

		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public ArrayList
	getAllGroups()
	{
		return allGroups;
	}

	/**
	 * True when the acting user is a PD admin, or is a domain admin of some domain (or its
	 * ancestor) where this target is a plain user.
	 */
	public boolean
	canDelete(ConsoleUser user)
	{
		if (user.isPDAdmin()) return true;

		for (int i=0; i<domains.size(); i++)
		{
			DomainGroup dg = (DomainGroup)domains.get(i);

			if (dg.getType() == USER)
			{
				if (user.isAdmin(dg.getId(), DOMAIN_ADMIN)) return true;
			}
		}
		return false;
	}

	/**
	 * The level the actor needs depends on the target's level in each domain: a plain user needs
	 * SUPPORT or above, SUPPORT through SENIOR_ADMIN need DOMAIN_ADMIN, and a domain admin needs
	 * DOMAIN_ADMIN of the parent domain. One matching domain is enough.
	 */
	public boolean
	canModifyPwd(ConsoleUser user)
	{
		if (user.isPDAdmin()) return true;

		for (int i=0; i<domains.size(); i++)
		{
			DomainGroup dg = (DomainGroup)domains.get(i);

			if (dg.getType() == USER)
			{
				if (user.isAdmin(dg.getId(), SUPPORT)) return true;
			}
			else if (dg.getType() == SUPPORT)
			{
				if (user.isAdmin(dg.getId(), DOMAIN_ADMIN)) return true;
			}
			else if (dg.getType() == ADMIN)
			{
				if (user.isAdmin(dg.getId(), DOMAIN_ADMIN)) return true;
			}
			else if (dg.getType() == SENIOR_ADMIN)
			{
				if (user.isAdmin(dg.getId(), DOMAIN_ADMIN)) return true;
			}
			else if (dg.getType() == DOMAIN_ADMIN)
			{
				String dom_id = dg.getId();

				// A domain admin of "sales/east" is checked against "sales"; a top-level domain
				// has no '/' and so no parent, which leaves only a PD admin able to pass.
				int index = dom_id.lastIndexOf("/");
				if (index >= 0)
				{
					dom_id = dom_id.substring(0, index);
					if (user.isAdmin(dom_id, DOMAIN_ADMIN)) return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same shape as canModifyPwd, except that a plain-user target needs ADMIN or above.
	 */
	public boolean
	canModifyUser(ConsoleUser user)
	{
		if (user.isPDAdmin()) return true;

		for (int i=0; i<domains.size(); i++)
		{
			DomainGroup dg = (DomainGroup)domains.get(i);

			if (dg.getType() == USER)
			{
				if (user.isAdmin(dg.getId(), ADMIN)) return true;
			}
			else if (dg.getType() == SUPPORT
					|| dg.getType() == ADMIN
					|| dg.getType() == SENIOR_ADMIN)
			{
				if (user.isAdmin(dg.getId(), DOMAIN_ADMIN)) return true;
			}
			else if (dg.getType() == DOMAIN_ADMIN)
			{
				String dom_id = dg.getId();

				int index = dom_id.lastIndexOf("/");
				if (index >= 0)
				{
					dom_id = dom_id.substring(0, index);
					if (user.isAdmin(dom_id, DOMAIN_ADMIN)) return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when the actor holds ADMIN or above in any of the target's domains or their ancestors,
	 * whatever the target's own level there.
	 */
	public boolean
	canModifyApps(ConsoleUser user)
	{
		if (user.isPDAdmin()) return true;

		for (int i=0; i<domains.size(); i++)
		{
			DomainGroup dg = (DomainGroup)domains.get(i);

			// admin or more
			if (user.getType(dg.getId(), false) > SUPPORT) return true;
		}
		return false;
	}

	/**
	 * Creates the registry user and places it by type: USER joins only the domain's user group;
	 * every other type joins the all-admins group, and the four admin levels are also added
	 * through DelegateDomain. An unrecognised type value joins only the all-admins group.
	 */
	public static ConsoleUser
	create(PDContext ctx, String id, String pwd, String cn, String sn,
			int type, String domain, boolean sso_user, boolean no_pwd_pol)
		throws ConsoleException
	{
		PDUser user = null;
		try
		{
			PDMessages msgs = new PDMessages();

			DelegateDomain dd = new DelegateDomain(ctx, domain);
			int reg_type = PDUser.getUserRgy(ctx, msgs);
			// The registry DN is built from the id, the domain's DN and the registry type.
			String dn = DelegateDomain.getRegistryName(id, dd.getDN(), reg_type);
			PDRgyUserName rgyname = new PDRgyUserName(dn, cn, sn);

			if (type == USER)
			{
				// type is the group we add the user to
				// as part of creating the user
				String gid = dd.getUserGroupName();
				ArrayList groups = new ArrayList(1);
				groups.add(gid);

				PDUser.createUser(ctx, id, rgyname, "", pwd.toCharArray(),
					groups, sso_user, no_pwd_pol, msgs);
			}
			else
			{
				String gid = dd.getAllAdminGroupName();
				ArrayList groups = new ArrayList(1);
				groups.add(gid);

				PDUser.createUser(ctx, id, rgyname, "", pwd.toCharArray(),
					groups, sso_user, no_pwd_pol, msgs);

				if (type == DOMAIN_ADMIN)
				{
					dd.addDomainAdmin(id);
				}
				else if (type == SENIOR_ADMIN)
				{
					dd.addSeniorAdmin(id);
				}
				else if (type == ADMIN)
				{
					dd.addAdmin(id);
				}
				else if (type == SUPPORT)
				{
					dd.addSupport(id);
				}
			}

			// Reloads the user so that setType in the returned ConsoleUser sees the new groups.
			user = new PDUser(ctx, id, msgs);
		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}

		return new ConsoleUser(ctx, user);
	}

	/**
	 * Can be called again to refresh: domains is cleared first, while type and roles are not
	 * reset.
	 */
	public void
	setType()
		throws ConsoleException
	{
		// make sure there's no junk in the domain list
		domains.clear();

		try
		{
			allGroups = user.getGroups();

			String group;

			PDMessages msgs = new PDMessages();
			// Read once before the loop, because the suffix stripping below depends on it.
			int reg_type = PDUser.getUserRgy(ctx, msgs);

			for (int i=0; i<allGroups.size(); i++)
			{
				group = (String)allGroups.get(i);

				// these registry types append "@..." to group names; strip it
				if ((reg_type == 2) ||
						(reg_type == 4))
				{
					int index = group.indexOf("@");
					if (index >= 0)
					{
						group = group.substring(0, index);
						// The stripped name is written back, so getAllGroups and
						// DomainRole.getUsersRoles see names without the '@' part.
						allGroups.set(i, group);
					}
				}

				// Group names take the form "<domain with '-' separators>-<level suffix>"; for
				// example, "sales-east-Admins" adds ("sales/east", ADMIN) and sets bit 4.
				if (group.endsWith("-DomainAdmins"))
				{
					String tmp = stripGroupInfo(group, "-DomainAdmins");
					domains.add(new DomainGroup(tmp, DOMAIN_ADMIN));
					type |= DOMAIN_ADMIN;
				}
				else if (group.endsWith("-SrAdmins"))
				{
					String tmp = stripGroupInfo(group, "-SrAdmins");
					domains.add(new DomainGroup(tmp, SENIOR_ADMIN));
					type |= SENIOR_ADMIN;
				}
				else if (group.endsWith("-Admins"))
				{
					String tmp = stripGroupInfo(group, "-Admins");
					domains.add(new DomainGroup(tmp, ADMIN));
					type |= ADMIN;
				}
				else if (group.endsWith("-Support"))
				{
					String tmp = stripGroupInfo(group, "-Support");
					domains.add(new DomainGroup(tmp, SUPPORT));
					type |= SUPPORT;
				}
				else if (group.endsWith("-Users"))
				{
					String tmp = stripGroupInfo(group, "-Users");
					domains.add(new DomainGroup(tmp, USER));
					type |= USER;
				}
				else if (group.endsWith("-R"))
				{
					// For "sales-east-Auditor-R" this gives "sales/east/Auditor", of which only
					// "Auditor" is kept.
					String tmp = stripGroupInfo(group, "-R");

					int index = tmp.lastIndexOf("/");
					if (index >= 0)
					{
						tmp = tmp.substring(index+1);
					}

					roles.add(tmp);
				}
				else if (group.endsWith("-AdminGroup"))
				{
					// skip this info
				}
				else if (group.equals("iv-admin"))
				{
					// A group named exactly iv-admin grants PD_ADMIN, which every can* and
					// isAdmin(domain, type) check accepts outright.
					type |= PD_ADMIN;
				}

			}

		}
		catch (PDException e)
		{
			throw new ConsoleException(e);
		}
	}

	public static ConsoleUser
	getBean(HttpServletRequest req)
	{
		// Session lookup only; returns null when no bean is stored.
		return (ConsoleUser)req.getSession().getAttribute("consoleuser");
	}

	public static ConsoleUser
	getBean(HttpServletRequest req, PDContext ctx, String userId)
		throws ConsoleException
	{
		ConsoleUser user = getBean(req);

		// With no cached bean and no context, null is returned.
		if (user != null) return user;
		else if (ctx == null) return user;

		// Builds and caches the bean, so later requests in the same session reuse it without
		// reading the groups again.
		user = new ConsoleUser(ctx, userId);
		req.getSession().setAttribute("consoleuser", user);

		return user;
	}

	private static String
	stripGroupInfo(String groupname, String suffix)
	{
		// remove the admin string info from the group name
		groupname =
			groupname.substring(0, groupname.length() - suffix.length());

		// make sure that we replace the dashes with '/' if they exist
		// this is in case we have a domain called something-Users. For
		// example, if we have a domain called english and we add a
		// user, the group will be called english-users-Support.  From
		// this, we know we can't simply strip off the last occurrence of
		// a '-'.  Thus, we need to make sure that '-' are really part
		// of the domain name by first checking for '-Support', '-Users', etc
		// and then simply replacing all '-' with '/'.
		groupname = groupname.replace('-', '/');

		return groupname;
	}
}
