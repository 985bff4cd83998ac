-- Web methods of the HR service stand-in. "--@ name=reply" starts an entry (several names may
-- share it); reply is dataset, json or value. :Name is the request's named value of that name.
-- Statements end with ";" at the end of a line; each query gives one table of the reply.

--@ ValidateUserLoginJson=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EMP_CODE, u.USER_ID AS User_Name, u.USER_ID AS User_ID, e.EMP_NAME AS FullName,
       CAST(c.COMPANY_CODE AS VARCHAR) AS Company_Code, c.COMPANY_NAME AS Company_Name, u.USER_TYPE AS User_Type,
       u.USER_TYPE_CODE AS User_Type_Code, c.CLIENT_CODE AS ClientCode, c.CONNECTION_STRING AS Connection_String,
       FORMATDATETIME(e.DOJ, 'dd-MMM-yyyy') AS DOJ
  FROM USERS u JOIN EMPLOYEE e ON e.EMP_CODE = u.EMP_CODE JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE
 WHERE LOWER(u.USER_ID) = LOWER(:UserId) AND u.PASSWORD = :Password;

-- Timesheets
-- A month of the time sheet: Type 1 the totals, 2 each day's status keyed by the day, 0 the days
-- with shift, first and last punch, leave and process status.
--@ getTimeSheetJson=value
SET @M = CAST(PARSEDATETIME(:Year || '-' || :Month || '-01', 'yyyy-M-dd') AS DATE);
SELECT CASE :Type
  WHEN '1' THEN (SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('STD Days': DAY(LAST_DAY(@M)), 'Payable Days': N - A - LWP, 'P': P, 'A': A, 'WOFF': WOFF,
         'PH': PH, 'CL': CL, 'SL': SL, 'PL': PL, 'COFF': COFF, 'SHL': SHL, 'LWP': LWP)) AS VARCHAR), '[]')
         FROM (SELECT COUNT(*) AS N, COUNT(*) FILTER (WHERE STATUS = 'P') AS P, COUNT(*) FILTER (WHERE STATUS = 'A') AS A,
                      COUNT(*) FILTER (WHERE STATUS = 'WOFF') AS WOFF, COUNT(*) FILTER (WHERE STATUS = 'PH') AS PH, COUNT(*) FILTER (WHERE STATUS = 'CL') AS CL,
                      COUNT(*) FILTER (WHERE STATUS = 'SL') AS SL, COUNT(*) FILTER (WHERE STATUS = 'PL') AS PL, COUNT(*) FILTER (WHERE STATUS = 'COFF') AS COFF,
                      COUNT(*) FILTER (WHERE STATUS = 'SHL') AS SHL, COUNT(*) FILTER (WHERE STATUS = 'LWP') AS LWP
                 FROM TS_DAY WHERE EMP_CODE = :EmpCode AND DT BETWEEN @M AND LAST_DAY(@M) GROUP BY EMP_CODE) t)
  WHEN '2' THEN CAST(JSON_ARRAY((SELECT JSON_OBJECTAGG(FORMATDATETIME(DT, 'dd EEE', 'en'): STATUS)
         FROM (SELECT DT, STATUS FROM TS_DAY WHERE EMP_CODE = :EmpCode AND DT BETWEEN @M AND LAST_DAY(@M) ORDER BY DT) d)) AS VARCHAR)
  ELSE (SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('DT': FORMATDATETIME(d.DT, 'yyyy-MM-dd''T''HH:mm:ss'), 'ACT_SHIFT': d.SHIFT,
         'ACT_INTIME': FORMATDATETIME(p.IN_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'ACT_OUTTIME': FORMATDATETIME(p.OUT_TIME, 'yyyy-MM-dd''T''HH:mm:ss'),
         'Leave_Status_for_App': d.LEAVE_STATUS, 'Process_Status': d.PROCESSED, 'STATUS': d.STATUS NULL ON NULL) ORDER BY d.DT) AS VARCHAR), '[]')
         FROM TS_DAY d LEFT JOIN (SELECT EMP_CODE, CAST(PUNCH_TIME AS DATE) AS DT, MIN(PUNCH_TIME) AS IN_TIME,
                                         CASE WHEN COUNT(*) > 1 THEN MAX(PUNCH_TIME) END AS OUT_TIME FROM TS_PUNCH GROUP BY EMP_CODE, CAST(PUNCH_TIME AS DATE)) p
           ON p.EMP_CODE = d.EMP_CODE AND p.DT = d.DT
        WHERE d.EMP_CODE = :EmpCode AND d.DT BETWEEN @M AND LAST_DAY(@M))
END;

-- The punches of a day in pairs: set 1 the first in and out, set 2 the next.
--@ GetEmpMultiPunchHistoryForTheDateJson=json
SELECT (RN + 1) / 2 AS Set_No, COALESCE(MAX(CASE WHEN MOD(RN, 2) = 1 THEN FORMATDATETIME(PUNCH_TIME, 'yyyy-MM-dd''T''HH:mm:ss') END), '') AS Punch_1,
       COALESCE(MAX(CASE WHEN MOD(RN, 2) = 0 THEN FORMATDATETIME(PUNCH_TIME, 'yyyy-MM-dd''T''HH:mm:ss') END), '') AS Punch_2
  FROM (SELECT PUNCH_TIME, ROW_NUMBER() OVER (ORDER BY PUNCH_TIME) AS RN FROM TS_PUNCH
         WHERE EMP_CODE = :EmpCode AND CAST(PUNCH_TIME AS DATE) = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)) p
 GROUP BY (RN + 1) / 2 ORDER BY Set_No;

-- Whether a shift is allocated to the employee on the date.
--@ GetEmpPunchDetailsForTheDateJson=json
SELECT SHIFT AS Shift_Code, FORMATDATETIME(DT, 'yyyy-MM-dd''T''HH:mm:ss') AS Shift_Date FROM TS_DAY
 WHERE EMP_CODE = :EmpCode AND DT = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE) AND SHIFT IS NOT NULL;

--@ WorkIdApplicableForUser=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM TS_WORK_ID_USER WHERE EMP_CODE = :EmpCode) THEN '1' ELSE '0' END;

--@ getWorkSheetApprovalByPassInd=value
SELECT COALESCE((SELECT APPROVAL_BYPASS_IND FROM TS_SETTING WHERE CLIENT_CODE = :ClientCode), '0');

--@ GetActivityListJson=json
SELECT ACTIVITY_CODE AS Code, ACTIVITY_NAME AS Name FROM ACTIVITY ORDER BY ACTIVITY_CODE;

--@ GetProjectListjson=json
SELECT PROJECT_CODE AS Code, PROJECT_NAME AS Name FROM PROJECT WHERE ACTIVITY_CODE = :ActivityCode ORDER BY PROJECT_CODE;

--@ GetStatusList=dataset
SELECT STATUS_CODE AS Status_Code, STATUS_NAME AS Status_Name FROM TS_ACTIVITY_STATUS ORDER BY STATUS_CODE;

-- The employee's entries of a day; an entry without times starts and ends at the day's midnight.
--@ procRetriveTimesheet=dataset GetDataForTimesheetFromWorkID=json
SELECT CAST(t.COMPANY_CODE AS VARCHAR) AS Company_Code, CAST(YEAR(t.DOC_DATE) AS VARCHAR) AS FYear, t.EMP_CODE AS Emp_Code, t.SRNO AS SrNo,
       t.ACTIVITY_CODE AS Activity_Code, a.ACTIVITY_NAME AS Activity_Name, t.PROJECT_CODE AS Project_Code, p.PROJECT_NAME AS Project_Name,
       t.HOURS AS Hours, t.REMARK AS Remark, SUM(t.MINUTES) OVER () / 60 || '.' || MOD(SUM(t.MINUTES) OVER (), 60) AS Total_Hrs,
       COALESCE(t.START_TIME, t.DOC_DATE) AS StartTime, COALESCE(t.END_TIME, t.DOC_DATE) AS EndTime, t.STATUS_CODE AS Status_Code,
       s.STATUS_NAME AS Status_Name, t.SEND_FOR_APPROVAL AS SendForApprovar, t.APP_REJ_STATUS AS AppRejStatus, t.MINUTES AS Minutes,
       t.APP_LEVEL AS App_Level, t.ON_SITE AS OnSite, t.OFF_SITE AS Offsite, t.DOC_DATE AS Doc_Date, COALESCE(t.APP_REJ_REMARK, '') AS AppRejRemark,
       p.PROJECT_NAME AS ProjectNameWith_Cust, t.KM_TRAVELED AS KM_Traveled, COALESCE(t.WORK_ID, 0) AS WorkId, '' AS Work_Discription,
       t.COMPLETED_PER AS Completed_per, p.PROJECT_NAME AS ProjectDisc
  FROM TS_ENTRY t JOIN ACTIVITY a ON a.ACTIVITY_CODE = t.ACTIVITY_CODE JOIN PROJECT p ON p.PROJECT_CODE = t.PROJECT_CODE
  JOIN TS_ACTIVITY_STATUS s ON s.STATUS_CODE = t.STATUS_CODE
 WHERE t.EMP_CODE = :EmpCode AND t.DOC_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE) ORDER BY t.SRNO;

-- Each record (fields split by "$", records by "|") adds (A), replaces (E) or deletes (D) an entry of
-- the day, unless it is approved or the day's entries would pass 24 hours; the entries saved take
-- the answer to "send for approval" and go back to open.
--@ SaveTimeSheet=value
DELETE FROM TS_STAGE;
INSERT INTO TS_STAGE SELECT X, REGEXP_REPLACE(R, '^(?:[^$]*[$]){0}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){1}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){2}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){3}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){4}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){5}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){6}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){7}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){8}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){9}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){10}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){11}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){12}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){13}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){14}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){15}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){16}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){17}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){18}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){19}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){20}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){21}([^$]*).*', '$1')
  FROM (SELECT X, REGEXP_REPLACE(:Timesheet, '^(?:[^|]*[|]){' || X || '}([^|]*).*', '$1') AS R FROM SYSTEM_RANGE(0, 99)
         WHERE X <= LENGTH(:Timesheet) - LENGTH(REPLACE(:Timesheet, '|', ''))) r;
SET @TS_EMP = (SELECT MAX(CAST(F2 AS INT)) FROM TS_STAGE);
SET @TS_DATE = (SELECT MAX(CASE WHEN F4 LIKE '____-%' THEN CAST(LEFT(F4, 10) AS DATE) ELSE CAST(PARSEDATETIME(F4, 'dd-MMM-yyyy', 'en') AS DATE) END) FROM TS_STAGE);
SET @TS_TOTAL = (SELECT COALESCE(SUM(MINUTES), 0) FROM TS_ENTRY WHERE EMP_CODE = @TS_EMP AND DOC_DATE = @TS_DATE AND CAST(SRNO AS VARCHAR) NOT IN (SELECT F5 FROM TS_STAGE))
  + (SELECT COALESCE(SUM(CAST(F13 AS INT)), 0) FROM TS_STAGE WHERE F0 <> 'D');
DELETE FROM TS_ENTRY WHERE @TS_TOTAL <= 1440 AND APP_REJ_STATUS <> 'Approved' AND EMP_CODE = @TS_EMP
   AND CAST(SRNO AS VARCHAR) IN (SELECT F5 FROM TS_STAGE WHERE F0 IN ('D', 'E'));
INSERT INTO TS_ENTRY SELECT CASE WHEN F5 = '0' THEN COALESCE((SELECT MAX(SRNO) FROM TS_ENTRY), 0) + N + 1 ELSE CAST(F5 AS INT) END,
       CAST(F1 AS INT), @TS_EMP, @TS_DATE, CAST(F6 AS INT), CAST(F7 AS INT), F8, F9, CAST(REPLACE(LEFT(NULLIF(F10, ''), 16), 'T', ' ') || ':00' AS TIMESTAMP), CAST(REPLACE(LEFT(NULLIF(F11, ''), 16), 'T', ' ') || ':00' AS TIMESTAMP),
       F12, CAST(F13 AS INT), F14, CAST(F15 AS INT), :SendForApproval, 'Open', 0, NULL, NULL, F19, NULLIF(CAST(F21 AS INT), 0), F20
  FROM TS_STAGE WHERE @TS_TOTAL <= 1440 AND F0 IN ('A', 'E') AND (F5 = '0' OR NOT EXISTS (SELECT 1 FROM TS_ENTRY WHERE CAST(SRNO AS VARCHAR) = F5));
SELECT CASE WHEN @TS_TOTAL > 1440 THEN 'Total Working Hours of ' || FORMATDATETIME(@TS_DATE, 'dd-MMM-yyyy', 'en') || ' is more than 24hrs'
       ELSE 'Timesheet of ' || FORMATDATETIME(@TS_DATE, 'dd-MMM-yyyy', 'en') || ' Saved Successfully, '
            || (SELECT COUNT(*) FROM TS_ENTRY WHERE EMP_CODE = @TS_EMP AND DOC_DATE = @TS_DATE) || ' entries' END;

-- The head's employees with entries of the month (the label " March - 2024") sent and still open.
--@ procRetriveEmployeesTimesheetForApprovalJSon=json
SET @TS_MONTH = CAST(PARSEDATETIME('01 ' || TRIM(:Date), 'dd MMMM - yyyy', 'en') AS DATE);
SELECT '0' AS "Select", c.COMPANY_NAME AS CompanyName, CAST(c.COMPANY_CODE AS VARCHAR) AS Company, e.EMP_NAME AS EmpName,
       CAST(e.EMP_CODE AS VARCHAR) AS EmpCode, d.DEPT_NAME AS Department, e.GRADE_DESC AS Grade, e.DESIGNATION AS Designation
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.EMP_CODE <> :EmpCode AND EXISTS (SELECT 1 FROM TS_ENTRY t WHERE t.EMP_CODE = e.EMP_CODE
   AND t.SEND_FOR_APPROVAL = '1' AND t.APP_REJ_STATUS = 'Open' AND t.DOC_DATE BETWEEN @TS_MONTH AND LAST_DAY(@TS_MONTH))
 ORDER BY e.EMP_NAME;

-- One employee's open entries of the month of the date, for the head of the employee's department.
--@ procRetriveTimesheetForApproval=dataset
SET @TS_MONTH = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE);
SELECT CAST(t.COMPANY_CODE AS VARCHAR) AS Company_Code, CAST(YEAR(t.DOC_DATE) AS VARCHAR) AS FYear, t.DOC_DATE AS Doc_Date, t.EMP_CODE AS Emp_Code,
       e.EMP_NAME AS EmpName, t.SRNO AS SrNo, t.ACTIVITY_CODE AS Activity_Code, a.ACTIVITY_NAME AS Activity_Name, t.PROJECT_CODE AS Project_Code,
       p.PROJECT_NAME AS Project_Name, t.ON_SITE AS OnSite, t.OFF_SITE AS Offsite, t.HOURS AS Hours, t.MINUTES AS Minutes,
       t.MINUTES / 60 || '.' || MOD(t.MINUTES, 60) AS Hrs_from_Minute, t.REMARK AS Remark,
       SUM(t.MINUTES) OVER (PARTITION BY t.DOC_DATE) / 60 || '.' || MOD(SUM(t.MINUTES) OVER (PARTITION BY t.DOC_DATE), 60) AS Total_Hrs,
       t.APP_LEVEL AS App_Level, 1 AS Max_App_Level, t.APP_LEVEL + 1 AS MyLevel, 0 AS Approve, 0 AS Rejected, t.STATUS_CODE AS Status_Code,
       s.STATUS_NAME AS Status_Name, t.SEND_FOR_APPROVAL AS SendForApprovar, 0 AS AlreadyApproved, t.KM_TRAVELED AS KM_Traveled
  FROM TS_ENTRY t JOIN EMPLOYEE e ON e.EMP_CODE = t.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
  JOIN ACTIVITY a ON a.ACTIVITY_CODE = t.ACTIVITY_CODE JOIN PROJECT p ON p.PROJECT_CODE = t.PROJECT_CODE JOIN TS_ACTIVITY_STATUS s ON s.STATUS_CODE = t.STATUS_CODE
 WHERE t.EMP_CODE = :SubEmpCode AND d.HOD_CODE = :EmpCode AND t.SEND_FOR_APPROVAL = '1' AND t.APP_REJ_STATUS = 'Open'
   AND t.DOC_DATE BETWEEN DATEADD(DAY, 1 - DAY(@TS_MONTH), @TS_MONTH) AND LAST_DAY(@TS_MONTH)
 ORDER BY t.DOC_DATE, t.SRNO;

-- Each record approves (field 5 is 1) or rejects an open entry (field 4) of an employee (field 2)
-- whose head is the approver (field 8), with the approver's remark (field 9).
--@ TimesheetApprove=value
DELETE FROM TS_STAGE;
INSERT INTO TS_STAGE SELECT X, REGEXP_REPLACE(R, '^(?:[^$]*[$]){0}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){1}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){2}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){3}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){4}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){5}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){6}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){7}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){8}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){9}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){10}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){11}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){12}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){13}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){14}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){15}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){16}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){17}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){18}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){19}([^$]*).*', '$1'), REGEXP_REPLACE(R, '^(?:[^$]*[$]){20}([^$]*).*', '$1'),
       REGEXP_REPLACE(R, '^(?:[^$]*[$]){21}([^$]*).*', '$1')
  FROM (SELECT X, REGEXP_REPLACE(:Timesheet, '^(?:[^|]*[|]){' || X || '}([^|]*).*', '$1') AS R FROM SYSTEM_RANGE(0, 99)
         WHERE X <= LENGTH(:Timesheet) - LENGTH(REPLACE(:Timesheet, '|', ''))) r;
SET @TS_N = (SELECT COUNT(*) FROM TS_STAGE s JOIN TS_ENTRY t ON CAST(t.SRNO AS VARCHAR) = s.F4 AND CAST(t.EMP_CODE AS VARCHAR) = s.F2
  JOIN EMPLOYEE e ON e.EMP_CODE = t.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE CAST(d.HOD_CODE AS VARCHAR) = s.F8 AND t.SEND_FOR_APPROVAL = '1' AND t.APP_REJ_STATUS = 'Open');
UPDATE TS_ENTRY t SET (APP_REJ_STATUS, APP_REJ_REMARK, APPROVED_BY, APP_LEVEL) =
       (SELECT CASE WHEN s.F5 = '1' THEN 'Approved' ELSE 'Rejected' END, NULLIF(s.F9, ''), CAST(s.F8 AS INT), t.APP_LEVEL + 1 FROM TS_STAGE s WHERE s.F4 = CAST(t.SRNO AS VARCHAR))
 WHERE t.SEND_FOR_APPROVAL = '1' AND t.APP_REJ_STATUS = 'Open' AND EXISTS (SELECT 1 FROM TS_STAGE s JOIN EMPLOYEE e ON CAST(e.EMP_CODE AS VARCHAR) = s.F2
   JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE WHERE s.F4 = CAST(t.SRNO AS VARCHAR) AND e.EMP_CODE = t.EMP_CODE AND CAST(d.HOD_CODE AS VARCHAR) = s.F8);
SELECT CASE WHEN @TS_N > 0 THEN @TS_N || ' Records updated successfully..' ELSE 'No open worksheet entry of your department to update' END;

--@ GetSubOrdinateListForWorksheet=json
SELECT e.EMP_CODE AS Emp_Code, e.EMP_NAME AS Emp_Name, d.DEPT_NAME AS Dept_Name FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.EMP_CODE <> :EmpCode ORDER BY e.EMP_NAME;

-- The entries of the employees given (codes joined by commas) between two dates.
--@ GetWorkSheetDetailsForHod=json
SELECT CAST(t.COMPANY_CODE AS VARCHAR) AS Company_Code, t.DOC_DATE AS Doc_Date, t.EMP_CODE AS Emp_Code, e.EMP_NAME AS Emp_Name,
       t.ACTIVITY_CODE AS Activity_Code, a.ACTIVITY_NAME AS Activity_Name, t.PROJECT_CODE AS Project_Code, p.PROJECT_NAME AS Project_Name,
       CASE WHEN t.ON_SITE = '1' THEN 'Onsite' ELSE '' END AS OnSite, CASE WHEN t.OFF_SITE = '1' THEN 'Office' ELSE '' END AS Offsite,
       t.HOURS AS Hours, t.MINUTES AS Minutes, t.REMARK AS Remark, t.MINUTES / 60 || '.' || MOD(t.MINUTES, 60) AS Total_Hrs,
       t.STATUS_CODE AS Status_Code, s.STATUS_NAME || ', ' || t.APP_REJ_STATUS AS Status_Name, t.KM_TRAVELED AS KM_Traveled,
       COALESCE(t.APP_REJ_REMARK, '') AS AppRejRemark, COALESCE(t.START_TIME, t.DOC_DATE) AS StartTime, COALESCE(t.END_TIME, t.DOC_DATE) AS EndTime
  FROM TS_ENTRY t JOIN EMPLOYEE e ON e.EMP_CODE = t.EMP_CODE JOIN ACTIVITY a ON a.ACTIVITY_CODE = t.ACTIVITY_CODE
  JOIN PROJECT p ON p.PROJECT_CODE = t.PROJECT_CODE JOIN TS_ACTIVITY_STATUS s ON s.STATUS_CODE = t.STATUS_CODE
 WHERE ',' || :EmpCodes || ',' LIKE '%,' || t.EMP_CODE || ',%'
   AND t.DOC_DATE BETWEEN CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en') AS DATE) AND CAST(PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en') AS DATE)
 ORDER BY t.DOC_DATE, e.EMP_NAME;
