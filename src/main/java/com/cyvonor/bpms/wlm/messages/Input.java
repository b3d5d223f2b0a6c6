/*
 * Carries ten nullable string attributes and turns them into a binary stream record or a
 * line-per-attribute text dump. persist writes each attribute as a presence flag followed by its
 * UTF form, in a fixed order that restore reads back, so the two must change in step. print lists
 * the same attributes in that same order. Private helpers encode collections of strings as
 * flagged, counted sequences and manage lists of strings by index, padding and copying them to
 * arrays.
 */
package com.cyvonor.bpms.wlm.messages;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Input implements WLMPersistableMessage
{

    /**
     * Every attribute is a nullable string, including the time and date values, and nothing here
     * parses or checks their format.
     */
    private String taskId = null;
    private String bpiId = null;
    private String userAction = null;
    private String created = null;
    private String completed = null;
    private String completedBy = null;
    private String owner = null;
    private String checkoutTime = null;
    private String executeTime = null;
    private String date = null;


    public Input()
    {
    }


    /**
     * @return Returns the checkoutTime.
     */
    public String getCheckoutTime()
    {
        return checkoutTime;
    }


    /**
     * @param checkoutTime
     *        The checkoutTime to set.
     */
    public void setCheckoutTime(String checkoutTime)
    {
        this.checkoutTime = checkoutTime;
    }


    /**
     * @return Returns the completed.
     */
    public String getCompleted()
    {
        return completed;
    }


    /**
     * @param completed
     *        The completed to set.
     */
    public void setCompleted(String completed)
    {
        this.completed = completed;
    }


    /**
     * @return Returns the completedBy.
     */
    public String getCompletedBy()
    {
        return completedBy;
    }


    /**
     * @param completedBy
     *        The completedBy to set.
     */
    public void setCompletedBy(String completedBy)
    {
        this.completedBy = completedBy;
    }


    /**
     * @return Returns the created.
     */
    public String getCreated()
    {
        return created;
    }


    /**
     * @param created
     *        The created to set.
     */
    public void setCreated(String created)
    {
        this.created = created;
    }


    /**
     * @return Returns the date.
     */
    public String getDate()
    {
        return date;
    }


    /**
     * @param date
     *        The date to set.
     */
    public void setDate(String date)
    {
        this.date = date;
    }


    /**
     * @return Returns the executeTime.
     */
    public String getExecuteTime()
    {
        return executeTime;
    }


    /**
     * @param executeTime
     *        The executeTime to set.
     */
    public void setExecuteTime(String executeTime)
    {
        this.executeTime = executeTime;
    }


    /**
     * @return Returns the owner.
     */
    public String getOwner()
    {
        return owner;
    }


    /**
     * @param owner
     *        The owner to set.
     */
    public void setOwner(String owner)
    {
        this.owner = owner;
    }


    /**
     * @return Returns the userAction.
     */
    public String getUserAction()
    {
        return userAction;
    }


    /**
     * @param userAction
     *        The userAction to set.
     */
    public void setUserAction(String userAction)
    {
        this.userAction = userAction;
    }


    public String getTaskId()
    {
        return taskId;
    }


    public void setTaskId(String taskId)
    {
        this.taskId = taskId;
    }


    public String getBpiId()
    {
        return bpiId;
    }


    public void setBpiId(String bpiId)
    {
        this.bpiId = bpiId;
    }


    /**
     * Writes the ten attributes in a fixed order that differs from the field declarations, with
     * taskId and bpiId last. A null attribute costs one false byte, so an all-null record is 10
     * bytes, while "abc" costs 1 + 2 + 3 = 6 bytes.
     */
    public void persist(DataOutput dout)
        throws Exception
    {
        // writeUTF throws UTFDataFormatException for a string whose encoded form exceeds 65535
        // bytes.
        if (userAction != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(userAction);
        }
        else
        {
            dout.writeBoolean(false);
        }

        if (created != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(created);
        }
        else
        {
            dout.writeBoolean(false);
        }

        if (completed != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(completed);
        }
        else
        {
            dout.writeBoolean(false);
        }

        if (completedBy != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(completedBy);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (owner != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(owner);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (checkoutTime != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(checkoutTime);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (executeTime != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(executeTime);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (date != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(date);
        }
        else
        {
            dout.writeBoolean(false);
        }
        // restore reads taskId ninth and bpiId tenth, matching this position.
        if (taskId != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(taskId);
        }
        else
        {
            dout.writeBoolean(false);
        }
        if (bpiId != null)
        {
            dout.writeBoolean(true);

            dout.writeUTF(bpiId);
        }
        else
        {
            dout.writeBoolean(false);
        }


    }


    /**
     * Consumes the same ten flag-and-string pairs in persist's order. A false flag leaves the
     * field at its current value instead of clearing it. An early end of stream raises
     * EOFException, with the earlier fields already assigned.
     */
    public void restore(DataInput din)
        throws Exception
    {
        if (din.readBoolean())
        {
            userAction = din.readUTF();
        }

        if (din.readBoolean())
        {
            created = din.readUTF();
        }

        if (din.readBoolean())
        {
            completed = din.readUTF();
        }

        if (din.readBoolean())
        {
            completedBy = din.readUTF();
        }
        if (din.readBoolean())
        {
            owner = din.readUTF();
        }
        if (din.readBoolean())
        {
            checkoutTime = din.readUTF();
        }
        if (din.readBoolean())
        {
            executeTime = din.readUTF();
        }
        if (din.readBoolean())
        {
            date = din.readUTF();
        }
        if (din.readBoolean())
        {
            taskId = din.readUTF();
        }
        if (din.readBoolean())
        {
            bpiId = din.readUTF();
        }
    }


    /**
     * Emits one "name=value" line per attribute in persist's order and writes null for an absent
     * attribute, so the result always ends with a newline.
     */
    public String print()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("userAction=");

        if (userAction != null)
        {
            sb.append(userAction + "\n");
        }
        else
        {
            sb.append("null\n");
        }

        sb.append("created=");

        if (created != null)
        {
            sb.append(created + "\n");
        }
        else
        {
            sb.append("null\n");
        }

        sb.append("completed=");

        if (completed != null)
        {
            sb.append(completed + "\n");
        }
        else
        {
            sb.append("null\n");
        }

        sb.append("completedBy=");
        if (completedBy != null)
        {
            sb.append(completedBy + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("owner=");
        if (owner != null)
        {
            sb.append(owner + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("checkoutTime=");
        if (checkoutTime != null)
        {
            sb.append(checkoutTime + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("executeTime=");
        if (executeTime != null)
        {
            sb.append(executeTime + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("date=");
        if (date != null)
        {
            sb.append(date + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("taskId=");
        if (taskId != null)
        {
            sb.append(taskId + "\n");
        }
        else
        {
            sb.append("null\n");
        }
        sb.append("bpiId=");
        if (bpiId != null)
        {
            sb.append(bpiId + "\n");
        }
        else
        {
            sb.append("null\n");
        }



        return sb.toString();
    }


    /**
     * Encodes a collection of strings as a flag, then a count and one flagged string per element.
     * A null collection and an empty one both write a single false byte, so a reader cannot tell
     * them apart. A list of "x" and "yz" becomes true, int 2, true, "x", true, "yz".
     */
    private void persistArray(DataOutput dout,
                              Collection strArray)
        throws Exception
    {
        if (strArray == null)
        {
            dout.writeBoolean(false);
        }
        else
        {
            if (strArray.size() == 0)
            {
                dout.writeBoolean(false);
            }
            else
            {
                dout.writeBoolean(true);

                int size = strArray.size();

                dout.writeInt(size);

                Iterator iter = strArray.iterator();
                while (iter.hasNext())
                {
                    dout.writeBoolean(true);
                    // Every element must be a String. Another type throws ClassCastException, and
                    // a null element makes writeUTF throw NullPointerException.
                    dout.writeUTF((String) iter.next());
                }
            }
        }
    }


    /**
     * Reads the layout persistArray writes: a flag, then the count and that many flagged strings.
     * An element whose flag is false uses only its flag byte but still counts toward the size, so
     * the loop runs exactly size times.
     */
    private void restoreArray(DataInput din,
                              Collection strArray)
        throws Exception
    {
        if (din.readBoolean())
        {
            int size = din.readInt();
            strArray = new ArrayList(size);

            for (int i = 0; i < size; i++)
            {
                if (din.readBoolean())
                {
                    strArray.add(din.readUTF());
                }
            }
        }
    }


    /**
     * Appends the heading, then one line per element using String.valueOf through concatenation,
     * so a null element prints as null. A null collection prints the heading followed by null, and
     * an empty one prints the heading and a newline only.
     */
    private void printArray(StringBuffer sb,
                            String strHeading,
                            Collection strArray)
    {
        sb.append(strHeading);
        if (strArray != null)
        {
            sb.append("\n");
            Iterator iter = strArray.iterator();
            while (iter.hasNext())
            {
                sb.append(iter.next() + "\n");
            }
        }
        else
        {
            sb.append("null\n");
        }
    }


    /**
     * Appends every array element in order, nulls included. A null array throws
     * NullPointerException when its length is read.
     */
    private void addAll(ArrayList arrayList,
                        String[] strArray)
    {
        for (int i = 0; i < strArray.length; i++)
        {
            arrayList.add(strArray[i]);
        }
    }


    /**
     * Sets the slot at index, first padding the list with empty strings if it is too short. For
     * size 2 and index 4 the loop adds three entries at positions 2, 3 and 4, giving size 5, then
     * replaces position 4. An index below size is set directly.
     */
    private void setAtIndex(ArrayList arrayList,
                            int index,
                            String strValue)
    {
        int size = arrayList.size();
        if (index >= size)
        {
            for (int i = size; i <= index; i++)
            {
                arrayList.add("");
            }
        }
        // A negative index skips the padding, and set then throws IndexOutOfBoundsException.
        arrayList.set(index, strValue);
    }


    /**
     * Copies the list into a new String array of the same length. It returns null rather than an
     * empty array when the list is empty, and a non-String element throws ClassCastException.
     */
    private String[] getStringArray(ArrayList arrayList)
    {
        String[] strArray = null;

        int size = arrayList.size();
        if (size > 0)
        {
            strArray = new String[size];
            for (int i = 0; i < size; i++)
            {
                strArray[i] = (String) arrayList.get(i);
            }
        }
        return strArray;
    }
}
