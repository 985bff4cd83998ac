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

-- Profile, notifications, employee details
--@ getProfile=dataset getProfileJson=json
SELECT e.EMP_CODE, e.EMP_NAME AS Emp_Name, c.COMPANY_NAME, d.DEPT_NAME, e.DESIGNATION AS Designation, e.GRADE_DESC,
       e.EMAIL_ID AS Email_Id, h.EMP_NAME AS HOD_Name, e.BANK_NAME AS Bank_Name, e.BANK_ACCNO AS Bank_AccNo,
       e.LOCAL_ADDRESS AS Local_Address, e.PERMANENT_ADDRESS AS Permanent_Address, e.MOBILE_NO AS MobileNo,
       e.PF_NUMBER AS PF_Number, e.UAN_NO AS Emp_UAN_No, e.ESI_NUMBER AS ESI_Number, e.DOJ, e.PAN_NO, e.UID_NO AS Emp_UID_No
  FROM EMPLOYEE e JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
  LEFT JOIN EMPLOYEE h ON h.EMP_CODE = d.HOD_CODE
 WHERE e.EMP_CODE = :EmpCode;

--@ changePassword=value
UPDATE USERS SET PASSWORD = :NewPassword WHERE EMP_CODE = :EmpCode;
SELECT CASE WHEN COUNT(*) > 0 THEN 'Password Changed Successfully' ELSE 'No login found for this employee' END
  FROM USERS WHERE EMP_CODE = :EmpCode AND PASSWORD = :NewPassword;

--@ getApprovalLevels=dataset
SELECT t.TRAN_NAME AS Tran_Name, e.EMP_NAME AS Emp_Name,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 1 THEN p.EMP_NAME END), ' ') AS Approver1,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 2 THEN p.EMP_NAME END), ' ') AS Approver2,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 3 THEN p.EMP_NAME END), ' ') AS Approver3,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 1 THEN a.MANDATORY_IND END), 0) AS Mandatory_Ind1,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 2 THEN a.MANDATORY_IND END), 0) AS Mandatory_Ind2,
       COALESCE(MAX(CASE WHEN a.LEVEL_NO = 3 THEN a.MANDATORY_IND END), 0) AS Mandatory_Ind3
  FROM APPROVER_LEVEL a JOIN TRANSACTION_TYPE t ON t.TRAN_CODE = a.TRAN_CODE
  JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMPLOYEE p ON p.EMP_CODE = a.APPROVER_CODE
 WHERE a.EMP_CODE = :EmpCode
 GROUP BY t.TRAN_CODE, t.TRAN_NAME, e.EMP_NAME ORDER BY t.TRAN_CODE;

--@ getAlertMessagesJson=json
SELECT m.MESSAGE_TYPE AS Message_Type, m.MSG_BODY AS Msg_Body, m.MSG_SUBJECT AS Msg_Subject,
       CASE WHEN m.ATTACHMENT_DATA IS NULL THEN '0' ELSE '1' END AS Attachment_Ind, m.DOC_NO AS Doc_No
  FROM ALERT_MESSAGE m JOIN EMPLOYEE e ON e.COMPANY_CODE = m.COMPANY_CODE
 WHERE e.EMP_CODE = :EmpCode AND (m.EMP_CODE IS NULL OR m.EMP_CODE = e.EMP_CODE)
 ORDER BY m.DOC_NO DESC;

--@ getAlertAttachment=json
SELECT ATTACHMENT_EXT AS Attachment_Ext, ATTACHMENT_DATA AS Attachment_Data
  FROM ALERT_MESSAGE WHERE DOC_NO = :DocNo AND ATTACHMENT_DATA IS NOT NULL;

-- This month's counts of the employee's attendance rows, as the dashboards count them.
--@ EmployeeMiscCounterDetails=json
SELECT e.EMP_NAME AS EmpName, e.EMP_CODE AS EmpCode, COUNT(*) FILTER (WHERE a.STATUS = 'L') AS "Leave", COUNT(*) FILTER (WHERE a.STATUS = 'OD') AS OSD,
       COALESCE(SUM(a.COFF_EARNED), 0) AS COFF, COUNT(*) FILTER (WHERE CAST(a.OUT_PUNCH AS TIME) < a.SHIFT_OUT) AS EarlyGo,
       COUNT(*) FILTER (WHERE CAST(a.IN_PUNCH AS TIME) > a.SHIFT_IN) AS LateCome, COUNT(*) FILTER (WHERE a.STATUS = 'P' AND (a.IN_PUNCH IS NULL OR a.OUT_PUNCH IS NULL)) AS MisPunch,
       COUNT(*) FILTER (WHERE a.STATUS = 'P') AS Present, COUNT(*) FILTER (WHERE a.STATUS = 'A') AS Absent
  FROM EMPLOYEE e LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND a.ATT_DATE BETWEEN DATE_TRUNC(MONTH, CURRENT_DATE) AND LAST_DAY(CURRENT_DATE)
 WHERE e.EMP_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode GROUP BY e.EMP_CODE, e.EMP_NAME;

--@ RetriveTimeSheetEntry_MonthlyForEmployee=json
SELECT t.COMPANY_CODE AS Company_Code, YEAR(DATEADD(MONTH, -3, t.DOC_DATE)) AS FYear, t.EMP_CODE AS Emp_Code,
       t.SRNO AS SrNo, t.ACTIVITY_CODE AS Activity_Code, a.ACTIVITY_NAME AS Activity_Name, t.PROJECT_CODE AS Project_Code,
       p.PROJECT_NAME AS Project_Name, t.HOURS AS Hours, t.REMARK AS Remark,
       FORMATDATETIME(DATEADD(MINUTE, SUM(t.MINUTES) OVER (PARTITION BY t.DOC_DATE), TIME '00:00:00'), 'H:mm') AS Total_Hrs,
       FORMATDATETIME(t.START_TIME, 'HH:mm') AS StartTime, FORMATDATETIME(t.END_TIME, 'HH:mm') AS EndTime, t.STATUS_CODE AS Status_Code, s.STATUS_NAME AS Status_Name,
       t.SEND_FOR_APPROVAL AS SendForApprovar, t.APP_REJ_STATUS AS AppRejStatus,
       t.MINUTES AS Minutes, t.APP_LEVEL AS App_Level, t.ON_SITE AS OnSite,
       t.OFF_SITE AS Offsite, t.DOC_DATE AS Doc_Date, COALESCE(t.APP_REJ_REMARK, '') AS AppRejRemark,
       p.PROJECT_NAME || ' (' || COALESCE(p.CUSTOMER_NAME, '') || ')' AS ProjectNameWith_Cust, t.KM_TRAVELED AS KM_Traveled,
       t.WORK_ID AS WorkID, t.COMPLETED_PER AS Completed_per, COALESCE(p.PROJECT_DISC, '') AS ProjectDisc, e.EMP_NAME AS EMPNAME
  FROM TS_ENTRY t JOIN EMPLOYEE e ON e.EMP_CODE = t.EMP_CODE JOIN ACTIVITY a ON a.ACTIVITY_CODE = t.ACTIVITY_CODE
  JOIN PROJECT p ON p.PROJECT_CODE = t.PROJECT_CODE JOIN TS_ACTIVITY_STATUS s ON s.STATUS_CODE = t.STATUS_CODE
 WHERE t.EMP_CODE = :EmpCode AND t.COMPANY_CODE = :CompanyCode
   AND YEAR(t.DOC_DATE) = YEAR(CURRENT_DATE) AND MONTH(t.DOC_DATE) = MONTH(CURRENT_DATE)
 ORDER BY t.DOC_DATE, t.SRNO;

-- Dashboards for heads, HR and management. A head (HOD) sees the departments he heads; HR and the
-- MD see all. A day's status: P present, A absent (also no row), L leave, OD out-station duty.
--@ sprocCheckUserRightsForDashbordjson=json
SELECT CASE WHEN EXISTS (SELECT 1 FROM DASHBOARD_RIGHTS WHERE LOWER(USER_ID) = LOWER(:UserId) AND DASHBOARD_CODE = :DashboardCode)
       THEN '1' ELSE '0' END AS Column1;

--@ procRetriveAttendenceDataForHOD_DashBordjson=json procRetriveAttendenceDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(CASE WHEN a.STATUS = 'P' THEN 1 ELSE 0 END) AS Present,
       SUM(CASE WHEN a.STATUS IS NULL OR a.STATUS = 'A' THEN 1 ELSE 0 END) AS Absent,
       SUM(CASE WHEN a.STATUS = 'L' THEN 1 ELSE 0 END) AS "Leave", SUM(CASE WHEN a.STATUS = 'OD' THEN 1 ELSE 0 END) AS Outstation,
       COUNT(*) AS Total
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 WHERE :EmpCode IS NULL OR d.HOD_CODE = :EmpCode
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveAttendenceFullDetailsDataForHOD_DashBordjson=json procRetriveAttendenceFullDetailsDataForHR_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", e.EMP_NAME AS "Emp Name", e.MOBILE_NO AS MobileNo, COALESCE(a.IN_LOCATION, '') AS Location,
       CASE COALESCE(a.STATUS, 'A') WHEN 'P' THEN 'Present' WHEN 'L' THEN 'Leave' WHEN 'OD' THEN 'Outstation' ELSE 'Absent' END AS Status
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 WHERE d.DEPT_NAME = :Dept
   AND (:CellNo = '5' OR COALESCE(a.STATUS, 'A') = CASE :CellNo WHEN '1' THEN 'P' WHEN '2' THEN 'A' WHEN '3' THEN 'L' ELSE 'OD' END)
 ORDER BY e.EMP_CODE;

--@ GetAbsentEmpDetails=json
SELECT :Date AS "Date", e.EMP_CODE AS EmpCode, e.EMP_NAME AS EmpName, a.REASON AS Reason, d.DEPT_NAME AS Department
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND COALESCE(a.STATUS, 'A') = 'A'
 ORDER BY e.EMP_CODE;

--@ GetEmpInPunchOutPunchDetails=json
SELECT a.ATT_DATE AS "Date", e.EMP_CODE AS Emp_Code, e.EMP_NAME AS EmpName, a.IN_PUNCH AS InPunch, a.IN_LOCATION AS Location_Of_InPunch,
       a.OUT_PUNCH AS OutPunch, a.OUT_LOCATION AS Location_Of_OutPunch
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.IN_PUNCH IS NOT NULL
   AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 ORDER BY a.IN_PUNCH;

--@ GetEmpMisPunchDetails=json
SELECT a.ATT_DATE AS DT, e.EMP_CODE AS Emp_Code, e.EMP_NAME AS EmpName, CASE WHEN a.IN_PUNCH IS NULL THEN 'In' ELSE 'Out' END AS Type
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.STATUS = 'P' AND (a.IN_PUNCH IS NULL OR a.OUT_PUNCH IS NULL)
   AND FORMATDATETIME(a.ATT_DATE, 'MMM-yyyy', 'en') = :Date
 ORDER BY a.ATT_DATE, e.EMP_CODE;

--@ GetEmpLateComeEarlyGoDetails=json
SELECT a.ATT_DATE AS "Date", e.EMP_CODE AS EmpCode, e.EMP_NAME AS EmpName,
       CASE WHEN CAST(a.IN_PUNCH AS TIME) > a.SHIFT_IN THEN 'Late Come' ELSE '' END AS LateComeStatus, a.IN_PUNCH AS InTime,
       CASE WHEN CAST(a.OUT_PUNCH AS TIME) < a.SHIFT_OUT THEN 'Early Go' ELSE '' END AS EarlyGoStatus, a.OUT_PUNCH AS OutTime,
       FORMATDATETIME(DATEADD(MINUTE, DATEDIFF(MINUTE, a.IN_PUNCH, a.OUT_PUNCH), TIME '00:00:00'), 'H:mm') AS ActHRS
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode
   AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
   AND (CAST(a.IN_PUNCH AS TIME) > a.SHIFT_IN OR CAST(a.OUT_PUNCH AS TIME) < a.SHIFT_OUT)
 ORDER BY e.EMP_CODE;

--@ GetEmpOSDDetails=json
SELECT e.EMP_CODE AS Emp_Code, e.EMP_NAME AS EmpName, FORMATDATETIME(a.ATT_DATE, 'dd-MMM-yyyy', 'en') AS "Date", a.REASON AS Reason,
       p.PROJECT_NAME AS Project_Name, a.ACTIVITY_NAME AS Activity_Name
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
  LEFT JOIN PROJECT p ON p.PROJECT_CODE = a.PROJECT_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.STATUS = 'OD' AND FORMATDATETIME(a.ATT_DATE, 'MMM-yyyy', 'en') = :Date
 ORDER BY a.ATT_DATE, e.EMP_CODE;

--@ GetODResourceDetails=json
SELECT e.EMP_CODE AS EmpCode, e.EMP_NAME AS EmpName, 'Project' AS Ref_Category, a.PROJECT_CODE AS Ref_No, p.CUSTOMER_NAME AS Customer,
       a.ACTIVITY_NAME AS Status, a.IN_LOCATION AS Location
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE
  LEFT JOIN PROJECT p ON p.PROJECT_CODE = a.PROJECT_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode AND a.STATUS = 'OD'
   AND a.ATT_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 ORDER BY e.EMP_CODE;

--@ GetEmpLeaveUsedDetails=json
SELECT e.EMP_CODE, e.EMP_NAME AS Emp_Name, SUM(CASE WHEN a.STATUS = 'L' THEN 1 ELSE 0 END) AS LeaveUsed,
       SUM(CASE WHEN a.LEAVE_TYPE = 'SHL' THEN 1 ELSE 0 END) AS ShortLeave, COALESCE(SUM(a.COFF_EARNED), 0) AS COFFEarned
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE
  LEFT JOIN DAILY_ATTENDANCE a ON a.EMP_CODE = e.EMP_CODE AND FORMATDATETIME(a.ATT_DATE, 'MMM-yyyy', 'en') = :Date
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode
 GROUP BY e.EMP_CODE, e.EMP_NAME ORDER BY e.EMP_CODE;

--@ GetHODEmpList=json
SELECT e.EMP_CODE AS Emp_Code, e.EMP_NAME AS Emp_Name, u.USER_ID AS User_Id, u.USER_TYPE AS UserType,
       FORMATDATETIME(e.DOJ, 'dd-MMM-yyyy', 'en') AS DOJ, CASE WHEN u.USER_ID IS NULL THEN 'No' ELSE 'Yes' END AS Mobile_App_Allowed
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE LEFT JOIN USERS u ON u.EMP_CODE = e.EMP_CODE
 WHERE d.HOD_CODE = :EmpCode AND e.COMPANY_CODE = :CompanyCode
 ORDER BY e.EMP_CODE;

--@ procRetriveLoanDetailDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(l.LOAN_AMOUNT) AS "Loan Amount", SUM(l.CLEARED_AMOUNT) AS "Cleared Amount",
       SUM(l.LOAN_AMOUNT - l.CLEARED_AMOUNT) AS "Pending Amount"
  FROM EMP_LOAN l JOIN EMPLOYEE e ON e.EMP_CODE = l.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE l.LOAN_DATE <= CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveLoanFullDetailsDataForMD_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", e.EMP_NAME AS "Emp Name", l.LOAN_TYPE AS "Loan Type", l.LOAN_AMOUNT AS "Loan Amount",
       l.CLEARED_AMOUNT AS "Cleared Amount", l.LOAN_AMOUNT - l.CLEARED_AMOUNT AS "Pending Amount"
  FROM EMP_LOAN l JOIN EMPLOYEE e ON e.EMP_CODE = l.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE d.DEPT_NAME = :Department AND l.LOAN_DATE <= CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
 ORDER BY l.LOAN_NO;

--@ GetAllProjectListjson=json
SELECT PROJECT_CODE AS Project_Code, PROJECT_NAME AS Project_Name, CUSTOMER_NAME AS CustomerName FROM PROJECT ORDER BY PROJECT_CODE;

--@ procRetriveProjectDetailDataForMD_DashBordjson=json
SELECT d.DEPT_NAME AS Dept_Name, c.EXPENSE_AMOUNT AS Expense_Amount, c.OFFSITE_AMOUNT AS OffSite_Amount, c.OFFSITE_HRS AS OffSite_Hrs,
       c.ONSITE_AMOUNT AS OnSite_Amount, c.ONSITE_HRS AS OnSite_Hrs
  FROM PROJECT_COST c JOIN DEPARTMENT d ON d.DEPT_CODE = c.DEPT_CODE
 WHERE c.PROJECT_CODE = :ProjectCode ORDER BY d.DEPT_CODE;

--@ GetAmountinRsOrLac=value
SELECT CASE WHEN MAX(AMOUNT) >= 100000 THEN 'Amount in Lac' ELSE 'Amount in Rs' END FROM MANPOWER_COST WHERE COST_TYPE = '0';

--@ procRetriveCostingDetailDataForMD_DashBordjson=json
SELECT d.DEPT_NAME AS Department,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 1 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Jan, SUM(CASE WHEN MONTH(m.COST_MONTH) = 2 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Feb,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 3 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Mar, SUM(CASE WHEN MONTH(m.COST_MONTH) = 4 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Apr,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 5 THEN m.AMOUNT / u.DIV ELSE 0 END) AS May, SUM(CASE WHEN MONTH(m.COST_MONTH) = 6 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Jun,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 7 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Jul, SUM(CASE WHEN MONTH(m.COST_MONTH) = 8 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Aug,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 9 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Sep, SUM(CASE WHEN MONTH(m.COST_MONTH) = 10 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Oct,
       SUM(CASE WHEN MONTH(m.COST_MONTH) = 11 THEN m.AMOUNT / u.DIV ELSE 0 END) AS Nov, SUM(CASE WHEN MONTH(m.COST_MONTH) = 12 THEN m.AMOUNT / u.DIV ELSE 0 END) AS "Dec",
       SUM(m.AMOUNT / u.DIV) AS Total
  FROM MANPOWER_COST m JOIN DEPARTMENT d ON d.DEPT_CODE = m.DEPT_CODE,
       (SELECT CASE WHEN :CostType = '0' AND MAX(AMOUNT) >= 100000 THEN 100000 ELSE 1 END AS DIV FROM MANPOWER_COST WHERE COST_TYPE = '0') u,
       (SELECT CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE) AS D) t
 WHERE m.COST_TYPE = :CostType
   AND YEAR(DATEADD(MONTH, -3, m.COST_MONTH)) = YEAR(DATEADD(MONTH, -3, t.D))
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveOTDetailDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(o.OT_AMOUNT) AS "OT Amount"
  FROM OVERTIME o JOIN EMPLOYEE e ON e.EMP_CODE = o.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE FORMATDATETIME(o.OT_DATE, 'MMM-yyyy', 'en') = :Date
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetriveOTSummaryDataForHR_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", d.DEPT_NAME AS Department, SUM(o.OT_AMOUNT) AS "OT Amount", e.EMP_NAME AS "Emp Name", MAX(o.LOCATION) AS Location
  FROM OVERTIME o JOIN EMPLOYEE e ON e.EMP_CODE = o.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE FORMATDATETIME(o.OT_DATE, 'MMM-yyyy', 'en') = :Date AND d.DEPT_NAME = :Dept
 GROUP BY e.EMP_CODE, d.DEPT_NAME, e.EMP_NAME ORDER BY e.EMP_CODE;

--@ procRetriveApprovalDataForHR_DashBordjson=json
SELECT d.DEPT_NAME AS Department, SUM(CASE WHEN r.APP_TYPE = 'COFF' THEN 1 ELSE 0 END) AS "Total COFF",
       SUM(CASE WHEN r.APP_TYPE = 'Leave' THEN 1 ELSE 0 END) AS "Total Leave", SUM(CASE WHEN r.APP_TYPE = 'OD' THEN 1 ELSE 0 END) AS "Total OD"
  FROM APPLICATION_REGISTER r JOIN EMPLOYEE e ON e.EMP_CODE = r.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE r.STATUS = 'Pending' AND FORMATDATETIME(r.FROM_DATE, 'MMM-yyyy', 'en') = :Date
 GROUP BY d.DEPT_CODE, d.DEPT_NAME ORDER BY d.DEPT_CODE;

--@ procRetrivePendingApprovalSummaryDataForHR_DashBordjson=json
SELECT e.EMP_CODE AS "Emp Code", d.DEPT_NAME AS Department, e.EMP_NAME AS "Emp Name",
       FORMATDATETIME(r.FROM_DATE, 'dd-MMM-yyyy', 'en') AS "From Date", FORMATDATETIME(r.TO_DATE, 'dd-MMM-yyyy', 'en') AS "To Date",
       COALESCE(r.LEAVE_TYPE, r.APP_TYPE) AS "Leave Type", r.DAY_TYPE AS "Day Type"
  FROM APPLICATION_REGISTER r JOIN EMPLOYEE e ON e.EMP_CODE = r.EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE r.STATUS = 'Pending' AND FORMATDATETIME(r.FROM_DATE, 'MMM-yyyy', 'en') = :Date AND d.DEPT_NAME = :Dept
   AND r.APP_TYPE = CASE :Column WHEN '1' THEN 'OD' WHEN '2' THEN 'Leave' WHEN '3' THEN 'COFF' ELSE r.APP_TYPE END
 ORDER BY r.APP_NO;

-- Engagement: polls, moods, feedback, wish board, holiday calendar

--@ CheckUserRightsForESSAndApp=json
SELECT CASE WHEN EXISTS (SELECT 1 FROM USERS u JOIN USER_RIGHTS r ON r.USER_TYPE_CODE = u.USER_TYPE_CODE
                          WHERE u.EMP_CODE = :EmpCode AND r.TRANSACTION_CODE = :TransactionCode) THEN '1' ELSE '0' END AS Rights_Exist;

--@ GetPollForVote=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 0 AND Revoked = 0 AND PollEnded_Ind = 0 ORDER BY PollEndDate;

--@ GetCreatedPollList=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 1 AND Revoked = 0 AND PollEnded_Ind = 0 ORDER BY PollCreatedOn DESC;

--@ GetPollHistory=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 0 AND Revoked = 0 AND PollEnded_Ind = 1 ORDER BY PollEndDate DESC;

--@ GetCreatedPollHistory=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND CreatedByOwn = 1 AND Revoked = 0 AND PollEnded_Ind = 1 ORDER BY PollEndDate DESC;

-- A notification's poll opens as a history view, whether running, ended or revoked.
--@ GetPollDetailsForNotification=json
SELECT * FROM POLL_VIEW WHERE Viewer = :EmpCode AND Poll_Id = :PollId;

--@ GetPollDetailAndAnalysis=json
SELECT o.OPT AS Poll_Response, COUNT(v.EMP_CODE) AS Vote_Count,
       CAST(CASE WHEN w.TotalVote = 0 THEN 0 ELSE ROUND(100.0 * COUNT(v.EMP_CODE) / w.TotalVote, 2) END AS DOUBLE) AS Perc,
       w.TargetAudianceAll, w.TargetAudianceSpecific, w.TargetCompany, w.TargetBranch, w.TargetDepatment, w.TargetDesignation, w.TargetGender
  FROM (SELECT POLL_ID, 1 AS N, OPTION1 AS OPT FROM POLL UNION ALL SELECT POLL_ID, 2, OPTION2 FROM POLL
        UNION ALL SELECT POLL_ID, 3, OPTION3 FROM POLL UNION ALL SELECT POLL_ID, 4, OPTION4 FROM POLL) o
  JOIN POLL_VIEW w ON w.Poll_Id = CAST(o.POLL_ID AS VARCHAR) AND w.Viewer = :EmpCode
  LEFT JOIN POLL_VOTE v ON v.POLL_ID = o.POLL_ID AND v.RESPONSE = o.OPT
 WHERE o.POLL_ID = :PollId AND o.OPT <> ''
 GROUP BY o.N, o.OPT, w.TotalVote, w.TargetAudianceAll, w.TargetAudianceSpecific, w.TargetCompany, w.TargetBranch, w.TargetDepatment, w.TargetDesignation, w.TargetGender
 ORDER BY o.N;
SELECT v.RESPONSE AS Poll_Response, e.EMP_NAME AS "Response By", FORMATDATETIME(v.RESPONSE_ON, 'yyyy-MM-dd''T''HH:mm:ssZ') AS "Response On"
  FROM POLL_VOTE v JOIN EMPLOYEE e ON e.EMP_CODE = v.EMP_CODE JOIN POLL p ON p.POLL_ID = v.POLL_ID
 WHERE v.POLL_ID = :PollId AND p.CREATED_BY = :EmpCode ORDER BY v.RESPONSE_ON;

--@ SavePollForVote=value
INSERT INTO POLL_VOTE SELECT CAST(w.Poll_Id AS INT), w.Viewer, :Response, LOCALTIMESTAMP FROM POLL_VIEW w
 WHERE w.Poll_Id = :PollId AND w.Viewer = :EmpCode AND w.CreatedByOwn = 0 AND w.MyVote = '' AND w.Revoked = 0 AND w.PollEnded_Ind = 0;
SELECT COUNT(*) FROM POLL_VOTE WHERE POLL_ID = :PollId AND EMP_CODE = :EmpCode;

--@ SavePollEnd=value
UPDATE POLL SET ENDED = 1, END_DATE = LOCALTIMESTAMP, REMARK = :Remark WHERE POLL_ID = :PollId AND CREATED_BY = :EmpCode AND ENDED = 0;
SELECT ENDED FROM POLL WHERE POLL_ID = :PollId;

--@ RevokePoll=value
UPDATE POLL SET REVOKED = 1, REMARK = :Remark WHERE POLL_ID = :PollId AND CREATED_BY = :EmpCode;
SELECT REVOKED FROM POLL WHERE POLL_ID = :PollId;

--@ SavePoll=value
INSERT INTO POLL (CREATED_BY, QUESTION, OPTION1, OPTION2, OPTION3, OPTION4, TARGET_ALL, TARGET_COMPANY, TARGET_BRANCH, TARGET_DEPT,
  TARGET_DESIGNATION, TARGET_GENDER, CREATED_ON, END_DATE)
VALUES (:EmpCode, :Question, :Option1, :Option2, :Option3, :Option4, :TargetAll, :Companies, :Branches, :Departments, :Designations,
  :Genders, LOCALTIMESTAMP, DATEADD(DAY, CAST(:Days AS INT), LOCALTIMESTAMP));
SELECT MAX(POLL_ID) FROM POLL WHERE CREATED_BY = :EmpCode;

--@ GetCompanyListForPoll=json
SELECT CAST(COMPANY_CODE AS VARCHAR) AS CompanyCode, COMPANY_NAME AS CompanyName FROM COMPANY ORDER BY COMPANY_NAME;

--@ GetBranchListForPoll=json
SELECT CAST(BRANCH_CODE AS VARCHAR) AS BranchCode, BRANCH_NAME AS BranchName FROM BRANCH
 WHERE :Companies = '' OR ',' || :Companies || ',' LIKE '%,' || COMPANY_CODE || ',%' ORDER BY BRANCH_NAME;

--@ GetDepartmentListForPoll=json
SELECT DISTINCT CAST(d.DEPT_CODE AS VARCHAR) AS DeptCode, d.DEPT_NAME AS DeptName
  FROM DEPARTMENT d JOIN EMPLOYEE e ON e.DEPT_CODE = d.DEPT_CODE JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE
 WHERE (:Companies = '' OR ',' || :Companies || ',' LIKE '%,' || e.COMPANY_CODE || ',%')
   AND (:Branches = '' OR ',' || :Branches || ',' LIKE '%,' || b.BRANCH_CODE || ',%') ORDER BY DeptName;

--@ GetDesignationListForPoll=json
SELECT DISTINCT e.DESIGNATION AS DesignationCode, e.DESIGNATION AS Designation
  FROM EMPLOYEE e JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE
 WHERE (:Companies = '' OR ',' || :Companies || ',' LIKE '%,' || e.COMPANY_CODE || ',%')
   AND (:Branches = '' OR ',' || :Branches || ',' LIKE '%,' || b.BRANCH_CODE || ',%')
   AND (:Departments = '' OR ',' || :Departments || ',' LIKE '%,' || e.DEPT_CODE || ',%') ORDER BY Designation;

--@ GetGenderListForPoll=json
SELECT DISTINCT e.GENDER AS Gender FROM EMPLOYEE e JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE
 WHERE (:Branches = '' OR ',' || :Branches || ',' LIKE '%,' || b.BRANCH_CODE || ',%')
   AND (:Departments = '' OR ',' || :Departments || ',' LIKE '%,' || e.DEPT_CODE || ',%')
   AND (:Designations = '' OR ',' || :Designations || ',' LIKE '%,' || e.DESIGNATION || ',%') ORDER BY Gender;

--@ GetEmpMoodAlreadyRecorded=json
SELECT CASE WHEN EXISTS (SELECT 1 FROM MOOD WHERE EMP_CODE = :EmpCode AND MOOD_DATE = CURRENT_DATE) THEN 1 ELSE 0 END AS Exist;

--@ SaveEmployeeMood=value
INSERT INTO MOOD VALUES (:EmpCode, CAST(:MoodDate AS DATE), :Mood, :Reason, :Comment);
SELECT COUNT(*) FROM MOOD WHERE EMP_CODE = :EmpCode AND MOOD_DATE = CAST(:MoodDate AS DATE);

--@ GetEmployeeMoodDetail=json
SELECT MOOD_DATE AS DT, MOOD AS Mood, REASON AS Reason, COMMENT AS Comment FROM MOOD
 WHERE EMP_CODE = :EmpCode AND YEAR(MOOD_DATE) = YEAR(CAST(:SelectedDate AS DATE)) AND MONTH(MOOD_DATE) = MONTH(CAST(:SelectedDate AS DATE))
 ORDER BY MOOD_DATE DESC;

--@ GetFeedBackCategory=json
SELECT CODE AS Code, CATEGORY AS Category FROM FEEDBACK_CATEGORY ORDER BY CODE;

--@ GetEmployeeListForFeedBack=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmployeeName, d.DEPT_NAME AS Department, e.DESIGNATION AS Designation,
       c.COMPANY_NAME AS Company
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE
 WHERE e.COMPANY_CODE = :CompanyCode ORDER BY e.EMP_NAME;

--@ SaveFeedBack=value
INSERT INTO FEEDBACK (EMP_CODE, CATEGORY_CODE, FEEDBACK, SEND_TO, CREATED_ON) VALUES (:EmpCode, :CategoryCode, :Feedback, :SendTo, LOCALTIMESTAMP);
SELECT MAX(FEEDBACK_ID) FROM FEEDBACK WHERE EMP_CODE = :EmpCode;

--@ GetFeedbackForResponse=json
SELECT CAST(f.FEEDBACK_ID AS VARCHAR) AS FeedBack_Id, f.FEEDBACK AS Feedback, f.CREATED_ON AS FeedbackCreatedOn, 0 AS RevokeInd,
       e.EMP_NAME AS FeedbackSubmited_By, f.CREATED_ON AS FeedbackSubmited_On
  FROM FEEDBACK f JOIN EMPLOYEE e ON e.EMP_CODE = f.EMP_CODE
 WHERE f.REVOKED = 0 AND f.EMP_CODE <> :EmpCode
   AND (',' || f.SEND_TO || ',' LIKE '%,' || :EmpCode || ',%'
        OR f.SEND_TO = '' AND EXISTS (SELECT 1 FROM USERS u WHERE u.EMP_CODE = :EmpCode AND u.USER_TYPE_CODE = 'HR'))
 ORDER BY f.CREATED_ON DESC;

--@ GetCreatedFeedbackList=json
SELECT CAST(f.FEEDBACK_ID AS VARCHAR) AS FeedBack_Id, f.FEEDBACK AS Feedback, f.CREATED_ON AS FeedbackCreatedOn, 1 AS RevokeInd,
       e.EMP_NAME AS FeedbackSubmited_By, f.CREATED_ON AS FeedbackSubmited_On
  FROM FEEDBACK f JOIN EMPLOYEE e ON e.EMP_CODE = f.EMP_CODE
 WHERE f.REVOKED = 0 AND f.EMP_CODE = :EmpCode ORDER BY f.CREATED_ON DESC;

-- A feedback's responses; its sender gets its row, with the Send To names, before any reply.
--@ GetFeedbackDetail=json
SELECT CAST(f.FEEDBACK_ID AS VARCHAR) AS FeedBack_Id, f.FEEDBACK AS Feedback, COALESCE(r.RESPONSE, '') AS Response,
       COALESCE((SELECT LISTAGG(x.EMP_NAME, ', ') FROM EMPLOYEE x WHERE ',' || f.SEND_TO || ',' LIKE '%,' || x.EMP_CODE || ',%'), 'HR') AS Feedback_SentTo,
       COALESCE(e.EMP_NAME, '') AS "Response By", COALESCE(FORMATDATETIME(r.RESPONSE_ON, 'yyyy-MM-dd'), '') AS "Response On"
  FROM FEEDBACK f LEFT JOIN FEEDBACK_RESPONSE r ON r.FEEDBACK_ID = f.FEEDBACK_ID LEFT JOIN EMPLOYEE e ON e.EMP_CODE = r.EMP_CODE
 WHERE f.FEEDBACK_ID = :FeedbackId AND (r.FEEDBACK_ID IS NOT NULL OR f.EMP_CODE = :EmpCode) ORDER BY r.RESPONSE_ON;

--@ SaveFeedbackResponse=value
INSERT INTO FEEDBACK_RESPONSE SELECT FEEDBACK_ID, :EmpCode, :Response, LOCALTIMESTAMP FROM FEEDBACK WHERE FEEDBACK_ID = :FeedbackId AND REVOKED = 0;
SELECT COUNT(*) FROM FEEDBACK_RESPONSE WHERE FEEDBACK_ID = :FeedbackId;

--@ RevokeFeedback=value
UPDATE FEEDBACK SET REVOKED = 1, REMARK = :Remark WHERE FEEDBACK_ID = :FeedbackId AND EMP_CODE = :EmpCode;
SELECT REVOKED FROM FEEDBACK WHERE FEEDBACK_ID = :FeedbackId;

--@ GetCountersJson=json
SELECT COUNT(*) AS Wishes FROM WISH WHERE WISH_TO = :EmpCode;
SELECT COUNT(*) AS WishesSent FROM WISH WHERE WISH_FROM = :EmpCode;
SELECT COUNT(*) AS NewJoinee FROM EMPLOYEE WHERE DOJ > DATEADD(DAY, -90, CURRENT_DATE);
SELECT COUNT(*) AS UpcomingBirthdys FROM EMPLOYEE
 WHERE DATEDIFF(DAY, CURRENT_DATE, DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(DOB) + CASE WHEN DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(DOB), DOB) < CURRENT_DATE THEN 1 ELSE 0 END, DOB)) <= 30;

--@ GetUpcomingBirthday=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, d.DEPT_NAME AS Department, e.DOB, CAST(NULL AS VARCHAR) AS Emp_Photo,
       c.COMPANY_NAME
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE
 WHERE DATEDIFF(DAY, CURRENT_DATE, DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB) + CASE WHEN DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB), e.DOB) < CURRENT_DATE THEN 1 ELSE 0 END, e.DOB)) <= 30
 ORDER BY DATEDIFF(DAY, CURRENT_DATE, DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB) + CASE WHEN DATEADD(YEAR, YEAR(CURRENT_DATE) - YEAR(e.DOB), e.DOB) < CURRENT_DATE THEN 1 ELSE 0 END, e.DOB));

--@ GetNewJoinee=json
SELECT CAST(e.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, d.DEPT_NAME AS Department, e.DOJ, h.EMP_NAME AS HOD_Name,
       e.DESIGNATION AS Designation, b.BRANCH_NAME AS Branch, CAST(NULL AS VARCHAR) AS Emp_Photo
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE LEFT JOIN EMPLOYEE h ON h.EMP_CODE = d.HOD_CODE
  LEFT JOIN EMPLOYEE_BRANCH eb ON eb.EMP_CODE = e.EMP_CODE LEFT JOIN BRANCH b ON b.BRANCH_CODE = eb.BRANCH_CODE
 WHERE e.DOJ > DATEADD(DAY, -90, CURRENT_DATE) ORDER BY e.DOJ DESC;

--@ SendWishMessage=value
INSERT INTO WISH (WISH_FROM, WISH_TO, MESSAGE, SENT_ON) SELECT :EmpCode, EMP_CODE, :Message, LOCALTIMESTAMP FROM EMPLOYEE WHERE EMP_CODE = :WishTo;
SELECT CASE WHEN EXISTS (SELECT 1 FROM EMPLOYEE WHERE EMP_CODE = :WishTo) THEN 1 ELSE 0 END;

--@ getHolidaysEmpWiseJson=json
SELECT h.HD_DATE AS HD_Date, h.HD_NAME AS HD_Name FROM HOLIDAY h
 WHERE h.COMPANY_CODE = :CompanyCode AND YEAR(h.HD_DATE) = CAST(:Year AS INT)
   AND (h.BRANCH_CODE IS NULL OR h.BRANCH_CODE = (SELECT b.BRANCH_CODE FROM EMPLOYEE_BRANCH b WHERE b.EMP_CODE = :EmpCode))
 ORDER BY h.HD_DATE;

-- Visitors, travel and expenses. The app sends dates as dd-MMM-yyyy; an application is 'Open' until
-- it is approved, rejected or cancelled.
--@ GetTravelMode=dataset
SELECT CODE AS Code, NAME AS Name FROM TRAVEL_MODE ORDER BY CODE;

-- The advance still held: approved travel advances less what expenses have adjusted.
--@ GetTravelAdvanceBalance=json
SELECT CAST(COALESCE((SELECT SUM(APPROVED_AMOUNT) FROM TRAVEL_APP WHERE EMP_CODE = :EmpCode AND COMPANY_CODE = :CompanyCode AND STATUS = 'Approved'), 0)
     - COALESCE((SELECT SUM(ADVANCE_ADJUST) FROM EXPENSE_APP WHERE EMP_CODE = :EmpCode AND COMPANY_CODE = :CompanyCode AND STATUS <> 'Cancelled'), 0) AS INT) AS Advance_Balance;

--@ SaveTravelApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM TRAVEL_APP WHERE EMP_CODE = :EmpCode AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'Travel Application already exist between ' || :FromDate || ' and ' || :ToDate
       ELSE 'Travel Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 2000) + 1 FROM TRAVEL_APP) END;
INSERT INTO TRAVEL_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 2000) + 1 FROM TRAVEL_APP), 1, :CompanyCode, :EmpCode,
       PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en'), :Place, :Purpose, :TravelModeId,
       CAST(NULLIF(:Amount, '') AS DECIMAL(10, 2)), :Remarks, 'Open', NULL, NULL, :UserId, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM TRAVEL_APP WHERE EMP_CODE = :EmpCode AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en'));

-- The year's travel applications (RetriveTravelHistory) and the open ones (RetriveTravelAppForCancel).
--@ RetriveTravelHistory=json
SELECT t.COMPANY_CODE AS Company_Code, CAST(YEAR(t.FROM_DATE) AS VARCHAR) AS FYear, t.DOC_NO AS Doc_No, t.DOC_SRNO AS Doc_SrNo,
       t.CREATED_ON AS Doc_Date, 'TA' AS Doc_Type, t.EMP_CODE AS Emp_Code, t.FROM_DATE AS From_Date, t.TO_DATE AS To_Date,
       t.PLACE AS Place, t.PURPOSE AS Purpose, COALESCE(t.ADVANCE_AMOUNT, 0) AS AdvanceAmount, t.CREATED_ON AS CreatedOn,
       t.STATUS AS Leave_Status, t.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, t.APP_REJ_REMARK AS AppRejRemark,
       t.APPROVED_AMOUNT AS "Approved Amount"
  FROM TRAVEL_APP t LEFT JOIN TRAVEL_MODE m ON m.CODE = t.TRAVEL_MODE
 WHERE t.EMP_CODE = :EmpCode AND YEAR(t.FROM_DATE) = :Year ORDER BY t.DOC_NO DESC;

--@ RetriveTravelAppForCancel=json
SELECT t.COMPANY_CODE AS Company_Code, CAST(YEAR(t.FROM_DATE) AS VARCHAR) AS FYear, t.DOC_NO AS Doc_No, t.DOC_SRNO AS Doc_SrNo,
       t.CREATED_ON AS Doc_Date, 'TA' AS Doc_Type, t.EMP_CODE AS Emp_Code, t.FROM_DATE AS From_Date, t.TO_DATE AS To_Date,
       t.PLACE AS Place, t.PURPOSE AS Purpose, COALESCE(t.ADVANCE_AMOUNT, 0) AS AdvanceAmount, t.STATUS AS Leave_Status,
       t.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, t.APP_REJ_REMARK AS AppRejRemark, t.APPROVED_AMOUNT AS "Approved Amount"
  FROM TRAVEL_APP t LEFT JOIN TRAVEL_MODE m ON m.CODE = t.TRAVEL_MODE
 WHERE t.EMP_CODE = :EmpCode AND YEAR(t.FROM_DATE) = :Year AND t.STATUS = 'Open' ORDER BY t.DOC_NO DESC;

--@ CancelTravelApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM TRAVEL_APP WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Travel Application ' || :DocNo || ' Cancelled Successfully' ELSE 'Travel Application ' || :DocNo || ' is not open' END;
UPDATE TRAVEL_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ GetTypeOfExpence=dataset
SELECT CODE AS Code, NAME AS Name FROM EXPENSE_TYPE ORDER BY CODE;

--@ GetExpenceAttechmentSizeLimit=value
SELECT ATTACHMENT_SIZE_KB FROM EXPENSE_SETTING WHERE CLIENT_CODE = :ClientCode;

--@ GetProjectLocation=value
SELECT COALESCE(LOCATION, '') FROM PROJECT WHERE PROJECT_CODE = :ProjectCode;

-- An expense item is a new document of one line, open until approved, rejected or cancelled; it
-- needs a type of expense. The activity and project are kept by code and name.
--@ SaveExpenceApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM EXPENSE_TYPE WHERE CAST(CODE AS VARCHAR) = :ExpenseType)
            THEN 'Expense Saved Successfully. Document No. ' || (SELECT COALESCE(MAX(DOC_NO), 3000) + 1 FROM EXPENSE_APP)
       ELSE 'Please Select Type of Expense' END;
INSERT INTO EXPENSE_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 3000) + 1 FROM EXPENSE_APP), 1, :CompanyCode, :EmpCode,
       PARSEDATETIME(:FromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:ToDate, 'dd-MMM-yyyy', 'en'), a.ACTIVITY_CODE, a.ACTIVITY_NAME,
       p.PROJECT_CODE, p.PROJECT_NAME, t.CODE, NULLIF(:TravelModeId, '0'), NULLIF(:HotelName, ''), :Location, :AdditionalInfo,
       COALESCE(CAST(NULLIF(:NoOfPerson, '') AS INT), 0), :NameOfPerson, CAST(NULLIF(:NoOfDays, '') AS INT), CAST(NULLIF(:NoOfNights, '') AS INT),
       CAST(:Amount AS DECIMAL(10, 2)), CASE WHEN :ImageString = '' THEN 0 ELSE 1 END, NULLIF(:Extention, ''), 'Open', NULL, NULL, 0,
       CURRENT_TIMESTAMP, NULLIF(:ImageString, '')
  FROM EXPENSE_TYPE t LEFT JOIN ACTIVITY a ON CAST(a.ACTIVITY_CODE AS VARCHAR) = :ActivityCode
  LEFT JOIN PROJECT p ON CAST(p.PROJECT_CODE AS VARCHAR) = :ProjectCode
 WHERE CAST(t.CODE AS VARCHAR) = :ExpenseType;

--@ GetExpenceAttachment=value
SELECT COALESCE(CAST(ATTACHMENT AS VARCHAR), '') FROM EXPENSE_APP WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo;

-- The year's expense items (procRetriveExpHistoryjson) and the open ones (procRetriveExpForCancelJSon).
--@ procRetriveExpHistoryjson=json
SELECT x.COMPANY_CODE AS Company_Code, CAST(YEAR(x.FROM_DATE) AS VARCHAR) AS FYear, CAST(YEAR(x.FROM_DATE) + 1 AS VARCHAR) AS LYear,
       x.DOC_NO AS Doc_No, x.DOC_SRNO AS Doc_SrNo, x.CREATED_ON AS Doc_Date, 'EXP' AS Doc_Type, x.EMP_CODE AS Emp_Code,
       'EXP' AS Leave_Type, x.FROM_DATE AS From_Date, x.TO_DATE AS To_Date, x.ACTIVITY_CODE AS Activity_Code,
       x.ACTIVITY_NAME AS Activity_Name, x.PROJECT_CODE AS Project_Code, x.PROJECT_NAME AS Project_Name,
       x.EXPENSE_TYPE AS Expense_Type, e.NAME AS ExpType_Name, x.LOCATION AS Location, x.ADDITIONAL_INFO AS AdditionalInfo,
       x.NO_OF_PERSON AS NoOfPerson, x.NAME_OF_PERSON AS NameOfPerson, x.AMOUNT AS Amount, x.CREATED_ON AS CreatedOn,
       x.STATUS AS Leave_Status, x.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, x.HOTEL_NAME AS HotelName,
       x.NO_OF_DAYS AS NoOfDays, x.NO_OF_NIGHTS AS NoOfNights, x.IS_PHOTO AS IsPhotoAvailable, x.ATTACHMENT_EXT AS Attachment_Extention,
       x.APP_REJ_REMARK AS AppRejRemark, x.APPROVED_AMOUNT AS "Approved Amount", x.ADVANCE_ADJUST AS AdvanceAmt_Adjust,
       x.AMOUNT - COALESCE(x.ADVANCE_ADJUST, 0) AS NetExpense_Amount
  FROM EXPENSE_APP x JOIN EXPENSE_TYPE e ON e.CODE = x.EXPENSE_TYPE LEFT JOIN TRAVEL_MODE m ON m.CODE = x.TRAVEL_MODE
 WHERE x.EMP_CODE = :EmpCode AND YEAR(x.FROM_DATE) = :Year
 ORDER BY x.DOC_NO DESC, x.DOC_SRNO;

--@ procRetriveExpForCancelJSon=json
SELECT x.COMPANY_CODE AS Company_Code, CAST(YEAR(x.FROM_DATE) AS VARCHAR) AS FYear, CAST(YEAR(x.FROM_DATE) + 1 AS VARCHAR) AS LYear,
       x.DOC_NO AS Doc_No, x.DOC_SRNO AS Doc_SrNo, x.CREATED_ON AS Doc_Date, 'EXP' AS Doc_Type, x.EMP_CODE AS Emp_Code,
       'EXP' AS Leave_Type, x.FROM_DATE AS From_Date, x.TO_DATE AS To_Date, x.ACTIVITY_CODE AS Activity_Code,
       x.ACTIVITY_NAME AS Activity_Name, x.PROJECT_CODE AS Project_Code, x.PROJECT_NAME AS Project_Name,
       x.EXPENSE_TYPE AS Expense_Type, e.NAME AS ExpType_Name, x.LOCATION AS Location, x.ADDITIONAL_INFO AS AdditionalInfo,
       x.NO_OF_PERSON AS NoOfPerson, x.NAME_OF_PERSON AS NameOfPerson, x.AMOUNT AS Amount, x.CREATED_ON AS CreatedOn,
       x.STATUS AS Leave_Status, x.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, x.HOTEL_NAME AS HotelName,
       x.NO_OF_DAYS AS NoOfDays, x.NO_OF_NIGHTS AS NoOfNights, x.IS_PHOTO AS IsPhotoAvailable, x.ATTACHMENT_EXT AS Attachment_Extention,
       x.APP_REJ_REMARK AS AppRejRemark, x.APPROVED_AMOUNT AS "Approved Amount", x.ADVANCE_ADJUST AS AdvanceAmt_Adjust,
       x.AMOUNT - COALESCE(x.ADVANCE_ADJUST, 0) AS NetExpense_Amount
  FROM EXPENSE_APP x JOIN EXPENSE_TYPE e ON e.CODE = x.EXPENSE_TYPE LEFT JOIN TRAVEL_MODE m ON m.CODE = x.TRAVEL_MODE
 WHERE x.EMP_CODE = :EmpCode AND YEAR(x.FROM_DATE) = :Year AND x.STATUS = 'Open'
 ORDER BY x.DOC_NO DESC, x.DOC_SRNO;

--@ CancelExpenceApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM EXPENSE_APP WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Expense ' || :DocNo || '/' || :DocSrNo || ' Cancelled Successfully' ELSE 'Expense ' || :DocNo || '/' || :DocSrNo || ' is not open' END;
UPDATE EXPENSE_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

-- "0" opens the screen; "1" while today falls in one of its lock periods.
--@ validateLock=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM SCREEN_LOCK WHERE SCREEN_NAME = :ScreenName AND COMPANY_CODE = :CompanyCode
                          AND CURRENT_DATE BETWEEN LOCK_FROM AND LOCK_TO) THEN '1' ELSE '0' END;

--@ getVisitHandlerType=json
SELECT VISIT_HANDLER_TYPE AS visitHandlerType FROM VISIT_HANDLER WHERE EMP_CODE = :EmpCode;

--@ getEmpDetailForVisitPerson=json
SELECT e.EMP_CODE AS Emp_Code, e.EMP_NAME AS Emp_Name, d.DEPT_NAME AS DEPT_NAME, d.DEPT_CODE AS Dept_Code
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE e.COMPANY_CODE = (SELECT COMPANY_CODE FROM EMPLOYEE WHERE EMP_CODE = :EmpCode) ORDER BY e.EMP_NAME;

--@ GetVisitorInfoJson=json
SELECT VISITOR_NAME AS Visitor_Name, COMPANY_NAME AS Visitor_Company_Name FROM VISITOR WHERE MOBILE_NO = :Mobile;

-- A visitor may have one open or confirmed request for a day; the visitor is remembered by mobile number.
--@ saveVisitorRequestApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM VISIT_REQUEST WHERE VISITOR_MOBILE = :VisitorMobile AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'Visit Request already exist for ' || :VisitorName || ' between ' || :DtFromDate || ' and ' || :DtpToDate
       ELSE 'Visitor Request Saved Successfully. Request No. ' || (SELECT COALESCE(MAX(DOC_NO), 4000) + 1 FROM VISIT_REQUEST) END;
INSERT INTO VISIT_REQUEST SELECT (SELECT COALESCE(MAX(DOC_NO), 4000) + 1 FROM VISIT_REQUEST), :GCompanyCode, :GEmpCode,
       (SELECT MIN(USER_ID) FROM USERS WHERE EMP_CODE = :GEmpCode), :SigleMultiIND, :VisitorMobile, :VisitorName, :VisitorCompany,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en'),
       PARSEDATETIME(:DtVisitTime, 'dd-MMM-yyyy HH:mm', 'en'), :VisitType, :VisitPurpose, :VisitEmpCode, :VisitorCount, :SubVisitor,
       :CheckBoxLunch, :CheckBoxPick, :CheckNight, :CheckBoxConferance, :AdditionalRemarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM VISIT_REQUEST WHERE VISITOR_MOBILE = :VisitorMobile AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'));
MERGE INTO VISITOR KEY (MOBILE_NO) VALUES (:VisitorMobile, :VisitorName, :VisitorCompany);

-- The user's visit requests (getVisitRequestHistory) and the open ones (getVisitRequestForCancel), as JSON arrays.
--@ getVisitRequestHistory=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': v.DOC_NO,
         'Date_Range': FORMATDATETIME(v.FROM_DATE, 'dd-MMM-yyyy', 'en') || ' to ' || FORMATDATETIME(v.TO_DATE, 'dd-MMM-yyyy', 'en'),
         'Visitor_Mobile_No': v.VISITOR_MOBILE, 'Visitor_Name': v.VISITOR_NAME, 'From_Date': FORMATDATETIME(v.FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'),
         'To_Date': FORMATDATETIME(v.TO_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'Time_Of_Visit': FORMATDATETIME(v.VISIT_TIME, 'HH:mm'),
         'Visitor_Company_Name': v.VISITOR_COMPANY, 'Visit_Type': v.VISIT_TYPE, 'Visit_Purpose': v.VISIT_PURPOSE,
         'Visiting_Person_Name': e.EMP_NAME, 'Visiting_Person_Dept_Name': d.DEPT_NAME, 'CreatedOn': FORMATDATETIME(v.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'),
         'Leave_Status': v.STATUS, 'AppRejRemark': v.APP_REJ_REMARK,
         'OtherFacilities': CONCAT_WS(', ', CASE WHEN v.LUNCH = '1' THEN 'Lunch' END, CASE WHEN v.PICK_UP = '1' THEN 'Pick Up' END,
                                      CASE WHEN v.CONFERENCE = '1' THEN 'Conference Room' END, CASE WHEN v.NIGHT_STAY = '1' THEN 'Night Stay' END),
         'AdditionalRemarks': v.ADDITIONAL_REMARKS NULL ON NULL) ORDER BY v.DOC_NO DESC) AS VARCHAR), '[]')
  FROM VISIT_REQUEST v JOIN EMPLOYEE e ON e.EMP_CODE = v.VISIT_EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE v.USER_ID = :UserId;

--@ getVisitRequestForCancel=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('Doc_No': v.DOC_NO,
         'Date_Range': FORMATDATETIME(v.FROM_DATE, 'dd-MMM-yyyy', 'en') || ' to ' || FORMATDATETIME(v.TO_DATE, 'dd-MMM-yyyy', 'en'),
         'Visitor_Mobile_No': v.VISITOR_MOBILE, 'Visitor_Name': v.VISITOR_NAME, 'From_Date': FORMATDATETIME(v.FROM_DATE, 'yyyy-MM-dd''T''HH:mm:ss'),
         'To_Date': FORMATDATETIME(v.TO_DATE, 'yyyy-MM-dd''T''HH:mm:ss'), 'Time_Of_Visit': FORMATDATETIME(v.VISIT_TIME, 'HH:mm'),
         'Visitor_Company_Name': v.VISITOR_COMPANY, 'Visit_Type': v.VISIT_TYPE, 'Visit_Purpose': v.VISIT_PURPOSE,
         'Visiting_Person_Name': e.EMP_NAME, 'Visiting_Person_Dept_Name': d.DEPT_NAME, 'CreatedOn': FORMATDATETIME(v.CREATED_ON, 'yyyy-MM-dd''T''HH:mm:ss'),
         'Leave_Status': v.STATUS, 'AppRejRemark': v.APP_REJ_REMARK NULL ON NULL) ORDER BY v.DOC_NO DESC) AS VARCHAR), '[]')
  FROM VISIT_REQUEST v JOIN EMPLOYEE e ON e.EMP_CODE = v.VISIT_EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE v.USER_ID = :UserId AND v.STATUS = 'Open';

--@ CancelVisitRequestApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM VISIT_REQUEST WHERE DOC_NO = :DocNo AND USER_ID = :UserId AND STATUS = 'Open')
            THEN 'Visit Request ' || :DocNo || ' Cancelled Successfully' ELSE 'Visit Request ' || :DocNo || ' is not open' END;
UPDATE VISIT_REQUEST SET STATUS = 'Cancelled' WHERE DOC_NO = :DocNo AND USER_ID = :UserId AND STATUS = 'Open';

-- Open visit requests to the signed-in employee, waiting for the employee's confirmation.
--@ getVisitConfirmList=json
SELECT v.DOC_NO AS "Request No", v.VISITOR_NAME AS "Visitor Name", FORMATDATETIME(v.FROM_DATE, 'dd-MMM-yyyy', 'en') AS "Visit From Date",
       FORMATDATETIME(v.TO_DATE, 'dd-MMM-yyyy', 'en') AS "Visit To Date", v.VISIT_TIME AS "Time Of Visit Android",
       v.VISITOR_COUNT AS "Accompanying Visitors Count", v.CREATED_ON AS Doc_Date, v.VISIT_PURPOSE AS "Purpose Of Visit",
       v.VISITOR_MOBILE AS "Visitor Mobile", COALESCE(v.VISITOR_COMPANY, '') AS "Visitor Company", v.VISIT_TYPE AS "Type Of Visit",
       e.EMP_NAME AS "Visiting Person"
  FROM VISIT_REQUEST v JOIN EMPLOYEE e ON e.EMP_CODE = v.VISIT_EMP_CODE
 WHERE v.VISIT_EMP_CODE = :EmpCode AND v.STATUS = 'Open' ORDER BY v.FROM_DATE, v.DOC_NO;

-- Leave
--@ procFillLeaveListInComboJson=json
SELECT t.LEAVE_CODE AS Leave_Code, t.LEAVE_DESC AS Leave_Desc, t.ATTECHMENT AS Attechment, t.ATT_MANDETORY AS Att_Mandetory
  FROM LEAVE_TYPE t JOIN LEAVE_CREDIT c ON c.LEAVE_CODE = t.LEAVE_CODE
 WHERE c.EMP_CODE = :EmpCode AND c.LEAVE_YEAR = YEAR(CURRENT_DATE) ORDER BY t.LEAVE_CODE;

--@ procRetriveLeaveBalJson=json
SELECT LEAVE_CODE AS "Leave Type", BALANCE AS Balance, EARNED AS Earned, INSTANCES AS Instance, AVAILED AS Availed
  FROM LEAVE_BALANCE WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = :Year ORDER BY LEAVE_CODE;

--@ procDeleteLeaveTempTable=value
DELETE FROM LEAVE_TEMP WHERE EMP_CODE = :EmpCode;

--@ GetLeaveAttechmentSizeLimit=value
SELECT ATTACHMENT_SIZE_KB FROM LEAVE_SETTING;

--@ getShortIndicator=value
SELECT SHORT_IND FROM LEAVE_TYPE WHERE LEAVE_CODE = :LeaveCode;

--@ getShortLeaveFirstSecondHalfInd=dataset
SELECT SHORT_FIRST_HALF AS Allow_ShortLeave_FirstHalf, SHORT_SECOND_HALF AS Allow_ShortLeave_SecondHalf
  FROM LEAVE_TYPE WHERE LEAVE_CODE = :LeaveCode;

-- A half or short leave may not fall on the employee's weekly off day.
--@ validateWoff=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM EMP_SHIFT WHERE EMP_CODE = :EmpCode
  AND WEEK_OFF = ISO_DAY_OF_WEEK(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy')))
  THEN :FromDate || ' is your Week Off, leave for a part of it is not allowed' ELSE 'Allowed' END;

-- The times of the chosen half of the employee's shift; a short leave takes the type's hours at the
-- start or the end of the shift.
--@ SetHalfTimejson=json
SELECT DATEADD(MINUTE, CASE WHEN :Half = 'first' THEN 0 WHEN :Category = 'Short' THEN x.SHIFT - x.SHORT ELSE x.SHIFT / 2 END, x.START) AS Half_From_Time,
       DATEADD(MINUTE, CASE WHEN :Half <> 'first' THEN x.SHIFT WHEN :Category = 'Short' THEN x.SHORT ELSE x.SHIFT / 2 END, x.START) AS Half_To_Time
  FROM (SELECT DATEADD(MINUTE, HOUR(s.IN_TIME) * 60 + MINUTE(s.IN_TIME), CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy') AS TIMESTAMP)) AS START,
               DATEDIFF(MINUTE, s.IN_TIME, s.OUT_TIME) AS SHIFT, t.SHORT_HOURS * 60 AS SHORT
          FROM EMP_SHIFT s JOIN LEAVE_TYPE t ON t.LEAVE_CODE = :LeaveCode WHERE s.EMP_CODE = :EmpCode) x;

-- The week offs that a full-day leave spans are deducted as leave days too; they wait in
-- LEAVE_TEMP for the save until procDeleteLeaveTempTable.
--@ validatePostfixRule=dataset
DELETE FROM LEAVE_TEMP WHERE EMP_CODE = :EmpCode;
SET @F = CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy') AS DATE);
SET @T = CASE WHEN :ToDate = '' THEN @F ELSE CAST(PARSEDATETIME(:ToDate, 'dd-MMM-yyyy') AS DATE) END;
INSERT INTO LEAVE_TEMP SELECT s.EMP_CODE, 'Week Off', 1, DATEADD(DAY, r.X, @F)
  FROM SYSTEM_RANGE(0, 366) r JOIN EMP_SHIFT s ON s.EMP_CODE = :EmpCode AND s.WEEK_OFF = ISO_DAY_OF_WEEK(DATEADD(DAY, r.X, @F))
 WHERE r.X <= DATEDIFF(DAY, @F, @T) AND :Category = 'Full';
SELECT CATEGORY AS Category, QTY AS Qty, CAL_DATE AS Cal_Date FROM LEAVE_TEMP WHERE EMP_CODE = :EmpCode ORDER BY CAL_DATE;

--@ validatePeriodLock=value
SELECT COALESCE((SELECT TOP 1 'Period from ' || FORMATDATETIME(FROM_DATE, 'dd-MMM-yyyy') || ' to ' || FORMATDATETIME(TO_DATE, 'dd-MMM-yyyy')
  || ' is locked, no application is allowed in it' FROM PERIOD_LOCK
 WHERE FROM_DATE <= CAST(PARSEDATETIME(NULLIF(:ToDate, ''), 'dd-MMM-yyyy') AS DATE) AND TO_DATE >= CAST(PARSEDATETIME(NULLIF(:FromDate, ''), 'dd-MMM-yyyy') AS DATE)
 ORDER BY FROM_DATE), 'success');

-- Saved as an open application unless it overlaps an open or approved one of the employee.
--@ saveLeaveApplication=value
SET @DOC = (SELECT COALESCE(MAX(DOC_NO), 0) + 1 FROM LEAVE_APP);
SET @F = CAST(PARSEDATETIME(:FromDate, 'dd-MMM-yyyy') AS DATE);
SET @T = CAST(PARSEDATETIME(:ToDate, 'dd-MMM-yyyy') AS DATE);
INSERT INTO LEAVE_APP (DOC_NO, DOC_SRNO, EMP_CODE, APP_TYPE, LEAVE_CODE, DAY_TYPE, FROM_DATE, TO_DATE, FROM_TIME, TO_TIME, TOTAL_DAYS,
  DEDUCTION_DAYS, DEDUCTION_DATES, REMARKS, CREATED_ON, LEAVE_STATUS, ATTACHMENT_EXT, ATTACHMENT)
SELECT @DOC, 1, :EmpCode, 'LA', :LeaveCode, :Category, @F, @T, PARSEDATETIME(NULLIF(:FromTime, ''), 'dd-MMM-yyyy HH:mm'),
       PARSEDATETIME(NULLIF(:ToTime, ''), 'dd-MMM-yyyy HH:mm'),
       CASE :Category WHEN 'Full' THEN DATEDIFF(DAY, @F, @T) + 1 WHEN 'Half' THEN 0.5 ELSE 0 END, :DeductionDays, :DeductionDates,
       :Remarks, CURRENT_TIMESTAMP, 'Open', NULLIF(:Extention, ''), CASE WHEN :IsAttechmentExists = '1' THEN NULLIF(:ImageString, '') END
 WHERE NOT EXISTS (SELECT 1 FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND APP_TYPE = 'LA' AND LEAVE_STATUS IN ('Open', 'Approved')
   AND FROM_DATE <= @T AND TO_DATE >= @F);
SELECT COALESCE((SELECT 'Leave Application No. ' || DOC_NO || ' Saved Successfully' FROM LEAVE_APP WHERE DOC_NO = @DOC),
       (SELECT TOP 1 'Leave already applied from ' || FORMATDATETIME(FROM_DATE, 'dd-MMM-yyyy') || ' to ' || FORMATDATETIME(TO_DATE, 'dd-MMM-yyyy')
          || ' (Application No. ' || DOC_NO || ', ' || LEAVE_STATUS || ')' FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND APP_TYPE = 'LA'
          AND LEAVE_STATUS IN ('Open', 'Approved') AND FROM_DATE <= @T AND TO_DATE >= @F ORDER BY DOC_NO));

-- The year's applications of a type: LA leave, COF comp-off, MP mispunch, OSD out-station duty, SC shift change.
--@ sprocLeaveHistoryJson=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(ROW_JSON ORDER BY DOC_NO DESC) AS VARCHAR), '[]') FROM (SELECT * FROM LEAVE_HISTORY UNION ALL SELECT * FROM ATTENDANCE_HISTORY) h
 WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = :Year AND APP_TYPE = UPPER(:Type);

--@ sprocLeaveForCancelJson=value
SELECT COALESCE(CAST(JSON_ARRAYAGG(ROW_JSON ORDER BY DOC_NO DESC) AS VARCHAR), '[]') FROM (SELECT * FROM LEAVE_HISTORY UNION ALL SELECT * FROM ATTENDANCE_HISTORY) h
 WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = :Year AND APP_TYPE = UPPER(:Type) AND LEAVE_STATUS = 'Open';

--@ sprocLeaveForCancel=dataset
SELECT DOC_NO AS Doc_No, DOC_SRNO AS Doc_SrNo, LEAVE_CODE AS Leave_Type, DAY_TYPE AS Day_Type, FROM_DATE AS From_Date, TO_DATE AS To_Date,
       TOTAL_HOURS AS Total_Hours, REMARKS AS Remarks, CREATED_ON AS CreatedOn, LEAVE_STATUS AS Leave_Status, FROM_TIME AS From_Time, TO_TIME AS To_Time
  FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND YEAR(FROM_DATE) = :Year AND APP_TYPE = UPPER(:Type) AND LEAVE_STATUS = 'Open' ORDER BY DOC_NO DESC;
SELECT o.DOC_NO AS Doc_No, o.DOC_SRNO AS Doc_SrNo, o.CREATED_ON AS Doc_Date, 'OSD' AS Doc_Type, o.FROM_DATE AS From_Date,
       COALESCE(o.FROM_TIME, CAST(o.FROM_DATE AS TIMESTAMP)) AS From_Time, o.TO_DATE AS To_Date, COALESCE(o.TO_TIME, CAST(o.TO_DATE AS TIMESTAMP)) AS To_Time,
       o.REMARKS AS Remarks, o.CREATED_ON AS CreatedOn, o.STATUS AS Leave_Status, a.ACTIVITY_NAME AS Activity_Name, p.PROJECT_NAME AS Project_Name
  FROM OSD_APP o JOIN ACTIVITY a ON a.ACTIVITY_CODE = o.ACTIVITY_CODE JOIN PROJECT p ON p.PROJECT_CODE = o.PROJECT_CODE
 WHERE UPPER(:Type) = 'OSD' AND o.EMP_CODE = :EmpCode AND YEAR(o.FROM_DATE) = :Year AND o.STATUS = 'Open' ORDER BY o.DOC_NO DESC;

--@ CancelLeaveApplication=value CancelCoffApplication=value
SET @STATUS = (SELECT LEAVE_STATUS FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo);
UPDATE LEAVE_APP SET LEAVE_STATUS = 'Cancelled' WHERE EMP_CODE = :EmpCode AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND LEAVE_STATUS = 'Open';
SELECT 'Application No. ' || :DocNo || CASE WHEN @STATUS = 'Open' THEN ' Cancelled Successfully'
       ELSE ' can not be cancelled: ' || COALESCE(@STATUS, 'not found') END;

--@ GetLeaveAttachment=value
SELECT COALESCE(CAST(ATTACHMENT AS VARCHAR), '') FROM LEAVE_APP WHERE EMP_CODE = :EmpCode AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo;

-- The employee; a column per leave type with this year's availed and balance days; the payable
-- days of the last locked payroll period: its days less the approved unpaid leave in it.
--@ getChartData=json
SELECT EMP_CODE, EMP_NAME FROM EMPLOYEE WHERE EMP_CODE = :EmpCode;
SELECT LEAVE_CODE AS LEAVE_TYPE, AVAILED, BALANCE FROM LEAVE_BALANCE WHERE EMP_CODE = :EmpCode AND LEAVE_YEAR = YEAR(CURRENT_DATE) ORDER BY LEAVE_CODE;
SELECT DATEDIFF(DAY, l.FROM_DATE, l.TO_DATE) + 1 - COALESCE((SELECT SUM(a.TOTAL_DAYS) FROM LEAVE_APP a JOIN LEAVE_TYPE t ON t.LEAVE_CODE = a.LEAVE_CODE
        WHERE a.EMP_CODE = :EmpCode AND t.PAID = 0 AND a.LEAVE_STATUS = 'Approved' AND a.FROM_DATE BETWEEN l.FROM_DATE AND l.TO_DATE), 0) AS Payable_Days,
       DATEDIFF(DAY, l.FROM_DATE, l.TO_DATE) + 1 AS Std_Days
  FROM PERIOD_LOCK l WHERE l.TO_DATE = (SELECT MAX(TO_DATE) FROM PERIOD_LOCK);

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
  ELSE (SELECT COALESCE(CAST(JSON_ARRAYAGG(JSON_OBJECT('DT': FORMATDATETIME(d.DT, 'yyyy-MM-dd''T''HH:mm:ss'), 'ACT_SHIFT': r.SHIFT_CODE,
         'ACT_INTIME': FORMATDATETIME(p.IN_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), 'ACT_OUTTIME': FORMATDATETIME(p.OUT_TIME, 'yyyy-MM-dd''T''HH:mm:ss'),
         'Leave_Status_for_App': d.LEAVE_STATUS, 'Process_Status': d.PROCESSED, 'STATUS': d.STATUS NULL ON NULL) ORDER BY d.DT) AS VARCHAR), '[]')
         FROM TS_DAY d LEFT JOIN (SELECT EMP_CODE, CAST(PUNCH_TIME AS DATE) AS DT, MIN(PUNCH_TIME) AS IN_TIME,
                                         CASE WHEN COUNT(*) > 1 THEN MAX(PUNCH_TIME) END AS OUT_TIME FROM TS_PUNCH GROUP BY EMP_CODE, CAST(PUNCH_TIME AS DATE)) p
           ON p.EMP_CODE = d.EMP_CODE AND p.DT = d.DT LEFT JOIN EMP_ROSTER r ON r.EMP_CODE = d.EMP_CODE AND r.SHIFT_DATE = d.DT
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
SELECT r.SHIFT_CODE AS Shift_Code, FORMATDATETIME(d.DT, 'yyyy-MM-dd''T''HH:mm:ss') AS Shift_Date FROM TS_DAY d
  JOIN EMP_ROSTER r ON r.EMP_CODE = d.EMP_CODE AND r.SHIFT_DATE = d.DT WHERE d.EMP_CODE = :EmpCode AND d.DT = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE);

--@ WorkIdApplicableForUser=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM TS_WORK_ID_USER WHERE EMP_CODE = :EmpCode) THEN '1' ELSE '0' END;

-- The work ids the employee logs against: each with its activity, project, the days and minutes
-- logged, and the progress and status of its last entry.
--@ GetAssignWorkList=json
SELECT t.WORK_ID AS WorkReqId, a.ACTIVITY_NAME AS TypeName, p.PROJECT_NAME AS Project_Name,
       COALESCE(p.PROJECT_DISC, '') AS Discription, FORMATDATETIME(w.FIRST_DATE, 'dd-MMM-yyyy') AS StartDate,
       FORMATDATETIME(t.DOC_DATE, 'dd-MMM-yyyy') AS Enddate, w.MINUTES AS TOTalMIN, t.COMPLETED_PER AS Completed_per, s.STATUS_NAME AS Status
  FROM TS_ENTRY t JOIN ACTIVITY a ON a.ACTIVITY_CODE = t.ACTIVITY_CODE JOIN PROJECT p ON p.PROJECT_CODE = t.PROJECT_CODE
  JOIN TS_ACTIVITY_STATUS s ON s.STATUS_CODE = t.STATUS_CODE
  JOIN (SELECT WORK_ID, MAX(SRNO) AS LAST_SRNO, MIN(DOC_DATE) AS FIRST_DATE, SUM(MINUTES) AS MINUTES FROM TS_ENTRY
         WHERE EMP_CODE = :EmpCode AND WORK_ID <> 0 GROUP BY WORK_ID) w ON w.LAST_SRNO = t.SRNO
 ORDER BY t.WORK_ID;

--@ getWorkSheetApprovalByPassInd=value
SELECT COALESCE((SELECT APPROVAL_BYPASS_IND FROM TS_SETTING WHERE CLIENT_CODE = :ClientCode), '0');

--@ GetActivityListJson=json
SELECT ACTIVITY_CODE AS Code, ACTIVITY_NAME AS Name FROM ACTIVITY ORDER BY ACTIVITY_CODE;

--@ GetProjectListjson=json
SELECT PROJECT_CODE AS Code, PROJECT_NAME AS Name FROM PROJECT WHERE ACTIVITY_CODE = :ActivityCode ORDER BY PROJECT_CODE;

--@ GetStatusList=dataset
SELECT STATUS_CODE AS Status_Code, STATUS_NAME AS Status_Name FROM TS_ACTIVITY_STATUS ORDER BY STATUS_CODE;

-- The employee's entries of a day; an entry without times starts and ends at the day's midnight.
-- A work-id user also gets, for each work id under 100 % without an entry that day, an unsaved
-- open row of that work (SrNo 0, no minutes) with its last entry's activity, project and progress.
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
 WHERE t.EMP_CODE = :EmpCode AND t.DOC_DATE = CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE)
UNION ALL
SELECT CAST(t.COMPANY_CODE AS VARCHAR), CAST(YEAR(d.D) AS VARCHAR), t.EMP_CODE, 0, t.ACTIVITY_CODE, a.ACTIVITY_NAME, t.PROJECT_CODE, p.PROJECT_NAME, '0.00', '',
       (SELECT COALESCE(SUM(MINUTES), 0) / 60 || '.' || MOD(COALESCE(SUM(MINUTES), 0), 60) FROM TS_ENTRY WHERE EMP_CODE = t.EMP_CODE AND DOC_DATE = d.D),
       d.D, d.D, t.STATUS_CODE, s.STATUS_NAME, '0', 'Open', 0, 0, t.ON_SITE, t.OFF_SITE, d.D, '', p.PROJECT_NAME, '0', t.WORK_ID,
       COALESCE(p.PROJECT_DISC, ''), t.COMPLETED_PER, p.PROJECT_NAME
  FROM TS_ENTRY t JOIN ACTIVITY a ON a.ACTIVITY_CODE = t.ACTIVITY_CODE JOIN PROJECT p ON p.PROJECT_CODE = t.PROJECT_CODE
  JOIN TS_ACTIVITY_STATUS s ON s.STATUS_CODE = t.STATUS_CODE, (SELECT CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE) AS D) d
 WHERE t.SRNO = (SELECT MAX(SRNO) FROM TS_ENTRY WHERE EMP_CODE = :EmpCode AND WORK_ID = t.WORK_ID) AND CAST(t.COMPLETED_PER AS DECIMAL) < 100
   AND t.EMP_CODE IN (SELECT EMP_CODE FROM TS_WORK_ID_USER) AND NOT EXISTS (SELECT 1 FROM TS_ENTRY WHERE EMP_CODE = t.EMP_CODE AND WORK_ID = t.WORK_ID AND DOC_DATE = d.D)
 ORDER BY SrNo;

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
       F12, CAST(F13 AS INT), F14, CAST(F15 AS INT), :SendForApproval, 'Open', 0, NULL, NULL, F19, CAST(NULLIF(NULLIF(F21, ''), '0') AS INT), F20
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

-- Attendance: mispunch, out-station duty (OSD), shift change and shift view. The app sends dates as
-- dd-MMM-yyyy and times as HH:mm after them; a saved application is 'Open' until it is cancelled.
--@ SetPunchTime=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :EmpCode AND PUNCH_TYPE = :PunchType
                          AND MISPUNCH_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en') AND STATUS IN ('Open', 'Approved'))
            THEN 'Record already exist for ' || :DtFromDate || ' (' || :PunchType || ')'
       ELSE COALESCE((SELECT :DtFromDate || ' ' || FORMATDATETIME(CASE WHEN :PunchType = 'In' THEN s.START_TIME ELSE s.END_TIME END, 'HH:mm')
                        FROM EMP_ROSTER r JOIN SHIFT s ON s.SHIFT_CODE = r.SHIFT_CODE
                       WHERE r.EMP_CODE = :EmpCode AND r.SHIFT_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en')),
                     'Shift Not Found on ' || :DtFromDate) END;

--@ saveMispunchApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND PUNCH_TYPE = :PunchType
                          AND MISPUNCH_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en') AND STATUS IN ('Open', 'Approved'))
            THEN 'Record already exist for ' || :DtFromDate || ' (' || :PunchType || ')'
       ELSE 'Mispunch Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP) END;
INSERT INTO MISPUNCH_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP), 1, :GEmpCode, :PunchType,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(TRIM(:LfromTime), 'dd-MMM-yyyy H:m', 'en'), :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND PUNCH_TYPE = :PunchType
                    AND MISPUNCH_DATE = PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en') AND STATUS IN ('Open', 'Approved'));

--@ saveMultiMispunchApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                          AND PUNCH_TIME = PARSEDATETIME(:StartTime, 'yyyy-MM-dd HH:mm', 'en'))
            THEN 'Record already exist for ' || :StartTime
       ELSE 'Mispunch Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP) END;
INSERT INTO MISPUNCH_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 5000) + 1 FROM MISPUNCH_APP), 1, :GEmpCode, 'Punch',
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:StartTime, 'yyyy-MM-dd HH:mm', 'en'), :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                    AND PUNCH_TIME = PARSEDATETIME(:StartTime, 'yyyy-MM-dd HH:mm', 'en'));

--@ CancelMisPunchApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM MISPUNCH_APP WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Mispunch Application ' || :AppNo || ' Cancelled Successfully' ELSE 'Mispunch Application ' || :AppNo || ' is not open' END;
UPDATE MISPUNCH_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ EnableWorkFromHomeInOSD=value
SELECT COALESCE((SELECT ENABLE_WFH_IN_OSD FROM ATTENDANCE_SETTING WHERE CLIENT_CODE = :ClientCode), '0');

--@ saveOSDApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM OSD_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'OSD Application already exist between ' || :DtFromDate || ' and ' || :DtpToDate
       ELSE 'OSD Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 7000) + 1 FROM OSD_APP) END;
INSERT INTO OSD_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 7000) + 1 FROM OSD_APP), 1, :GEmpCode,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en'),
       CASE WHEN :OSDDays = 'S' THEN PARSEDATETIME(:DtFromTime, 'dd-MMM-yyyy HH:mm', 'en') END,
       CASE WHEN :OSDDays = 'S' THEN PARSEDATETIME(:DtToTime, 'dd-MMM-yyyy HH:mm', 'en') END,
       :OSDDays, :OSDType, :ActivityCode, :ProjectCode, :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM OSD_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'));

--@ CancelOSDApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM OSD_APP WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'OSD Application ' || :AppNo || ' Cancelled Successfully' ELSE 'OSD Application ' || :AppNo || ' is not open' END;
UPDATE OSD_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ getShiftjson=json
SELECT SHIFT_CODE AS Code, SHIFT_NAME AS Name, FORMATDATETIME(START_TIME, 'HH:mm') AS "Start Time", FORMATDATETIME(END_TIME, 'HH:mm') AS EndTime
  FROM SHIFT WHERE COMPANY_CODE = :CompanyCode ORDER BY SHIFT_CODE;

--@ saveShiftChangeApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM SHIFT_CHANGE_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                          AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'))
            THEN 'Shift Change Application already exist between ' || :DtFromDate || ' and ' || :DtpToDate
       ELSE 'Shift Change Application Saved Successfully. Application No. ' || (SELECT COALESCE(MAX(DOC_NO), 9000) + 1 FROM SHIFT_CHANGE_APP) END;
INSERT INTO SHIFT_CHANGE_APP SELECT (SELECT COALESCE(MAX(DOC_NO), 9000) + 1 FROM SHIFT_CHANGE_APP), 1, :GEmpCode,
       PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en'),
       (SELECT SHIFT_CODE FROM SHIFT WHERE SHIFT_NAME = :RequiredShift AND COMPANY_CODE = :GCompanyCode), :Remarks, 'Open', NULL, CURRENT_TIMESTAMP
 WHERE NOT EXISTS (SELECT 1 FROM SHIFT_CHANGE_APP WHERE EMP_CODE = :GEmpCode AND STATUS IN ('Open', 'Approved')
                    AND FROM_DATE <= PARSEDATETIME(:DtpToDate, 'dd-MMM-yyyy', 'en') AND TO_DATE >= PARSEDATETIME(:DtFromDate, 'dd-MMM-yyyy', 'en'));

--@ CancelShiftChangeApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM SHIFT_CHANGE_APP WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open')
            THEN 'Shift Change Application ' || :AppNo || ' Cancelled Successfully' ELSE 'Shift Change Application ' || :AppNo || ' is not open' END;
UPDATE SHIFT_CHANGE_APP SET STATUS = 'Cancelled' WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'Open';

--@ getShiftView=dataset
SELECT :EmpCode AS EMP_CODE, :Year AS YR, :Month AS MNTH,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 1 THEN SHIFT_CODE END) AS D1, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 2 THEN SHIFT_CODE END) AS D2, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 3 THEN SHIFT_CODE END) AS D3,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 4 THEN SHIFT_CODE END) AS D4, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 5 THEN SHIFT_CODE END) AS D5, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 6 THEN SHIFT_CODE END) AS D6,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 7 THEN SHIFT_CODE END) AS D7, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 8 THEN SHIFT_CODE END) AS D8, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 9 THEN SHIFT_CODE END) AS D9,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 10 THEN SHIFT_CODE END) AS D10, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 11 THEN SHIFT_CODE END) AS D11, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 12 THEN SHIFT_CODE END) AS D12,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 13 THEN SHIFT_CODE END) AS D13, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 14 THEN SHIFT_CODE END) AS D14, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 15 THEN SHIFT_CODE END) AS D15,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 16 THEN SHIFT_CODE END) AS D16, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 17 THEN SHIFT_CODE END) AS D17, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 18 THEN SHIFT_CODE END) AS D18,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 19 THEN SHIFT_CODE END) AS D19, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 20 THEN SHIFT_CODE END) AS D20, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 21 THEN SHIFT_CODE END) AS D21,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 22 THEN SHIFT_CODE END) AS D22, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 23 THEN SHIFT_CODE END) AS D23, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 24 THEN SHIFT_CODE END) AS D24,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 25 THEN SHIFT_CODE END) AS D25, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 26 THEN SHIFT_CODE END) AS D26, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 27 THEN SHIFT_CODE END) AS D27,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 28 THEN SHIFT_CODE END) AS D28, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 29 THEN SHIFT_CODE END) AS D29, MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 30 THEN SHIFT_CODE END) AS D30,
       MAX(CASE WHEN DAY_OF_MONTH(SHIFT_DATE) = 31 THEN SHIFT_CODE END) AS D31
  FROM EMP_ROSTER WHERE EMP_CODE = :EmpCode AND YEAR(SHIFT_DATE) = :Year AND MONTH(SHIFT_DATE) = :Month HAVING COUNT(*) > 0;


-- Meetings. An employee's events are those they own or are invited to; a day holds an event
-- from its start date to its end date.
--@ GetEventTypesJson=json
SELECT EVENT_TYPE_CODE AS Code, EVENT_TYPE_NAME AS Name FROM EVENT_TYPE ORDER BY EVENT_TYPE_CODE;

--@ sprocGetEmployeeListForMeetingjson=json
SELECT 0 AS "Select", CAST(c.COMPANY_CODE AS VARCHAR) AS Company, c.COMPANY_NAME AS CompanyName, e.EMP_CODE AS EmpCode,
       e.EMP_NAME AS EmpName, d.DEPT_NAME AS Department, COALESCE(e.GRADE_DESC, '') AS Grade,
       COALESCE(e.DESIGNATION, '') AS Designation, c.COMPANY_NAME AS Branch, d.DEPT_NAME AS SubDepartment
  FROM EMPLOYEE e JOIN EMPLOYEE me ON me.EMP_CODE = :EmpCode AND me.COMPANY_CODE = e.COMPANY_CODE
  JOIN COMPANY c ON c.COMPANY_CODE = e.COMPANY_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE e.EMP_CODE <> me.EMP_CODE ORDER BY e.EMP_NAME;

--@ saveEvents=value
INSERT INTO EVENTS (EVENT_TYPE_CODE, EVENT_NAME, EVENT_DESCRIPTION, EVENT_LOCATION, LATITUDE, LONGITUDE, START_TIME, END_TIME, ALL_DAY_IND, EVENT_OWNER)
VALUES (:Event_Type, :Event_Name, :Event_Description, :Event_Location, :Latitude, :Longitude,
        PARSEDATETIME(:Start_Time, 'yyyy-MM-dd HH:mm'), PARSEDATETIME(:End_Time, 'yyyy-MM-dd HH:mm'), :AllDayInd, :Event_Owner);
INSERT INTO EVENT_PARTICIPANT (EVENT_ID, EMP_CODE, STATUS)
SELECT (SELECT MAX(EVENT_ID) FROM EVENTS), EMP_CODE, 'Pending' FROM EMPLOYEE
 WHERE ',' || :Event_Participants || ',' LIKE '%,' || EMP_CODE || ',%';
SELECT 'Meeting ' || ev.EVENT_NAME || ' saved with ' || (SELECT COUNT(*) FROM EVENT_PARTICIPANT p WHERE p.EVENT_ID = ev.EVENT_ID) || ' invitee(s)'
  FROM EVENTS ev WHERE ev.EVENT_ID = (SELECT MAX(EVENT_ID) FROM EVENTS);

--@ GetAllUpcomingEventsJson=json
SELECT x.D AS "Date",
       (SELECT NULLIF(COUNT(*), 0) FROM EVENTS ev
         WHERE ev.IS_CANCELLED = 0 AND x.D BETWEEN CAST(ev.START_TIME AS DATE) AND CAST(ev.END_TIME AS DATE)
           AND (ev.EVENT_OWNER = :EmpCode OR EXISTS (SELECT 1 FROM EVENT_PARTICIPANT p WHERE p.EVENT_ID = ev.EVENT_ID AND p.EMP_CODE = :EmpCode))) AS NoOfEvents
  FROM (SELECT DATEADD(DAY, r.X, m.F) AS D, m.F
          FROM SYSTEM_RANGE(0, 30) r,
               (SELECT DATEADD(MONTH, CASE WHEN :Type = 'n' THEN 1 ELSE 0 END, DATEADD(DAY, 1 - DAY(CURRENT_DATE), CURRENT_DATE)) AS F) m) x
 WHERE MONTH(x.D) = MONTH(x.F) ORDER BY x.D;

--@ GetEventHistoryJson=json
SELECT ev.EVENT_ID AS Event_Id, ev.EVENT_NAME AS Event_Name, ev.EVENT_TYPE_CODE AS Event_Type_Code, t.EVENT_TYPE_NAME AS EventType_Name,
       (SELECT LISTAGG(pe.EMP_NAME, ', ') WITHIN GROUP (ORDER BY pe.EMP_CODE) FROM EVENT_PARTICIPANT pp
          JOIN EMPLOYEE pe ON pe.EMP_CODE = pp.EMP_CODE WHERE pp.EVENT_ID = ev.EVENT_ID) AS Event_Participants,
       ev.EVENT_OWNER AS Event_Ownerr, o.EMP_NAME AS EventOwnerName, ev.EVENT_DESCRIPTION AS Event_Description,
       ev.EVENT_LOCATION AS Event_Location, ev.START_TIME AS Start_Time, ev.END_TIME AS End_Time, ev.ALL_DAY_IND AS AllDayInd,
       CASE WHEN ev.IS_CANCELLED = 1 THEN 'Cancelled' WHEN ev.EVENT_OWNER = :EmpCode THEN 'Organiser' ELSE my.STATUS END AS Status
  FROM EVENTS ev JOIN EVENT_TYPE t ON t.EVENT_TYPE_CODE = ev.EVENT_TYPE_CODE JOIN EMPLOYEE o ON o.EMP_CODE = ev.EVENT_OWNER
  LEFT JOIN EVENT_PARTICIPANT my ON my.EVENT_ID = ev.EVENT_ID AND my.EMP_CODE = :EmpCode
 WHERE ev.EVENT_OWNER = :EmpCode OR my.EMP_CODE IS NOT NULL
 ORDER BY ev.START_TIME DESC;

--@ GetGetDateWiseEventsJson=json
SELECT ev.EVENT_ID AS Event_Id, ev.EVENT_NAME AS Event_Name, ev.EVENT_TYPE_CODE AS Event_TypeCode, t.EVENT_TYPE_NAME AS EventType_Name,
       ev.EVENT_OWNER AS Event_Owner, o.EMP_NAME AS Event_OwnerName, ev.EVENT_DESCRIPTION AS Event_Description,
       ev.EVENT_LOCATION AS Event_Location, ev.START_TIME AS Start_Time, ev.END_TIME AS End_Time, ev.ALL_DAY_IND AS AllDayInd
  FROM EVENTS ev JOIN EVENT_TYPE t ON t.EVENT_TYPE_CODE = ev.EVENT_TYPE_CODE JOIN EMPLOYEE o ON o.EMP_CODE = ev.EVENT_OWNER
 WHERE ev.IS_CANCELLED = 0
   AND CAST(PARSEDATETIME(:Date, 'dd-MMM-yyyy', 'en') AS DATE) BETWEEN CAST(ev.START_TIME AS DATE) AND CAST(ev.END_TIME AS DATE)
   AND (ev.EVENT_OWNER = :EmpCode OR EXISTS (SELECT 1 FROM EVENT_PARTICIPANT p WHERE p.EVENT_ID = ev.EVENT_ID AND p.EMP_CODE = :EmpCode))
 ORDER BY ev.START_TIME;

--@ GetGetEventsForCancelJson=json
SELECT ev.EVENT_ID AS Event_Id, ev.EVENT_NAME AS Event_Name, ev.EVENT_TYPE_CODE AS Event_TypeCode, t.EVENT_TYPE_NAME AS EventType_Name,
       (SELECT LISTAGG(pe.EMP_NAME, ', ') WITHIN GROUP (ORDER BY pe.EMP_CODE) FROM EVENT_PARTICIPANT pp
          JOIN EMPLOYEE pe ON pe.EMP_CODE = pp.EMP_CODE WHERE pp.EVENT_ID = ev.EVENT_ID) AS Event_Participants,
       ev.EVENT_OWNER AS Event_Owner, o.EMP_NAME AS Event_OwnerName, ev.EVENT_DESCRIPTION AS Event_Description,
       ev.EVENT_LOCATION AS Event_Location, ev.START_TIME AS Start_Time, ev.END_TIME AS End_Time, ev.ALL_DAY_IND AS AllDayInd
  FROM EVENTS ev JOIN EVENT_TYPE t ON t.EVENT_TYPE_CODE = ev.EVENT_TYPE_CODE JOIN EMPLOYEE o ON o.EMP_CODE = ev.EVENT_OWNER
 WHERE ev.EVENT_OWNER = :EmpCode AND ev.IS_CANCELLED = 0 AND ev.END_TIME > CURRENT_TIMESTAMP
 ORDER BY ev.START_TIME;

--@ GetAllRejectedEventsJson=json
SELECT ev.EVENT_ID AS Event_Id, ev.EVENT_NAME AS Event_Name, ev.EVENT_TYPE_CODE AS Event_TypeCode, t.EVENT_TYPE_NAME AS EventType_Name,
       (SELECT LISTAGG(pe.EMP_NAME, ', ') WITHIN GROUP (ORDER BY pe.EMP_CODE) FROM EVENT_PARTICIPANT pp
          JOIN EMPLOYEE pe ON pe.EMP_CODE = pp.EMP_CODE WHERE pp.EVENT_ID = ev.EVENT_ID AND pp.STATUS = 'Rejected') AS Event_Participants,
       ev.EVENT_OWNER AS Event_Owner, o.EMP_NAME AS Event_OwnerName, ev.EVENT_DESCRIPTION AS Event_Description,
       ev.EVENT_LOCATION AS Event_Location, ev.START_TIME AS Start_Time, ev.END_TIME AS End_Time, ev.ALL_DAY_IND AS AllDayInd
  FROM EVENTS ev JOIN EVENT_TYPE t ON t.EVENT_TYPE_CODE = ev.EVENT_TYPE_CODE JOIN EMPLOYEE o ON o.EMP_CODE = ev.EVENT_OWNER
 WHERE EXISTS (SELECT 1 FROM EVENT_PARTICIPANT p WHERE p.EVENT_ID = ev.EVENT_ID AND p.STATUS = 'Rejected'
                  AND (ev.EVENT_OWNER = :EmpCode OR p.EMP_CODE = :EmpCode))
 ORDER BY ev.START_TIME DESC;

--@ sprocGetEventsForActionJson=json
SELECT ev.EVENT_ID AS Event_Id, ev.EVENT_NAME AS Event_Name, ev.EVENT_TYPE_CODE AS Event_TypeCode, t.EVENT_TYPE_NAME AS EventType_Name,
       my.EMP_CODE AS Event_Participate_Code, me.EMP_NAME AS Event_Participant_Name,
       ev.EVENT_OWNER AS Event_Owner, o.EMP_NAME AS Event_OwnerName, ev.EVENT_DESCRIPTION AS Event_Description,
       ev.EVENT_LOCATION AS Event_Location, ev.START_TIME AS Start_Time, ev.END_TIME AS End_Time, ev.ALL_DAY_IND AS AllDayInd,
       (SELECT LISTAGG(pe.EMP_NAME, ', ') WITHIN GROUP (ORDER BY pe.EMP_CODE) FROM EVENT_PARTICIPANT pp
          JOIN EMPLOYEE pe ON pe.EMP_CODE = pp.EMP_CODE WHERE pp.EVENT_ID = ev.EVENT_ID) AS Event_Participants
  FROM EVENTS ev JOIN EVENT_TYPE t ON t.EVENT_TYPE_CODE = ev.EVENT_TYPE_CODE JOIN EMPLOYEE o ON o.EMP_CODE = ev.EVENT_OWNER
  JOIN EVENT_PARTICIPANT my ON my.EVENT_ID = ev.EVENT_ID JOIN EMPLOYEE me ON me.EMP_CODE = my.EMP_CODE
 WHERE my.EMP_CODE = :EmpCode AND my.STATUS = 'Pending' AND ev.IS_CANCELLED = 0 AND ev.END_TIME > CURRENT_TIMESTAMP
 ORDER BY ev.START_TIME;

--@ GetEventInviteesJson=json
SELECT p.EMP_CODE AS Event_Participate_Code, e.EMP_NAME AS EmpName, p.STATUS AS Status
  FROM EVENT_PARTICIPANT p JOIN EMPLOYEE e ON e.EMP_CODE = p.EMP_CODE
 WHERE p.EVENT_ID = :EventId ORDER BY e.EMP_NAME;

--@ saveEventAction=value
UPDATE EVENTS SET IS_CANCELLED = 1, CANCEL_BY = :EmpCode, CANCEL_ON = CURRENT_TIMESTAMP, CANCEL_REMARKS = :Remarks
 WHERE EVENT_ID = :EventId AND EVENT_OWNER = :EmpCode AND IS_CANCELLED = 0 AND :Action = 'Cancelled';
UPDATE EVENT_PARTICIPANT SET STATUS = :Action, REMARKS = :Remarks
 WHERE EVENT_ID = :EventId AND EMP_CODE = :EmpCode AND :Action IN ('Accepted', 'Rejected')
   AND EXISTS (SELECT 1 FROM EVENTS WHERE EVENT_ID = :EventId AND IS_CANCELLED = 0);
SELECT 'Meeting ' || ev.EVENT_NAME || CASE WHEN ev.CANCEL_BY = :EmpCode OR p.STATUS = :Action THEN ' ' ELSE ' could not be ' END || LOWER(:Action)
  FROM EVENTS ev LEFT JOIN EVENT_PARTICIPANT p ON p.EVENT_ID = ev.EVENT_ID AND p.EMP_CODE = :EmpCode
 WHERE ev.EVENT_ID = :EventId;

-- Location: e-punch, geofences, location sharing
--@ GetGeoFenceListAllowedForEmployee=json
SELECT CAST(g.GEOFENCE_ID AS VARCHAR) AS Geofence_Id, g.LOCATION_NAME AS Location_Name, g.ADDRESS AS Address, g.LATITUDE AS Latitudes,
       g.LONGITUDE AS Longitude, g.RADIUS_METER AS RadiusIn_Meter
  FROM GEOFENCE g JOIN EMPLOYEE e ON e.COMPANY_CODE = g.COMPANY_CODE JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE AND b.BRANCH_CODE = g.BRANCH_CODE
 WHERE e.EMP_CODE = :EmpCode AND g.ACTIVE = 1 ORDER BY g.GEOFENCE_ID;

--@ SaveLocationAPIUsage=dataset
INSERT INTO LOCATION_API_USAGE VALUES (:EmpCode, :Source, LOCALTIMESTAMP);
SELECT COUNT(*) AS Usage_Count, CASE WHEN COUNT(*) > 0 THEN 'Saved Successfully' END AS Msg FROM LOCATION_API_USAGE WHERE EMP_CODE = :EmpCode AND SOURCE = :Source;

--@ SaveEPunch=value
SET @allowed = (SELECT COUNT(*) FROM GEOFENCE g JOIN EMPLOYEE e ON e.COMPANY_CODE = g.COMPANY_CODE
  JOIN EMPLOYEE_BRANCH b ON b.EMP_CODE = e.EMP_CODE AND b.BRANCH_CODE = g.BRANCH_CODE
 WHERE e.EMP_CODE = :EmpCode AND g.ACTIVE = 1 AND CAST(g.GEOFENCE_ID AS VARCHAR) = :Geofence_Id);
INSERT INTO EPUNCH SELECT COALESCE(MAX(SET_NO), 0) + 1, :EmpCode, :PunchType, LOCALTIMESTAMP, :Location, 'P', NULL FROM EPUNCH
 HAVING :Geofence_Id IN ('', '0') OR @allowed > 0;
SELECT CASE WHEN :Geofence_Id IN ('', '0') OR @allowed > 0 THEN 'Punch ' || :PunchType || ' Saved Successfully'
            ELSE 'This geo fence is not allowed for you' END;

--@ GetEpunchHistory=json
SELECT CAST(p.PUNCH_TIME AS DATE) AS DT,
       MIN(CASE WHEN p.PUNCH_TYPE = 'IN' THEN p.PUNCH_TIME END) AS EPunchIn_Time, MAX(CASE WHEN p.PUNCH_TYPE = 'OUT' THEN p.PUNCH_TIME END) AS EPunchOut_Time,
       MIN(CASE WHEN p.PUNCH_TYPE = 'IN' THEN p.LOCATION END) AS EpunchIn_Location, MAX(CASE WHEN p.PUNCH_TYPE = 'OUT' THEN p.LOCATION END) AS EpunchOut_Location,
       MAX(CASE WHEN EXISTS (SELECT 1 FROM HOLIDAY h WHERE h.HD_DATE = CAST(p.PUNCH_TIME AS DATE)) THEN '1' ELSE '0' END) AS WoffPH_Ind,
       COALESCE(MIN(CASE WHEN p.PUNCH_TYPE = 'IN' THEN CASE p.STATUS WHEN 'A' THEN 'Approved' WHEN 'R' THEN 'Rejected' ELSE 'Pending' END END), 'Punch Missed') AS In_Status,
       COALESCE(MAX(CASE WHEN p.PUNCH_TYPE = 'OUT' THEN CASE p.STATUS WHEN 'A' THEN 'Approved' WHEN 'R' THEN 'Rejected' ELSE 'Pending' END END), 'Punch Missed') AS Out_Status
  FROM EPUNCH p
 WHERE p.EMP_CODE = :EmpCode
   AND FORMATDATETIME(p.PUNCH_TIME, 'yyyy-MM') = FORMATDATETIME(DATEADD(MONTH, CASE WHEN :MonthType = 'P' THEN -1 ELSE 0 END, CURRENT_DATE), 'yyyy-MM')
 GROUP BY CAST(p.PUNCH_TIME AS DATE) ORDER BY DT DESC;

--@ GetCompanyListForGeoFence=json
SELECT CAST(COMPANY_CODE AS VARCHAR) AS CompanyCode, COMPANY_NAME AS CompanyName FROM COMPANY ORDER BY COMPANY_NAME;

--@ GetBranchListOfCompany=json
SELECT CAST(BRANCH_CODE AS VARCHAR) AS BranchCode, BRANCH_NAME AS BranchName FROM BRANCH
 WHERE ',' || :Companies || ',' LIKE '%,' || COMPANY_CODE || ',%' ORDER BY BRANCH_NAME;

--@ SaveGeoFence=value
SET @dup = (SELECT COUNT(*) FROM GEOFENCE WHERE BRANCH_CODE = CAST(:Branches AS INT) AND LOWER(LOCATION_NAME) = LOWER(:LocationName)
  AND (:Mode = 'A' OR CAST(GEOFENCE_ID AS VARCHAR) <> :Geofence_Id));
INSERT INTO GEOFENCE (COMPANY_CODE, BRANCH_CODE, LOCATION_NAME, ADDRESS, LATITUDE, LONGITUDE, RADIUS_METER, ACTIVE, CREATED_BY)
SELECT CAST(:Companies AS INT), CAST(:Branches AS INT), :LocationName, :Address, CAST(:Latitude AS DECIMAL(10,6)), CAST(:Longitude AS DECIMAL(10,6)),
       CAST(:Radius AS INT), CAST(:Active AS INT), :UserId WHERE :Mode = 'A' AND @dup = 0;
UPDATE GEOFENCE SET LOCATION_NAME = :LocationName, ADDRESS = :Address, LATITUDE = CAST(:Latitude AS DECIMAL(10,6)),
       LONGITUDE = CAST(:Longitude AS DECIMAL(10,6)), RADIUS_METER = CAST(:Radius AS INT), ACTIVE = CAST(:Active AS INT)
 WHERE :Mode = 'E' AND @dup = 0 AND CAST(GEOFENCE_ID AS VARCHAR) = :Geofence_Id;
SELECT CASE WHEN @dup > 0 THEN 'A geo fence named ' || :LocationName || ' already exists in this branch'
            WHEN :Mode = 'A' THEN 'Geo Fence Saved Successfully'
            WHEN EXISTS (SELECT 1 FROM GEOFENCE WHERE CAST(GEOFENCE_ID AS VARCHAR) = :Geofence_Id) THEN 'Geo Fence Updated Successfully'
            ELSE 'Geo fence ' || :Geofence_Id || ' not found' END;

--@ GetGeoFenceList=json
SELECT CAST(g.GEOFENCE_ID AS VARCHAR) AS Geofence_Id, g.LOCATION_NAME AS Location_Name, g.ADDRESS AS Address, CAST(g.ACTIVE AS VARCHAR) AS Active,
       CAST(g.LATITUDE AS VARCHAR) AS Latitudes, CAST(g.LONGITUDE AS VARCHAR) AS Longitude, CAST(g.RADIUS_METER AS VARCHAR) AS RadiusIn_Meter,
       CAST(g.COMPANY_CODE AS VARCHAR) AS Company_Code, c.COMPANY_NAME, CAST(g.BRANCH_CODE AS VARCHAR) AS Branch_Code, b.BRANCH_NAME AS Branch_Name
  FROM GEOFENCE g JOIN COMPANY c ON c.COMPANY_CODE = g.COMPANY_CODE JOIN BRANCH b ON b.BRANCH_CODE = g.BRANCH_CODE
 WHERE :Type = 'E' OR g.ACTIVE = 1 ORDER BY g.LOCATION_NAME;

--@ GetRoutedPhoneAllowed=value
SELECT COALESCE((SELECT ROOTED_PHONE_ALLOWED FROM LOCATION_SETTING WHERE CAST(EMP_CODE AS VARCHAR) = :EmpCode), '0');

--@ ProcGetEmpHODApprovarListForLocationShareJson=json
SELECT DISTINCT CAST(a.APPROVER_CODE AS VARCHAR) AS Approver_Code, CAST(NULL AS VARCHAR) AS Hod_Code, e.EMP_NAME AS Emp_Name,
       CAST(NULL AS VARCHAR) AS isEligibleFaceDetaction
  FROM APPROVER_LEVEL a JOIN EMPLOYEE e ON e.EMP_CODE = a.APPROVER_CODE WHERE :Type = '1' AND a.EMP_CODE = :EmpCode
UNION ALL
SELECT NULL, CAST(d.HOD_CODE AS VARCHAR), h.EMP_NAME, COALESCE(s.FACE_DETECTION, '0')
  FROM EMPLOYEE e JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE JOIN EMPLOYEE h ON h.EMP_CODE = d.HOD_CODE
  LEFT JOIN LOCATION_SETTING s ON s.EMP_CODE = e.EMP_CODE WHERE :Type = '2' AND e.EMP_CODE = :EmpCode AND d.HOD_CODE <> e.EMP_CODE;

--@ sprocGetCustomEmpListForLocationSharejson=json
SELECT CAST(EMP_CODE AS VARCHAR) AS Emp_Code, EMP_NAME AS Emp_Name FROM EMPLOYEE WHERE CAST(EMP_CODE AS VARCHAR) <> :EmpCode ORDER BY EMP_NAME;

--@ saveLocationShare=value
SET @n = (SELECT COUNT(*) FROM EMPLOYEE WHERE (:HOD_ind = '1' AND CAST(EMP_CODE AS VARCHAR) = :HOD_Code)
  OR (:App_ind = '1' AND REGEXP_LIKE('|' || :ApproverList || '|', '\|' || EMP_CODE || '\|'))
  OR (:CustApp_ind = '1' AND REGEXP_LIKE('|' || :CustomEmpList || '|', '\|' || EMP_CODE || '\|')));
INSERT INTO LOCATION_SHARE (EMP_CODE, LOCATION, LATITUDE, LONGITUDE, SHARE_DATE, SHARE_TIME, IMAGE)
SELECT :EmpCode, :Location, :Latitude, :Longitude, PARSEDATETIME(:ShareDate, 'dd-MMM-yyyy', 'en'), :ShareTime, :Image WHERE @n > 0;
INSERT INTO LOCATION_SHARE_TO SELECT (SELECT MAX(SHARE_ID) FROM LOCATION_SHARE), EMP_CODE,
       CASE WHEN :HOD_ind = '1' AND CAST(EMP_CODE AS VARCHAR) = :HOD_Code THEN 'HOD'
            WHEN :App_ind = '1' AND REGEXP_LIKE('|' || :ApproverList || '|', '\|' || EMP_CODE || '\|') THEN 'APPROVER' ELSE 'OTHER' END
  FROM EMPLOYEE WHERE @n > 0 AND ((:HOD_ind = '1' AND CAST(EMP_CODE AS VARCHAR) = :HOD_Code)
  OR (:App_ind = '1' AND REGEXP_LIKE('|' || :ApproverList || '|', '\|' || EMP_CODE || '\|'))
  OR (:CustApp_ind = '1' AND REGEXP_LIKE('|' || :CustomEmpList || '|', '\|' || EMP_CODE || '\|')));
SELECT CASE WHEN @n > 0 THEN 'Location Shared with ' || @n || ' employee(s), Saved Successfully' ELSE 'No employee found to share with' END;
-- Pay, loans, reports, exit. FYear 2026 is April 2026 to March 2027; the months are keyed by
-- their short names. A month's pay is the entitlement times its payable days over its days.
--@ GetMonthNamesForFyear=json
SELECT FORMATDATETIME(DATEADD(MONTH, 0, f.S), 'MMM', 'en') AS Month_1, FORMATDATETIME(DATEADD(MONTH, 1, f.S), 'MMM', 'en') AS Month_2,
       FORMATDATETIME(DATEADD(MONTH, 2, f.S), 'MMM', 'en') AS Month_3, FORMATDATETIME(DATEADD(MONTH, 3, f.S), 'MMM', 'en') AS Month_4,
       FORMATDATETIME(DATEADD(MONTH, 4, f.S), 'MMM', 'en') AS Month_5, FORMATDATETIME(DATEADD(MONTH, 5, f.S), 'MMM', 'en') AS Month_6,
       FORMATDATETIME(DATEADD(MONTH, 6, f.S), 'MMM', 'en') AS Month_7, FORMATDATETIME(DATEADD(MONTH, 7, f.S), 'MMM', 'en') AS Month_8,
       FORMATDATETIME(DATEADD(MONTH, 8, f.S), 'MMM', 'en') AS Month_9, FORMATDATETIME(DATEADD(MONTH, 9, f.S), 'MMM', 'en') AS Month_10,
       FORMATDATETIME(DATEADD(MONTH, 10, f.S), 'MMM', 'en') AS Month_11, FORMATDATETIME(DATEADD(MONTH, 11, f.S), 'MMM', 'en') AS Month_12
  FROM (SELECT CAST(:FYear || '-04-01' AS DATE) AS S) f;

-- Parameter EMPCtc: the structure (each component, the gross, the cost to company); payoutheader:
-- the standard and payable days and the processed flag of each month; payoutdetails: the month's
-- pay of each component under an Earnings and a Deductions title. (H2 binds parameters inside a
-- WITH out of order, so the values go through session variables.)
--@ getSalaryAccountMaster=dataset getSalaryAccountMasterJson=json
SET @EMP = CAST(:EmpCode AS INT);
SET @FY = CAST(:FYear || '-04-01' AS DATE);
SET @PAR = :Parameter;
WITH m AS (SELECT r.X AS N, DATEADD(MONTH, r.X, @FY) AS M FROM SYSTEM_RANGE(0, 11) r),
 d AS (SELECT m.N, DAY(LAST_DAY(m.M)) AS STD, COALESCE(DAY(LAST_DAY(m.M)) - p.LOP_DAYS, 0) AS PAYABLE, COALESCE(p.PROCESSED, 0) AS PROCESSED
         FROM m LEFT JOIN PAYROLL p ON p.PAY_MONTH = m.M AND p.EMP_CODE = @EMP),
 s AS (SELECT c.*, e.MONTHLY, e.EMPLOYER_MONTHLY FROM SALARY_COMPONENT c JOIN EMP_SALARY e ON e.COMP_CODE = c.COMP_CODE AND e.EMP_CODE = @EMP),
 cells AS (SELECT 1 AS Ord, 'STD Days' AS P, NULL AS C, N, STD AS V FROM d WHERE @PAR = 'payoutheader'
   UNION ALL SELECT 2, 'Payable Days', NULL, N, PAYABLE FROM d WHERE @PAR = 'payoutheader'
   UNION ALL SELECT 3, 'Salary Processed', NULL, N, PROCESSED FROM d WHERE @PAR = 'payoutheader'
   UNION ALL SELECT CASE COMP_TYPE WHEN 'E' THEN 10 ELSE 50 END, NULL, CASE COMP_TYPE WHEN 'E' THEN 'Earnings' ELSE 'Deductions' END, NULL, NULL
     FROM s WHERE @PAR = 'payoutdetails' GROUP BY COMP_TYPE
   UNION ALL SELECT CASE COMP_TYPE WHEN 'E' THEN 10 ELSE 50 END + SR_NO, NULL, COMP_NAME, d.N, CAST(ROUND(MONTHLY * d.PAYABLE / d.STD, 0) AS INT)
     FROM s, d WHERE @PAR = 'payoutdetails'),
 total AS (SELECT SUM(CASE WHEN COMP_TYPE = 'E' THEN MONTHLY ELSE 0 END) AS GROSS, SUM(EMPLOYER_MONTHLY) AS EMPLOYER FROM s)
SELECT Perticular, Salary_Comp_Name, "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", "Jan", "Feb", "Mar",
       Salary_Comp_Code, SrNo, Salary_Base, Ctc_Ind, Gross_Ind, Gross_Total_Ind, Ctc_Total_Ind, PF_Ind, ESI_Ind, OT_Ind, Taxable_Ind,
       Ent_Val, Ent_Val_PM, Ent_Val_PA, Ent_Val_Employer, Ent_Val_PM_Employer, Ent_Val_PA_Employer
  FROM (SELECT Ord, P AS Perticular, C AS Salary_Comp_Name, MAX(CASE N WHEN 0 THEN V END) AS "Apr", MAX(CASE N WHEN 1 THEN V END) AS "May",
               MAX(CASE N WHEN 2 THEN V END) AS "Jun", MAX(CASE N WHEN 3 THEN V END) AS "Jul", MAX(CASE N WHEN 4 THEN V END) AS "Aug",
               MAX(CASE N WHEN 5 THEN V END) AS "Sep", MAX(CASE N WHEN 6 THEN V END) AS "Oct", MAX(CASE N WHEN 7 THEN V END) AS "Nov",
               MAX(CASE N WHEN 8 THEN V END) AS "Dec", MAX(CASE N WHEN 9 THEN V END) AS "Jan", MAX(CASE N WHEN 10 THEN V END) AS "Feb",
               MAX(CASE N WHEN 11 THEN V END) AS "Mar", NULL AS Salary_Comp_Code, NULL AS SrNo, NULL AS Salary_Base, NULL AS Ctc_Ind,
               NULL AS Gross_Ind, NULL AS Gross_Total_Ind, NULL AS Ctc_Total_Ind, NULL AS PF_Ind, NULL AS ESI_Ind, NULL AS OT_Ind,
               NULL AS Taxable_Ind, NULL AS Ent_Val, NULL AS Ent_Val_PM, NULL AS Ent_Val_PA, NULL AS Ent_Val_Employer,
               NULL AS Ent_Val_PM_Employer, NULL AS Ent_Val_PA_Employer
          FROM cells GROUP BY Ord, P, C
        UNION ALL
        SELECT SR_NO, NULL, COMP_NAME, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, COMP_CODE, SR_NO, 'Monthly', 1,
               CASE COMP_TYPE WHEN 'E' THEN 1 ELSE 0 END, 0, 0, PF_IND, ESI_IND, OT_IND, TAXABLE_IND, MONTHLY, MONTHLY, MONTHLY * 12,
               EMPLOYER_MONTHLY, EMPLOYER_MONTHLY, EMPLOYER_MONTHLY * 12
          FROM s WHERE @PAR = 'EMPCtc'
        UNION ALL
        SELECT 4, NULL, 'Gross', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'GROSS', 4, 'Monthly', 0, 0, 1, 0, 0, 0, 0, 0,
               GROSS, GROSS, GROSS * 12, GROSS, GROSS, GROSS * 12
          FROM total WHERE @PAR = 'EMPCtc' AND GROSS IS NOT NULL
        UNION ALL
        SELECT 9, NULL, 'Cost to Company', NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 'CTC', 6, 'Monthly', 0, 0, 0, 1, 0, 0, 0, 0,
               GROSS + EMPLOYER, GROSS + EMPLOYER, (GROSS + EMPLOYER) * 12, GROSS + EMPLOYER, GROSS + EMPLOYER, (GROSS + EMPLOYER) * 12
          FROM total WHERE @PAR = 'EMPCtc' AND GROSS IS NOT NULL) t
 ORDER BY t.Ord;

-- the employee's pending loan applications of the year; a cancel needs one of them still pending
--@ procRetriveLoanApp=dataset
SELECT DOC_SRNO AS Doc_SrNo, DOC_NO AS Doc_No, LOAN_TYPE AS Loan_Desc, DOC_DATE AS Doc_Date, LOAN_AMOUNT AS Loan_Amount,
       LOAN_EMI AS Loan_EMI, EMI_START_DATE AS EMI_Start_Date, LOAN_PURPOSE AS Loan_Purpose
  FROM LOAN_APPLICATION WHERE EMP_CODE = :EmpCode AND STATUS = 'P' AND YEAR(DOC_DATE) = CAST(:Year AS INT)
 ORDER BY DOC_DATE, DOC_NO;

--@ CancelLOANApplication=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM LOAN_APPLICATION WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'P')
       THEN 'Loan Application ' || :AppNo || ' Cancelled Successfully' ELSE 'Loan Application ' || :AppNo || ' is not pending' END;
UPDATE LOAN_APPLICATION SET STATUS = 'C', CANCEL_REMARK = :Remark
 WHERE DOC_NO = :AppNo AND DOC_SRNO = :ItemNo AND EMP_CODE = :EmpCode AND STATUS = 'P';

-- exit requests: one open (pending or approved) request at a time, the last working day not
-- before the resignation; only a pending one is cancelled
--@ SaveExitRequest=value
SELECT CASE WHEN PARSEDATETIME(:LastWorkingDate, 'dd-MMM-yyyy', 'en') < PARSEDATETIME(:ResignationDate, 'dd-MMM-yyyy', 'en')
            THEN 'Last working date can not be before the resignation date'
            WHEN EXISTS (SELECT 1 FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode AND STATUS IN ('Pending', 'Approved'))
            THEN 'You already have an open exit request'
            ELSE 'Exit Request EX-' || LPAD((SELECT COUNT(*) + 1 FROM EXIT_REQUEST), 4, '0') || ' Saved Successfully' END;
INSERT INTO EXIT_REQUEST SELECT :CompanyCode, 'EX-' || LPAD((SELECT COUNT(*) + 1 FROM EXIT_REQUEST), 4, '0'), 1, 'EXIT', CURRENT_DATE, :EmpCode,
       PARSEDATETIME(:ResignationDate, 'dd-MMM-yyyy', 'en'), PARSEDATETIME(:LastWorkingDate, 'dd-MMM-yyyy', 'en'), :ReasonForLeaving,
       LOCALTIMESTAMP, 'Pending', NULL
 WHERE PARSEDATETIME(:LastWorkingDate, 'dd-MMM-yyyy', 'en') >= PARSEDATETIME(:ResignationDate, 'dd-MMM-yyyy', 'en')
   AND NOT EXISTS (SELECT 1 FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode AND STATUS IN ('Pending', 'Approved'));

--@ GetExitReqHistory=json
SELECT DOC_NO AS Doc_No, DOC_SRNO AS Doc_SrNo, RESIGNATION_DATE AS Resignation_Date, LASTWORKING_DATE AS LastWorking_Date,
       COALESCE(APP_REJ_REMARK, '') AS AppRejRemark, CREATED_ON AS CreatedOn, STATUS AS Leave_Status, REASON AS ReasonForLeaving,
       EMP_CODE AS Emp_Code, DOC_TYPE AS Doc_Type, DOC_DATE AS Doc_Date
  FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode
 ORDER BY DOC_DATE DESC, DOC_NO DESC;

--@ GetExitReqForCancel=json
SELECT DOC_NO AS Doc_No, DOC_SRNO AS Doc_SrNo, RESIGNATION_DATE AS Resignation_Date, LASTWORKING_DATE AS LastWorking_Date,
       COALESCE(APP_REJ_REMARK, '') AS AppRejRemark, CREATED_ON AS CreatedOn, STATUS AS Leave_Status, REASON AS ReasonForLeaving,
       EMP_CODE AS Emp_Code, DOC_TYPE AS Doc_Type, DOC_DATE AS Doc_Date
  FROM EXIT_REQUEST WHERE EMP_CODE = :EmpCode AND STATUS = 'Pending'
 ORDER BY DOC_DATE DESC, DOC_NO DESC;

--@ CancelExitRequest=value
SELECT CASE WHEN EXISTS (SELECT 1 FROM EXIT_REQUEST WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Pending'
                           AND DOC_DATE = PARSEDATETIME(:DocDate, 'dd-MMM-yyyy', 'en'))
       THEN 'Exit Request ' || :DocNo || ' Cancelled Successfully' ELSE 'Exit Request ' || :DocNo || ' is not pending' END;
UPDATE EXIT_REQUEST SET STATUS = 'Cancelled'
 WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND EMP_CODE = :EmpCode AND STATUS = 'Pending' AND DOC_DATE = PARSEDATETIME(:DocDate, 'dd-MMM-yyyy', 'en');

-- reports: the list by group, a report's filters, its combo list, its fields once processed, and
-- the report itself: the rows in the period and filters, the chosen fields in order, as a PDF
--@ ListGroups=dataset ListGroupsJson=json
SELECT GROUP_CODE AS Group_Code, GROUP_NAME AS Group_Name, 'R' AS Type, REPORT_NO AS Report_No, REPORT_NAME AS Report_Name
  FROM REPORT ORDER BY GROUP_NAME, REPORT_NO;

--@ getReportList=dataset getReportListJson=json
SELECT CASE WHEN CMB_QRY IS NULL AND TXT_LABEL IS NULL THEN 'false' ELSE 'true' END AS lblDynamicVisible,
       CASE WHEN TXT_LABEL IS NULL THEN 'false' ELSE 'true' END AS txtDynamicVisible,
       CASE WHEN CMB_QRY IS NULL THEN 'false' ELSE 'true' END AS cmbDynamicVisible,
       'true' AS lblMonthFromVisible, 'true' AS dtMonthFromVisible, 'true' AS lblMonthToVisible, 'true' AS dtMonthToVisible,
       COALESCE(TXT_LABEL, CMB_QRY, '') AS lblDynamicText, 'To Date' AS lblMonthToText, 'From Date' AS lblMonthFromText,
       DATE_FORMAT AS dtMonthFromCustomFormat, DATE_FORMAT AS dtMonthToCustomFormat,
       FORMATDATETIME(DATE_TRUNC(MONTH, CURRENT_DATE), DATE_FORMAT, 'en') AS dtMonthFromValue,
       FORMATDATETIME(CURRENT_DATE, DATE_FORMAT, 'en') AS dtMonthToValue, 'true' AS cmdAddVisible,
       COALESCE(CMB_QRY, '') AS cmbqry, COALESCE(COL1, '') AS col1, COALESCE(COL2, '') AS col2
  FROM REPORT WHERE REPORT_NO = :ReportNo;

--@ ComboList=dataset ComboListJson=json
SELECT DEPT_CODE AS Dept_Code, DEPT_NAME AS Dept_Name FROM DEPARTMENT WHERE :Query = 'Department' ORDER BY DEPT_CODE;

--@ ReportProcessButton=dataset ReportProcessButtonJson=json
SELECT CONCAT_WS(',', F1, F2, F3, F4, F5, F6) AS txtFieldListText, NUM_FIELDS AS txtNumFieldsText, DATE_FIELDS AS dtFields
  FROM REPORT WHERE REPORT_NO = :Tran_Code;

--@ DisplayReport=value
SET @FIELDS = ',' || :txtFieldListText || ',';
SET @ORD = REGEXP_REPLACE(:txtOrderByText, ',.*', '');
SET @SORTDESC = :Orderbyind;
SET @NUM = ',' || :txtNumFieldsText || ',' LIKE '%,' || @ORD || ',%';
SET @DT = ',' || :dtFields || ',' LIKE '%,' || @ORD || ',%';
SET @DEPT = CASE WHEN :cmbDynamicVisible = 'true' THEN :cmbDynamicSelectedValue END;
SET @EMP = CASE WHEN :txtDynamicVisible = 'true' THEN :txtDynamicText END;
SET @DFROM = (SELECT PARSEDATETIME(:dtMonthFrom, DATE_FORMAT, 'en') FROM REPORT WHERE REPORT_NO = :Tran_Code);
SET @DTO = (SELECT PARSEDATETIME(:dtMonthTo, DATE_FORMAT, 'en') FROM REPORT WHERE REPORT_NO = :Tran_Code);
SET @LINES = (SELECT LISTAGG('BT /F1 9 Tf 40 ' || (770 - 14 * N) || ' Td (' || REPLACE(REPLACE(REPLACE(LINE, '\', '\\'), '(', '\('), ')', '\)')
                             || ') Tj ET', CHAR(10)) WITHIN GROUP (ORDER BY N)
  FROM (SELECT ROW_NUMBER() OVER (ORDER BY CASE WHEN @SORTDESC = '2' THEN -1 ELSE 1 END * CASE WHEN @NUM THEN CAST(K AS DECIMAL(20, 4))
                                           WHEN @DT THEN DATEDIFF(DAY, DATE '2000-01-01', PARSEDATETIME(K, 'dd-MMM-yyyy', 'en')) END,
                                           CASE WHEN @SORTDESC = '2' THEN NULL ELSE K END, CASE WHEN @SORTDESC = '2' THEN K END DESC, ROW_DATE, C1) AS N, LINE
          FROM (SELECT x.ROW_DATE, x.C1, CASE @ORD WHEN p.F1 THEN x.C1 WHEN p.F2 THEN x.C2 WHEN p.F3 THEN x.C3 WHEN p.F4 THEN x.C4
                       WHEN p.F5 THEN x.C5 WHEN p.F6 THEN x.C6 END AS K,
                       CONCAT_WS(' | ', CASE WHEN @FIELDS LIKE '%,' || p.F1 || ',%' THEN x.C1 END, CASE WHEN @FIELDS LIKE '%,' || p.F2 || ',%' THEN x.C2 END,
                                 CASE WHEN @FIELDS LIKE '%,' || p.F3 || ',%' THEN x.C3 END, CASE WHEN @FIELDS LIKE '%,' || p.F4 || ',%' THEN x.C4 END,
                                 CASE WHEN @FIELDS LIKE '%,' || p.F5 || ',%' THEN x.C5 END, CASE WHEN @FIELDS LIKE '%,' || p.F6 || ',%' THEN x.C6 END) AS LINE
                  FROM REPORT_ROWS x JOIN REPORT p ON p.REPORT_NO = x.REPORT_NO
                 WHERE x.REPORT_NO = :Tran_Code AND x.ROW_DATE BETWEEN @DFROM AND @DTO
                   AND (@DEPT IS NULL OR x.DEPT_CODE = @DEPT) AND (@EMP IS NULL OR x.EMP_CODE = @EMP)) r) n);
SET @C = (SELECT 'BT /F1 12 Tf 40 810 Td (' || REPORT_NAME || ' - ' || :gCompanyName || ') Tj ET' || CHAR(10)
                 || 'BT /F1 9 Tf 40 794 Td (' || :dtMonthFrom || ' to ' || :dtMonthTo || ': ' || REPLACE(:txtFieldListText, ',', ' | ') || ') Tj ET'
                 || CHAR(10) || @LINES FROM REPORT WHERE REPORT_NO = :Tran_Code);
SET @H = '%PDF-1.4' || CHAR(10);
SET @O1 = '1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj' || CHAR(10);
SET @O2 = '2 0 obj <</Type/Pages/Kids[3 0 R]/Count 1>> endobj' || CHAR(10);
SET @O3 = '3 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>> endobj' || CHAR(10);
SET @O4 = '4 0 obj <</Type/Font/Subtype/Type1/BaseFont/Helvetica>> endobj' || CHAR(10);
SET @O5 = '5 0 obj <</Length ' || LENGTH(@C) || '>>stream' || CHAR(10) || @C || CHAR(10) || 'endstream endobj' || CHAR(10);
SELECT CASE WHEN @LINES IS NULL THEN 'No Records Found for the selection' ELSE BASE64(@H || @O1 || @O2 || @O3 || @O4 || @O5 || 'xref' || CHAR(10) || '0 6' || CHAR(10)
       || '0000000000 65535 f ' || CHAR(10) || LPAD(LENGTH(@H), 10, '0') || ' 00000 n ' || CHAR(10)
       || LPAD(LENGTH(@H || @O1), 10, '0') || ' 00000 n ' || CHAR(10) || LPAD(LENGTH(@H || @O1 || @O2), 10, '0') || ' 00000 n ' || CHAR(10)
       || LPAD(LENGTH(@H || @O1 || @O2 || @O3), 10, '0') || ' 00000 n ' || CHAR(10)
       || LPAD(LENGTH(@H || @O1 || @O2 || @O3 || @O4), 10, '0') || ' 00000 n ' || CHAR(10)
       || 'trailer <</Size 6/Root 1 0 R>>' || CHAR(10) || 'startxref' || CHAR(10) || LENGTH(@H || @O1 || @O2 || @O3 || @O4 || @O5) || CHAR(10) || '%%EOF') END;
-- Approvals. Pending with an approver: the open applications of the employees whose department the
-- approver heads (EMP_APPROVER), and the open visit requests to the approver. Each type's count (for
-- worksheets, the employees with timesheet entries sent and open), and its rows in the columns the
-- approval screen reads for that type (LeaveType is its code).
--@ getApplicationPendingForApprovalComboJson=json getApplicationPendingForApprovalCombo=dataset
SELECT Doc_Type, Doc_Desc, TotRecord FROM (
  SELECT 1 AS Ord, 'LA' AS Doc_Type, 'Leave' AS Doc_Desc, COUNT(*) AS TotRecord FROM LEAVE_APP a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
   WHERE a.APP_TYPE = 'LA' AND a.LEAVE_STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 2, 'MP', 'Mispunch', COUNT(*) FROM MISPUNCH_APP a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 2, 'SC', 'Shift Change', COUNT(*) FROM SHIFT_CHANGE_APP a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 2, 'OSD', 'Out Station Duty', COUNT(*) FROM OSD_APP a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 3, 'COF', 'Comp Off', COUNT(*) FROM LEAVE_APP a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
   WHERE a.APP_TYPE = 'COF' AND a.LEAVE_STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 4, 'EPNC', 'E-Punch', COUNT(*) FROM EPUNCH a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'P' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 5, 'TRV', 'Travel', COUNT(*) FROM TRAVEL_APP a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 6, 'EXP', 'Expense', COUNT(*) FROM EXPENSE_APP a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 7, 'VR', 'Visitor', COUNT(*) FROM VISIT_REQUEST WHERE STATUS = 'Open' AND VISIT_EMP_CODE = :EmpCode
  UNION ALL SELECT 8, 'WS', 'Worksheet', COUNT(DISTINCT a.EMP_CODE) FROM TS_ENTRY a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
   WHERE a.SEND_FOR_APPROVAL = '1' AND a.APP_REJ_STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 9, 'OT', 'Over Time', COUNT(*) FROM OVERTIME a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 10, 'CERN', 'Comp Off Earning', COUNT(*) FROM COFF_EARNING a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'Open' AND p.APPROVER = :EmpCode
  UNION ALL SELECT 11, 'LOA', 'Loan', COUNT(*) FROM LOAN_APPLICATION a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE WHERE a.STATUS = 'P' AND p.APPROVER = :EmpCode
) t WHERE TotRecord > 0 ORDER BY Ord;

--@ getApplicationPendingForGrid=dataset getApplicationPendingForGridJson=json
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName,
       a.PUNCH_TYPE AS Punch_Type, a.PUNCH_TIME AS Punch_Time, CAST(a.PUNCH_TIME AS DATE) AS DocDate, a.LOCATION AS Location,
       '1' AS App_Level, '1' AS MyLevel, '1' AS Max_App_Level, CAST(YEAR(a.PUNCH_TIME) AS VARCHAR) AS Fyear,
       '0' AS Photo_Availalbe, '0' AS MultiEpunch_Ind, CAST(a.SET_NO AS VARCHAR) AS SetNo
  FROM EPUNCH a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE :LeaveType = 'EPNC' AND a.STATUS = 'P' AND p.APPROVER = :EmpCode ORDER BY a.SET_NO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, a.DOC_SRNO AS DocSrNo, CAST(YEAR(a.FROM_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo,
       CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '0' AS Approve, '0' AS Reject, '' AS Remark,
       '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode,
       '' AS Delegate_ByName, CAST(0 AS DECIMAL(5,2)) AS Capacity_Per, a.CREATED_ON AS DocDate, a.FROM_DATE AS FromDate, a.TO_DATE AS ToDate,
       a.FROM_TIME AS FromTime, a.TO_TIME AS ToTime, a.LEAVE_CODE AS LeaveType, a.DAY_TYPE AS FullHalf, a.TOTAL_DAYS AS TotDays,
       COALESCE(a.TOTAL_HOURS, 0) AS TotHours, a.REMARKS AS Reason, '' AS DocRefNo, '' AS RefDocSrNo, '1' AS Bal_Effect_Applicable,
       COALESCE(a.DEDUCTION_DAYS, 0) AS Included_PreSufix_Days, COALESCE(a.DEDUCTION_DATES, '') AS Included_PreSufix_Dates,
       CASE WHEN a.ATTACHMENT IS NULL THEN '0' ELSE '1' END AS IsPhotoAvailable
  FROM LEAVE_APP a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE a.APP_TYPE = :LeaveType AND a.APP_TYPE IN ('LA', 'COF') AND a.LEAVE_STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, a.DOC_SRNO AS DocSrNo, CAST(YEAR(a.MISPUNCH_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo,
       a.CREATED_ON AS DocDate, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '0' AS Approve, '0' AS Reject,
       '' AS Remark, a.MISPUNCH_DATE AS PunchDate, a.PUNCH_TYPE AS PunchType, a.PUNCH_TIME AS PunchTime, a.REMARKS AS Reason,
       '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode,
       '' AS Delegate_ByName
  FROM MISPUNCH_APP a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE :LeaveType = 'MP' AND a.STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, a.DOC_SRNO AS DocSrNo, CAST(YEAR(a.FROM_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo,
       a.CREATED_ON AS DocDate, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '0' AS Approve, '0' AS Reject, '' AS Remark,
       COALESCE(r.SHIFT_CODE, '') AS Schshift, a.NEW_SHIFT_CODE AS ChangeShift, a.FROM_DATE + s.START_TIME AS Shift_InTime,
       a.FROM_DATE + s.END_TIME AS Shift_OutTime, a.REMARKS AS Reason, a.FROM_DATE AS ReqDate, '0' AS Delegate_Ind, '1' AS App_Level,
       '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode, '' AS Delegate_ByName
  FROM SHIFT_CHANGE_APP a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
  JOIN SHIFT s ON s.SHIFT_CODE = a.NEW_SHIFT_CODE LEFT JOIN EMP_ROSTER r ON r.EMP_CODE = a.EMP_CODE AND r.SHIFT_DATE = a.FROM_DATE
 WHERE :LeaveType = 'SC' AND a.STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO;
SELECT t.ACTIVITY_NAME AS Activity_Name, COALESCE(j.PROJECT_NAME, '') AS Project_Name, CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode,
       a.DOC_SRNO AS DocSrNo, CAST(YEAR(a.FROM_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo, a.CREATED_ON AS DocDate,
       CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '0' AS Approve, '0' AS Reject, '' AS Remark, a.FROM_DATE AS FromDate,
       COALESCE(a.FROM_TIME, CAST(a.FROM_DATE AS TIMESTAMP)) AS FromTime, DATEDIFF(DAY, a.FROM_DATE, a.TO_DATE) + 1 AS TotDays,
       a.TO_DATE AS ToDate, COALESCE(a.TO_TIME, CAST(a.TO_DATE AS TIMESTAMP)) AS ToTime, a.REMARKS AS Reason, '0' AS Delegate_Ind,
       '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode, '' AS Delegate_ByName,
       a.OSD_TYPE AS OSDType
  FROM OSD_APP a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
  JOIN ACTIVITY t ON t.ACTIVITY_CODE = a.ACTIVITY_CODE LEFT JOIN PROJECT j ON j.PROJECT_CODE = a.PROJECT_CODE
 WHERE :LeaveType = 'OSD' AND a.STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO;
SELECT CAST(a.COMPANY_CODE AS VARCHAR) AS CompCode, CAST(YEAR(a.FROM_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo, a.DOC_SRNO AS DocSrNo,
       a.CREATED_ON AS DocDate, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '' AS DocRefNo, '' AS RefDocSrNo,
       a.FROM_DATE AS FromDate, a.TO_DATE AS ToDate, a.PURPOSE AS Purpose, '' AS Remark, '0' AS Delegate_Ind, '1' AS App_Level,
       '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode, '' AS Delegate_ByName,
       a.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name, a.PLACE AS Place, COALESCE(a.REMARKS, '') AS TravelApp_Remarks,
       COALESCE(a.ADVANCE_AMOUNT, 0) AS AdvanceAmount, '' AS Approved_Amount, '1' AS Amt_App_Level
  FROM TRAVEL_APP a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
  LEFT JOIN TRAVEL_MODE m ON m.CODE = a.TRAVEL_MODE
 WHERE :LeaveType = 'TRV' AND a.STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO;
SELECT CAST(a.COMPANY_CODE AS VARCHAR) AS CompCode, CAST(YEAR(a.FROM_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo, a.DOC_SRNO AS DocSrNo,
       a.CREATED_ON AS DocDate, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, '' AS DocRefNo, '' AS RefDocSrNo,
       a.FROM_DATE AS FromDate, a.TO_DATE AS ToDate, COALESCE(a.ADDITIONAL_INFO, '') AS Reason, '' AS Remark, '0' AS Delegate_Ind,
       '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode, '' AS Delegate_ByName,
       a.ACTIVITY_CODE AS Activity_Code, a.ACTIVITY_NAME AS Activity_Name, a.PROJECT_CODE AS Project_Code, a.PROJECT_NAME AS Project_Name,
       a.EXPENSE_TYPE AS Expense_Type, t.NAME AS ExpType_Name, a.TRAVEL_MODE AS Travel_Mode, m.NAME AS TravelMode_Name,
       COALESCE(a.ADVANCE_ADJUST, 0) AS AdvanceAmt_Adjust, a.LOCATION AS Location, a.HOTEL_NAME AS HotelName, a.NO_OF_DAYS AS NoOfDays,
       a.NO_OF_NIGHTS AS NoOfNights, a.NO_OF_PERSON AS NoOfPerson, a.AMOUNT AS Amount, 'EXP' AS Leave_Type, a.ATTACHMENT_EXT AS Attachment_Extention,
       '' AS Approved_Amount, '1' AS Amt_App_Level, CAST(a.IS_PHOTO AS VARCHAR) AS IsPhotoAvailable
  FROM EXPENSE_APP a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
  JOIN EXPENSE_TYPE t ON t.CODE = a.EXPENSE_TYPE LEFT JOIN TRAVEL_MODE m ON m.CODE = a.TRAVEL_MODE
 WHERE :LeaveType = 'EXP' AND a.STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO, a.DOC_SRNO;
SELECT CAST(v.COMPANY_CODE AS VARCHAR) AS CompCode, CAST(YEAR(v.FROM_DATE) AS VARCHAR) AS FYear, v.DOC_NO AS DocNo, v.CREATED_ON AS Doc_Date,
       v.VISITOR_NAME AS Visitor_Name, v.VISITOR_MOBILE AS Visitor_Mobile_No, e.EMP_NAME AS Visiting_Person_Name,
       d.DEPT_NAME AS Visiting_Person_Dept_Name, COALESCE(v.VISITOR_COUNT, 0) AS SubVisitorCount, v.VISIT_EMP_CODE AS Visiting_Person_EmpCode,
       '1' AS NoMandLevelInd, v.VISIT_TYPE AS Visit_Type, COALESCE(v.VISITOR_COMPANY, '') AS Visitor_Company_Name, '0' AS Approve,
       '0' AS Reject, '' AS Remark, v.FROM_DATE AS From_Date, FORMATDATETIME(v.VISIT_TIME, 'HH:mm') AS Time_Of_Visit_Android,
       v.TO_DATE AS To_Date, v.VISIT_PURPOSE AS Visit_Purpose, '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel,
       '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode, '' AS Delegate_ByName,
       CONCAT_WS(', ', CASE WHEN v.LUNCH = '1' THEN 'Lunch' END, CASE WHEN v.PICK_UP = '1' THEN 'Pick Up' END,
                 CASE WHEN v.CONFERENCE = '1' THEN 'Conference Room' END, CASE WHEN v.NIGHT_STAY = '1' THEN 'Night Stay' END) AS OtherFacilities,
       COALESCE(v.ADDITIONAL_REMARKS, '') AS Remarks
  FROM VISIT_REQUEST v JOIN EMPLOYEE e ON e.EMP_CODE = v.VISIT_EMP_CODE JOIN DEPARTMENT d ON d.DEPT_CODE = e.DEPT_CODE
 WHERE :LeaveType = 'VR' AND v.STATUS = 'Open' AND v.VISIT_EMP_CODE = :EmpCode ORDER BY v.DOC_NO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS Company_Code, a.DOC_SRNO AS DocSrNo, a.DOC_NO AS DocNo, CAST(a.EMP_CODE AS VARCHAR) AS Emp_Code,
       e.EMP_NAME AS EmpName, '' AS Remark, a.OT_DATE AS DT, CAST(CAST(a.OT_HOURS * 60 AS INT) AS VARCHAR) AS OT_Minutes,
       CAST(a.OT_PAY_PER AS VARCHAR) AS OT_Pay_Percentage, '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level,
       '1' AS MyLevel, '' AS Delegate_ByCode, '' AS Delegate_ByName,
       COALESCE(FORMATDATETIME(d.IN_PUNCH, 'dd-MMM-yyyy HH:mm', 'en'), '01-Jan-1900 00:00') AS In_Time,
       COALESCE(FORMATDATETIME(d.OUT_PUNCH, 'dd-MMM-yyyy HH:mm', 'en'), '01-Jan-1900 00:00') AS Out_Time,
       COALESCE(FORMATDATETIME(s.FROM_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), '1900-01-01T00:00:00+00:00') AS OSD_InTime,
       COALESCE(FORMATDATETIME(s.TO_TIME, 'yyyy-MM-dd''T''HH:mm:ss'), '1900-01-01T00:00:00+00:00') AS OSD_OutTime
  FROM OVERTIME a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
  LEFT JOIN DAILY_ATTENDANCE d ON d.EMP_CODE = a.EMP_CODE AND d.ATT_DATE = a.OT_DATE
  LEFT JOIN OSD_APP s ON s.EMP_CODE = a.EMP_CODE AND s.STATUS = 'Approved' AND a.OT_DATE BETWEEN s.FROM_DATE AND s.TO_DATE
 WHERE :LeaveType = 'OT' AND a.STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO, a.DOC_SRNO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS Company_Code, a.DOC_SRNO AS DocSrNo, a.DOC_NO AS DocNo, CAST(a.EMP_CODE AS VARCHAR) AS Emp_Code,
       e.EMP_NAME AS EmpName, '' AS Remark, a.ATT_DATE AS DT, CAST(m.M AS VARCHAR) AS COFF_Minutes, CAST(a.COFF_PAY_PER AS VARCHAR) AS COFF_Pay_Percentage,
       CAST(CAST(m.M / 60.0 AS DECIMAL(5,2)) AS VARCHAR) AS COFF_Hours,
       CASE WHEN m.M >= 480 THEN '1' WHEN m.M >= 240 THEN '0.5' ELSE '0' END AS Coff_x0020_Days,
       '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode,
       '' AS Delegate_ByName, FORMATDATETIME(d.IN_PUNCH, 'dd-MMM-yyyy HH:mm', 'en') AS In_Time,
       FORMATDATETIME(d.OUT_PUNCH, 'dd-MMM-yyyy HH:mm', 'en') AS Out_Time, '1900-01-01T00:00:00+00:00' AS OSD_InTime,
       '1900-01-01T00:00:00+00:00' AS OSD_OutTime
  FROM COFF_EARNING a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
  JOIN DAILY_ATTENDANCE d ON d.EMP_CODE = a.EMP_CODE AND d.ATT_DATE = a.ATT_DATE
  JOIN (SELECT EMP_CODE, ATT_DATE, DATEDIFF(MINUTE, IN_PUNCH, OUT_PUNCH) AS M FROM DAILY_ATTENDANCE) m ON m.EMP_CODE = a.EMP_CODE AND m.ATT_DATE = a.ATT_DATE
 WHERE :LeaveType = 'CERN' AND a.STATUS = 'Open' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO, a.DOC_SRNO;
SELECT CAST(e.COMPANY_CODE AS VARCHAR) AS CompCode, CAST(YEAR(a.DOC_DATE) AS VARCHAR) AS FYear, a.DOC_NO AS DocNo, a.DOC_SRNO AS DocSrNo,
       a.DOC_DATE AS DocDate, CAST(a.EMP_CODE AS VARCHAR) AS EmpCode, e.EMP_NAME AS EmpName, a.LOAN_TYPE AS Loan_Type, a.LOAN_TYPE AS Loan_Desc,
       a.LOAN_AMOUNT AS Loan_Amount, CAST(a.LOAN_EMI AS VARCHAR) AS Loan_EMI, a.LOAN_PURPOSE AS Loan_Purpose, a.EMI_START_DATE AS EMI_Start_Date,
       '0' AS Delegate_Ind, '1' AS App_Level, '0' AS Next_MandLevel, '1' AS Max_App_Level, '1' AS MyLevel, '' AS Delegate_ByCode,
       '' AS Delegate_ByName, '' AS Approved_Amount, '' AS Approved_EMI
  FROM LOAN_APPLICATION a JOIN EMPLOYEE e ON e.EMP_CODE = a.EMP_CODE JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE :LeaveType = 'LOA' AND a.STATUS = 'P' AND p.APPROVER = :EmpCode ORDER BY a.DOC_NO, a.DOC_SRNO;

-- The payroll period lock of the leave area, which approvals of leave and comp-off respect.
--@ GetPeriodLock=json
SELECT '1' AS PeriodLock, FROM_DATE AS PeriodLock_FromDate, TO_DATE AS PeriodLock_ToDate FROM PERIOD_LOCK ORDER BY TO_DATE;

-- Leave, comp-off (DocType LA, COF), mispunch (MP), out-station duty (OSD) and shift change (SC)
-- approvals: the reply is the application's number once it is decided, else why not. An approved
-- shift change puts the new shift on the roster of its dates.
--@ SaveApproveApplication=value
SET @PENDING = (SELECT COUNT(*) FROM LEAVE_APP WHERE APP_TYPE = :DocType AND CAST(DOC_NO AS VARCHAR) = :DocNo AND LEAVE_STATUS = 'Open'
                  AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy))
  + (SELECT COUNT(*) FROM MISPUNCH_APP WHERE :DocType = 'MP' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND STATUS = 'Open'
       AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy))
  + (SELECT COUNT(*) FROM OSD_APP WHERE :DocType = 'OSD' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND STATUS = 'Open'
       AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy))
  + (SELECT COUNT(*) FROM SHIFT_CHANGE_APP WHERE :DocType = 'SC' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND STATUS = 'Open'
       AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy))
  + (SELECT COUNT(*) FROM OVERTIME WHERE :DocType = 'OT' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND DOC_SRNO = :DocSrNo AND STATUS = 'Open'
       AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy))
  + (SELECT COUNT(*) FROM COFF_EARNING WHERE :DocType = 'CERN' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND DOC_SRNO = :DocSrNo AND STATUS = 'Open'
       AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy))
  + (SELECT COUNT(*) FROM LOAN_APPLICATION WHERE :DocType = 'LOA' AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND STATUS = 'P'
       AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy));
UPDATE LEAVE_APP SET LEAVE_STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark
 WHERE APP_TYPE = :DocType AND CAST(DOC_NO AS VARCHAR) = :DocNo AND LEAVE_STATUS = 'Open' AND (:Approve = '1' OR :Reject = '1')
   AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy);
UPDATE MISPUNCH_APP SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark
 WHERE :DocType = 'MP' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND STATUS = 'Open' AND (:Approve = '1' OR :Reject = '1')
   AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApproveBy);
UPDATE OSD_APP SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark
 WHERE @PENDING > 0 AND :DocType = 'OSD' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND (:Approve = '1' OR :Reject = '1');
UPDATE SHIFT_CHANGE_APP SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark
 WHERE @PENDING > 0 AND :DocType = 'SC' AND CAST(DOC_NO AS VARCHAR) = :DocNo AND (:Approve = '1' OR :Reject = '1');
UPDATE EMP_ROSTER r SET SHIFT_CODE = (SELECT a.NEW_SHIFT_CODE FROM SHIFT_CHANGE_APP a WHERE CAST(a.DOC_NO AS VARCHAR) = :DocNo)
 WHERE @PENDING > 0 AND :DocType = 'SC' AND :Approve = '1' AND EXISTS (SELECT 1 FROM SHIFT_CHANGE_APP a WHERE CAST(a.DOC_NO AS VARCHAR) = :DocNo
   AND a.EMP_CODE = r.EMP_CODE AND r.SHIFT_DATE BETWEEN a.FROM_DATE AND a.TO_DATE);
UPDATE OVERTIME SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark
 WHERE @PENDING > 0 AND :DocType = 'OT' AND (:Approve = '1' OR :Reject = '1') AND CAST(DOC_NO AS VARCHAR) = :DocNo AND DOC_SRNO = :DocSrNo;
UPDATE DAILY_ATTENDANCE d SET COFF_EARNED = 1
 WHERE @PENDING > 0 AND :DocType = 'CERN' AND :Approve = '1' AND EXISTS (SELECT 1 FROM COFF_EARNING a WHERE CAST(a.DOC_NO AS VARCHAR) = :DocNo
   AND a.DOC_SRNO = :DocSrNo AND a.EMP_CODE = d.EMP_CODE AND a.ATT_DATE = d.ATT_DATE);
UPDATE COFF_EARNING SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark
 WHERE @PENDING > 0 AND :DocType = 'CERN' AND (:Approve = '1' OR :Reject = '1') AND CAST(DOC_NO AS VARCHAR) = :DocNo AND DOC_SRNO = :DocSrNo;
UPDATE LOAN_APPLICATION SET STATUS = CASE WHEN :Reject = '1' THEN 'R' ELSE 'A' END, APP_REJ_REMARK = :Remark,
       APPROVED_EMI = CASE WHEN :Reject = '1' THEN NULL ELSE CAST(NULLIF(:ApprovedEMI, '') AS INT) END,
       APPROVED_AMOUNT = CASE WHEN :Reject = '1' THEN NULL ELSE CAST(NULLIF(:ApprovedAmount, '') AS DECIMAL(10, 2)) END
 WHERE @PENDING > 0 AND :DocType = 'LOA' AND (:Approve = '1' OR :Reject = '1') AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo;
INSERT INTO APPROVAL_HISTORY SELECT :DocType, :DocNo, CAST(:DocSrNo AS INT), CAST(COALESCE(NULLIF(:AppLevel, ''), '1') AS INT), CAST(:ApproveBy AS INT),
       CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, NULLIF(:Remark, ''), CURRENT_TIMESTAMP
  FROM DUAL WHERE @PENDING > 0 AND (:Approve = '1' OR :Reject = '1');
SELECT CASE WHEN @PENDING > 0 AND (:Approve = '1' OR :Reject = '1') THEN :DocNo ELSE 'Application ' || :DocNo || ' is not pending with you' END;

--@ TravelApplicationApprove=value
SET @PENDING = (SELECT COUNT(*) FROM TRAVEL_APP WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND STATUS = 'Open'
                  AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApprovedBy));
UPDATE TRAVEL_APP SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark,
       APPROVED_AMOUNT = CASE WHEN :Reject = '1' THEN NULL ELSE CAST(COALESCE(NULLIF(:ApprovedAmount, ''), '0') AS DECIMAL(10, 2)) END
 WHERE @PENDING > 0 AND (:Approve = '1' OR :Reject = '1') AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo;
INSERT INTO APPROVAL_HISTORY SELECT 'TRV', :DocNo, CAST(:DocSrNo AS INT), CAST(COALESCE(NULLIF(:ApproveLevel, ''), '1') AS INT), CAST(:ApprovedBy AS INT),
       CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, NULLIF(:Remark, ''), CURRENT_TIMESTAMP FROM DUAL WHERE @PENDING > 0 AND (:Approve = '1' OR :Reject = '1');
SELECT 'Travel Application ' || :DocNo || CASE WHEN @PENDING = 0 THEN ' is not pending with you' WHEN :Reject = '1' THEN ' Rejected'
       WHEN :Approve = '1' THEN ' Approved' ELSE ' left as it was' END;

--@ ExpenceApplicationApprove=value
SET @PENDING = (SELECT COUNT(*) FROM EXPENSE_APP WHERE DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo AND STATUS = 'Open'
                  AND EMP_CODE IN (SELECT EMP_CODE FROM EMP_APPROVER WHERE APPROVER = :ApprovedBy));
UPDATE EXPENSE_APP SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :Remark,
       APPROVED_AMOUNT = CASE WHEN :Reject = '1' THEN NULL ELSE CAST(COALESCE(NULLIF(:ApprovedAmount, ''), '0') AS DECIMAL(10, 2)) END
 WHERE @PENDING > 0 AND (:Approve = '1' OR :Reject = '1') AND DOC_NO = :DocNo AND DOC_SRNO = :DocSrNo;
INSERT INTO APPROVAL_HISTORY SELECT 'EXP', :DocNo, CAST(:DocSrNo AS INT), CAST(COALESCE(NULLIF(:ApproveLevel, ''), '1') AS INT), CAST(:ApprovedBy AS INT),
       CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, NULLIF(:Remark, ''), CURRENT_TIMESTAMP FROM DUAL WHERE @PENDING > 0 AND (:Approve = '1' OR :Reject = '1');
SELECT CASE WHEN @PENDING > 0 AND (:Approve = '1' OR :Reject = '1') THEN 'Records updated successfully..'
       ELSE 'Expense ' || :DocNo || '/' || :DocSrNo || ' is not pending with you' END;

--@ ApproveRejVisitorRequest=value
SET @PENDING = (SELECT COUNT(*) FROM VISIT_REQUEST WHERE DOC_NO = :DocNo AND VISIT_EMP_CODE = :ApproverEmpCode AND STATUS = 'Open');
UPDATE VISIT_REQUEST SET STATUS = CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, APP_REJ_REMARK = :AppRejRemarks
 WHERE @PENDING > 0 AND (:Approve = '1' OR :Reject = '1') AND DOC_NO = :DocNo;
INSERT INTO APPROVAL_HISTORY SELECT 'VR', :DocNo, 1, CAST(COALESCE(NULLIF(:ApproveLevel, ''), '1') AS INT), CAST(:ApproverEmpCode AS INT),
       CASE WHEN :Reject = '1' THEN 'Rejected' ELSE 'Approved' END, NULLIF(:AppRejRemarks, ''), CURRENT_TIMESTAMP FROM DUAL WHERE @PENDING > 0 AND (:Approve = '1' OR :Reject = '1');
SELECT CASE WHEN @PENDING > 0 AND (:Approve = '1' OR :Reject = '1') THEN 'Save Successfully'
       ELSE 'Visit Request ' || :DocNo || ' is not pending with you' END;

--@ SaveEPunchApprove=value
UPDATE EPUNCH SET STATUS = CASE WHEN REGEXP_LIKE('|' || :EpunchString || '|', '@1@0@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@' || SET_NO || '\|') THEN 'A' ELSE 'R' END,
       APPROVER_REMARK = REGEXP_REPLACE('|' || :EpunchString || '|', '.*@[01]@[01]@([^|@]*)@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@' || SET_NO || '\|.*', '$1')
 WHERE STATUS = 'P' AND REGEXP_LIKE('|' || :EpunchString || '|', '@[01]@[01]@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@[^|@]*@' || SET_NO || '\|');
INSERT INTO APPROVAL_HISTORY SELECT 'EPNC', CAST(a.SET_NO AS VARCHAR), 1, 1, p.APPROVER, CASE a.STATUS WHEN 'A' THEN 'Approved' ELSE 'Rejected' END,
       NULLIF(a.APPROVER_REMARK, ''), CURRENT_TIMESTAMP FROM EPUNCH a JOIN EMP_APPROVER p ON p.EMP_CODE = a.EMP_CODE
 WHERE a.STATUS IN ('A', 'R') AND REGEXP_LIKE('|' || :EpunchString || '|', '@' || a.SET_NO || '\|')
   AND NOT EXISTS (SELECT 1 FROM APPROVAL_HISTORY h WHERE h.DOC_TYPE = 'EPNC' AND h.DOC_NO = CAST(a.SET_NO AS VARCHAR));
SELECT CASE WHEN EXISTS (SELECT 1 FROM EPUNCH WHERE STATUS IN ('A', 'R') AND REGEXP_LIKE('|' || :EpunchString || '|', '@' || SET_NO || '\|'))
            THEN 'Sucessfull' ELSE 'No pending e-punch matches the selection' END;

-- The decisions taken on the lines of an application (OT and CERN send the line's date as DocDate),
-- with the amount approved on an expense line.
--@ getApprovalHistoryJson=json
SELECT h.DOC_NO || '/' || h.DOC_SRNO AS "Doc No", :DocDate AS "Doc Date", CAST(h.APPROVER_CODE AS VARCHAR) AS "Approver Code",
       e.EMP_NAME AS "Approver Name", FORMATDATETIME(h.DECIDED_ON, 'dd-MMM-yyyy HH:mm', 'en') AS "Approved On",
       h.DECISION || COALESCE(' - ' || h.REMARK, '') AS "Approver Remark", CAST(h.LEVEL_NO AS VARCHAR) AS "Level",
       COALESCE((SELECT CAST(x.APPROVED_AMOUNT AS VARCHAR) FROM EXPENSE_APP x
                  WHERE h.DOC_TYPE = 'EXP' AND CAST(x.DOC_NO AS VARCHAR) = h.DOC_NO AND x.DOC_SRNO = h.DOC_SRNO), '') AS "Approved Amount"
  FROM APPROVAL_HISTORY h JOIN EMPLOYEE e ON e.EMP_CODE = h.APPROVER_CODE
 WHERE h.DOC_TYPE = :DocType AND h.DOC_NO = :DocNo ORDER BY h.DECIDED_ON, h.LEVEL_NO;
