/*
 * Describes one task filter condition, chosen by mFilterType, whose constructor fills only the
 * fields that type reads: id lists, a status or group id, a start-date range, or a custom
 * attribute with its java.sql.Types code, value and operator. A root filter gathers further
 * filters through addFilter, each stamped with its own join operator, and keeps sort keys as
 * alternating name and direction entries. Callers branch on getFilterType and read the matching
 * getters; the others return null or zero.
 */
package com.cyvonor.bpms.wlm.model;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.util.DBConstants;

import java.io.Serializable;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  TaskFilter holds the criteria used to filter tasks.
 *  Further filters can be chained with addFilter and the result ordered
 *  with addOrderClause.
 */

public class TaskFilter implements Serializable, DBConstants
{
  /**
   * Type codes kept in mFilterType; NoFilter marks a filter with no condition of its own.
   */
  public static final int TaskFilterType_NoFilter = -1;
  public static final int TaskFilterType_ByStartDate = 1;
  public static final int TaskFilterType_ByTaskIdList = 2;
  public static final int TaskFilterType_ByTaskStatus = 3;
  public static final int TaskFilterType_ByGroupId = 4;
  public static final int TaskFilterType_ByUserIdList = 5;
  public static final int TaskFilterType_ByCustomAttr = 6;

  public static final int TaskFilterAttrType_String = 0;
  public static final int TaskFilterAttrType_Int = 1;
  public static final int TaskFilterAttrType_Double = 2;

  public static final String TASK_STATUS_COMPLETED = "Completed";
  public static final String TASK_STATUS_PENDING = "Pending";

  private String mGroupId;
  private String mTaskStatus;
  private List mTaskIds;
  private List mUserIds;
  private int mFilterType;
  private Timestamp mStartDate;
  private Timestamp mEndDate;

  // SQL type of the custom attribute value (java.sql.Types)
  private int mAttrType;
  private String mAttrName;
  private String mAttrStringVal;
  private int mAttrIntVal;
  private double mAttrDoubleVal;
  private String mSQLOperator;
  /**
   * Set on this filter by a parent's addFilter; stays null on a root filter.
   */
  private String mChainJoinOperator;
  private ArrayList mChainedTaskFiltersList;
  /**
   * Flat list of pairs: attribute name, then ASC or DESC.
   */
  private List mOrderClause;

  private Map mSaveTaskAttributesAndValues;

  /**
   * Accepts only ByTaskIdList or ByUserIdList and stores the list itself without copying; any
   * other type throws TaskException.
   */
  public TaskFilter(int filterType, List ids) throws TaskException
  {
    mChainedTaskFiltersList = new ArrayList();
    mOrderClause = new ArrayList();
    mSaveTaskAttributesAndValues = new HashMap();
    mFilterType = filterType;
    if(filterType == TaskFilterType_ByTaskIdList)
    {
      mTaskIds = ids;
    }
    else if(filterType == TaskFilterType_ByUserIdList)
    {
      mUserIds = ids;
    }
    else
    {
      throw new TaskException("Invalid filter type " +
                              "passed to constructor.");
    }
  }

  /**
   * Accepts only ByGroupId or ByTaskStatus; the string is kept as given, null included, and any
   * other type throws TaskException.
   */
  public TaskFilter(int filterType, String statusOrGroupId) throws TaskException
  {
    mChainedTaskFiltersList = new ArrayList();
    mOrderClause = new ArrayList();
    mSaveTaskAttributesAndValues = new HashMap();
    mFilterType = filterType;
    if(filterType == TaskFilterType_ByGroupId)
    {
      mGroupId = statusOrGroupId;
    }
    else if(filterType == TaskFilterType_ByTaskStatus)
    {
      mTaskStatus = statusOrGroupId;
    }
    else
    {
      throw new TaskException("Invalid filter type " +
                              "passed to constructor.");
    }
  }

  /**
   * The operator is stored without checking it against any known set; the two-argument form passes
   * =.
   */
  public TaskFilter(String attrName, String attrValue, String sqlOperator)
  {
    mChainedTaskFiltersList = new ArrayList();
    mOrderClause = new ArrayList();
    mSaveTaskAttributesAndValues = new HashMap();
    mFilterType = TaskFilterType_ByCustomAttr;
    mAttrType = Types.VARCHAR;
    mAttrName = attrName;
    mAttrStringVal = attrValue;
    mSQLOperator = sqlOperator;
  }

  public TaskFilter(String attrName, String attrValue)
  {
    this(attrName, attrValue, "=");
  }

  public TaskFilter(String attrName, int attrValue, String sqlOperator)
  {
    mChainedTaskFiltersList = new ArrayList();
    mOrderClause = new ArrayList();
    mSaveTaskAttributesAndValues = new HashMap();
    mFilterType = TaskFilterType_ByCustomAttr;
    mAttrType = Types.INTEGER;
    mAttrName = attrName;
    mAttrIntVal = attrValue;
    mSQLOperator = sqlOperator;
  }

  public TaskFilter(String attrName, int attrValue)
  {
    this(attrName, attrValue, "=");
  }

  public TaskFilter(String attrName, double attrValue, String sqlOperator)
  {
    mChainedTaskFiltersList = new ArrayList();
    mOrderClause = new ArrayList();
    mSaveTaskAttributesAndValues = new HashMap();
    mFilterType = TaskFilterType_ByCustomAttr;
    mAttrType = Types.DOUBLE;
    mAttrName = attrName;
    mAttrDoubleVal = attrValue;
    mSQLOperator = sqlOperator;
  }

  public TaskFilter(String attrName, double attrValue)
  {
    this(attrName, attrValue, "=");
  }

  /**
   * Neither bound is checked or ordered against the other, and either may be null.
   */
  public TaskFilter(Timestamp startDate, Timestamp endDate)
  {
    mChainedTaskFiltersList = new ArrayList();
    mOrderClause = new ArrayList();
    mSaveTaskAttributesAndValues = new HashMap();

    mFilterType = TaskFilterType_ByStartDate;
    mStartDate = startDate;
    mEndDate = endDate;
  }

  public TaskFilter()
  {
    mChainedTaskFiltersList = new ArrayList();
    mOrderClause = new ArrayList();
    mSaveTaskAttributesAndValues = new HashMap();

    mFilterType = TaskFilterType_NoFilter;
  }

  /**
   * Writes the join operator into the given filter, not this one, so adding one filter to two
   * parents leaves it with the last join; the child is kept by reference and its own chain is not
   * flattened.
   */
  public void addFilter(TaskFilter filter, String joinOperator)
  {
    filter.mChainJoinOperator = joinOperator;
    mChainedTaskFiltersList.add(filter);
  }

  /**
   * Returns the live list, so changes by the caller alter this filter's chain.
   */
  public List getChainedFilters()
  {
    return mChainedTaskFiltersList;
  }

  public String getChainJoinOperator() {
    return mChainJoinOperator;
  }

  public int getFilterType()
  {
    return mFilterType;
  }

  public List getUserIdList()
  {
    return mUserIds;
  }

  public List getTaskIdList() throws TaskException
  {
    return mTaskIds;
  }

  public Timestamp getStartDateBegin()
  {
    return mStartDate;
  }

  public Timestamp getStartDateEnd()
  {
    return mEndDate;
  }

  public String getGroupId()
  {
    return mGroupId;
  }

  public String getTaskStatus()
  {
    return mTaskStatus;
  }

  public int getAttrType()
  {
    return mAttrType;
  }

  public String getAttrName()
  {
    return mAttrName;
  }

  public String getSqlOperator()
  {
    return mSQLOperator;
  }

  /**
   * Boxes the value stored by the matching constructor, so TaskFilter("priority", 5) gives Integer
   * 5; any non-custom filter keeps mAttrType at 0, which matches none of the three codes, and gets
   * null.
   */
  public Object getAttrValue()
  {
    if (mAttrType == Types.INTEGER) {
      return new Integer(mAttrIntVal);
    }
    else if (mAttrType == Types.DOUBLE) {
      return new Double(mAttrDoubleVal);
    }
    else if (mAttrType == Types.VARCHAR) {
      return mAttrStringVal;
    }
    return null;
  }

  public Map getAttributesAndValues()
  {
    return mSaveTaskAttributesAndValues;
  }

  /**
   * Copies the entries into a fresh HashMap, so later edits to the caller's map are not seen here;
   * a null map makes putAll throw NullPointerException.
   */
  public void setAttributesAndValues(Map attributesAndValues)
  {
    mSaveTaskAttributesAndValues = new HashMap();
    mSaveTaskAttributesAndValues.putAll(attributesAndValues);
  }

  /**
   * A non-empty chain counts as used even when this filter's own type is NoFilter; with no chain,
   * only the own type decides.
   */
  public boolean isAnyFilterUsed()
  {
    boolean filterUsed = false;
    
    if(mChainedTaskFiltersList != null && 
           !mChainedTaskFiltersList.isEmpty())
    {
       filterUsed = true;
    }
    else 
    {
      filterUsed = (mFilterType != TaskFilterType_NoFilter);
    }
    return filterUsed;
  }

  /**
   * Each case returns at once, so nothing falls through; custom attributes print by Types code,
   * and any code other than INTEGER or VARCHAR prints the double value.
   */
  public String toString()
  {
    String val = "Filter Type: "+mFilterType+"\n";
    switch(mFilterType)
    {
    case TaskFilterType_ByStartDate:
      val = val+"Start Date: "+mStartDate+"\n";
      val = val+"End Date: "+mEndDate+"\n";
      return val;
    case TaskFilterType_ByTaskIdList:
      val = val+"Task IDs: "+mTaskIds+"\n";
      return val;
    case TaskFilterType_ByTaskStatus:
      val = val+"Task Status: "+mTaskStatus+"\n";
      return val;
    case TaskFilterType_ByGroupId:
      val = val+"Group ID: "+mGroupId+"\n";
      return val;
    case TaskFilterType_ByUserIdList:
      val = val+"User IDs: "+mUserIds+"\n";
      return val;
    case TaskFilterType_ByCustomAttr:

      switch (mAttrType) {
      case Types.INTEGER:
        val = val + "Attr Name: " + mAttrName + "Attr Value: " + mAttrIntVal;
        return val;
      case Types.VARCHAR:
        val = val + "Attr Name: " + mAttrName + "Attr Value: " + mAttrStringVal;
        return val;
      default:
        val = val + "Attr Name: " + mAttrName + "Attr Value: " + mAttrDoubleVal;
        return val;
      }
    // NoFilter reaches this branch and prints the two dates, both null for such a filter.
    default:
      val = val+"Start Date: "+mStartDate+"\n";
      val = val+"End Date: "+mEndDate+"\n";
      return val;
    }
  }

  /**
   * Appends two entries per call, so addOrderClause("priority", false) adds priority then DESC;
   * repeated names are not merged and the list length stays even.
   */
  public void addOrderClause(String attrName, boolean bAscending)
  {
    String order = "ASC";
    if(!bAscending)
    {
      order = "DESC";
    }
    mOrderClause.add(attrName);
    mOrderClause.add(order);
  }

  public List getOrderClause()
  {
    return mOrderClause;
  }

  /**
   * Swaps in a new list rather than clearing, so a list already returned by getOrderClause keeps
   * its old entries.
   */
  public void resetOrderClause()
  {
    mOrderClause = new ArrayList();
  }


}
