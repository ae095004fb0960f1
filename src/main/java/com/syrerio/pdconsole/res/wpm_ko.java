/*
 * Supplies Korean text for a web administration console's screens as key and value pairs through
 * the standard ListResourceBundle mechanism. When ResourceBundle.getBundle asks for a Korean
 * locale, it finds this class by its _ko suffix and calls getContents. It then builds its lookup
 * map from the returned rows and answers getString or getObject by key. A key absent here is
 * looked up in the parent bundle chain, ending in the base bundle, and a MissingResourceException
 * follows only if no bundle in the chain has it. The rows hold labels, button captions,
 * confirmation prompts, errors and long help texts, and some of them contain %s slots or <br>
 * markup.
 */
package com.syrerio.pdconsole.res;

import java.util.ListResourceBundle;

/**
 * Korean resource bundle whose only behaviour is to hand the static key and value table to the
 * inherited lookup code. Locale resolution relies on the class name ending in _ko, so renaming or
 * moving the class stops getBundle from choosing it for Korean users. That is silent, because
 * lookups then fall through to the parent bundle and show its text instead. All lookup, caching
 * and parent fallback logic comes from ListResourceBundle, so nothing here needs to be
 * thread-aware.
 */
public class wpm_ko extends ListResourceBundle
{
/**
 * The legal notice is built by compile-time concatenation of string literals into one constant.
 * Because getContents returns only contents_, this text is never exposed as a resource value and
 * cannot be fetched by key.
 */
private static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
"(XXXX-XXX) " + "(C) Copyright IBM Corp. (2008). " +
"All Rights Reserved " +
"US Government Users Restricted Rights - " +
"Use, duplication, or disclosure restricted by " +
"GSA ADP Schedule Contract with IBM Corp.";

/**
 * The simple class name with the "_ko" locale suffix removed: "wpm_ko" becomes "wpm". It carries
 * no package, so using it as a full bundle base name requires the package prefix, giving
 * "com.syrerio.pdconsole.res.wpm".
 */
public static final String CLASS_NAME = "wpm";

/**
 * Called by ListResourceBundle when it first needs the lookup map. Each call returns the same
 * static array rather than building a new one, so the table is allocated once per class load.
 */
@Override
public Object[][] getContents()
{
  // Although contents_ is declared below this method, it is a static field initialised when the
  // class loads. A call on any instance therefore always sees the filled table and never null.
  return contents_;
}

	/**
	 * Each row must be a two-element array with the String key first and a non-null value second,
	 * because ListResourceBundle reads index 0 as the key and index 1 as the value and rejects
	 * null keys or values with a NullPointerException when it builds its map. Row order only helps
	 * readers, since lookup goes through a map, and a row added under a key that is already
	 * present replaces the earlier value instead of adding a second one. Values with %s are
	 * templates whose slots the caller fills in order. For example, currentPageLabel and
	 * smsSessionResultsLabel each carry two slots, and a translation must keep that count for the
	 * caller's arguments to line up.
	 */
	private static final Object [][] contents_ =
	{
		{ "CRCMaxFileSizeHelpMsg",
			"이 속성은 파일 체크섬 계산 시 Significant Byte로 간주되는 최대 바이트 수를 설정합니다."},
		
		{ "PDTitle",
      "Access Manager Web Portal Manager"},
    
		{ "aGroupCreateMI",
			"조치 그룹 작성"},

		{ "aGroupListMI",
			"조치 그룹 목록"},

		{ "accessRestrictionsHelpMsg",
			"이 속성을 통해 사용자가 특정 조치를 수행하기 위해 사용할 수 있는 프로그램을 제한할 수 있습니다. 이러한 제한사항은 기본 ACL이 사용자 액세스 권한을 부여하는 경우에만 평가됩니다. 값의 형식은 <br> rule:accessor:permission-set:program-set<br>이며, rule의 유효값은 permit 또는 deny입니다. 다음 예제는 그룹이 특정 프로그램만 사용하여 읽고 쓸 수 있도록 하는 액세스 제한사항을 보여줍니다.<br> permit:group ProjectB:rw:/opt/projectB/bin/applicationY"},
		
    { "accountExpiryDateLabel",
      "계정 만기일"},

    { "acctExpiryInvalid",
      "계정 만기일: 현재 날짜 보다 더 큰 연도값을 입력하십시오."},

    { "acctValidLabel",
      "유효한 계정"},

	  { "aclAttachListMsg",
			"ACL이 다음 오브젝트에 첨부되어 있습니다."},

		{ "aclAttachTitle",
			"ACL 첨부"},

		{ "aclAttachedLabel",
			"오브젝트에 첨부됨"},

		{ "aclClonedMsg",
			"ACL이 복제되었습니다."},

		{ "aclCreatedMsg",
			"ACL이 작성되었습니다."},

		{ "aclDef",
			"ACL(Access Control List)"},

		{ "aclDeletedMsg",
			"ACL이 삭제되었습니다."},

		{ "aclEntryCreateSuccess",
			"ACL 항목이 작성되었습니다."},

		{ "aclEntryPropTitle",
			"ACL 항목 특성"},

		{ "aclExistsMsg",
			"ACL이 이미 있습니다."},

		{ "aclExportList",
			"반출할 ACL 목록"},

		{ "aclExportedMsg",
			"ACL이 반출되었습니다."},

		{ "aclFailedMsg",
			"ACL 반입 실패"},

		{ "aclFileNameLabel",
			"ACL 파일 이름"},

		{ "aclHeader",
			"ACL"},

		{ "aclImportedMsg",
			"ACL이 반입되었습니다."},

		{ "aclListMsg",
			"첨부할 ACL을 선택하십시오."},

		{ "aclListTitle",
			"ACL 관리"},

		{ "aclMI",
			"ACL"},

		{ "aclMembershipLink",
			"ACL 구성원"},

		{ "aclNameLabel",
			"ACL 이름"},

		{ "aclNotAttachedMsg",
			"ACL이 오브젝트에 첨부되어 있지 않습니다."},

		{ "aclPermsLabel",
			"권한"},

		{ "aclPropTitle",
			"ACL 특성"},

		{ "actionCreateTitle",
			"조치 작성"},

		{ "actionGroupCreateTitle",
			"조치 그룹 작성"},

		{ "actionGroupCreatedMsg",
			"조치 그룹이 작성되었습니다."},

		{ "actionGroupHeader",
			"조치 그룹"},

		{ "actionGroupListMsg",
			"모든 조치 그룹을 표시합니다."},

		{ "actionGroupListTitle",
			"조치 그룹 관리"},

		{ "actionGroupPropTitle",
			"조치 그룹 특성"},

		{ "actionLabelLabel",
			"조치 레이블"},

		{ "actionListLabel",
			"이 그룹의 조치 목록"},

		{ "actionNameLabel",
			"조치 이름"},

		{ "actionNameMsg",
			"(단일 문자)"},

		{ "actionTypeLabel",
			"조치 유형"},

		{ "activateRoleLabel",
			"활성화"},

		{ "activatedMsg",
			"활성화됨"},

		{ "addAdminTitle",
			"도메인에 관리자 추가"},

		{ "addDomainAdminTitle",
			"도메인에 도메인 관리자 추가"},

		{ "addDomainRolesMsg",
			"도메인에 지정할 역할을 선택하십시오."},

		{ "addJunctionServersTitle",
			"Junction 서버 추가"},

		{ "addMemberTab",
			"사용자 추가"},

		{ "addMembersTitle",
			"GSO 자원 그룹에 구성원 추가"},

		{ "addPB",
			"추가..."},

		{ "addSeniorAdminTitle",
			"도메인에 시니어 관리자 추가"},

		{ "addSupportTitle",
			"도메인에 보조 관리자 추가"},

		{ "addToGroupTabLabel",
			"그룹에 추가"},

		{ "addToListPBLabel",
			"< 추가"},

		{ "addUserToDomainTitle",
			"도메인에 사용자 추가"},

		{ "addUserToGroupTitle",
			"그룹에 사용자 추가"},

		{ "addUserToGroupsSuccess",
			"사용자가 그룹에 추가되었습니다."},

		{ "addUsersToGroupSuccess",
			"사용자가 그룹에 추가되었습니다."},

		{ "addUsersToGroupTitle",
			"그룹에 사용자 추가"},

		{ "addVirtualHostServersTitle",
			"가상 호스트 Junction 서버 추가"},

		{ "addpathLabel",
			"쿠키 이름에 쿠키 경로 추가"},

		{ "adminHelp1Msg","Access Manager 사용자 자체 등록에 사용되는 샘플 웹 어플리케이션입니다."},

		{ "adminHelp2Msg","관리자 정보는 어플리케이션이 처음 실행될 때 필요합니다."}, 

		{ "adminHelp3Msg","주: 정보는 보안이 유지되도록 저장되지 않으므로 프로덕션 환경에서 사용하지 마십시오."},
      
		{ "adminIdLabel",
			"새 도메인 관리자 ID"},

		{ "adminLabel",
			"관리"},

		{ "adminListLabel",
			"관리자 관리"},

		{ "adminListMsg",
			"관리자"},

		{ "adminListTitle",
			"관리자 관리"},

		{ "adminNameLabel",
			"관리자 이름:"},

		{ "adminPwdLabel",
			"새 관리자 암호"},

		{ "adminSelfRegTitle",
			"관리자 정보"},

		{ "adminType",
			"관리"},

		{ "adminVPwdLabel",
			"암호 확인"},

		{ "agroupNameLabel",
			"조치 그룹 이름"},

		{ "allAclListMsg",
			"모든 ACL 목록"},

		{ "allDayLabel",
			"하루 종일"},

		{ "allPopListMsg",
			"모든 POP 목록"},

		{ "allRuleListMsg",
			"모든 AuthzRules 목록"},

		{ "anyOtherExistsMsg",
			"Any-other 항목이 이미 있습니다."},

		{ "anyotherStr",
			"Any-other"},

		{ "appListMI",
			"역할 관리"},

		{ "appNameLabel",
			"역할 이름"},

		{ "appUsersLabel",
			"역할: "},

		{ "appUsersTitle",
			"역할에 사용자 지정"},

		{ "applyPB",
			"적용"},

		{ "aprStr",
			"4월"},

		{ "assignPB",
			"지정"},

		{ "assignedUsersLabel",
			"역할에 지정된 사용자:"},

		{ "attachAclLabel",
			"첨부된 ACL"},

		{ "attachAclListTitle",
			"ACL 목록"},

		{ "attachLink",
			"첨부"},

		{ "attachObjectsLabel",
			"오브젝트에 첨부하시겠습니까?"},

		{ "attachPB",
			"첨부..."},

		{ "attachPopLabel",
			"첨부된 POP"},

		{ "attachPopListTitle",
			"POP 목록"},

		{ "attachRuleLabel",
			"첨부된 AuthzRule"},

		{ "attachRuleListTitle",
			"AuthzRule 목록"},

		{ "attrCreateTitle",
			"확장 속성 작성"},

		{ "attrLocationTitle",
			"위치"},

		{ "attrNameLabel",
			"속성 이름"},

		{ "attrNameTitle",
			"이름"},

		{ "attrTypeLabel",
			"속성 유형"},

		{ "attrValueLabel",
			"속성 값"},

		{ "attrValueTitle",
			"값"},

		{ "attrsLink",
			"확장 속성"},

		{ "auditDenyActionsHelpMsg",
			"POP이 첨부된 정의된 자원에 대해 수행할 정의된 조치를 감사합니다. 확장 속성 audit_deny_actions를 설정하는 것 이외에, POP의 audit-level에 deny가 포함되어야 합니다. 값의 형식은 [OSSEAL]permission-set이어야 하며, 여기서 permission set은 CDGKLNRUdloprwx의 서브세트입니다. 예를 들어, 읽기 및 쓰기 조치(rw)를 감사하려면 값을 [OSSEAL]rw로 설정하십시오."},

		{ "auditLabel",
			"감사 레벨"},

		{ "auditPermitActionsHelpMsg",
			"POP이 첨부된 허용된 자원에 대해 수행할 정의된 조치를 감사합니다. 확장 속성 audit_permit_actions를 설정하는 것 이외에 POP의 audit-level에 permit가 포함되어야 합니다. 값의 형식은 [OSSEAL]permission-set이어야 하며, 여기서 permission set은 CDGKLNRUdloprwx의 서브세트입니다. 예를 들어, 쓰기 조치(w)를 감사하려면 값을 [OSSEAL]w로 설정하십시오."},

		{ "augStr",
			"8월"},

		{ "authLabel",
			"기본 인증"},

		{ "availUsersLabel",
			"사용 가능한 사용자"},

		{ "availableRolesLabel",
			"사용 가능한 역할"},

		{ "backPB",
			"이전"},

		{ "booleanRuleLabel",
			"부울 룰 송신"},

		{ "bottomFrameTitle",
			"사인 온 정보"},

		{ "bottomTaskBar",
			"작업 표시줄"},

		{ "browseMI",
			"오브젝트 공간 찾아보기"},

		{ "browseTitle",
			"오브젝트 공간 찾아보기"},

		{ "cancelPB",
			"취소"},

		{ "caseLabel",
			"URL 대소문자 구분하지 않음"},

		{ "changePwdMI",
			"사용자 암호 변경"},

		{ "changeUserPB",
			"암호 설정"},

		{ "chooseJxnServerMsg",
			"서버의 Junction을 보려면 해당 서버를 목록에서 선택하십시오."},

		{ "chooseServerMsg",
			"서버의 동적 URL 파일을 보려면 해당 서버를 목록에서 선택하십시오."},

		{ "cloneAclTitle",
			"ACL 복제"},

		{ "cloneAnotherPB",
			"추가 복제"},

		{ "clonePB",
			"복제"},

		{ "clonePopTitle",
			"POP 복제"},

		{ "cloneRuleTitle",
			"AuthzRule 복제"},

		{ "closePB",
			"닫기"},

		{ "configFileLabel",
			"SSO 구성 파일"},

		{ "confirmRemoveAdminMsg",
			"관리자 목록에서 선택한 사용자를 제거하시겠습니까?"},

		{ "confirmRemoveGSO",
			"선택한 GSO를 그룹에서 제거하시겠습니까?"},

		{ "confirmRemoveJunctionsMsg",
			"선택한 Junction을 WebSEAL 서버에서 제거하시겠습니까?"},

		{ "confirmRemoveServersMsg",
			"선택한 서버를 Junction에서 제거하시겠습니까?"},

		{ "containerLabel",
			"오브젝트 컨테이너"},

		{ "containsStr",
			"포함"},

		{ "copyHeader",
			"복사"},

		{ "copyMI",
			"오브젝트 공간 복사"},

		{ "copyPastePB",
			"복사/붙여넣기"},

		{ "copyPasteTitle",
			"오브젝트 공간 복사/붙여넣기"},

		{ "copyTitle",
			"오브젝트 공간 복사"},

		{ "copypasteMI",
			"오브젝트 공간 복사/붙여넣기"},

		{ "createAclEntryError",
			"ACL 항목 작성 오류 "},

		{ "createAclEntryTitle",
			"ACL 항목 작성"},

		{ "createAclMI",
			"ACL 작성"},

		{ "createAclTitle",
			"ACL 작성"},

		{ "createAdminTitle",
			"관리자 작성"},

		{ "createAnotherPB",
			"추가 작성"},

		{ "createChildPB",
			"하위 오브젝트 작성..."},

		{ "createDomainAdminTitle",
			"도메인 관리자 작성"},

		{ "createDomainMI",
			"보안 도메인 작성"},

		{ "createDomainTitle",
			"위임 도메인 작성"},

		{ "createDomainUserTitle",
			"도메인 사용자 작성"},

		{ "createEnterpriseTitle",
			"엔터프라이즈 도메인 작성"},

		{ "createGSOGroupMI",
			"GSO 그룹 작성"},

		{ "createGSOMI",
			"GSO 작성"},

		{ "createGroupTitle",
			"그룹 작성"},

		{ "createGroupsLabel",
			"그룹 작성"},

		{ "createGsoGroupTypeLabel",
			"GSO 그룹"},

		{ "createGsoTypeLabel",
			"GSO"},

		{ "createJunctionMI",
			"Junction 작성"},

		{ "createJunctionTitle",
			"Junction 작성"},

		{ "createOSMI",
			"오브젝트 공간 작성"},

		{ "createPB",
			"작성..."},

		{ "createPOMI",
			"오브젝트 작성"},

		{ "createPopMI",
			"POP 작성"},

		{ "createPopTitle",
			"POP 작성"},

		{ "createRoleTitle",
			"역할 작성"},

		{ "createRuleMI",
			"AuthzRule 작성"},

		{ "createRuleTitle",
			"AuthzRule 작성"},

		{ "createSeniorAdminTitle",
			"시니어 관리자 작성"},

		{ "createSupportTitle",
			"보조 관리자 작성"},

		{ "createUserGroupMemTitle",
			"그룹 구성원"},

		{ "createUserSearchGroupsLabel",
			"%s 일치 그룹"},

		{ "createUserTitle",
			"사용자 작성"},

		{ "createVirtualHostMI",
			"가상 호스트 Junction 작성"},

		{ "createVirtualHostTitle",
			"가상 호스트 Junction 작성"},

		{ "credCreateTitle",
			"GSO 권한 정보 작성"},

		{ "currentAttrsLabel",
			"오브젝트에 다음 속성이 있습니다."},

		{ "currentDomainLabel",
			"현재 도메인"},

		{ "currentEffectiveAttrsLabel",
			"오브젝트에 위치에서 나온 다음 유효 속성이 있습니다. "},

		{ "currentGroupsMsg",
			"그룹 구성원"},

		{ "currentPageLabel",
			"%s / %s 페이지"},

		{ "currentPwdLabel",
			"현재 암호"},

		{ "currentRolesLabel",
			"현재 역할"},

		{ "currentSecureDomainLabel",
			"보안 도메인"},

		{ "currentUsersLabel",
			"지정된 사용자"},

		{ "dayStr",
			"일"},

		{ "daysStr",
			"일"},

		{ "deactivateRoleLabel",
			"비활성화..."},

		{ "decStr",
			"12월"},

		{ "delCredsInvalidSegment",
			"위임 권한 정보에 있는 세그먼트 수가 올바르지 않습니다."},

		{ "delCredsNull",
			"위임 권한 정보가 지정되었으나 해당 값이 널(null)입니다."},

		{ "delCredsSegmentNull",
			"위임 권한 정보 세그먼트가 널(null)입니다."},

		{ "delDomainCreatedMsg",
			"도메인이 작성되었습니다."},

		{ "delDomainListTitle",
			"위임 도메인 목록"},

		{ "delDomainNameLabel",
			"도메인 이름"},

		{ "delDomainPropTitle",
			"위임 도메인 특성"},

		{ "delJunctionErrorMsg",
			"Junction을 삭제하는 중 오류가 발생했습니다."},

		{ "delJunctionSuccessMsg",
			"Junction이 삭제되었습니다."},

		{ "delPopSuccessMsg",
			"POP가 삭제되었습니다."},

		{ "delRuleErrorMsg",
			"AuthzRule을 삭제하는 중 오류가 발생했습니다."},

		{ "delUserListLabel",
			"사용자 관리"},

		{ "delUserListTitle",
			"도메인 사용자 관리"},

		{ "delUserPropTitle",
			"도메인 사용자 특성"},

		{ "delUserSearchTitle",
			"도메인 사용자 검색"},

		{ "delegateMI",
			"위임 관리"},

		{ "delegationTypeLabel",
			"위임"},

		{ "deleteACLConfirm",
			"ACL을 삭제하시겠습니까?"},

		{ "deleteACLListConfirm",
			"선택한 ACL을 삭제하시겠습니까?"},

		{ "deleteACLListTitle",
			"ACL 삭제"},

		{ "deleteACLTitle",
			"ACL 삭제"},

		{ "deleteAGroupListConfirm",
			"선택한 조치 그룹을 삭제하시겠습니까?"},

		{ "deleteAGroupListTitle",
			"조치 그룹 삭제"},

		{ "deleteAclEntryError",
			"ACL 항목을 삭제하는 중 오류가 발생했습니다. %s"},

		{ "deleteAclMsg",
			"ACL을 삭제하시겠습니까?"},

		{ "deleteActionGroupError",
			"조치 그룹을 삭제하는 중 오류가 발생했습니다. %s"},

		{ "deleteActionListTitle",
			"조치 삭제"},

		{ "deleteActionsConfirm",
			"선택한 조치를 삭제하시겠습니까?"},

		{ "deleteAttrsConfirm",
			"선택한 속성을 삭제하시겠습니까?"},

		{ "deleteAttrsTitle",
			"확장 속성 삭제"},

		{ "deleteConfMsg",
			"삭제 "},

		{ "deleteConfirmMsg",
			"이 역할을 삭제하시겠습니까?"},

		{ "deleteCredsConfirm",
			"선택한 GSO 권한 정보를 삭제하시겠습니까?"},

		{ "deleteCredsTitle",
			"GSO 권한 정보 삭제"},

		{ "deleteDelDomainConfirm",
			"이 도메인을 삭제하시겠습니까? 모든 서브도메인도 삭제됩니다."},

		{ "deleteDelDomainListMsg",
			"선택한 도메인을 삭제하시겠습니까? 모든 서브도메인도 삭제됩니다."},

		{ "deleteDelDomainListTitle",
			"도메인 삭제"},

		{ "deleteDomainListConfirm",
			"선택한 보안 도메인을 삭제하시겠습니까?"},

		{ "deleteDomainListTitle",
			"보안 도메인 삭제"},

		{ "deleteDomainTitle",
			"보안 도메인 삭제"},

		{ "deleteDomainUsersConfirm",
			"선택한 사용자를 삭제하시겠습니까?"},

		{ "deleteDomainUsersTitle",
			"사용자 삭제"},

		{ "deleteEntryListConfirm",
			"선택한 ACL 항목을 삭제하시겠습니까?"},

		{ "deleteEntryListTitle",
			"ACL 항목 삭제"},

		{ "deleteGSOConfirm",
			"GSO 자원을 삭제하시겠습니까?"},

		{ "deleteGSOGroupListTitle",
			"GSO 자원 그룹 삭제"},

		{ "deleteGSOGroupTitle",
			"GSO 자원 그룹 삭제"},

		{ "deleteGSOListConfirm",
			"선택한 GSO 자원을 삭제하시겠습니까?"},

		{ "deleteGSOListTitle",
			"GSO 자원 삭제"},

		{ "deleteGSOTitle",
			"GSO 자원 삭제"},

		{ "deleteGroupConfirm",
			"그룹을 삭제하시겠습니까?"},

		{ "deleteGroupListConfirm",
			"선택한 그룹을 삭제하시겠습니까?"},

		{ "deleteGroupListTitle",
			"선택한 그룹 삭제"},

		{ "deleteGroupPB",
			"그룹 삭제"},

		{ "deleteGroupTitle",
			"그룹 삭제"},

		{ "deleteGroupWithRegPB",
			"그룹 및 레지스트리 항목 삭제"},

		{ "deleteGroupsPB",
			"그룹 삭제"},

		{ "deleteGroupsWithRegPB",
			"그룹 및 레지스트리 항목 삭제"},

		{ "deleteGsoGroupConfirm",
			"GSO 자원 그룹을 삭제하시겠습니까?"},

		{ "deleteGsoGroupListConfirm",
			"선택한 GSO 자원 그룹을 삭제하시겠습니까?"},

		{ "deleteIPAuthConfirm",
			"선택한 IP 인증 항목을 삭제하시겠습니까?"},

		{ "deleteJXNListConfirm",
			"선택한 Junction을 삭제하시겠습니까?"},

		{ "deleteJXNListTitle",
			"Junction 삭제"},

		{ "deleteJXNServerConfirm",
			"선택한 서버를 Junction에서 삭제하시겠습니까?"},

		{ "deleteJXNServerTitle",
			"서버를 Junction에서 삭제"},

		{ "deleteJunctionMsg",
			"서버를 Junction에서 삭제하시겠습니까?"},

		{ "deleteJxnMsg",
			"이 Junction을 삭제하시겠습니까?"},

		{ "deleteObjectConfirm",
			"오브젝트를 삭제하시겠습니까?"},

		{ "deleteObjectTitle",
			"오브젝트 삭제"},

		{ "deletePB",
			"삭제"},

		{ "deletePOPConfirm",
			"이 POP를 삭제하시겠습니까?"},

		{ "deletePOPListConfirm",
			"선택한 POP를 삭제하시겠습니까?"},

		{ "deletePOPListTitle",
			"POP 삭제"},

		{ "deletePOPTitle",
			"POP 삭제"},

		{ "deleteRoleTitle",
			"역할 삭제"},

		{ "deleteRoleWarnMsg",
			"이 역할을 삭제하시겠습니까?"},

		{ "deleteRolesTitle",
			"역할 삭제"},

		{ "deleteRolesWarnMsg",
			"선택한 역할을 삭제하시겠습니까?"},

		{ "deleteRuleConfirm",
			"이 AuthzRule을 삭제하시겠습니까?"},

		{ "deleteRuleListConfirm",
			"선택한 AuthzRule을 삭제하시겠습니까?"},

		{ "deleteRuleListTitle",
			"AuthzRule 삭제"},

		{ "deleteRuleTitle",
			"AuthzRule 삭제"},

		{ "deleteSecDomainConfirm",
			"이 보안 도메인을 삭제하시겠습니까?"},

		{ "deleteSecDomainPB",
			"도메인 삭제"},

		{ "deleteSecDomainWithRegPB",
			"도메인 및 레지스트리 항목 삭제"},

		{ "deleteUserConfirm",
			"사용자를 삭제하시겠습니까?"},

		{ "deleteUserListConfirm",
			"선택한 사용자를 삭제하시겠습니까?"},

		{ "deleteUserListTitle",
			"선택한 사용자 삭제"},

		{ "deleteUserMsg",
			"사용자를 삭제하시겠습니까?"},

		{ "deleteUserPB",
			"사용자 삭제"},

		{ "deleteUserTitle",
			"사용자 삭제"},

		{ "deleteUserWithRegPB",
			"사용자 및 레지스트리 항목 삭제"},

		{ "deleteUsersPB",
			"사용자 삭제"},

		{ "deleteUsersWithRegPB",
			"사용자 및 레지스트리 항목 삭제"},

		{ "denyLabel",
			"거부"},

		{ "descriptionLabel",
			"설명"},

		{ "detachAcl1Confirm",
			"오브젝트에서 ACL을 분리하시겠습니까?"},

		{ "detachAclConfirm",
			"선택한 오브젝트에서 ACL을 분리하시겠습니까?"},

		{ "detachAclError",
			"오브젝트에서 ACL을 분리하는 중 오류가 발생했습니다. %s"},

		{ "detachAclTitle",
			"ACL 분리"},

		{ "detachPB",
			"분리"},

		{ "detachPOPConfirm",
			"선택한 오브젝트에서 POP를 분리하시겠습니까?"},

		{ "detachPOPTitle",
			"오브젝트에서 POP 분리"},

		{ "detachPop1Confirm",
			"오브젝트에서 POP를 분리하시겠습니까?"},

		{ "detachRule1Confirm",
			"오브젝트에서 AuthzRule을 분리하시겠습니까?"},

		{ "detachRuleConfirm",
			"선택한 오브젝트에서 AuthzRule을 분리하시겠습니까?"},

		{ "detachRuleTitle",
			"오브젝트에서 AuthzRule 분리"},

		{ "disableLabel",
			"사용 불가능"},

		{ "disableTimeInvalid",
			"사용 불가능 시간 간격: 계정 로그인이 사용 불가능하게 되는 시간(초)을 양의 정수로 입력하십시오."},

		{ "disableTimeLabel",
			"사용 불가능 시간 간격"},

		{ "displaceLabel",
			"대체"},

		{ "doAddPB",
			"추가"},

		{ "doAttachPB",
			"첨부"},

		{ "doCreatePB",
			"작성"},

		{ "doExportPB",
			"반출"},

		{ "doImportPB",
			"반입"},

                { "documentCacheControlHelpMsg", 
			"WebSEAL이 보호 자원을 캐시할지 여부를 제어합니다."},

		{ "documentCompressionHelpMsg",
			"보호 자원에 대한 문서 압축을 사용 불가능하게 합니다."},

		{ "domainAdmin",
			"도메인 관리자"},

		{ "domainAdminListLabel",
			"도메인 관리자 관리"},

		{ "domainAdminListMsg",
			"도메인 관리자"},

		{ "domainAdminListTitle",
			"도메인 관리자 관리"},

		{ "domainAdminType",
			"도메인 관리자"},

		{ "domainAlreadyExists",
			"도메인 이름이 이미 있습니다."},

		{ "domainAppUsersMsg",
			"역할에 지정된 사용자를 수정하려면 해당 역할을 누르십시오."},

		{ "domainDeletedMsg",
			"보안 도메인이 삭제되었습니다."},

		{ "domainIDFormatError",
			"도메인 이름에 올바르지 않은 문자가 있습니다. 영숫자 및 \"_\"만 사용할 수 있습니다."},

		{ "domainListLabel",
			"액세스한 도메인 목록"},

		{ "domainListMI",
			"위임 도메인 관리"},

		{ "domainListTitle",
			"도메인 목록"},

		{ "domainMI",
			"보안 도메인"},

		{ "domainMemberMsg",
			"사용자가 속한 도메인:"},

		{ "domainNoRolesListMsg",
			"해당 도메인에 지정된 역할이 없습니다."},

		{ "domainRoleListTitle",
			"도메인에 지정된 역할 관리"},

		{ "domainRolesAddTitle",
			"도메인에 역할 지정"},

		{ "domainRolesCreatedMsg",
			"도메인에 다음 역할이 지정되었습니다. 사용자가 <br>역할과 연관된 권한을 갖기 전에 역할이 활성화되어야 합니다."},

		{ "domainRolesListMsg",
			"해당 도메인에 지정된 역할"},

		{ "domainUser",
			"User"},

		{ "domainUserListMsg",
			"해당 도메인의 사용자"},

		{ "domainUserSearchMI",
			"도메인 사용자 검색"},

		{ "donePB",
			"완료"},

  	{ "dynUrlShowMI",
			"동적 URL 파일"},

	 	{ "dynUrlTitle",
			"동적 URL 파일 관리"},

  	{ "dynUrlUpdateSuccessMsg",
			"동적 URL 파일이 갱신되었습니다."},

    { "enableScriptLabel",
      "스크립트 지원 사용"},

    { "enableSpnegoLabel",
      "SPNEGO SSO 사용"},

		{ "encodingLabel",
			"인코딩"},

		{ "endTimeLabel",
			"종료 시간:"},

		{ "endsWithStr",
			"종료 문자"},

		{ "enterIdLabel",
			"그룹에 추가할 사용자 ID를 입력하십시오. "},

		{ "enterServerLabel",
			"Junction에 추가할 서버 이름을 입력하십시오. "},

		{ "enterpriseListMI",
			"엔터프라이즈 도메인 관리"},

		{ "entryLabel",
			"ACL 항목"},

		{ "entryNameLabel",
			"항목 이름"},

		{ "entryTypeLabel",
			"항목 유형"},

		{ "epriseListMsg",
			"엔터프라이즈 도메인 목록"},

		{ "epriseListTitle",
			"엔터프라이즈 도메인 관리"},

		{ "errorHandlingQHelpMsg",
			"IBM Tivoli Access Manager for Business Integration 오류 처리 큐의 큐 이름을 지정합니다."},

		{ "errorLabel",
			"오류"},

		{ "exportACLAllTitle",
			"모든 ACL 반출"},

		{ "exportACLConfirm",
			"ACL을 반출하시겠습니까?"},

		{ "exportACLListConfirm",
			"선택한 ACL을 반출하시겠습니까?"},

		{ "exportACLListTitle",
			"ACL 반출"},

		{ "exportACLTitle",
			"파일로 ACL 반출"},

		{ "exportAclMI",
			"모든 ACL 반출"},

		{ "exportAclMsg",
			"ACL을 반출하시겠습니까?"},

		{ "exportAclTitle",
			"파일로 ACL 반출"},

		{ "exportObjectConfirm",
			"오브젝트를 반출하시겠습니까?"},

		{ "exportObjectTitle",
			"파일로 오브젝트 반출"},

		{ "exportPB",
			"반출"},

		{ "exportPOPListTitle",
			"파일로 POP 반출"},

		{ "exportPopMI",
			"모든 POP 반출"},

		{ "exportPopTitle",
			"파일로 POP 반출"},

		{ "exportRecursivePB",
			"하위를 포함하여 오브젝트 반출"},

		{ "exportRuleAllTitle",
			"모든 AuthzRule을 파일로 반출"},

		{ "exportRuleListTitle",
			"AuthzRule을 파일로 반출"},

		{ "exportRuleMI",
			"모든 AuthzRule 반출"},

		{ "exportRuleTitle",
			"AuthzRule을 파일로 반출"},

		{ "failReasonLabel",
			"실패 이유"},

		{ "fairnessLabel",
			"Junction 비율"},

		{ "falseStr",
			"False"},

		{ "febStr",
			"2월"},

		{ "filterAuthLabel",
			"필터"},

		{ "filterLabel",
			"텍스트"},

		{ "filterNoneStr",
			"없음"},

		{ "filterType",
			"조건"},

		{ "filterTypeLabel",
			"필터 유형"},

		{ "filteredNumStr",
			"필터링됨: %s"},

		{ "firstNameLabel",
			"공통 이름"},

		{ "forbiddenLabel",
			"금지"},

		{ "formConfFileLabel",
			"구성 파일"},

		{ "formSSOLabel",
			"양식 기반 싱글 사인온"},

		{ "fridayLabel",
			"금요일"},

		{ "generalLink",
			"일반"},

		{ "generalOptionsLabel",
			"일반 옵션"},

		{ "genericAttrName",
			"일반 속성"},

		{ "givenNameLabel",
			"제공된 이름"},

		{ "globalMsg",
			"글로벌 값 사용"},

		{ "globalPolicyTitle",
			"글로벌 사용자 Policy"},

		{ "goPB",
			"이동"},

		{ "groupAclMemberMsg",
			"그룹이 %s ACL에 있습니다."},

		{ "groupCreateMI",
			"그룹 작성"},

		{ "groupCreatedMsg",
			"그룹이 작성되었습니다."},

		{ "groupDeletedMsg",
			"그룹이 삭제되었습니다."},

		{ "groupImportMI",
			"그룹 반입"},

		{ "groupImportedMsg",
			"그룹이 반입되었습니다."},

		{ "groupListMsg",
			"사용자가 다음 그룹의 구성원입니다."},

		{ "groupMI",
			"그룹"},

		{ "groupNameLabel",
			"그룹 이름"},

		{ "groupNoAclMemberMsg",
			"그룹이 ACL에 있지 않습니다."},

		{ "groupPropTitle",
			"그룹 특성"},

		{ "groupSearchMI",
			"그룹 검색"},

		{ "groupSearchNoResultsLabel",
			"검색 기준과 일치하는 그룹이 없습니다."},

		{ "groupSearchResultsLabel",
			"%s 그룹이 검색 기준과 일치합니다."},

		{ "groupSearchResultsLabel",
			"%s 그룹이 검색 기준과 일치합니다."},

		{ "groupSearchTitle",
			"그룹 검색"},

		{ "groupSearchUsersMsg",
			"그룹에 추가할 사용자를 검색합니다."},

		{ "groupStr",
			"그룹"},

		{ "groupsLink",
			"그룹"},

		{ "groupsPB",
			"그룹 구성원"},

		{ "gsoCreateTitle",
			"GSO 자원 작성"},

		{ "gsoCreatedMsg",
			"GSO 자원이 작성되었습니다."},

		{ "gsoCredsLink",
			"GSO 권한 정보"},

		{ "gsoDef",
			"GSO(Global Sign-on)"},

		{ "gsoDeletedMsg",
			"GSO 자원이 삭제되었습니다."},

		{ "gsoGroupCreateTitle",
			"GSO 자원 그룹 작성"},

		{ "gsoGroupCreatedMsg",
			"GSO 자원 그룹이 작성되었습니다."},

		{ "gsoGroupListDeletedMsg",
			"선택한 GSO 자원 그룹이 삭제되었습니다."},

		{ "gsoGroupListMsg",
			"모든 GSO 자원 그룹의 목록"},

		{ "gsoGroupListTitle",
			"GSO 자원 그룹 관리"},

		{ "gsoGroupNameLabel",
			"GSO 그룹 이름"},

		{ "gsoGroupPropTitle",
			"GSO 자원 그룹 특성"},

		{ "gsoGroupPropTitle",
			"GSO 자원 그룹 특성"},

		{ "gsoGroupType",
			"GSO 그룹"},

		{ "gsoListDeletedMsg",
			"선택한 GSO 자원이 삭제되었습니다."},

		{ "gsoListMsg",
			"모든 GSO 자원 목록"},

		{ "gsoListTitle",
			"GSO 자원 관리 "},

		{ "gsoListTitleMsg",
			"GSO 자원 보기/작성/삭제"},

		{ "gsoMI",
			"GSO 자원"},

		{ "gsoNameLabel",
			"GSO 이름"},

		{ "gsoPropTitle",
			"GSO 자원 특성"},

		{ "gsoType",
			"GSO"},

		{ "gsoTypeLabel",
			"유형"},

		{ "hardLimitLabel",
			"절대 한계"},

		{ "headerLabel",
			"클라이언트 ID 헤더"},

		{ "helpStatusMsg",
			"도움말"},

		{ "helpTitle",
			"도움말"},

		{ "hideFiltersPB",
			"필터 숨기기"},

		{ "hideOptionsPB",
			"옵션 숨기기"},

		{ "holidayDatesHelpMsg",
			"이 속성은 특수 로그인 제한사항의 날짜를 설정합니다. 날짜는 YYYY-MM-DD[-hh[:mm[:ss]]][Z] 형식이어야 합니다. 예를 들어, 3일 간의 공휴일을 2001년 1월 17일 오전 9시부터 2001년 1월 19일 오후 5시까지 정의하는 경우, 형식은: 2001-01-17-09:00:00 2001-01-19-17:00:00입니다."},

		{ "hourStr",
			"시간"},

		{ "hoursBetwLabel",
			"시간 지정:"},

		{ "hoursStr",
			"시간"},

		{ "ignoreAllHelpMsg",
			"이 속성의 값을 설정하는 것은 파일에 대해 서명 확인을 수행하지 않음을 나타냅니다."},

		{ "ignoreAuthLabel",
			"무시"},

		{ "ignoreCRCExecHelpMsg",
			"이 속성의 값을 설정하는 것은 프로그램 실행 시 발생하는 서명 확인에서 CRC 합계를 계산하지 않거나 포함시키지 않음을 나타냅니다."},

		{ "ignoreCRCHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에서 CRC 합계를 계산하지 않거나 포함시키지 않음을 나타냅니다."},

		{ "ignoreCtimeHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일 작성 시간을 포함시키지 않음을 나타냅니다."},

		{ "ignoreDevnoHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일의 디바이스 번호를 포함시키지 않음을 나타냅니다."},

		{ "ignoreGroupHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일의 그룹 소유권을 포함시키지 않음을 나타냅니다."},

		{ "ignoreInodeHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일의 i 노드를 포함시키지 않음을 나타냅니다."},

		{ "ignoreMissingHelpMsg",
			"이 속성의 값을 설정하는 것은 파일을 찾을 수 없는 경우, 서명 확인을 수행하지 않음을 나타냅니다."},

		{ "ignoreModeHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일 권한을 포함시키지 않음을 나타냅니다."},

		{ "ignoreMtimeHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 최종 수정 시간을 포함시키지 않음을 나타냅니다."},

		{ "ignoreNlinkHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일의 하드 링크 수를 포함시키지 않음을 나타냅니다."},

		{ "ignoreOwnerHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일의 사용자 소유권을 포함시키지 않음을 나타냅니다."},

		{ "ignoreRdevnoHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일의 rdevno 디바이스 ID를 포함시키지 않음을 나타냅니다."},

		{ "ignoreSizeHelpMsg",
			"이 속성의 값을 설정하는 것은 서명 확인에 파일 크기를 포함시키지 않음을 나타냅니다."},

		{ "importAclMI",
			"ACL 반입"},

		{ "importAclTitle",
			"파일에서 ACL 반입"},

		{ "importAnotherPB",
			"추가 반입"},

		{ "importAnotherPB",
			"추가 반입"},

		{ "importGroupTitle",
			"그룹 반입"},

		{ "importPOMI",
			"오브젝트 반입"},

		{ "importPopMI",
			"POP 반입"},

		{ "importPopTitle",
			"파일에서 POP 반입"},

		{ "importRuleMI",
			"AuthzRule 반입"},

		{ "importRuleTitle",
			"파일에서 AuthzRule 반입"},

		{ "importUserTitle",
			"사용자 반입"},

                { "integrityLabel", 
			"무결성",},

		{ "invalidIPAddrErrMsg",
			"정션 로컬 IP 주소가 올바른 IPv4 또는 IPv6 주소가 아닙니다."},

		{ "invalidNumberMsg",
			"올바르지 않은 숫자"},

		{ "invalidRolePerms",
			" : 올바르지 않은 권한"},

		{ "invalidTimeMsg",
			"종료 시간이 시작 시간 이전입니다."},

		{ "invalidXmlMsg",
			"올바르지 않은 XML 파일. 암호화된 XML 파일에서 반입하는 경우, <br>올바른 암호화 키를 사용하고 있는지 확인하십시오."},

		{ "ipAuthDeleteTitle",
			"IP 인증 항목 삭제"},

		{ "ipauthAnyOtherNWLabel",
			"기타 네트워크"},

		{ "ipauthAuthLevelLabel",
			"인증 레벨"},

		{ "ipauthCreateTitle",
			"IP 인증 작성"},

		{ "ipauthLink",
			"IP 인증"},

		{ "ipauthListMsg",
			"모든 IP 인증 목록"},

		{ "ipauthListNoneMsg",
			"IP 인증이 없습니다."},

		{ "ipauthNetmaskLabel",
			"네트마스크"},

		{ "ipauthNetworkLabel",
			"네트워크"},

		{ "ipauthNoLevelMsg",
			"인증 레벨을 입력하거나 \"금지\"를 선택하십시오."},

		{ "ipauthNoNetmaskMsg",
			"네트마스크를 입력하거나 \"기타 네트워크\"를 선택하십시오."},

		{ "ipauthNoNetworkMsg",
			"네트워크를 입력하거나 \"기타 네트워크\"를 선택하십시오."},

		{ "isGSOUserLabel",
			"GSO 사용자"},

		{ "ivCredsLabel",
			"사용자 권한 정보"},

		{ "ivGroupsLabel",
			"사용자 그룹 목록"},

		{ "ivUserDontMatchMsg",
			"지정된 사용자가 현재 인증된 사용자와 일치하지 않습니다."},

		{ "ivUserLabel",
			"사용자 이름(축약형)"},

		{ "ivUserNull",
			"사용자가 HTTP 헤더에 전달되지 않았거나 사용자 값이 널(null)입니다."},

		{ "ivUserlLabel",
			"사용자 이름(전체 DN)"},

		{ "janStr",
			"1월"},

		{ "jrAdmin",
			"관리자"},

		{ "julStr",
			"7월"},

		{ "junStr",
			"6월"},

		{ "juncMatchLabel",
			"다음 Junction을 찾았습니다."},

		{ "junctionAddServersLink",
			"Junction에 서버 추가"},

		{ "junctionCreateSuccess",
			"Junction이 작성되었습니다."},

		{ "junctionExistsMsg",
			"Junction 포인트가 이미 지정되었습니다."},

		{ "junctionIdLabel",
			"Junction 포인트"},

		{ "junctionNameHeader",
			"Junction 이름"},

		{ "junctionPropTitle",
			"Junction 특성"},

		{ "junctionServersLink",
			"현재 Junction 서버"},

		{ "junctionServersTitle",
			"현재 서버"},

		{ "jxnServerNameLabel",
			"Junction 서버 이름"},

		{ "keyLabel",
			"암호화 문자열"},

		{ "lastNameLabel",
			"성"},

		{ "ldapcnLabel",
			"공통 이름"},

		{ "ldapdnGroupLabel",
			"레지스트리 GID"},

		{ "ldapdnUserLabel",
			"레지스트리 UID"},

		{ "ldapsnLabel",
			"성"},

		{ "limitBoundsErrMsg",
			"Junction 비율 한계는 0에서 100 사이여야 합니다."},

		{ "listAclMI",
			"ACL 목록"},

		{ "listDomainMI",
			"보안 도메인 목록"},

		{ "listGSOGroupMI",
			"GSO 그룹 목록"},

		{ "listGSOMI",
			"GSO 목록"},

		{ "listJunctionMI",
			"Junction 목록"},

		{ "listJxnTitle",
			"Junction 관리"},

		{ "listJxnTitleMsg",
			"Junction 보기/작성/삭제"},

		{ "listPopMI",
			"POP 목록"},

		{ "listRuleMI",
			"AuthzRules 목록"},

    { "listSubDomainLabel",
      "서브도메인 관리"},

		{ "listVirtualHostMI",
			"가상 호스트 Junction 목록"},

		{ "listVirtualHostTitle",
			"가상 호스트 Junction 관리"},

		{ "localDirectoryLabel",
			"로컬 디렉토리"},

		{ "localIPAddrLabel",
			"로컬 IP 주소"},

		{ "localTimeLabel",
			"로컬 시간"},

		{ "localTypeLabel",
			"로컬"},

    { "loginLockMinutesHelpMsg",
      "이 속성(설정된 경우)은 Login-MaxFailedLogins 속성을 통해 판별된 최대 실패 로그인 수에 도달할 때 계정을 일시중단할 시간(분)을 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 계정이 영구적으로 일시중단됨을 표시합니다."},

    { "loginLoginMinutesHelpMsg",
      "이 속성(설정된 경우)은 Login-MaxFailedLogins 속성에 설정된 대로 최대 실패 로그인 시도 수에 대해 실패한 로그인 시도가 계산된 분 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 시간 한계가 없음을 표시합니다."},

    { "loginMaxConcurrentHelpMsg",
      "이 속성(설정된 경우)은 특정 사용자가 동시에 로그인할 수 있는 최대 시스템 수를 지정합니다. 같은 시스템에서 여러 번 로그인하는 것은 단일 로그인으로 간주됩니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 사용자가 로그인할 수 있는 터미널 수의 제한이 없음을 표시합니다."},

    { "loginMaxFailedLoginsHelpMsg",
      "이 속성(설정된 경우)은 계정이 일시중단되기 전에 계정에 대해 수행할 수 있는 실패한 로그인 시도 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 계정이 실패 로그인 시도로 인해 일시중단되지 않습니다. Login-LockMinutes 속성은 계정이 일시중단되는 시간을 지정합니다."},

    { "loginMaxGraceLoginsHelpMsg",
      "이 속성(설정된 경우)은 사용자 암호가 만료된 후 사용자가 로그인할 수 있는 횟수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 암호가 변경되지 않는 한 사용자가 로그인할 수 없습니다."},

    { "loginMaxInactiveDaysHelpMsg",
      "이 속성(설정된 경우)은 비활성 계정이 영구적으로 잠기기 전에 경과해야 하는 일 수를 지정합니다. 계정은 해당 계정에 성공적으로 로그인한 마지막 시간부터 비활성 상태로 간주됩니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 비활성 계정이 잠기지 않습니다."},

    { "loginMaxPasswordDaysHelpMsg",
      "이 속성(설정된 경우)은 암호를 변경하기 전에 경과해야 하는 최대 시간을 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 암호가 만료된 것으로 간주되지 않습니다."},

    { "loginMinPasswordDaysHelpMsg",
      "이 속성(설정된 경우)은 암호를 변경하기 전에 경과해야 하는 최대 일 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 암호를 원하는 만큼 자주 변경할 수 있음을 표시합니다."},

    { "loginMsg",
      "성공적으로 로그아웃되었습니다.<br>브라우저가 저장한 로그인 정보를 제거하려면 브라우저를 종료해야 합니다."},

    { "loginPB",
      "사인 온"},

    { "loginPolicyDisabledHelpMsg",
      "이 속성을 설정하면 로그인 활동 Policy 적용이 사용 불가능하게 됩니다."},

    { "loginTitle",
      "Access Manager 사인 온"},

		{ "logoutLabel",
			"사인 오프"},

		{ "marStr",
			"3월"},

		{ "maxConcWebSessionInvalid",
			"최대 동시 웹 세션 수: 허용되는 웹 세션의 수를 양의 정수로 입력하십시오."},

		{ "maxLoadLabel",
			"최대 결과 수"},

		{ "maxLoginFailLabel",
			"최대 로그인 실패 수"},

		{ "maxLoginInvalid",
			"최대 로그인 실패 수: 실패한 로그인 시도 수에 대한 양의 정수를 입력하십시오."},

		{ "maxPwdAgeInvalid",
			"최대 암호 사용 기간: 일 수를 양의 정수로 입력하십시오."},

		{ "maxPwdAgeLabel",
			"최대 암호 사용 기간"},

		{ "maxPwdRepeatInvalid",
			"최대 암호 반복 문자 수: 허용되는 반복 문자 수를 양의 정수로 입력하십시오."},

		{ "maxPwdRepeatLabel",
			"최대 암호 반복 문자 수"},

    { "maxWebSessionsLabel",
      "최대 동시 웹 세션 수"},

		{ "mayStr",
			"5월"},

		{ "memberOfDomainsLabel",
			"도메인 구성원"},

		{ "membersLink",
			"구성원"},

		{ "membersMsg",
			"해당 그룹의 구성원"},

		{ "menuFrameTitle",
			"태스크 목록"},

		{ "minPwdAlphasInvalid",
			"최소 암호 영문자 수: 허용되는 최소 영문자 수를 양의 정수로 입력하십시오."},

		{ "minPwdAlphasLabel",
			"최소 암호 영문자 수"},

		{ "minPwdLengthInvalid",
			"최소 암호 길이: 최소 암호 길이를 양의 정수로 입력하십시오."},

		{ "minPwdLengthLabel",
			"최소 암호 길이"},

		{ "minPwdNonAlphasInvalid",
			"최소 암호 비영문자 수: 허용되는 최소 비영문자 수를 양의 정수로 입력하십시오."},

		{ "minPwdNonAlphasLabel",
			"최소 암호 비영문자 수"},

		{ "minStr",
			"분"},

		{ "minsStr",
			"분"},

		{ "modJunctionServersTitle",
			"Junction 서버 특성"},

		{ "modJunctionSuccessMsg",
			"Junction이 수정되었습니다."},

		{ "modRuleSuccessMsg",
			"AuthzRule이 수정되었습니다."},

		{ "modVirtualHostServersTitle",
			"가상 호스트 Junction 서버 특성"},

		{ "monStr",
			"월"},

		{ "mondayLabel",
			"월요일"},

                { "multiFactorAuthHelpMsg",
			"보호 자원에 액세스할 때 다중 요소 인증이 필요한지 여부를 제어합니다."},

		{ "multiHomedLabel",
			"다중 홈 호스트"},

		{ "mutualAuthBasicAuthLabel",
			"기본 인증"},

		{ "mutualAuthCertLabel",
			"인증"},

		{ "mutualAuthLabel",
			"상호 인증된 SSL"},

		{ "mutualAuthUserLabel",
			"사용자 이름"},

		{ "mutualAuthWebAuthLabel",
			"WebSEAL 인증"},

		{ "newPasswordLabel",
			"새 암호"},

		{ "newPwdLabel",
			"새 암호"},

		{ "noAGroupNameMsg",
			"조치 그룹 이름을 입력하십시오."},

		{ "noAclNameMsg",
			"ACL 이름을 입력하십시오."},

		{ "noAclsMsg",
			"ACL이 없습니다."},

		{ "noActionGroupsFoundMsg",
			"조치 그룹이 없습니다."},

		{ "noActionLabelMsg",
			"조치 레이블을 입력하십시오."},

		{ "noActionNameMsg",
			"조치 이름을 입력하십시오."},

		{ "noActionTypeMsg",
			"조치 유형을 입력하십시오."},

		{ "noActionsLabel",
			"해당 그룹에 조치가 없습니다."},

		{ "noActionsMsg",
			"이 조치 그룹에 조치가 없습니다."},

		{ "noActionsSelected",
			"삭제할 조치를 하나 이상 선택하십시오."},

		{ "noAdminErr",
			"관리자 이름을 입력하십시오."},

		{ "noAdminIdMsg",
			"새 도메인에 새로운 관리자 ID를 입력하십시오."},

		{ "noAdminPwdMsg",
			"새 관리자의 암호를 입력하십시오."},

		{ "noAdminVPwdMsg",
			"확인 암호를 입력하십시오."},

		{ "noAppUsersFound",
			"역할에 지정된 사용자가 없습니다."},

		{ "noAppsForUserFound",
			"사용자가 역할에 액세스할 수 있는 권한이 없습니다."},

		{ "noAttachObjMsg",
			"보호 오브젝트에 대한 전체 경로를 입력하십시오."},

		{ "noAttrNameMsg",
			"속성 이름을 입력하십시오."},

		{ "noAttrValueMsg",
			"속성 값을 입력하십시오."},

		{ "noAttrsLabel",
			"오브젝트에 속성이 없습니다."},

		{ "noAvailRolesFound",
			"도메인에 지정할 수 있는 역할이 없습니다."},

		{ "noDelDomainNameMsg",
			"도메인 이름을 입력하십시오."},

		{ "noDomainID",
			"새 서브도메인 이름을 입력하십시오."},

		{ "noDomainNameMsg",
			"보안 도메인 이름을 입력하십시오."},

		{ "noDomainsFound",
			"도메인을 찾을 수 없습니다."},

		{ "noEntryIdMsg",
			"사용자 또는 그룹 항목 유형에 항목 이름을 입력하십시오."},

		{ "noEpriseMsg",
			"엔터프라이즈 도메인이 없습니다."},

		{ "noFileNameMsg",
			"올바른 파일 이름을 입력하십시오."},

		{ "noFilterMsg",
			"검색 패턴을 입력하십시오."},

		{ "noFirstNameMsg",
			"공통 이름을 입력하십시오."},

		{ "noGSOAvailMsg",
			"그룹의 구성원으로 사용 가능한 GSO가 없습니다."},

		{ "noGSOGroupNameMsg",
			"GSO 그룹 이름을 입력하십시오."},

		{ "noGSONameMsg",
			"GSO 이름을 입력하십시오."},

		{ "noGroupListMsg",
			"사용자가 어떠한 그룹의 구성원도 아닙니다."},

		{ "noGroupMsg",
			"그룹 이름을 입력하십시오."},

		{ "noGroupNameMsg",
			"그룹 이름을 입력하십시오."},

		{ "noGsoGroupMsg",
			"GSO 자원 그룹이 없습니다."},

		{ "noGsoMsg",
			"GSO 자원이 없습니다."},

		{ "noJunctionFound",
			"Junction을 찾을 수 없습니다."},

		{ "noKeyMatch",
			"암호화 문자열과 확인 암호화 문자열이 서로 일치하지 않습니다."},

		{ "noKeyMsg",
			"암호화 문자열을 입력하십시오."},

		{ "noLabel",
			"아니오"},

		{ "noLastNameMsg",
			"성을 입력하십시오."},

		{ "noLdapCN",
			"이름을 입력하십시오."},

		{ "noLdapCNErr",
			"이름을 입력하십시오."},

		{ "noLdapSN",
			"성을 입력하십시오."},

		{ "noLdapSNErr",
			"성을 입력하십시오."},

		{ "noLoginIdError",
			"사용자 ID를 입력하십시오."},

		{ "noLoginPwdError",
			"암호를 입력하십시오."},

		{ "noMembersMsg",
			"해당 그룹에 GSO 구성원이 없습니다."},

		{ "noMutAuthCert",
			"WebSEAL 인증을 입력하십시오."},

		{ "noMutAuthPasswd",
			"암호를 입력하십시오."},

		{ "noMutAuthUser",
			"사용자 이름을 입력하십시오."},

		{ "noNewPasswd",
			"새 암호를 입력하십시오."},

		{ "noNewPwd",
			"새 암호를 입력하십시오."},

		{ "noObjName",
			"보호 오브젝트 이름을 입력하십시오."},

		{ "noObjectNameMsg",
			"새 오브젝트 이름을 입력하십시오."},

		{ "noOldPasswd",
			"현재 암호를 입력하십시오."},

		{ "noOldPwd",
			"현재 암호를 입력하십시오."},

		{ "noPasswd",
			"암호를 입력하십시오."},

		{ "noPerms",
			"권한을 입력하십시오."},

		{ "noPopListMsg",
			"POP가 없습니다."},

		{ "noPopNameMsg",
			"새 POP 이름을 입력하십시오."},

		{ "noPwdErr",
			"암호를 입력하십시오."},

		{ "noPwdMatch",
			"새 암호와 확인 암호가 서로 일치하지 않습니다."},

		{ "noPwdMsg",
			"암호를 입력하십시오."},

		{ "noPwdPolicyLabel",
			"암호 Policy 없음"},

		{ "noRegContainerMsg",
			"레지스트리 컨테이너를 입력하십시오."},

		{ "noRegGIDMsg",
			"레지스트리 GID를 입력하십시오."},

		{ "noRegUIDMsg",
			"레지스트리 UID를 입력하십시오."},

		{ "noRoleNameMsg",
			"역할 이름을 입력하십시오."},

		{ "noRolesFoundMsg",
			"역할이 없습니다."},

		{ "noRolesToRemoveMsg",
			"제거할 오브젝트/권한이 없습니다."},

		{ "noRuleListMsg",
			"AuthzRules가 없습니다."},

		{ "noRuleNameMsg",
			"AuthzRule 이름을 입력하십시오."},

		{ "noRuleTextMsg",
			"AuthzRule의 텍스트를 입력하십시오."},

		{ "noSSOUserId",
			"GSO 사용자 사인 온 ID를 입력하십시오."},

		{ "noSecDomainListMsg",
			"보안 도메인이 없습니다."},

		{ "noServerNameMsg",
			"서버 이름을 입력하십시오."},

		{ "noSubDomainsMsg",
			"이 도메인에 서브도메인이 없습니다."},

		{ "noUserId",
			"사용자 ID를 입력하십시오."},

		{ "noUserIdMsg",
			"사용자 ID를 입력하십시오."},

		{ "noUserNameErr",
			"사용자 ID를 입력하십시오."},

		{ "noUserType",
			"사용자 유형을 입력하십시오."},

		{ "noUsersMsg",
			"그룹에 구성원이 없습니다."},

		{ "noVKeyMsg",
			"확인 암호화 문자열을 입력하십시오."},

		{ "noVPwdMsg",
			"확인 암호를 입력하십시오."},

		{ "noVerifyPwd",
			"확인 암호를 입력하십시오."},

		{ "noVirtualHostFound",
			"가상 호스트 Junction을 찾을 수 없습니다."},

		{ "noWebSealServerMsg",
			"WebSEAL 서버를 찾지 못했습니다."},

		{ "noneLabel",
			"없음"},

		{ "notActivatedMsg",
			"활성화되지 않음"},

		{ "notAvailString",
			"해당 사항 없음"},

		{ "notGSOUserMsg",
			"GSO 사용자가 아닙니다."},

		{ "notValidDelDomainMsg",
			"입력된 이름이 올바른 도메인이 아닙니다."},

		{ "novStr",
			"11월"},

		{ "nullHardLimitMsg",
			"절대 한계는 상대 한계보다 크거나 같아야 합니다."},

		{ "nullKeyFileMsg",
			"LTPA 키 파일을 입력하십시오."},

		{ "nullKeyFilePasswordMsg",
			"LTPA 키 파일 암호를 입력하십시오."},

		{ "nullLocalDirMsg",
			"로컬 디렉토리를 입력하십시오."},

		{ "nullMutAuthCertificateMsg",
			"WebSEAL 인증을 입력하십시오."},

		{ "nullMutAuthUserNameMsg",
			"기본 인증 사용자 이름을 입력하십시오."},

		{ "nullMutAuthUserPasswordMsg",
			"기본 인증 사용자 암호를 입력하십시오."},

		{ "nullNameMsg",
			"Junction 포인트 값은 널이 아니어야 하며 공백을 포함할 수 없습니다."},

		{ "nullPartnerMsg",
			"결합한 가상 호스트 Junction을 선택하십시오."},

		{ "nullProxyHostMsg",
			"프록시 호스트를 입력하십시오."},

		{ "nullProxyPortMsg",
			"프록시 포트를 입력하십시오."},

		{ "nullResourceNameMsg",
			"GSO 자원 이름을 입력하십시오."},

		{ "nullTargetHostMsg",
			"대상 호스트를 입력하십시오."},

		{ "nullVirtualHostMsg",
			"가상 호스트 이름을 입력하십시오."},

		{ "numUsersMsg",
			"그룹에 %s 구성원이 있습니다."},

		{ "objIdLabel",
			"보호 오브젝트"},

		{ "objNameHeader",
			"보호 오브젝트"},

		{ "objPermExists",
			"지정된 오브젝트가 이미 목록에 있습니다."},

		{ "objPermsLabel",
			"오브젝트 및 권한"},

		{ "objSpaceMI",
			"오브젝트 공간"},

		{ "objectDeletedMsg",
			"오브젝트가 삭제되었습니다."},

		{ "objectExportedMsg",
			"오브젝트가 반출되었습니다."},

		{ "objectPathLabel",
			"보호 오브젝트 경로"},

		{ "octStr",
			"10월"},

		{ "okPB",
			"확인"},

		{ "oldPasswordLabel",
			"현재 암호"},

		{ "onfocusLabel",
			"onfocus 스크립트를 삽입하십시오."},

		{ "osCreateTitle",
			"오브젝트 공간 작성"},

		{ "osCreatedMsg",
			"오브젝트 공간이 작성되었습니다."},

		{ "osIdLabel",
			"오브젝트 공간 이름"},

		{ "pageSizeLabel",
			"페이지당 항목 수"},

		{ "passwdChangedMsg",
			"암호가 변경되었습니다."},

		{ "passwordMaxPasswordRepeatHelpMsg",
			"이 속성(설정된 경우)은 암호에서 문자를 연속적으로 반복할 수 있는 최대 횟수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordMinPasswordAlphaHelpMsg",
			"이 속성(설정된 경우)은 암호에서 필요한 최소 영문자 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordMinPasswordAlphaNumHelpMsg",
			"이 속성(설정된 경우)은 암호에서 필요한 최소 영숫자 문자 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordMinPasswordDaysHelpMsg",
			"이 속성(설정된 경우)은 암호를 변경하기 전에 경과해야 하는 최대 일 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 암호를 원하는 만큼 자주 변경할 수 있음을 표시합니다."},

		{ "passwordMinPasswordLenHelpMsg",
			"이 속성(설정된 경우)은 암호의 허용 가능한 최소 길이를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordMinPasswordLowerHelpMsg",
			"이 속성(설정된 경우)은 암호에서 필요한 최소 소문자 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordMinPasswordNumericHelpMsg",
			"이 속성(설정된 경우)은 암호에서 필요한 최소 숫자 문자 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordMinPasswordSpecialHelpMsg",
			"이 속성(설정된 경우)은 암호에서 필요한 최소 특수 문자 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordMinPasswordUpperHelpMsg",
			"이 속성(설정된 경우)은 암호에서 필요한 최소 대문자 수를 지정합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordPasswordHistoryHelpMsg",
			"이 속성(설정된 경우)은 히스토리로 저장할 암호 수를 지정합니다. 새 암호를 설정하는 경우, 새 암호는 이전 암호 중 하나가 될 수 없습니다. 암호 히스토리의 최대값은 10입니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 제한사항이 없음을 표시합니다."},

		{ "passwordPasswordMaxConsPrevHelpMsg",
			"이 속성은 새 암호와 이전 암호에 공통으로 포함될 수 있는 최대 연속 문자 수를 설정합니다."},

		{ "passwordPasswordNameCheckHelpMsg",
			"이 속성을 설정하면 암호가 사용자 ID에 포함되지 않으며 사용자 ID를 포함하지 않는지 점검합니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 암호에서 사용자 ID를 사용할 수 있음을 표시합니다."},

		{ "passwordPasswordNonNumFirstHelpMsg",
			"이 속성을 1로 설정하면 암호의 첫 번째 및 마지막 문자가 비숫자인지 점검합니다. 유효값은 0 또는 1입니다."},

		{ "passwordPasswordOldPwdCheckHelpMsg",
			"이 속성을 1로 설정하면 새 암호를 이전 암호와 비교할 수 있습니다. 새 암호를 설정하는 경우, 새 암호는 이전 암호에 포함될 수 없으며 이전 암호를 포함할 수도 없습니다. 유효값은 0 또는 1입니다. 이 속성을 설정하지 않으면, 기본값 0이 사용되어 새 암호와 이전 암호가 서로 비교되지 않음을 표시합니다."},

		{ "pasteHeader",
			"붙여넣기"},

		{ "pathHeader",
			"경로"},

		{ "pdProductImage",
			"제품 이미지"},

		{ "percentMsg",
			"(백분율)"},

		{ "permDescHeader",
			"레이블"},

		{ "permHeader",
			"권한"},

		{ "permLabel",
			"권한"},

		{ "permTypeHeader",
			"유형"},

		{ "permitLabel",
			"허용"},

		{ "permsLabel",
			"권한"},

		{ "pkiEncStrengthHelpMsg",
			"Privacy가 지정된 경우 사용할 암호화 강도를 정의합니다."},

		{ "pkiSigAlgorithmHelpMsg",
			"무결성이 지정된 경우 사용할 해시 알고리즘을 정의합니다."},

		{ "poCreateTitle",
			"보호 오브젝트 작성"},

		{ "poCreatedMsg",
			"보호 오브젝트가 작성되었습니다."},

		{ "poExistsMsg",
			"보호 오브젝트가 이미 존재합니다."},

		{ "poFailedMsg",
			"보호 오브젝트 반입에 실패했습니다."},

		{ "poImportTitle",
			"파일에서 보호된 오브젝트 반입"},

		{ "poImportedMsg",
			"보호 오브젝트가 반입되었습니다."},

		{ "policyAttachableLabel",
			"오브젝트에 Policy 첨부 가능"},

		{ "policyLink",
			"Policy"},

		{ "policyMI",
			"글로벌 사용자 Policy 표시"},

		{ "popAttachListMsg",
			"POP가 다음 오브젝트에 첨부되어 있습니다."},

		{ "popAttachTitle",
			"POP 첨부"},

		{ "popClonedMsg",
			"POP가 복제되었습니다."},

		{ "popCreatedMsg",
			" POP가 작성되었습니다."},

		{ "popDef",
			"POP(Protected Object Policy)"},

		{ "popDeletedMsg",
			"POP가 삭제되었습니다."},

		{ "popExistsMsg",
			"POP가 이미 있습니다."},

		{ "popExportList",
			"반출할 POP 목록"},

		{ "popFailedMsg",
			"POP 반입 실패"},

		{ "popFileNameLabel",
			"POP 파일 이름"},

		{ "popHeader",
			"POP"},

		{ "popImportedMsg",
			"POP가 반입되었습니다."},

		{ "popListMsg",
			"첨부할 POP를 선택하십시오."},

		{ "popListTitle",
			"POP 관리"},

		{ "popMI",
			"POP"},

		{ "popNameLabel",
			"POP 이름"},

		{ "popNotAttachedMsg",
			"POP가 오브젝트에 첨부되어 있지 않습니다."},

		{ "popPropTitle",
			"POP 특성"},

		{ "preserveLabel",
			"쿠키의 이름 보존"},

		{ "privacyLabel",
			"프라이버시"},

		{ "protObjFileNameLabel",
			"오브젝트 파일 이름"},

		{ "protObjIdLabel",
			"오브젝트 이름"},

		{ "protObjTitle",
			"보호 오브젝트 특성"},

		{ "proxyHostLabel",
			"프록시 호스트"},

		{ "prunePB",
			"제거"},

		{ "pwdChangedMsg",
			"암호가 변경되었습니다."},

		{ "pwdLabel",
			"암호"},

		{ "pwdNotDifferMsg",
			"현재 암호와 새 암호가 같습니다."},

		{ "pwdNotMatchMsg",
			"암호 및 확인 암호가 일치하지 않습니다."},

		{ "pwdSpacesAllowedLabel",
			"암호에 공백 허용"},

		{ "pwdValidLabel",
			"유효한 암호"},

		{ "pwdsDontMatchMsg",
			"암호 및 확인 암호가 일치하지 않습니다."},

		{ "qEncStrengthHelpMsg",
			"Privacy가 지정된 경우 사용할 암호화 강도를 정의합니다. PKI-enc-strength의 글로벌 설정값을 대체합니다."},

		{ "qRecipientsHelpMsg",
			"예: CN=tivolipki pdmq cert;O=Tivoli;C=US"},

		{ "qSigAlgorithmHelpMsg",
			"무결성이 지정된 경우 사용할 해시 알고리즘을 정의합니다. PKI-enc-algorithm의 글로벌 설정값을 대체합니다."},

		{ "qnameResolutionHelpMsg",
			"큐 이름 확인(name resolution)이 local인지 remote인지 여부를 설정하십시오."},

		{ "qualityLabel",
			"보호 수준"},

		{ "realm",
			"Access Manager WPM"},

    { "reauthHelpMsg",
      "보호 자원에 액세스할 때 재인증이 필요한지 여부를 제어합니다."},

		{ "refreshPB",
			"갱신"},

		{ "regContainerLabel",
			"레지스트리 컨테이너"},

		{ "remClntLabel",
			"클라이언트 IP 헤더 삽입"},

		{ "removeDomainUsersConfirm",
			"이 도메인에서 선택한 사용자를 제거하시겠습니까?"},

		{ "removeDomainUsersTitle",
			"도메인에서 사용자 제거"},

		{ "removeEntriesTitle",
			"ACL 항목 제거"},

		{ "removeFromListPBLabel",
			"제거 >"},

		{ "removeGroupsConfirm",
			"선택한 그룹에서 사용자를 제거하시겠습니까?"},

		{ "removeGroupsTitle",
			"그룹에서 사용자 제거"},

		{ "removeMembersTitle",
			"GSO 자원 그룹 구성원 제거"},

		{ "removePB",
			"제거"},

		{ "removeRolesConfirm",
			"도메인에서 역할을 제거하시겠습니까? 주: 모든 서브도메인에서도 역할이 제거됩니다."},

		{ "removeRolesTitle",
			"도메인에서 역할 제거"},

		{ "removeUserListTitle",
			"그룹에서 사용자 제거"},

		{ "removeUsersConfirm",
			"그룹에서 선택한 사용자를 제거하시겠습니까?"},

		{ "reqEncodingLabel",
			"요청 인코딩"},

		{ "requiredMsg",
			"* 필수 항목 필드"},

		{ "resetPB",
			"재설정"},

		{ "resourceLabel",
			"자원 이름"},

		{ "roleActivateTitle",
			"도메인 역할 활성화"},

		{ "roleActivatedMsg",
			"역할이 활성화되었습니다."},

		{ "roleCreatedMsg",
			"  역할이 작성되었습니다."},

		{ "roleDeactivateTitle",
			"도메인 역할 비활성화"},

		{ "roleDeactivatedMsg",
			"역할이 비활성화되었습니다."},

		{ "roleListLabel",
			"역할 관리"},

		{ "roleListMsg",
			"모든 역할 목록"},

		{ "roleListTitle",
			"역할 관리"},

		{ "roleNameInvalid",
			"역할 이름에 올바르지 않은 문자가 있습니다. 영숫자 및 \"_\"만 사용할 수 있습니다."},

		{ "roleNameLabel",
			"역할 이름"},

		{ "roleNotAssignedToDomain",
			"도메인에 할당되기 전에는 도메인 역할을 활성화할 수 없습니다."},

		{ "rolePropsTitle",
			"역할 특성"},

		{ "roleStateLabel",
			"상태"},

		{ "rolesLink",
			"역할"},

		{ "ruleAttachListMsg",
			"AuthzRule이 이 오브젝트에 첨부되어 있습니다."},

		{ "ruleAttachTitle",
			"AuthzRule 첨부"},

		{ "ruleClonedMsg",
			"AuthzRule이 복제되었습니다."},

		{ "ruleCreatedMsg",
			"AuthzRule이 작성되었습니다."},

		{ "ruleExistsMsg",
			"AuthzRule이 이미 있습니다."},

		{ "ruleExportList",
			"반출할 AuthzRules 목록"},

		{ "ruleFailedMsg",
			"AuthzRule 반입 실패"},

		{ "ruleFileNameLabel",
			"AuthzRule 파일 이름"},

		{ "ruleHeader",
			"AuthzRule"},

		{ "ruleImportedMsg",
			"AuthzRule이 반입되었습니다."},

		{ "ruleListMsg",
			"첨부할 AuthzRule을 선택하십시오."},

		{ "ruleListTitle",
			"AuthzRule 관리"},

		{ "ruleMI",
			"AuthzRule"},

		{ "ruleNameLabel",
			"AuthzRule 이름"},

		{ "ruleNotAttachedMsg",
			"AuthzRule이 오브젝트에 첨부되어 있지 않습니다."},

		{ "rulePropTitle",
			"AuthzRule 특성"},

		{ "ruleTextLabel",
			"AuthzRule 텍스트"},

		{ "saturdayLabel",
			"토요일"},

		{ "scriptLabel",
			"스크립팅 지원"},

		{ "scriptURLLabel",
			"조회 스크립트 URL"},

		{ "searchFilterMsg",
			"검색 패턴을 입력하십시오."},

		{ "searchGroupTabLabel",
			"그룹 검색"},

		{ "searchMaxMsg",
			"최대 결과 수에 양의 정수를 입력하십시오."},

		{ "searchPB",
			"검색"},

		{ "searchSubDomainsLabel",
			"서브도메인 검색"},

		{ "searchUsersTab",
			"사용자 검색"},

		{ "secDomainCreateTitle",
			"보안 도메인 작성"},

		{ "secDomainCreatedMsg",
			"보안 도메인이 작성되었습니다."},

		{ "secDomainListMsg",
			"모든 보안 도메인 목록"},

		{ "secDomainListTitle",
			"보안 도메인 관리"},

		{ "secDomainNameLabel",
			"보안 도메인 이름"},

		{ "secDomainPropTitle",
			"보안 도메인 특성"},

		{ "secStr",
			"초"},

		{ "secondsString",
			"초"},

		{ "secsStr",
			"초"},

		{ "secureDomainLabel",
			"보안 도메인"},

		{ "selectAclMsg",
			"오브젝트에 첨부할 ACL을 선택하십시오."},

		{ "selectAddGSO",
			"그룹의 구성원이 될 GSO를 하나 이상 선택하십시오."},

		{ "selectAddGroups",
			"사용자가 추가될 그룹을 하나 이상 선택하십시오."},

		{ "selectAddRoleMsg",
			"이 도메인에 지정할 역할을 선택하십시오."},

		{ "selectAddRolesMsg",
			"도메인에 지정할 역할을 선택하십시오."},

		{ "selectAddUsers",
			"그룹에 추가할 사용자를 선택하십시오."},

		{ "selectDeleteACL",
			"삭제할 ACL을 하나 이상 선택하십시오."},

		{ "selectDeleteAGroups",
			"삭제할 조치 그룹을 하나 이상 선택하십시오."},

		{ "selectDeleteAttrs",
			"삭제할 속성을 하나 이상 선택하십시오."},

		{ "selectDeleteCreds",
			"삭제할 GSO 권한 정보를 하나 이상 선택하십시오."},

		{ "selectDeleteDelDomainListMsg",
			"삭제할 도메인을 선택하십시오."},

		{ "selectDeleteDomain",
			"삭제할 보안 도메인을 하나 이상 선택하십시오."},

		{ "selectDeleteDomainUsers",
			"삭제할 사용자를 선택하십시오."},

		{ "selectDeleteEntries",
			"삭제할 ACL 항목을 하나 이상 선택하십시오."},

		{ "selectDeleteGSO",
			"삭제할 GSO 자원을 하나 이상 선택하십시오."},

		{ "selectDeleteGSOGroup",
			"삭제할 GSO 자원 그룹을 하나 이상 선택하십시오."},

		{ "selectDeleteGroup",
			"삭제할 그룹을 하나 이상 선택하십시오."},

		{ "selectDeleteIPAuth",
			"삭제할 IP 인증 항목을 하나 이상 선택하십시오."},

		{ "selectDeleteJXN",
			"삭제할 Junction을 하나 이상 선택하십시오."},

		{ "selectDeleteJXNServer",
			"삭제할 서버를 하나 이상 선택하십시오."},

		{ "selectDeletePOP",
			"삭제할 POP를 하나 이상 선택하십시오."},

		{ "selectDeleteRolesMsg",
			"삭제할 역할을 선택하십시오."},

		{ "selectDeleteRule",
			"삭제할 AuthzRule을 하나 이상 선택하십시오."},

		{ "selectDeleteUser",
			"삭제할 사용자를 하나 이상 선택하십시오."},

		{ "selectExportACL",
			"반출할 ACL을 하나 이상 선택하십시오."},

		{ "selectExportPOP",
			"반출할 하나 이상의 POP를 선택하십시오."},

		{ "selectExportRule",
			"반출할 AuthzRule을 하나 이상 선택하십시오."},

		{ "selectJunctionMsg",
			"WebSEAL 서버에서 제거할 Junction을 선택하십시오."},

		{ "selectLabel",
			"선택"},

		{ "selectMembersMsg",
			"그룹에 포함할 GSO 자원을 선택하십시오."},

		{ "selectObjPermMsg",
			"제거할 오브젝트/권한을 선택하십시오."},

		{ "selectObjectsACL",
			"ACL이 첨부될 오브젝트를 하나 이상 선택하십시오."},

		{ "selectObjectsPOP",
			"POP가 첨부될 오브젝트를 하나 이상 선택하십시오."},

		{ "selectObjectsRule",
			"AuthzRule이 첨부될 오브젝트를 하나 이상 선택하십시오."},

		{ "selectPopMsg",
			"오브젝트에 첨부할 POP를 선택하십시오."},

		{ "selectRefreshSessions",
			"화면 갱신할 하나 이상의 세션을 선택하십시오."},

		{ "selectRemoveDomainUsersMsg",
			"이 도메인에서 제거할 사용자를 선택하십시오."},

		{ "selectRemoveGSO",
			"그룹에서 제거할 GSO를 하나 이상 선택하십시오."},

		{ "selectRemoveGroups",
			"사용자가 제거될 그룹을 하나 이상 선택하십시오."},

		{ "selectRemoveRolesMsg",
			"이 도메인에서 제거할 역할을 선택하십시오."},

		{ "selectRuleMsg",
			"오브젝트에 첨부할 AuthzRule을 선택하십시오."},

		{ "selectServerMsg",
			"Junction에서 제거할 서버를 선택하십시오."},

		{ "selectTerminateSessions",
			"종결할 세션을 하나 이상 선택하십시오."},

		{ "selectUsersMsg",
			"그룹에서 제거할 사용자를 하나 이상 선택하십시오."},

		{ "selfRegTitle",
			"사용자 자체 등록"},

		{ "seniorAdminListLabel",
			"시니어 관리자 관리"},

		{ "seniorAdminListMsg",
			"시니어 관리자"},

		{ "seniorAdminListTitle",
			"시니어 관리자 관리"},

		{ "seniorAdminType",
			"시니어 관리자"},

		{ "sepStr",
			"9월"},

		{ "serverAddSuccessMsg",
			"서버가 Junction에 추가되었습니다."},

		{ "serverDelSuccessMsg",
			"서버가 Junction에서 삭제되었습니다."},

		{ "serverDnLabel",
			"DN"},

		{ "serverJxnNameMsg",
			"서버에 대한 Junction: %s"},

		{ "serverLabel",
			"서버 정보"},

		{ "serverModSuccessMsg",
			"Junction에 대한 서버가 수정되었습니다."},

		{ "serverNameLabel",
			"WebSEAL 서버 이름"},

		{ "serverNameMsg",
			"서버에 대한 동적 URL 파일: %s"},

		{ "serverStateLabel",
			"상태"},

		{ "serverTotReqLabel",
			"총 요청 수:"},

		{ "serverUuidLabel",
			"서버 UUID"},

		{ "serverVirtualHostNameMsg",
			"서버에 대한 Virtual Host Junction: %s"},

		{ "serverVirtualLabel",
			"가상 호스트 이름"},

		{ "serversRemoveSuccessMsg",
			"서버가 Junction에서 제거되었습니다."},

		{ "sessionRefreshPB",
			"갱신"},

		{ "sessionTerminatePB",
			"종결"},

		{ "setLabel",
			"설정"},

		{ "setPB",
			"설정"},

		{ "showFiltersPB",
			"필터"},

		{ "showJxnPB",
			"Junction 표시"},

		{ "showListDetailsLabel",
			"항목 세부사항 표시"},

		{ "showOptionsPB",
			"옵션"},

		{ "showPB",
			"파일 표시"},

		{ "showVirtualHostPB",
			"가상 호스트 Junction 표시"},

		{ "signedOnLabel",
			"사인 온 사용자:"},

		{ "smsCapabilityNotSupportedMsg",
			"요청한 기능은 Session Management Server에서 지원하지 않습니다. 이 기능을 지원받아야 하는 경우 시스템 관리자에게 문의하십시오."},

		{ "smsClusterTitle",
			"SMS 클러스터 등록 정보"},

		{ "smsConfigErrorMsg",
			"'%s' 구성 항목을 처리하는 중에 오류가 발생했습니다."},

		{ "smsGeneralFailureMsg",
			"일반 장애가 발생했습니다. 자세한 오류 정보는 WebSphere Application Server 및 Session Management Server 로그를 참조하십시오."},

		{ "smsInvalidParameterMsg",
			"Session Management Server API에 올바르지 않은 매개변수를 지정했습니다."},

		{ "smsKeyCreationLabel",
			"생성 시간: %s"},

		{ "smsKeyExpirationLabel",
			"만료 시간: %s"},

		{ "smsKeyGenPB",
			"지금 새 키 생성"},

		{ "smsKeyManagementTab",
			"키 관리"},

		{ "smsKeyUpdateConfirmAbout",
			"세션 ID를 사인하는 데 SMS 키가 사용되었습니다. 이는 세션 ID의 위조를 방지합니다. 키가 훼손되었다고 생각되는 경우 새로운 키를 수동으로 생성하면 됩니다. 모든 경우에 SMS는 정기적으로 키를 재생성합니다."},

		{ "smsKeyUpdateConfirmImpact",
			"새로운 키 생성이 클러스터의 실행에 크게 영향을 주지는 않지만, 기존의 활성 세션 ID가 새로운 키를 사용하여 재사인되면서 클러스터에 추가 로드가 발생합니다."},

		{ "smsKeyUpdateConfirmQuestion",
			"새로운 키를 생성하시겠습니까?"},

		{ "smsKeyUpdateTitle",
			"키 생성 확인"},

		{ "smsKeyVersionLabel",
			"현재 키 버전: %s"},

		{ "smsLoginTimeLabel",
			"로그인 시간"},

		{ "smsMI",
			"Session Management Server"},

		{ "smsRealmNotFoundMsg",
			"지정한 범위가 Session Management Server에 없습니다. Session Management Server가 알고 있는 범위를 지정하여 조작을 재시도하십시오."},

		{ "smsRealmSelectLabel",
			"세션 범위"},

		{ "smsReplicaJoinedLabel",
			"결합"},

		{ "smsReplicaLabel",
			"SMS 복제본 세트"},

		{ "smsReplicaSetHeading",
			"복제본 세트 %s"},

		{ "smsReplicaSetLabel",
			"복제본 세트"},

		{ "smsReplicaSetNotFoundMsg",
			"지정한 복제본 세트를 Session Management Server가 찾지 못했습니다. Session Management Server가 알고 있는 복제본 세트를 지정하여 조작을 재시도하십시오."},

		{ "smsReplicaTitle",
			"복제본 세트 표시"},

		{ "smsReplicaTitleLabel",
			"복제본"},

		{ "smsRetriesConfigErrorMsg",
			"sms-retries 구성 항목을 처리하는 중 올바르지 않은 값 %s이(가) 발견되었습니다. 기본값 %s이(가) 사용됩니다. sms-retries 구성 항목에 대한 유효값은 양의 정수입니다."},

		{ "smsSearchSessionsMI",
			"세션 검색"},

		{ "smsSessionIdLabel",
			"세션 ID"},

		{ "smsSessionMaxResultsLabel",
			"최대 결과 수 %s만이 표시됩니다."},

		{ "smsSessionRealmLabel",
			"세션 범위"},

		{ "smsSessionRealmsTab",
			"세션 범위"},

		{ "smsSessionRefreshTitle",
			"화면 갱신할 세션 선택"},

		{ "smsSessionResultsLabel",
			"%s 개의 %s 세션이 검색 기준과 일치합니다."},

		{ "smsSessionTerminateTitle",
			"종결할 세션 선택"},

		{ "smsSessionTitle",
			"세션 검색"},

		{ "smsShowClusterMI",
			"클러스터 표시"},

		{ "softLimitLabel",
			"상대 한계"},

		{ "spnegoSSOLabel",
			"SPNEGO 싱글 사인온"},

		{ "srAdmin",
			"시니어 관리자"},

		{ "sslLocalTypeLabel",
			"SSL 로컬"},

		{ "sslProxyTypeLabel",
			"SSL 프록시"},

		{ "sslTypeLabel",
			"SSL"},

		{ "ssoIdLabel",
			"사용자 사인 온 ID"},

		{ "startTimeLabel",
			"시작 시간:"},

		{ "startsWithStr",
			"시작 문자열"},

		{ "statefulLabel",
			"상태 정보 Junction"},

		{ "statefulSupportLabel",
			"상태 정보 Junction"},

		{ "statefulUUIDLabel",
			"상태 정보 UUID"},

		{ "subDomainListMsg",
			"서브도메인 목록"},

		{ "submitUserPB",
			"사용자 제출"},

		{ "sudoArgumentsHelpMsg",
			"이 속성은 명령행 인수를 일치시키는 데 사용되는 와일드카드 문자열을 설정합니다. Sudo-Command로 정의된 /usr/bin/mount 명령에 대한 인수를 정의하는 예: [-]F nfs<br> 속성값은 대시 문자로 시작할 수 없습니다. 위 예에서 [-]로 표현된 대시는 하이픈(-)만 포함하는 문자 범위입니다."},

		{ "sudoCommandHelpMsg",
			"이 속성은 Sudo 명령에 대한 액세스가 부여된 경우 실행할 프로그램을 설정합니다. 프로그램은 /usr/bin/mount와 같은 단순 UNI 파일 이름이 되거나, /usr/bin/rm -y와 같은 고정된 인수 세트를 포함할 수 있습니다. 지정한 인수는 공백으로 분리해야 하며 따옴표를 포함할 수 없습니다."},

		{ "sudoInvokerPasswordHelpMsg",
			"이 속성을 설정하면 프로그램을 실행하기 전에 먼저 Sudo-Command 속성에 의해 지정된 프로그램 호출자가 암호를 입력해야 함을 나타냅니다. 기본값은 호출자 암호를 요구하지 않는 것입니다."},

		{ "sudoTargetPasswordHelpMsg",
			"이 속성을 설정하면 프로그램을 실행하기 전에 Sudo-Command 속성에 의해 지정된 프로그램 호출자가 Sudo-Target-User 속성으로 지정된 대상 사용자의 암호를 입력해야 함을 나타냅니다. 기본값은 호출자가 대상 사용자의 암호를 제공하도록 요구하지 않는 것입니다."},

		{ "sudoTargetUserHelpMsg",
			"이 속성은 Sudo-Command 속성으로 지정된 프로그램이 실행되는 UNIX 사용자 이름을 설정합니다. 이 UNIX 사용자는 Sudo 명령을 실행해야 하는 모든 시스템에 존재해야 합니다. 이 속성은 선택적입니다. 기본값은 root입니다."},

		{ "sundayLabel",
			"일요일"},

		{ "supplyAuthLabel",
			"제공"},

		{ "support",
			"보조 관리자"},

		{ "supportAdminListMsg",
			"보조 관리자"},

		{ "supportListLabel",
			"보조 관리자 관리"},

		{ "supportListTitle",
			"보조 관리자 관리"},

		{ "supportType",
			"보조 관리자"},

		{ "targetHostLabel",
			"대상 호스트"},

		{ "taskAreaTitle",
			"태스크 메뉴"},

		{ "taskTitleTitle",
			"태스크 메뉴 제목"},

		{ "tcpLocalTypeLabel",
			"TCP 로컬"},

		{ "tcpPortLabel",
			"TCP 포트"},

		{ "tcpProxyTypeLabel",
			"TCP 프록시"},

		{ "tcpTypeLabel",
			"TCP"},

		{ "textDirection",
			"ltr"},

		{ "thursdayLabel",
			"목요일"},

		{ "titleFrameTitle",
			"페이지 제목"},

		{ "todAccessInvalid",
			"액세스 시간: 시작 시간이 종료 시간 이전이어야 합니다."},

		{ "todAccessLabel",
			"액세스 시간"},

		{ "topBannerFrameTitle",
			"맨 위 배너 이미지"},

    { "totalJunctionsMsg",
      "WebSEAL 서버에 대한 Junction의 총계: "},

    { "totalNumStr",
      "총계: %s"},

		{ "totalServersMsg",
			"Junction에 대한 서버의 총계: "},

    { "totalVirtualHostsMsg",
      "WebSEAL 서버에 대한 가상 호스트 Junction의 총계: "},

		{ "trailerLabel",
			"스크립트를 트레일러로 삽입"},

		{ "transparentPathLabel",
			"Transparent-Path Junction"},

		{ "trueStr",
			"True"},

		{ "tuesdayLabel",
			"화요일"},

		{ "typeLabel",
			"유형"},

		{ "typeMgmtObjStr",
			"관리 오브젝트"},

		{ "typeNetSEALNetStr",
			"NetSEAL 네트"},

		{ "unauthExistsMsg",
			"Unauthenticated 항목이 이미 있습니다."},

		{ "unauthStr",
			"인증되지 않음"},

		{ "unknownMethodMsg",
			"알 수 없는 메소드"},

		{ "unknownXmlTag",
			"<%s>을(를) 구문분석 하는 중 예기치 않은 XML 태그가 발견되었습니다."},

		{ "unlimitedLabel",
			"무제한"},

		{ "unprunePB",
			"모두 표시"},

		{ "unsetLabel",
			"설정 해제"},

		{ "userAclMemberMsg",
			"사용자가 %s ACL에 있습니다."},

		{ "userAddedMsg",
			"사용자가 도메인에 추가되었습니다."},

		{ "userAppListTitle",
			"역할 지정"},

		{ "userCareTitle",
			"사용자 암호 변경"},

		{ "userCreateMI",
			"사용자 작성"},

		{ "userCreatedMsg",
			"사용자가 작성되었습니다."},

		{ "userDeletedMsg",
			"사용자가 삭제되었습니다."},

		{ "userHasNoGsoCredsMsg",
			"사용자에게 GSO 권한 정보가 없습니다."},

		{ "userHelp1Msg","사용자 정보는 Access Manager 다음 사용자 ID로 사용자를 작성하는 데 사용됩니다."},

		{ "userHelp2Msg","&lt공통 이름&gt&lt성&gt."},

		{ "userIdLabel",
			"사용자 ID"},

		{ "userImportMI",
			"사용자 반입"},

		{ "userImportedMsg",
			"사용자가 반입되었습니다."},

		{ "userMI",
			"User"},

		{ "userMembershipLabel",
			"현재 그룹"},

		{ "userNoAclMemberMsg",
			"사용자가 ACL에 있지 않습니다."},

		{ "userPropTitle",
			"사용자 특성"},

		{ "userRegisteredMsg"," : 사용자가 등록되었습니다."},
			
		{ "userSearchGroupsMsg",
			"사용자가 구성원인 그룹을 검색합니다."},

		{ "userSearchMI",
			"사용자 검색"},

		{ "userSearchMsg",
			"액세스 권한이 있는 도메인 내에서 사용자를 검색합니다."},

		{ "userSearchNoResultsLabel",
			"검색 기준과 일치하는 사용자가 없습니다."},

		{ "userSearchResultsLabel",
			"%s 사용자가 검색 기준과 일치합니다."},

		{ "userSearchTitle",
			"사용자 검색"},

		{ "userStr",
			"User"},

		{ "userTypeLabel",
			"사용자 유형: "},

		{ "usersAppsLabel",
			"사용자가 다음 역할에 액세스할 수 있습니다."},

		{ "usersGsoCredsMsg",
			"사용자의 GSO 권한 정보 목록"},

		{ "utcTimeLabel",
			"UTC 시간"},

		{ "verifyNewPwdLabel",
			"새 암호 확인"},

		{ "verifyPwdLabel",
			"암호 확인"},

		{ "versionLabel",
			"버전 6.0"},

		{ "vhostAliasLabel",
			"가상 호스트 이름"},

		{ "vhostPairLabel",
			"쌍"},

		{ "virtualHostLabel",
			"가상 호스트 Junction 레이블"},

		{ "virtualHostMatchLabel",
			"다음 가상 호스트 Junction을 찾았습니다."},

		{ "virtualHostPropTitle",
			"가상 호스트 Junction 특성"},

		{ "vkeyLabel",
			"암호화 문자열 확인"},

		{ "vpwdLabel",
			"암호 확인"},

		{ "warnLabel",
			"Policy 위반 시 경고"},

		{ "wasSSOKeyLabel",
			"키 파일"},

		{ "wasSSOLabel",
			"WebSphere 싱글 사인온"},

		{ "wasSSOLtpaCookie",
			"LTPA 쿠키 사용 가능"},

		{ "wasSSOLtpaVersion2",
			"LTPA 버전 2 토큰"},

		{ "websealLabel",
			"WebSEAL 쿠키 삽입"},

		{ "websealMI",
			"WebSEAL"},

		{ "wednesdayLabel",
			"수요일"},

		{ "win32Label",
			"Win32 파일 시스템 지원"},

		{ "workAreaTitle",
			"작업 영역"},

		{ "workFrameTitle",
			""},

		{ "workTitleTitle",
			"작업 영역 제목"},

		{ "wrongKeySizeMsg",
			"암호 문자열의 길이는 최소 8자이어야 합니다."},

		{ "yearStr",
			"연도"},

		{ "yesLabel",
			"예"}
	};

}
