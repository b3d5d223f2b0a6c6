/*
 * Holds one task's fields as nullable strings plus four string lists, and converts them to and
 * from a binary stream and to readable text. Setters fill fields directly, while the array setters
 * replace or pad the lists. persist writes every field in a fixed order that restore reads back in
 * exactly the same order, so the two methods must always change together. Each scalar is written
 * as a presence flag followed by a UTF string, and each list goes through persistArray and
 * restoreArray. print lists each field as a label, an equals sign and the value.
 */
package com.cyvonor.bpms.wlm.messages;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class TaskPart implements WLMPersistableMessage
{

    //constant properties
    /** The ID of the task.*/   
    private String mTaskID = null;
    /** The type of the task.*/   
    private String mTaskType = null;
    /** The ID of the process.*/   
    private String mBpiId = null;
    /** The name of the process.*/   
    private String mBPName = null;
    /** The priority of the task.*/   
    private String mPriority = null;
    /** The status of the task.*/   
    private String mStatus = null;
    /** The name of the task.*/   
    private String mName = null;
    /** The person/persons who get this task.*/   
    private ArrayList mAssignedTo = new ArrayList();
    /** The group who get this task.*/   
    private ArrayList mAssignedGroup = new ArrayList();
    /** The role who get this task.*/   
    private ArrayList mAssignedRole = new ArrayList();
    /** The current owner of this task.*/   
    private String mTaskCurrentOwner = null;

    
    //extended properties
    /** the extended emailNotificationCondition property.*/   
    private ArrayList mEmailNotificationCondition = new ArrayList();      
    /** the extended startDate property.*/   
    private String mStartDate = null;
    /** the extended expiryDate property.*/   
    private String mExpiryDate = null;
    /** the extended completed property.*/   
    private String mCompleted = null;
    /** the extended checkoutTime property.*/   
    private String mCheckoutTime = null;
    /** the extended executeTime property.*/   
    private String mExecuteTime = null;
    /** the extended partner property.*/
    private String mPartner     = null;    
    
    public TaskPart () {
        super();
    }
    
    /**
     * Scalar accessors store and return the reference as given; null is allowed, and persist
     * writes it as a false flag with no string.
     */
    public String gettaskId() { return mTaskID; }
    public void settaskId(String taskID) {mTaskID = taskID;}

    public String gettaskType() { return mTaskType; }
    public void settaskType(String taskType) { mTaskType = taskType;}

    public String getbpiId() { return mBpiId; }
    public void setbpiId(String bpiId) { mBpiId = bpiId; }
    
    public String getbpName() { return mBPName; }
    public void setbpName(String bpName) { mBPName = bpName; }

    public String getpriority() { return mPriority; }
    public void setpriority(String priority) { mPriority = priority; }

    public String getstatus() { return mStatus; }
    public void setstatus(String status) { mStatus = status; }
    
    public String getname() { return mName; }
    public void setname(String name) { mName = name; }

    /**
     * Returns a new array copied from the list, or null rather than an empty array when the list
     * has no elements, so callers must check for null before reading its length.
     */
    public String[] getassignedTo() { return getStringArray(mAssignedTo); }
    /**
     * Reads one element without padding; an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public String getassignedTo(int index) { return (String)mAssignedTo.get(index); }
    /**
     * Replaces the whole list; a null argument leaves it empty, and null entries inside the array
     * are kept as null elements.
     */
    public void setassignedTo(String[] assignedTo)
    {
        mAssignedTo.clear();
        addAll(mAssignedTo, assignedTo);
    }
    /**
     * Sets one slot, first growing the list with empty strings when i is at or past the end, so
     * setassignedTo(2, "x") on an empty list gives "", "", "x".
     */
    public void setassignedTo(int i, String assignedTo)
    {
       setAtIndex(mAssignedTo, i, assignedTo);
    }
    

    public String[] getassignedGroup() { return getStringArray(mAssignedGroup); }
    public String getassignedGroup(int index) { return (String)mAssignedGroup.get(index); }
    /**
     * Same replace rule as setassignedTo: clear first, then append, with a null array meaning an
     * empty list.
     */
    public void setassignedGroup(String[] assignedGroup)
    {
        mAssignedGroup.clear();
        addAll(mAssignedGroup, assignedGroup);
    }
    public void setassignedGroup(int i, String assignedGroup)
    {
       setAtIndex(mAssignedGroup, i, assignedGroup);
    }


    public String []getassignedRole() { return getStringArray(mAssignedRole); }
    public String getassignedRole(int index) { return (String)mAssignedRole.get(index); }
    public void setassignedRole(String[] assignedRole)
    {
        mAssignedRole.clear();
        addAll(mAssignedRole, assignedRole);
    }
    /**
     * Padding works as for the other lists, so gaps below i hold empty strings, not null.
     */
    public void setassignedRole(int i, String assignedRole)
    {
       setAtIndex(mAssignedRole, i, assignedRole);
    }

    public String gettaskCurrentOwner() { return mTaskCurrentOwner; }
    public void settaskCurrentOwner(String taskCurrentOwner)
    {
        mTaskCurrentOwner = taskCurrentOwner;
    }

    /**
     * Like the other list getters, this yields null, not a zero-length array, when no conditions
     * are stored.
     */
    public String []getemailNotificationCondition() 
    { 
        return getStringArray(mEmailNotificationCondition); 
    }
    public String getemailNotificationCondition(int index) 
    { 
        return (String)mEmailNotificationCondition.get(index); 
    }
    public void setemailNotificationCondition(String[] enc)
    {
        mEmailNotificationCondition.clear();
        addAll(mEmailNotificationCondition, enc);
    }
    public void setemailNotificationCondition(int i, String enc)
    {
       setAtIndex(mEmailNotificationCondition, i, enc);
    }
    

    /**
     * Dates are kept as plain strings; no parsing or format check happens here or in persist.
     */
    public String getstartDate() { return mStartDate; }
    public void setstartDate(String startDate)
    {
        mStartDate = startDate;
    }

    public String getexpiryDate() { return mExpiryDate; }
    public void setexpiryDate(String expiryDate)
    {
        mExpiryDate = expiryDate;
    }

    public String getcompleted() { return mCompleted; }
    public void setcompleted(String completed)
    {
        mCompleted = completed;
    }

    public String getcheckoutTime() { return mCheckoutTime; }
    public void setcheckoutTime(String checkoutTime)
    {
        mCheckoutTime = checkoutTime;
    }

    public String getexecuteTime() { return mExecuteTime; }
    public void setexecuteTime(String executeTime)
    {
        mExecuteTime = executeTime;
    }

    public String getpartner() 
    { 
        return mPartner; 
    }
    public void setpartner(String url) {mPartner = url;}
    
    /**
     * Writes fields in this sequence: the seven scalars from task ID to name, the three assignment
     * lists, current owner, start date, expiry date and completed, the email list, then checkout
     * time, execute time and partner. When its flag is true, each scalar is written in modified
     * UTF-8, and writeUTF throws UTFDataFormatException if a value encodes to more than 65535
     * bytes, leaving the stream partly written.
     */
    public void persist(
        DataOutput dout) 
        throws Exception {
        if (mTaskID != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mTaskID);
        } else {
            dout.writeBoolean(false);
        }
        if (mTaskType != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mTaskType);
        } else {
            dout.writeBoolean(false);
        }
        if (mBpiId != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mBpiId);
        } else {
            dout.writeBoolean(false);
        }
        if (mBPName != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mBPName);
        } else {
            dout.writeBoolean(false);
        }
        if (mPriority != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mPriority);
        } else {
            dout.writeBoolean(false);
        }
        if (mStatus != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mStatus);
        } else {
            dout.writeBoolean(false);
        }
        if (mName!= null) {
            dout.writeBoolean(true);
            dout.writeUTF(mName);
        } else {
            dout.writeBoolean(false);
        }
        // The three assignment lists go between name and current owner, and restore reads them at
        // the same point.
        persistArray(dout, mAssignedTo);
        persistArray(dout, mAssignedGroup);
        persistArray(dout, mAssignedRole);
        if (mTaskCurrentOwner != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mTaskCurrentOwner);
        } else {
            dout.writeBoolean(false);
        }
        if (mStartDate != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mStartDate);
        } else {
            dout.writeBoolean(false);
        }
        if (mExpiryDate != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mExpiryDate);
        } else {
            dout.writeBoolean(false);
        }
        if (mCompleted != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mCompleted);
        } else {
            dout.writeBoolean(false);
        }
        // The email list sits between completed and checkout time, apart from the other lists, and
        // restore matches this position.
        persistArray(dout, mEmailNotificationCondition);
        if (mCheckoutTime != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mCheckoutTime);
        } else {
            dout.writeBoolean(false);
        }
        if (mExecuteTime != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mExecuteTime);
        } else {
            dout.writeBoolean(false);
        }   
        if (mPartner != null) {
            dout.writeBoolean(true);
            dout.writeUTF(mPartner);
        } else {
            dout.writeBoolean(false);
        } 
    }
    
    /**
     * Reads back in the order persist wrote. A false flag leaves the field untouched instead of
     * setting it to null, so restoring into an object that already has values keeps them for
     * absent fields; on a newly constructed TaskPart they stay null.
     */
    public void restore(
        DataInput din) 
        throws Exception {
        if (din.readBoolean()) { mTaskID = din.readUTF(); }
        
        if (din.readBoolean()) { mTaskType = din.readUTF(); }
        
        if (din.readBoolean()) { mBpiId = din.readUTF(); }

        if (din.readBoolean()) { mBPName = din.readUTF(); }
 
        if (din.readBoolean()) { mPriority = din.readUTF(); }
        
        if (din.readBoolean()) { mStatus = din.readUTF(); }
        
        if (din.readBoolean()) { mName = din.readUTF(); }

        // A false list flag, which persistArray writes for an empty list, leaves the target list
        // as it was rather than clearing it; on a new TaskPart the list is already empty.
        restoreArray(din, mAssignedTo);
        restoreArray(din, mAssignedGroup);
        restoreArray(din, mAssignedRole);
        
        if (din.readBoolean()) { mTaskCurrentOwner = din.readUTF(); }

        if (din.readBoolean()) { mStartDate = din.readUTF(); }
        
        if (din.readBoolean()) { mExpiryDate = din.readUTF(); }
        
        if (din.readBoolean()) { mCompleted = din.readUTF(); }
        
        restoreArray(din, mEmailNotificationCondition);

        if (din.readBoolean()) { mCheckoutTime = din.readUTF(); }
        
        if (din.readBoolean()) { mExecuteTime = din.readUTF(); }   
        
        if (din.readBoolean()) { mPartner = din.readUTF(); }     
      
    }

    /**
     * Builds one line per scalar, printing the word null for a null value; each list prints its
     * heading on a line of its own, followed by one element per line.
     */
    public String print() {
        StringBuffer sb= new StringBuffer();
        
        sb.append("taskID="); 
        if (mTaskID != null) {
            sb.append(mTaskID + "\n");
        } else {
            sb.append("null\n");
        }  
        
        sb.append("taskType="); 
        if (mTaskType != null) {
            sb.append(mTaskType + "\n");
        } else {
            sb.append("null\n");
        }  

        sb.append("bpiId="); 
        if (mBpiId != null) {
            sb.append(mBpiId + "\n");
        } else {
            sb.append("null\n");
        }

        sb.append("bpName=");
        if (mBPName != null) {
            sb.append(mBPName + "\n");
        } else {
            sb.append("null\n");
        }

        sb.append("priority=");
        if (mPriority != null) {
            sb.append(mPriority + "\n");
        } else {
            sb.append("null\n");
        }

        sb.append("status=");
        if (mStatus != null) {
            sb.append(mStatus + "\n");
        } else {
            sb.append("null\n");
        }

        sb.append("name=");
        if (mName != null) {
            sb.append(mName + "\n");
        } else {
            sb.append("null\n");
        }
        
        printArray(sb, "assignedTo=", mAssignedTo);

        printArray(sb, "assignedGroup=", mAssignedGroup);
        
        printArray(sb, "assignedRole=", mAssignedRole);
        
        sb.append("TaskCurrentOwner=");
        if (mTaskCurrentOwner != null) {
            sb.append(mTaskCurrentOwner + "\n");
        } else {
            sb.append("null\n");
        }  

        sb.append("startDate =");
        if (mStartDate != null) {
            sb.append(mStartDate + "\n");
        } else {
            sb.append("null\n");
        }        
        

        sb.append("expiryDate=");
        if (mExpiryDate != null) {
            sb.append(mExpiryDate + "\n");
        } else {
            sb.append("null\n");
        }
        

        sb.append("completed=");
        if (mCompleted != null) {
            sb.append(mCompleted + "\n");
        } else {
            sb.append("null\n");
        }        

        printArray(sb, "emailNotificationCondition=", mEmailNotificationCondition); 

        sb.append("checkoutTime=");
        if (mCheckoutTime != null) {
            sb.append(mCheckoutTime + "\n");
        } else {
            sb.append("null\n");
        }

        sb.append("executeTime=");
        if (mExecuteTime != null) {
            sb.append(mExecuteTime + "\n");
        } else {
            sb.append("null\n");
        }  
   
        sb.append("partner=");
        if (mPartner != null) {
            sb.append(mPartner + "\n");
        } else {
            sb.append("null\n");
        }  

        return sb.toString();
    }

    
    /**
     * A null or empty list writes only a false flag, so the two cannot be told apart on the
     * stream. Otherwise it writes true, the count, then per element a true flag and a UTF string,
     * or a false flag alone for a null element.
     * Example: ["a","b"] writes true, 2, true, "a", true, "b".
     */
    private void persistArray(DataOutput dout, Collection strArray)
        throws Exception
    {
        if (strArray == null) {
            dout.writeBoolean(false);
        } else if (strArray.size() == 0) {
            dout.writeBoolean(false);
        } else {
            dout.writeBoolean(true);
            int size = strArray.size();
            dout.writeInt(size);
            for (Iterator iter = strArray.iterator();
                 iter.hasNext();) {
                String element = (String)iter.next();
                dout.writeBoolean(element != null);
                if (element != null) {
                    dout.writeUTF(element);
                }
            }
        }
    }
    
    /**
     * Clears the target only when the flag is true, then reads size entries. An entry with a false
     * flag is skipped rather than added as null, so ["a", null, "b"] written by persistArray
     * restores as ["a", "b"], and later indices shift down by one.
     */
    private void restoreArray(DataInput din, Collection strArray)
        throws Exception
    {
        if (din.readBoolean()) {
            int size = din.readInt();
            strArray.clear();
            for (int i = 0; i < size; ++i) {
                if (din.readBoolean()) {
                    strArray.add(din.readUTF());
                }
            }
        }
    }
    
    /**
     * The lists passed in by print are created with their fields and never reassigned, so the null
     * branch is not reached from there. An empty list prints only the heading and a newline, and a
     * null element prints as null through string concatenation.
     */
    private void printArray(StringBuffer sb, String strHeading, 
        Collection strArray)
    {
         sb.append(strHeading);
         if (strArray != null) {
             sb.append("\n");
             for(Iterator iter = 
                 strArray.iterator(); iter.hasNext();) {
                 sb.append(iter.next() + "\n");
             }
         } else {
             sb.append("null\n");
         }  
    }      

    /**
     * Appends in array order without clearing, so callers clear first; a null array appends
     * nothing.
     */
    private void addAll(ArrayList arrayList, String[] strArray)
    {
        if(strArray!=null){
            for(int ii=0;ii<strArray.length;ii++){
                arrayList.add(strArray[ii]);
            }
        }
    }

    /**
     * Pads with empty strings from the current size up to index inclusive, then overwrites the
     * last pad. Example: size 2 and index 4 adds slots 2, 3 and 4 to reach size 5, then sets slot
     * 4. An index below size just overwrites, and a negative index skips padding so that set
     * throws IndexOutOfBoundsException.
     */
    private void setAtIndex(ArrayList arrayList,int index, String strValue)
    {
        int size=arrayList.size();
        if(index>=size){
            for(int ii=size;ii<=index;ii++){
                arrayList.add("");
            }
        }
        arrayList.set(index,strValue);
    }    

    /**
     * Copies element by element into a new array, so writing to the result does not change the
     * list; a size of 0 returns null instead of a zero-length array.
     */
    private String[] getStringArray(ArrayList arrayList)
    {
        int size=arrayList.size();
        String[] strArray=null;
        if(size>0){
            strArray=new String[size];
            for(int ii=0;ii<size;ii++){
                strArray[ii]=(String)arrayList.get(ii);
            }
        }
        return strArray;
    }
}
