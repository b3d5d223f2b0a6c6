/*
 * Builds and sends one plain-text email for a task state change, choosing TO and CC lists from
 * user-directory lookups and the task's per-code send flags. The static initializer runs first and
 * sets up the message bundle, the mail session, and the sender and footer texts that every send
 * reuses. Each sendEmailNotification call clears the instance's address and name sets and resolves
 * the directory attribute names. It then fills the sets through getEmailIds and
 * getEmailAndManagerInfo, builds recipients, subject and body for the emailCode, and hands the
 * message to transportSend. Most lookup and delivery failures are logged inside these methods
 * rather than thrown.
 */
package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.security.ITaskSecurityManager;
import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.bpms.wlm.util.WlmUtil;
import com.cyvonor.bpms.wlm.util.crypto.CipherUtil;

import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/** This class will send emails when tasks state transition takes place.
 *
 */
public class EmailNotification {
    /**
     * JavaMail session built once by initializeEmailSession; every message in
     * sendEmailNotification is created on it, so the host and authentication settings apply to all
     * sends.
     */
    public static Session msEmailSession = null;
    /**
     * Created lazily by getSecurityManager and then reused; it stays null while creation keeps
     * failing, so each later call tries again.
     */
    private static ITaskSecurityManager msTaskSecurityManager = null;
    /**
     * Directory attribute names for email, given name and manager, resolved again by
     * initializeAttributes at each send; a null name is left out of the lookup maps.
     */
    private static String msEmailAttribute = null,
    msGivenNameAttribute = null,
    msManagerAttribute = null;
    /**
     * Template maps whose keys are the attribute names to fetch and whose values start null;
     * lookups fill a copy, so the templates stay unfilled between calls.
     */
    private static volatile HashMap msEmailNotificationAttributesMap, msEmailAttributeMap;
    /**
     * Source of the subject patterns, body headers and default sender and footer texts, all looked
     * up by key.
     */
    private static ResourceBundle emailMessageBundle = null;
    
    private static final String EMAIL_PROPERTY_FILE_NAME = "com.cyvonor.bpms.wlm.emailBundle";
    private static Logger logger = Logger.getLogger(EmailNotification.class);
    
    /**
     * Per-call lookup results for the session user, the task's assignees and the reassigned users;
     * initializeModel replaces them with empty sets at the start of every send, so they only hold
     * the current message's data.
     */
    private Set mSetOfAssigneeEmailAddresses = null;
    private Set mSetOfSelfEmailAddresses = null;
    private Set mSetOfAssigneeGivenNames = null;
    private Set mSetOfAssigneeManagerEmailAddresses = null;
    private Set mSetOfReassigneeEmailAddresses = null;
    private Set mSetOfReassigneeGivenNames = null;
    private Set mSetOfReassigneeManagerEmailAddresses = null;
    
    /**
     * Sender address and the two footer lines added to every body, set once by the static
     * initializer from emailSender, emailFooter1 and emailFooter2.
     */
    private static String msEmailSender = "";
    private static String msEmailFooter1= "";
    private static String msEmailFooter2= "";
    
    static {
        logger.info("Email Server is being initialized....");
        // The bundle has to load before the getString calls below, and the session has to exist
        // before any send builds a MimeMessage on it.
        initializeResourceBundle();
        initializeEmailSession();
        // A missing property falls back to the bundle text, but a property that is present and
        // empty comes back as "" and is replaced by the checks below. Example: emailSender set to
        // nothing yields "", so msEmailSender becomes the EN_ORIGINATED_FROM text.
        msEmailSender = WlmFactory.getPropertyFile().getProperty("emailSender",emailMessageBundle.getString("EN_ORIGINATED_FROM"));
        msEmailFooter1= WlmFactory.getPropertyFile().getProperty("emailFooter1",emailMessageBundle.getString("EMAIL_BODY_TAIL1"));
        msEmailFooter2= WlmFactory.getPropertyFile().getProperty("emailFooter2",emailMessageBundle.getString("EMAIL_BODY_TAIL2"));
        if (msEmailSender.equals("")) {
            msEmailSender = emailMessageBundle.getString("EN_ORIGINATED_FROM");
        }
        if (msEmailFooter1.equals("")) {
            msEmailFooter1 = emailMessageBundle.getString("EMAIL_BODY_TAIL1");
        }
        if (msEmailFooter2.equals("")) {
            msEmailFooter2 = emailMessageBundle.getString("EMAIL_BODY_TAIL2");
        }
        logger.info("Email Server is initialized.");
    }
    
    /**
     * Calling any static method makes the JVM run the static initializer if it has not run yet, so
     * this loads the bundle and opens the mail session before the first send.
     */
    public static void initialize() {
        
    }
    
    /**
     * mail.smtp.host is taken from emailServer only when that key exists, and an emailUser entry
     * turns on SMTP authentication with a credential callback.
     */
    private static void initializeEmailSession() {
        // Setup mail server
        Properties wlmProps = WlmFactory.getPropertyFile();
        Properties systemProps = new Properties();
        
        if (wlmProps.containsKey("emailServer")) {
            systemProps.setProperty("mail.smtp.host",
                    wlmProps.getProperty("emailServer", "emailServer"));
        }
        
        String emailUser = null;
        if (wlmProps.containsKey("emailUser")) {
            emailUser = wlmProps.getProperty("emailUser");
        }
        
        // Without emailUser the session gets no authenticator and no mail.smtp.auth setting.
        if (emailUser != null) {
            systemProps.setProperty("mail.smtp.auth", "true");
            msEmailSession = Session.getInstance(systemProps,
                    new Authenticator() {
                // JavaMail calls this when the server asks for credentials. It reads the property
                // file at that moment instead of capturing values when the session is created.
                public PasswordAuthentication getPasswordAuthentication() {
                    Properties wlmProps = WlmFactory.getPropertyFile();
                    String userName = wlmProps.getProperty("emailUser");
                    String password = "";
                    boolean bWlmAPI = false;
                    // With wlmApi equal to true in any letter case, emailPassword is used as
                    // stored; otherwise it first goes through CipherUtil.decryptCredential. A
                    // missing wlmApi key counts as false.
                    if (wlmProps.containsKey("wlmApi"))
                        bWlmAPI = "true".equalsIgnoreCase(wlmProps.getProperty("wlmApi"));
                    if (bWlmAPI)
                        password = wlmProps.getProperty("emailPassword");
                    else
                        password = CipherUtil.decryptCredential(wlmProps.getProperty("emailPassword"));
                    return new PasswordAuthentication(userName, password);
                }
            });
        } else {
            msEmailSession = Session.getInstance(systemProps, null);
        }
        
    }
    
    /**
     * Builds the security manager from TaskManager's property file on first use. On failure it
     * logs the error and returns null, and the next call tries again.
     */
    private static ITaskSecurityManager getSecurityManager() {
        if (msTaskSecurityManager == null) {
            try {
                msTaskSecurityManager = WlmFactory.getSecurityTaskManager(
                        TaskManager.getPropertyFile());
            } catch (Exception ex) {
                logger.error( "Couldn't obtain Security Manager (LDAP) : " + ex.getMessage(), ex);
            }
        }
        return msTaskSecurityManager;
    }
    
    /**
     * A failed load is logged and leaves emailMessageBundle null.
     */
    private static void initializeResourceBundle() {
        try {
            emailMessageBundle = ResourceBundle.getBundle(EMAIL_PROPERTY_FILE_NAME);
        } catch (Exception ex) {
            logger.error("Couldn't load " + EMAIL_PROPERTY_FILE_NAME + " - " + ex.getMessage(), ex);
        }
    }
    
    /**
     * Maps the keys ldap.attribute.email, givenName and manager to the directory's attribute names
     * and rebuilds both templates: the full map for user lookups and an email-only map for manager
     * lookups.
     */
    private static void initializeAttributes() {
        msEmailAttribute = getSecurityManager().getCorrespondingAttribute("ldap.attribute.email");
        msGivenNameAttribute = getSecurityManager().getCorrespondingAttribute(
                "ldap.attribute.givenName");
        msManagerAttribute = getSecurityManager().getCorrespondingAttribute("ldap.attribute.manager");
        
        // Each map is filled before it is published, so a send in another thread copies it
        // whole.
        HashMap emailNotificationAttributesMap = new HashMap();
        if (msEmailAttribute != null) {
            emailNotificationAttributesMap.put(msEmailAttribute, null);
        }
        if (msGivenNameAttribute != null) {
            emailNotificationAttributesMap.put(msGivenNameAttribute, null);
        }
        if (msManagerAttribute != null) {
            emailNotificationAttributesMap.put(msManagerAttribute, null);
        }
        msEmailNotificationAttributesMap = emailNotificationAttributesMap;
        
        HashMap emailAttributeMap = new HashMap();
        if (msEmailAttribute != null) {
            emailAttributeMap.put(msEmailAttribute, null);
        }
        msEmailAttributeMap = emailAttributeMap;
    }
    
    /**
     * Because it is static and synchronized, sends from all instances and threads go out one at a
     * time. A message with no recipients of any type is skipped without a log entry. Example: an
     * unknown emailCode sets no recipients, so nothing is sent. A transport failure is logged, not
     * thrown.
     */
    private static synchronized void transportSend(Message msg) {
        try {
            if (msg.getAllRecipients()!=null && msg.getAllRecipients().length>0) {
                Transport.send(msg);
            }
        } catch (Exception ex) {
            logger.error("Could Not send Email using Trasnport - " + ex.getMessage(), ex);
        }
    }
    
    /** send an email to the users. There can be two categories for the users.
     * <li>If a task is getting assigned, reassigned, escalated, then there can be two user list.
     * <li><code>assignees</code>
     * <li><code>reassignees</code> or <code>escalatees</code>
     *
     */
    public void sendEmailNotification(int emailCode, Task task, String sessionUserID,
            List reassignedUserIds) {
        // Declare a message
        
        Message msg = new MimeMessage(msEmailSession);
        
        // A bad sender address is only logged, and building the message goes on with no From set
        // here.
        try {
            msg.setFrom(new InternetAddress(msEmailSender));
        } catch (Exception ex) {
            logger.warn("Couldn't create InternetAddress for :" + msEmailSender + " - " +
                    ex.getMessage(), ex);
        }
        String taskID = task.getTaskId();
        // The sets are cleared before any lookup, so results from an earlier call on this instance
        // cannot reach this message.
        initializeModel();
        StringBuffer mailBody;
        StringBuffer strBuffer = null;
        String selfUser = sessionUserID;
        // selfUser is the id whose addresses are left out of the assignee and reassignee email
        // sets. A null session user becomes "", which matches no non-empty assignee id.
        if (selfUser == null) {
            selfUser = "";
        }
        
        try {
            // Attribute names and templates are rebuilt on every send. This happens inside the
            // try, so a directory failure is logged like any other error.
            initializeAttributes();
            // When the task asks to mail the session user, the exclusion is switched off by
            // clearing selfUser. Example: session user jdoe with assignees JDoe and asmith.
            // Without the flag, JDoe's addresses are dropped through a case-insensitive match;
            // with it, both users' addresses are kept.
            if (task.isSendEmailToSelf(emailCode))
            	selfUser = "";
            
            // The session user's own addresses are fetched whatever the self flag says; the cases
            // below decide whether they are used.
            if (sessionUserID!=null)
            	getEmailIds(sessionUserID, mSetOfSelfEmailAddresses);
            
            getEmailAndManagerInfo(task.getAssignedTo().iterator(),
                    mSetOfAssigneeEmailAddresses, mSetOfAssigneeGivenNames,
                    mSetOfAssigneeManagerEmailAddresses, selfUser);
            
            // With no reassigned users the reassignee sets stay empty, so they add no names or
            // addresses.
            if (reassignedUserIds != null)
            	getEmailAndManagerInfo(reassignedUserIds.iterator(),
                        mSetOfReassigneeEmailAddresses, mSetOfReassigneeGivenNames,
                        mSetOfReassigneeManagerEmailAddresses, selfUser);
            
            mailBody = new StringBuffer();
            
            Set ccList;
            // The cases are the emailCode values described by the labels. Any other code sets no
            // recipients and no body header, and transportSend then skips the message.
            switch (emailCode) {
                case 8: // assignment
                    if (task.isSendEmailToAssignee(emailCode)) {
                        // getFormattedData joins the set with commas, and InternetAddress.parse
                        // splits that text back into addresses. Example: a set of two addresses a
                        // and b becomes "a,b". The order follows HashSet iteration and is not
                        // fixed.
                        strBuffer = getFormattedData(mSetOfAssigneeEmailAddresses.iterator(), ",");
                        msg.setRecipients(Message.RecipientType.TO,
                                InternetAddress.parse(strBuffer.toString()));
                    }
                    if (task.isSendEmailToAssigneeManager(emailCode)) {
                        strBuffer = getFormattedData(mSetOfAssigneeManagerEmailAddresses.iterator(), ",");
                        msg.setRecipients(Message.RecipientType.CC,
                                InternetAddress.parse(strBuffer.toString()));
                    }
                    // The assignment body is the header with the task id filled in, then the
                    // assignees' given names one per line, then the escalation note if there is
                    // one.
                    mailBody.append(formatString(getBodyHeader(emailCode), taskID));
                    mailBody.append("\r\n");
                    mailBody.append(getFormattedData(mSetOfAssigneeGivenNames.iterator(), ",\r\n"));
                    addEscalateMessage(mailBody, task);
                    break;
                    
                case 512: // escalated
                case 32768: // reassigned
                    // TO and CC are collected in HashSets, so an address picked up under two flags
                    // is listed only once.
                    Set toList = new HashSet();
                    if (task.isSendEmailToSelf(emailCode)) {
                        toList.addAll(mSetOfSelfEmailAddresses);
                    }
                    if (task.isSendEmailToReassignee(emailCode)) {
                        toList.addAll(mSetOfAssigneeEmailAddresses);
                    }
                    if (!toList.isEmpty()) {
                        strBuffer = getFormattedData(toList.iterator(), ",");
                        msg.setRecipients(Message.RecipientType.TO,
                                InternetAddress.parse(strBuffer.toString()));
                    }
                    
                    ccList = new HashSet();
                    if (task.isSendEmailToReassigneeManager(emailCode)) {
                        ccList.addAll(mSetOfAssigneeManagerEmailAddresses);
                    }
                    if (task.isSendEmailToAssignee(emailCode)) {
                        ccList.addAll(mSetOfReassigneeEmailAddresses);
                    }
                    if (task.isSendEmailToAssigneeManager(emailCode)) {
                        ccList.addAll(mSetOfReassigneeManagerEmailAddresses);
                    }
                    if (!ccList.isEmpty()) {
                        strBuffer = getFormattedData(ccList.iterator(), ",");
                        msg.setRecipients(Message.RecipientType.CC,
                                InternetAddress.parse(strBuffer.toString()));
                    }
                    // The body lists the assignees' given names, then the from-the-assignees
                    // label, then the reassignee names, then the escalation note.
                    mailBody.append(formatString(getBodyHeader(emailCode), taskID));
                    mailBody.append("\r\n");
                    mailBody.append(getFormattedData(mSetOfAssigneeGivenNames.iterator(), ",\r\n"));
                    mailBody.append("\r\n");
                    mailBody.append(emailMessageBundle.getString("EMAIL_BODY_HEADER_FROM_THE_ASSIGNEES"));
                    mailBody.append("\r\n");
                    mailBody.append(getFormattedData(mSetOfReassigneeGivenNames.iterator(), ",\r\n"));
                    addEscalateMessage(mailBody, task);
                    break;
                    
                case 524288: // completed
                case 8388608: // checked out
                case 134217728: // checked in
                    if (task.isSendEmailToSelf(emailCode)) {
                        strBuffer = getFormattedData(mSetOfReassigneeEmailAddresses.iterator(), ",");
                        msg.setRecipients(Message.RecipientType.TO,
                                InternetAddress.parse(strBuffer.toString()));
                    }
                    
                    ccList = new HashSet();
                    if (task.isSendEmailToAssigneeManager(emailCode)) {
                        ccList.addAll(mSetOfAssigneeManagerEmailAddresses);
                    }
                    if (task.isSendEmailToAssignee(emailCode)) {
                        ccList.addAll(mSetOfAssigneeEmailAddresses);
                    }
                    if (!ccList.isEmpty()) {
                        strBuffer = getFormattedData(ccList.iterator(), ",");
                        msg.setRecipients(Message.RecipientType.CC,
                                InternetAddress.parse(strBuffer.toString()));
                    }
                    // Here the reassignee names come first and the assignee names follow the
                    // label. Check-in uses the for-the-assignees label and is the only code in
                    // this group that gets an escalation note.
                    mailBody.append(formatString(getBodyHeader(emailCode), taskID));
                    mailBody.append("\r\n");
                    mailBody.append(getFormattedData(mSetOfReassigneeGivenNames.iterator(), ",\r\n"));
                    mailBody.append("\r\n");
                    if (emailCode==134217728) {
                        mailBody.append(emailMessageBundle.getString("EMAIL_BODY_HEADER_FOR_THE_ASSIGNEES"));
                    } else {
                        mailBody.append(emailMessageBundle.getString("EMAIL_BODY_HEADER_FROM_THE_ASSIGNEES"));
                    }
                    mailBody.append("\r\n");
                    mailBody.append(getFormattedData(mSetOfAssigneeGivenNames.iterator(), ",\r\n"));
                    if (emailCode==134217728) {
                        addEscalateMessage(mailBody, task);
                    }
                    break;
                default:
            }
            
            // Every code, unknown ones included, ends with the two footers separated by blank
            // lines.
            mailBody.append("\r\n\r\n");
            mailBody.append(msEmailFooter1);
            mailBody.append("\r\n\r\n\r\n");
            mailBody.append(msEmailFooter2);
            // An unknown code gives an empty subject.
            msg.setSubject(getEmailSubject(emailCode, taskID));
            msg.setText(mailBody.toString());
            msg.setSentDate(new Date());
            transportSend(msg);
            
        } catch (Exception ex) {
            // Any exception while looking up users, parsing addresses or setting message fields
            // ends the send here, and the caller receives no exception from it.
            logger.warn("sendEmailNotification: Could Not send Email.\n" + ex.getMessage(), ex);
        }
    }
    
    /**
     * Returns a bundle key, not text; formatString resolves it. Unknown codes give "", but
     * sendEmailNotification only calls this inside a matching case.
     */
    private String getBodyHeader(int emailCode) {
        String retValue = "";
        switch (emailCode) {
            case 8:
                retValue = "EMAIL_BODY_HEADER_ASSIGNMENT";
                break;
            case 512:
                retValue = "EMAIL_BODY_HEADER_ESCALATED";
                break;
            case 32768:
                retValue = "EMAIL_BODY_HEADER_REASSIGNMENT";
                break;
            case 524288:
                retValue = "EMAIL_BODY_HEADER_COMPLETED";
                break;
            case 8388608:
                retValue = "EMAIL_BODY_HEADER_CHECKOUT";
                break;
            case 134217728:
                retValue = "EMAIL_BODY_HEADER_CHECKIN";
                break;
            default:
        }
        return retValue;
    }
    
    private void initializeModel() {
    	mSetOfSelfEmailAddresses = new HashSet();
		mSetOfAssigneeEmailAddresses = new HashSet();
		mSetOfAssigneeGivenNames = new HashSet();
		mSetOfAssigneeManagerEmailAddresses = new HashSet();
		mSetOfReassigneeEmailAddresses = new HashSet();
		mSetOfReassigneeGivenNames = new HashSet();
		mSetOfReassigneeManagerEmailAddresses = new HashSet();
	}
    
    /**
     * Puts the separator between elements, never after the last one. An empty iterator gives an
     * empty buffer. Example: x, y, z with ",\r\n" gives "x,\r\ny,\r\nz".
     */
    private StringBuffer getFormattedData(Iterator iter, String separator) {
        boolean bFirstIteration = true;
        StringBuffer retValue = new StringBuffer();
        
		while (iter.hasNext()) {
			if (!bFirstIteration) {
				retValue.append(separator);
			} else {
				bFirstIteration = false;
			}
			// Each element is cast to String, so any other element type throws ClassCastException.
			retValue.append((String) iter.next());
		}
		
		return retValue;
	}
    
    /**
     * Fetches only the email values for one user into a copy of the full template map. A lookup
     * failure is logged and leaves assigneeEmails unchanged.
     */
    private void getEmailIds(String assignee, Set assigneeEmails){
		HashMap eMailNotificationAttributesMap = new HashMap(msEmailNotificationAttributesMap);
		try {
			getSecurityManager().getAttributeValues(assignee, eMailNotificationAttributesMap);
			
			// The lookup is expected to put a List of values under each attribute name; a missing
			// or empty list adds nothing.
			List attrList = (List)eMailNotificationAttributesMap.get(msEmailAttribute);
			if (attrList != null && !attrList.isEmpty()) {
				assigneeEmails.addAll(attrList);
			}
	    } catch (Exception e) {
	        logger.warn("Couldn't obtain Email and Manager information from LDAP - " + e.getMessage(), e);
	    }	    
    }
    
    /**
     * The try is taken for each assignee, so a failed lookup skips only the rest of that
     * assignee. Entries already added to the sets stay there.
     */
    private void getEmailAndManagerInfo(Iterator iterAssignees, Set assigneeEmails,
            Set assigneeNames, Set managerEmails, String selfUser) {
        // For each assignee id, fills one map with email, given name and manager values and adds
        // them to the three sets the caller passed in.
        while (iterAssignees.hasNext()) {
            try {
                // A fresh copy for each assignee keeps one assignee's values out of the next one's
                // results.
                HashMap eMailNotificationAttributesMap = new HashMap(msEmailNotificationAttributesMap);
                String assignee = (String)iterAssignees.next();
                getSecurityManager().getAttributeValues(assignee, eMailNotificationAttributesMap);
                List attrList = (List)eMailNotificationAttributesMap.get(msEmailAttribute);
                // The self exclusion applies only to email addresses; the excluded user's given
                // name and manager addresses are still collected.
                if (!selfUser.equalsIgnoreCase(assignee) && attrList != null
                && !attrList.isEmpty()){
                    assigneeEmails.addAll(attrList);
                }
                attrList = (List) eMailNotificationAttributesMap.get(msGivenNameAttribute);
                if (attrList != null && !attrList.isEmpty()) {
                    assigneeNames.addAll(attrList);
                }
                
                attrList = (List)eMailNotificationAttributesMap.get(msManagerAttribute);
                if (attrList != null && !attrList.isEmpty()) {
                    // Each manager value is turned into that manager's own email through a second,
                    // email-only lookup. A manager with no email adds nothing.
                    Iterator mgrItr = attrList.iterator();
                    while (mgrItr.hasNext()){
                        String manager = (String) mgrItr.next();
                        // Drops the first three characters of each manager value, so "cn=jdoe"
                        // becomes "jdoe". A value shorter than three characters throws, which ends
                        // this assignee's lookup through the catch.
                        manager = manager.substring(3);
                        // Like the assignee lookup, this fills a copy of the template map.
                        HashMap emailAttributeMap = new HashMap(msEmailAttributeMap);
                        getSecurityManager().getAttributeValues(manager, emailAttributeMap);
                        List mgrEmailList = (List)emailAttributeMap.get(msEmailAttribute);
                        
                        if (mgrEmailList != null && !mgrEmailList.isEmpty()) {
                            managerEmails.addAll(mgrEmailList);
                        }
                    }
                }
            } catch (Exception e) {
                logger.warn("Couldn't obtain Email and Manager information from LDAP - " + e.getMessage(), e);
            }
        }
    }
    
    /**
     * Calls getAttributeValues for each assignee with a fresh empty map. Lookup exceptions are not
     * caught here, so the first failure stops the loop and reaches the caller.
     */
    public void getEmailRecipientAddresses(Task task) throws WlmSecurityServiceException {
    	Iterator iAssignees = task.getAssignedTo().iterator();
    	while (iAssignees.hasNext()) {
    		String user = (String)iAssignees.next();
    		getSecurityManager().getAttributeValues(user, new HashMap());
    	}
    }
    
    
    /**
     * Formats the subject pattern for the code from the bundle, with the task id as argument {0}.
     * An unknown code returns "".
     */
    public String getEmailSubject(int emailCode, String taskId) {
        String subject = "";
        
        switch (emailCode) {
            case 8:
                subject = formatString("EN_SUBJECT_ASSIGNEMENT",taskId);
                break;
            case 512:
                subject = formatString("EN_SUBJECT_ESCALATED",taskId);
                break;
            case 32768:
                subject = formatString("EN_SUBJECT_REASSIGNEMENT",taskId);
                break;
            case 524288:
                subject = formatString("EN_SUBJECT_COMPLETED",taskId);
                break;
            case 8388608:
              subject = formatString("EN_SUBJECT_CHECKOUT",taskId);
              break;
            case 134217728:
                subject = formatString("EN_SUBJECT_CHECKIN",taskId);
                break;
            default:
        }
        return subject;
    }
    
    /**
     * Looks up the pattern by key and fills {0} with taskID through MessageFormat. Example: the
     * pattern "Task {0} assigned" with T42 gives "Task T42 assigned". MessageFormat treats single
     * quotes and braces specially, so bundle patterns have to follow its quoting rules.
     */
    private String formatString(String key, String taskID) {
        MessageFormat formatter = new MessageFormat("");
        formatter.applyPattern(emailMessageBundle.getString(key));
        Object[] messageArguments = {taskID};
        return formatter.format(messageArguments);
    }
    
    /**
     * Adds a note only for escalatable tasks. The time comes from the task duration through
     * WlmUtil and falls back to the deadline when that gives null. If both are null, nothing is
     * added. The time is inserted as Timestamp.toString text, in yyyy-mm-dd hh:mm:ss.fffffffff
     * form.
     */
    private void addEscalateMessage(StringBuffer mailBody, Task task) {
        if (task.isEscalatable()) {
            Timestamp escalateDate = WlmUtil.getTimestampFromDuration(task.getDuration());
            if (escalateDate==null)
                escalateDate = task.getDeadline();
            if (escalateDate!=null) {
                String escalateString = formatString("EMAIL_BODY_LIKELY_TO_ESCALATE", escalateDate.toString());
                mailBody.append("\r\n\r\n");
                mailBody.append(escalateString);
                mailBody.append("\r\n");
            }
        }
    }
}
