/*
 * Holds the attributes of one workflow task and translates them to and from the TaskPart and Flex
 * message parts. The WLMBeanMessage constructor fills the task through setTaskPart and then
 * setFlex, and getTaskPart and getFlex build new message parts from the current fields. The twenty
 * flex values are also offered as name-to-text maps and as key lists, selected by java.sql.Types
 * codes. Email notification settings live in one packed int: setEmailNotificationConditions(List)
 * encodes condition names and send options, and the isOn and isSendEmailTo methods decode them
 * through getEmailOptionOffset and getMask. isEscalatable decides escalation from owner, status,
 * deadline and duration.
 */
package com.cyvonor.bpms.wlm.model;

import com.cyvonor.bpms.wlm.messages.Flex;
import com.cyvonor.bpms.wlm.messages.TaskPart;
import com.cyvonor.bpms.wlm.messages.WLMBeanMessage;
import com.cyvonor.bpms.wlm.util.WlmUtil;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Task class represents basic task attributes which will be used by any
 * Task object.
 */

public class Task implements java.io.Serializable {
    public static final String COL_TASK_DETAIL_ID = "task_detail_id";

    public static final String COL_TASK_ID = "task_id";

    public static final String COL_SUBJECT = "subject";

    public static final String COL_START_DATE = "start_date";

    public static final String COL_COMPLETE_DATE = "complete_date";

    public static final String COL_EXPIRY_DATE = "expiry_date";

    public static final String COL_DEALINE = "deadline";

    public static final String COL_BUSINESS_PROCESS = "business_process";

    public static final String COL_TASK_TYPE = "task_type";

    public static final String COL_TASK_STATUS = "task_status";

    public static final String COL_ASSIGNED_TO = "assigned_to";

    public static final String COL_OWNER = "owner";

    public static final String COL_TASK_PRIORITY = "task_priority";

    public static final String COL_OWNER_TYPE = "owner_type";

    public static final String COL_ESCALATED_BY = "escalated_by";

    public static final String COL_BPIID = "business_process_instance_id";

    /**
     * Keys for the flex values, spelled like the Flex message getters (String1, Integer1,
     * RealNumber6 and so on). getFlexAttributes and getFlexKeys use them as map keys and key
     * lists. The numeric keys run Integer1 to Integer5 and then RealNumber6 to RealNumber10, so
     * the numbering is shared across both kinds.
     */
    public static final String COL_FLEX_STRING1 = "String1";

    public static final String COL_FLEX_STRING2 = "String2";

    public static final String COL_FLEX_STRING3 = "String3";

    public static final String COL_FLEX_STRING4 = "String4";

    public static final String COL_FLEX_STRING5 = "String5";

    public static final String COL_FLEX_STRING6 = "String6";

    public static final String COL_FLEX_STRING7 = "String7";

    public static final String COL_FLEX_STRING8 = "String8";

    public static final String COL_FLEX_STRING9 = "String9";

    public static final String COL_FLEX_STRING10 = "String10";

    public static final String COL_FLEX_NUM_INT1 = "Integer1";

    public static final String COL_FLEX_NUM_INT2 = "Integer2";

    public static final String COL_FLEX_NUM_INT3 = "Integer3";

    public static final String COL_FLEX_NUM_INT4 = "Integer4";

    public static final String COL_FLEX_NUM_INT5 = "Integer5";

    public static final String COL_FLEX_NUM_DOUBLE6 = "RealNumber6";

    public static final String COL_FLEX_NUM_DOUBLE7 = "RealNumber7";

    public static final String COL_FLEX_NUM_DOUBLE8 = "RealNumber8";

    public static final String COL_FLEX_NUM_DOUBLE9 = "RealNumber9";

    public static final String COL_FLEX_NUM_DOUBLE10 = "RealNumber10";

    private String taskId;

    private String subject;

    private java.sql.Timestamp startDate;

    private java.sql.Timestamp completeDate;

    private java.sql.Timestamp expiryDate;

    /**
     * Holds the raw expiry text when setTaskPart sees one beginning with "P". isEscalatable treats
     * a non-null value like a deadline, and getTaskPart does not send it back.
     */
    private String mDuration; // Used to save the duration if there

    private java.sql.Timestamp deadline;

    private String businessProcess;

    private String taskType;

    /**
     * Default status for a new task. isEscalatable compares it with "Completed" exactly, case
     * included.
     */
    private String taskStatus = "Pending";

    private String taskPriority = "Medium";

    /**
     * Plain list of assignee name strings. After setTaskPart it holds users, then groups, then
     * roles.
     */
    private List assignedTo;

    private int changedCount = 0;

    private java.sql.Timestamp changedDate;

    private String changedBy;

    private String owner;

    private String ownerType;

    private String escalatedBy;

    private String bpiId;

    private String cfId;

    private String flexString1;

    private String flexString2;

    private String flexString3;

    private String flexString4;

    private String flexString5;

    private String flexString6;

    private String flexString7;

    private String flexString8;

    private String flexString9;

    private String flexString10;

    private int flexNumInt1;

    private int flexNumInt2;

    private int flexNumInt3;

    private int flexNumInt4;

    private int flexNumInt5;

    private double flexNumDouble6;

    private double flexNumDouble7;

    private double flexNumDouble8;

    private double flexNumDouble9;

    private double flexNumDouble10;

    /**
     * Packed notification settings. Each condition has one flag bit, with its send-option bits
     * just below it: Assignment flag 8 with options in bits 0-2, Escalation flag 512 with options
     * in bits 4-8, Reassignment flag 32768 with options in bits 10-14, Completion flag 524288 with
     * options in bits 16-18, Checkout flag 8388608 with options in bits 20-22, and Checkin flag
     * 134217728 with options in bits 24-26. The shifts and widths must agree with
     * getEmailOptionOffset and getMask.
     */
    private int mEmailNotificationConditions;

    /**
     * Filled by setTaskPart, which falls back to WSPProvider when the message has no partner.
     * getTaskPart sends it back and toString prints it.
     */
    private String mPartner;
    
    /**
     * Input and output text travel in the Flex part, not the task part. setFlex fills them and
     * getFlex sends them back.
     */
    private String mInput;

    private String mOutput;
    
    /**
     * Holds -1 until setSerialNumber is called. It is only stored and printed by toString.
     */
    private int mSerialNumber = -1;

    /**
     * Fills task attributes first through setTaskPart, then flex values, input and output through
     * setFlex. Fields that neither part touches keep their declared defaults; these are subject,
     * owner, ownerType, escalatedBy, expiryDate, cfId and the change fields.
     */
    public Task(WLMBeanMessage wlmMessage) {
        setTaskPart(wlmMessage.getTaskPart());
        setFlex(wlmMessage.getFlex());
    }

    /**
     * Copies the task part field by field. The expiry text feeds two fields: deadline gets
     * WlmUtil's timestamp for it, and the raw text is also kept as the duration when it begins
     * with "P"; otherwise the duration is cleared. When the expiry text is null the duration is
     * left as it was. Priority and status are overwritten unconditionally, so a null in the
     * message replaces the "Medium" and "Pending" defaults.
     */
    public void setTaskPart(TaskPart taskMsg) {
        setTaskId(taskMsg.gettaskId());
        setStartDate(WlmUtil.convertToTimestamp(taskMsg.getstartDate()));
        setCompleteDate(WlmUtil.convertToTimestamp(taskMsg.getcompleted()));

        setDeadline(WlmUtil.getTimestampFromExpiryDate(taskMsg.getexpiryDate()));
        if (taskMsg.getexpiryDate() != null) {

            if (taskMsg.getexpiryDate().startsWith("P")) {
                setDuration(taskMsg.getexpiryDate());
            } else {
                setDuration(null);
            }
        }
        // Users, groups and roles are merged into one flat list in that order, keeping duplicates.
        // Once merged, nothing records which kind each name was, and getTaskPart later sends the
        // whole list back as assignedTo only. A null array is skipped, so a message with none of
        // the three yields an empty list, not null.
        ArrayList assignees = new ArrayList();
        String[] tempArray = taskMsg.getassignedTo();
        if (tempArray != null) {
            assignees.addAll(Arrays.asList(tempArray));
        }
        tempArray = taskMsg.getassignedGroup();
        if (tempArray != null) {
            assignees.addAll(Arrays.asList(tempArray));
        }
        tempArray = taskMsg.getassignedRole();
        if (tempArray != null) {
            assignees.addAll(Arrays.asList(tempArray));
        }
        setAssignedTo(assignees);
        // Only a non-null condition array replaces the packed notification value. With a null
        // array the previous value stays, which is 0 on a newly built task.
        tempArray = taskMsg.getemailNotificationCondition();
        if (tempArray != null) {
            setEmailNotificationConditions(Arrays.asList(tempArray));
        }

        setBusinessProcess(taskMsg.getbpName());
        setBpiId(taskMsg.getbpiId());
        setTaskPriority(taskMsg.getpriority());
        setTaskStatus(taskMsg.getstatus());
        setTaskType(taskMsg.gettaskType());
        // A null or empty partner falls back to the fixed name WSPProvider, so when this method
        // returns the partner is neither null nor empty.
        if (taskMsg.getpartner() != null && !taskMsg.getpartner().equals("")) {
            setPartner(taskMsg.getpartner());
        } else {
            setPartner("WSPProvider");
        }
    }

    /**
     * Copies the ten strings, five integers and five reals position by position, Integer1 into
     * flexNumInt1, RealNumber6 into flexNumDouble6 and so on, plus input and output. getFlex
     * performs the exact reverse mapping.
     */
    public void setFlex(Flex flexMsg) {
        setFlexString1(flexMsg.getString1());
        setFlexString2(flexMsg.getString2());
        setFlexString3(flexMsg.getString3());
        setFlexString4(flexMsg.getString4());
        setFlexString5(flexMsg.getString5());
        setFlexString6(flexMsg.getString6());
        setFlexString7(flexMsg.getString7());
        setFlexString8(flexMsg.getString8());
        setFlexString9(flexMsg.getString9());
        setFlexString10(flexMsg.getString10());
        setFlexNumInt1(flexMsg.getInteger1());
        setFlexNumInt2(flexMsg.getInteger2());
        setFlexNumInt3(flexMsg.getInteger3());
        setFlexNumInt4(flexMsg.getInteger4());
        setFlexNumInt5(flexMsg.getInteger5());
        setFlexNumDouble6(flexMsg.getRealNumber6());
        setFlexNumDouble7(flexMsg.getRealNumber7());
        setFlexNumDouble8(flexMsg.getRealNumber8());
        setFlexNumDouble9(flexMsg.getRealNumber9());
        setFlexNumDouble10(flexMsg.getRealNumber10());
        setInput(flexMsg.getInput());
        setOutput(flexMsg.getOutput());
    }

    /**
     * Builds a task holding only its id. assignedTo stays null until setAssignedTo is called, and
     * getTaskPart needs it to be set.
     */
    public Task(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setTaskPriority(String taskPriority) {
        this.taskPriority = taskPriority;
    }

    public String getTaskPriority() {
        return taskPriority;
    }

    public void setExpiryDate(java.sql.Timestamp expiryDate) {
        this.expiryDate = expiryDate;
    }

    public java.sql.Timestamp getExpiryDate() {
        return this.expiryDate;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setStartDate(java.sql.Timestamp startDate) {
        this.startDate = startDate;
    }

    public java.sql.Timestamp getStartDate() {
        return this.startDate;
    }

    public void setCompleteDate(java.sql.Timestamp completeDate) {
        this.completeDate = completeDate;
    }

    public java.sql.Timestamp getCompleteDate() {
        return this.completeDate;
    }

    public void setDeadline(java.sql.Timestamp deadline) {
        this.deadline = deadline;
    }

    public java.sql.Timestamp getDeadline() {
        return this.deadline;
    }

    public void setBusinessProcess(String businessProcess) {
        this.businessProcess = businessProcess;
    }

    public String getBusinessProcess() {
        return businessProcess;
    }

    /**
     * Stores the caller's list itself, and getAssignedTo returns that same reference, so changes
     * made through either are shared.
     */
    public void setAssignedTo(List assignedTo) {
        this.assignedTo = assignedTo;
    }

    public List getAssignedTo() {
        return assignedTo;
    }

    public void setChangedCount(int changedCount) {
        this.changedCount = changedCount;
    }

    public int getChangedCount() {
        return changedCount;
    }

    public void setChangedDate(java.sql.Timestamp changedDate) {
        this.changedDate = changedDate;
    }

    public java.sql.Timestamp getChangedDate() {
        return changedDate;
    }

    public void setChangedBy(String changedBy) {
        this.changedBy = changedBy;
    }

    public String getChangedBy() {
        return changedBy;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public void setEscalatedBy(String escalatedBy) {
        this.escalatedBy = escalatedBy;
    }

    public String getEscalatedBy() {
        return escalatedBy;
    }

    public void setBpiId(String bpiId) {
        this.bpiId = bpiId;
    }

    public String getBpiId() {
        return bpiId;
    }

    public void setCfId(String id) {
        this.cfId = id;
    }

    public String getCfId() {
        return this.cfId;
    }

    public String getFlexString1() {
        return flexString1;
    }

    public void setFlexString1(String flexString1) {
        this.flexString1 = flexString1;
    }

    public String getFlexString2() {
        return flexString2;
    }

    public void setFlexString2(String flexString2) {
        this.flexString2 = flexString2;
    }

    public String getFlexString3() {
        return flexString3;
    }

    public void setFlexString3(String flexString3) {
        this.flexString3 = flexString3;
    }

    public String getFlexString4() {
        return flexString4;
    }

    public void setFlexString4(String flexString4) {
        this.flexString4 = flexString4;
    }

    public String getFlexString5() {
        return flexString5;
    }

    public void setFlexString5(String flexString5) {
        this.flexString5 = flexString5;
    }

    public String getFlexString6() {
        return flexString6;
    }

    public void setFlexString6(String flexString6) {
        this.flexString6 = flexString6;
    }

    public String getFlexString7() {
        return flexString7;
    }

    public void setFlexString7(String flexString7) {
        this.flexString7 = flexString7;
    }

    public String getFlexString8() {
        return flexString8;
    }

    public void setFlexString8(String flexString8) {
        this.flexString8 = flexString8;
    }

    public String getFlexString9() {
        return flexString9;
    }

    public void setFlexString9(String flexString9) {
        this.flexString9 = flexString9;
    }

    public String getFlexString10() {
        return flexString10;
    }

    public void setFlexString10(String flexString10) {
        this.flexString10 = flexString10;
    }

    public int getFlexNumInt1() {
        return flexNumInt1;
    }

    public void setFlexNumInt1(int flexNumInt1) {
        this.flexNumInt1 = flexNumInt1;
    }

    public int getFlexNumInt2() {
        return flexNumInt2;
    }

    public void setFlexNumInt2(int flexNumInt2) {
        this.flexNumInt2 = flexNumInt2;
    }

    public int getFlexNumInt3() {
        return flexNumInt3;
    }

    public void setFlexNumInt3(int flexNumInt3) {
        this.flexNumInt3 = flexNumInt3;
    }

    public int getFlexNumInt4() {
        return flexNumInt4;
    }

    public void setFlexNumInt4(int flexNumInt4) {
        this.flexNumInt4 = flexNumInt4;
    }

    public int getFlexNumInt5() {
        return flexNumInt5;
    }

    public void setFlexNumInt5(int flexNumInt5) {
        this.flexNumInt5 = flexNumInt5;
    }

    public double getFlexNumDouble6() {
        return flexNumDouble6;
    }

    public void setFlexNumDouble6(double flexNumDouble6) {
        this.flexNumDouble6 = flexNumDouble6;
    }

    public double getFlexNumDouble7() {
        return flexNumDouble7;
    }

    public void setFlexNumDouble7(double flexNumDouble7) {
        this.flexNumDouble7 = flexNumDouble7;
    }

    public double getFlexNumDouble8() {
        return flexNumDouble8;
    }

    public void setFlexNumDouble8(double flexNumDouble8) {
        this.flexNumDouble8 = flexNumDouble8;
    }

    public double getFlexNumDouble9() {
        return flexNumDouble9;
    }

    public void setFlexNumDouble9(double flexNumDouble9) {
        this.flexNumDouble9 = flexNumDouble9;
    }

    public double getFlexNumDouble10() {
        return flexNumDouble10;
    }

    public void setFlexNumDouble10(double flexNumDouble10) {
        this.flexNumDouble10 = flexNumDouble10;
    }

    /**
     * Returns the flex values of one kind as name-to-text pairs, chosen by a java.sql.Types code.
     * INTEGER gives the five integers, DOUBLE the five reals and VARCHAR the ten strings; 0 or any
     * other code gives an empty map. Numbers become text by string concatenation, so flexNumInt1 =
     * 5 maps Integer1 to "5" and an unset real maps to "0.0". Unset strings appear as null values
     * under their keys.
     */
    public Map getFlexAttributes(int flexType) {
        Map flexAttrs = new HashMap(10);
        switch (flexType) {
        case 0:
            break;
        case Types.INTEGER:
            flexAttrs.put(COL_FLEX_NUM_INT1, "" + flexNumInt1);
            flexAttrs.put(COL_FLEX_NUM_INT2, "" + flexNumInt2);
            flexAttrs.put(COL_FLEX_NUM_INT3, "" + flexNumInt3);
            flexAttrs.put(COL_FLEX_NUM_INT4, "" + flexNumInt4);
            flexAttrs.put(COL_FLEX_NUM_INT5, "" + flexNumInt5);
            break;
        case Types.DOUBLE:
            flexAttrs.put(COL_FLEX_NUM_DOUBLE6, "" + flexNumDouble6);
            flexAttrs.put(COL_FLEX_NUM_DOUBLE7, "" + flexNumDouble7);
            flexAttrs.put(COL_FLEX_NUM_DOUBLE8, "" + flexNumDouble8);
            flexAttrs.put(COL_FLEX_NUM_DOUBLE9, "" + flexNumDouble9);
            flexAttrs.put(COL_FLEX_NUM_DOUBLE10, "" + flexNumDouble10);
            break;
        case Types.VARCHAR:
            flexAttrs.put(COL_FLEX_STRING1, flexString1);
            flexAttrs.put(COL_FLEX_STRING2, flexString2);
            flexAttrs.put(COL_FLEX_STRING3, flexString3);
            flexAttrs.put(COL_FLEX_STRING4, flexString4);
            flexAttrs.put(COL_FLEX_STRING5, flexString5);
            flexAttrs.put(COL_FLEX_STRING6, flexString6);
            flexAttrs.put(COL_FLEX_STRING7, flexString7);
            flexAttrs.put(COL_FLEX_STRING8, flexString8);
            flexAttrs.put(COL_FLEX_STRING9, flexString9);
            flexAttrs.put(COL_FLEX_STRING10, flexString10);
            break;
        default:
            break;
        }
        return flexAttrs;
    }

    /**
     * Returns all twenty flex values in one map, using the same key names and number-to-text
     * conversion as getFlexAttributes(int). Every key is present even when its string value is
     * null.
     */
    public Map getFlexAttributes() {
        Map flexAttrs = new HashMap(20);
        flexAttrs.put(COL_FLEX_STRING1, flexString1);
        flexAttrs.put(COL_FLEX_STRING2, flexString2);
        flexAttrs.put(COL_FLEX_STRING3, flexString3);
        flexAttrs.put(COL_FLEX_STRING4, flexString4);
        flexAttrs.put(COL_FLEX_STRING5, flexString5);
        flexAttrs.put(COL_FLEX_STRING6, flexString6);
        flexAttrs.put(COL_FLEX_STRING7, flexString7);
        flexAttrs.put(COL_FLEX_STRING8, flexString8);
        flexAttrs.put(COL_FLEX_STRING9, flexString9);
        flexAttrs.put(COL_FLEX_STRING10, flexString10);

        flexAttrs.put(COL_FLEX_NUM_INT1, "" + flexNumInt1);
        flexAttrs.put(COL_FLEX_NUM_INT2, "" + flexNumInt2);
        flexAttrs.put(COL_FLEX_NUM_INT3, "" + flexNumInt3);
        flexAttrs.put(COL_FLEX_NUM_INT4, "" + flexNumInt4);
        flexAttrs.put(COL_FLEX_NUM_INT5, "" + flexNumInt5);

        flexAttrs.put(COL_FLEX_NUM_DOUBLE6, "" + flexNumDouble6);
        flexAttrs.put(COL_FLEX_NUM_DOUBLE7, "" + flexNumDouble7);
        flexAttrs.put(COL_FLEX_NUM_DOUBLE8, "" + flexNumDouble8);
        flexAttrs.put(COL_FLEX_NUM_DOUBLE9, "" + flexNumDouble9);
        flexAttrs.put(COL_FLEX_NUM_DOUBLE10, "" + flexNumDouble10);
        return flexAttrs;
    }

    /**
     * @return List a list of keys for a specific Flex attribute set.
     */
    public List getFlexKeys(int flexKeyType) {
        // Type codes are Types.INTEGER, Types.DOUBLE and Types.VARCHAR. Any other code returns
        // null, whereas getFlexAttributes(int) returns an empty map for the same codes.
        List keys = null;
        // Each call builds a new list in numeric key order, so a caller that changes the returned
        // list does not affect later calls or the task.
        switch (flexKeyType) {
        case 0:
            break;
        case Types.INTEGER:
            keys = new ArrayList(5);
            keys.add(COL_FLEX_NUM_INT1);
            keys.add(COL_FLEX_NUM_INT2);
            keys.add(COL_FLEX_NUM_INT3);
            keys.add(COL_FLEX_NUM_INT4);
            keys.add(COL_FLEX_NUM_INT5);
            break;
        case Types.DOUBLE:
            keys = new ArrayList(5);
            keys.add(COL_FLEX_NUM_DOUBLE6);
            keys.add(COL_FLEX_NUM_DOUBLE7);
            keys.add(COL_FLEX_NUM_DOUBLE8);
            keys.add(COL_FLEX_NUM_DOUBLE9);
            keys.add(COL_FLEX_NUM_DOUBLE10);
            break;
        case Types.VARCHAR:
            keys = new ArrayList(10);
            keys.add(COL_FLEX_STRING1);
            keys.add(COL_FLEX_STRING2);
            keys.add(COL_FLEX_STRING3);
            keys.add(COL_FLEX_STRING4);
            keys.add(COL_FLEX_STRING5);
            keys.add(COL_FLEX_STRING6);
            keys.add(COL_FLEX_STRING7);
            keys.add(COL_FLEX_STRING8);
            keys.add(COL_FLEX_STRING9);
            keys.add(COL_FLEX_STRING10);
            break;
        default:
            break;
        }
        return keys;
    }

    /**
     * This function returns true if a task is escalatable. Escalatable tasks
     * means tasks which are not owned and have a deadline set.
     * 
     * @return escalatable boolean
     */
    public boolean isEscalatable() {
        // Example: with owner null or "  ", status "Pending", deadline null and duration "P1D",
        // the result is true. The same task gives false if its status is "Completed", if its owner
        // is non-blank, or if it has neither deadline nor duration. The status is read only when
        // the owner is blank, and it is then dereferenced, so it must be non-null.
        boolean bEscalatable = false;
        if ((this.getOwner() == null || this.getOwner().trim().length() <= 0) && !this.getTaskStatus().equals("Completed")) {
            if (this.getDeadline() != null || this.getDuration() != null){
                bEscalatable = true;
            }
        }
        return bEscalatable;
    }

    @Override
    public String toString() {
        // Lists the identity, date, routing and change fields plus partner. Flex values, duration,
        // input, output, cfId and the packed notification value are left out.
        String retStr = "taskId:" + taskId + ", SerialNumber: " + mSerialNumber + ", subject:" + subject + ", startDate:" + startDate 
            + ", completeDate:" + completeDate + ", expiryDate:"
            + expiryDate + ", deadline:" + deadline + ", businessProcess:"
            + businessProcess + ", taskType:" + taskType + ", taskStatus:"
            + taskStatus + ", taskPriority:" + taskPriority
            + ", assignedTo:" + assignedTo + ", changedCount:" + changedCount
            + ", changedDate:" + changedDate + ", changeBy:" + changedBy
            + ", owner:" + owner + ", ownerType:" + ownerType
            + ", escalatedBy:" + escalatedBy + ", bpiId:" + bpiId
            + ", partner:" + mPartner;

        return retStr;
    }
    /**
     * Takes a value already packed in the layout described on mEmailNotificationConditions and
     * stores it unchanged.
     */
    public void setEmailNotificationConditions(int emailConditions) {
        mEmailNotificationConditions = emailConditions;
    }

    /**
     * Builds the packed value from entries of the form Name or Name,options. Name is one of
     * Assignment, Escalation, Reassignment, Completion, Checkout or Checkin, matched ignoring
     * case. Each entry adds its flag plus its options shifted to that condition's offset, and the
     * result replaces the previous value entirely. Example: ["Assignment,6", "Escalation,0x3"]
     * gives 8 + 6 + 512 + (3 << 4) = 574.
     */
    public void setEmailNotificationConditions(List emailConditions) {
        int emailConditionCode = 0;
        Iterator iter = emailConditions.iterator();        
        String strValue = null;
        String[] strArray = null;
        int emailSendOptionCode = 0;
        
        while (iter.hasNext()) {
            strValue = (String) iter.next();
            // The text is split on commas without trimming. So "Assignment, 6" hands " 6" to
            // Integer.decode, which throws NumberFormatException, and a padded name such as "
            // Assignment" matches no condition.
            strArray = strValue.split(",");
            emailSendOptionCode = 0;
            if (strArray.length > 1) {
                // Integer.decode accepts decimal, 0x or # hex, and leading-zero octal, so
                // "Escalation,010" means options 8, not 10. Only the first two comma fields are
                // read; anything after the second comma is ignored.
                emailSendOptionCode = Integer.decode(strArray[1]);
            }
            strValue = strArray[0];
            
            // Unrecognised names add nothing. Codes are added, not OR-ed, so the options must fit
            // their field: 0-7 for Assignment, Completion, Checkout and Checkin, and 0-31 for
            // Escalation and Reassignment. For example, "Assignment,8" yields 8 + 8 = 16, which
            // sets bit 4 instead of the Assignment flag.
            if (strValue.equalsIgnoreCase("Assignment")) {
                emailConditionCode += 8;
                emailConditionCode += emailSendOptionCode;
            } else if (strValue.equalsIgnoreCase("Escalation")) {
                emailConditionCode += 512;
                emailConditionCode += (emailSendOptionCode << 4);
            } else if (strValue.equalsIgnoreCase("Reassignment")) {
                emailConditionCode += 32768;
                emailConditionCode += (emailSendOptionCode << 10);
            } else if (strValue.equalsIgnoreCase("Completion")) {
                emailConditionCode += 524288;
                emailConditionCode += (emailSendOptionCode << 16);
            } else if (strValue.equalsIgnoreCase("Checkout")) {
                emailConditionCode += 8388608;
                emailConditionCode += (emailSendOptionCode << 20);
            } else if (strValue.equalsIgnoreCase("Checkin")) {
                emailConditionCode += 134217728;
                emailConditionCode += (emailSendOptionCode << 24);
            }
        }
        this.mEmailNotificationConditions = emailConditionCode;
        
    }
    public int getEmailNotificationConditions() {
        return mEmailNotificationConditions;
    }
    
    public String getInput() {
        return mInput;
    }
    
    public void setInput(String input) {
        mInput = input;
    }
    
    public String getOutput() {
        return mOutput;
    }
    
    public void setOutput(String output) {
        mOutput = output;
    }
    
    /**
     * Returns true only when the Assignment flag (8) is set and at least one of its option bits
     * 0-2 is set. The other isOn methods apply the same test to their own flag.
     */
    public boolean isOnAssignmentEmailNotification() {
        return isNeedToSendEmail(8);
    }

    public boolean isOnEscalationEmailNotification() {
        return isNeedToSendEmail(512);
    }

    public boolean isOnReassignmentEmailNotification() {
        return isNeedToSendEmail(32768);
    }

    public boolean isOnCompletionEmailNotification() {
        return isNeedToSendEmail(524288);
    }

    public boolean isOnCheckoutEmailNotification() {
        return isNeedToSendEmail(8388608);
    }

    public boolean isOnCheckinEmailNotification() {
        return isNeedToSendEmail(134217728);
    }
   
    /**
     * Requires both the flag bit and a non-zero option group. Example: a packed value of 8 alone
     * returns false for Assignment, because (8 >> 0) & 7 is 0, while 14 returns true, because 14 &
     * 7 is 6. Any code other than the six condition flags finds offset 0 and mask 0, so it returns
     * false.
     */
    private boolean isNeedToSendEmail(int emailCondition) {
        boolean bRetValue = false;
        if ((mEmailNotificationConditions & emailCondition) > 0) {
            int emailOptionOffset = getEmailOptionOffset(emailCondition);
            if (((mEmailNotificationConditions >> emailOptionOffset) & getMask(emailCondition)) > 0) {
                bRetValue = true;
            }
        }
        return bRetValue;
    }
    
    // Bit offset of the send options for the given condition
    private int getEmailOptionOffset(int emailCondition) {
        // Unknown codes fall through to offset 0. getMask returns 0 for them, so reading with both
        // always yields 0 options.
        int iRetValue = 0;
        
        switch (emailCondition) {
        
        case 8:
            iRetValue = 0;
            break;
        case 512:
            iRetValue = 4;
            break;
        case 32768:
            iRetValue = 10;
            break;
        case 524288:
            iRetValue = 16;
            break;
        case 8388608:
            iRetValue = 20;
            break;
        case 134217728:
            iRetValue = 24;
            break;
        
        }      
        return iRetValue;       
    }
    
    /**
     * Width of each option group: 7 (three bits) for Assignment, Completion, Checkout and Checkin,
     * and 31 (five bits) for Escalation and Reassignment. Any other code gets 0, which makes every
     * option test false.
     */
    private int getMask(int emailCondition) {
        int iRetValue = 0;
        
        switch (emailCondition) {
        
        case 8:
        case 524288:
        case 8388608:
        case 134217728:
            iRetValue = 7;
            break;
        case 512:
        case 32768:
            iRetValue = 31;
            break;
        }      
        return iRetValue;       
    }
    
    /**
     * Reads option bit 1 of the given condition's group. Unlike isNeedToSendEmail, it does not
     * look at the flag bit, so options stored without the flag still count. Example: packed 14
     * with condition 8 gives (14 >> 0) & 7 = 6, and 6 & 1 = 0, so the result is false.
     */
    public boolean isSendEmailToSelf(int emailCondition) {
        boolean bRetValue = false;              
        int emailOptionOffset = getEmailOptionOffset(emailCondition);
        int emailCode = mEmailNotificationConditions >> emailOptionOffset;
        int mask = getMask(emailCondition);
        emailCode &= mask;
        if (emailCode > 0) {
            bRetValue = (emailCode & 1) > 0;
        }
     
        return bRetValue;
    }
    
    /**
     * Reads option bit 2 in the same way. With packed 14 and condition 8, 6 & 2 = 2, so the result
     * is true.
     */
    public boolean isSendEmailToAssignee(int emailCondition) {
        boolean bRetValue = false;
        int emailOptionOffset = getEmailOptionOffset(emailCondition);
        int emailCode = mEmailNotificationConditions >> emailOptionOffset;
        int mask = getMask(emailCondition);
        emailCode &= mask;
        if (emailCode > 0) {
            bRetValue = (emailCode & 2) > 0;
        }
        return bRetValue;
    }
    
    /**
     * Reads option bit 4 in the same way. With packed 14 and condition 8, 6 & 4 = 4, so the result
     * is true.
     */
    public boolean isSendEmailToAssigneeManager(int emailCondition) {
        boolean bRetValue = false;
        int emailOptionOffset = getEmailOptionOffset(emailCondition);
        int emailCode = mEmailNotificationConditions >> emailOptionOffset;
        int mask = getMask(emailCondition);
        emailCode &= mask;
        if (emailCode > 0) {
            bRetValue = (emailCode & 4) > 0;
        }
             
        return bRetValue;
    }
    /**
     * Reads option bit 8, which lies inside the group only for Escalation and Reassignment. For
     * the four conditions with mask 7 it is masked off, so the result is always false. Example:
     * packed 560 with condition 512 gives (560 >> 4) & 31 = 3, and 3 & 8 = 0, so the result is
     * false.
     */
    public boolean isSendEmailToReassignee(int emailCondition) {
        boolean bRetValue = false;
        int emailOptionOffset = getEmailOptionOffset(emailCondition);
        int emailCode = mEmailNotificationConditions >> emailOptionOffset;
        int mask = getMask(emailCondition);
        emailCode &= mask;
        if (emailCode > 0) {
            bRetValue = (emailCode & 8) > 0;
        }
        
        return bRetValue;
    }
       
    /**
     * Reads option bit 16, which is likewise reachable only for Escalation and Reassignment.
     * Example: "Reassignment,24" packs 32768 + (24 << 10) = 57344. Then (57344 >> 10) & 31 = 24,
     * and 24 & 16 = 16, so the result is true.
     */
    public boolean isSendEmailToReassigneeManager(int emailCondition) {
        boolean bRetValue = false;
        int emailOptionOffset = getEmailOptionOffset(emailCondition);
        int emailCode = mEmailNotificationConditions >> emailOptionOffset;
        int mask = getMask(emailCondition);
        emailCode &= mask;
        if (emailCode > 0) {
            bRetValue = (emailCode & 16) > 0;
        }
    
                        
        return bRetValue;
    }
    
    /**
     * Builds a new TaskPart from the current fields. Each date is sent as Timestamp.toString text,
     * and only when it is non-null. The expiry text carries the deadline, not the stored duration.
     */
    public TaskPart getTaskPart() {
        TaskPart taskMsg = new TaskPart();
        taskMsg.settaskId(getTaskId());
      
        if (getStartDate() != null) {
            taskMsg.setstartDate(getStartDate().toString());
        } 
        if (getCompleteDate() != null) {
            taskMsg.setcompleted(getCompleteDate().toString());
        } 
        
        if (getDeadline() != null) {
            taskMsg.setexpiryDate(getDeadline().toString());
        }
        // assignedTo must be non-null here, or this line throws NullPointerException. The whole
        // merged list goes out as assignedTo, with no group or role entries.
        String[] assignedArray = new String[getAssignedTo().size()];
        getAssignedTo().toArray(assignedArray);
        taskMsg.setassignedTo(assignedArray);
        
        // Conditions go out as bare names, without the ",options" suffix that
        // setEmailNotificationConditions(List) reads. A condition whose options are all zero is
        // omitted.
        taskMsg.setemailNotificationCondition(this.getEmailNotificationConditionsAsStrings());
        taskMsg.setbpName(getBusinessProcess());
            
        taskMsg.setbpiId(getBpiId());
          
        taskMsg.setpriority(getTaskPriority());
            
        taskMsg.setstatus(getTaskStatus());
          
        taskMsg.settaskType(getTaskType());
  
        taskMsg.setpartner(getPartner());
        
        return taskMsg;
    }
    
    /**
     * Builds a new Flex message holding the same twenty values plus input and output, mirroring
     * setFlex.
     */
    public Flex getFlex() {
        Flex flexMsg = new Flex();
        flexMsg.setString1(getFlexString1());
        flexMsg.setString2(getFlexString2());
        flexMsg.setString3(getFlexString3());
        flexMsg.setString4(getFlexString4());
        flexMsg.setString5(getFlexString5());
        flexMsg.setString6(getFlexString6());
        flexMsg.setString7(getFlexString7());
        flexMsg.setString8(getFlexString8());
        flexMsg.setString9(getFlexString9());
        flexMsg.setString10(getFlexString10());
        flexMsg.setInteger1(getFlexNumInt1());
        flexMsg.setInteger2(getFlexNumInt2());
        flexMsg.setInteger3(getFlexNumInt3());
        flexMsg.setInteger4(getFlexNumInt4());
        flexMsg.setInteger5(getFlexNumInt5());
        flexMsg.setRealNumber6(getFlexNumDouble6());
        flexMsg.setRealNumber7(getFlexNumDouble7());
        flexMsg.setRealNumber8(getFlexNumDouble8());
        flexMsg.setRealNumber9(getFlexNumDouble9());
        flexMsg.setRealNumber10(getFlexNumDouble10());
        flexMsg.setInput(getInput());
        flexMsg.setOutput(getOutput());
        return flexMsg;
    }
    
    /**
     * Lists, in a fixed order, the names of conditions whose isOn check passes, spelled as
     * setEmailNotificationConditions(List) accepts them. Example: packed 574 yields ["Assignment",
     * "Escalation"]. Packed 8 yields an empty array, because the Assignment flag has no option
     * bits set.
     */
    public String[] getEmailNotificationConditionsAsStrings() {       
        ArrayList emailConditionsAsStrings = new ArrayList();
        if (this.isOnAssignmentEmailNotification()) {
            emailConditionsAsStrings.add("Assignment");
   
        }       
        if (this.isOnEscalationEmailNotification()) {
            emailConditionsAsStrings.add("Escalation");
 
        }       
        if (this.isOnReassignmentEmailNotification()) {
            emailConditionsAsStrings.add("Reassignment");

        }           
        if (this.isOnCompletionEmailNotification()) {
            emailConditionsAsStrings.add("Completion");
 
        }
        if (this.isOnCheckoutEmailNotification()) {
            emailConditionsAsStrings.add("Checkout");

        }
        if (this.isOnCheckinEmailNotification()) {
            emailConditionsAsStrings.add("Checkin");
        }
        String[] strArray = new String[emailConditionsAsStrings.size()];
        emailConditionsAsStrings.toArray(strArray);
        return strArray;
    }

    public String getPartner() {
        return mPartner;
    }

    /**
     * Stores the value as given; the WSPProvider fallback applies only inside setTaskPart.
     */
    public void setPartner(String partner) {
        mPartner = partner;
    }
    
    public int getSerialNumber(){
        return mSerialNumber;
    }
    public void setSerialNumber(int serialNumber){
        mSerialNumber = serialNumber;
    }
    
}
