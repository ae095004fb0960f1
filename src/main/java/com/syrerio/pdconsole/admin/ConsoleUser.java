/*
 * Wraps a PDUser and works out its console roles from group membership. setType turns each
 * role-suffixed group name into a DomainGroup of domain path and role, and ORs the role bits into
 * type. The canModify checks and isAdmin compare an acting user's roles against this user's
 * DomainGroup entries. Both constructors, and so create, call setType, which fills domains,
 * allGroups and type before any check runs. The setters and delete pass straight through to PDUser
 * and wrap any PDException in a ConsoleException.
 */
package com.syrerio.pdconsole.admin;

import com.syrerio.pdlib.admin.PDContext;
import com.syrerio.pdlib.admin.PDException;
import com.syrerio.pdlib.admin.PDGroup;
import com.syrerio.pdlib.admin.PDUser;
import com.syrerio.pdlib.admin.SSOCred;
import com.syrerio.pdlib.admin.SSOWeb;

import java.util.ArrayList;
import java.util.Collection;

public class ConsoleUser
{
	/**
	 * Role bits are distinct powers of two so type can hold several at once, and their numeric
	 * order is used as rank: getType compares with > and isAdmin with >=.
	 */
	public final static int USER			= 0x01;
	public final static int SUPPORT			= 0x02;
	public final static int ADMIN			= 0x04;
	public final static int SENIOR_ADMIN	= 0x08;
	public final static int DOMAIN_ADMIN	= 0x10;
	public final static int PD_ADMIN		= 0x20;

	String		userid	= null;
	PDUser		user	= null;
	PDContext	ctx		= null;
	int 		type	= 0;

	/**
	 * Holds DomainGroup entries, one per role group, so a domain can appear more than once with
	 * different roles.
	 */
	ArrayList	domains 		= new ArrayList( );

	String[]	allGroups	= null;

	/**
	 * Set by any group that matches neither a delegate suffix nor the ignored "-AdminGroup" and
	 * "-R" suffixes.
	 */
	boolean		nonDelegateGroup = false;

	private ConsoleUser( PDContext ctx, PDUser user )
		throws ConsoleException
	{
		this.user	= user;
		this.ctx	= ctx;

		userid	= user.getId( );
		setType( );
	}

	public ConsoleUser( PDContext ctx, String id )
		throws ConsoleException
	{
		userid		= id;

		this.ctx	= ctx;

		try
		{
			user = new PDUser( ctx, id );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e );
		}

		setType( );
	}

	/**
	 * Only the acting user's PD_ADMIN bit decides; this user's roles are not consulted.
	 */
	public boolean canDelete(ConsoleUser user)
	{
		return user.isPDAdmin();
	}

	/**
	 * Needs ADMIN or higher in any of this user's domains, parent domains included; e.g. an acting
	 * ADMIN in "a" against this user's "a/b" gets 4 > 2, so true.
	 */
	public boolean canModifyApps(ConsoleUser user )
	{
		boolean rc = false;

		if ( user.isPDAdmin( ) )
		{
			rc = true;
		}
		else
		{
			for ( int i=0; i<domains.size(); i++ )
			{
				DomainGroup dg = (DomainGroup)domains.get(i);
				if ( user.getType(dg.getId(), false) > ConsoleUser.SUPPORT )
				{
					rc = true;
					break;
				}
			}
		}
		return rc;
	}

	/**
	 * The role needed depends on this user's role in each domain: USER needs SUPPORT there;
	 * SUPPORT, ADMIN and SENIOR_ADMIN need DOMAIN_ADMIN there; DOMAIN_ADMIN needs DOMAIN_ADMIN in
	 * the parent domain.
	 */
	public boolean canModifyPwd(ConsoleUser user )
	{
		if ( user.isPDAdmin( ) )
		{
			return true;
		}
		else
		{
			for ( int i=0; i<domains.size(); i++ )
			{
				DomainGroup dg = (DomainGroup)domains.get(i);
				int utype = dg.getType( );
				if ( utype == ConsoleUser.USER )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.SUPPORT) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.SUPPORT )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.DOMAIN_ADMIN) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.ADMIN )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.DOMAIN_ADMIN) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.SENIOR_ADMIN )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.DOMAIN_ADMIN) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.DOMAIN_ADMIN )
				{
					String dom_id = dg.getId( );
					// "a/b" becomes parent "a"; a top-level id with no slash is skipped, so only a
					// PD admin passes for it.
					int index = dom_id.lastIndexOf("/");
					if ( index >= 0 )
					{
						dom_id = dom_id.substring(0, index);
						if ( user.isAdmin( dom_id, ConsoleUser.DOMAIN_ADMIN) )
						{
							return true;
						}
					}
				}
			}
			return false;
		}
	}

	/**
	 * Same rules as canModifyPwd, except that a USER domain needs ADMIN rather than SUPPORT.
	 */
	public boolean canModifyUser(ConsoleUser user )
	{
		if ( user.isPDAdmin( ) )
		{
			return true;
		}
		else
		{
			for ( int i=0; i<domains.size(); i++ )
			{
				DomainGroup dg = (DomainGroup)domains.get(i);
				int utype = dg.getType( );
				if ( utype == ConsoleUser.USER )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.ADMIN) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.SUPPORT )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.DOMAIN_ADMIN) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.ADMIN )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.DOMAIN_ADMIN) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.SENIOR_ADMIN )
				{
					if ( user.isAdmin( dg.getId(), ConsoleUser.DOMAIN_ADMIN) )
					{
						return true;
					}
				}
				else if ( utype == ConsoleUser.DOMAIN_ADMIN )
				{
					String dom_id = dg.getId( );
					int index = dom_id.lastIndexOf("/");
					if ( index >= 0 )
					{
						dom_id = dom_id.substring(0, index);
						if ( user.isAdmin( dom_id, ConsoleUser.DOMAIN_ADMIN) )
						{
							return true;
						}
					}
				}
			}
			return false;
		}
	}

	/**
	 * USER accounts go into the domain's user group; every other type goes into the all-admin
	 * group, and only the four listed roles are then added to the role group. PD_ADMIN, for
	 * example, gets the all-admin group alone.
	 */
	public static ConsoleUser create(PDContext ctx, String id, String pwd,
		String cn, String sn, int type, String domain,
		boolean sso_user, boolean no_pwd_pol )
		throws ConsoleException
	{
		PDUser			user = null;

		try
		{
			DelegateDomain dd = new DelegateDomain( ctx, domain );
			String dn = DelegateDomain.getRegistryName(id, dd.getDN(),
				ctx.getRegistryType( ) );

			if ( type == ConsoleUser.USER )
			{
				PDGroup g = dd.getUserGroup( );
				user = PDUser.create( ctx, id, dn, cn, sn, pwd, g.getId(),
							sso_user, no_pwd_pol );
			}
			else
			{
				PDGroup g = dd.getAllAdminGroup( );
				user = PDUser.create( ctx, id, dn, cn, sn, pwd, g.getId(),
							sso_user, no_pwd_pol );

				if ( type == ConsoleUser.DOMAIN_ADMIN )
					dd.addDomainAdmin( id );
				else if ( type == ConsoleUser.SENIOR_ADMIN )
					dd.addSeniorAdmin( id );
				else if ( type == ConsoleUser.ADMIN )
					dd.addAdmin( id );
				else if ( type == ConsoleUser.SUPPORT )
					dd.addSupport( id );
			}
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e );
		}
		// The private constructor runs setType, so the new user's memberships are read back from
		// the registry.
		return new ConsoleUser( ctx, user );
	}

	public void delete(boolean deleteFromRegistry ) throws ConsoleException
	{
		try
		{
			user.delete( deleteFromRegistry );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e, userid );
		}
	}

	/**
	 * Returns the array filled by the last setType, with "@" suffixes already removed for registry
	 * type 2.
	 */
	public String[] getAllGroups( )
		throws ConsoleException
	{
		return allGroups;
	}

	public String getCN( )
	{
		return user.getCN( );
	}

	public String getDN( )
	{
		return user.getDN( );
	}

	public String getDescription( )
	{
		return user.getDescription( );
	}

	public Collection getDomains( )
	{
		return domains;
	}

	public String getId( )
	{
		return user.getId( );
	}

	public String getSN( )
	{
		return user.getSN( );
	}

	/**
	 * Returns the highest role among matching domains, or 0 for an empty id or no match. Without
	 * thisDomainOnly, "a/b" matches a stored "a", since any parent domain counts.
	 */
	public int getType( String domainid, boolean thisDomainOnly )
	{
		if ( domainid == null || domainid.length( ) == 0 )
			return 0;

		// Dashes become slashes so ids match the form produced by stripGroupInfo; "a-b" and "a/b"
		// are treated alike.
		domainid = domainid.replace('-', '/');

		int type = 0;
		for ( int i=0; i<domains.size(); i++ )
		{
			DomainGroup dg = (DomainGroup)domains.get(i);
			// Only entries ranking above the best found so far are tested, so the loop keeps the
			// maximum.
			if ( dg.getType() > type )
			{
				if ( thisDomainOnly )
				{
					// Exact mode ignores case, while parent mode below is case-sensitive.
					if ( domainid.equalsIgnoreCase(dg.getId()) )
						type = dg.getType();
				}
				else
				{
					if ( domainid.equals(dg.getId()) ||
						 domainid.startsWith(dg.getId() + "/") )
						type = dg.getType();
				}
			}
		}
		return type;
	}

	public boolean isAccountValid( )
	{
		return user.isAccountValid();
	}

	public boolean isAdmin( )
	{
		return ( type > USER );
	}

	/**
	 * Both the OR-ed type and the domain role must reach the level; e.g. type USER|ADMIN = 5 with
	 * ADMIN in "a" gives isAdmin("a/b", SUPPORT) as 5>=2 and 4>=2, so true.
	 */
	public boolean isAdmin( String domain, int type )
	{
		if ( isPDAdmin( ) )
			return true;

		if ( domain == null || domain.length( ) == 0 )
			return false;

		return (this.type >= type) && (getType(domain, false) >= type);
	}

	/**
	 * True when any role bit is set and no non-delegate group was seen.
	 */
	public boolean isDelegateOnly( )
	{
		return ( type >= USER ) && ( !nonDelegateGroup );
	}

	public boolean isGSOUser( )
	{
		return user.isSSOUser( );
	}

	public boolean isPDAdmin( )
	{
		return (type & PD_ADMIN) != 0;
	}

	public boolean isPasswordValid( )
	{
		return user.isPasswordValid();
	}

	/**
	 * Exact, case-sensitive match on USER entries only; parent domains do not count.
	 */
	public boolean isUser( String domainid )
	{
		if ( domainid == null || domainid.length( ) == 0 )
			return false;

		domainid = domainid.replace('-', '/');
		for ( int i=0; i<domains.size(); i++ )
		{
			DomainGroup dg = (DomainGroup)domains.get(i);
			if ( dg.getType() != ConsoleUser.USER )
				continue;
			if ( domainid.equals(dg.getId()) )
				return true;
		}
		return false;
	}

	public void setAccountValid( boolean set )
		throws ConsoleException
	{
		try
		{
			user.setAccountValid( set );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e, userid );
		}
	}

	public void setDescription( String desc ) throws ConsoleException
	{
		try
		{
			user.setDescription( desc );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e, userid );
		}
	}

	public void setGSOUser( boolean set ) throws ConsoleException
	{
		try
		{
			user.setSSOUser( set );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e, userid );
		}
	}

	public void setPassword( String pwd ) throws ConsoleException
	{
		try
		{
			user.setPassword( pwd );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e, userid );
		}
	}

	public void setPasswordValid( boolean set ) throws ConsoleException
	{
		try
		{
			user.setPasswordValid( set );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e, userid );
		}
	}

	//
	// Derives the user's domain memberships and admin type from the
	// suffixes of the groups the user belongs to.
	//
	public void setType( )
		throws ConsoleException
	{
		// domains is rebuilt on each call, but type is only OR-ed, so bits from an earlier call
		// remain.
		domains.clear( );

		try
		{
			allGroups = user.getGroupMembership( );
			int reg_type = ctx.getRegistryType( );
			for ( int i=0; i<allGroups.length; i++ )
			{
				String group = allGroups[i];
				// For registry type 2, everything from "@" onward is removed and written back into
				// allGroups.
				if ( reg_type == 2 )
				{
					int index = group.indexOf("@");
					if ( index >= 0 )
					{
						group = group.substring(0, index);
						allGroups[i] = group;
					}
				}

				// E.g. "corp-sales-DomainAdmins" yields domain "corp/sales" with DOMAIN_ADMIN.
				if ( group.endsWith("-DomainAdmins") )
				{
					String tmp = stripGroupInfo( group,
						"-DomainAdmins" );
					domains.add(new DomainGroup( tmp,
						ConsoleUser.DOMAIN_ADMIN) );
					this.type |= DOMAIN_ADMIN;
				}
				else if ( group.endsWith("-SrAdmins") )
				{
					String tmp = stripGroupInfo( group,
						"-SrAdmins" );
					domains.add(new DomainGroup( tmp,
						ConsoleUser.SENIOR_ADMIN) );
					this.type |= SENIOR_ADMIN;
				}
				else if ( group.endsWith("-Admins") )
				{
					String tmp = stripGroupInfo( group,
						"-Admins" );
					domains.add(new DomainGroup(tmp, ConsoleUser.ADMIN) );
					this.type |= ADMIN;
				}
				else if ( group.endsWith("-Support") )
				{
					String tmp = stripGroupInfo( group,
						"-Support" );
					domains.add(new DomainGroup(tmp, ConsoleUser.SUPPORT) );
					this.type |= SUPPORT;
				}
				else if ( group.endsWith("-Users") )
				{
					String tmp = stripGroupInfo( group,
						"-Users" );
					domains.add(new DomainGroup(tmp, ConsoleUser.USER) );
					this.type |= USER;
				}
				else if ( group.endsWith("-AdminGroup") ||
						  group.endsWith("-R"))
				{
				}
				else if ( group.equals("iv-admin") )
				{
					// Only the exact group "iv-admin" grants PD_ADMIN, and it also counts as a
					// non-delegate group.
					nonDelegateGroup = true;
					this.type |= PD_ADMIN;
				}
				else
					nonDelegateGroup = true;
			}
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e );
		}
	}

	/**
	 * The caller guarantees groupname ends with suffix; "corp-sales-Users" with "-Users" gives
	 * "corp-sales", then "corp/sales".
	 */
	private static String stripGroupInfo( String groupname, String suffix )
	{
		groupname = groupname.substring(0, groupname.length() - suffix.length());
		return groupname.replace('-', '/');
	}

	/**
	 * Replaces this user's web SSO credential for gsoid, using userid as both owner and SSO user
	 * id, with pwd as its password.
	 */
	public void syncGSO( String pwd, String gsoid )
		throws ConsoleException
	{
		try
		{
			try
			{
				// Built only to test that the SSO web resource exists; if the lookup fails, the
				// method returns without changes.
				SSOWeb gso = new SSOWeb( ctx, gsoid );
			}
			catch ( PDException e )
			{
				// No GSO, do nothing
				return;
			}

			try
			{
				// Any existing credential is deleted first, and a failed lookup or delete is
				// ignored.
				SSOCred cred =
					new SSOCred( ctx, gsoid, SSOCred.IVADMIN_SSOCRED_SSOWEB,
						userid );
				cred.delete();
			}
			catch ( PDException e )
			{
				// No cred to delete. do nothing
			}

			SSOCred.create( ctx, gsoid, SSOCred.IVADMIN_SSOCRED_SSOWEB,
				userid, userid, pwd );
		}
		catch ( PDException e )
		{
			throw new ConsoleException( e, userid );
		}
	}
}
