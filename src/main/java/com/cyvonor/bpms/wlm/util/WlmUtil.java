package com.cyvonor.bpms.wlm.util;

import com.cyvonor.bpms.wlm.TaskException;
import com.cyvonor.bpms.wlm.WlmSecurityServiceException;
import com.cyvonor.bpms.wlm.model.TaskFilter;
import com.cyvonor.bpms.wlm.security.ITaskSecurityManager;

import java.io.FileInputStream;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Utility methods used by sub-WLM packages.
 */
public class WlmUtil {

	private static Logger logger = Logger.getLogger(WlmUtil.class);

	public final static String ASSIGNED_TO_DELIM = ",";

	/**
	 * Convert a list of (String) values to a delimeter-separated concatenation
	 * string.
	 * 
	 * @param inList
	 *            - list of values
	 * @param delim
	 *            - delimeter to use as a separator for the concatenated string
	 * @return delimeter-separated values or null
	 */
	public static String listToString(List inList, String delim) {

		String result = null;

		if (inList != null) {
			Iterator it = inList.iterator();

			while (it.hasNext()) {
				String value = (String) it.next();

				if (result == null) {
					result = value;
				} else {
					result += delim + value;
				}
			}
		}

		return result;
	}

	/**
	 * Convert a list of assigned to User Id values to a delimeter-separated
	 * concatenation string. The concatenation string will look as following:
	 * delim + str1 + delim + str2 + ... + delim + strN + delim, for example:
	 * ",str1,str2...,strN,".
	 * 
	 * @param inList
	 *            - list of values
	 * @param delim
	 *            - delimeter to use as a separator for the concatenated string
	 * @return null or delimeter-separated values substring enclosed with a
	 *         delimeter on each side.
	 */
	public static String listToAssignedToString(List inList, String delim) {

		String result = listToString(inList, delim);

		if (result != null) {
			result = delim + result + delim;
		}

		return result;
	}

	/**
	 * Convenience method to split a String into a list of String using the
	 * given delimiter, and ignoring the escaped comma.
	 * 
	 * @param input
	 *            the String to split
	 * @param delim
	 *            the Delimeter
	 * @return a List object containing the splitted values as List elements,
	 *         null if input is either null or empty.
	 */
	public static List stringToList(String input, String delim) {

		List list = null;

		if (input != null && input.trim().length() > 0) {
			list = new ArrayList();

			if (input.indexOf("\\,") != -1) {
				String tmpSep = "!!!!!";
				String newStr = input.replaceAll("\\\\,", tmpSep);
				StringTokenizer st = new StringTokenizer(newStr, delim);
				while (st.hasMoreTokens()) {
					String token = st.nextToken();
					if (token.indexOf(tmpSep) != -1) {
						token = token.replaceAll(tmpSep, "\\\\,");
					}
					list.add(token);
				}
			} else {
				StringTokenizer st = new StringTokenizer(input, delim);
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
			}
		}

		return list;
	}

	/**
	 * Concatentates two lists.
	 * 
	 * @param firstList
	 *            - first list.
	 * @param secondList
	 *            - second list
	 * @return A List with the values of the first list concatented with the
	 *         values of the second list.
	 */
	public static List concatList(List firstList, List secondList) {
		List newList = firstList;
		if (firstList == null || firstList.isEmpty()) {
			newList = secondList;
		} else {
			Iterator it = secondList.iterator();
			while (it.hasNext()) {
				String item = (String) it.next();
				if (!newList.contains(item)) {
					newList.add(item);
				}
			}
		}
		return newList;
	}

	/**
	 * toString is called on the object passed in, the result is then trimmed
	 * of any spaces before and after the string and checked for emptiness.
	 * 
	 * @param obj -
	 *            the object to check.
	 * @return boolean; true iff obj is null or the length of the trimmed
	 *         obj.toString() is 0.
	 */
	public static boolean isEmptyValue(Object obj) {

		if (obj == null) {
			return true;
		} else {
			if (obj.toString().trim().length() <= 0) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Get the System Properties Object
	 * 
	 * @param propFileName
	 *            - The location of the property file.
	 * @return - The Properties Object defined in the property file.
	 * @throws Exception
	 */
	public static Properties getSystemProperties(String propFileName) throws Exception {
		return getSystemProperties(null, propFileName);
	}

	/**
	 * Get the System Properties Object
	 * 
	 * @param propKey
	 *            - key to look for location of config file in system properties
	 * @param propFileName
	 *            - alternative location of the property file.
	 * @return The Properties Object defined in the property file.
	 * @throws Exception
	 */
	public static Properties getSystemProperties(String propKey, String propFileName) throws Exception {
		if (propKey == null) {
			// use default
			propKey = "propertyFile";
		}
		String fname = System.getProperties().getProperty(propKey, propFileName);
		Properties prop = new Properties();
		try (FileInputStream fin = new FileInputStream(fname)) {
			prop.load(fin);
		}
		catch (Exception ex) {
			logger.error("Cannot find the property file: " + fname + "\n" + ex.getMessage());
		}
		return prop;
	}

	public static Timestamp convertToTimestamp(String strValue) {
		return convertToTimeStamp(strValue, "");
	}

	public static Timestamp convertToTimeStamp(String strValue, String logToken) {
		Timestamp retValue = null;
		try {
			if (strValue == null || strValue.equals("")) {
				retValue = new Timestamp(System.currentTimeMillis());
			}
			else {
				retValue = Timestamp.valueOf(strValue);
			}
		}
		catch (IllegalArgumentException ex) {
			logger.error("Problem with time conversion of " + logToken + " -" + strValue + "-." + ex.getMessage(), ex);
		}
		return retValue;
	}

	/**
	 * Returns the Expiry Date for an activity based on the expiry property of
	 * the task event AND the current date
	 * 
	 * Refer to DateParser class for an explanation of the acceptable input
	 * parameter format.
	 * 
	 * @param expiryDate
	 *            - the expiry date
	 * @return Timestamp - either an absolute timestamp or null.
	 */
	public static Timestamp handleExpiryDate(String expiryDate) {
		Timestamp retValue = null;
		try {
			if (expiryDate != null) {
				if (expiryDate.startsWith("P")) {
					Calendar date = DateParser.parseDuration(expiryDate);
					retValue = new Timestamp(date.getTimeInMillis());
				}
				else {
					Date dateExpDate = DateParser.parse(expiryDate);
					retValue = new Timestamp(dateExpDate.getTime());
				}
			}
		}
		catch (IllegalArgumentException ex) {
			logger.error("Problem with time conversion expiry date. " + ex.getMessage(), ex);
			retValue = null;
		}
		return retValue;
	}

	/**
	 * Returns the Expiry Date (Absolute date) for an activity.
	 * 
	 * @param expiryDate
	 *            - the expiry date expression.
	 * @return Timestamp - either an absolute timestamp or null.
	 */
	public static Timestamp getTimestampFromExpiryDate(String expiryDate) {
		Timestamp retValue = null;
		if (expiryDate != null && !(expiryDate.startsWith("P"))) {
			try {
				Date dateExpDate = DateParser.parse(expiryDate);
				retValue = new Timestamp(dateExpDate.getTime());
			}
			catch (IllegalArgumentException ex) {
				logger.error("Problem with time conversion expiry date. " + ex.getMessage(), ex);
				retValue = null;
			}
		}
		return retValue;
	}

	/**
	 * Returns the Expiry Date (Duration in ISO8601 standard) for an activity.
	 * 
	 * @param duration
	 *            - the expiry date expression.
	 * @return Timestamp - either an absolute timestamp or null.
	 */
	public static Timestamp getTimestampFromDuration(String duration) {
		Timestamp retValue = null;
		if (duration != null && (duration.startsWith("P"))) {
			try {
				Calendar date = DateParser.parseDuration(duration);
				retValue = new Timestamp(date.getTimeInMillis());
			}
			catch (IllegalArgumentException ex) {
				logger.error("Problem with time conversion expiry date. " + ex.getMessage(), ex);
				retValue = null;
			}
		}
		return retValue;
	}

	public static boolean containsString(Iterator iter, String value) {
		boolean bContains = false;
		if (iter.hasNext()) {
			String strValue;
			Object objValue = iter.next();
			if (objValue instanceof String) {
				strValue = (String) objValue;
			}
			else {
				return bContains;
			}

			if (strValue.equalsIgnoreCase(value)) {
				bContains = true;
				return bContains;
			}

			while (iter.hasNext()) {
				strValue = (String) iter.next();
				if (strValue.equalsIgnoreCase(value)) {
					bContains = true;
					break;
				}
			}
		}
		return bContains;
	}

	/**
	 * getCustomQueryList -
	 * <p>
	 * Converts a filter and its chained filters into a list of HashMap entries
	 * describing SQL conditions. The entries of the filter itself come from
	 * getElementaryCustomQueryList; each chained filter is added as one entry
	 * whose Attribute is the nested list built for it.
	 * 
	 * @param filter
	 *            a chained filter.
	 * @param taskSecurityManager
	 *            the task security manager
	 * @return the returned value of Type is:
	 *         <ul>
	 *         <li>-1 for an attribute object that is a list and;</li>
	 *         <li>java.sql.Types value for an attribute object that is a string.</li>
	 *         </ul>
	 * 
	 * @exception TaskException
	 * @exception WlmSecurityServiceException
	 * 
	 */
	public static List getCustomQueryList(TaskFilter filter, ITaskSecurityManager taskSecurityManager)
			throws TaskException, WlmSecurityServiceException {
		List retList = new ArrayList();
		if (filter == null)
			return retList;

		List chainedFilterList = filter.getChainedFilters();

		HashMap queryMap = null;
		TaskFilter taskFilter = null;

		boolean bFirstIteration = false;

		List elemList = getElementaryCustomQueryList(filter, taskSecurityManager);
		if (elemList.isEmpty()) {
			bFirstIteration = true;
		}
		else {
			retList.addAll(elemList);
		}
		if (!isEmptyList(chainedFilterList)) {
			for (Iterator andIter = chainedFilterList.iterator(); andIter.hasNext();) {
				queryMap = new HashMap();
				taskFilter = (TaskFilter) andIter.next();
				queryMap.put("Type", new Integer(-1));
				queryMap.put("Attribute", getCustomQueryList(taskFilter, taskSecurityManager));

				// no join operator when nothing precedes this entry
				queryMap.put("Join", (bFirstIteration) ? "" : taskFilter.getChainJoinOperator());
				retList.add(queryMap);
				bFirstIteration = false;
			}
		}

		return retList;
	}

	public static boolean isEmptyList(List list) {
		boolean bEmptyList = true;
		if (list != null && !list.isEmpty()) {
			bEmptyList = false;
		}
		return bEmptyList;
	}

	/**
	 * getElementaryCustomQueryList - organizes the elements of a single filter
	 * object (without its chained filters) in a list of HashMap objects from
	 * which an SQL request can be generated.
	 * <p>
	 * Each HashMap has the following keys:
	 * <ul>
	 * <li>Type: the java.sql.Types value of the attribute.</li>
	 * <li>Attribute: the column of the TASKS table.</li>
	 * <li>Operator: the conditional operator (like = or IN).</li>
	 * <li>Value: the value the attribute is compared to.</li>
	 * <li>Join: the operator (like AND or OR) joining the entry to the next one.</li>
	 * </ul>
	 * </p>
	 * 
	 * @param filter
	 *            the task filter
	 * @param taskSecurityManager
	 *            the task security manager
	 * @return the list of condition entries
	 * @exception TaskException
	 * @exception WlmSecurityServiceException
	 */
	public static List getElementaryCustomQueryList(TaskFilter filter, ITaskSecurityManager taskSecurityManager)
			throws TaskException, WlmSecurityServiceException {
		logger.debug("getCustomQueryList for filter [" + (filter == null ? "null" : filter.toString()) + "]...");
		ArrayList al = new ArrayList();
		HashMap map = null;

		switch (filter.getFilterType()) {
		case TaskFilter.TaskFilterType_ByTaskIdList: {
			List tasks = filter.getTaskIdList();
			map = new HashMap();
			map.put("Type", new Integer(Types.VARCHAR));
			map.put("Attribute", "TASK_ID");
			map.put("Operator", "IN");
			map.put("Value", getCommaSeparatedParenthesisEnclosedList(tasks.iterator()));
			al.add(map);
			break;
		}
		case TaskFilter.TaskFilterType_ByTaskStatus: {
			map = new HashMap();
			String status = filter.getTaskStatus();
			map.put("Type", new Integer(Types.VARCHAR));
			map.put("Attribute", "TASK_STATUS");
			map.put("Operator", "=");
			map.put("Value", '\'' + String.valueOf(status).replace("'", "''") + '\'');
			map.put("Join", "");
			al.add(map);
			break;
		}
		case TaskFilter.TaskFilterType_ByGroupId: {
			List allusers = taskSecurityManager.getAllUsers();
			String groupId = filter.getGroupId();
			Iterator usersIter = allusers.iterator();
			while (usersIter.hasNext()) {
				String userId = (String) usersIter.next();
				if (taskSecurityManager.isGroupOf(userId, groupId)) {
					map = new HashMap();
					map.put("Type", new Integer(Types.VARCHAR));
					map.put("Attribute", "OWNER");
					map.put("Operator", "=");
					map.put("Value", userId);
					map.put("Join", usersIter.hasNext() ? "OR" : "");
					al.add(map);
				}
			}
			// the last matching user closes the OR chain
			if (!al.isEmpty()) {
				((HashMap) al.get(al.size() - 1)).put("Join", "");
			}
			break;
		}
		case TaskFilter.TaskFilterType_ByUserIdList: {
			map = new HashMap();
			map.put("Type", new Integer(Types.VARCHAR));
			map.put("Attribute", "OWNER");
			map.put("Operator", "IN");
			map.put("Value", getCommaSeparatedParenthesisEnclosedList(filter.getUserIdList().iterator()));
			al.add(map);
			break;
		}
		case TaskFilter.TaskFilterType_ByCustomAttr: {
			map = new HashMap();
			map.put("Type", new Integer(filter.getAttrType()));
			map.put("Attribute", filter.getAttrName());
			map.put("Operator", filter.getSqlOperator());
			map.put("Value", filter.getAttrValue());
			map.put("Join", "");
			al.add(map);
			break;
		}
		default:
			if (filter.getStartDateBegin() != null) {
				map = new HashMap();
				map.put("Type", new Integer(Types.DATE));
				map.put("Attribute", "START_DATE");
				map.put("Operator", ">=");
				map.put("Value", filter.getStartDateBegin());
				if (filter.getStartDateEnd() != null) {
					map.put("Join", "AND");
				}
				al.add(map);
			}
			if (filter.getStartDateEnd() != null) {
				map = new HashMap();
				map.put("Type", new Integer(Types.DATE));
				map.put("Attribute", "START_DATE");
				map.put("Operator", "<=");
				map.put("Value", filter.getStartDateEnd());
				map.put("Join", "");
				al.add(map);
			}
			break;
		}

		logger.debug("getCustomQueryList for filter: done");
		return al;
	}

	/**
	 * Builds a parenthesised, comma-separated list of quoted values, for
	 * example ('a','b').
	 * 
	 * @param iter
	 *            the values
	 * @return the enclosed list
	 */
	public static String getCommaSeparatedParenthesisEnclosedList(Iterator iter) {
		StringBuffer retValue = new StringBuffer("(");

		while (iter.hasNext()) {
			retValue.append('\'');
			retValue.append(String.valueOf(iter.next()).replace("'", "''"));
			retValue.append('\'');
			if (iter.hasNext()) {
				retValue.append(",");
			}
		}
		retValue.append(")");

		return retValue.toString();
	}

	/**
	 * 
	 * Builds the Order clause used to generate an SQL request.
	 * 
	 * @param filter -
	 *            the task filter
	 * @return The ORDER BY clause
	 */
	public static String getOrderClause(TaskFilter filter) {
		StringBuffer orderClause = new StringBuffer("");
		if (filter != null) {
			for (Iterator orderIterator = filter.getOrderClause().iterator(); orderIterator
					.hasNext();) {
				String attribute;
				if (orderIterator.hasNext()) {
					orderClause.append(" ORDER BY ");
				}

				while (orderIterator.hasNext()) {
					attribute = (String) orderIterator.next();
					orderClause.append(attribute).append(" ").append((String) orderIterator.next());
					if (orderIterator.hasNext()) {
						orderClause.append(", ");
					}
				}
			}
		}
		return orderClause.toString();
	}

	/**
	 * With the DISTINCT keyword, every expression specified in the ORDER BY
	 * clause has to appear in the SELECT list. This method drops every order
	 * attribute of the filter except the desired one, logging a warning for
	 * each dropped attribute.
	 * 
	 * @param filter -
	 *            the task filter
	 * @param desiredAttribute -
	 *            the order attribute to keep
	 */
	public static void keepOnlyTheDesiredOrderAttribute(TaskFilter filter, String desiredAttribute) {
		String attribute, sortOrder, pickedUpAttribute = null;
		boolean pickedUpSortOrder = false;

		if (filter != null) {
			for (Iterator orderIterator = filter.getOrderClause().iterator(); orderIterator.hasNext();) {
				attribute = (String) orderIterator.next();
				if (attribute.equalsIgnoreCase(desiredAttribute)) {
					pickedUpAttribute = desiredAttribute;
					sortOrder = (String) orderIterator.next();
					pickedUpSortOrder = sortOrder.equalsIgnoreCase("ASC");
					break;
				}
				else {
					logger.warn("The " + attribute
							+ " attribute can't participate in the Order clause for DISTINCT. Dropping it out.");
					orderIterator.next();
					continue;
				}
			}

			// Reset the container and then add the one correct entry
			filter.resetOrderClause();
			if (pickedUpAttribute != null) {
				filter.addOrderClause(pickedUpAttribute, pickedUpSortOrder);
			}
		}
	}// keepOnlyTheDesiredOrderAttribute

	/**
	 * Replace comma with escape comma
	 * 
	 * @param inputStr
	 * @return replaced string
	 */
	public static String replaceCommaWithEscapeComma(String inputStr) {
		if (inputStr != null && inputStr.length() > 0) {
			String dummyStr = "!!!!!";
			inputStr = inputStr.replaceAll("\\\\,", dummyStr);
			inputStr = inputStr.replaceAll(",", "\\\\,");
			inputStr = inputStr.replaceAll(dummyStr, "\\\\,");
		}
		return inputStr;
	}

}
