/*
 * Supplies German user-interface and help texts as string key/value pairs that ResourceBundle
 * lookup can resolve. All pairs live in one static two-column array. getContents hands that array
 * to ListResourceBundle, which reads it once per bundle instance on the first key request and
 * answers later getString or getObject calls from the map it builds. Nothing is computed here. The
 * two named string constants sit beside the array but are not rows in it, so a bundle lookup never
 * returns them.
 */
package com.syrerio.pdconsole.res;

import java.util.ListResourceBundle;

/**
 * This is the German bundle for the base name com.syrerio.pdconsole.res.wpm.
 * ResourceBundle.getBundle finds it by appending a locale suffix to the base name: for
 * Locale.GERMANY it tries wpm_de_DE first and then this class, so the class name and package have
 * to stay as they are. Keys missing here fall through to the parent bundle for the same base name,
 * if there is one.
 */
public class wpm_de
    extends ListResourceBundle
{

    /**
     * ResourceBundle.getBundle creates the bundle reflectively through a public no-argument
     * constructor, so this one must stay public and parameterless. Adding parameters or narrowing
     * its access would stop getBundle from instantiating the class. It sets no state, since all
     * text comes from the static array.
     */
    public wpm_de()
    {
    }

    /**
     * ListResourceBundle calls this lazily, the first time a key is requested or the key set is
     * enumerated, and builds a HashMap from the returned rows: each row's first element is the key
     * and its second is the value. A row with a null key or value makes that build throw
     * NullPointerException. If no bundle in the parent chain holds a requested key, getString
     * throws MissingResourceException. Every value here is a String, so getString's cast never
     * fails.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy, so every instance of this bundle and
        // every caller of getContents see the same rows. A lookup map that has already been built
        // keeps the values it copied at build time.
        return contents_;
    }

    private static final String COPYRIGHT = "Lizenziertes Material - Eigentum der IBM (XXXX-XXX) (C) Copyright IBM Corp. (2008). Alle Rechte vorbehalten.";
    /**
     * A public static final String initialized from a literal is a compile-time constant, so the
     * compiler copies its value into every class that reads it. Changing it therefore requires
     * recompiling those readers. It is not a row of the contents array, so getString never returns
     * it. Its value equals the last segment of the bundle base name.
     */
    public static final String CLASS_NAME = "wpm";
    /**
     * Each inner array is one {key, value} row. Keys are compared case-sensitively. A key listed
     * more than once resolves to its last row, because later rows overwrite earlier ones in the
     * lookup map; apart from that, row order has no effect. Umlauts and ß are written as octal
     * escapes, which the compiler turns into single chars: \374 is 3*64+7*8+4 = 252, U+00FC, the
     * letter ü. Values come back exactly as written. %s placeholders are filled only if a caller
     * passes the text through a formatter, and <br> or &lt...&gt markup takes effect only where
     * the text is rendered as HTML.
     */
    private static final Object contents_[][] = {
        {"CRCMaxFileSizeHelpMsg", "Mit diesem Attribut wird die maximale Anzahl Byte definiert, die f\374r die Berechnung der Kontrollsumme einer Datei f\374r wichtig angesehen wird."}, {
            "PDTitle", "Access Manager Web Portal Manager"
        }, {
            "aGroupCreateMI", "Aktionsgruppe erstellen"
        }, {
            "aGroupListMI", "Aktionsgruppen auflisten"
        }, {
            "accessRestrictionsHelpMsg", "Mit diesem Attribut k\366nnen Sie die Programme beschr\344nken, die ein Benutzer zur Ausf\374hrung bestimmter Aktionen verwenden kann. Diese Einschr\344nkungen werden nur ausgewertet, wenn die Basis-ACL den Benutzerzugriff erteilt. Das Format des Werts ist:<br> Regel:Zugriffsberechtigter:Berechtigungsgruppe:Programmgruppe<br> G\374ltige Werte f\374r die Regel sind 'permit' (zulassen) oder 'deny' (verweigern). Das folgende Beispiel zeigt eine Zugriffsbeschr\344nkung, die nur die Verwendung eines bestimmten Programms zum Lesen/Schreiben durch eine Gruppe zul\344sst:<br> permit:Gruppe ProjektB:rw:/opt/projektB/bin/anwendungY"
        }, {
            "accountExpiryDateLabel", "Accountverfallsdatum"
        }, {
            "acctExpiryInvalid", "Accountverfallsdatum: Geben Sie einen Wert f\374r das Jahr ein, der gr\366\337er als das aktuelle Datum ist"
        }, {
            "acctValidLabel", "Account g\374ltig"
        }, {
            "aclAttachListMsg", "Die ACL ist diesen Objekten zugeordnet"
        }, {
            "aclAttachTitle", "ACL zuordnen"
        }, {
            "aclAttachedLabel", "Objekten zugeordnet"
        }, {
            "aclClonedMsg", "Die ACL wurde erfolgreich geklont"
        }, {
            "aclCreatedMsg", "Die ACL wurde erfolgreich erstellt"
        }, {
            "aclDef", "Zugriffssteuerungsliste"
        }, {
            "aclDeletedMsg", "Die ACL wurde erfolgreich gel\366scht"
        }, {
            "aclEntryCreateSuccess", "Der ACL-Eintrag wurde erfolgreich erstellt"
        }, {
            "aclEntryPropTitle", "ACL-Eintragsmerkmale"
        }, {
            "aclExistsMsg", "ACL ist bereits vorhanden"
        }, {
            "aclExportList", "Liste der zu exportierenden ACLs"
        }, {
            "aclExportedMsg", "Die ACL wurde erfolgreich exportiert"
        }, {
            "aclFailedMsg", "ACL-Import fehlgeschlagen"
        }, {
            "aclFileNameLabel", "ACL-Dateiname"
        }, {
            "aclHeader", "ACL"
        }, {
            "aclImportedMsg", "ACL wurde erfolgreich importiert"
        }, {
            "aclListMsg", "W\344hlen Sie die ACL aus, die zugeordnet werden soll"
        }, {
            "aclListTitle", "ACLs verwalten"
        }, {
            "aclMI", "ACL"
        }, {
            "aclMembershipLink", "ACL-Zugeh\366rigkeit"
        }, {
            "aclNameLabel", "ACL-Name"
        }, {
            "aclNotAttachedMsg", "Die ACL ist keinen Objekten zugeordnet."
        }, {
            "aclPermsLabel", "Berechtigungen"
        }, {
            "aclPropTitle", "ACL-Merkmale"
        }, {
            "actionCreateTitle", "Aktion erstellen"
        }, {
            "actionGroupCreateTitle", "Aktionsgruppe erstellen"
        }, {
            "actionGroupCreatedMsg", "Die Aktionsgruppe wurde erfolgreich erstellt"
        }, {
            "actionGroupHeader", "Aktionsgruppe"
        }, {
            "actionGroupListMsg", "Liste aller Aktionsgruppen"
        }, {
            "actionGroupListTitle", "Aktionsgruppen verwalten"
        }, {
            "actionGroupPropTitle", "Aktionsgruppenmerkmale"
        }, {
            "actionLabelLabel", "Aktionskennsatz"
        }, {
            "actionListLabel", "Liste der Aktionen f\374r diese Gruppe"
        }, {
            "actionNameLabel", "Aktionsname"
        }, {
            "actionNameMsg", "(Einzelzeichen)"
        }, {
            "actionTypeLabel", "Aktionsart"
        }, {
            "activateRoleLabel", "Aktivieren..."
        }, {
            "activatedMsg", "Aktiviert"
        }, {
            "addAdminTitle", "Administrator zur Dom\344ne hinzuf\374gen"
        }, {
            "addDomainAdminTitle", "Dom\344nenadministrator zur Dom\344ne hinzuf\374gen"
        }, {
            "addDomainRolesMsg", "W\344hlen Sie die Berechtigungsklassen aus, die der Dom\344ne zugeordnet werden sollen"
        }, {
            "addJunctionServersTitle", "Junction-Server hinzuf\374gen"
        }, {
            "addMemberTab", "Benutzer hinzuf\374gen"
        }, {
            "addMembersTitle", "Mitglieder zur GSO-Ressourcengruppe hinzuf\374gen"
        }, {
            "addPB", "Hinzuf\374gen..."
        }, {
            "addSeniorAdminTitle", "Leitenden Administrator zur Dom\344ne hinzuf\374gen"
        }, {
            "addSupportTitle", "Unterst\374tzungsadministrator zur Dom\344ne hinzuf\374gen"
        }, {
            "addToGroupTabLabel", "Zur Gruppe hinzuf\374gen"
        }, {
            "addToListPBLabel", "< Hinzuf\374gen"
        }, {
            "addUserToDomainTitle", "Benutzer zur Dom\344ne hinzuf\374gen"
        }, {
            "addUserToGroupTitle", "Benutzer zu Gruppen hinzuf\374gen"
        }, {
            "addUserToGroupsSuccess", "Der Benutzer wurde erfolgreich zu den Gruppen hinzugef\374gt"
        }, {
            "addUsersToGroupSuccess", "Die Benutzer wurden erfolgreich zur Gruppe hinzugef\374gt"
        }, {
            "addUsersToGroupTitle", "Benutzer zur Gruppe hinzuf\374gen"
        }, {
            "addVirtualHostServersTitle", "Virtuellen Host-Junction-Server hinzuf\374gen"
        }, {
            "addpathLabel", "Cookiepfad zu Cookienamen hinzuf\374gen"
        }, {
            "adminHelp1Msg", "Dies ist eine Beispielwebanwendung f\374r die Access Manager-Benutzerselbstregistrierung."
        }, {
            "adminHelp2Msg", "Die Administratorinformationen werden bei der ersten Ausf\374hrung der Anwendung ben\366tigt."
        }, {
            "adminHelp3Msg", "ANMERKUNG: Die Informationen werden NICHT sicher gespeichert und d\374rfen NICHT in einer Produktionsumgebung verwendet werden."
        }, {
            "adminIdLabel", "Neue Dom\344nenadministrator-ID"
        }, {
            "adminLabel", "Administrator"
        }, {
            "adminListLabel", "Administratoren verwalten"
        }, {
            "adminListMsg", "Administratoren"
        }, {
            "adminListTitle", "Administratoren verwalten"
        }, {
            "adminNameLabel", "Administratorname:"
        }, {
            "adminPwdLabel", "Neues Administratorkennwort"
        }, {
            "adminSelfRegTitle", "Administratorinformationen"
        }, {
            "adminType", "Administrator"
        }, {
            "adminVPwdLabel", "Kennwort best\344tigen"
        }, {
            "agroupNameLabel", "Aktionsgruppenname"
        }, {
            "allAclListMsg", "Liste aller ACLs"
        }, {
            "allDayLabel", "Rund um die Uhr"
        }, {
            "allPopListMsg", "Liste aller POPs"
        }, {
            "allRuleListMsg", "Liste aller AuthzRules"
        }, {
            "anyOtherExistsMsg", "Der Eintrag 'any-other' ist bereits vorhanden"
        }, {
            "anyotherStr", "Any-other"
        }, {
            "appListMI", "Berechtigungsklassen verwalten"
        }, {
            "appNameLabel", "Berechtigungsklassenname"
        }, {
            "appUsersLabel", "Berechtigungsklasse:"
        }, {
            "appUsersTitle", "Der Berechtigungsklasse Benutzer zuordnen"
        }, {
            "applyPB", "Anwenden"
        }, {
            "aprStr", "Apr"
        }, {
            "assignPB", "Zuordnen"
        }, {
            "assignedUsersLabel", "Der Berechtigungsklasse zugeordnete Benutzer:"
        }, {
            "attachAclLabel", "ACL zugeordnet"
        }, {
            "attachAclListTitle", "ACL-Liste"
        }, {
            "attachLink", "Zuordnen"
        }, {
            "attachObjectsLabel", "Objekten zuordnen?"
        }, {
            "attachPB", "Zuordnen..."
        }, {
            "attachPopLabel", "POP zugeordnet"
        }, {
            "attachPopListTitle", "POP-Liste"
        }, {
            "attachRuleLabel", "AuthzRule zugeordnet"
        }, {
            "attachRuleListTitle", "AuthzRule-Liste"
        }, {
            "attrCreateTitle", "Erweitertes Attribut erstellen"
        }, {
            "attrLocationTitle", "Position"
        }, {
            "attrNameLabel", "Attributname"
        }, {
            "attrNameTitle", "Name"
        }, {
            "attrTypeLabel", "Attributtyp"
        }, {
            "attrValueLabel", "Attributwert"
        }, {
            "attrValueTitle", "Wert"
        }, {
            "attrsLink", "Erweiterte Attribute"
        }, {
            "auditDenyActionsHelpMsg", "\334berpr\374fen Sie die definierten Aktionen, die f\374r die verweigerte Ressource ausgef\374hrt werden, der die POP zugeordnet ist. Zus\344tzlich zur Definition des erweiterten Attributs 'audit_deny_actions' muss die Pr\374fstufe in der POP 'Verweigern' enthalten. Der Wert muss folgendes Format haben: [OSSEAL]Berechtigungsgruppe, wobei die Berechtigungsgruppe eine Untergruppe von CDGKLNRUdloprwx ist. Sollen beispielsweise die Lese- und Schreibaktionen (rw) \374berpr\374ft werden, setzen Sie den Wert auf [OSSEAL]rw."
        }, {
            "auditLabel", "Pr\374fstufe"
        }, {
            "auditPermitActionsHelpMsg", "\334berpr\374fen Sie die definierten Aktionen, die f\374r die zugelassene Ressource ausgef\374hrt werden, der die POP zugeordnet ist. Zus\344tzlich zur Definition des erweiterten Attributs 'audit_permit_actions' muss die Pr\374fstufe in der POP 'Zulassen' enthalten. Der Wert muss folgendes Format haben: [OSSEAL]Berechtigungsgruppe, wobei die Berechtigungsgruppe eine Untergruppe von CDGKLNRUdloprwx ist. Soll beispielsweise die Schreibaktion (w) \374berpr\374ft werden, setzen Sie den Wert auf [OSSEAL]w."
        }, {
            "augStr", "Aug"
        }, {
            "authLabel", "Basisauthentifizierung"
        }, {
            "availUsersLabel", "Verf\374gbare Benutzer"
        }, {
            "availableRolesLabel", "Verf\374gbare Berechtigungsklassen"
        }, {
            "backPB", "Zur\374ck"
        }, {
            "booleanRuleLabel", "Boolesche Regel senden"
        }, {
            "bottomFrameTitle", "Anmeldeinformationen"
        }, {
            "bottomTaskBar", "Taskleiste"
        }, {
            "browseMI", "Objektbereich durchsuchen"
        }, {
            "browseTitle", "Objektbereich durchsuchen"
        }, {
            "cancelPB", "Abbrechen"
        }, {
            "caseLabel", "Von Gro\337-/Kleinschreibung unabh\344ngige URLs"
        }, {
            "changePwdMI", "Eigenes Kennwort \344ndern"
        }, {
            "changeUserPB", "Kennwort setzen"
        }, {
            "chooseJxnServerMsg", "W\344hlen Sie einen Server aus der Liste aus, um die Junctions auf dem Server anzuzeigen"
        }, {
            "chooseServerMsg", "W\344hlen Sie einen Server aus der Liste aus, um die Datei f\374r die dynamische URL auf dem Server anzuzeigen"
        }, {
            "cloneAclTitle", "ACL klonen"
        }, {
            "cloneAnotherPB", "Weitere klonen"
        }, {
            "clonePB", "Klonen"
        }, {
            "clonePopTitle", "POP klonen"
        }, {
            "cloneRuleTitle", "AuthzRule klonen"
        }, {
            "closePB", "Schlie\337en"
        }, {
            "configFileLabel", "SSO-Konfigurationsdatei"
        }, {
            "confirmRemoveAdminMsg", "Sollen die ausgew\344hlten Benutzer aus Administratorliste entfernt werden?"
        }, {
            "confirmRemoveGSO", "Soll die ausgew\344hlte GSO aus der Gruppe entfernt werden?"
        }, {
            "confirmRemoveJunctionsMsg", "Sollen die ausgew\344hlten Junctions aus dem WebSEAL-Server entfernt werden?"
        }, {
            "confirmRemoveServersMsg", "Sollen die ausgew\344hlten Server aus der Junction entfernt werden?"
        }, {
            "containerLabel", "Objektcontainer"
        }, {
            "containsStr", "Enth\344lt"
        }, {
            "copyHeader", "Kopieren"
        }, {
            "copyMI", "Objektbereich kopieren"
        }, {
            "copyPastePB", "Kopieren/Einf\374gen"
        }, {
            "copyPasteTitle", "Objektbereich kopieren/einf\374gen"
        }, {
            "copyTitle", "Objektbereich kopieren"
        }, {
            "copypasteMI", "Objektbereich kopieren/einf\374gen"
        }, {
            "createAclEntryError", "Fehler beim Erstellen des ACL-Eintrags f\374r "
        }, {
            "createAclEntryTitle", "ACL-Eintrag erstellen"
        }, {
            "createAclMI", "ACL erstellen"
        }, {
            "createAclTitle", "ACL erstellen"
        }, {
            "createAdminTitle", "Administrator erstellen"
        }, {
            "createAnotherPB", "Weitere erstellen"
        }, {
            "createChildPB", "Untergeordnetes Objekt erstellen..."
        }, {
            "createDomainAdminTitle", "Dom\344nenadministrator erstellen"
        }, {
            "createDomainMI", "Gesicherte Dom\344ne erstellen"
        }, {
            "createDomainTitle", "Stellvertreterdom\344ne erstellen"
        }, {
            "createDomainUserTitle", "Dom\344nenbenutzer erstellen"
        }, {
            "createEnterpriseTitle", "Unternehmensdom\344ne erstellen"
        }, {
            "createGSOGroupMI", "GSO-Gruppe erstellen"
        }, {
            "createGSOMI", "GSO erstellen"
        }, {
            "createGroupTitle", "Gruppe erstellen"
        }, {
            "createGroupsLabel", "Gruppen erstellen"
        }, {
            "createGsoGroupTypeLabel", "GSO-Gruppe"
        }, {
            "createGsoTypeLabel", "GSO"
        }, {
            "createJunctionMI", "Junction erstellen"
        }, {
            "createJunctionTitle", "Junction erstellen"
        }, {
            "createOSMI", "Objektbereich erstellen"
        }, {
            "createPB", "Erstellen..."
        }, {
            "createPOMI", "Objekt erstellen"
        }, {
            "createPopMI", "POP erstellen"
        }, {
            "createPopTitle", "POP erstellen"
        }, {
            "createRoleTitle", "Berechtigungsklasse erstellen"
        }, {
            "createRuleMI", "AuthzRule erstellen"
        }, {
            "createRuleTitle", "AuthzRule erstellen"
        }, {
            "createSeniorAdminTitle", "Leitenden Administrator erstellen"
        }, {
            "createSupportTitle", "Unterst\374tzungsadministrator erstellen"
        }, {
            "createUserGroupMemTitle", "Gruppenzugeh\366rigkeit"
        }, {
            "createUserSearchGroupsLabel", "%s \374bereinstimmende Gruppen"
        }, {
            "createUserTitle", "Benutzer erstellen"
        }, {
            "createVirtualHostMI", "Virtuelle Host-Junction erstellen"
        }, {
            "createVirtualHostTitle", "Virtuelle Host-Junction erstellen"
        }, {
            "credCreateTitle", "GSO-Berechtigungsnachweis erstellen"
        }, {
            "currentAttrsLabel", "Das Objekt hat die folgenden Attribute"
        }, {
            "currentDomainLabel", "Aktuelle Dom\344ne"
        }, {
            "currentEffectiveAttrsLabel", "Das Objekt hat die folgenden momentan g\374ltigen Attribute von Position: "
        }, {
            "currentGroupsMsg", "Gruppenzugeh\366rigkeit"
        }, {
            "currentPageLabel", "Seite %s von %s"
        }, {
            "currentPwdLabel", "Aktuelles Kennwort"
        }, {
            "currentRolesLabel", "Aktuelle Berechtigungsklassen"
        }, {
            "currentSecureDomainLabel", "Gesicherte Dom\344ne:"
        }, {
            "currentUsersLabel", "Zugeordnete Benutzer"
        }, {
            "dayStr", "Tag"
        }, {
            "daysStr", "Tage"
        }, {
            "deactivateRoleLabel", "Inaktivieren..."
        }, {
            "decStr", "Dez"
        }, {
            "delCredsInvalidSegment", "Stellvertreterberechtigungsnachweis hat einen ung\374ltigen Wert f\374r die Anzahl Segmente"
        }, {
            "delCredsNull", "Stellvertreterberechtigungsnachweis wurde angegeben, sein Wert ist jedoch Null"
        }, {
            "delCredsSegmentNull", "Segment f\374r Stellvertreterberechtigungsnachweise ist Null"
        }, {
            "delDomainCreatedMsg", "Dom\344ne wurde erfolgreich erstellt"
        }, {
            "delDomainListTitle", "Liste der Stellvertreterdom\344nen"
        }, {
            "delDomainNameLabel", "Dom\344nenname"
        }, {
            "delDomainPropTitle", "Merkmale der Stellvertreterdom\344ne"
        }, {
            "delJunctionErrorMsg", "Fehler beim L\366schen der Junction:"
        }, {
            "delJunctionSuccessMsg", "Die Junction wurde erfolgreich gel\366scht."
        }, {
            "delPopSuccessMsg", "Die POP wurde erfolgreich gel\366scht."
        }, {
            "delRuleErrorMsg", "Fehler beim L\366schen der AuthzRule"
        }, {
            "delUserListLabel", "Benutzer verwalten"
        }, {
            "delUserListTitle", "Dom\344nenbenutzer verwalten"
        }, {
            "delUserPropTitle", "Merkmale des Dom\344nenbenutzers"
        }, {
            "delUserSearchTitle", "Dom\344nenbenutzer suchen"
        }, {
            "delegateMI", "Stellvertreterverwaltung"
        }, {
            "delegationTypeLabel", "Bevollm\344chtigung"
        }, {
            "deleteACLConfirm", "Soll die ACL gel\366scht werden?"
        }, {
            "deleteACLListConfirm", "Sollen die ausgew\344hlten ACLs gel\366scht werden?"
        }, {
            "deleteACLListTitle", "ACLs l\366schen"
        }, {
            "deleteACLTitle", "ACL l\366schen"
        }, {
            "deleteAGroupListConfirm", "Sollen die ausgew\344hlten Aktionsgruppen gel\366scht werden?"
        }, {
            "deleteAGroupListTitle", "Aktionsgruppen l\366schen"
        }, {
            "deleteAclEntryError", "Fehler beim L\366schen des ACL-Eintrags: %s"
        }, {
            "deleteAclMsg", "Soll diese ACL gel\366scht werden?"
        }, {
            "deleteActionGroupError", "Fehler beim L\366schen der Aktionsgruppe: %s"
        }, {
            "deleteActionListTitle", "Aktionen l\366schen"
        }, {
            "deleteActionsConfirm", "Sollen die ausgew\344hlten Aktionen gel\366scht werden?"
        }, {
            "deleteAttrsConfirm", "Sollen die ausgew\344hlten Attribute gel\366scht werden?"
        }, {
            "deleteAttrsTitle", "Erweiterte Attribute l\366schen"
        }, {
            "deleteConfMsg", "L\366schen "
        }, {
            "deleteConfirmMsg", "Soll diese Berechtigungsklasse gel\366scht werden?"
        }, {
            "deleteCredsConfirm", "Sollen die ausgew\344hlten GSO-Berechtigungsnachweise gel\366scht werden?"
        }, {
            "deleteCredsTitle", "GSO-Berechtigungsnachweise l\366schen"
        }, {
            "deleteDelDomainConfirm", "Soll diese Dom\344ne gel\366scht werden? Dabei werden auch alle Unterdom\344nen gel\366scht."
        }, {
            "deleteDelDomainListMsg", "Soll die ausgew\344hlte Dom\344ne gel\366scht werden? Dabei werden auch alle Unterdom\344nen gel\366scht."
        }, {
            "deleteDelDomainListTitle", "Dom\344nen l\366schen"
        }, {
            "deleteDomainListConfirm", "Sollen die ausgew\344hlten gesicherten Dom\344nen gel\366scht werden?"
        }, {
            "deleteDomainListTitle", "Gesicherte Dom\344nen l\366schen"
        }, {
            "deleteDomainTitle", "Gesicherte Dom\344ne l\366schen"
        }, {
            "deleteDomainUsersConfirm", "Sollen die ausgew\344hlten Benutzer gel\366scht werden?"
        }, {
            "deleteDomainUsersTitle", "Benutzer l\366schen"
        }, {
            "deleteEntryListConfirm", "Sollen die ausgew\344hlten ACL-Eintr\344ge gel\366scht werden?"
        }, {
            "deleteEntryListTitle", "ACL-Eintr\344ge l\366schen"
        }, {
            "deleteGSOConfirm", "Soll die GSO-Ressource gel\366scht werden?"
        }, {
            "deleteGSOGroupListTitle", "GSO-Ressourcengruppen l\366schen"
        }, {
            "deleteGSOGroupTitle", "GSO-Ressourcengruppe l\366schen"
        }, {
            "deleteGSOListConfirm", "Sollen die ausgew\344hlten GSO-Ressourcen gel\366scht werden?"
        }, {
            "deleteGSOListTitle", "GSO-Ressourcen l\366schen"
        }, {
            "deleteGSOTitle", "GSO-Ressource l\366schen"
        }, {
            "deleteGroupConfirm", "Soll diese Gruppe gel\366scht werden?"
        }, {
            "deleteGroupListConfirm", "Sollen die ausgew\344hlten Gruppen gel\366scht werden?"
        }, {
            "deleteGroupListTitle", "Ausgew\344hlte Gruppen l\366schen"
        }, {
            "deleteGroupPB", "Gruppe l\366schen"
        }, {
            "deleteGroupTitle", "Gruppe l\366schen"
        }, {
            "deleteGroupWithRegPB", "Gruppe und Registryeintrag l\366schen"
        }, {
            "deleteGroupsPB", "Gruppen l\366schen"
        }, {
            "deleteGroupsWithRegPB", "Gruppen und Registryeintr\344ge l\366schen"
        }, {
            "deleteGsoGroupConfirm", "Soll die GSO-Ressourcengruppe gel\366scht werden?"
        }, {
            "deleteGsoGroupListConfirm", "Sollen die ausgew\344hlten GSO-Ressourcengruppen gel\366scht werden?"
        }, {
            "deleteIPAuthConfirm", "Sollen die ausgew\344hlten IP-Authentifizierungseintr\344ge gel\366scht werden?"
        }, {
            "deleteJXNListConfirm", "Sollen die ausgew\344hlten Junctions gel\366scht werden?"
        }, {
            "deleteJXNListTitle", "Junctions l\366schen"
        }, {
            "deleteJXNServerConfirm", "Soll(en) der/die ausgew\344hlte(n) Server aus der Junction gel\366scht werden?"
        }, {
            "deleteJXNServerTitle", "Server aus Junction l\366schen"
        }, {
            "deleteJunctionMsg", "Soll der Server aus der Junction gel\366scht werden?"
        }, {
            "deleteJxnMsg", "Soll diese Junction gel\366scht werden?"
        }, {
            "deleteObjectConfirm", "Soll das Objekt gel\366scht werden?"
        }, {
            "deleteObjectTitle", "Objekt l\366schen"
        }, {
            "deletePB", "L\366schen"
        }, {
            "deletePOPConfirm", "Soll diese POP gel\366scht werden?"
        }, {
            "deletePOPListConfirm", "Sollen die ausgew\344hlten POPs gel\366scht werden?"
        }, {
            "deletePOPListTitle", "POP l\366schen"
        }, {
            "deletePOPTitle", "POP l\366schen"
        }, {
            "deleteRoleTitle", "Berechtigungsklasse l\366schen"
        }, {
            "deleteRoleWarnMsg", "Soll diese Berechtigungsklasse gel\366scht werden?"
        }, {
            "deleteRolesTitle", "Berechtigungsklassen l\366schen"
        }, {
            "deleteRolesWarnMsg", "Sollen die ausgew\344hlten Berechtigungsklassen gel\366scht werden?"
        }, {
            "deleteRuleConfirm", "Soll diese AuthzRule gel\366scht werden?"
        }, {
            "deleteRuleListConfirm", "Sollen die ausgew\344hlten AuthzRules gel\366scht werden?"
        }, {
            "deleteRuleListTitle", "AuthzRules l\366schen"
        }, {
            "deleteRuleTitle", "AuthzRule l\366schen"
        }, {
            "deleteSecDomainConfirm", "Soll diese gesicherte Dom\344ne gel\366scht werden?"
        }, {
            "deleteSecDomainPB", "Dom\344ne l\366schen"
        }, {
            "deleteSecDomainWithRegPB", "Dom\344ne und Registryeintr\344ge l\366schen"
        }, {
            "deleteUserConfirm", "Soll der Benutzer gel\366scht werden?"
        }, {
            "deleteUserListConfirm", "Sollen die ausgew\344hlten Benutzer gel\366scht werden?"
        }, {
            "deleteUserListTitle", "Ausgew\344hlte Benutzer l\366schen"
        }, {
            "deleteUserMsg", "Soll dieser Benutzer gel\366scht werden?"
        }, {
            "deleteUserPB", "Benutzer l\366schen"
        }, {
            "deleteUserTitle", "Benutzer l\366schen"
        }, {
            "deleteUserWithRegPB", "Benutzer und Registryeintrag l\366schen"
        }, {
            "deleteUsersPB", "Benutzer l\366schen"
        }, {
            "deleteUsersWithRegPB", "Benutzer und Registryeintr\344ge l\366schen"
        }, {
            "denyLabel", "Verweigern"
        }, {
            "descriptionLabel", "Beschreibung"
        }, {
            "detachAcl1Confirm", "Soll die Zuordnung der ACL zu dem Objekt aufgehoben werden?"
        }, {
            "detachAclConfirm", "Soll die Zuordnung der ACL zu den ausgew\344hlten Objekten aufgehoben werden?"
        }, {
            "detachAclError", "Fehler beim Aufheben der Zuordnung der ACL zu dem Objekt: %s"
        }, {
            "detachAclTitle", "Zuordnung der ACL aufheben"
        }, {
            "detachPB", "Zuordnung aufheben"
        }, {
            "detachPOPConfirm", "Soll die Zuordnung der POP zu den ausgew\344hlten Objekten aufgehoben werden?"
        }, {
            "detachPOPTitle", "Zuordnung der POP zum Objekt aufheben"
        }, {
            "detachPop1Confirm", "Soll die Zuordnung der POP zu dem Objekt aufgehoben werden?"
        }, {
            "detachRule1Confirm", "Soll die Zuordnung der AuthzRule zu dem Objekt aufgehoben werden?"
        }, {
            "detachRuleConfirm", "Soll die Zuordnung der AuthzRule zu den ausgew\344hlten Objekten aufgehoben werden?"
        }, {
            "detachRuleTitle", "Zuordnung der AuthzRule zum Objekt aufheben"
        }, {
            "disableLabel", "Inaktivieren"
        }, {
            "disableTimeInvalid", "Zeitintervall f\374r Inaktivierung: Geben Sie eine positive ganze Zahl f\374r die Anzahl Sekunden ein, die die Accountanmeldung inaktiviert werden soll"
        }, {
            "disableTimeLabel", "Zeitintervall f\374r Inaktivierung"
        }, {
            "displaceLabel", "Ersetzen"
        }, {
            "doAddPB", "Hinzuf\374gen"
        }, {
            "doAttachPB", "Zuordnen"
        }, {
            "doCreatePB", "Erstellen"
        }, {
            "doExportPB", "Exportieren"
        }, {
            "doImportPB", "Importieren"
        }, {
            "documentCacheControlHelpMsg", "Steuert, ob WebSEAL die gesch\374tzte Ressource zwischenspeichert oder nicht. "
        }, {
            "documentCompressionHelpMsg", "Inaktiviert die Dokumentkomprimierung f\374r die gesch\374tzte Ressource. "
        }, {
            "domainAdmin", "Dom\344nenadministrator"
        }, {
            "domainAdminListLabel", "Dom\344nenadministratoren verwalten"
        }, {
            "domainAdminListMsg", "Dom\344nenadministratoren"
        }, {
            "domainAdminListTitle", "Dom\344nenadministratoren verwalten"
        }, {
            "domainAdminType", "Dom\344nenadministrator"
        }, {
            "domainAlreadyExists", "Der Dom\344nenname ist bereits vorhanden"
        }, {
            "domainAppUsersMsg", "Klicken Sie auf eine beliebige Berechtigungsklasse, um \304nderungen bei den ihr zugeordneten Benutzern durchzuf\374hren."
        }, {
            "domainDeletedMsg", "Die gesicherte Dom\344ne wurde erfolgreich gel\366scht"
        }, {
            "domainIDFormatError", "Ung\374ltiges Zeichen im Dom\344nennamen. Nur alphanumerische Zeichen und \"_\" sind zul\344ssig"
        }, {
            "domainListLabel", "Liste der Dom\344nen, auf die Sie Zugriff haben"
        }, {
            "domainListMI", "Stellvertreterdom\344nen verwalten"
        }, {
            "domainListTitle", "Dom\344nenliste"
        }, {
            "domainMI", "Gesicherte Dom\344ne"
        }, {
            "domainMemberMsg", "Benutzer ist Mitglied der Dom\344nen:"
        }, {
            "domainNoRolesListMsg", "Dieser Dom\344ne sind keine Berechtigungsklassen zugeordnet"
        }, {
            "domainRoleListTitle", "Der Dom\344ne zugeordnete Berechtigungsklassen verwalten"
        }, {
            "domainRolesAddTitle", "Der Dom\344ne Berechtigungsklassen zuordnen"
        }, {
            "domainRolesCreatedMsg", "Die folgenden Berechtigungsklassen wurden der Dom\344ne zugeordnet. Die Berechtigungsklassen m\374ssen<br>zuerst aktiviert werden; erst anschlie\337end verf\374gen die Benutzer \374ber die Berechtigungen, die der folgenden Berechtigungsklasse zugeordnet sind:"
        }, {
            "domainRolesListMsg", "Dieser Dom\344ne zugeordnete Berechtigungsklassen"
        }, {
            "domainUser", "Benutzer"
        }, {
            "domainUserListMsg", "Benutzer in dieser Dom\344ne"
        }, {
            "domainUserSearchMI", "Dom\344nenbenutzer suchen"
        }, {
            "donePB", "Fertig"
        }, {
            "dynUrlShowMI", "Dateien f\374r die dynamische URL"
        }, {
            "dynUrlTitle", "Dateien f\374r die dynamische URL verwalten"
        }, {
            "dynUrlUpdateSuccessMsg", "Die Datei f\374r die dynamische URL wurde erfolgreich aktualisiert"
        }, {
            "enableScriptLabel", "Unterst\374tzung zum Erstellen von Scripts aktivieren"
        }, {
            "enableSpnegoLabel", "SPNEGO-SSO aktivieren"
        }, {
            "encodingLabel", "Verschl\374sselung"
        }, {
            "endTimeLabel", "Endzeit:"
        }, {
            "endsWithStr", "Endet mit"
        }, {
            "enterIdLabel", "Geben Sie die zur Gruppe hinzuzuf\374gende Benutzer-ID ein: "
        }, {
            "enterServerLabel", "Servernamen eingeben, der zur Junction hinzugef\374gt werden soll:"
        }, {
            "enterpriseListMI", "Unternehmensdom\344nen verwalten"
        }, {
            "entryLabel", "ACL-Eintr\344ge"
        }, {
            "entryNameLabel", "Eintragsname"
        }, {
            "entryTypeLabel", "Eintragsart"
        }, {
            "epriseListMsg", "Liste aller Unternehmensdom\344nen"
        }, {
            "epriseListTitle", "Unternehmensdom\344nen verwalten"
        }, {
            "errorHandlingQHelpMsg", "Gibt den Namen der Warteschlange der IBM Tivoli Access Manager for Business Integration-Warteschlange f\374r die Fehlerbehandlung an."
        }, {
            "errorLabel", "Fehler"
        }, {
            "exportACLAllTitle", "Alle ACLs exportieren"
        }, {
            "exportACLConfirm", "Soll diese ACL exportiert werden?"
        }, {
            "exportACLListConfirm", "Sollen die ausgew\344hlten ACLs exportiert werden?"
        }, {
            "exportACLListTitle", "ACLs exportieren"
        }, {
            "exportACLTitle", "ACL in Datei exportieren"
        }, {
            "exportAclMI", "Alle ACLs exportieren"
        }, {
            "exportAclMsg", "Soll diese ACL exportiert werden?"
        }, {
            "exportAclTitle", "ACL in Datei exportieren"
        }, {
            "exportObjectConfirm", "Soll das Objekt exportiert werden?"
        }, {
            "exportObjectTitle", "Objekt in Datei exportieren"
        }, {
            "exportPB", "Exportieren"
        }, {
            "exportPOPListTitle", "POPs in Datei exportieren"
        }, {
            "exportPopMI", "Alle POPs exportieren"
        }, {
            "exportPopTitle", "POP in Datei exportieren"
        }, {
            "exportRecursivePB", "Objekt einschlie\337lich der untergeordneten Objekte exportieren"
        }, {
            "exportRuleAllTitle", "Alle AuthzRules in Datei exportieren"
        }, {
            "exportRuleListTitle", "AuthzRules in Datei exportieren"
        }, {
            "exportRuleMI", "Alle AuthzRules exportieren"
        }, {
            "exportRuleTitle", "AuthzRule in Datei exportieren"
        }, {
            "failReasonLabel", "Ursache f\374r das Fehlschlagen"
        }, {
            "fairnessLabel", "Junctionausgleich"
        }, {
            "falseStr", "Falsch"
        }, {
            "febStr", "Feb"
        }, {
            "filterAuthLabel", "Filtern"
        }, {
            "filterLabel", "Text"
        }, {
            "filterNoneStr", "Kein"
        }, {
            "filterType", "Bedingung"
        }, {
            "filterTypeLabel", "Filtertyp"
        }, {
            "filteredNumStr", "Gefiltert: %s"
        }, {
            "firstNameLabel", "Allgemeiner Name"
        }, {
            "forbiddenLabel", "Unzul\344ssige Aktion"
        }, {
            "formConfFileLabel", "Konfigurationsdatei"
        }, {
            "formSSOLabel", "Formulargest\374tzter SSO"
        }, {
            "fridayLabel", "Freitag"
        }, {
            "generalLink", "Allgemein"
        }, {
            "generalOptionsLabel", "Allgemeine Optionen"
        }, {
            "genericAttrName", "Generisches Attribut"
        }, {
            "givenNameLabel", "Angegebener Name"
        }, {
            "globalMsg", "Globaler Wert wird verwendet"
        }, {
            "globalPolicyTitle", "Globale Benutzerrichtlinie"
        }, {
            "goPB", "Weiter"
        }, {
            "groupAclMemberMsg", "Die Gruppe ist in %s ACLs enthalten"
        }, {
            "groupCreateMI", "Gruppe erstellen"
        }, {
            "groupCreatedMsg", "Die Gruppe wurde erfolgreich erstellt"
        }, {
            "groupDeletedMsg", "Die Gruppe wurde erfolgreich gel\366scht."
        }, {
            "groupImportMI", "Gruppe importieren"
        }, {
            "groupImportedMsg", " Die Gruppe wurde erfolgreich importiert"
        }, {
            "groupListMsg", "Benutzer ist ein Mitglied dieser Gruppen"
        }, {
            "groupMI", "Gruppe"
        }, {
            "groupNameLabel", "Gruppenname"
        }, {
            "groupNoAclMemberMsg", "Die Gruppe ist in keiner ACL enthalten"
        }, {
            "groupPropTitle", "Gruppenmerkmale"
        }, {
            "groupSearchMI", "Gruppen suchen"
        }, {
            "groupSearchNoResultsLabel", "Den Suchkriterien entsprechen keine Gruppen."
        }, {
            "groupSearchResultsLabel", "%s Gruppen entsprachen den Suchkriterien"
        }, {
            "groupSearchResultsLabel", "%s Gruppen entsprachen den Suchkriterien"
        }, {
            "groupSearchTitle", "Gruppen suchen"
        }, {
            "groupSearchUsersMsg", "Nach Benutzern suchen, die zur Gruppe hinzugef\374gt werden sollen"
        }, {
            "groupStr", "Gruppe"
        }, {
            "groupsLink", "Gruppen"
        }, {
            "groupsPB", "Gruppenzugeh\366rigkeit"
        }, {
            "gsoCreateTitle", "GSO-Ressource erstellen"
        }, {
            "gsoCreatedMsg", "Die GSO-Ressource wurde erfolgreich erstellt"
        }, {
            "gsoCredsLink", "GSO-Berechtigungsnachweise"
        }, {
            "gsoDef", "Globale Anmeldung"
        }, {
            "gsoDeletedMsg", "Die GSO-Ressource wurde erfolgreich gel\366scht"
        }, {
            "gsoGroupCreateTitle", "GSO-Ressourcengruppe erstellen "
        }, {
            "gsoGroupCreatedMsg", "Die GSO-Ressourcengruppe wurde erfolgreich erstellt"
        }, {
            "gsoGroupListDeletedMsg", "Die ausgew\344hlten GSO-Ressourcengruppen wurden erfolgreich gel\366scht"
        }, {
            "gsoGroupListMsg", "Liste aller GSO-Ressourcengruppen"
        }, {
            "gsoGroupListTitle", "GSO-Ressourcengruppen verwalten"
        }, {
            "gsoGroupNameLabel", "GSO-Gruppenname"
        }, {
            "gsoGroupPropTitle", "Merkmale der GSO-Ressourcengruppe"
        }, {
            "gsoGroupPropTitle", "Merkmale der GSO-Ressourcengruppe"
        }, {
            "gsoGroupType", "GSO-Gruppe"
        }, {
            "gsoListDeletedMsg", "Die ausgew\344hlten GSO-Ressourcen wurden erfolgreich gel\366scht"
        }, {
            "gsoListMsg", "Liste aller GSO-Ressourcen"
        }, {
            "gsoListTitle", "GSO-Ressourcen verwalten"
        }, {
            "gsoListTitleMsg", "GSO-Ressourcen anzeigen/erstellen/l\366schen"
        }, {
            "gsoMI", "GSO-Ressource"
        }, {
            "gsoNameLabel", "GSO-Name"
        }, {
            "gsoPropTitle", "Merkmale der GSO-Ressource"
        }, {
            "gsoType", "GSO"
        }, {
            "gsoTypeLabel", "Typ"
        }, {
            "hardLimitLabel", "Fester Grenzwert"
        }, {
            "headerLabel", "Header f\374r Clientidentit\344t"
        }, {
            "helpStatusMsg", "Hilfe"
        }, {
            "helpTitle", "Hilfe"
        }, {
            "hideFiltersPB", "Filter verdecken"
        }, {
            "hideOptionsPB", "Optionen verdecken"
        }, {
            "holidayDatesHelpMsg", "Mit diesem Attribut werden die Daten f\374r bestimmte Anmeldeeinschr\344nkungen definiert. Das Datum muss das Format JJJJ-MM-TT[-hh[:mm[:ss]]][Z] haben. Ein Beispiel f\374r die Definition von drei arbeitsfreien Tagen von 9:00 Uhr am 17. Januar bis 17:00 Uhr am 19. Januar 2001 ist: 2001-01-17-09:00:00 2001-01-19-17:00:00"
        }, {
            "hourStr", "Stunde"
        }, {
            "hoursBetwLabel", "Innerhalb des folgenden Zeitraums:"
        }, {
            "hoursStr", "Stunden"
        }, {
            "ignoreAllHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass keine Signaturpr\374fung f\374r die Datei ausgef\374hrt werden soll."
        }, {
            "ignoreAuthLabel", "Ignorieren"
        }, {
            "ignoreCRCExecHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die CRC-Kontrollsumme nicht berechnet und nicht in den Signaturpr\374fungen ber\374cksichtigt werden soll, die bei der Ausf\374hrung eines Programms erfolgen."
        }, {
            "ignoreCRCHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die CRC-Kontrollsumme nicht berechnet und in keinen Signaturpr\374fungen ber\374cksichtigt werden soll."
        }, {
            "ignoreCtimeHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die Zeit der Dateierstellung in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreDevnoHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die Einheitennummer der Datei in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreGroupHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass der Gruppeneigent\374mer der Datei in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreInodeHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass der I-Node der Datei in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreMissingHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass keine Signaturpr\374fung ausgef\374hrt werden soll, wenn die Datei nicht gefunden wird."
        }, {
            "ignoreModeHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die Dateiberechtigungen in der Signaturpr\374fung nicht ber\374cksichtigt werden sollen."
        }, {
            "ignoreMtimeHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die Zeit der letzten \304nderung in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreNlinkHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die Anzahl der festen Verbindungen zu der Datei in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreOwnerHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass das Benutzereigentumsrecht der Datei in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreRdevnoHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die Einheiten-ID rdevno der Datei in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "ignoreSizeHelpMsg", "Die Definition eines beliebigen Werts f\374r dieses Attribut gibt an, dass die Dateigr\366\337e in der Signaturpr\374fung nicht ber\374cksichtigt werden soll."
        }, {
            "importAclMI", "ACL importieren"
        }, {
            "importAclTitle", "ACL aus Datei importieren"
        }, {
            "importAnotherPB", "Weitere importieren"
        }, {
            "importAnotherPB", "Weitere importieren"
        }, {
            "importGroupTitle", "Gruppe importieren"
        }, {
            "importPOMI", "Objekt importieren"
        }, {
            "importPopMI", "POP importieren"
        }, {
            "importPopTitle", "POP aus Datei importieren"
        }, {
            "importRuleMI", "AuthzRule importieren"
        }, {
            "importRuleTitle", "AuthzRule aus Datei importieren"
        }, {
            "importUserTitle", "Benutzer importieren"
        }, {
            "integrityLabel", "Integrit\344t"
        }, {
            "invalidIPAddrErrMsg", "Die lokale IP-Adresse der Junction ist keine g\374ltige IPv4- oder IPv6-Adresse."
        }, {
            "invalidNumberMsg", "Ung\374ltige Zahl"
        }, {
            "invalidRolePerms", " : Ung\374ltige Berechtigungen"
        }, {
            "invalidTimeMsg", "Die Endzeit liegt vor der Startzeit"
        }, {
            "invalidXmlMsg", "Ung\374ltige XML-Datei. Wird aus einer verschl\374sselten XML-Datei importiert, stellen <br>Sie sicher, dass der korrekte Verschl\374sselungsschl\374ssel verwendet wird."
        }, {
            "ipAuthDeleteTitle", "IP-Authentifizierungseintr\344ge l\366schen"
        }, {
            "ipauthAnyOtherNWLabel", "Beliebiges anderes Netz"
        }, {
            "ipauthAuthLevelLabel", "Authentifizierungsebene"
        }, {
            "ipauthCreateTitle", "IP-Authentifizierung erstellen"
        }, {
            "ipauthLink", "IP-Authentifizierung"
        }, {
            "ipauthListMsg", "Liste aller IP-Authentifizierungen"
        }, {
            "ipauthListNoneMsg", "Es sind keine IP-Authentifizierungen vorhanden"
        }, {
            "ipauthNetmaskLabel", "Netzmaske"
        }, {
            "ipauthNetworkLabel", "Netz"
        }, {
            "ipauthNoLevelMsg", "Geben Sie eine Authentifizierungsebene ein, oder w\344hlen Sie \"Forbidden\" (Unzul\344ssige Aktion) aus"
        }, {
            "ipauthNoNetmaskMsg", "Geben Sie eine Netzmaske ein, oder w\344hlen Sie \"Any Other Network\" (Beliebiges anderes Netz) aus"
        }, {
            "ipauthNoNetworkMsg", "Geben Sie ein Netz ein, oder w\344hlen Sie \"Any Other Network\" (Beliebiges anderes Netz) aus"
        }, {
            "isGSOUserLabel", "GSO-Benutzer"
        }, {
            "ivCredsLabel", "Benutzerberechtigungsnachweis"
        }, {
            "ivGroupsLabel", "Benutzergruppenliste"
        }, {
            "ivUserDontMatchMsg", "Der angegebene Benutzer entspricht nicht dem aktuellen authentifizierten Benutzer"
        }, {
            "ivUserLabel", "Benutzername (Kurzname)"
        }, {
            "ivUserNull", "Der Benutzer wurde nicht im HTTP-Header \374bergeben oder ist Null"
        }, {
            "ivUserlLabel", "Benutzername (Vollst\344ndiger DN)"
        }, {
            "janStr", "Jan"
        }, {
            "jrAdmin", "Administrator"
        }, {
            "julStr", "Jul"
        }, {
            "junStr", "Jun"
        }, {
            "juncMatchLabel", "Folgende Junctions wurden gefunden: "
        }, {
            "junctionAddServersLink", "Server zur Junction hinzuf\374gen"
        }, {
            "junctionCreateSuccess", "Junction wurde erfolgreich erstellt"
        }, {
            "junctionExistsMsg", "Der angegebene Junctionpunkt ist bereits vorhanden"
        }, {
            "junctionIdLabel", "Junctionpunkt"
        }, {
            "junctionNameHeader", "Junctionname"
        }, {
            "junctionPropTitle", "Junctionmerkmale"
        }, {
            "junctionServersLink", "Aktuelle Junction-Server"
        }, {
            "junctionServersTitle", "Aktuelle Server"
        }, {
            "jxnServerNameLabel", "Name des Junction-Servers"
        }, {
            "keyLabel", "Verschl\374sselungszeichenfolge"
        }, {
            "lastNameLabel", "Nachname"
        }, {
            "ldapcnLabel", "Allgemeiner Name"
        }, {
            "ldapdnGroupLabel", "Registry-GID"
        }, {
            "ldapdnUserLabel", "Registry-UID"
        }, {
            "ldapsnLabel", "Familienname"
        }, {
            "limitBoundsErrMsg", "Die Grenzwerte f\374r Junctionausgleich m\374ssen im Bereich von 0 bis 100 liegen."
        }, {
            "listAclMI", "ACLs auflisten"
        }, {
            "listDomainMI", "Gesicherte Dom\344nen auflisten"
        }, {
            "listGSOGroupMI", "GSO-Gruppen auflisten"
        }, {
            "listGSOMI", "GSOs auflisten"
        }, {
            "listJunctionMI", "Junctions auflisten"
        }, {
            "listJxnTitle", "Junctions verwalten"
        }, {
            "listJxnTitleMsg", "Junctions anzeigen/erstellen/l\366schen"
        }, {
            "listPopMI", "POPs auflisten"
        }, {
            "listRuleMI", "AuthzRules auflisten"
        }, {
            "listSubDomainLabel", "Unterdom\344nen verwalten"
        }, {
            "listVirtualHostMI", "Virtuelle Host-Junctions auflisten"
        }, {
            "listVirtualHostTitle", "Virtuelle Host-Junctions verwalten"
        }, {
            "localDirectoryLabel", "Lokales Verzeichnis"
        }, {
            "localIPAddrLabel", "Lokale IP-Adresse"
        }, {
            "localTimeLabel", "Ortszeit"
        }, {
            "localTypeLabel", "Lokal"
        }, {
            "loginLockMinutesHelpMsg", "Falls definiert, wird mit diesem Attribut die Zeit (in Minuten) f\374r das Aussetzen eines Accounts angegeben, wenn die maximale Anzahl fehlgeschlagener Anmeldungen, die durch das Attribut 'Login-MaxFailedLogins' bestimmt wird, erreicht ist. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass der Account permanent ausgesetzt bleibt."
        }, {
            "loginLoginMinutesHelpMsg", "Falls definiert, wird mit diesem Attribut die Anzahl der Minuten angegeben, in denen fehlgeschlagene Anmeldeversuche gez\344hlt und mit der maximalen Anzahl fehlgeschlagener Anmeldeversuche verglichen werden, die in dem Attribut 'Login-MaxFailedLogins' angegeben ist. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass kein Zeitlimit vorhanden ist."
        }, {
            "loginMaxConcurrentHelpMsg", "Falls definiert, wird mit diesem Attribut die maximale Anzahl der Maschinen angegeben, bei denen ein bestimmter Benutzer gleichzeitig angemeldet sein kann. Mehrere Anmeldungen bei derselben Maschine gelten als eine Anmeldung. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Begrenzung hinsichtlich der Anzahl der Terminals vorhanden ist, bei denen sich ein Benutzer anmelden kann."
        }, {
            "loginMaxFailedLoginsHelpMsg", "Falls definiert, wird mit diesem Attribut die Anzahl fehlgeschlagener Anmeldeversuche angegeben, die f\374r einen Account erfolgen d\374rfen, bevor dieser Account ausgesetzt wird. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen und der Account wird aufgrund fehlgeschlagener Anmeldeversuche niemals ausgesetzt. Das Attribut 'Login-LockMinutes' bestimmt den Zeitraum, f\374r den der Account ausgesetzt wird."
        }, {
            "loginMaxGraceLoginsHelpMsg", "Falls definiert, wird mit diesem Attribut angegeben, wie oft sich ein Benutzer anmelden kann, nachdem das Kennwort des Benutzers verfallen ist. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, und der Benutzer kann sich erst anmelden, wenn das Kennwort ge\344ndert wurde."
        }, {
            "loginMaxInactiveDaysHelpMsg", "Falls definiert, wird mit diesem Attribut die Anzahl der Tage angegeben, die vergehen m\374ssen, bevor ein inaktiver Account permanent gesperrt wird. Ein Account wird ab dem Zeitpunkt als inaktiv betrachtet, zu dem die letzte erfolgreiche Anmeldung f\374r diesen Account erfolgte. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, und inaktive Accounts werden niemals gesperrt."
        }, {
            "loginMaxPasswordDaysHelpMsg", "Falls definiert, wird mit diesem Attribut die maximale Zeit angegeben, die vergehen muss, bevor ein Kennwort ge\344ndert werden muss. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, und die Kennw\366rter werden niemals als verfallen angesehen."
        }, {
            "loginMinPasswordDaysHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der Tage angegeben, die vergehen m\374ssen, bevor ein Kennwort ge\344ndert werden kann. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass das Kennwort beliebig oft ge\344ndert werden kann."
        }, {
            "loginMsg", "Ihre Abmeldung war erfolgreich.<br>Sie m\374ssen den Browser m\366glicherweise verlassen, um vom Browser gesicherte Anmeldeinformationen zu entfernen."
        }, {
            "loginPB", "Anmelden"
        }, {
            "loginPolicyDisabledHelpMsg", "Falls definiert, wird mit diesem Attribut die Durchsetzung der Richtlinie f\374r Anmeldeaktivit\344t inaktiviert."
        }, {
            "loginTitle", "Access Manager-Anmeldung"
        }, {
            "logoutLabel", "Abmelden"
        }, {
            "marStr", "M\344r"
        }, {
            "maxConcWebSessionInvalid", "Maximale Anzahl gleichzeitig ablaufender Websitzungen: Geben Sie eine positive ganze Zahl f\374r die Anzahl zul\344ssiger Websitzungen ein"
        }, {
            "maxLoadLabel", "Max. Anzahl Ergebnisse"
        }, {
            "maxLoginFailLabel", "Maximale Anzahl Anmeldefehler"
        }, {
            "maxLoginInvalid", "Maximale Anzahl Anmeldefehler: Geben Sie eine positive ganze Zahl f\374r die Anzahl fehlgeschlagener Anmeldeversuche ein"
        }, {
            "maxPwdAgeInvalid", "Maximale G\374ltigkeitsdauer des Kennworts: Geben Sie eine positive ganze Zahl f\374r die Anzahl der Tage ein"
        }, {
            "maxPwdAgeLabel", "Maximale G\374ltigkeitsdauer des Kennworts"
        }, {
            "maxPwdRepeatInvalid", "Maximale Anzahl wiederholter Zeichen im Kennwort: Geben Sie eine positive ganze Zahl f\374r die Anzahl der zul\344ssigen wiederholten Zeichen ein"
        }, {
            "maxPwdRepeatLabel", "Maximale Anzahl wiederholter Zeichen im Kennwort"
        }, {
            "maxWebSessionsLabel", "Maximale Anzahl gleichzeitig ablaufender Websitzungen"
        }, {
            "mayStr", "Mai"
        }, {
            "memberOfDomainsLabel", "Mitglied der Dom\344ne"
        }, {
            "membersLink", "Mitglieder"
        }, {
            "membersMsg", "Mitglieder dieser Gruppe"
        }, {
            "menuFrameTitle", "Taskliste"
        }, {
            "minPwdAlphasInvalid", "Mindestanzahl alphabetischer Zeichen im Kennwort: Geben Sie eine positive ganze Zahl f\374r die zul\344ssige Mindestanzahl alphabetischer Zeichen ein"
        }, {
            "minPwdAlphasLabel", "Mindestanzahl alphabetischer Zeichen im Kennwort"
        }, {
            "minPwdLengthInvalid", "Mindestl\344nge des Kennworts: Geben Sie eine positive ganze Zahl f\374r die Mindestl\344nge des Kennworts ein"
        }, {
            "minPwdLengthLabel", "Mindestl\344nge des Kennworts"
        }, {
            "minPwdNonAlphasInvalid", "Mindestanzahl nicht alphabetischer Zeichen im Kennwort: Geben Sie eine positive ganze Zahl f\374r die zul\344ssige Mindestanzahl nicht alphabetischer Zeichen ein"
        }, {
            "minPwdNonAlphasLabel", "Mindestanzahl nicht alphabetischer Zeichen im Kennwort"
        }, {
            "minStr", "Min"
        }, {
            "minsStr", "Minuten"
        }, {
            "modJunctionServersTitle", "Merkmale des Junction-Servers"
        }, {
            "modJunctionSuccessMsg", "Junction wurde erfolgreich ge\344ndert."
        }, {
            "modRuleSuccessMsg", "AuthzRule wurde erfolgreich ge\344ndert."
        }, {
            "modVirtualHostServersTitle", "Merkmale des virtuellen Host-Junction-Servers"
        }, {
            "monStr", "Monat"
        }, {
            "mondayLabel", "Montag"
        }, {
            "multiFactorAuthHelpMsg", "Steuert, ob die Mehrfachauthentifizierung f\374r den Zugriff auf die gesch\374tzte Ressource erforderlich ist."
        }, {
            "multiHomedLabel", "Host mit mehreren Netzen"
        }, {
            "mutualAuthBasicAuthLabel", "Basisauthentifizierung"
        }, {
            "mutualAuthCertLabel", "Zertifikat"
        }, {
            "mutualAuthLabel", "Gegenseitig authentifizierte SSL"
        }, {
            "mutualAuthUserLabel", "Benutzername"
        }, {
            "mutualAuthWebAuthLabel", "WebSEAL-Zertifikat"
        }, {
            "newPasswordLabel", "Neues Kennwort"
        }, {
            "newPwdLabel", "Neues Kennwort"
        }, {
            "noAGroupNameMsg", "Geben Sie den Aktionsgruppennamen ein"
        }, {
            "noAclNameMsg", "Geben Sie den ACL-Namen ein"
        }, {
            "noAclsMsg", "Es sind keine ACLs vorhanden"
        }, {
            "noActionGroupsFoundMsg", "Es sind keine Aktionsgruppen vorhanden"
        }, {
            "noActionLabelMsg", "Geben Sie den Aktionskennsatz ein"
        }, {
            "noActionNameMsg", "Geben Sie den Aktionsnamen ein"
        }, {
            "noActionTypeMsg", "Geben Sie die Aktionsart ein"
        }, {
            "noActionsLabel", "Keine Aktionen in dieser Gruppe"
        }, {
            "noActionsMsg", "Keine Aktionen in dieser Aktionsgruppe"
        }, {
            "noActionsSelected", "W\344hlen Sie eine oder mehrere Aktionen aus, die gel\366scht werden sollen"
        }, {
            "noAdminErr", "Geben Sie einen Administratornamen ein"
        }, {
            "noAdminIdMsg", "Geben Sie die ID f\374r den neuen Administrator in der neuen Dom\344ne ein"
        }, {
            "noAdminPwdMsg", "Geben Sie das Kennwort f\374r den neuen Administrator ein"
        }, {
            "noAdminVPwdMsg", "Geben Sie das Best\344tigungskennwort ein"
        }, {
            "noAppUsersFound", "Der Berechtigungsklasse sind keine Benutzer zugeordnet"
        }, {
            "noAppsForUserFound", "Der Benutzer hat keinen Zugriff auf Berechtigungsklassen"
        }, {
            "noAttachObjMsg", "Geben Sie den vollst\344ndigen Pfad zu dem gesch\374tzten Objekt ein"
        }, {
            "noAttrNameMsg", "Geben Sie einen Attributnamen ein"
        }, {
            "noAttrValueMsg", "Geben Sie einen Attributwert ein"
        }, {
            "noAttrsLabel", "Das Objekt hat keine Attribute"
        }, {
            "noAvailRolesFound", "Es sind keine Berechtigungsklassen verf\374gbar, die dieser Dom\344ne zugeordnet werden k\366nnen"
        }, {
            "noDelDomainNameMsg", "Geben Sie den Dom\344nennamen ein"
        }, {
            "noDomainID", "Geben Sie den Namen der neuen Unterdom\344ne ein"
        }, {
            "noDomainNameMsg", "Geben Sie den Namen der gesicherten Dom\344ne ein"
        }, {
            "noDomainsFound", "Keine Dom\344nen gefunden"
        }, {
            "noEntryIdMsg", "Geben Sie einen Eintragsnamen f\374r die Eintragsart 'Benutzer' oder 'Gruppe' ein"
        }, {
            "noEpriseMsg", "Es sind keine Unternehmensdom\344nen vorhanden"
        }, {
            "noFileNameMsg", "Geben Sie einen g\374ltigen Dateinamen ein"
        }, {
            "noFilterMsg", "Geben Sie den Suchbegriff ein"
        }, {
            "noFirstNameMsg", "Geben Sie einen allgemeinen Namen ein"
        }, {
            "noGSOAvailMsg", "Es sind keine GSOs verf\374gbar, die Mitglieder der Gruppe sein sollen"
        }, {
            "noGSOGroupNameMsg", "Geben Sie den GSO-Gruppennamen ein"
        }, {
            "noGSONameMsg", "Geben Sie den GSO-Namen ein"
        }, {
            "noGroupListMsg", "Benutzer ist kein Mitglied einer beliebigen Gruppe"
        }, {
            "noGroupMsg", "Geben Sie einen Gruppennamen ein"
        }, {
            "noGroupNameMsg", "Geben Sie den Gruppennamen ein"
        }, {
            "noGsoGroupMsg", "Es sind keine GSO-Ressourcengruppen vorhanden"
        }, {
            "noGsoMsg", "Es sind keine GSO-Ressourcen vorhanden"
        }, {
            "noJunctionFound", "Es wurden keine Junctions gefunden"
        }, {
            "noKeyMatch", "Die Verschl\374sselungszeichenfolge und die Best\344tigungsverschl\374sselungszeichenfolge stimmen nicht \374berein"
        }, {
            "noKeyMsg", "Geben Sie die Verschl\374sselungszeichenfolge ein"
        }, {
            "noLabel", "Nein"
        }, {
            "noLastNameMsg", "Geben Sie einen Familiennamen ein"
        }, {
            "noLdapCN", "Geben Sie den Vornamen ein"
        }, {
            "noLdapCNErr", "Geben Sie einen Vornamen ein"
        }, {
            "noLdapSN", "Geben Sie den Nachnamen ein"
        }, {
            "noLdapSNErr", "Geben Sie einen Nachnamen ein"
        }, {
            "noLoginIdError", "Geben Sie eine Benutzer-ID ein"
        }, {
            "noLoginPwdError", "Geben Sie das Kennwort ein"
        }, {
            "noMembersMsg", "Es sind keine GSO-Mitglieder in dieser Gruppe"
        }, {
            "noMutAuthCert", "Geben Sie ein WebSEAL-Zertifikat ein"
        }, {
            "noMutAuthPasswd", "Geben Sie ein Kennwort ein"
        }, {
            "noMutAuthUser", "Geben Sie einen Benutzernamen ein"
        }, {
            "noNewPasswd", "Geben Sie ein neues Kennwort ein"
        }, {
            "noNewPwd", "Geben Sie das neue Kennwort ein"
        }, {
            "noObjName", "Geben Sie einen Namen des gesch\374tzten Objekts ein"
        }, {
            "noObjectNameMsg", "Geben Sie den neuen Objektnamen ein"
        }, {
            "noOldPasswd", "Geben Sie ein aktuelles Kennwort ein"
        }, {
            "noOldPwd", "Geben Sie das aktuelle Kennwort ein"
        }, {
            "noPasswd", "Geben Sie ein Kennwort ein"
        }, {
            "noPerms", "Geben Sie die Berechtigungen ein"
        }, {
            "noPopListMsg", "Es sind keine POPs vorhanden"
        }, {
            "noPopNameMsg", "Geben Sie den neuen POP-Namen ein"
        }, {
            "noPwdErr", "Geben Sie ein Kennwort ein"
        }, {
            "noPwdMatch", "Das neue Kennwort und das Best\344tigungskennwort stimmen nicht \374berein"
        }, {
            "noPwdMsg", "Geben Sie ein Kennwort ein"
        }, {
            "noPwdPolicyLabel", "Keine Kennwortrichtlinie"
        }, {
            "noRegContainerMsg", "Geben Sie den Registry-Container ein"
        }, {
            "noRegGIDMsg", "Geben Sie die Registry-GID ein"
        }, {
            "noRegUIDMsg", "Geben Sie eine Registry-UID ein"
        }, {
            "noRoleNameMsg", "Geben Sie den Berechtigungsklassennamen ein"
        }, {
            "noRolesFoundMsg", "Es sind keine Berechtigungsklassen vorhanden"
        }, {
            "noRolesToRemoveMsg", "Keine Objekte/Berechtigungen zum Entfernen vorhanden"
        }, {
            "noRuleListMsg", "Es sind keine AuthzRules vorhanden"
        }, {
            "noRuleNameMsg", "Geben Sie den AuthzRule-Namen ein"
        }, {
            "noRuleTextMsg", "Geben Sie den Text der AuthzRule ein"
        }, {
            "noSSOUserId", "Geben Sie die Anmelde-ID des GSO-Benutzers ein"
        }, {
            "noSecDomainListMsg", "Es sind keine gesicherten Dom\344nen vorhanden"
        }, {
            "noServerNameMsg", "Geben Sie einen Servernamen ein"
        }, {
            "noSubDomainsMsg", "Diese Dom\344ne hat keine Unterdom\344nen"
        }, {
            "noUserId", "Geben Sie die Benutzer-ID ein"
        }, {
            "noUserIdMsg", "Geben Sie eine Benutzer-ID ein"
        }, {
            "noUserNameErr", "Geben Sie eine Benutzer-ID ein"
        }, {
            "noUserType", "Geben Sie die Benutzerart ein"
        }, {
            "noUsersMsg", "Die Gruppe enth\344lt keine Mitglieder"
        }, {
            "noVKeyMsg", "Geben Sie die Best\344tigungsverschl\374sselungszeichenfolge ein"
        }, {
            "noVPwdMsg", "Geben Sie das Best\344tigungskennwort ein"
        }, {
            "noVerifyPwd", "Geben Sie das Best\344tigungskennwort ein"
        }, {
            "noVirtualHostFound", "Es wurden keine virtuellen Host-Junctions gefunden"
        }, {
            "noWebSealServerMsg", "Kein WebSEAL-Server gefunden"
        }, {
            "noneLabel", "Kein"
        }, {
            "notActivatedMsg", "Nicht aktiviert"
        }, {
            "notAvailString", "Nicht verf\374gbar"
        }, {
            "notGSOUserMsg", "Der Benutzer ist kein GSO-Benutzer"
        }, {
            "notValidDelDomainMsg", "Der eingegebene Name ist keine g\374ltige Dom\344ne"
        }, {
            "novStr", "Nov"
        }, {
            "nullHardLimitMsg", "Der feste Grenzwert muss mindestens so gro\337 wie der ver\344nderliche Grenzwert sein."
        }, {
            "nullKeyFileMsg", "Geben Sie eine LTPA-Schl\374sseldatei ein"
        }, {
            "nullKeyFilePasswordMsg", "Geben Sie ein Kennwort der LTPA-Schl\374sseldatei ein"
        }, {
            "nullLocalDirMsg", "Geben Sie ein lokales Verzeichnis ein"
        }, {
            "nullMutAuthCertificateMsg", "Geben Sie ein WebSEAL-Zertifikat ein"
        }, {
            "nullMutAuthUserNameMsg", "Geben Sie einen Benutzernamen f\374r die Basisauthentifizierung ein"
        }, {
            "nullMutAuthUserPasswordMsg", "Geben Sie ein Benutzerkennwort f\374r die Basisauthentifizierung ein"
        }, {
            "nullNameMsg", "Der Junctionpunktwert muss ungleich null sein und darf kein Leerzeichen enthalten"
        }, {
            "nullPartnerMsg", "W\344hlen Sie eine virtuelle Host-Junction f\374r die Paarbildung aus"
        }, {
            "nullProxyHostMsg", "Geben Sie einen Proxy-Host ein"
        }, {
            "nullProxyPortMsg", "Geben Sie einen Proxy-Port ein"
        }, {
            "nullResourceNameMsg", "Geben Sie einen GSO-Ressourcennamen ein"
        }, {
            "nullTargetHostMsg", "Geben Sie einen Zielhost ein"
        }, {
            "nullVirtualHostMsg", "Geben Sie den Namen eines virtuellen Hosts ein"
        }, {
            "numUsersMsg", "Die Gruppe hat %s Mitglieder"
        }, {
            "objIdLabel", "Gesch\374tztes Objekt"
        }, {
            "objNameHeader", "Gesch\374tztes Objekt"
        }, {
            "objPermExists", "Das angegebene Objekt ist bereits in der Liste vorhanden"
        }, {
            "objPermsLabel", "Objekte und Berechtigungen"
        }, {
            "objSpaceMI", "Objektbereich"
        }, {
            "objectDeletedMsg", "Das Objekt wurde erfolgreich gel\366scht"
        }, {
            "objectExportedMsg", "Das Objekt wurde erfolgreich exportiert"
        }, {
            "objectPathLabel", "Pfad f\374r gesch\374tztes Objekt"
        }, {
            "octStr", "Okt"
        }, {
            "okPB", "OK"
        }, {
            "oldPasswordLabel", "Aktuelles Kennwort"
        }, {
            "onfocusLabel", "Script im Fokus einf\374gen"
        }, {
            "osCreateTitle", "Objektbereich erstellen"
        }, {
            "osCreatedMsg", "Der Objektbereich wurde erfolgreich erstellt"
        }, {
            "osIdLabel", "Objektbereichsname"
        }, {
            "pageSizeLabel", "Eintr\344ge pro Seite"
        }, {
            "passwdChangedMsg", "Kennwort erfolgreich ge\344ndert"
        }, {
            "passwordMaxPasswordRepeatHelpMsg", "Falls definiert, wird mit diesem Attribut angegeben, wie oft ein Zeichen maximal fortlaufend in einem Kennwort wiederholt werden darf. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordMinPasswordAlphaHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der alphabetischen Zeichen angegeben, die in einem Kennwort erforderlich sind. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordMinPasswordAlphaNumHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der alphanumerischen Zeichen angegeben, die in einem Kennwort erforderlich sind. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordMinPasswordDaysHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der Tage angegeben, die vergehen m\374ssen, bevor ein Kennwort ge\344ndert werden kann. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass das Kennwort beliebig oft ge\344ndert werden kann."
        }, {
            "passwordMinPasswordLenHelpMsg", "Falls definiert, wird mit diesem Attribut die zul\344ssige Mindestl\344nge eines Kennworts angegeben. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordMinPasswordLowerHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der Kleinbuchstaben angegeben, die in einem Kennwort erforderlich sind. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordMinPasswordNumericHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der numerischen Zeichen angegeben, die in einem Kennwort erforderlich sind. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordMinPasswordSpecialHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der Sonderzeichen angegeben, die in einem Kennwort erforderlich sind. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordMinPasswordUpperHelpMsg", "Falls definiert, wird mit diesem Attribut die Mindestanzahl der Gro\337buchstaben angegeben, die in einem Kennwort erforderlich sind. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordPasswordHistoryHelpMsg", "Falls definiert, wird mit diesem Attribut die Anzahl der Kennw\366rter angegeben, die im Protokoll gespeichert werden sollen. Wird ein neues Kennwort definiert, darf es sich nicht um eines dieser vorherigen Kennw\366rter handeln. Der Maximalwert f\374r das Kennwortprotokoll ist 10. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass keine Einschr\344nkung vorhanden ist."
        }, {
            "passwordPasswordMaxConsPrevHelpMsg", "Mit diesem Attribut wird die maximale Anzahl fortlaufender Zeichen definiert, die das neue Kennwort und das alte Kennwort gemeinsam haben d\374rfen."
        }, {
            "passwordPasswordNameCheckHelpMsg", "Falls definiert, wird mit diesem Attribut sichergestellt, dass das Kennwort nicht in der Benutzer-ID enthalten ist und das Kennwort die Benutzer-ID nicht enth\344lt. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass die Benutzer-ID in dem Kennwort verwendet werden kann."
        }, {
            "passwordPasswordNonNumFirstHelpMsg", "Ist dieses Attribut auf 1 gesetzt, wird sichergestellt, dass das erste und letzte Zeichen des Kennworts nicht numerische Zeichen sind. G\374ltige Werte sind 0 oder 1."
        }, {
            "passwordPasswordOldPwdCheckHelpMsg", "Ist dieses Attribut auf 1 gesetzt, kann das neue Kennwort mit dem alten Kennwort verglichen werden. Wird ein neues Kennwort definiert, darf es nicht in dem vorherigen Kennwort enthalten sein und es darf das vorherige Kennwort nicht enthalten. G\374ltige Werte sind 0 oder 1. Wird dieses Attribut nicht definiert, wird der Standardwert null angenommen, der angibt, dass das neue Kennwort und das alte Kennwort nicht miteinander verglichen werden."
        }, {
            "pasteHeader", "Einf\374gen"
        }, {
            "pathHeader", "Pfad"
        }, {
            "pdProductImage", "Produktimage"
        }, {
            "percentMsg", "(in Prozent)"
        }, {
            "permDescHeader", "Beschreibung"
        }, {
            "permHeader", "Berechtigung"
        }, {
            "permLabel", "Berechtigungen"
        }, {
            "permTypeHeader", "Typ"
        }, {
            "permitLabel", "Zulassen"
        }, {
            "permsLabel", "Berechtigungen"
        }, {
            "pkiEncStrengthHelpMsg", "Definiert die Verschl\374sselungsstufe, die verwendet werden soll, wenn Datenschutz angegeben wird. "
        }, {
            "pkiSigAlgorithmHelpMsg", "Definiert den Hashalgorithmus, der verwendet werden soll, wenn Integrit\344t angegeben wird. "
        }, {
            "poCreateTitle", "Gesch\374tztes Objekt erstellen"
        }, {
            "poCreatedMsg", "Das gesch\374tzte Objekt wurde erfolgreich erstellt"
        }, {
            "poExistsMsg", "Gesch\374tztes Objekt ist bereits vorhanden"
        }, {
            "poFailedMsg", "Import des gesch\374tzten Objekts fehlgeschlagen"
        }, {
            "poImportTitle", "Gesch\374tztes Objekt aus Datei importieren"
        }, {
            "poImportedMsg", "Das gesch\374tzte Objekt wurde erfolgreich importiert"
        }, {
            "policyAttachableLabel", "Richtlinie kann diesem Objekt zugeordnet werden"
        }, {
            "policyLink", "Richtlinie"
        }, {
            "policyMI", "Globale Benutzerrichtlinie anzeigen"
        }, {
            "popAttachListMsg", "Die POP ist folgenden Objekten zugeordnet"
        }, {
            "popAttachTitle", "POP zuordnen"
        }, {
            "popClonedMsg", "Die POP wurde erfolgreich geklont"
        }, {
            "popCreatedMsg", "Die POP wurde erfolgreich erstellt"
        }, {
            "popDef", "Richtlinie f\374r gesch\374tzte Objekte"
        }, {
            "popDeletedMsg", "Die POP wurde erfolgreich gel\366scht"
        }, {
            "popExistsMsg", "POP ist bereits vorhanden"
        }, {
            "popExportList", "Liste der zu exportierenden POPs"
        }, {
            "popFailedMsg", "POP-Import fehlgeschlagen"
        }, {
            "popFileNameLabel", "POP-Dateiname"
        }, {
            "popHeader", "POP"
        }, {
            "popImportedMsg", "POP wurde erfolgreich importiert"
        }, {
            "popListMsg", "W\344hlen Sie die POP aus, die zugeordnet werden soll"
        }, {
            "popListTitle", "POPs verwalten"
        }, {
            "popMI", "POP"
        }, {
            "popNameLabel", "POP-Name"
        }, {
            "popNotAttachedMsg", "Die POP ist keinen Objekten zugeordnet"
        }, {
            "popPropTitle", "POP-Merkmale"
        }, {
            "preserveLabel", "Namen von Cookies beibehalten"
        }, {
            "privacyLabel", "Datenschutz"
        }, {
            "protObjFileNameLabel", "Objektdateiname"
        }, {
            "protObjIdLabel", "Objektname"
        }, {
            "protObjTitle", "Merkmale des gesch\374tzten Objekts"
        }, {
            "proxyHostLabel", "Proxy-Host"
        }, {
            "prunePB", "Bereinigen"
        }, {
            "pwdChangedMsg", "Das Kennwort wurde erfolgreich ge\344ndert"
        }, {
            "pwdLabel", "Kennwort"
        }, {
            "pwdNotDifferMsg", "Das aktuelle Kennwort und das neue Kennwort sind identisch"
        }, {
            "pwdNotMatchMsg", "Kennwort und Best\344tigungskennwort stimmen nicht \374berein"
        }, {
            "pwdSpacesAllowedLabel", "Leerzeichen in Kennw\366rtern zul\344ssig"
        }, {
            "pwdValidLabel", "Kennwort g\374ltig"
        }, {
            "pwdsDontMatchMsg", "Kennwort und Best\344tigungskennwort stimmen nicht \374berein"
        }, {
            "qEncStrengthHelpMsg", "Definiert die Verschl\374sselungsstufe, die verwendet werden soll, wenn Datenschutz angegeben wird. \334berschreibt die globale Einstellung von PKI-enc-strength. "
        }, {
            "qRecipientsHelpMsg", "Beispiel: CN=tivolipki pdmq cert;O=Tivoli;C=US"
        }, {
            "qSigAlgorithmHelpMsg", "Definiert den Hashalgorithmus, der verwendet werden soll, wenn Integrit\344t angegeben wird. \334berschreibt die globale Einstellung von PKI-enc-algorithm. "
        }, {
            "qnameResolutionHelpMsg", "Definieren Sie, ob die Aufl\366sung des Warteschlangennamens lokal oder fern ist. "
        }, {
            "qualityLabel", "Datenschutzniveau"
        }, {
            "realm", "Access Manager WPM"
        }, {
            "reauthHelpMsg", "Steuert, ob die erneute Authentifizierung f\374r den Zugriff auf die gesch\374tzte Ressource erforderlich ist. "
        }, {
            "refreshPB", "Aktualisieren"
        }, {
            "regContainerLabel", "Registry-Container"
        }, {
            "remClntLabel", "Client-IP-Header einf\374gen"
        }, {
            "removeDomainUsersConfirm", "Sollen die ausgew\344hlten Benutzer aus dieser Dom\344ne entfernt werden?"
        }, {
            "removeDomainUsersTitle", "Benutzer aus Dom\344ne entfernen"
        }, {
            "removeEntriesTitle", "ACL-Eintr\344ge entfernen"
        }, {
            "removeFromListPBLabel", "Entfernen >"
        }, {
            "removeGroupsConfirm", "Soll der Benutzer aus den ausgew\344hlten Gruppen entfernt werden?"
        }, {
            "removeGroupsTitle", "Benutzer aus Gruppen entfernen"
        }, {
            "removeMembersTitle", "Mitglieder der GSO-Ressourcengruppe entfernen"
        }, {
            "removePB", "Entfernen"
        }, {
            "removeRolesConfirm", "Sollen Berechtigungsklassen aus der Dom\344ne entfernt werden? Hinweis: Die Berechtigungsklassen werden auch aus allen Unterdom\344nen entfernt."
        }, {
            "removeRolesTitle", "Berechtigungsklassen aus Dom\344ne entfernen"
        }, {
            "removeUserListTitle", "Benutzer aus Gruppe entfernen"
        }, {
            "removeUsersConfirm", "Sollen die ausgew\344hlten Benutzer aus der Gruppe entfernt werden?"
        }, {
            "reqEncodingLabel", "Anforderungsverschl\374sselung"
        }, {
            "requiredMsg", "* Erforderliches Eingabefeld"
        }, {
            "resetPB", "Zur\374cksetzen"
        }, {
            "resourceLabel", "Ressourcenname"
        }, {
            "roleActivateTitle", "Berechtigungsklasse f\374r Dom\344ne aktivieren"
        }, {
            "roleActivatedMsg", "Die Berechtigungsklasse wurde erfolgreich aktiviert"
        }, {
            "roleCreatedMsg", "Die Berechtigungsklasse wurde erfolgreich erstellt"
        }, {
            "roleDeactivateTitle", "Berechtigungsklasse f\374r Dom\344ne inaktivieren"
        }, {
            "roleDeactivatedMsg", "Die Berechtigungsklasse wurde erfolgreich inaktiviert"
        }, {
            "roleListLabel", "Berechtigungsklassen verwalten"
        }, {
            "roleListMsg", "Liste aller Berechtigungsklassen"
        }, {
            "roleListTitle", "Berechtigungsklassen verwalten"
        }, {
            "roleNameInvalid", "Ung\374ltiges Zeichen im Berechtigungsklassennamen. Nur alphanumerische Zeichen und \"_\" sind zul\344ssig"
        }, {
            "roleNameLabel", "Berechtigungsklassenname"
        }, {
            "roleNotAssignedToDomain", "Die Berechtigungsklasse f\374r die Dom\344ne kann erst dann aktiviert werden, nachdem sie der Dom\344ne zugeordnet wurde."
        }, {
            "rolePropsTitle", "Berechtigungsklassenmerkmale"
        }, {
            "roleStateLabel", "Status"
        }, {
            "rolesLink", "Berechtigungsklassen"
        }, {
            "ruleAttachListMsg", "Die AuthzRule ist diesen Objekten zugeordnet"
        }, {
            "ruleAttachTitle", "AuthzRule zuordnen"
        }, {
            "ruleClonedMsg", "Die AuthzRule wurde erfolgreich geklont"
        }, {
            "ruleCreatedMsg", "Die AuthzRule wurde erfolgreich erstellt"
        }, {
            "ruleExistsMsg", "AuthzRule ist bereits vorhanden"
        }, {
            "ruleExportList", "Liste der zu exportierenden AuthzRules"
        }, {
            "ruleFailedMsg", "AuthzRule-Import fehlgeschlagen"
        }, {
            "ruleFileNameLabel", "AuthzRule-Dateiname"
        }, {
            "ruleHeader", "AuthzRule"
        }, {
            "ruleImportedMsg", "AuthzRule wurde erfolgreich importiert"
        }, {
            "ruleListMsg", "W\344hlen Sie die AuthzRule aus, die zugeordnet werden soll"
        }, {
            "ruleListTitle", "AuthzRules verwalten"
        }, {
            "ruleMI", "AuthzRule"
        }, {
            "ruleNameLabel", "AuthzRule-Name"
        }, {
            "ruleNotAttachedMsg", "Die AuthzRule ist keinen Objekten zugeordnet"
        }, {
            "rulePropTitle", "AuthzRule-Merkmale"
        }, {
            "ruleTextLabel", "AuthzRule-Text"
        }, {
            "saturdayLabel", "Samstag"
        }, {
            "scriptLabel", "Unterst\374tzung zum Erstellen von Scripts"
        }, {
            "scriptURLLabel", "URL f\374r Abfragescript"
        }, {
            "searchFilterMsg", "Geben Sie den Suchbegriff ein"
        }, {
            "searchGroupTabLabel", "Gruppen suchen"
        }, {
            "searchMaxMsg", "Geben Sie eine positive ganze Zahl f\374r Max. Anzahl Ergebnisse ein"
        }, {
            "searchPB", "Suchen"
        }, {
            "searchSubDomainsLabel", "Unterdom\344nen durchsuchen"
        }, {
            "searchUsersTab", "Benutzer suchen"
        }, {
            "secDomainCreateTitle", "Gesicherte Dom\344ne erstellen"
        }, {
            "secDomainCreatedMsg", "Die gesicherte Dom\344ne wurde erfolgreich erstellt"
        }, {
            "secDomainListMsg", "Liste aller gesicherten Dom\344nen"
        }, {
            "secDomainListTitle", "Gesicherte Dom\344nen verwalten"
        }, {
            "secDomainNameLabel", "Name der gesicherten Dom\344ne"
        }, {
            "secDomainPropTitle", "Merkmale der gesicherten Dom\344ne"
        }, {
            "secStr", "Sek"
        }, {
            "secondsString", "Sekunden"
        }, {
            "secsStr", "Sekunden"
        }, {
            "secureDomainLabel", "Gesicherte Dom\344ne"
        }, {
            "selectAclMsg", "W\344hlen Sie eine ACL aus, die dem Objekt zugeordnet werden soll"
        }, {
            "selectAddGSO", "W\344hlen Sie eine oder mehrere GSOs aus, die Mitglieder der Gruppe sein sollen"
        }, {
            "selectAddGroups", "W\344hlen Sie eine oder mehrere Gruppen aus, denen der Benutzer hinzugef\374gt wird"
        }, {
            "selectAddRoleMsg", "W\344hlen Sie Berechtigungsklassen aus, die dieser Dom\344ne zugeordnet werden sollen"
        }, {
            "selectAddRolesMsg", "W\344hlen Sie Berechtigungsklassen aus, die der Dom\344ne zugeordnet werden sollen"
        }, {
            "selectAddUsers", "W\344hlen Sie die Benutzer aus, die zur Gruppe hinzugef\374gt werden sollen"
        }, {
            "selectDeleteACL", "W\344hlen Sie eine oder mehrere ACLs aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteAGroups", "W\344hlen Sie eine oder mehrere Aktionsgruppen aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteAttrs", "W\344hlen Sie ein oder mehrere Attribute aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteCreds", "W\344hlen Sie einen oder mehrere GSO-Berechtigungsnachweise aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteDelDomainListMsg", "W\344hlen Sie die Dom\344nen aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteDomain", "W\344hlen Sie eine oder mehrere gesicherte Dom\344nen aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteDomainUsers", "W\344hlen Sie Benutzer aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteEntries", "W\344hlen Sie einen oder mehrere ACL-Eintr\344ge aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteGSO", "W\344hlen Sie eine oder mehrere GSO-Ressourcen aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteGSOGroup", "W\344hlen Sie eine oder mehrere GSO-Ressourcengruppen aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteGroup", "W\344hlen Sie eine oder mehrere Gruppen aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteIPAuth", "W\344hlen Sie einen oder mehrere IP-Authentifizierungseintr\344ge aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteJXN", "W\344hlen Sie eine oder mehrere Junctions aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteJXNServer", "W\344hlen Sie einen oder mehrere Server aus, die gel\366scht werden sollen"
        }, {
            "selectDeletePOP", "W\344hlen Sie eine oder mehrere POPs aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteRolesMsg", "W\344hlen Sie die Berechtigungsklassen aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteRule", "W\344hlen Sie eine oder mehrere AuthzRules aus, die gel\366scht werden sollen"
        }, {
            "selectDeleteUser", "W\344hlen Sie einen oder mehrere Benutzer aus, die gel\366scht werden sollen"
        }, {
            "selectExportACL", "W\344hlen Sie eine oder mehrere ACLs aus, die exportiert werden sollen"
        }, {
            "selectExportPOP", "W\344hlen Sie eine oder mehrere POPs aus, die exportiert werden sollen"
        }, {
            "selectExportRule", "W\344hlen Sie eine oder mehrere AuthzRules aus, die exportiert werden sollen"
        }, {
            "selectJunctionMsg", "W\344hlen Sie Junctions aus, die aus dem WebSEAL-Server entfernt werden sollen"
        }, {
            "selectLabel", "Ausw\344hlen"
        }, {
            "selectMembersMsg", "W\344hlen Sie die GSO-Ressourcen aus, die in der Gruppe enthalten sein sollen"
        }, {
            "selectObjPermMsg", "W\344hlen Sie das Objekt/die Berechtigung(en) aus, die entfernt werden sollen"
        }, {
            "selectObjectsACL", "W\344hlen Sie ein oder mehrere Objekte aus, f\374r die die Zuordnung der ACL aufgehoben wird"
        }, {
            "selectObjectsPOP", "W\344hlen Sie ein oder mehrere Objekte aus, f\374r die die Zuordnung der POP aufgehoben wird"
        }, {
            "selectObjectsRule", "W\344hlen Sie ein oder mehrere Objekte aus, f\374r die die Zuordnung der AuthzRule aufgehoben wird"
        }, {
            "selectPopMsg", "W\344hlen Sie eine POP aus, die dem Objekt zugeordnet werden soll"
        }, {
            "selectRefreshSessions", "W\344hlen Sie eine oder mehrere Sitzungen aus, die aktualisiert werden sollen."
        }, {
            "selectRemoveDomainUsersMsg", "W\344hlen Sie Benutzer aus, die aus dieser Dom\344ne entfernt werden sollen"
        }, {
            "selectRemoveGSO", "W\344hlen Sie eine oder mehrere GSOs aus, die aus der Gruppe entfernt werden sollen"
        }, {
            "selectRemoveGroups", "W\344hlen Sie eine oder mehrere Gruppen aus, aus denen der Benutzer entfernt wird"
        }, {
            "selectRemoveRolesMsg", "W\344hlen Sie Berechtigungsklassen aus, die aus dieser Dom\344ne entfernt werden sollen"
        }, {
            "selectRuleMsg", "W\344hlen Sie eine AuthzRule aus, die dem Objekt zugeordnet werden soll"
        }, {
            "selectServerMsg", "W\344hlen Sie Server aus, die aus der Junction entfernt werden sollen"
        }, {
            "selectTerminateSessions", "W\344hlen Sie eine oder mehrere Sitzungen aus, die beendet werden sollen. "
        }, {
            "selectUsersMsg", "W\344hlen Sie einen oder mehrere Benutzer aus, die aus der Gruppe entfernt werden sollen"
        }, {
            "selfRegTitle", "Benutzerselbstregistrierung"
        }, {
            "seniorAdminListLabel", "Leitende Administratoren verwalten"
        }, {
            "seniorAdminListMsg", "Leitende Administratoren"
        }, {
            "seniorAdminListTitle", "Leitende Administratoren verwalten"
        }, {
            "seniorAdminType", "Leitender Administrator"
        }, {
            "sepStr", "Sep"
        }, {
            "serverAddSuccessMsg", "Server erfolgreich zur Junction hinzugef\374gt"
        }, {
            "serverDelSuccessMsg", "Server erfolgreich aus Junction gel\366scht"
        }, {
            "serverDnLabel", "DN"
        }, {
            "serverJxnNameMsg", "Junctions f\374r Server: %s"
        }, {
            "serverLabel", "Serverinformationen"
        }, {
            "serverModSuccessMsg", "Server f\374r Junction erfolgreich ge\344ndert"
        }, {
            "serverNameLabel", "Name des WebSEAL-Servers"
        }, {
            "serverNameMsg", "Datei f\374r die dynamische URL f\374r Server: %s"
        }, {
            "serverStateLabel", "Status"
        }, {
            "serverTotReqLabel", "Summe der Anforderungen:"
        }, {
            "serverUuidLabel", "Server-UUID"
        }, {
            "serverVirtualHostNameMsg", "Virtuelle Host-Junctions f\374r Server: %s"
        }, {
            "serverVirtualLabel", "Name des virtuellen Hosts"
        }, {
            "serversRemoveSuccessMsg", "Server erfolgreich aus Junction entfernt"
        }, {
            "sessionRefreshPB", "Aktualisieren"
        }, {
            "sessionTerminatePB", "Beenden"
        }, {
            "setLabel", "Definieren"
        }, {
            "setPB", "Definieren"
        }, {
            "showFiltersPB", "Filter"
        }, {
            "showJxnPB", "Junctions anzeigen"
        }, {
            "showListDetailsLabel", "Eintragsdetails anzeigen"
        }, {
            "showOptionsPB", "Optionen"
        }, {
            "showPB", "Datei anzeigen"
        }, {
            "showVirtualHostPB", "Virtuelle Host-Junctions anzeigen"
        }, {
            "signedOnLabel", "Angemeldeter Benutzer:"
        }, {
            "smsCapabilityNotSupportedMsg", "Die von Ihnen angeforderte Funktion wird vom Session Management Server nicht unterst\374tzt. Wenden Sie sich an Ihren Systemadministrator, wenn die Unterst\374tzung dieser Funktion ben\366tigt wird. "
        }, {
            "smsClusterTitle", "SMS-Clustermerkmale"
        }, {
            "smsConfigErrorMsg", "Beim Verarbeiten des Konfigurationselements '%s' ist ein Fehler aufgetreten. "
        }, {
            "smsGeneralFailureMsg", "Ein unspezifischer Fehler ist aufgetreten. Ziehen Sie die WebSphere Application Server- und Session Management Server-Protokolle zu Rate, um detaillierte Fehlerinformationen zu erhalten. "
        }, {
            "smsInvalidParameterMsg", "Ein ung\374ltiger Parameter wurde f\374r die Session Management Server-API angegeben. "
        }, {
            "smsKeyCreationLabel", "Generiert am/um: %s"
        }, {
            "smsKeyExpirationLabel", "Verf\344llt am/um: %s"
        }, {
            "smsKeyGenPB", "Neuen Schl\374ssel jetzt generieren"
        }, {
            "smsKeyManagementTab", "Schl\374sselmanagement"
        }, {
            "smsKeyUpdateConfirmAbout", "Der SMS-Schl\374ssel wird zum Signieren von Sitzungs-IDs verwendet. Damit wird verhindert, dass neue Sitzungs-IDs gebildet werden. Sie m\374ssen einen neuen Schl\374ssel nur manuell generieren, wenn die Geheimhaltung des Schl\374ssels nicht mehr gew\344hrleistet ist. Unabh\344ngig davon generiert der SMS den Schl\374ssel in regelm\344\337igen Abst\344nden neu. "
        }, {
            "smsKeyUpdateConfirmImpact", "W\344hrend das Generieren eines neuen Schl\374ssels keine gro\337en Auswirkungen auf die Ausf\374hrung des Clusters hat, bedeutet das erneute Signieren vorhandener aktiver Sitzungs-IDs mit dem neuen Schl\374ssel zus\344tzliche Last f\374r den Cluster. "
        }, {
            "smsKeyUpdateConfirmQuestion", "Soll wirklich ein neuer Schl\374ssel generiert werden?"
        }, {
            "smsKeyUpdateTitle", "Schl\374sselgenerierung best\344tigen"
        }, {
            "smsKeyVersionLabel", "Aktuelle Schl\374sselversion: %s"
        }, {
            "smsLoginTimeLabel", "Anmeldezeit"
        }, {
            "smsMI", "Session Management Server"
        }, {
            "smsRealmNotFoundMsg", "Der angegebene Realm wurde vom Session Management Server nicht gefunden. Wiederholen Sie die Operation unter Angabe eines Realms, der dem Session Management Server bekannt ist. "
        }, {
            "smsRealmSelectLabel", "Sitzungsrealm"
        }, {
            "smsReplicaJoinedLabel", "Verkn\374pft"
        }, {
            "smsReplicaLabel", "SMS-Replikatgruppe"
        }, {
            "smsReplicaSetHeading", "Replikatgruppe %s"
        }, {
            "smsReplicaSetLabel", "Replikatgruppen"
        }, {
            "smsReplicaSetNotFoundMsg", "Die angegebene Replikatgruppe wurde vom Session Management Server nicht gefunden. Wiederholen Sie die Operation unter Angabe einer Replikatgruppe, die dem Session Management Server bekannt ist. "
        }, {
            "smsReplicaTitle", "Replikatgruppe anzeigen"
        }, {
            "smsReplicaTitleLabel", "Replikat"
        }, {
            "smsRetriesConfigErrorMsg", "Beim Verarbeiten des Konfigurationselements sms-retries wurde ein ung\374ltiger Wert, %s, gefunden. Der Standardwert, %s, wird verwendet. G\374ltige Werte f\374r das Konfigurationselement sms-retries sind nicht negative ganze Zahlen. "
        }, {
            "smsSearchSessionsMI", "Sitzungen suchen"
        }, {
            "smsSessionIdLabel", "Sitzungs-ID"
        }, {
            "smsSessionMaxResultsLabel", "Es wird nur die maximale Anzahl Ergebnisse, %s, angezeigt. "
        }, {
            "smsSessionRealmLabel", "Sitzungsrealm"
        }, {
            "smsSessionRealmsTab", "Sitzungsrealms"
        }, {
            "smsSessionRefreshTitle", "Sitzungen zur Aktualisierung ausw\344hlen"
        }, {
            "smsSessionResultsLabel", "%s Sitzungen des Realms %s entsprachen den Suchkriterien"
        }, {
            "smsSessionTerminateTitle", "Sitzungen zur Beendigung ausw\344hlen"
        }, {
            "smsSessionTitle", "Sitzungen suchen"
        }, {
            "smsShowClusterMI", "Cluster anzeigen"
        }, {
            "softLimitLabel", "Ver\344nderlicher Grenzwert"
        }, {
            "spnegoSSOLabel", "SPNEGO-SSO"
        }, {
            "srAdmin", "Leitender Administrator"
        }, {
            "sslLocalTypeLabel", "SSL - Lokal"
        }, {
            "sslProxyTypeLabel", "SSL-Proxy"
        }, {
            "sslTypeLabel", "SSL"
        }, {
            "ssoIdLabel", "Benutzeranmelde-ID"
        }, {
            "startTimeLabel", "Startzeit:"
        }, {
            "startsWithStr", "Beginnt mit"
        }, {
            "statefulLabel", "Statusabh\344ngige Junction"
        }, {
            "statefulSupportLabel", "Statusabh\344ngige Junction"
        }, {
            "statefulUUIDLabel", "Statusabh\344ngige UUID"
        }, {
            "subDomainListMsg", "Liste der Unterdom\344nen"
        }, {
            "submitUserPB", "Benutzer \374bergeben"
        }, {
            "sudoArgumentsHelpMsg", "Mit diesem Attribut wird die Platzhalterzeichenfolge definiert, die verwendet wird, um Befehlszeilenparameter abzugleichen. Ein Beispiel f\374r die Definition von Argumenten f\374r den Befehl /usr/bin/mount, der als Sudo-Command definiert ist, ist:  [-]F nfs<br> Ein Attributwert darf nicht mit einem Bindestrich beginnen. Der Bindestrich, der im Beispiel oben als [-] dargestellt ist, ist ein Zeichenbereich, der nur einen Silbentrennungsstrich (-) enth\344lt."
        }, {
            "sudoCommandHelpMsg", "Mit diesem Attribut wird das Programm definiert, das ausgef\374hrt werden soll, wenn der Zugriff auf den Sudo-Command erteilt wird. Das Programm kann ein einfacher UNIX-Dateiname sein, wie beispielsweise /usr/bin/mount, oder eine festgelegte Gruppe von Argumenten enthalten, wie beispielsweise /usr/bin/rm -y. Die angegebenen Argumente m\374ssen durch ein Leerzeichen voneinander getrennt werden und d\374rfen keine Anf\374hrungszeichen enthalten."
        }, {
            "sudoInvokerPasswordHelpMsg", "Ist dieses Attribut definiert, muss der Aufrufer des Programms, das im Attribut 'Sudo-Command' angegeben ist, ein Kennwort eingeben, bevor das Programm ausgef\374hrt werden kann. Der Standardwert gibt an, dass das Kennwort des Aufrufers nicht erforderlich ist."
        }, {
            "sudoTargetPasswordHelpMsg", "Ist dieses Attribut definiert, muss der Aufrufer des Programms, das im Attribut 'Sudo-Command' angegeben ist, das Kennwort des Zielbenutzers eingeben, der im Attribut 'Sudo-Target-User' angegeben ist, bevor das Programm ausgef\374hrt werden kann. Der Standardwert gibt an, dass der Aufrufer das Kennwort des Zielbenutzers nicht eingeben muss."
        }, {
            "sudoTargetUserHelpMsg", "Mit diesem Attribut wird der UNIX-Benutzername definiert, unter dem das Programm ausgef\374hrt wird, das mit dem Attribut 'Sudo-Command' angegeben ist. Dieser UNIX-Benutzer muss auf jedem System vorhanden sein, auf dem der Sudo-Befehl ausgef\374hrt werden muss. Dieses Attribut ist optional. Der Standardwert ist 'Root'."
        }, {
            "sundayLabel", "Sonntag"
        }, {
            "supplyAuthLabel", "Angeben"
        }, {
            "support", "Unterst\374tzungsadministrator"
        }, {
            "supportAdminListMsg", "Unterst\374tzungsadministratoren"
        }, {
            "supportListLabel", "Unterst\374tzungsadministratoren verwalten"
        }, {
            "supportListTitle", "Unterst\374tzungsadministratoren verwalten"
        }, {
            "supportType", "Unterst\374tzung"
        }, {
            "targetHostLabel", "Zielhost"
        }, {
            "taskAreaTitle", "Taskmen\374"
        }, {
            "taskTitleTitle", "Taskmen\374titel"
        }, {
            "tcpLocalTypeLabel", "TCP - Lokal"
        }, {
            "tcpPortLabel", "TCP-Port"
        }, {
            "tcpProxyTypeLabel", "TCP-Proxy"
        }, {
            "tcpTypeLabel", "TCP"
        }, {
            "textDirection", "ltr"
        }, {
            "thursdayLabel", "Donnerstag"
        }, {
            "titleFrameTitle", "Seiten\374berschrift"
        }, {
            "todAccessInvalid", "Zugriffszeit: Die Startzeit muss vor der Endzeit liegen"
        }, {
            "todAccessLabel", "Zugriffszeit"
        }, {
            "topBannerFrameTitle", "Abbildung des oberen Banners"
        }, {
            "totalJunctionsMsg", "Gesamtanzahl Junctions f\374r WebSEAL-Server: "
        }, {
            "totalNumStr", "Gesamtanzahl: %s"
        }, {
            "totalServersMsg", "Gesamtanzahl Server f\374r Junction: "
        }, {
            "totalVirtualHostsMsg", "Gesamtzahl virtueller Host-Junctions f\374r WebSEAL-Server: "
        }, {
            "trailerLabel", "Script als Trailer einf\374gen"
        }, {
            "transparentPathLabel", "Junction mit transparentem Pfad"
        }, {
            "trueStr", "Wahr"
        }, {
            "tuesdayLabel", "Dienstag"
        }, {
            "typeLabel", "Typ"
        }, {
            "typeMgmtObjStr", "Managementobjekt"
        }, {
            "typeNetSEALNetStr", "NetSEAL-Netz"
        }, {
            "unauthExistsMsg", "Der Eintrag 'unauthenticated' ist bereits vorhanden"
        }, {
            "unauthStr", "Unauthenticated"
        }, {
            "unknownMethodMsg", "Unbekannte Methode"
        }, {
            "unknownXmlTag", "Unerwarteter XML-Tag bei der Syntaxanalyse von <%s> gefunden"
        }, {
            "unlimitedLabel", "Uneingeschr\344nkt"
        }, {
            "unprunePB", "Alle anzeigen"
        }, {
            "unsetLabel", "Definition zur\374cknehmen"
        }, {
            "userAclMemberMsg", "Der Benutzer ist in %s ACLs enthalten"
        }, {
            "userAddedMsg", "Der Benutzer wurde zur Dom\344ne hinzugef\374gt"
        }, {
            "userAppListTitle", "Zuordnung einer Berechtigungsklasse"
        }, {
            "userCareTitle", "Eigenes Kennwort \344ndern"
        }, {
            "userCreateMI", "Benutzer erstellen"
        }, {
            "userCreatedMsg", "Der Benutzer wurde erfolgreich erstellt"
        }, {
            "userDeletedMsg", "Der Benutzer wurde erfolgreich gel\366scht."
        }, {
            "userHasNoGsoCredsMsg", "Der Benutzer hat keine GSO-Berechtigungsnachweise"
        }, {
            "userHelp1Msg", "Mit Hilfe der Benutzerinformationen wird ein Benutzer in Access Manager mit der folgenden Benutzer-ID erstellt:"
        }, {
            "userHelp2Msg", "&ltAllgemeiner Name&gt&ltFamilienname&gt."
        }, {
            "userIdLabel", "Benutzer-ID"
        }, {
            "userImportMI", "Benutzer importieren"
        }, {
            "userImportedMsg", "Der Benutzer wurde erfolgreich importiert"
        }, {
            "userMI", "Benutzer"
        }, {
            "userMembershipLabel", "Aktuelle Gruppen"
        }, {
            "userNoAclMemberMsg", "Der Benutzer ist in keiner ACL enthalten"
        }, {
            "userPropTitle", "Benutzermerkmale"
        }, {
            "userRegisteredMsg", " : Benutzer erfolgreich registriert"
        }, {
            "userSearchGroupsMsg", "Gruppen suchen, in denen der Benutzer ein Mitglied ist"
        }, {
            "userSearchMI", "Benutzer suchen"
        }, {
            "userSearchMsg", "Nach Benutzern in Dom\344nen suchen, auf die Sie Zugriff haben"
        }, {
            "userSearchNoResultsLabel", "Den Suchkriterien entsprechen keine Benutzer."
        }, {
            "userSearchResultsLabel", "%s Benutzer entsprach(en) den Suchkriterien"
        }, {
            "userSearchTitle", "Benutzer suchen"
        }, {
            "userStr", "Benutzer"
        }, {
            "userTypeLabel", "Benutzerart:"
        }, {
            "usersAppsLabel", "Benutzer hat Zugriff auf die folgenden Berechtigungsklassen: "
        }, {
            "usersGsoCredsMsg", "Liste der GSO-Berechtigungsnachweise des Benutzers"
        }, {
            "utcTimeLabel", "UTC"
        }, {
            "verifyNewPwdLabel", "Neues Kennwort best\344tigen"
        }, {
            "verifyPwdLabel", "Kennwort best\344tigen"
        }, {
            "versionLabel", "Version 6.0"
        }, {
            "vhostAliasLabel", "Name des virtuellen Hosts"
        }, {
            "vhostPairLabel", "Paarbildung mit"
        }, {
            "virtualHostLabel", "Kennsatz der virtuellen Host-Junction"
        }, {
            "virtualHostMatchLabel", "Folgende virtuelle Host-Junctions wurden gefunden:"
        }, {
            "virtualHostPropTitle", "Merkmale der virtuellen Host-Junction"
        }, {
            "vkeyLabel", "Verschl\374sselungszeichenfolge best\344tigen"
        }, {
            "vpwdLabel", "Kennwort best\344tigen"
        }, {
            "warnLabel", "Warnung nur bei Richtlinienverletzung"
        }, {
            "wasSSOKeyLabel", "Schl\374sseldatei"
        }, {
            "wasSSOLabel", "WebSphere-SSO"
        }, {
            "wasSSOLtpaCookie", "LTPA-Cookie aktivieren"
        }, {
            "wasSSOLtpaVersion2", "LTPA-Token der Version 2"
        }, {
            "websealLabel", "WebSEAL-Cookies einf\374gen"
        }, {
            "websealMI", "WebSEAL"
        }, {
            "wednesdayLabel", "Mittwoch"
        }, {
            "win32Label", "Win32-Dateisystemunterst\374tzung"
        }, {
            "workAreaTitle", "Arbeitsbereich"
        }, {
            "workFrameTitle", ""
        }, {
            "workTitleTitle", "Arbeitsbereichtitel"
        }, {
            "wrongKeySizeMsg", "Die Verschl\374sselungszeichenfolge muss mindestens 8 Zeichen umfassen."
        }, {
            "yearStr", "Jahr"
        }, {
            "yesLabel", "Ja"
        }
    };

}
